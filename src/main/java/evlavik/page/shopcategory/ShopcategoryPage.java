/*
 * Paging query for shop categories; declares no criteria of its own.
 */
package evlavik.page.shopcategory;

import com.base.page.BasePage;

/**
 * 商家分类分页查询。
 */
public class ShopcategoryPage extends BasePage {

	private static final long serialVersionUID = 1L;
}
