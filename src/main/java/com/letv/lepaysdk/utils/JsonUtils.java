/*
 * Reads values out of JSON text with org.json in three ways: a single key of the top-level object,
 * a value reached through a chain of nested keys, or a whole object copied into a class by
 * reflection that matches declared field names to JSON keys. Parse and reflection failures are
 * caught and turned into a default value. That default differs between the getData that takes a
 * TAG_ type flag and the Class-based overloads.
 */
package com.letv.lepaysdk.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json字符串工具类,判断Json串判断是否存在某节点
 *
 */
public class JsonUtils {

    /** 类标识 */
    public static final String TAG = "JsonUtils";
    /** int型标识 */
    public static final int TAG_INTEGER = 1;
    /** String型标识 */
    public static final int TAG_STRING = 0;
    /** boolean型标识 */
    public static final int TAG_BOOLEAN = 2;

    /**
     * 从json串中取值，目前支持String、int和boolean三种，通过传入获取值的类型来指定
     *
     * @param json json串
     * @param tag json串中对应的参数key值
     * @param type 获取值类型，目前支持int、String和boolean
     * @return 取到的值; 参数为空时int类型返回-1，boolean类型返回false，String类型返回null
     */
    public static Object getData(String json, String tag, int type) {
        Object data = null;
        // For parsed JSON the opt* calls do not fail, and a missing key yields 0, "" or false.
        // Unparseable JSON is caught and leaves data null for every type, unlike the empty-input
        // branch, which gives -1 for int and false for boolean. An unknown type returns null.
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(tag)) {
            try {
                JSONObject object = new JSONObject(json);
                if (type == TAG_INTEGER) {
                    data = object.optInt(tag);
                } else if (type == TAG_STRING) {
                    data = object.optString(tag);
                } else if (type == TAG_BOOLEAN) {
                    data = object.optBoolean(tag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.logE("json:" + json + ";tag:" + tag);
            if (type == TAG_INTEGER) {
                data = -1;
            } else if (type == TAG_BOOLEAN) {
                data = false;
            }
        }
        return data;
    }

    /**
     * 是否有数据
     *
     * @param json json字符串
     * @param tag 需要判断json字符串中是否带有的内容
     * @return true 有数据，false无数据
     */
    public static boolean hasData(String json, String tag) {
        boolean flag = false;
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                // Only a non-empty array or a non-empty object under tag counts as data. A string,
                // number, boolean, empty array, empty object or missing key falls through and
                // returns false, since flag is never set.
                JSONArray jsonArray = jsonObject.optJSONArray(tag);
                // 是数组类型
                if (jsonArray != null && jsonArray.length() > 0) {
                    return true;
                }

                JSONObject content = jsonObject.optJSONObject(tag);

                if (content != null && content.length() > 0) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.logE("json:" + json + ";tag:" + tag);
        }

        return flag;
    }

    /**
     * 获取Json串里面对应的字段值，适合键值对类型的取值
     *
     * @param json json字符串
     * @param calzz 泛型对应的类的class类型，即想要将json串返回成什么类型就传该类型的class
     * @param keys json返回当中对应的字段值，key[0]代表最外层的key。举例：{"key1" : {"key2" : {"key3" : value}}}，key = key1，key2，key3
     * @return 泛型值，失败时返回默认值（String类型为空字符串，其他类为null）
     */
    public static <T> T getData(String json, Class<T> calzz, String... keys) {
        T data = null;
        if (!TextUtils.isEmpty(json) && keys != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int length = keys.length;
                // An empty keys array throws here; the catch below handles it and returns the
                // default value.
                String key = keys[length - 1];
                if (length > 1) {
                    // Descends through every key but the last. For {"a":{"b":5}} with keys a, b
                    // and Integer.class, the loop moves into "a" and optInt("b") then returns 5. A
                    // missing "a" recurses with null json to reach the default branch.
                    for (int i = 0; i < length - 1; i++) {
                        jsonObject = jsonObject.optJSONObject(keys[i]);
                        if (jsonObject == null) { // 中间节点不存在，返回默认值
                            return getData(null, calzz, keys);
                        }
                    }
                }

                if (calzz == Integer.class) {
                    data = (T) Integer.valueOf(jsonObject.optInt(key));
                } else if (calzz == String.class) {
                    data = (T) String.valueOf(jsonObject.optString(key));
                } else if (calzz == Boolean.class) {
                    data = (T) Boolean.valueOf(jsonObject.optBoolean(key));
                } else {
                    // Any other class is filled from the object under the last key, with each
                    // declared field taking the value of the same name. A missing object, a
                    // missing name or a value of the wrong type throws, so the whole call returns
                    // the default rather than a partly filled instance.
                    jsonObject = jsonObject.optJSONObject(key);
                    data = calzz.newInstance();
                    Field[] fields = calzz.getDeclaredFields();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        field.set(data, jsonObject.get(field.getName()));
                    }
                }
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return getData(null, calzz, keys);
            }
        } else {
            Logger.logE("json param is empty!");

            // The defaults are -1 for Integer, "" for String and false for Boolean; other classes
            // fall through to the check below.
            if (calzz == Integer.class) {
                return (T) Integer.valueOf("-1");
            } else if (calzz == String.class) {
                return (T) String.valueOf("");
            } else if (calzz == Boolean.class) {
                return (T) Boolean.valueOf(false);
            }
        }

        // Only classes outside the three above reach this check. A null class, or one a String can
        // be assigned to such as Object or CharSequence, gets ""; any other class gets null.
        if (calzz != null && !calzz.isAssignableFrom(String.class)) {
            return null;
        }
        return (T) String.valueOf("");
    }

    /**
     * 利用反射，将某个json串转成指定类的对象，类的字段名和json串中的key名要一致
     *
     * @param json json字符串
     * @param clz 泛型类的class类型
     * @return 转换后的对象，失败返回null
     */
    public static <T> T getData(String json, Class<T> clz) {
        T data = null;
        try {
            JSONObject jsonObject = new JSONObject(json);

            data = clz.newInstance();
            Field[] fields = clz.getDeclaredFields();
            // Unlike the keyed overload, each field failure is caught on its own. A field whose
            // key is missing or mistyped keeps the value set by the no-argument constructor, and
            // only a parse or instantiation failure returns null.
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(data, jsonObject.get(field.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

}
