/*
 * Menu queries typed by T return root and child menus, each either overall or per user id, menus
 * per role id, and all rows; getRootMenu takes a raw parameter Map.
 */
package evlavik.dao.sys;

import com.base.dao.BaseDao;

import java.util.List;
import java.util.Map;

/**
 * 系统菜单表 接口
 */
public interface SysMenuDao<T> extends BaseDao<T> {

	/**
	 * 获取所有的根菜单
	 * 
	 */
	public List<T> getRootMenu(Map param);

	/**
	 * 根据用户获取所有的根菜单
	 */
	public List<T> getRootMenuByUser(Integer userId);

	/**
	 * 获取所有的子菜单
	 * 
	 */
	public List<T> getChildMenu();

	/**
	 * 根据用户获取所有的子菜单
	 */
	public List<T> getChildMenuByUser(Integer userId);

	/**
	 * 根据角色获取菜单
	 */
	public List<T> getMenuByRoleId(Integer roleId);
	public List<T> queryByAll();
}
