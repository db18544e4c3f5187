/*
 * Serializable product property: a name and a list of maps of string values, with a toString that
 * flattens every key/value pair into one comma-separated line.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class PropertiesBean implements Serializable{
        private String propertyName = "";
        private List<Map<String, String>> propertyValue;

    public String getPropertyName() {
        return propertyName;
    }

    public List<Map<String, String>> getPropertyValue() {
        return propertyValue;
    }
    @Override
    public String toString() {
        String result = "propertyName : " + propertyName + ",";
         // Null or empty maps are skipped; for example name "color" and values [{"id":"1"}] give
         // "propertyName : color,id : 1,".
         if (propertyValue != null && propertyValue.size() > 0) {
            for (int i = 0; i < propertyValue.size(); i++) {
                Map<String, String> map = propertyValue.get(i);
                if (map != null && map.size() > 0) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        result = result + entry.getKey() + " : " + entry.getValue() + ",";
                    }
                }
            }
        }
        return result;
    }
}
