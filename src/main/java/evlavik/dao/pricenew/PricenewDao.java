/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.pricenew;

import com.base.dao.BaseDao;

public interface PricenewDao<T> extends BaseDao<T>{
	
}
