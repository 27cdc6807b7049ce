/*
 * Holds a draw category with only an id and a listimg string; toLogInfo prints both.
 */
package evlavik.entity.luckcategory;

import com.base.entity.BaseEntity;

/**
 * 抽奖分类
 */
public class Luckcategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * A single image string per category; no format is checked.
	 */
	private String listimg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getListimg() {
		return listimg;
	}

	public void setListimg(String listimg) {
		this.listimg = listimg;
	}

	@Override
	public String toLogInfo() {
		return "抽奖分类 [" + "id=" + id + ", " + "listimg=" + listimg + "]";
	}
}
