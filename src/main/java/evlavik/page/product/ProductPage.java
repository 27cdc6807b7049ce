/*
 * Paging query for prizes that declares no filter fields of its own.
 */
package evlavik.page.product;

import com.base.page.BasePage;

/**
 * 奖品分页查询。
 */
public class ProductPage extends BasePage {

	private static final long serialVersionUID = 1L;
}
