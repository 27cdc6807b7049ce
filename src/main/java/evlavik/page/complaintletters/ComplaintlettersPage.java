/*
 * Adds a single member id filter to the paging fields inherited from BasePage; no other criteria
 * are available.
 */
package evlavik.page.complaintletters;

import com.base.page.BasePage;

/**
 * 局长信箱分页查询：会员（为空时查全部）。
 */
public class ComplaintlettersPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String memberid;

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
}
