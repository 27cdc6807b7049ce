/*
 * Extends BaseDao with paged member queries, each list query paired with a count query over the
 * same FavourablePage filter, plus newMessage returning an Integer.
 */
package evlavik.dao.favourable;

import com.base.dao.BaseDao;

import evlavik.entity.favourable.Favourable;
import evlavik.page.favourable.FavourablePage;

import java.util.List;

public interface FavourableDao<T> extends BaseDao<T> {
	List<Favourable> queryMemberList(FavourablePage favourablePage);
	List<Favourable> queryMemberLists(FavourablePage favourablePage);
	Integer queryMemberCount(FavourablePage favourablePage);
	Integer queryMembercounts(FavourablePage favourablePage);
	Integer newMessage(Favourable favourable);
}
