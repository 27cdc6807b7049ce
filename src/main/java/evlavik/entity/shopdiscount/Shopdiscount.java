/*
 * Holds one discount entry for a shop, linked through shopid, as private fields with plain getters
 * and setters. It has a plain text title, rich text info, a deadline, a click count, creation and
 * update stamps and a deletion flag. Values are stored exactly as set, and nothing here checks the
 * deadline or counts clicks. toLogInfo and toString render the same "Shopdiscount [...]" text from
 * the non-null fields, in alphabetical field order.
 */
package evlavik.entity.shopdiscount;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class Shopdiscount extends BaseEntity implements Serializable {
	/**
	 * A fixed version number keeps Java serialization from deriving a new one when the fields
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id 
	 */
	private String id;
	/**
	 * 普通文本 
	 */
	private String title;
	/**
	 * 富文本 
	 */
	private String info;
	/**
	 * 截止日期 
	 */
	private Date outdate;
	/**
	 * 门店id 
	 */
	private String shopid;
	/**
	 * 点击数 
	 */
	private Integer clicknum;
	/**
	 * 创建时间 
	 */
	private Date createdate;
	/**
	 * 创建人 
	 */
	private String creator;
	/**
	 * 更新时间 
	 */
	private Date lastupdatedate;
	/**
	 * 更新人 
	 */
	private Date lastupdator;
	/**
	 * isdeleted 
	 */
	private String isdeleted;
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
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * The deadline is only stored and returned; no method here compares it with the current time.
	 */
	public Date getOutdate() {
		return outdate;
	}
	public void setOutdate(Date outdate) {
		this.outdate = outdate;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	/**
	 * The click count is an Integer that starts as null. Adding one means reading it and setting
	 * it back, and null must be handled first, since null + 1 throws a NullPointerException on
	 * unboxing.
	 */
	public Integer getClicknum() {
		return clicknum;
	}
	public void setClicknum(Integer clicknum) {
		this.clicknum = clicknum;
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
	/**
	 * info is printed in full, so this text grows with the stored rich text. Dates print through
	 * Date.toString.
	 */
	@Override
	public String toLogInfo() {
		StringBuilder builder=new StringBuilder();
		builder.append("Shopdiscount [");
		builder.append(clicknum!=null?"clicknum="+clicknum+", ":"");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(info!=null?"info="+info+", ":"");
		builder.append(isdeleted!=null?"isdeleted="+isdeleted+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		builder.append(outdate!=null?"outdate="+outdate+", ":"");
		builder.append(shopid!=null?"shopid="+shopid+", ":"");
		// title is last and has no separator, so a null title leaves a trailing ", ". For example,
		// clicknum 4 alone gives "Shopdiscount [clicknum=4, ]".
		builder.append(title!=null?"title="+title:"");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Repeats toLogInfo's steps exactly; both must change together to stay equal.
	 */
	@Override
	public String toString() {
		StringBuilder builder=new StringBuilder();
		builder.append("Shopdiscount [");
		builder.append(clicknum!=null?"clicknum="+clicknum+", ":"");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(info!=null?"info="+info+", ":"");
		builder.append(isdeleted!=null?"isdeleted="+isdeleted+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		builder.append(outdate!=null?"outdate="+outdate+", ":"");
		builder.append(shopid!=null?"shopid="+shopid+", ":"");
		builder.append(title!=null?"title="+title:"");
		builder.append("]");
		return builder.toString();
	}

}
