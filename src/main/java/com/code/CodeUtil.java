/*
 * Runs code generation for a fixed list of tables, passing each Table's tableName, codeName,
 * entityPackage and keyType to CodeGenerateFactory in list order.
 */
package com.code;

import codeGenerate.def.FtlDef;
import codeGenerate.factory.CodeGenerateFactory;

import java.util.ArrayList;
import java.util.List;

public class CodeUtil {
	public static void main(String[] args) {
		Table reportTypeTable = new Table("reportType","举报类型","reportType",FtlDef.KEY_TYPE_01);
		List<Table> ts = new ArrayList<Table>();
		ts.add(reportTypeTable);

		for (int i = 0; i < ts.size(); i++) {
			CodeGenerateFactory.codeGenerate(ts.get(i).tableName,ts.get(i).codeName,ts.get(i).entityPackage,ts.get(i).keyType);
		}
	}
}
