/*
 * Spring service bean for sections that only wires in a SectionDao and exposes it through getDao,
 * so its operations are the generic ones inherited from BaseService.
 */
package evlavik.service.section;

import com.base.service.BaseService;

import evlavik.dao.section.SectionDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sectionService")
public class SectionService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(SectionService.class);
	
	@Autowired
	private SectionDao<T> dao;
	@SuppressWarnings("unchecked")
	public SectionDao<T> getDao() {
		return dao;
	}
	

	


}
