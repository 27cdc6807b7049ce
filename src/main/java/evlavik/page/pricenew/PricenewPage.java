/*
 * Declares no filters; only BasePage's inherited paging state is used.
 */
package evlavik.page.pricenew;

import com.base.page.BasePage;

/**
 * 物价资讯分页查询。
 */
public class PricenewPage extends BasePage {

	private static final long serialVersionUID = 1L;
}
