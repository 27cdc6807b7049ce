/*
 * Spring service bean pricenewcategoryService whose single own method overrides getDao to return
 * the autowired PricenewcategoryDao.
 */
package evlavik.service.pricenewcategory;

import com.base.service.BaseService;

import evlavik.dao.pricenewcategory.PricenewcategoryDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Pricenewcategory)Service业务层
 */
@Service("pricenewcategoryService")
public class PricenewcategoryService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(PricenewcategoryService.class);

    /**
     * Injected by Spring after construction, so it is unset in the constructor.
     */
    @Autowired
    private PricenewcategoryDao<T> dao;

    @Override
    public PricenewcategoryDao<T> getDao() {
        return dao;
    }

}
