/*
 * Holds one saved-shop record that pairs a memberid with a shopId as string keys. No uniqueness
 * rule is kept here, so the same pair can appear in more than one instance. toLogInfo prints all
 * three fields.
 */
package evlavik.entity.favourablerecord;

import com.base.entity.BaseEntity;

/**
 * 商家收藏记录
 */
public class Favourablerecord extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String memberid;

	private String shopId;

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

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	@Override
	public String toLogInfo() {
		return "商家收藏记录 [" + "id=" + id + ", " + "memberid=" + memberid + ", " + "shopId=" + shopId + "]";
	}
}
