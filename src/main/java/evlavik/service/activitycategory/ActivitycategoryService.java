/*
 * Spring service bean activitycategoryService that adds no logic of its own. It only supplies the
 * autowired ActivitycategoryDao through getDao, so its operations are those inherited from
 * BaseService.
 */
package evlavik.service.activitycategory;

import com.base.service.BaseService;

import evlavik.dao.activitycategory.ActivitycategoryDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activitycategoryService")
public class ActivitycategoryService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(ActivitycategoryService.class);

	@Autowired
	private ActivitycategoryDao<T> dao;
	
	@Override
	public ActivitycategoryDao<T> getDao() {
		return dao;
	}
	

}
