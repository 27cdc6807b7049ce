/*
 * Spring service bean areaService that binds AreaDao to BaseService. It adds two area lookups: one
 * by city id, wrapped into a parameter map, and one by an example Area.
 */
package evlavik.service.area;

import com.base.service.BaseService;

import evlavik.dao.area.AreaDao;
import evlavik.entity.area.Area;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("areaService")
public class AreaService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(AreaService.class);

	@Autowired
	private AreaDao<T> dao;
	
	@Override
	public AreaDao<T> getDao() {
		return dao;
	}

    public List<Area> queryAreaLst(String cityId) {

        // A city id of "12" becomes the map {cityid=12}; the key "cityid" is the name the DAO
        // query receives. A null id is stored as a null value, which HashMap allows.
        Map<String, Object> map = new HashMap<>();
        map.put("cityid", cityId);
        return getDao().queryAreaLst(map);
    }

    public List<Area> queryArea(Area area) {
        return dao.queryArea(area);
    }
}
