/*
 * Holds one lottery-draw record, which links a member to an activity with the draw outcome text
 * and a win flag, along with creator and update audit fields. The getters and setters store and
 * return each field unchanged, with no checks, and toLogInfo and toString both build the same
 * bracketed listing of all fields for logging.
 */
package evlavik.entity.Luckreord;

import com.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 抽奖活动记录表
 */
public class Luckreord extends BaseEntity implements Serializable {
	/**
	 * 中奖
	 */
	public static String STATUS_ZJ = "1";
	/**
	 * 未中奖
	 */
	public static String STATUS_WZJ = "0";
	private String id;
	/**
	 * Unlike createdate, which is kept as a String, this audit timestamp is a java.util.Date; the
	 * class sets the two separately and never converts between them.
	 */
	private Date lastupdatedate;
	private String lastupdator;
	private String creator;
	private String createdate;
	private String memberid;
	private String luckactivityid;
	private String result;
	/**
	 * Compare this against STATUS_ZJ or STATUS_WZJ rather than literals; the setter does not
	 * reject other values.
	 */
	private String status;// "1"代表中奖；"0"代表未中奖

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

	public String getLuckactivityid() {
		return luckactivityid;
	}

	public void setLuckactivityid(String luckactivityid) {
		this.luckactivityid = luckactivityid;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public String toLogInfo() {
		return "Luckreord [createdate=" + createdate + ", creator=" + creator + ", id=" + id + ", lastupdatedate="
				+ lastupdatedate + ", lastupdator=" + lastupdator + ", luckactivityid=" + luckactivityid + ", memberid="
				+ memberid + ", result=" + result + ", status=" + status + "]";
	}

	@Override
	public String toString() {
		return "Luckreord [createdate=" + createdate + ", creator=" + creator + ", id=" + id + ", lastupdatedate="
				+ lastupdatedate + ", lastupdator=" + lastupdator + ", luckactivityid=" + luckactivityid + ", memberid="
				+ memberid + ", result=" + result + ", status=" + status + "]";
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
