/*
 * Spring service bean priceService, extending BaseService and overriding getDao to return the
 * autowired PriceDao as its data access object.
 */
package evlavik.service.price;

import com.base.service.BaseService;

import evlavik.dao.price.PriceDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Price)Service业务层
 */
@Service("priceService")
public class PriceService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(PriceService.class);

    @Autowired
    private PriceDao<T> dao;

    @Override
    public PriceDao<T> getDao() {
        return dao;
    }

}
