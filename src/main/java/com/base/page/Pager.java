/*
 * Holds the requested page, page size and total row count, and derives the page count and SQL
 * offset from them.
 */
package com.base.page;

import java.io.Serializable;

/**
 * 分页信息：页号从 1 开始；每页条数为 0 时不分页。
 */
public class Pager implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageId = 1;

	private int pageSize;

	private int rowCount;

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		// Values below 1 become 1, so the page number never makes the offset negative.
		this.pageId = pageId < 1 ? 1 : pageId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(Integer rowCount) {
		// A null count, such as a DAO returning nothing, becomes 0.
		this.rowCount = rowCount == null ? 0 : rowCount;
	}

	/** 总页数 */
	public int getPageCount() {
		// Ceiling division: 25 rows at size 10 gives (25 + 9) / 10 = 3; size 0 means a single
		// page.
		return pageSize > 0 ? (rowCount + pageSize - 1) / pageSize : 1;
	}

	/** 本页第一条的偏移量（SQL LIMIT 用） */
	public int getPageOffset() {
		// Page 3 at size 10 gives (3 - 1) * 10 = 20.
		return (pageId - 1) * pageSize;
	}
}
