/*
 * Describes a content section: a name and an icon, two string switches for whether publishing is
 * allowed and whether categories exist, and the city id it belongs to. toLogInfo prints all six
 * fields.
 */
package evlavik.entity.section;

import com.base.entity.BaseEntity;

/**
 * 栏目
 */
public class Section extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String icon;

	/**
	 * A String rather than a boolean, so its allowed values are fixed by whoever writes it, not by
	 * this class.
	 */
	private String allowpublish;

	/**
	 * Same string-flag convention as allowpublish.
	 */
	private String hascategory;

	private String cityid;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAllowpublish() {
		return allowpublish;
	}

	public void setAllowpublish(String allowpublish) {
		this.allowpublish = allowpublish;
	}

	public String getHascategory() {
		return hascategory;
	}

	public void setHascategory(String hascategory) {
		this.hascategory = hascategory;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	@Override
	public String toLogInfo() {
		return "栏目 [" + "id=" + id + ", " + "name=" + name + ", " + "icon=" + icon + ", " + "allowpublish=" + allowpublish + ", " + "hascategory=" + hascategory + ", " + "cityid=" + cityid + "]";
	}
}
