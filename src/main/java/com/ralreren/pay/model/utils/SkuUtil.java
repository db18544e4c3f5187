/*
 * Works on SKU dictionaries whose keys are attribute values joined by "_", such as "red_L".
 * filterSkus collects the distinct attribute values of every key that contains all the requested
 * attributes, or of all keys when no filter is given. findSku joins an ordered set of chosen
 * attributes into such a key and looks up its entry.
 */
package com.ralreren.pay.model.utils;

import com.ralreren.common.log.TvLogger;
import com.ralreren.pay.model.entity.SkusBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
* 此工具类为SKU需要用到的工具方法
*/
public class SkuUtil {

    private static TvLogger LOG = new TvLogger("SkuUtil");

    public static List<String> filterSkus(List<String> filterAttrs, Map<String, SkusBean> skusMap) {
        List<String> filterArr = new ArrayList<>();

        if (skusMap == null || skusMap.size() <= 0) {
            LOG.info("字典size为0");
            // An empty or null dictionary gives null, not an empty list.
            return null;
        }

        for (Map.Entry<String, SkusBean> entry : skusMap.entrySet()) {
            String key = entry.getKey();

            // One null or empty key stops the whole scan and returns null, discarding values
            // already collected.
            if (key == null || "".equals(key)) {
                LOG.info("字典中的key为空 : ");
                return null;
            }

            LOG.info("字典中的key为 : " + key);
            String[] keyArr = key.split("_");

            if (keyArr == null) {
                LOG.info("字典中的key分割_时候出现错误 : ");
                continue;
            }
            if (filterAttrs == null || filterAttrs.size() <= 0) {

                LOG.info("过滤的条件空返回所有的字典子属性sku");
                for (int i = 0; i < keyArr.length; i++) {
                    if (!filterArr.contains(keyArr[i])) {
                        filterArr.add(keyArr[i]);
                        LOG.info("过滤后添加的sku是 : " + keyArr[i]);
                    }
                }
            } else {
                /** 过滤的条件 */
                int num = 0;
                // Counts how many filter values appear among the key's parts. The break stops a
                // value that repeats in the key from being counted twice.
                for (int i = 0; i < filterAttrs.size(); i++) {
                    for (int j = 0; j < keyArr.length; j++) {
                        if (filterAttrs.get(i).equals(keyArr[j])) {
                            num++;
                            break;
                        }
                    }
                }

                // Only keys that contain every filter value add their parts. For example, with
                // keys "red_L", "red_M" and "blue_L" and filter ["red"], the result is red, L, M,
                // in the map's iteration order.
                if (num == filterAttrs.size()) {
                    for (int i = 0; i < keyArr.length; i++) {
                        if (!filterArr.contains(keyArr[i])) {
                            filterArr.add(keyArr[i]);
                            LOG.info("过滤后添加的sku是_ : " + keyArr[i]);
                        }
                    }
                }
            }
        }
        return filterArr;
    }

    /** 找到符合类型的sku信息的对象 */
    public static SkusBean findSku(Map<Integer, String> keys, Map<String, SkusBean> skusMap) {
        if (keys == null || keys.size() <= 0) {
            LOG.info("isContains : sku 为空");
            return null;
        }

        if (skusMap == null || skusMap.size() <= 0) {
            LOG.info("isContains : 字典 为空");
            return null;
        }

        String key = "";
        // Keys are read by index 0 to size-1, so the map must hold exactly those indexes. A
        // missing index adds the text "null" to the key. For example, {0:"red", 1:"L"} gives
        // "red_L".
        for (int i = 0; i < keys.size(); i++) {
            if (i == keys.size() - 1) {
                key += keys.get(i);
            } else {
                key += keys.get(i) + "_";
            }
        }
        boolean isContains = skusMap.containsKey(key);
        LOG.info("key : " + key + "  isContains : " + isContains);
        if (isContains)
            return skusMap.get(key);
        return null;
    }
}
