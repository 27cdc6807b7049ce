/*
 * Holds one category with a name and an Integer sort position, plus creation and update stamps and
 * a deletion flag, as private fields with getters and setters. The setters store values as given.
 * toLogInfo and toString build identical "Shopcategory [...]" text from the non-null fields, in
 * alphabetical field order.
 */
package evlavik.entity.shopcategory;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class Shopcategory extends BaseEntity implements Serializable {
	/**
	 * A fixed version number keeps Java serialization from deriving a new one when the fields
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 主键id 
	 */
	private String id;
	/**
	 * 创建时间 
	 */
	private String createdate;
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
	 * 删除标志 
	 */
	private String isdeleted;
	/**
	 * 分类名称 
	 */
	private String name;
	/**
	 * 排序 
	 */
	private Integer sortnum;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Creation time is a String here, while lastupdatedate is a Date, so callers pass and receive
	 * it as text in whatever format they chose.
	 */
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The sort position is an Integer and may be null. A caller that unboxes it to an int must
	 * check for null first, or a NullPointerException is thrown.
	 */
	public Integer getSortnum() {
		return sortnum;
	}
	public void setSortnum(Integer sortnum) {
		this.sortnum = sortnum;
	}
	/**
	 * Only non-null fields are written. Dates use Date.toString, the text createdate uses its own
	 * content, and sortnum prints as a number, e.g. 5 gives "sortnum=5".
	 */
	@Override
	public String toLogInfo() {
		StringBuilder builder=new StringBuilder();
		builder.append("Shopcategory [");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(isdeleted!=null?"isdeleted="+isdeleted+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		builder.append(name!=null?"name="+name+", ":"");
		// sortnum is last and has no separator, so a null sortnum leaves a trailing ", " before
		// "]": only name "X" set gives "Shopcategory [name=X, ]".
		builder.append(sortnum!=null?"sortnum="+sortnum:"");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Same text as toLogInfo, built by duplicate code that must be kept in step with it.
	 */
	@Override
	public String toString() {
		StringBuilder builder=new StringBuilder();
		builder.append("Shopcategory [");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(isdeleted!=null?"isdeleted="+isdeleted+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		builder.append(name!=null?"name="+name+", ":"");
		builder.append(sortnum!=null?"sortnum="+sortnum:"");
		builder.append("]");
		return builder.toString();
	}

}
