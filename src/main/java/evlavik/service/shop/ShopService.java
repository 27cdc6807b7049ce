/*
 * Spring service for shops that adds a member-scoped shop listing and count to BaseService's
 * generic operations, each delegated to an injected ShopDao.
 */
package evlavik.service.shop;

import com.base.page.BasePage;
import com.base.service.BaseService;

import evlavik.dao.shop.ShopDao;
import evlavik.entity.shop.Shop;
import evlavik.page.shop.ShopPage;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("shopService")
public class ShopService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(ShopService.class);
	
	@Autowired
	private ShopDao<T> dao;
	@SuppressWarnings("unchecked")
	public ShopDao<T> getDao() {
		return dao;
	}

	/**
	 * @Description: 我的店铺
	 * @param page
	 * @return
	 * @throws Exception
	 */
	public List<Shop> queryMemberShop(ShopPage page) throws Exception{
		// The member-scoped total is counted first and set on the pager, so the returned list
		// comes with its row count; this uses queryMemberCount rather than the inherited
		// queryByCount.
		Integer rowCount = queryMemberCount(page);
		page.getPager().setRowCount(rowCount);
		return getDao().queryMemberShop(page);

	};

	/**
	 * @Description: 计算总数
	 * @param page
	 * @return
	 * @throws Exception
	 */
	public int queryMemberCount(BasePage page) throws Exception {
		return getDao().queryMemberCount(page);

	}
}
