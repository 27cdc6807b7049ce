package codeGenerate.factory;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Properties;

/**
 * Stand-in for the code generator (a FreeMarker code generator that no registry serves). It
 * writes no files: it reads the named table's columns from the database that jdbc.properties
 * names (a system property of the same name overrides each value) and prints the entity class
 * it would generate for them.
 */
public class CodeGenerateFactory {

	public static void codeGenerate(String tableName, String codeName, String entityPackage, String keyType) {
		try (InputStream in = CodeGenerateFactory.class.getResourceAsStream("/jdbc.properties")) {
			Properties jdbc = new Properties();
			jdbc.load(in);
			try (Connection c = DriverManager.getConnection(setting(jdbc, "jdbc.url"), setting(jdbc, "jdbc.username"),
					setting(jdbc, "jdbc.password"))) {
				DatabaseMetaData meta = c.getMetaData();
				StringBuilder fields = new StringBuilder();
				try (ResultSet columns = meta.getColumns(c.getCatalog(), null, tableName, null)) {
					while (columns.next()) {
						fields.append("\tprivate ").append(javaType(columns.getInt("DATA_TYPE"))).append(' ')
								.append(columns.getString("COLUMN_NAME")).append(";\n");
					}
				}
				if (fields.length() == 0) {
					throw new IllegalArgumentException("table " + tableName + " not found or has no columns");
				}
				String className = Character.toUpperCase(entityPackage.charAt(0)) + entityPackage.substring(1);
				System.out.println("// " + codeName + " (key type " + keyType + ")\npackage evlavik.entity." + entityPackage
						+ ";\n\npublic class " + className + " extends BaseEntity {\n" + fields + "}");
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot generate " + tableName, e);
		}
	}

	private static String setting(Properties jdbc, String name) {
		return System.getProperty(name, jdbc.getProperty(name));
	}

	private static String javaType(int sqlType) {
		switch (sqlType) {
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.TINYINT:
			return "Integer";
		case Types.BIGINT:
			return "Long";
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.REAL:
			return "Double";
		case Types.DECIMAL:
		case Types.NUMERIC:
			return "java.math.BigDecimal";
		default:
			return "String";
		}
	}
}
