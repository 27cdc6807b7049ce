/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.sign;

import com.base.dao.BaseDao;

public interface SignDao<T> extends BaseDao<T> {
	
}
