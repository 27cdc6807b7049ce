/*
 * A reply row: the id of the notice it answers in wuguanid, the replying member, content and
 * creation date, plus creatorName and photo filled in at query time for display. Wuguan.repList
 * holds lists of these. toLogInfo logs the five stored fields.
 */
package evlavik.entity.wuGuanReply;

import com.base.entity.BaseEntity;

/**
 * 物管公告回复
 */
public class WuGuanReply extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * Holds the id of the notice being answered; this class does not check that such a notice
	 * exists.
	 */
	private String wuguanid;

	private String memberid;

	private String content;

	private String createdate;

	private String creatorName; // 查询时得出，非表字段

	private String photo; // 查询时得出，非表字段

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWuguanid() {
		return wuguanid;
	}

	public void setWuguanid(String wuguanid) {
		this.wuguanid = wuguanid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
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

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	@Override
	public String toLogInfo() {
		// Leaves out creatorName and photo, so the author appears only as memberid in logs.
		return "物管公告回复 [" + "id=" + id + ", " + "wuguanid=" + wuguanid + ", " + "memberid=" + memberid + ", " + "content=" + content + ", " + "createdate=" + createdate + "]";
	}
}
