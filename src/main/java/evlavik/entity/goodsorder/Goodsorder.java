/*
 * Holds one order's header: creator, shop key, delivery address and contact, price, order and pay
 * status, pay type, expected date, review type, deleted flag and creation date, all as strings. A
 * query can also fill in the shop image and name and the list of order items. toLogInfo prints the
 * fourteen table-backed fields and omits the query-filled ones, so logging an order does not walk
 * its items.
 */
package evlavik.entity.goodsorder;

import com.base.entity.BaseEntity;
import evlavik.entity.orderitem.Orderitem;
import java.util.List;

/**
 * 订单
 */
public class Goodsorder extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String creator;

	/**
	 * The shop key is spelled shaopid, and its getter and setter use the same spelling, so any
	 * mapping by property name must use "shaopid".
	 */
	private String shaopid;

	private String addr;

	private String linkname;

	private String linkphone;

	/**
	 * A string total; it is not computed from the order items here, so the two can differ unless a
	 * caller keeps them equal.
	 */
	private String orderprice;

	/**
	 * orderstatus and paystatus are separate strings with no transition rules enforced in this
	 * class.
	 */
	private String orderstatus;

	private String paystatus;

	private String paytype;

	private String expecteddate;

	private String reviewType;

	/**
	 * A flag held as text; whether a row counts as deleted depends on how callers compare this
	 * string.
	 */
	private String isdeleted;

	private String createdate;

	private String shopImg; // 查询时得出，非表字段

	private String shopName; // 查询时得出，非表字段

	/**
	 * Null until set rather than empty, so iterating it needs a null check.
	 */
	private List<Orderitem> orderitem; // 查询时得出，非表字段

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getShaopid() {
		return shaopid;
	}

	public void setShaopid(String shaopid) {
		this.shaopid = shaopid;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getLinkname() {
		return linkname;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	public String getLinkphone() {
		return linkphone;
	}

	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public void setOrderprice(String orderprice) {
		this.orderprice = orderprice;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getExpecteddate() {
		return expecteddate;
	}

	public void setExpecteddate(String expecteddate) {
		this.expecteddate = expecteddate;
	}

	public String getReviewType() {
		return reviewType;
	}

	public void setReviewType(String reviewType) {
		this.reviewType = reviewType;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getShopImg() {
		return shopImg;
	}

	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public List<Orderitem> getOrderitem() {
		return orderitem;
	}

	public void setOrderitem(List<Orderitem> orderitem) {
		this.orderitem = orderitem;
	}

	@Override
	public String toLogInfo() {
		// The contact name, phone and address are included in this string whenever it is built.
		return "订单 [" + "id=" + id + ", " + "creator=" + creator + ", " + "shaopid=" + shaopid + ", " + "addr=" + addr + ", " + "linkname=" + linkname + ", " + "linkphone=" + linkphone + ", " + "orderprice=" + orderprice + ", " + "orderstatus=" + orderstatus + ", " + "paystatus=" + paystatus + ", " + "paytype=" + paytype + ", " + "expecteddate=" + expecteddate + ", " + "reviewType=" + reviewType + ", " + "isdeleted=" + isdeleted + ", " + "createdate=" + createdate + "]";
	}
}
