/*
 * Base for entities, which are serializable and must each describe themselves as a log line.
 */
package com.base.entity;

import java.io.Serializable;

/**
 * 实体基类：所有实体可序列化（客户端经 Intent 传递），并给出日志描述。
 */
public abstract class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract String toLogInfo();
}
