package evlavik.dao.convenientscorerecord;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface ConvenientscorerecordDao<T> extends BaseDao<T>{

}
