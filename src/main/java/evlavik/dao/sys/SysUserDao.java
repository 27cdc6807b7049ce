/*
 * Adds a login lookup from SysUserModel and a user count for one email.
 */
package evlavik.dao.sys;

import com.base.dao.BaseDao;

import evlavik.page.sys.SysUserModel;

/**
 * 用户表 接口
 */
public interface SysUserDao<T> extends BaseDao<T> {

	public T queryLogin(SysUserModel sysUserModel);

	public int getUserCountByEmail(String email);
}
