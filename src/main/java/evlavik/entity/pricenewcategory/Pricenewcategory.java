/*
 * Models a price information entry that can sit in a two-level tree: parentid names the parent
 * entry, and list holds child entries attached when it is loaded. toLogInfo records only the
 * entry's own columns.
 */
package evlavik.entity.pricenewcategory;

import com.base.entity.BaseEntity;
import java.util.List;

/**
 * 物价信息
 */
public class Pricenewcategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String parentid; // 上级分类，一级分类为空

	private String title;

	private String content;

	private String creator;

	private String createdate;

	/**
	 * Null until a query fills it; nothing here builds or checks the tree, so getList can return
	 * null and callers should guard before iterating.
	 */
	private List<Pricenewcategory> list; // 查询时得出，非表字段

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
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

	public List<Pricenewcategory> getList() {
		return list;
	}

	public void setList(List<Pricenewcategory> list) {
		this.list = list;
	}

	@Override
	public String toLogInfo() {
		// Leaves out parentid and list, so the log line does not show where the entry sits in the
		// hierarchy.
		return "物价信息 [" + "id=" + id + ", " + "title=" + title + ", " + "content=" + content + ", " + "creator=" + creator + ", " + "createdate=" + createdate + "]";
	}
}
