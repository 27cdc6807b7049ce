package evlavik.dao.goodsorder;

import com.base.dao.BaseDao;

/**
 * 订单表 接口
 *
 */
public interface GoodsorderDao<T> extends BaseDao<T> {
 
}
