/*
 * Holds one offer entry with title, content, intro, price, contact phone, list image, category,
 * member, status and creation date as strings, plus a count that a query fills in. price is a
 * String, so totals or comparisons need parsing. toLogInfo prints the eleven table-backed fields
 * and leaves out count.
 */
package evlavik.entity.favourable;

import com.base.entity.BaseEntity;

/**
 * 优惠信息
 */
public class Favourable extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String content;

	private String intro;

	/**
	 * A value such as "12.50" is kept exactly as given; no number format is checked.
	 */
	private String price;

	private String linkphone;

	private String listimg;

	private String favourablecategoryid;

	private String memberid;

	/**
	 * Any string is accepted; this class defines no status constants.
	 */
	private String status;

	private String createdate;

	/**
	 * An Integer, unlike the other fields, so it is null rather than 0 until set; unboxing it to
	 * int while null throws NullPointerException.
	 */
	private Integer count; // 查询时得出，非表字段

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLinkphone() {
		return linkphone;
	}

	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}

	public String getListimg() {
		return listimg;
	}

	public void setListimg(String listimg) {
		this.listimg = listimg;
	}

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	@Override
	public String toLogInfo() {
		// content and intro are printed in full, so log lines grow with the text length.
		return "优惠信息 [" + "id=" + id + ", " + "title=" + title + ", " + "content=" + content + ", " + "intro=" + intro + ", " + "price=" + price + ", " + "linkphone=" + linkphone + ", " + "listimg=" + listimg + ", " + "favourablecategoryid=" + favourablecategoryid + ", " + "memberid=" + memberid + ", " + "status=" + status + ", " + "createdate=" + createdate + "]";
	}
}
