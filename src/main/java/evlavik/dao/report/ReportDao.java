/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.report;

import com.base.dao.BaseDao;

public interface ReportDao<T> extends BaseDao<T>{
	
}
