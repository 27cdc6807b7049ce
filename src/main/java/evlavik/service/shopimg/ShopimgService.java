/*
 * Spring service bean for shop images that wires in a ShopimgDao and exposes it through getDao,
 * leaving all operations to the BaseService superclass.
 */
package evlavik.service.shopimg;

import com.base.service.BaseService;

import evlavik.dao.shopimg.ShopimgDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("shopimgService")
public class ShopimgService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(ShopimgService.class);
	
	@Autowired
	private ShopimgDao<T> dao;
	@SuppressWarnings("unchecked")
	public ShopimgDao<T> getDao() {
		return dao;
	}
	

	


}
