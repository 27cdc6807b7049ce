/*
 * Adds queryProdCount, returning an Integer for one product id string.
 */
package evlavik.dao.exchargerecord;

import com.base.dao.BaseDao;

public interface ExchargerecordDao<T> extends BaseDao<T>{
	Integer queryProdCount(String prodId );
}
