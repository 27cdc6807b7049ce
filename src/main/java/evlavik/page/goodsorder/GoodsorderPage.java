/*
 * Adds the ordering member's id and a string flag to BasePage paging.
 */
package evlavik.page.goodsorder;

import com.base.page.BasePage;

/**
 * 订单分页查询：下单人，flag 0 为当前订单、1 为历史订单。
 */
public class GoodsorderPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String creator;

	/**
	 * A String, so "0" and "1" are compared as text; other values are not rejected here.
	 */
	private String flag;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
