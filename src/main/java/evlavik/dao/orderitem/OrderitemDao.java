/*
 * Adds a batch insert of order items from one parameter map.
 */
package evlavik.dao.orderitem;

import com.base.dao.BaseDao;

import java.util.Map;

public interface OrderitemDao<T> extends BaseDao<T> {
	
	//批量插入订单详情表
	void addItemAll(Map<String, Object> map);

}
