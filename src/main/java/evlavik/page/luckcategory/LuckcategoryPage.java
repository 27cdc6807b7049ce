/*
 * Adds no fields; only the paging state inherited from BasePage applies.
 */
package evlavik.page.luckcategory;

import com.base.page.BasePage;

/**
 * 抽奖分类分页查询。
 */
public class LuckcategoryPage extends BasePage {

	private static final long serialVersionUID = 1L;
}
