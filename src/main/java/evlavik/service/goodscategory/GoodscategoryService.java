/*
 * Spring bean goodscategoryService for goods categories; it only hands its autowired
 * GoodscategoryDao to BaseService through getDao.
 */
package evlavik.service.goodscategory;

import com.base.service.BaseService;

import evlavik.dao.goodscategory.GoodscategoryDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品分类（Goodscategory）Service业务层
 */
@Service("goodscategoryService")
public class GoodscategoryService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(GoodscategoryService.class);

	@Autowired
	private GoodscategoryDao<T> dao;

	@Override
	public GoodscategoryDao<T> getDao() {
		return dao;
	}
}
