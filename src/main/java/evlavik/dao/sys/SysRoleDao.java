/*
 * Adds role lookups by user id and an unfiltered list to BaseDao.
 */
package evlavik.dao.sys;

import com.base.dao.BaseDao;

import java.util.List;

/** 
 * 角色表 接口
 */
public interface SysRoleDao<T> extends BaseDao<T>{
	
	public List<T> queryByUserid(Integer userId);
	
	public List<T> queryAllList();
}
