/*
 * Reads a field's value through reflection, making the field accessible for the read and then
 * restoring its previous accessibility flag.
 */
package com.le.lepay.libs.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReflectUtils {

	private static final Map<String, Set<Method>> methodCache = new HashMap<String, Set<Method>>();

	public static Object getFieldValue(Field f, Object obj)
			throws IllegalArgumentException, IllegalAccessException {
		boolean access = f.isAccessible();
		f.setAccessible(true);
		Object v = f.get(obj);
		f.setAccessible(access);
		return v;
	}

}
