/*
 * Holds one image entry of a full-screen start-up advertisement. It points to its parent
 * advertisement by id and carries a picture URL, an info text and a longtime value, plus audit
 * fields. toString and toLogInfo return the same concatenated text, so both must change together.
 */
package evlavik.entity.ad;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统启动页广告图片实体类
 *
 */
public class Fullscreenadimg extends BaseEntity implements Serializable  {

    private String id;
    private Date lastupdatedate;
    private String lastupdator;
    private String creator;
    private String createdate;
    /**
     * The parent advertisement is a bare id string, and nothing in this class stops several images
     * from sharing one value.
     */
    private String fullscreenadid;
    private String picurl;
    private String info;
    /**
     * Held as text, so no numeric range is enforced here; a value such as "abc" is stored as
     * given.
     */
    private String longtime;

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
	public String getFullscreenadid() {
		return fullscreenadid;
	}
	public void setFullscreenadid(String fullscreenadid) {
		this.fullscreenadid = fullscreenadid;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String toString() {
		// Concatenates fields with no null checks, so unset ones print as "null"; lastupdatedate
		// goes through Date.toString while createdate prints as the raw string.
		return "Fullscreenadimg [createdate=" + createdate + ", creator=" + creator + ", fullscreenadid="
				+ fullscreenadid + ", id=" + id + ", info=" + info + ", lastupdatedate=" + lastupdatedate
				+ ", lastupdator=" + lastupdator + ", picurl=" + picurl + "]";
	}
	@Override
	public String toLogInfo() {
		return "Fullscreenadimg [createdate=" + createdate + ", creator=" + creator + ", fullscreenadid="
				+ fullscreenadid + ", id=" + id + ", info=" + info + ", lastupdatedate=" + lastupdatedate
				+ ", lastupdator=" + lastupdator + ", picurl=" + picurl + "]";
	}
	public String getLongtime() {
		return longtime;
	}
	public void setLongtime(String longtime) {
		this.longtime = longtime;
	}

}
