package evlavik.dao.addresses;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface AddressesDao<T> extends BaseDao<T>{

}
