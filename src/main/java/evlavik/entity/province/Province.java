/*
 * Holds a province record: an id, a name, a soft-delete flag isdeleted, and audit fields. Unlike
 * the other entities in this set, the class does not declare Serializable itself. Accessors store
 * values exactly as given. toLogInfo and toString emit identical text and skip fields that are
 * null.
 */
package evlavik.entity.province;

import com.base.entity.BaseEntity;

import java.util.Date;

/**
 * 省份实体类
 * */
public class Province extends BaseEntity {
	private String id;
	private Date createdate;
	
	private String creator;
	
	private Date lastupdatedate;
	
	/**
	 * Typed Date, the same as lastupdatedate, while creator is a String.
	 */
	private Date lastupdator;
	
	/**
	 * Stored as a String flag; this class does not restrict which values it can hold.
	 */
	private String isdeleted;
	
	private String name;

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

	/**
	 * Appends each non-null field as "name=value, " in alphabetical order; name comes last and has
	 * no separator. Example: id "11" and name "X" give "Province [id=11, name=X]", and a record
	 * with every field null gives "Province []".
	 */
	@Override
	public String toLogInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append("Province [");
		builder.append((createdate != null) ? ("createdate=" + createdate + ", ") : "");
		builder.append((creator != null) ? ("creator=" + creator + ", ") : "");
		builder.append((id != null) ? ("id=" + id + ", ") : "");
		builder.append((isdeleted != null) ? ("isdeleted=" + isdeleted + ", ") : "");
		builder.append((lastupdatedate != null) ? ("lastupdatedate=" + lastupdatedate + ", ") : "");
		builder.append((lastupdator != null) ? ("lastupdator=" + lastupdator + ", ") : "");
		builder.append((name != null) ? ("name=" + name) : "");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Produces the same output as toLogInfo, so change both together.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Province [");
		builder.append((createdate != null) ? ("createdate=" + createdate + ", ") : "");
		builder.append((creator != null) ? ("creator=" + creator + ", ") : "");
		builder.append((id != null) ? ("id=" + id + ", ") : "");
		builder.append((isdeleted != null) ? ("isdeleted=" + isdeleted + ", ") : "");
		builder.append((lastupdatedate != null) ? ("lastupdatedate=" + lastupdatedate + ", ") : "");
		builder.append((lastupdator != null) ? ("lastupdator=" + lastupdator + ", ") : "");
		builder.append((name != null) ? ("name=" + name) : "");
		builder.append("]");
		return builder.toString();
	}

}
