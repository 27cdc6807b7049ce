/*
 * Paging query for comments, narrowed by one string criterion, articleid, which the plain getter
 * and setter pass through unchanged.
 */
package evlavik.page.reply;

import com.base.page.BasePage;

/**
 * 文章评论分页查询：文章。
 */
public class ReplyPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String articleid;

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}
}
