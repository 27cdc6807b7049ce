/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.shopapply;

import com.base.dao.BaseDao;

public interface ShopapplyDao<T> extends BaseDao<T> {
	
}
