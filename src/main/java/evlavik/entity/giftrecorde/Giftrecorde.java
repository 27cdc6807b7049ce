/*
 * Holds only an id and a creator string for one gift record; toLogInfo prints both fields.
 */
package evlavik.entity.giftrecorde;

import com.base.entity.BaseEntity;

/**
 * 礼品兑换记录
 */
public class Giftrecorde extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * The sole link back to whoever made the record; nothing here points to a gift.
	 */
	private String creator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	@Override
	public String toLogInfo() {
		return "礼品兑换记录 [" + "id=" + id + ", " + "creator=" + creator + "]";
	}
}
