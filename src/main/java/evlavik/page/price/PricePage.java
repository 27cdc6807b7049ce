/*
 * Adds a product name text filter and a price category id to BasePage paging.
 */
package evlavik.page.price;

import com.base.page.BasePage;

/**
 * 物价分页查询：商品名称、物价分类。
 */
public class PricePage extends BasePage {

	private static final long serialVersionUID = 1L;

	/**
	 * Matched as text, unlike the id-based category filter.
	 */
	private String name;

	private String pricecategoryid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPricecategoryid() {
		return pricecategoryid;
	}

	public void setPricecategoryid(String pricecategoryid) {
		this.pricecategoryid = pricecategoryid;
	}
}
