/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.shopimg;

import com.base.dao.BaseDao;

public interface ShopimgDao<T> extends BaseDao<T> {
	
}
