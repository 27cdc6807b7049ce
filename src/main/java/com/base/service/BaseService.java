/*
 * Generic service that forwards each operation to the DAO a subclass returns from getDao. It adds
 * two steps: generating an id on insert, and filling the pager's row count before a paged list
 * query.
 */
package com.base.service;

import com.base.dao.BaseDao;
import com.base.page.BasePage;
import com.base.util.ClassReflectUtil;

import java.util.List;
import java.util.UUID;

/**
 * 业务层基类：把公共操作交给子类给出的 DAO。
 */
public abstract class BaseService<T> {

	public abstract BaseDao<T> getDao();

	/** 新增；id 为空时给一个新的 UUID */
	public void add(T t) throws Exception {
		// Reads the id through getId; the entity needs getId and setId(String), or reflection
		// throws.
		Object id = ClassReflectUtil.getIdKeyValue(t, "id");
		if (id == null || "".equals(id)) {
			ClassReflectUtil.setIdKeyValue(t, "id", UUID.randomUUID().toString());
		}
		getDao().add(t);
	}

	/** 只更新不为空的字段 */
	public void updateBySelective(T t) throws Exception {
		getDao().updateBySelective(t);
	}

	public T queryById(Object id) throws Exception {
		return getDao().queryById(id);
	}

	public List<T> queryList(Object param) throws Exception {
		return getDao().queryList(param);
	}

	/** 分页查询；总条数放进 pager */
	public List<T> queryByList(BasePage page) throws Exception {
		// The count query runs first, so the pager holds the total when the page itself is
		// fetched.
		page.getPager().setRowCount(queryByCount(page));
		return getDao().queryByList(page);
	}

	public Integer queryByCount(BasePage page) throws Exception {
		return getDao().queryByCount(page);
	}
}
