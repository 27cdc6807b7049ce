/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.shopdiscount;

import com.base.dao.BaseDao;

public interface ShopdiscountDao<T> extends BaseDao<T> {
  
	
}
