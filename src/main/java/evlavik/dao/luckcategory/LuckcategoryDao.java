/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.luckcategory;

import com.base.dao.BaseDao;

public interface LuckcategoryDao<T> extends BaseDao<T>{
	
}
