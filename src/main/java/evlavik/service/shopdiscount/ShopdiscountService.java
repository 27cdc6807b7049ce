/*
 * Spring service bean for shop discounts that injects a ShopdiscountDao and returns it from
 * getDao, so its behaviour is whatever BaseService builds on that DAO.
 */
package evlavik.service.shopdiscount;

import com.base.service.BaseService;

import evlavik.dao.shopdiscount.ShopdiscountDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("shopdiscountService")
public class ShopdiscountService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(ShopdiscountService.class);
	
	@Autowired
	private ShopdiscountDao<T> dao;
	@SuppressWarnings("unchecked")
	public ShopdiscountDao<T> getDao() {
		return dao;
	}
	

	


}
