/*
 * Registers a Spring service bean named luckcategoryService whose only own behavior is overriding
 * getDao to hand BaseService the autowired LuckcategoryDao.
 */
package evlavik.service.luckcategory;

import com.base.service.BaseService;

import evlavik.dao.luckcategory.LuckcategoryDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Luckcategory)Service业务层
 */
@Service("luckcategoryService")
public class LuckcategoryService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(LuckcategoryService.class);

    /**
     * Filled by Spring after construction, so getDao returns null before injection.
     */
    @Autowired
    private LuckcategoryDao<T> dao;

    @Override
    public LuckcategoryDao<T> getDao() {
        return dao;
    }

}
