/*
 * Service for members' favourites, whose two operations, a count and a delete, both forward a
 * Favourablerecord as criteria to the DAO.
 */
package evlavik.service.favourablerecord;

import com.base.service.BaseService;

import evlavik.dao.favourablerecord.FavourablerecordDao;
import evlavik.entity.favourablerecord.Favourablerecord;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商家收藏（Favourablerecord）Service业务层
 */
@Service("favourablerecordService")
public class FavourablerecordService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(FavourablerecordService.class);

	@Autowired
	private FavourablerecordDao<T> dao;

	@Override
	public FavourablerecordDao<T> getDao() {
		return dao;
	}

	/** 会员对商家的收藏条数 */
	public Integer queryCount(Favourablerecord favourablerecord) {
		return dao.queryCount(favourablerecord);
	}

	/** 取消收藏 */
	public void deleteFavourable(Favourablerecord favourablerecord) {
		// Returns nothing, so the caller cannot tell from here how many rows were removed.
		dao.deleteFavourable(favourablerecord);
	}
}
