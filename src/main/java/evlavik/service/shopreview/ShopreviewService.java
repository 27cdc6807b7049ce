/*
 * Spring service bean for shop reviews that injects a ShopreviewDao and returns it from getDao,
 * adding nothing beyond the operations BaseService supplies.
 */
package evlavik.service.shopreview;

import com.base.service.BaseService;

import evlavik.dao.shopreview.ShopreviewDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("shopreviewService")
public class ShopreviewService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(ShopreviewService.class);
	
	@Autowired
	private ShopreviewDao<T> dao;
	@SuppressWarnings("unchecked")
	public ShopreviewDao<T> getDao() {
		return dao;
	}
	

	


}
