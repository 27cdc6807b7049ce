/*
 * Holds one product record: a title, a list image, and the text fields cyrs, points and tip, plus
 * audit fields. Every accessor reads or writes its field directly with no checks. toLogInfo and
 * toString share a single output format.
 */
package evlavik.entity.product;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class Product extends BaseEntity implements Serializable {

	private String id;
	private Date lastupdatedate;
	private String lastupdator;
	private String creator;
	/**
	 * createdate is a String while lastupdatedate is a Date, so the two dates print differently.
	 */
	private String createdate;
	private String title;// 标题
	private String listimg;
	private String cyrs;
	private String points;
	private String tip;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getListimg() {
		return listimg;
	}

	public void setListimg(String listimg) {
		this.listimg = listimg;
	}

	/**
	 * Concatenates the fields and prints nulls as "null". cyrs and tip are left out, so two
	 * products that differ only in those fields print the same text. Example: with title "T" and
	 * all else null, the output ends with "title=T]".
	 */
	@Override
	public String toLogInfo() {
		return "Product [createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate
				+ ", lastupdator=" + lastupdator + ", listimg=" + listimg
				+ ", points=" + points + ", title=" + title + "]";
	}

	/**
	 * Produces exactly the same output as toLogInfo.
	 */
	@Override
	public String toString() {
		return "Product [createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate
				+ ", lastupdator=" + lastupdator + ", listimg=" + listimg
				+ ", points=" + points + ", title=" + title + "]";
	}

	public String getCyrs() {
		return cyrs;
	}

	public void setCyrs(String cyrs) {
		this.cyrs = cyrs;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
