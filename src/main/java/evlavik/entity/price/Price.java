/*
 * Holds one price entry: a name, a price and a place, linked to a price category through
 * pricecategoryid, plus audit fields. Accessors store and return values unchanged with no checks.
 * toLogInfo and toString return the same one-line text covering all nine fields.
 */
package evlavik.entity.price;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class Price extends BaseEntity implements Serializable {

	private String id;
	private Date lastupdatedate;
	private String lastupdator;
	private String creator;
	/**
	 * createdate is a String while lastupdatedate is a java.util.Date, so the two dates print in
	 * different formats in the log text.
	 */
	private String createdate;
	private String place;
	private String name; // 名称
	/**
	 * Kept as text; nothing in this class parses or validates the amount.
	 */
	private String price;// 价格
	private String pricecategoryid;// 对应price_category

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getLastupdatedate() {
		return lastupdatedate;
	}

	public void setLastupdatedate(Date lastupdatedate) {
		this.lastupdatedate = lastupdatedate;
	}

	public String getLastupdator() {
		return lastupdator;
	}

	public void setLastupdator(String lastupdator) {
		this.lastupdator = lastupdator;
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

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPricecategoryid() {
		return pricecategoryid;
	}

	public void setPricecategoryid(String pricecategoryid) {
		this.pricecategoryid = pricecategoryid;
	}

	/**
	 * Uses plain concatenation, so null fields print as "null" instead of being skipped. Example:
	 * with only name "A" set, the text reads "Price [createdate=null, creator=null, id=null, ...,
	 * name=A, ...]".
	 */
	@Override
	public String toLogInfo() {
		return "Price [createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate
				+ ", lastupdator=" + lastupdator + ", name=" + name
				+ ", place=" + place + ", price=" + price
				+ ", pricecategoryid=" + pricecategoryid + "]";
	}

	/**
	 * Produces the same text as toLogInfo; keep the two in step.
	 */
	@Override
	public String toString() {
		return "Price [createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate
				+ ", lastupdator=" + lastupdator + ", name=" + name
				+ ", place=" + place + ", price=" + price
				+ ", pricecategoryid=" + pricecategoryid + "]";
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
