/*
 * A report type is just an id and a display name; toLogInfo prints both.
 */
package evlavik.entity.reportType;

import com.base.entity.BaseEntity;

/**
 * 举报类型
 */
public class ReportType extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * Free text; nothing here enforces uniqueness between types.
	 */
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toLogInfo() {
		return "举报类型 [" + "id=" + id + ", " + "name=" + name + "]";
	}
}
