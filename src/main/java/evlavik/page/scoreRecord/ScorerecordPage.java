/*
 * Paging query for score records, filtered by a member id and a status, both held as strings with
 * plain accessors that neither check nor convert.
 */
package evlavik.page.scoreRecord;

import com.base.page.BasePage;

/**
 * 积分记录分页查询：会员，status 0 为得到的积分、1 为花掉的积分。
 */
public class ScorerecordPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String memberid;

	/**
	 * A String, not a number, so the two values documented above are passed as the text "0" or
	 * "1".
	 */
	private String status;

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
