/*
 * Spring service bean for section categories that injects a SectioncategoryDao and returns it from
 * getDao, adding no methods of its own beyond what BaseService provides.
 */
package evlavik.service.sectioncategory;

import com.base.service.BaseService;

import evlavik.dao.sectioncategory.SectioncategoryDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sectioncategoryService")
public class SectioncategoryService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(SectioncategoryService.class);
	
	@Autowired
	private SectioncategoryDao<T> dao;
	@SuppressWarnings("unchecked")
	public SectioncategoryDao<T> getDao() {
		return dao;
	}
	

	


}
