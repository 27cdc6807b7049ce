/*
 * Holds one order line item as a mutable bean: the order it belongs to (orderid), quantity and
 * price as text, audit fields, and display data for the goods (goodName, goodImg, gId). Every
 * accessor reads or writes one field directly with no checks, so any value, including null, is
 * stored exactly as given. toLogInfo and toString build the same text from nine fields and leave
 * goodName, goodImg and gId out of it.
 */
package evlavik.entity.orderitem;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单所属商品表实体类
 */
public class Orderitem extends BaseEntity implements Serializable {

	/**
	 * Fixed at 1L and also returned by the static getSerialversionuid.
	 */
	private static final long serialVersionUID = 1L;
	private Date 				createdate;
	private String 				creator;
	/**
	 * goodsnum and goodsprice are kept as Strings, so nothing here checks them or does arithmetic
	 * on them; callers must parse the text themselves.
	 */
	private String 				goodsnum;
	private String 				goodsprice;
	private String 				id;
	private String 				isdeleted;
	private Date 				lastupdatedate;
	/**
	 * Typed Date, the same as lastupdatedate, while creator is a String, so setLastupdator accepts
	 * only a Date.
	 */
	private Date 				lastupdator;
	private String 				orderid;

	/**
	 * goodName, goodImg and gId are carried alongside the item but never appear in toLogInfo or
	 * toString output.
	 */
	private String 				goodName;
	private String 				goodImg;
	private String				gId;
	

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodImg() {
		return goodImg;
	}

	public void setGoodImg(String goodImg) {
		this.goodImg = goodImg;
	}

	public String getgId() {
		return gId;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getLastupdatedate() {
		return lastupdatedate;
	}

	public void setLastupdatedate(Date lastupdatedate) {
		this.lastupdatedate = lastupdatedate;
	}

	public Date getLastupdator() {
		return lastupdator;
	}

	public void setLastupdator(Date lastupdator) {
		this.lastupdator = lastupdator;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getGoodsnum() {
		return goodsnum;
	}

	public void setGoodsnum(String goodsnum) {
		this.goodsnum = goodsnum;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	/**
	 * Static accessor for the serialization constant; it returns 1 no matter which instance is
	 * involved.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

	/**
	 * Appends each non-null field as "name=value, " in a fixed order and skips any null field
	 * entirely; orderid comes last and has no trailing separator. Example: with id "7", orderid
	 * "3" and all else null, the result is "Orderitem [id=7, orderid=3]".
	 */
	@Override
	public String toLogInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append("Orderitem [");
		builder.append((createdate!= null)?("createdate=" + createdate + ", "):"");
		builder.append((creator!= null)?("creator=" + creator + ", "):"");
		builder.append((goodsnum!= null)?("goodsnum=" + goodsnum + ", "):"");
		builder.append((goodsprice!= null)?("goodsprice=" + goodsprice + ", "):"");
		builder.append((id!= null)?("id=" + id + ", "):"");
		builder.append((isdeleted!= null)?("isdeleted=" + isdeleted + ", "):"");
		builder.append((lastupdatedate!= null)?("lastupdatedate=" + lastupdatedate + ", "):"");
		builder.append((lastupdator!= null)?("lastupdator=" + lastupdator + ", "):"");
		builder.append((orderid!= null)?("orderid=" + orderid):"");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Builds exactly the same text as toLogInfo, so an edit to one has to be copied to the other
	 * to keep log and debug output matching.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Orderitem [");
		builder.append((createdate!= null)?("createdate=" + createdate + ", "):"");
		builder.append((creator!= null)?("creator=" + creator + ", "):"");
		builder.append((goodsnum!= null)?("goodsnum=" + goodsnum + ", "):"");
		builder.append((goodsprice!= null)?("goodsprice=" + goodsprice + ", "):"");
		builder.append((id!= null)?("id=" + id + ", "):"");
		builder.append((isdeleted!= null)?("isdeleted=" + isdeleted + ", "):"");
		builder.append((lastupdatedate!= null)?("lastupdatedate=" + lastupdatedate + ", "):"");
		builder.append((lastupdator!= null)?("lastupdator=" + lastupdator + ", "):"");
		builder.append((orderid!= null)?("orderid=" + orderid):"");
		builder.append("]");
		return builder.toString();
	}

	

}
