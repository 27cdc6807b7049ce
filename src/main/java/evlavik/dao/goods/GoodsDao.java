package evlavik.dao.goods;

import com.base.dao.BaseDao;

/**
 * 货品管理 接口
 *
 */
public interface GoodsDao<T> extends BaseDao<T>{

	
}
