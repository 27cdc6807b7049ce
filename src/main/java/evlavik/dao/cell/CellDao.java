package evlavik.dao.cell;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface CellDao<T> extends BaseDao<T>{

}
