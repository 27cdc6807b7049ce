/*
 * Spring service bean adService whose only role is to hand the autowired AdDao to BaseService.
 * Every operation it offers is inherited.
 */
package evlavik.service.ad;

import com.base.service.BaseService;

import evlavik.dao.ad.AdDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adService")
public class AdService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(AdService.class);

	@Autowired
	private AdDao<T> dao;
	
	@Override
	public AdDao<T> getDao() {
		return dao;
	}
	

}
