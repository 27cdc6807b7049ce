/*
 * Adds a ShopPage-filtered member shop list and a member count that accepts any BasePage.
 */
package evlavik.dao.shop;

import com.base.dao.BaseDao;
import com.base.page.BasePage;

import evlavik.entity.shop.Shop;
import evlavik.page.shop.ShopPage;

import java.util.List;

public interface ShopDao<T> extends BaseDao<T> {
	List<Shop> queryMemberShop(ShopPage shopPage);
	
	int queryMemberCount(BasePage basePage);
}
