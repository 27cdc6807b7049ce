/*
 * Extends the generic BaseDao<T> with one query that returns Activity entities for an
 * ActivityPage.
 */
package evlavik.dao.activity;

import com.base.dao.BaseDao;

import evlavik.entity.activity.Activity;
import evlavik.page.activity.ActivityPage;

import java.util.List;

public interface ActivityDao<T> extends BaseDao<T>{
	public List<Activity> queryByNewList(ActivityPage activityPage);
}
