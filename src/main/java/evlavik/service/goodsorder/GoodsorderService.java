/*
 * Order service whose single added operation stores an order through the DAO's add.
 */
package evlavik.service.goodsorder;

import com.base.service.BaseService;

import evlavik.dao.goodsorder.GoodsorderDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 订单（Goodsorder）Service业务层
 */
@Service("goodsorderService")
public class GoodsorderService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(GoodsorderService.class);

	@Autowired
	private GoodsorderDao<T> dao;

	@Override
	public GoodsorderDao<T> getDao() {
		return dao;
	}

	/** 下单：订单编号由调用方给出 */
	public void addOrder(T order) throws Exception {
		// Nothing is generated or checked here; the order is passed as is and any exception from
		// the DAO reaches the caller.
		dao.add(order);
	}
}
