/*
 * Holds one activity row as strings, plus values a query fills in: creator details, praise and
 * reply counts, a praise status, and lists of images and replies. Nothing here derives one field
 * from another; each is set only through its setter. toLogInfo joins only the nine table-backed
 * fields, so logging an activity never touches the image or reply lists or the creator details.
 */
package evlavik.entity.activity;

import com.base.entity.BaseEntity;
import evlavik.entity.activitypublish.Activityimg;
import evlavik.entity.activityreply.Activityreply;
import java.util.List;

/**
 * 邻里活动
 */
public class Activity extends BaseEntity {

	/**
	 * Pinned so that serialized instances stay readable while the field layout is compatible;
	 * changing it makes Java reject streams written with the old value.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String memberid;

	private String title;

	private String content;

	private String activitycategoryid;

	private String cellid;

	private String createdate;

	private String creator;

	private String lastupdator;

	private String creatorName; // 查询时得出，非表字段

	private String creatorPhoto; // 查询时得出，非表字段

	/**
	 * Kept apart from memberid and creator, and nothing here keeps the three in step, so a caller
	 * filling creator details must set creatorId itself.
	 */
	private String creatorId; // 查询时得出，非表字段

	/**
	 * Counts are held as strings, so arithmetic needs parsing; an unset count is null, not "0".
	 */
	private String praiseNum; // 查询时得出，非表字段

	private String replyNum; // 查询时得出，非表字段

	/**
	 * Any value is accepted as is, and it stays null until a query or caller sets it.
	 */
	private String praiseStatus; // 查询时得出，非表字段

	/**
	 * Both lists start as null rather than empty, so code iterating lstImg or lstReply must check
	 * for null first.
	 */
	private List<Activityimg> lstImg; // 查询时得出，非表字段

	private List<Activityreply> lstReply; // 查询时得出，非表字段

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

	public String getActivitycategoryid() {
		return activitycategoryid;
	}

	public void setActivitycategoryid(String activitycategoryid) {
		this.activitycategoryid = activitycategoryid;
	}

	public String getCellid() {
		return cellid;
	}

	public void setCellid(String cellid) {
		this.cellid = cellid;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getLastupdator() {
		return lastupdator;
	}

	public void setLastupdator(String lastupdator) {
		this.lastupdator = lastupdator;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorPhoto() {
		return creatorPhoto;
	}

	public void setCreatorPhoto(String creatorPhoto) {
		this.creatorPhoto = creatorPhoto;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(String replyNum) {
		this.replyNum = replyNum;
	}

	public String getPraiseStatus() {
		return praiseStatus;
	}

	public void setPraiseStatus(String praiseStatus) {
		this.praiseStatus = praiseStatus;
	}

	public List<Activityimg> getLstImg() {
		return lstImg;
	}

	public void setLstImg(List<Activityimg> lstImg) {
		this.lstImg = lstImg;
	}

	public List<Activityreply> getLstReply() {
		return lstReply;
	}

	public void setLstReply(List<Activityreply> lstReply) {
		this.lstReply = lstReply;
	}

	@Override
	public String toLogInfo() {
		// Unset fields print as the text "null", e.g. an Activity with only id "a1" set logs
		// "...[id=a1, memberid=null, title=null, ...]"; content is printed in full, however long.
		return "邻里活动 [" + "id=" + id + ", " + "memberid=" + memberid + ", " + "title=" + title + ", " + "content=" + content + ", " + "activitycategoryid=" + activitycategoryid + ", " + "cellid=" + cellid + ", " + "createdate=" + createdate + ", " + "creator=" + creator + ", " + "lastupdator=" + lastupdator + "]";
	}
}
