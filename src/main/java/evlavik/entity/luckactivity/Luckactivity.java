/*
 * Holds one draw setup with a category key, a title, six numbered image slots, six numbered odd
 * slots and a limitnum. The img and odd values are strings, so any weighting or probability math
 * must parse them, and nothing here checks that they add up to anything. limitnum is compared
 * against LIMITNUM_XZCS to decide the count rule, and toLogInfo prints every field.
 */
package evlavik.entity.luckactivity;

import com.base.entity.BaseEntity;

/**
 * 抽奖活动
 */
public class Luckactivity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** limitnum 为此值时不限抽奖次数 */
	public static final int LIMITNUM_XZCS = 0;

	private String id;

	/**
	 * A string key that can match a Luckcategory id; no object reference is held.
	 */
	private String luckcategoryid;

	private String title;

	private String img1;

	private String img2;

	private String img3;

	private String img4;

	private String img5;

	private String img6;

	/**
	 * Kept as text exactly as given, e.g. "0.25"; an unset slot is null, not "0".
	 */
	private String odd1;

	private String odd2;

	private String odd3;

	private String odd4;

	private String odd5;

	private String odd6;

	/**
	 * An Integer, so it can be null; comparing it with == to LIMITNUM_XZCS unboxes it and throws
	 * NullPointerException when null, while equals returns false instead.
	 */
	private Integer limitnum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLuckcategoryid() {
		return luckcategoryid;
	}

	public void setLuckcategoryid(String luckcategoryid) {
		this.luckcategoryid = luckcategoryid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getImg4() {
		return img4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public String getImg5() {
		return img5;
	}

	public void setImg5(String img5) {
		this.img5 = img5;
	}

	public String getImg6() {
		return img6;
	}

	public void setImg6(String img6) {
		this.img6 = img6;
	}

	public String getOdd1() {
		return odd1;
	}

	public void setOdd1(String odd1) {
		this.odd1 = odd1;
	}

	public String getOdd2() {
		return odd2;
	}

	public void setOdd2(String odd2) {
		this.odd2 = odd2;
	}

	public String getOdd3() {
		return odd3;
	}

	public void setOdd3(String odd3) {
		this.odd3 = odd3;
	}

	public String getOdd4() {
		return odd4;
	}

	public void setOdd4(String odd4) {
		this.odd4 = odd4;
	}

	public String getOdd5() {
		return odd5;
	}

	public void setOdd5(String odd5) {
		this.odd5 = odd5;
	}

	public String getOdd6() {
		return odd6;
	}

	public void setOdd6(String odd6) {
		this.odd6 = odd6;
	}

	public Integer getLimitnum() {
		return limitnum;
	}

	public void setLimitnum(Integer limitnum) {
		this.limitnum = limitnum;
	}

	@Override
	public String toLogInfo() {
		// Unset slots print as "null", so a record with only img1 and odd1 set shows "img2=null"
		// through "odd6=null".
		return "抽奖活动 [" + "id=" + id + ", " + "luckcategoryid=" + luckcategoryid + ", " + "title=" + title + ", " + "img1=" + img1 + ", " + "img2=" + img2 + ", " + "img3=" + img3 + ", " + "img4=" + img4 + ", " + "img5=" + img5 + ", " + "img6=" + img6 + ", " + "odd1=" + odd1 + ", " + "odd2=" + odd2 + ", " + "odd3=" + odd3 + ", " + "odd4=" + odd4 + ", " + "odd5=" + odd5 + ", " + "odd6=" + odd6 + ", " + "limitnum=" + limitnum + "]";
	}
}
