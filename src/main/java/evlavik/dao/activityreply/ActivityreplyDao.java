/*
 * Adds to BaseDao<T> an Integer count and a list query, both taking an Activityreply as criteria.
 */
package evlavik.dao.activityreply;

import com.base.dao.BaseDao;

import evlavik.entity.activityreply.Activityreply;

import java.util.List;

public interface ActivityreplyDao<T> extends BaseDao<T>{

	public Integer queryByActiveCount(Activityreply reply);
	public List<Activityreply> queryNullList(Activityreply reply);
}
