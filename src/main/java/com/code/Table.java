/*
 * Describes one database table for code generation; the package-private fields are set only by the
 * constructor.
 */
package com.code;

/**
 * 代码生成的一张表：表名、中文名、实体包名、主键类型。
 */
public class Table {

	String tableName;

	String codeName;

	String entityPackage;

	String keyType;

	public Table(String tableName, String codeName, String entityPackage, String keyType) {
		this.tableName = tableName;
		this.codeName = codeName;
		this.entityPackage = entityPackage;
		this.keyType = keyType;
	}
}
