/*
 * Adds a member id and an activity id to BasePage; setting both narrows records to one member
 * within one activity.
 */
package evlavik.page.luckdrawluck;

import com.base.page.BasePage;

/**
 * 抽奖记录查询：会员、抽奖活动。
 */
public class LuckreordPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String memberid;

	private String luckactivityid;

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getLuckactivityid() {
		return luckactivityid;
	}

	public void setLuckactivityid(String luckactivityid) {
		this.luckactivityid = luckactivityid;
	}
}
