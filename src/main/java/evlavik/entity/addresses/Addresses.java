/*
 * Holds one address record owned by a member id. It carries a free-text address line, a contact
 * name and phone, province, city and area ids with matching display names, audit fields and a
 * soft-delete flag. The names sit beside the ids as separate fields, and nothing here keeps a name
 * in step with its id, so code that sets provinceid must also set provinceName if both are read
 * later. toLogInfo and toString build the same text.
 */
package evlavik.entity.addresses;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 地址表实体类
 *
 */
public class Addresses extends BaseEntity implements Serializable  {

    private String id;
    private Date createdate;
    private String creator;
    private Date lastupdatedate;
    private String lastupdator;
    /**
     * Text flag whose values are whatever callers store, since this class applies no check.
     */
    private String isdeleted;
    private String addr;
    private String linkname;
    /**
     * Kept as a String, so leading zeros and symbols such as "+" survive unchanged.
     */
    private String linkphone;
    private String provinceid;
    private String cityid;
    private String memberid;
    private String areaid;
    /**
     * Display names kept apart from the id fields: setting cityid does not fill cityName, and
     * neither value is derived from the other in this class.
     */
    private String cityName;
    private String provinceName;
    private String areaName;

    public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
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
	public String getLastupdator() {
		return lastupdator;
	}
	public void setLastupdator(String lastupdator) {
		this.lastupdator = lastupdator;
	}
	public String getIsdeleted() {
		return isdeleted;
	}
	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getLinkname() {
		return linkname;
	}
	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}
	public String getLinkphone() {
		return linkphone;
	}
	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}
	public String getProvinceid() {
		return provinceid;
	}
	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getAreaid() {
		return areaid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	@Override
	public String toLogInfo() {
		// Appends each non-null field in alphabetical order of its name as "key=value, " and skips
		// null ones; provinceid is last with no separator, so an address with only provinceid "11"
		// gives "Addresses [provinceid=11]" and an empty one gives "Addresses []". addr, linkname
		// and linkphone are printed as stored, so the log text carries the contact details
		// verbatim.
		return new StringBuilder("Addresses [").append(addr != null ? "addr=" + addr + ", " : "")
		        .append(areaid != null ? "areaid=" + areaid + ", " : "")
		        .append(cityid != null ? "cityid=" + cityid + ", " : "")
		        .append(createdate != null ? "createdate=" + createdate + ", " : "")
		        .append(creator != null ? "creator=" + creator + ", " : "").append(id != null ? "id=" + id + ", " : "")
		        .append(isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
		        .append(lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
		        .append(lastupdator != null ? "lastupdator=" + lastupdator + ", " : "")
		        .append(linkname != null ? "linkname=" + linkname + ", " : "")
		        .append(linkphone != null ? "linkphone=" + linkphone + ", " : "")
		        .append(memberid != null ? "memberid=" + memberid + ", " : "")
		        .append(provinceid != null ? "provinceid=" + provinceid : "").append("]").toString();
	}
	@Override
	public String toString() {
		// Duplicates toLogInfo line for line, so a new field must be added to both builders to
		// keep log output and toString the same.
		return new StringBuilder("Addresses [").append(addr != null ? "addr=" + addr + ", " : "")
		        .append(areaid != null ? "areaid=" + areaid + ", " : "")
		        .append(cityid != null ? "cityid=" + cityid + ", " : "")
		        .append(createdate != null ? "createdate=" + createdate + ", " : "")
		        .append(creator != null ? "creator=" + creator + ", " : "").append(id != null ? "id=" + id + ", " : "")
		        .append(isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
		        .append(lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
		        .append(lastupdator != null ? "lastupdator=" + lastupdator + ", " : "")
		        .append(linkname != null ? "linkname=" + linkname + ", " : "")
		        .append(linkphone != null ? "linkphone=" + linkphone + ", " : "")
		        .append(memberid != null ? "memberid=" + memberid + ", " : "")
		        .append(provinceid != null ? "provinceid=" + provinceid : "").append("]").toString();
	}

}
