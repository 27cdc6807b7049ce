/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.price;

import com.base.dao.BaseDao;

public interface PriceDao<T> extends BaseDao<T> {

}
