/*
 * Paging query for property-management notices, narrowed by a single string criterion, cellid,
 * with plain accessors.
 */
package evlavik.page.wuguan;

import com.base.page.BasePage;

/**
 * 物管公告分页查询：小区。
 */
public class WuguanPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String cellid;

	public String getCellid() {
		return cellid;
	}

	public void setCellid(String cellid) {
		this.cellid = cellid;
	}
}
