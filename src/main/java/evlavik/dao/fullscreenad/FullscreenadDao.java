/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.fullscreenad;

import com.base.dao.BaseDao;

public interface FullscreenadDao<T> extends BaseDao<T> {

	
}
