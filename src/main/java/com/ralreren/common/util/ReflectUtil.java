package com.ralreren.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReflectUtil {

    private static final Map<String, Set<Method>> methodCache = new HashMap<>();

    /**
     * Gets the value for a <code>Field</code> on a given Object. <code>Field</code> values are primitive
     * wrapper Objects.
     *
     * @param field   Field
     * @param target  Object
     * @return Object
     * @throws IllegalArgumentException Exception
     * @throws IllegalAccessException   Exception
     */
    public static Object getFieldValue(Field field, Object target) throws IllegalArgumentException, IllegalAccessException {
        // Saves the current accessibility flag so it can be put back after the read, leaving the
        // Field object as it was found.
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(target);
        // Not reached if get throws, so a failed read leaves the field accessible.
        field.setAccessible(accessible);
        return result;
    }

}
