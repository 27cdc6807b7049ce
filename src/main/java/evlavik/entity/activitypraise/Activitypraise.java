/*
 * Holds one praise record that links a member id to an activity id, plus audit fields, as a
 * mutable bean whose toLogInfo and toString return identical text.
 */
package evlavik.entity.activitypraise;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动点赞表实体类
 *
 */
public class Activitypraise extends BaseEntity implements Serializable  {

    private String id;
    private Date lastupdatedate;
    private String lastupdator;
    private String creator;
    /**
     * Unlike lastupdatedate, the creation time is a String, so it is stored and printed exactly as
     * set, without Date formatting.
     */
    private String createdate;
    private String memberid;
    private String activityid;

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
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getActivityid() {
		return activityid;
	}
	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}
	@Override
	public String toLogInfo() {
		// Concatenates every field in a fixed order with no null checks, so unset values print as
		// "null": a record with only memberid "m1" gives "Activitypraise [activityid=null,
		// createdate=null, ... memberid=m1]". lastupdatedate renders through Date.toString, while
		// createdate prints as its raw string.
		return "Activitypraise [activityid=" + activityid + ", createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate + ", lastupdator=" + lastupdator + ", memberid="
				+ memberid + "]";
	}
	@Override
	public String toString() {
		return "Activitypraise [activityid=" + activityid + ", createdate=" + createdate + ", creator=" + creator
				+ ", id=" + id + ", lastupdatedate=" + lastupdatedate + ", lastupdator=" + lastupdator + ", memberid="
				+ memberid + "]";
	}

}
