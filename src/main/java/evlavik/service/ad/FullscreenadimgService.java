/*
 * Spring service bean fullscreenadimgService that only supplies the autowired FullscreenadimgDao
 * through getDao. All behaviour therefore comes from the BaseService methods it inherits.
 */
package evlavik.service.ad;

import com.base.service.BaseService;

import evlavik.dao.ad.FullscreenadimgDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fullscreenadimgService")
public class FullscreenadimgService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(FullscreenadimgService.class);

	@Autowired
	private FullscreenadimgDao<T> dao;
	
	@Override
	public FullscreenadimgDao<T> getDao() {
		return dao;
	}
	

}
