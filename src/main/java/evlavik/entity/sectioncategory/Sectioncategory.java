/*
 * Holds one section category as private fields with plain getters and setters, and links it to a
 * section through sectionid. Setters store values as given, with no checks. toLogInfo and toString
 * build the same bracketed text from the fields: they list the fields in alphabetical order and
 * skip every field that is null.
 */
package evlavik.entity.sectioncategory;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class Sectioncategory extends BaseEntity implements Serializable {
	/**
	 * A fixed version number means Java serialization does not derive a new one when fields are
	 * added or removed, so data written earlier still matches this class by version.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id 
	 */
	private String id;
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
	 * 删除标志 
	 */
	private String isdeleted;
	/**
	 * 标题 
	 */
	private String name;
	
	/**
	 * The sort value is held as a String, so it carries whatever text a caller sets, not a checked
	 * number.
	 */
	private String sortnum;
    /**
     * 商品分区id
     */
    private String sectionid;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSortnum() {
		return sortnum;
	}
	public void setSortnum(String sortnum) {
		this.sortnum = sortnum;
	}
    public String getSectionid() {
        return sectionid;
    }
    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }
    /**
     * Each field is written as "name=value, " only when it is not null, and dates are printed
     * through Date.toString.
     */
    @Override
	public String toLogInfo() {
		StringBuilder builder=new StringBuilder();
		builder.append("Sectioncategory [");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(isdeleted!=null?"isdeleted="+isdeleted+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		builder.append(name!=null?"name="+name+", ":"");
		builder.append(sectionid!=null?"sectionid="+sectionid+", ":"");
		// The last field gets no separator, so a null sortnum leaves the previous ", " before "]".
		// For example, with only id "7" set the text is "Sectioncategory [id=7, ]", and with every
		// field null it is "Sectioncategory []".
		builder.append(sortnum!=null?"sortnum="+sortnum:"");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Builds exactly the same text as toLogInfo, so a change to one must be copied to the other to
	 * keep them equal.
	 */
	@Override
	public String toString() {
		StringBuilder builder=new StringBuilder();
		builder.append("Sectioncategory [");
		builder.append(createdate!=null?"createdate="+createdate+", ":"");
		builder.append(creator!=null?"creator="+creator+", ":"");
		builder.append(id!=null?"id="+id+", ":"");
		builder.append(isdeleted!=null?"isdeleted="+isdeleted+", ":"");
		builder.append(lastupdatedate!=null?"lastupdatedate="+lastupdatedate+", ":"");
		builder.append(lastupdator!=null?"lastupdator="+lastupdator+", ":"");
		builder.append(name!=null?"name="+name+", ":"");
		builder.append(sectionid!=null?"sectionid="+sectionid+", ":"");
		builder.append(sortnum!=null?"sortnum="+sortnum:"");
		builder.append("]");
		return builder.toString();
	}

}
