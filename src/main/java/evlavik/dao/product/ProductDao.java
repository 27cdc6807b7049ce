/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.product;

import com.base.dao.BaseDao;

public interface ProductDao<T> extends BaseDao<T>{


}
