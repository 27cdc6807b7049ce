/*
 * Holds an applicant's name and contact phone, a cellid value and creation and update stamps, as
 * private fields with plain getters and setters that store values unchecked. toLogInfo and
 * toString produce the same "Shopapply [...]" text, which lists the non-null fields in
 * alphabetical order.
 */
package evlavik.entity.shopapply;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class Shopapply extends BaseEntity implements Serializable {
	/**
	 * A fixed version number keeps Java serialization from deriving a new one when the fields
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 创建时间 
	 */
	private Date createdate;
	/**
	 * 更新时间 
	 */
	private Date lastupdatedate;
	/**
	 * 更新人 
	 */
	private Date lastupdator;
	/**
	 * id 
	 */
	private String id;
	/**
	 * 创建人 
	 */
	private String creator;
	/**
	 * 人员姓名 
	 */
	private String applyer;
	/**
	 * 联系电话 
	 */
	private String linkphone;
	private String cellid;
	public Date getCreatedate() {
		return createdate;
	}
	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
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
	public String getApplyer() {
		return applyer;
	}
	public void setApplyer(String applyer) {
		this.applyer = applyer;
	}
	public String getLinkphone() {
		return linkphone;
	}
	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}
	public String getCellid() {
		return cellid;
	}
	public void setCellid(String cellid) {
		this.cellid = cellid;
	}
	/**
	 * The phone number is part of this text whenever linkphone is set, so it appears wherever the
	 * text is printed.
	 */
	@Override
	public String toLogInfo() {
		StringBuilder builder=new StringBuilder();
		builder.append("Shopapply [");
		builder.append(applyer!=null?"applyer="+applyer+", ":"");
		builder.append(cellid!=null?"cellid="+cellid+", ":"");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		// linkphone comes last and has no separator. If it is null, the previous field's ", "
		// stays: with applyer "A" and cellid "3" set, the text is "Shopapply [applyer=A, cellid=3,
		// ]".
		builder.append(linkphone!=null?"linkphone="+linkphone:"");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Mirrors toLogInfo line for line, so the two must be edited together to give the same output.
	 */
	@Override
	public String toString() {
		StringBuilder builder=new StringBuilder();
		builder.append("Shopapply [");
		builder.append(applyer!=null?"applyer="+applyer+", ":"");
		builder.append(cellid!=null?"cellid="+cellid+", ":"");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		builder.append(linkphone!=null?"linkphone="+linkphone:"");
		builder.append("]");
		return builder.toString();
	}

}
