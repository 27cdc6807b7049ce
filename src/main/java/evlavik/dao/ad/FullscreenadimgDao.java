package evlavik.dao.ad;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface FullscreenadimgDao<T> extends BaseDao<T>{

}
