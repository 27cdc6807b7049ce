/*
 * Holds one review of a shop: the shop id, a score and content text, the creator id and creation
 * date, plus creatorName filled in when reviews are queried for display. Shop.lstReview carries
 * lists of these. toLogInfo records the stored fields only.
 */
package evlavik.entity.shopreview;

import com.base.entity.BaseEntity;

/**
 * 商家评价
 */
public class Shopreview extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String shopid;

	/**
	 * Kept as a String like Shop.score; nothing here limits its range, so any averaging must parse
	 * it first.
	 */
	private String score;

	private String content;

	private String creator;

	private String createdate;

	private String creatorName; // 查询时得出，非表字段

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	@Override
	public String toLogInfo() {
		// Omits creatorName, so the log line identifies the author only by creator id.
		return "商家评价 [" + "id=" + id + ", " + "shopid=" + shopid + ", " + "score=" + score + ", " + "content=" + content + ", " + "creator=" + creator + ", " + "createdate=" + createdate + "]";
	}
}
