/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.luckactivity;

import com.base.dao.BaseDao;

public interface LuckactivityDao<T> extends BaseDao<T>{
	
}
