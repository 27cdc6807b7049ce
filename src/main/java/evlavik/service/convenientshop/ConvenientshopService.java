/*
 * Spring bean convenientshopService for convenience shops; it adds nothing to BaseService except
 * handing over its injected DAO through the overridden getDao.
 */
package evlavik.service.convenientshop;

import com.base.service.BaseService;

import evlavik.dao.convenientshop.ConvenientshopDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 便民商家（Convenientshop）Service业务层
 */
@Service("convenientshopService")
public class ConvenientshopService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ConvenientshopService.class);

	@Autowired
	private ConvenientshopDao<T> dao;

	@Override
	public ConvenientshopDao<T> getDao() {
		return dao;
	}
}
