/*
 * Holds one points gift: its id, name, image URL and the point cost as a string. Code that
 * compares the point cost against a member's points must parse both strings first. toLogInfo
 * prints all four fields.
 */
package evlavik.entity.gift;

import com.base.entity.BaseEntity;

/**
 * 积分礼品
 */
public class Gift extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String imgurl;

	/**
	 * Null until set; a value such as "500" is kept as text, not as a number.
	 */
	private String point;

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

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	@Override
	public String toLogInfo() {
		return "积分礼品 [" + "id=" + id + ", " + "name=" + name + ", " + "imgurl=" + imgurl + ", " + "point=" + point + "]";
	}
}
