/*
 * Holds one consecutive sign-in reward rule: a day count paired with the points it grants, under
 * its own id, with toLogInfo rendering all three fields for logging.
 */
package evlavik.entity.points;

import com.base.entity.BaseEntity;

/**
 * 连续签到奖励
 */
public class Points extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * Boxed Integer, so it is null until set, and unboxing an unset value throws
	 * NullPointerException.
	 */
	private Integer days;

	private Integer pointsnum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public Integer getPointsnum() {
		return pointsnum;
	}

	public void setPointsnum(Integer pointsnum) {
		this.pointsnum = pointsnum;
	}

	@Override
	public String toLogInfo() {
		return "连续签到奖励 [" + "id=" + id + ", " + "days=" + days + ", " + "pointsnum=" + pointsnum + "]";
	}
}
