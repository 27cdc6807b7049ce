/*
 * Holds one letter record: the sender's name and phone, title, content, a status, the member id,
 * the creation date, and a reply with its date. Every field is a String that stays null until its
 * setter is called, so an unanswered letter simply has null reply and replydate. toLogInfo prints
 * all ten fields.
 */
package evlavik.entity.complaintletters;

import com.base.entity.BaseEntity;

/**
 * 局长信箱来信
 */
public class Complaintletters extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String phone;

	private String title;

	private String content;

	/**
	 * Status is free text here; no set of allowed values is enforced by this class.
	 */
	private String status;

	private String memberid;

	private String createdate;

	private String reply;

	/**
	 * Both date fields are plain strings, so their format is whatever the caller stores and no
	 * ordering against createdate is checked.
	 */
	private String replydate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getReplydate() {
		return replydate;
	}

	public void setReplydate(String replydate) {
		this.replydate = replydate;
	}

	@Override
	public String toLogInfo() {
		// The phone number and the full content are included in this string whenever it is built.
		return "局长信箱来信 [" + "id=" + id + ", " + "name=" + name + ", " + "phone=" + phone + ", " + "title=" + title + ", " + "content=" + content + ", " + "status=" + status + ", " + "memberid=" + memberid + ", " + "createdate=" + createdate + ", " + "reply=" + reply + ", " + "replydate=" + replydate + "]";
	}
}
