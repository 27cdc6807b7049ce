/*
 * Extends BasePage with a section id and a section category id, so article lists can be paged
 * within one section or one of its categories.
 */
package evlavik.page.article;

import com.base.page.BasePage;

/**
 * 资讯文章分页查询：栏目、栏目分类。
 */
public class ArticlePage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String sectionid;

	private String sectioncategoryid;

	public String getSectionid() {
		return sectionid;
	}

	public void setSectionid(String sectionid) {
		this.sectionid = sectionid;
	}

	public String getSectioncategoryid() {
		return sectioncategoryid;
	}

	public void setSectioncategoryid(String sectioncategoryid) {
		this.sectioncategoryid = sectioncategoryid;
	}
}
