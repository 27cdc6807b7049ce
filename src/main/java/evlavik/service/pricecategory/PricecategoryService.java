/*
 * Spring service bean pricecategoryService that adds nothing to BaseService except overriding
 * getDao to return the autowired PricecategoryDao instance.
 */
package evlavik.service.pricecategory;

import com.base.service.BaseService;

import evlavik.dao.pricecategory.PricecategoryDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Pricecategory)Service业务层
 */
@Service("pricecategoryService")
public class PricecategoryService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(PricecategoryService.class);

    /**
     * Injected by Spring after construction.
     */
    @Autowired
    private PricecategoryDao<T> dao;

    @Override
    public PricecategoryDao<T> getDao() {
        return dao;
    }

}
