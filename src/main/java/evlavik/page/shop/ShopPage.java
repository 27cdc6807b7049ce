/*
 * Paging query for shops with six string criteria: the shop id, its area and category, the viewing
 * member whose favourites are marked, and a filter and a sort mode. No setter checks or converts
 * its value.
 */
package evlavik.page.shop;

import com.base.page.BasePage;

/**
 * 商家分页查询：商家、区县、分类，memberId 为查看的会员（收藏状态），filter、sortFlag 为筛选和排序方式。
 */
public class ShopPage extends BasePage {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * The viewer rather than a filter on which shops match.
	 */
	private String memberId;

	private String areaid;

	private String categoryid;

	private String filter;

	/**
	 * Typed String despite the name; the values it may take are not fixed in this class.
	 */
	private String sortFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getSortFlag() {
		return sortFlag;
	}

	public void setSortFlag(String sortFlag) {
		this.sortFlag = sortFlag;
	}
}
