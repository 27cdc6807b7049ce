/*
 * Adds a category, a title filter and its own page and rows fields to BasePage.
 */
package evlavik.page.convenientshop;

import com.base.page.BasePage;

/**
 * 便民商家分页查询：分类（为空时查全部）、名称；页码和每页条数放在本类的 page、rows 上。
 */
public class ConvenientshopPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String convenientcategory;

	private String title;

	/**
	 * Boxed Integers, so both are null until set, and unboxing them without a check throws
	 * NullPointerException.
	 */
	private Integer page;

	private Integer rows;

	public String getConvenientcategory() {
		return convenientcategory;
	}

	public void setConvenientcategory(String convenientcategory) {
		this.convenientcategory = convenientcategory;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getRows() {
		return rows;
	}

	public void setRows(Integer rows) {
		this.rows = rows;
	}
}
