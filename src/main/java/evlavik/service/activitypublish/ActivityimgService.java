/*
 * Spring service bean activityimgService that exposes ActivityimgDao for the inherited BaseService
 * operations. It adds one lookup of activity images driven by an example Activityimg.
 */
package evlavik.service.activitypublish;

import com.base.service.BaseService;

import evlavik.dao.activitypublish.ActivityimgDao;
import evlavik.entity.activitypublish.Activityimg;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activityimgService")
public class ActivityimgService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(ActivityimgService.class);

	@Autowired
	private ActivityimgDao<T> dao;
	
	@Override
	public ActivityimgDao<T> getDao() {
		return dao;
	}

    /**
     * The Activityimg argument serves only as query criteria and is handed to the DAO untouched;
     * the resulting list is returned as is.
     */
    public List<Activityimg> queryActiveList(Activityimg img) {
        return dao.queryActiveList(img);
    }
}
