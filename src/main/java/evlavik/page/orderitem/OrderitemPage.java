/*
 * Adds an order id and a string deletion flag to BasePage so the line items of one order can be
 * listed.
 */
package evlavik.page.orderitem;

import com.base.page.BasePage;

/**
 * 订单明细查询：订单、逻辑删除标志。
 */
public class OrderitemPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String orderid;

	private String isdeleted;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}
}
