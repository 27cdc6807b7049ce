/*
 * Holds one image row for an offer: its own id, the favourableid key, a picture URL string and an
 * info text. toLogInfo prints all four fields.
 */
package evlavik.entity.favourable;

import com.base.entity.BaseEntity;

/**
 * 优惠信息图片
 */
public class Favourableimg extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * A string key only; this class holds no reference to a Favourable object and does not check
	 * that one exists.
	 */
	private String favourableid;

	/**
	 * Stored as given; no URL format is checked.
	 */
	private String picurl;

	private String info;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFavourableid() {
		return favourableid;
	}

	public void setFavourableid(String favourableid) {
		this.favourableid = favourableid;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String toLogInfo() {
		return "优惠信息图片 [" + "id=" + id + ", " + "favourableid=" + favourableid + ", " + "picurl=" + picurl + ", " + "info=" + info + "]";
	}
}
