/*
 * Pairs one picture URL with the id held in convenientshopid, under an id of its own, so one shop
 * id can appear on many image rows; toLogInfo prints all three fields.
 */
package evlavik.entity.shopimg;

import com.base.entity.BaseEntity;

/**
 * 便民商家图片
 */
public class Shopimg extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String convenientshopid;

	/**
	 * Stored as given; no URL validation or normalisation happens here.
	 */
	private String picurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConvenientshopid() {
		return convenientshopid;
	}

	public void setConvenientshopid(String convenientshopid) {
		this.convenientshopid = convenientshopid;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	@Override
	public String toLogInfo() {
		return "便民商家图片 [" + "id=" + id + ", " + "convenientshopid=" + convenientshopid + ", " + "picurl=" + picurl + "]";
	}
}
