/*
 * Holds a reply tied to an article through articleid; every field is a String, including the
 * dates. Several pairs differ only by letter case or spelling: replyid and replyId, replydate and
 * replyDate, replyer and replier. Each pair is two independent fields with their own accessors, so
 * writing one never updates the other. toLogInfo and toString build identical text from eleven
 * fields and skip nulls.
 */
package evlavik.entity.reply;

import com.base.entity.BaseEntity;

import java.io.Serializable;

public class Reply extends BaseEntity implements Serializable {

	private String id;
	private String lastupdatedate;
	private String lastupdator;
	private String creator;
	private String createdate;
	private String articleid;		//文章id
	private String replyid;
	private String reply;
	/**
	 * replyerName, replyerPhoto, reply, replier, addr, replyDate and replyId are never printed by
	 * toLogInfo or toString.
	 */
	private String replyerName;
	private String replyerPhoto;
	private String replier;
	/**
	 * A field separate from replydate below; the log text prints replydate, not this one.
	 */
	private String replyDate;		//回复时间
	private String content;
	private String replyer;
	/**
	 * A field separate from replyid above; toLogInfo prints only replyid.
	 */
	private String replyId;
	private String addr;
	private String replydate;
	/**
	 * Stored as text; this class enforces no set of allowed values.
	 */
	private String isdeleted;
	
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}
	
	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public String getReplyid() {
		return replyid;
	}

	public void setReplyid(String replyid) {
		this.replyid = replyid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getReplyer() {
		return replyer;
	}

	public void setReplyer(String replyer) {
		this.replyer = replyer;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getLastupdatedate() {
		return lastupdatedate;
	}

	public void setLastupdatedate(String lastupdatedate) {
		this.lastupdatedate = lastupdatedate;
	}

	public String getLastupdator() {
		return lastupdator;
	}

	public void setLastupdator(String lastupdator) {
		this.lastupdator = lastupdator;
	}

	public String getReplydate() {
		return replydate;
	}

	public void setReplydate(String replydate) {
		this.replydate = replydate;
	}
	
	/**
	 * Appends articleid, content, createdate, creator, id, isdeleted, lastupdatedate, lastupdator,
	 * replydate, replyer and replyid in that order. Each non-null field is written as "name=value,
	 * ", and replyid comes last with no separator. Example: articleid "5", content "hi" and
	 * replyid "9" give "Reply [articleid=5, content=hi, replyid=9]".
	 */
	@Override
	public String toLogInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append("Reply [");
		builder.append((articleid!= null)?("articleid=" + articleid + ", "):"");
		builder.append((content!= null)?("content=" + content + ", "):"");
		builder.append((createdate!= null)?("createdate=" + createdate + ", "):"");
		builder.append((creator!= null)?("creator=" + creator + ", "):"");
		builder.append((id!= null)?("id=" + id + ", "):"");
		builder.append((isdeleted!= null)?("isdeleted=" + isdeleted + ", "):"");
		builder.append((lastupdatedate!= null)?("lastupdatedate=" + lastupdatedate + ", "):"");
		builder.append((lastupdator!= null)?("lastupdator=" + lastupdator + ", "):"");
		builder.append((replydate!= null)?("replydate=" + replydate + ", "):"");
		builder.append((replyer!= null)?("replyer=" + replyer + ", "):"");
		builder.append((replyid!= null)?("replyid=" + replyid):"");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Produces the same text as toLogInfo; both must change together for log and debug output to
	 * agree.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Reply [");
		builder.append((articleid!= null)?("articleid=" + articleid + ", "):"");
		builder.append((content!= null)?("content=" + content + ", "):"");
		builder.append((createdate!= null)?("createdate=" + createdate + ", "):"");
		builder.append((creator!= null)?("creator=" + creator + ", "):"");
		builder.append((id!= null)?("id=" + id + ", "):"");
		builder.append((isdeleted!= null)?("isdeleted=" + isdeleted + ", "):"");
		builder.append((lastupdatedate!= null)?("lastupdatedate=" + lastupdatedate + ", "):"");
		builder.append((lastupdator!= null)?("lastupdator=" + lastupdator + ", "):"");
		builder.append((replydate!= null)?("replydate=" + replydate + ", "):"");
		builder.append((replyer!= null)?("replyer=" + replyer + ", "):"");
		builder.append((replyid!= null)?("replyid=" + replyid):"");
		builder.append("]");
		return builder.toString();
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * Reads replyId, not replyid, so a caller must use the accessor that matches the field it set.
	 */
	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getReplier() {
		return replier;
	}

	public void setReplier(String replier) {
		this.replier = replier;
	}

	public String getReplyerName() {
		return replyerName;
	}

	public void setReplyerName(String replyerName) {
		this.replyerName = replyerName;
	}

	public String getReplyerPhoto() {
		return replyerPhoto;
	}

	public void setReplyerPhoto(String replyerPhoto) {
		this.replyerPhoto = replyerPhoto;
	}

	/**
	 * Returns replyDate, a field that getReplydate never reads.
	 */
	public String getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(String replyDate) {
		this.replyDate = replyDate;
	}

	
}
