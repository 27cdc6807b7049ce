/*
 * Adds a member id to BasePage so exchange records can be paged for one member.
 */
package evlavik.page.exchargerecord;

import com.base.page.BasePage;

/**
 * 积分兑换记录分页查询：会员。
 */
public class ExchargerecordPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String memberid;

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
}
