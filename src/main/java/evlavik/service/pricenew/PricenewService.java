/*
 * Spring service bean pricenewService, extending BaseService and overriding getDao so that it
 * returns the autowired PricenewDao instance.
 */
package evlavik.service.pricenew;

import com.base.service.BaseService;

import evlavik.dao.pricenew.PricenewDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Pricenew)Service业务层
 */
@Service("pricenewService")
public class PricenewService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(PricenewService.class);

    @Autowired
    private PricenewDao<T> dao;

    @Override
    public PricenewDao<T> getDao() {
        return dao;
    }

}
