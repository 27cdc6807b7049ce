/*
 * Paging query for system notices with one string filter, status, passed through its accessors
 * unchanged.
 */
package evlavik.page.sysNotice;

import com.base.page.BasePage;

/**
 * 系统公告分页查询：状态（1 为已发布）。
 */
public class SysNoticePage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
