/*
 * Adds two City list queries: one takes a province id string, the other takes no argument.
 */
package evlavik.dao.city;

import com.base.dao.BaseDao;

import evlavik.entity.city.City;

import java.util.List;

public interface CityDao<T> extends BaseDao<T>{
	public List<City> CityLst(String provinceId);
	public List<City> queryCityLst();
}
