/*
 * Adds one creator id to BasePage so redemption records can be paged per person.
 */
package evlavik.page.giftrecorde;

import com.base.page.BasePage;

/**
 * 礼品兑换记录分页查询：兑换人。
 */
public class GiftrecordePage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String creator;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}
}
