/*
 * Spring service bean saleplanService, extending BaseService and overriding getDao so that it
 * returns the autowired SaleplanDao instance.
 */
package evlavik.service.saleplan;

import com.base.service.BaseService;

import evlavik.dao.saleplan.SaleplanDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Saleplan)Service业务层
 */
@Service("saleplanService")
public class SaleplanService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(SaleplanService.class);

    @Autowired
    private SaleplanDao<T> dao;

    @Override
    public SaleplanDao<T> getDao() {
        return dao;
    }

}
