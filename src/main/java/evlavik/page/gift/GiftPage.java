/*
 * Adds a string deletion flag and a city id to BasePage paging for gift lists.
 */
package evlavik.page.gift;

import com.base.page.BasePage;

/**
 * 积分礼品分页查询：逻辑删除标志、城市。
 */
public class GiftPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String isdeleted;

	/**
	 * Spelled cityId in camel case, unlike cityid on Section.
	 */
	private String cityId;

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
