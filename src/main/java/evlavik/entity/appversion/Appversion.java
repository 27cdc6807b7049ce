/*
 * Holds one app version record as plain string fields that are set and read through getters and
 * setters, with no checks on any value. toLogInfo and toString build the same text, listing all
 * seven fields in alphabetical order. A null field prints as the word null, because string
 * concatenation turns null into "null".
 */
package evlavik.entity.appversion;

import com.base.entity.BaseEntity;

/**
 * TABLE: appversion
 * TABLE_COMMENT: App版本信息
 */
public class Appversion extends BaseEntity {

	private String id;              //版本ID
	private String versioncode;              //版本号
	private String appplatform;              //APP平台
	private String downloadurl;              //更新地址
	private String updatecontent;              //更新内容
	private String creator;              //创建人
	/**
	 * Creation time is kept as text. The class neither parses nor formats it, so its form is
	 * whatever the caller sets.
	 */
	private String createdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public String getAppplatform() {
		return appplatform;
	}

	public void setAppplatform(String appplatform) {
		this.appplatform = appplatform;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Overrides toLogInfo from BaseEntity's type hierarchy and returns exactly the same string as
	 * toString, so a change to one should be made in both.
	 */
	@Override
	public String toLogInfo() {
		return "Appversion [appplatform=" + appplatform + ", createdate="
				+ createdate + ", creator=" + creator + ", downloadurl="
				+ downloadurl + ", id=" + id + ", updatecontent="
				+ updatecontent + ", versioncode=" + versioncode + "]";
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getCreatedate() {
		return createdate;
	}

	@Override
	public String toString() {
		return "Appversion [appplatform=" + appplatform + ", createdate="
				+ createdate + ", creator=" + creator + ", downloadurl="
				+ downloadurl + ", id=" + id + ", updatecontent="
				+ updatecontent + ", versioncode=" + versioncode + "]";
	}


}
