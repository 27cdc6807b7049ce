package evlavik.dao.goodscategory;

import com.base.dao.BaseDao;

/**
 * 货品分类 接口
 *
 */
public interface GoodscategoryDao<T> extends BaseDao<T> {
 
	
}
