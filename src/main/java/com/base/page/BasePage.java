/*
 * Base for paging criteria that carries a Pager.
 */
package com.base.page;

import java.io.Serializable;

/**
 * 分页查询条件的基类，子类带上各自的过滤字段。
 */
public class BasePage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Created up front, so getPager() is non-null unless setPager(null) is called.
	 */
	private Pager pager = new Pager();

	public Pager getPager() {
		return pager;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}
}
