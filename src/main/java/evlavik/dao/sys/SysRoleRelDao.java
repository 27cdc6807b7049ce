package evlavik.dao.sys;

import com.base.dao.BaseDao;

import java.util.Map;

/** 
 * 角色与权限关系接口
 */
public interface SysRoleRelDao<T> extends BaseDao<T>{
	
	//根据roleId删除数据
	public void deleteByRoleId(Map<String,Object> param);
	
	//根据objId删除数据 
	public void deleteByObjId(Map<String,Object> param);
}
