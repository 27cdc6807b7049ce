/*
 * Spring service bean appversionService that plugs the autowired AppversionDao into BaseService
 * through getDao. It declares nothing else, so every call uses inherited behaviour.
 */
package evlavik.service.appversion;

import com.base.service.BaseService;

import evlavik.dao.appversion.AppversionDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("appversionService")
public class AppversionService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(AppversionService.class);

	@Autowired
	private AppversionDao<T> dao;
	
	@Override
	public AppversionDao<T> getDao() {
		return dao;
	}
	

}
