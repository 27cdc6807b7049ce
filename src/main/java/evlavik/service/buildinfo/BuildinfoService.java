/*
 * Spring service bean buildinfoService that adds no logic. It only returns the autowired
 * BuildinfoDao from getDao, so every operation is inherited from BaseService.
 */
package evlavik.service.buildinfo;

import com.base.service.BaseService;

import evlavik.dao.buildinfo.BuildinfoDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("buildinfoService")
public class BuildinfoService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(BuildinfoService.class);

	@Autowired
	private BuildinfoDao<T> dao;
	
	@Override
	public BuildinfoDao<T> getDao() {
		return dao;
	}
	

}
