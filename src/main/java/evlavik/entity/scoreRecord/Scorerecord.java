/*
 * Records one score change for a member: the amount, a reason and a creation date string. info and
 * point are extra display values filled at query time, and toLogInfo omits them, logging only the
 * five stored fields.
 */
package evlavik.entity.scoreRecord;

import com.base.entity.BaseEntity;

/**
 * 积分记录
 */
public class Scorerecord extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String memberid;

	/**
	 * Integer with no sign or range check, so a negative amount is accepted as readily as a
	 * positive one; unboxing a null score throws NullPointerException.
	 */
	private Integer score;

	private String reason;

	/**
	 * The property is createDate, camel-cased unlike the createdate of sibling entities, so
	 * anything binding by property name must match that spelling.
	 */
	private String createDate;

	private String info; // 查询时得出，非表字段

	private String point; // 查询时得出，非表字段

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

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	@Override
	public String toLogInfo() {
		return "积分记录 [" + "id=" + id + ", " + "memberid=" + memberid + ", " + "score=" + score + ", " + "reason=" + reason + ", " + "createDate=" + createDate + "]";
	}
}
