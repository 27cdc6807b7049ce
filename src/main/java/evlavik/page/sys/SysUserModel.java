/*
 * Login query for back-office users, adding no fields to BasePage.
 */
package evlavik.page.sys;

import com.base.page.BasePage;

/**
 * 后台用户登录查询条件。
 */
public class SysUserModel extends BasePage {

	private static final long serialVersionUID = 1L;
}
