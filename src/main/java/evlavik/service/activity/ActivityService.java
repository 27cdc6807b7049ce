/*
 * Spring service bean activityService that ties the generic BaseService operations to the
 * autowired ActivityDao. It adds one list query that hands its page object straight to the DAO.
 */
package evlavik.service.activity;

import com.base.service.BaseService;

import evlavik.dao.activity.ActivityDao;
import evlavik.entity.activity.Activity;
import evlavik.page.activity.ActivityPage;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activityService")
public class ActivityService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(ActivityService.class);

	@Autowired
	private ActivityDao<T> dao;
	
	@Override
	public ActivityDao<T> getDao() {
		return dao;
	}

    /**
     * Returns the DAO's Activity list as is, with no filtering, copying or null handling here.
     */
    public List<Activity> queryByNewList(ActivityPage activityPage) {
        return dao.queryByNewList(activityPage);
    }
}
