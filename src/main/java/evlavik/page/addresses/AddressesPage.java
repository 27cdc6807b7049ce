/*
 * Adds a member id and a string deletion flag to BasePage paging.
 */
package evlavik.page.addresses;

import com.base.page.BasePage;

/**
 * 收货地址分页查询：会员，逻辑删除标志。
 */
public class AddressesPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String memberid;

	/**
	 * A String, not a boolean, so its accepted values come from the query side.
	 */
	private String isdeleted;

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}
}
