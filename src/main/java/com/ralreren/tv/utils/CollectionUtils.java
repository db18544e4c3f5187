/*
 * Gives sizes and emptiness tests that treat a null collection, map or array as having zero
 * elements, so callers need no null check first.
 */
package com.ralreren.tv.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe sizes of collections: a null collection has size 0.
 */
public class CollectionUtils {

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * Both tests go through size, so null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return size(collection) == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return size(collection) > 0;
    }
}
