/*
 * Adds nothing to BasePage, so queries page without extra criteria.
 */
package evlavik.page.pricenewcategory;

import com.base.page.BasePage;

/**
 * 物价信息分类分页查询。
 */
public class PricenewcategoryPage extends BasePage {

	private static final long serialVersionUID = 1L;
}
