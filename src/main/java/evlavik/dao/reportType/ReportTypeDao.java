/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.reportType;

import com.base.dao.BaseDao;

public interface ReportTypeDao<T> extends BaseDao<T> {
	
}
