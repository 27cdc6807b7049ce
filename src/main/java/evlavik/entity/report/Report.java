/*
 * Holds one report that links a creator to an article and a reply id, with a type, a status and a
 * string deletion flag. Only createdate is a java.util.Date; every other field is a String.
 * toLogInfo lists all eight fields.
 */
package evlavik.entity.report;

import com.base.entity.BaseEntity;
import java.util.Date;

/**
 * 举报
 */
public class Report extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String articleid;

	private String replyid;

	private String type;

	private String creator;

	/**
	 * Unlike the string dates in sibling entities this is a Date, so toLogInfo prints it through
	 * Date.toString() rather than in a caller-chosen format.
	 */
	private Date createdate;

	private String status;

	/**
	 * A String flag rather than a boolean, so callers test its text value.
	 */
	private String isdeleted;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	@Override
	public String toLogInfo() {
		return "举报 [" + "id=" + id + ", " + "articleid=" + articleid + ", " + "replyid=" + replyid + ", " + "type=" + type + ", " + "creator=" + creator + ", " + "createdate=" + createdate + ", " + "status=" + status + ", " + "isdeleted=" + isdeleted + "]";
	}
}
