/*
 * Holds one record of a member exchanging points for a gift, with gift and address ids and a
 * status string, plus a product title, list image and tip that a query fills in. STATUS_WDH gives
 * one status value as a shared constant. toLogInfo prints the six table-backed fields and leaves
 * out the three query-filled ones.
 */
package evlavik.entity.exchargerecord;

import com.base.entity.BaseEntity;

/**
 * 积分兑换记录
 */
public class Exchargerecord extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The status code "0" as text, so comparisons must use equals on the string, not a numeric
	 * test.
	 */
	public static final String STATUS_WDH = "0";

	private String id;

	private String memberid;

	private String giftId;

	private String addrId;

	/**
	 * Any string is accepted; nothing here limits status to STATUS_WDH or any other list of
	 * values.
	 */
	private String status;

	private String createdate;

	private String productTitle; // 查询时得出，非表字段

	private String productListImg; // 查询时得出，非表字段

	/**
	 * Null unless a query or caller sets it; it is never derived from status inside this class.
	 */
	private String tip; // 查询时得出，非表字段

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

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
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

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getProductListImg() {
		return productListImg;
	}

	public void setProductListImg(String productListImg) {
		this.productListImg = productListImg;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@Override
	public String toLogInfo() {
		// productTitle, productListImg and tip are left out, so a log line shows only the stored
		// ids and the status.
		return "积分兑换记录 [" + "id=" + id + ", " + "memberid=" + memberid + ", " + "giftId=" + giftId + ", " + "addrId=" + addrId + ", " + "status=" + status + ", " + "createdate=" + createdate + "]";
	}
}
