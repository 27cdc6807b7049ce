/*
 * Query parameters for paging activity records, extending BasePage with three string filters for
 * cell, activity category and member.
 */
package evlavik.page.activity;

import com.base.page.BasePage;

/**
 * 邻里活动分页查询：小区、分类，memberid 为只看此会员发布的。
 */
public class ActivityPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String cellid;

	private String activitycategoryid;

	/**
	 * A plain string id; whether a blank value means no filter is decided by whatever consumes
	 * this page object.
	 */
	private String memberid;

	public String getCellid() {
		return cellid;
	}

	public void setCellid(String cellid) {
		this.cellid = cellid;
	}

	public String getActivitycategoryid() {
		return activitycategoryid;
	}

	public void setActivitycategoryid(String activitycategoryid) {
		this.activitycategoryid = activitycategoryid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
}
