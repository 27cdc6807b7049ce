/*
 * Holds one image record that ties a picture URL to an activity id, plus audit fields, as a
 * mutable bean; toLogInfo and toString return the same text.
 */
package evlavik.entity.activitypublish;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动图片表实体类
 *
 */
public class Activityimg extends BaseEntity implements Serializable  {

    private String id;
    private Date lastupdatedate;
    private String lastupdator;
    private String creator;
    /**
     * Stored as a String while lastupdatedate is a Date, so the two timestamps print in different
     * forms.
     */
    private String createdate;
    /**
     * Refers to the owning activity by id only; no activity object is loaded or held here.
     */
    private String activityid;
    private String picurl;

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
	public String getActivityid() {
		return activityid;
	}
	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	@Override
	public String toLogInfo() {
		// Joins every field with no null checks, so unset fields print as "null"; toString repeats
		// this exact text, so editing one method alone makes logs and toString diverge.
		return "Activityimg [activityid=" + activityid + ", createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate + ", lastupdator=" + lastupdator + ", picurl="
				+ picurl + "]";
	}
	@Override
	public String toString() {
		return "Activityimg [activityid=" + activityid + ", createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate + ", lastupdator=" + lastupdator + ", picurl="
				+ picurl + "]";
	}

}
