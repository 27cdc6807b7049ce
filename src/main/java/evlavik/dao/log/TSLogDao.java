/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.log;

import com.base.dao.BaseDao;

public interface TSLogDao<T> extends BaseDao<T> {
	
}
