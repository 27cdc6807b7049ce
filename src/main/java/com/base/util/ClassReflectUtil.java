/*
 * Reads and writes a bean property through its public getter and setter, whose names are built
 * from the field name, so "id" gives getId and setId.
 */
package com.base.util;

import java.lang.reflect.Method;

/**
 * 通过 getter/setter 读写实体的字段。
 */
public class ClassReflectUtil {

	public static void setIdKeyValue(Object bean, String field, String value) throws Exception {
		// Finds only a public setter taking a String; otherwise getMethod throws
		// NoSuchMethodException.
		Method setter = bean.getClass().getMethod("set" + capitalize(field), String.class);
		setter.invoke(bean, value);
	}

	public static Object getIdKeyValue(Object bean, String field) throws Exception {
		return bean.getClass().getMethod("get" + capitalize(field)).invoke(bean);
	}

	private static String capitalize(String field) {
		// An empty field name throws StringIndexOutOfBoundsException.
		return Character.toUpperCase(field.charAt(0)) + field.substring(1);
	}
}
