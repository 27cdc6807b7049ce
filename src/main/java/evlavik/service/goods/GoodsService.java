/*
 * Spring bean goodsService for goods; getDao returns the autowired GoodsDao for BaseService.
 */
package evlavik.service.goods;

import com.base.service.BaseService;

import evlavik.dao.goods.GoodsDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品（Goods）Service业务层
 */
@Service("goodsService")
public class GoodsService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(GoodsService.class);

	@Autowired
	private GoodsDao<T> dao;

	@Override
	public GoodsDao<T> getDao() {
		return dao;
	}
}
