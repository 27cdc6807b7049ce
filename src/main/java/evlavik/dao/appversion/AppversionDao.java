package evlavik.dao.appversion;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface AppversionDao<T> extends BaseDao<T>{

}
