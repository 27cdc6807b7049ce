/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.sectioncategory;

import com.base.dao.BaseDao;

public interface SectioncategoryDao<T> extends BaseDao<T> {
	
}
