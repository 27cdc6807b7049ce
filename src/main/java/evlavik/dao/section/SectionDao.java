/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.section;

import com.base.dao.BaseDao;

public interface SectionDao<T> extends BaseDao<T> {
	
}
