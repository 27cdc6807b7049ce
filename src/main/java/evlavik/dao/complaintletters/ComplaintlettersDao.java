package evlavik.dao.complaintletters;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface ComplaintlettersDao<T> extends BaseDao<T>{

}
