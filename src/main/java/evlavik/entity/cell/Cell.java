/*
 * Holds one residential compound record as a mutable bean on top of BaseEntity. It carries
 * creation, update and deletion audit fields, name and address, Double coordinates, property and
 * community contacts, an area link, an image path and a String id. Every instance field is reached
 * only through a getter and setter that store or return it with no checks. toLogInfo and toString
 * build the same bracketed text, listing the non-null fields in alphabetical order.
 */
package evlavik.entity.cell;

import com.base.entity.BaseEntity;

import java.io.Serializable;

/**
 * 小区信息表
 *
 **/
public class Cell extends BaseEntity implements Serializable{

	/**
	 * Fixed at 1L so serialized Cells stay readable after a recompile as long as the fields stay
	 * compatible; change it only when older stored forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	
	//创建时间
	private java.util.Date createdate;
	//创建者
	private String creator;
	//最后修改时间
	private java.util.Date lastupdatedate;
	//最后修改者
	private java.util.Date lastupdator;
	//标识是否已经删除
	private String isdeleted;
	
	/**
	 * 小区名称
	 */
	private String name;
	/**
	 * 小区地址
	 */
	private String addr;
	/**
	 * 经度
	 */
	private Double longi;
	/**
	 * 纬度
	 */
	private Double dim;
	/**
	 * 物业公司
	 */
	private String propertyname;
	/**
	 * 物业电话
	 */
	private String propertyphone;
	/**
	 * 社区名称
	 */
	private String communityname;
	/**
	 * 社区电话
	 */
	private String communityphone;
	
	/**
	 * 小区简介
	 */
	private String cellinfo;
	/**
	 * 区域ID
	 */
	private String areaid;
	
	/**
	 * 图片地址
	 */
	private String imgurl;
	
	/**
	 * The id is a String on this class, so lookups by id must pass text, not a number.
	 */
	private String id;
	

	 public java.util.Date getCreatedate(){
		 return this.createdate;
	 }
	 
	 public void setCreatedate(java.util.Date createdate){
	     this.createdate = createdate;
	 }
	 
	 public String getCreator(){
		 return this.creator;
	 }
	 
	 public void setCreator(String creator){
	     this.creator = creator;
	 }
	 
	 public java.util.Date getLastupdatedate(){
		 return this.lastupdatedate;
	 }
	 
	 public void setLastupdatedate(java.util.Date lastupdatedate){
	     this.lastupdatedate = lastupdatedate;
	 }
	 
	 public java.util.Date getLastupdator(){
		 return this.lastupdator;
	 }
	 
	 public void setLastupdator(java.util.Date lastupdator){
	     this.lastupdator = lastupdator;
	 }
	 
	 public String getIsdeleted(){
		 return this.isdeleted;
	 }
	 
	 public void setIsdeleted(String isdeleted){
	     this.isdeleted = isdeleted;
	 }
	 public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	/**
	 * Both coordinates are boxed Doubles and may be null when unset, so arithmetic on a returned
	 * value throws a NullPointerException on unboxing unless the caller checks first.
	 */
	public Double getLongi() {
		return longi;
	}
	public void setLongi(Double longi) {
		this.longi = longi;
	}
	public Double getDim() {
		return dim;
	}
	public void setDim(Double dim) {
		this.dim = dim;
	}
	public String getPropertyname() {
		return propertyname;
	}
	public void setPropertyname(String propertyname) {
		this.propertyname = propertyname;
	}
	public String getPropertyphone() {
		return propertyphone;
	}
	public void setPropertyphone(String propertyphone) {
		this.propertyphone = propertyphone;
	}
	public String getCommunityname() {
		return communityname;
	}
	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}
	public String getCommunityphone() {
		return communityphone;
	}
	public void setCommunityphone(String communityphone) {
		this.communityphone = communityphone;
	}
	public String getCellinfo() {
		return cellinfo;
	}
	public void setCellinfo(String cellinfo) {
		this.cellinfo = cellinfo;
	}
	
	
	public String getAreaid() {
		return areaid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Overrides an inherited method and builds exactly the text toString builds, so a field added
	 * to one must be added to the other to keep the two outputs equal.
	 */
	@Override
	public String toLogInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append("Cell [");
		// Each clause appends name=value plus a trailing comma and space when the field is
		// non-null, and nothing otherwise, so unset fields drop out of the text instead of
		// printing null.
		builder.append(addr != null ? "addr=" + addr + ", " : "");
		builder.append(areaid != null ? "areaid=" + areaid + ", " : "");
		builder.append(cellinfo != null ? "cellinfo=" + cellinfo + ", " : "");
		builder.append(communityname != null ? "communityname=" + communityname
				+ ", " : "");
		builder.append(communityphone != null ? "communityphone="
				+ communityphone + ", " : "");
		// Date values are appended through Date.toString, which renders them in the JVM's default
		// time zone.
		builder.append(createdate != null ? "createdate=" + createdate + ", "
				: "");
		builder.append(creator != null ? "creator=" + creator + ", " : "");
		builder.append(dim != null ? "dim=" + dim + ", " : "");
		builder.append(id != null ? "id=" + id + ", " : "");
		builder.append(imgurl != null ? "imgurl=" + imgurl + ", " : "");
		builder.append(isdeleted != null ? "isdeleted=" + isdeleted + ", " : "");
		builder.append(lastupdatedate != null ? "lastupdatedate="
				+ lastupdatedate + ", " : "");
		builder.append(lastupdator != null ? "lastupdator=" + lastupdator + ", "
				: "");
		builder.append(longi != null ? "longi=" + longi + ", " : "");
		builder.append(name != null ? "name=" + name + ", " : "");
		builder.append(propertyname != null ? "propertyname=" + propertyname
				+ ", " : "");
		// propertyphone comes last and gets no trailing separator: name="A" and
		// propertyphone="123" with everything else null give Cell [name=A, propertyphone=123].
		builder.append(propertyphone != null ? "propertyphone=" + propertyphone
				: "");
		builder.append("]");
		return builder.toString();
	}
	/**
	 * Repeats toLogInfo clause for clause; keep the field list and its order identical in both
	 * methods when fields change.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Cell [");
		builder.append(addr != null ? "addr=" + addr + ", " : "");
		builder.append(areaid != null ? "areaid=" + areaid + ", " : "");
		builder.append(cellinfo != null ? "cellinfo=" + cellinfo + ", " : "");
		builder.append(communityname != null ? "communityname=" + communityname
				+ ", " : "");
		builder.append(communityphone != null ? "communityphone="
				+ communityphone + ", " : "");
		builder.append(createdate != null ? "createdate=" + createdate + ", "
				: "");
		builder.append(creator != null ? "creator=" + creator + ", " : "");
		builder.append(dim != null ? "dim=" + dim + ", " : "");
		builder.append(id != null ? "id=" + id + ", " : "");
		builder.append(imgurl != null ? "imgurl=" + imgurl + ", " : "");
		builder.append(isdeleted != null ? "isdeleted=" + isdeleted + ", " : "");
		builder.append(lastupdatedate != null ? "lastupdatedate="
				+ lastupdatedate + ", " : "");
		builder.append(lastupdator != null ? "lastupdator=" + lastupdator + ", "
				: "");
		builder.append(longi != null ? "longi=" + longi + ", " : "");
		builder.append(name != null ? "name=" + name + ", " : "");
		builder.append(propertyname != null ? "propertyname=" + propertyname
				+ ", " : "");
		builder.append(propertyphone != null ? "propertyphone=" + propertyphone
				: "");
		builder.append("]");
		return builder.toString();
	}
	
	

}
