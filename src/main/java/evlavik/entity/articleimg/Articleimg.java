/*
 * Holds one article image record, linked to its article through articleid, as plain fields with
 * getters and setters and no validation. toLogInfo and toString return identical text built only
 * from the non-null fields, listed in alphabetical order.
 */
package evlavik.entity.articleimg;

import com.base.entity.BaseEntity;

import java.util.Date;

/**
 * TABLE: articleimg
 * TABLE_COMMENT: 资讯图片记录表
 */
public class Articleimg extends BaseEntity {

	private String id;              //主键id
	/**
	 * In Article createdate is a String, but here it is a java.util.Date, so it prints through
	 * Date.toString.
	 */
	private Date createdate;              //创建时间
	private String creator;              //创建者
	private Date lastupdatedate;              //更新时间
	private Date lastupdator;              //更新操作人
	private String isdeleted;              //是否删除
	private String addr;              //图片路径
	/**
	 * Id of the owning Article. Nothing in this class checks that the article exists.
	 */
	private String articleid;              //资讯id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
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

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	/**
	 * Every field except lastupdator is followed by a comma and space. When lastupdator is null,
	 * the last present field keeps its separator. For example, with only addr "a.jpg" set the
	 * result is "Articleimg [addr=a.jpg, ]", and with all fields null it is "Articleimg []".
	 */
	@Override
	public String toLogInfo() {
		return "Articleimg [" + (addr != null ? "addr=" + addr + ", " : "")
				+ (articleid != null ? "articleid=" + articleid + ", " : "")
				+ (createdate != null ? "createdate=" + createdate + ", " : "")
				+ (creator != null ? "creator=" + creator + ", " : "") + (id != null ? "id=" + id + ", " : "")
				+ (isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
				+ (lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
				+ (lastupdator != null ? "lastupdator=" + lastupdator : "") + "]";
	}

	/**
	 * Duplicates toLogInfo character for character, so edit both together.
	 */
	@Override
	public String toString() {
		return "Articleimg [" + (addr != null ? "addr=" + addr + ", " : "")
				+ (articleid != null ? "articleid=" + articleid + ", " : "")
				+ (createdate != null ? "createdate=" + createdate + ", " : "")
				+ (creator != null ? "creator=" + creator + ", " : "") + (id != null ? "id=" + id + ", " : "")
				+ (isdeleted != null ? "isdeleted=" + isdeleted + ", " : "")
				+ (lastupdatedate != null ? "lastupdatedate=" + lastupdatedate + ", " : "")
				+ (lastupdator != null ? "lastupdator=" + lastupdator : "") + "]";
	}

}
