/*
 * Carries one news article row together with display data (publisher name and photo, admin flag,
 * reply count) and its list of Articleimg records. Everything is exposed through plain getters and
 * setters with no validation. It is Serializable with a fixed version id. toLogInfo and toString
 * produce identical text that includes only the non-null fields. Both leave out publishName,
 * isAdmin, publishPhoto, replyNum and articleImg.
 */
package evlavik.entity.article;

import com.base.entity.BaseEntity;

import evlavik.entity.articleimg.Articleimg;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * TABLE: article
 * TABLE_COMMENT: 资讯表
 */
public class Article extends BaseEntity implements Serializable{

	/**
	 * Fixed at 1L. Under Java serialization, changing this value makes previously serialized
	 * instances fail to deserialize, while compatible field changes keep older forms readable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;              //主键ID
	private String publisher;              //发布人id
	private String publishName;             //发布人名称
	/**
	 * The admin flag is a String, and the class does not restrict which values it holds.
	 */
	private String isAdmin;//是否管理员
	private String publishPhoto;//发布人头像
	/**
	 * The reply count is kept as a String, so callers must parse it before doing any arithmetic
	 * with it.
	 */
	private String replyNum;//评论次数
	private String createdate;              //创建时间
	private String creator;              //创建者
	/**
	 * Both last-update fields are java.util.Date while createdate and publishdate are Strings. In
	 * the log text these two therefore print through Date.toString.
	 */
	private Date lastupdatedate;              //更新时间
	private Date lastupdator;              //更新操作人
	private String isdeleted;              //是否删除
	private String sectioncategoryid;//类型id		
	private String ishead;//是否置顶
	private String title;//资讯标题	
	private String publishdate;//发布时间
	private String content;//资讯内容
	private String sectionid;//小区id
	private String status;//状态
	private String lstimg;//封面图片
	/**
	 * Image records for this article. setArticleImg stores the given list reference directly, so
	 * later changes to that list are visible through getArticleImg.
	 */
	private List<Articleimg> articleImg;//资讯图片

	public String getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}

	public List<Articleimg> getArticleImg() {
		return articleImg;
	}

	public void setArticleImg(List<Articleimg> articleImg) {
		this.articleImg = articleImg;
	}

	/**
	 * Static accessor that returns the serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public String getPublishName() {
		return publishName;
	}

	public void setPublishName(String publishName) {
		this.publishName = publishName;
	}

	public String getPublishPhoto() {
		return publishPhoto;
	}

	public void setPublishPhoto(String publishPhoto) {
		this.publishPhoto = publishPhoto;
	}

	public String getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(String replyNum) {
		this.replyNum = replyNum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public Date getLastupdatedate() {
		return lastupdatedate;
	}

	public void setLastupdatedate(Date lastupdatedate) {
		this.lastupdatedate = lastupdatedate;
	}

	public Date getLastupdator() {
		return lastupdator;
	}

	public void setLastupdator(Date lastupdator) {
		this.lastupdator = lastupdator;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	public String getSectioncategoryid() {
		return sectioncategoryid;
	}

	public void setSectioncategoryid(String sectioncategoryid) {
		this.sectioncategoryid = sectioncategoryid;
	}

	public String getIshead() {
		return ishead;
	}

	public void setIshead(String ishead) {
		this.ishead = ishead;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}




	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	

	public String getSectionid() {
		return sectionid;
	}

	public void setSectionid(String sectionid) {
		this.sectionid = sectionid;
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLstimg() {
		return lstimg;
	}

	public void setLstimg(String lstimg) {
		this.lstimg = lstimg;
	}
	

	/**
	 * Appends each non-null field as name=value followed by a comma and space, in alphabetical
	 * order, and skips null fields. Title comes last and has no separator, so when title is null
	 * the last present field keeps its separator. For example, with only id "7" set the result is
	 * "Article [id=7, ]", and with no fields set it is "Article []".
	 */
	@Override
	public String toLogInfo() {
		return "Article [" + (content != null ? "content=" + content + ", " : "") + (createdate != null ? "createdate="
				+ createdate + ", " : "") + (creator != null ? "creator=" + creator + ", " : "")
				+ (id != null ? "id=" + id + ", " : "") + (isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
				+ (ishead != null ? "ishead=" + ishead + ", " : "")
				+ (lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
				+ (lastupdator != null ? "lastupdator=" + lastupdator + ", " : "")
				+ (lstimg != null ? "lstimg=" + lstimg + ", " : "")
				+ (publishdate != null ? "publishdate=" + publishdate + ", " : "")
				+ (publisher != null ? "publisher=" + publisher + ", " : "")
				+ (sectioncategoryid != null ? "sectioncategoryid=" + sectioncategoryid + ", " : "")
				+ (sectionid != null ? "sectionid=" + sectionid + ", " : "")
				+ (status != null ? "status=" + status + ", " : "") + (title != null ? "title=" + title : "") + "]";
	}

	/**
	 * Same text as toLogInfo, field for field, so keep the two in step when fields are added or
	 * renamed.
	 */
	@Override
	public String toString() {
		return "Article [" + (content != null ? "content=" + content + ", " : "") + (createdate != null ? "createdate="
				+ createdate + ", " : "") + (creator != null ? "creator=" + creator + ", " : "")
				+ (id != null ? "id=" + id + ", " : "") + (isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
				+ (ishead != null ? "ishead=" + ishead + ", " : "")
				+ (lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
				+ (lastupdator != null ? "lastupdator=" + lastupdator + ", " : "")
				+ (lstimg != null ? "lstimg=" + lstimg + ", " : "")
				+ (publishdate != null ? "publishdate=" + publishdate + ", " : "")
				+ (publisher != null ? "publisher=" + publisher + ", " : "")
				+ (sectioncategoryid != null ? "sectioncategoryid=" + sectioncategoryid + ", " : "")
				+ (sectionid != null ? "sectionid=" + sectionid + ", " : "")
				+ (status != null ? "status=" + status + ", " : "") + (title != null ? "title=" + title : "") + "]";
	}

}
