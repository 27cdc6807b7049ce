/*
 * Holds a system notice with title, content and a string status; toLogInfo prints all four fields,
 * including the full content. Unlike most sibling entities it carries no date field.
 */
package evlavik.entity.sysNotice;

import com.base.entity.BaseEntity;

/**
 * 系统公告
 */
public class SysNotice extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String content;

	/**
	 * Free-form String; this class defines no status values, so callers must agree on them.
	 */
	private String status;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toLogInfo() {
		return "系统公告 [" + "id=" + id + ", " + "title=" + title + ", " + "content=" + content + ", " + "status=" + status + "]";
	}
}
