/*
 * Spring bean favourableimgService for discount images; it only hands its autowired
 * FavourableimgDao to BaseService through getDao.
 */
package evlavik.service.favourable;

import com.base.service.BaseService;

import evlavik.dao.favourable.FavourableimgDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 优惠信息图片（Favourableimg）Service业务层
 */
@Service("favourableimgService")
public class FavourableimgService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(FavourableimgService.class);

	@Autowired
	private FavourableimgDao<T> dao;

	@Override
	public FavourableimgDao<T> getDao() {
		return dao;
	}
}
