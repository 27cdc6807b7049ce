/*
 * Holds one score that a member gives a shop, linking memberid and shopid by string keys. The
 * score is a String, so any range check or average needs parsing by the caller. toLogInfo prints
 * all four fields.
 */
package evlavik.entity.convenientscorerecord;

import com.base.entity.BaseEntity;

/**
 * 便民商家评分记录
 */
public class Convenientscorerecord extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String memberid;

	private String shopid;

	/**
	 * No bounds are enforced; a value such as "abc" is stored without complaint.
	 */
	private String score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	@Override
	public String toLogInfo() {
		return "便民商家评分记录 [" + "id=" + id + ", " + "memberid=" + memberid + ", " + "shopid=" + shopid + ", " + "score=" + score + "]";
	}
}
