/*
 * Menu-button link access lists rows by menu id, menu URL, user id or all, and deletes rows by
 * menu id.
 */
package evlavik.dao.sys;

import com.base.dao.BaseDao;

import java.util.List;

/**
 * 菜单按钮关联表 接口
 */
public interface SysMenuBtnDao<T> extends BaseDao<T> {
	public List<T> queryByMenuid(Integer menuid);

	public List<T> queryByMenuUrl(String url);

	public List<T> getMenuBtnByUser(Integer userid);

	public List<T> queryByAll();

	public void deleteByMenuid(Integer menuid);

}
