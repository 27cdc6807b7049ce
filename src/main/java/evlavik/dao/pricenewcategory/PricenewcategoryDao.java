/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.pricenewcategory;

import com.base.dao.BaseDao;

public interface PricenewcategoryDao<T> extends BaseDao<T>{

}
