/*
 * Discount service whose two list queries each pair a count query with a list query on the DAO:
 * the total goes into the page's pager first, then the rows are fetched; newMessage forwards a
 * count of newer discounts.
 */
package evlavik.service.favourable;

import com.base.service.BaseService;

import evlavik.dao.favourable.FavourableDao;
import evlavik.entity.favourable.Favourable;
import evlavik.page.favourable.FavourablePage;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 优惠信息（Favourable）Service业务层
 */
@Service("favourableService")
public class FavourableService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(FavourableService.class);

	@Autowired
	private FavourableDao<T> dao;

	@Override
	public FavourableDao<T> getDao() {
		return dao;
	}

	/** 某分类的优惠信息，带会员的收藏数（count）；总条数放进 pager */
	public List<Favourable> queryMemberList(FavourablePage page) throws Exception {
		// The count is set first, so a failing count query throws before any rows are read, and
		// the list call receives the same page object with its pager already holding the total.
		page.getPager().setRowCount(dao.queryMemberCount(page));
		return dao.queryMemberList(page);
	}

	/** 会员收藏的优惠信息；总条数放进 pager */
	public List<Favourable> queryMemberLists(FavourablePage page) throws Exception {
		page.getPager().setRowCount(dao.queryMembercounts(page));
		return dao.queryMemberLists(page);
	}

	/** 晚于给定时间发布的优惠信息条数 */
	public Integer newMessage(Favourable favourable) {
		return dao.newMessage(favourable);
	}
}
