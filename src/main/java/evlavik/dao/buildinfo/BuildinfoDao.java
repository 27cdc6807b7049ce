package evlavik.dao.buildinfo;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface BuildinfoDao<T> extends BaseDao<T>{

}
