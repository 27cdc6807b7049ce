package evlavik.dao.activitycategory;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface ActivitycategoryDao<T> extends BaseDao<T>{

}
