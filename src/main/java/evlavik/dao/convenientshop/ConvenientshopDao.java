/*
 * Adds to BaseDao<T> one query that takes a ConvenientshopPage and returns a list of
 * Convenientshop entities.
 */
package evlavik.dao.convenientshop;

import com.base.dao.BaseDao;

import evlavik.entity.convenientshop.Convenientshop;
import evlavik.page.convenientshop.ConvenientshopPage;

import java.util.List;

public interface ConvenientshopDao<T> extends BaseDao<T>{
	
	public List<Convenientshop> queryFriendList(ConvenientshopPage convenientshopPage);

}
