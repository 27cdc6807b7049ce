/*
 * Spring service bean for shop applications that injects a ShopapplyDao and hands it out via
 * getDao, with every other operation coming from BaseService.
 */
package evlavik.service.shopapply;

import com.base.service.BaseService;

import evlavik.dao.shopapply.ShopapplyDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("shopapplyService")
public class ShopapplyService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(ShopapplyService.class);
	
	@Autowired
	private ShopapplyDao<T> dao;
	@SuppressWarnings("unchecked")
	public ShopapplyDao<T> getDao() {
		return dao;
	}
	

	


}
