/*
 * Carries only an id, so a sales plan holds no other state here; toLogInfo prints just that id.
 */
package evlavik.entity.saleplan;

import com.base.entity.BaseEntity;

/**
 * 销售计划
 */
public class Saleplan extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toLogInfo() {
		return "销售计划 [" + "id=" + id + "]";
	}
}
