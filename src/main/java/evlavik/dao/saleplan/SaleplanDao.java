/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.saleplan;

import com.base.dao.BaseDao;

public interface SaleplanDao<T> extends BaseDao<T> {

	
	
}
