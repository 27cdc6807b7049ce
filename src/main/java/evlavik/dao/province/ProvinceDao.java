/*
 * Adds ProvinceLst, a parameterless query returning a list of Province.
 */
package evlavik.dao.province;

import com.base.dao.BaseDao;

import evlavik.entity.province.Province;

import java.util.List;

public interface ProvinceDao<T> extends BaseDao<T>{
	List<Province> ProvinceLst();


}
