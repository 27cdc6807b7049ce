/*
 * Adds two string filters to BasePage, a favourable category id and a member id, which can be set
 * independently or together.
 */
package evlavik.page.favourable;

import com.base.page.BasePage;

/**
 * 优惠信息分页查询：优惠分类、会员。
 */
public class FavourablePage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String favourablecategoryid;

	private String memberid;

	public String getFavourablecategoryid() {
		return favourablecategoryid;
	}

	public void setFavourablecategoryid(String favourablecategoryid) {
		this.favourablecategoryid = favourablecategoryid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
}
