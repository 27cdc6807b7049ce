/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.pricecategory;

import com.base.dao.BaseDao;

public interface PricecategoryDao<T> extends BaseDao<T>{
	
}
