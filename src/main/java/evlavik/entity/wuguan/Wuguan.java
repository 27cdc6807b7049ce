/*
 * Holds a notice scoped to a cell (title, content, cellid, creation date) together with repList, a
 * list of WuGuanReply objects, each carrying its own wuguanid. toLogInfo logs the stored fields
 * but not the replies.
 */
package evlavik.entity.wuguan;

import com.base.entity.BaseEntity;
import evlavik.entity.wuGuanReply.WuGuanReply;
import java.util.List;

/**
 * 物管公告
 */
public class Wuguan extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String content;

	private String cellid;

	private String createdate;

	/**
	 * Stays null until set, so code rendering replies must check it before iterating.
	 */
	private List<WuGuanReply> repList; // 查询时得出，非表字段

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

	public List<WuGuanReply> getRepList() {
		return repList;
	}

	public void setRepList(List<WuGuanReply> repList) {
		this.repList = repList;
	}

	@Override
	public String toLogInfo() {
		// Omits repList, so the log line stays the same size however many replies are attached.
		return "物管公告 [" + "id=" + id + ", " + "title=" + title + ", " + "content=" + content + ", " + "cellid=" + cellid + ", " + "createdate=" + createdate + "]";
	}
}
