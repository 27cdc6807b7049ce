/*
 * Spring service bean cellService that supplies the autowired CellDao to BaseService through
 * getDao. It declares no other methods, so it has only the inherited operations.
 */
package evlavik.service.cell;

import com.base.service.BaseService;

import evlavik.dao.cell.CellDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("cellService")
public class CellService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(CellService.class);

	@Autowired
	private CellDao<T> dao;
	
	@Override
	public CellDao<T> getDao() {
		return dao;
	}
	

}
