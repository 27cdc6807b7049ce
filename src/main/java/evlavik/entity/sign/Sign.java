/*
 * Records that a member signed in, as one row of id, member id and creation date string; toLogInfo
 * prints all three.
 */
package evlavik.entity.sign;

import com.base.entity.BaseEntity;

/**
 * 签到记录
 */
public class Sign extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String memberid;

	/**
	 * A String, so any comparison between sign-in days depends on callers parsing a consistent
	 * format.
	 */
	private String createdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	@Override
	public String toLogInfo() {
		return "签到记录 [" + "id=" + id + ", " + "memberid=" + memberid + ", " + "createdate=" + createdate + "]";
	}
}
