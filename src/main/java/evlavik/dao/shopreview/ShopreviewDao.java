/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.shopreview;

import com.base.dao.BaseDao;

public interface ShopreviewDao<T> extends BaseDao<T> {
	
}
