/*
 * Adds two Area list queries to BaseDao<T>. One takes an Area, the other a parameter map.
 */
package evlavik.dao.area;

import com.base.dao.BaseDao;

import evlavik.entity.area.Area;

import java.util.List;
import java.util.Map;

public interface AreaDao<T> extends BaseDao<T>{
	
	public List<Area> queryArea(Area area);

	public List<Area> queryAreaLst(Map<String,Object> map);
}
