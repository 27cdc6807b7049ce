/*
 * Holds one activity reply as strings, plus a photo, from/to values and a nested list of replies
 * that a query fills in. Because lstReply has this same type, replies can form a tree of any
 * depth. toLogInfo covers only the seven table-backed fields, so logging a reply never recurses
 * into its nested list.
 */
package evlavik.entity.activityreply;

import com.base.entity.BaseEntity;
import java.util.List;

/**
 * 邻里活动评论
 */
public class Activityreply extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String activityid;

	/**
	 * A second reply id held next to id; it is a plain string, and no code here checks it against
	 * any other reply.
	 */
	private String activityreplyid;

	private String memberid;

	/**
	 * Stored separately from memberid; nothing here compares the two or requires rmemberid to be
	 * set.
	 */
	private String rmemberid;

	private String content;

	private String createdate;

	private String photo; // 查询时得出，非表字段

	private String from; // 查询时得出，非表字段

	private String to; // 查询时得出，非表字段

	/**
	 * Null until set; a reply may list further replies, and each of those may in turn hold its own
	 * list.
	 */
	private List<Activityreply> lstReply; // 查询时得出，非表字段

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getActivityreplyid() {
		return activityreplyid;
	}

	public void setActivityreplyid(String activityreplyid) {
		this.activityreplyid = activityreplyid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getRmemberid() {
		return rmemberid;
	}

	public void setRmemberid(String rmemberid) {
		this.rmemberid = rmemberid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public List<Activityreply> getLstReply() {
		return lstReply;
	}

	public void setLstReply(List<Activityreply> lstReply) {
		this.lstReply = lstReply;
	}

	@Override
	public String toLogInfo() {
		// photo, from, to and lstReply are left out here, so the cost of logging a reply does not
		// grow with the depth of the nested replies.
		return "邻里活动评论 [" + "id=" + id + ", " + "activityid=" + activityid + ", " + "activityreplyid=" + activityreplyid + ", " + "memberid=" + memberid + ", " + "rmemberid=" + rmemberid + ", " + "content=" + content + ", " + "createdate=" + createdate + "]";
	}
}
