/*
 * Holds one activity category record as a mutable bean of audit fields, a soft-delete flag, a name
 * and a sort value, with plain getters and setters. toLogInfo, inherited through BaseEntity, and
 * toString build the same text from the same fields, so a change to one must be copied to the
 * other or log lines and debug output drift apart.
 */
package evlavik.entity.activitycategory;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动分类实体类
 *
 */
public class Activitycategory extends BaseEntity implements Serializable  {

	/**
	 * Fixed at 1 so that serialized instances still read back after fields are added or removed;
	 * without it Java would derive the value from the class shape.
	 */
	private static final long serialVersionUID = 1L;

    private String id;
    private Date createdate;
    private String creator;
    private Date lastupdatedate;
    private Date lastupdator;
    /**
     * Kept as a String, so whatever value a caller sets is stored and printed unchanged, with no
     * check in this class.
     */
    private String isdeleted;
    private String name;
    /**
     * Held as text, so ordering by it in Java code compares characters and "10" sorts before "9".
     */
    private String sortnum;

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
	@Override
	public String toLogInfo() {
	 	// Appends each non-null field in alphabetical order of its name as "key=value, " and skips
	 	// null ones; sortnum comes last with no separator, so with only sortnum "3" set the result
	 	// is "Activitycategory [sortnum=3]", and with every field null it is "Activitycategory
	 	// []".
	 	return new StringBuilder("Activitycategory [")
	        .append(createdate != null ? "createdate=" + createdate + ", " : "")
	        .append(creator != null ? "creator=" + creator + ", " : "")
	        .append(id != null ? "id=" + id + ", " : "")
	        .append(isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
	        .append(lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
	        .append(lastupdator != null ? "lastupdator=" + lastupdator + ", " : "")
	        .append(name != null ? "name=" + name + ", " : "")
	        .append(sortnum != null ? "sortnum=" + sortnum : "").append("]").toString();
	}
	@Override
	public String toString() {
		 return new StringBuilder("Activitycategory [")
	        .append(createdate != null ? "createdate=" + createdate + ", " : "")
	        .append(creator != null ? "creator=" + creator + ", " : "")
	        .append(id != null ? "id=" + id + ", " : "")
	        .append(isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
	        .append(lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
	        .append(lastupdator != null ? "lastupdator=" + lastupdator + ", " : "")
	        .append(name != null ? "name=" + name + ", " : "")
	        .append(sortnum != null ? "sortnum=" + sortnum : "").append("]").toString();
	}
	public String getSortnum() {
		return sortnum;
	}
	public void setSortnum(String sortnum) {
		this.sortnum = sortnum;
	}

}
