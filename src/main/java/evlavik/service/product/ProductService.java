/*
 * Spring service bean productService, extending BaseService and overriding getDao so that it
 * returns the autowired ProductDao instance.
 */
package evlavik.service.product;

import com.base.service.BaseService;

import evlavik.dao.product.ProductDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Product)Service业务层
 */
@Service("productService")
public class ProductService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ProductService.class);

    @Autowired
    private ProductDao<T> dao;

    @Override
    public ProductDao<T> getDao() {
        return dao;
    }

}
