/*
 * Declares the generic persistence operations a MyBatis mapper supplies for entity type T,
 * including paged list and count queries.
 */
package com.base.dao;

import com.base.page.BasePage;

import java.util.List;

/**
 * MyBatis 映射接口的公共方法，语句写在 mapper/ 下与接口同名空间的 XML 里。
 */
public interface BaseDao<T> {

	void add(T t);

	void updateBySelective(T t);

	T queryById(Object id);

	List<T> queryList(Object param);

	List<T> queryByList(BasePage page);

	Integer queryByCount(BasePage page);
}
