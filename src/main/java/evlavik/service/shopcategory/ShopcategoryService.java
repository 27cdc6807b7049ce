/*
 * Spring service for shop categories built on BaseService, delegating to an injected
 * ShopcategoryDao and adding a paged list query that also records the row count.
 */
package evlavik.service.shopcategory;

import com.base.service.BaseService;

import evlavik.dao.shopcategory.ShopcategoryDao;
import evlavik.entity.shopcategory.Shopcategory;
import evlavik.page.shopcategory.ShopcategoryPage;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("shopcategoryService")
public class ShopcategoryService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(ShopcategoryService.class);
	
	@Autowired
	private ShopcategoryDao<T> dao;
	@SuppressWarnings("unchecked")
	public ShopcategoryDao<T> getDao() {
		return dao;
	}
	public List<Shopcategory> queryByList(ShopcategoryPage page) throws Exception {
		// The inherited count runs against the same page before listing, and its result is stored
		// on the pager.
		Integer rowCount = queryByCount(page);
		page.getPager().setRowCount(rowCount);
		return getDao().queryByList(page);
	}




}
