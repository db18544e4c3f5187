package com.ralreren.tv.business.start.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Description:SharedPreferences存取的方法
 */
public class SharedPreferencesUtil {
    /**
     * 以map的形式向外暴露存数的方法
     *
     * @param context          context
     * @param name             name
     * @param valueObjectsList valueObjectsList
     * @return boolean
     */
    public static boolean saveData(Context context, String name, Map<String, Object> valueObjectsList) {
        //生成这个存取文件
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        //调用编辑器
        SharedPreferences.Editor editor = sharePre.edit();
        // Only String, Integer, Long, Float and Boolean values are written; a Double, a Set or a
        // null value is silently skipped, and its key keeps any old stored value.
        for (Map.Entry<String, Object> entry : valueObjectsList.entrySet()) {
            Object object = entry.getValue();
            if (object instanceof String) {
                editor.putString(entry.getKey(), (String) entry.getValue());
            } else if (object instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) entry.getValue());
            } else if (object instanceof Long) {
                editor.putLong(entry.getKey(), (Long) entry.getValue());
            } else if (object instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) entry.getValue());
            } else if (object instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            }
        }
        // Commits synchronously on the calling thread and returns whether the write reached disk,
        // unlike the apply() used by the delete methods.
        return editor.commit();
    }


    /**
     * 通过Map的形式返回这个表单的所有内容
     *
     * @param context context
     * @param name    name
     * @return Map<String, ?>
     */
    public static Map<String, ?> getMapInfo(Context context, String name) {
        // Returns the store's live snapshot as given by getAll; an empty store gives an empty map,
        // not null.
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharePre.getAll();
    }

    /**
     * 通过key获取value
     *
     * @param context      context
     * @param name         name
     * @param key          key
     * @param defaultValue defaultValue
     * @return Boolean
     */
    public static Boolean getValue(Context context, String name, String key, Boolean defaultValue) {
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Unboxes the default, so a null default throws before the read.
        return sharePre.getBoolean(key, defaultValue);
    }

    /**
     * 通过key获取value
     *
     * @param context      context
     * @param name         name
     * @param key          key
     * @param defaultValue defaultValue
     * @return Float
     */
    public static Float getValue(Context context, String name, String key, Float defaultValue) {
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A null default throws on unboxing, as in the Boolean variant.
        return sharePre.getFloat(key, defaultValue);
    }

    /**
     * 通过key获取value
     *
     * @param context      context
     * @param name         name
     * @param key          key
     * @param defaultValue defaultValue
     * @return Integer
     */
    public static Integer getValue(Context context, String name, String key, int defaultValue) {
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Takes a primitive int default, unlike its siblings, so passing an Integer that is null
        // throws at the call site.
        return sharePre.getInt(key, defaultValue);
    }

    /**
     * 通过key获取value
     *
     * @param context      context
     * @param name         name
     * @param key          key
     * @param defaultValue defaultValue
     * @return Long
     */
    public static Long getValue(Context context, String name, String key, Long defaultValue) {
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A null default throws on unboxing; reading a key stored with another type throws
        // ClassCastException.
        return sharePre.getLong(key, defaultValue);
    }

    /**
     * 通过key获取value
     *
     * @param context      context
     * @param name         name
     * @param key          key
     * @param defaultValue defaultValue
     * @return string
     */
    public static String getValue(Context context, String name, String key, String defaultValue) {
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Only this variant can take and return null as the default.
        return sharePre.getString(key, defaultValue);
    }

    /**
     * 通过key获取value
     *
     * @param context      context
     * @param name         name
     * @param key          key
     * @param defaultValue defaultValue
     * @return Boolean
     */
    public static Boolean getValueBoolean(Context context, String name, String key, Boolean defaultValue) {
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Same behavior as the Boolean getValue overload under another name, useful where overload
        // resolution on a null literal would be ambiguous.
        return sharePre.getBoolean(key, defaultValue);
    }

    /**
     * 清除此store中所有的数据
     *
     * @param context context
     * @param name    name
     */
    public static void deleteAll(Context context, String name) {
        //生成这个存取文件
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePre.edit();
        editor.clear();
        // apply() writes asynchronously and reports no result, so callers cannot tell whether the
        // clear reached disk.
        editor.apply();
    }

    /**
     * 删除此store指定的数据
     *
     * @param context context
     * @param name    name
     * @param key     key
     */
    public static void deleteValue(Context context, String name, String key) {
        //生成这个存取文件
        SharedPreferences sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePre.edit();
        editor.remove(key);
        // Asynchronous like deleteAll; a key that does not exist is no error.
        editor.apply();
    }
}
