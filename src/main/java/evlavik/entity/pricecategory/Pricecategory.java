/*
 * Carries one price category (id, title, creator, creation date) as plain strings, with toLogInfo
 * concatenating every field into a single log line.
 */
package evlavik.entity.pricecategory;

import com.base.entity.BaseEntity;

/**
 * 物价分类
 */
public class Pricecategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String creator;

	/**
	 * Kept as a String, so no date parsing or formatting happens here; whatever format the caller
	 * sets is exactly what getCreatedate and toLogInfo return.
	 */
	private String createdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	@Override
	public String toLogInfo() {
		return "物价分类 [" + "id=" + id + ", " + "title=" + title + ", " + "creator=" + creator + ", " + "createdate=" + createdate + "]";
	}
}
