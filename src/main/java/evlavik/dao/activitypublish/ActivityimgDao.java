package evlavik.dao.activitypublish;

import com.base.dao.BaseDao;

import evlavik.entity.activitypublish.Activityimg;

import java.util.List;

/**
 * Adds to BaseDao<T> one list query returning Activityimg rows matched by an Activityimg argument.
 */
public interface ActivityimgDao<T> extends BaseDao<T>{

	public List<Activityimg> queryActiveList(Activityimg activityimg);
}
