/*
 * Adds to BaseDao<T> two Integer count queries and one delete, each taking an Activitypraise as
 * its criteria.
 */
package evlavik.dao.activitypraise;

import com.base.dao.BaseDao;

import evlavik.entity.activitypraise.Activitypraise;

public interface ActivitypraiseDao<T> extends BaseDao<T>{
	public Integer queryByActiveCount(Activitypraise praise);
	public Integer queryByCount(Activitypraise praise);
	public void deletePraise(Activitypraise praise);
}
