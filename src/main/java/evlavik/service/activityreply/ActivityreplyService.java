/*
 * Spring service bean activityreplyService that binds BaseService to ActivityreplyDao. It adds a
 * reply count and a second list query, both passing the Activityreply criteria straight through.
 */
package evlavik.service.activityreply;

import com.base.service.BaseService;

import evlavik.dao.activityreply.ActivityreplyDao;
import evlavik.entity.activityreply.Activityreply;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activityreplyService")
public class ActivityreplyService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(ActivityreplyService.class);

	@Autowired
	private ActivityreplyDao<T> dao;
	
	@Override
	public ActivityreplyDao<T> getDao() {
		return dao;
	}

    /**
     * Returns the boxed count from the DAO unchanged, so null must be handled before unboxing.
     */
    public Integer queryByActiveCount(Activityreply reply) {
        return dao.queryByActiveCount(reply);
    }

    /**
     * Criteria and result pass through unchanged; which replies the list holds is decided entirely
     * by the DAO query.
     */
    public List<Activityreply> queryNullList(Activityreply reply) {
        return dao.queryNullList(reply);
    }
}
