/*
 * Spring service bean activitypraiseService that forwards praise counting and removal to
 * ActivitypraiseDao. Each method passes its Activitypraise argument unchanged and adds no checks.
 */
package evlavik.service.activitypraise;

import com.base.service.BaseService;

import evlavik.dao.activitypraise.ActivitypraiseDao;
import evlavik.entity.activitypraise.Activitypraise;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activitypraiseService")
public class ActivitypraiseService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(ActivitypraiseService.class);

	@Autowired
	private ActivitypraiseDao<T> dao;
	
	@Override
	public ActivitypraiseDao<T> getDao() {
		return dao;
	}

    /**
     * Both count methods return the DAO's boxed Integer without conversion, so a caller assigning
     * it to int must guard against null.
     */
    public Integer queryByActiveCount(Activitypraise praise) {
        return dao.queryByActiveCount(praise);
    }

    public Integer queryByCount(Activitypraise activitypraise) {

        return dao.queryByCount(activitypraise);

    }

    /**
     * Removal is delegated with the whole praise object as the argument; which fields select the
     * rows is left to the DAO.
     */
    public void deletePraise(Activitypraise activitypraise) {

        dao.deletePraise(activitypraise);

    }
}
