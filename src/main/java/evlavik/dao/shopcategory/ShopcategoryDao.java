/*
 * Adds to BaseDao a Shopcategory list query whose filter comes from a ShopcategoryPage.
 */
package evlavik.dao.shopcategory;

import com.base.dao.BaseDao;

import evlavik.entity.shopcategory.Shopcategory;
import evlavik.page.shopcategory.ShopcategoryPage;

import java.util.List;

public interface ShopcategoryDao<T> extends BaseDao<T> {
	List<Shopcategory> queryByList(ShopcategoryPage page);
}
