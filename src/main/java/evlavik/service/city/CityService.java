/*
 * Spring service bean cityService that binds CityDao to BaseService. It adds a list of all cities
 * and a list filtered by province id.
 */
package evlavik.service.city;

import com.base.service.BaseService;

import evlavik.dao.city.CityDao;
import evlavik.entity.city.City;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("cityService")
public class CityService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(CityService.class);

	@Autowired
	private CityDao<T> dao;
	
	@Override
	public CityDao<T> getDao() {
		return dao;
	}

    /**
     * Takes no criteria and returns the DAO's city list unchanged.
     */
    public List<City> queryCityLst() {
        return dao.queryCityLst();
    }

    /**
     * Passes the province id through as is, so a null or unknown id is left to the DAO query to
     * handle.
     */
    public List<City> CityLst(String provinceId) {
        return dao.CityLst(provinceId);
    }
}
