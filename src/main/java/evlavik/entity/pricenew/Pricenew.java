/*
 * Carries one price news item (id, title, content, creation date) as strings; toLogInfo prints
 * every field, content included, in one line.
 */
package evlavik.entity.pricenew;

import com.base.entity.BaseEntity;

/**
 * 物价资讯
 */
public class Pricenew extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String content;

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

	@Override
	public String toLogInfo() {
		// Content is concatenated in full, so a long body makes the log line just as long; unset
		// fields print as "null" through string concatenation.
		return "物价资讯 [" + "id=" + id + ", " + "title=" + title + ", " + "content=" + content + ", " + "createdate=" + createdate + "]";
	}
}
