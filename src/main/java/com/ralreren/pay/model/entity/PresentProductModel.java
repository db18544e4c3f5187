/*
 * Serializable, read-only product listing with a total count, one ProductBean, SKUs keyed by
 * string and a list of PropertiesBean entries; toString concatenates their own toString output
 * into one line.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class PresentProductModel implements Serializable {
    private long totalCount;
    private ProductBean product;
    private Map<String, SkusBean> skus;
    private List<PropertiesBean> properties;

    public long getTotalCount() {
        return totalCount;
    }

    public ProductBean getProduct() {
        return product;
    }

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    public Map<String, SkusBean> getSkus() {
        return skus;
    }

    @Override
    public String toString() {
        String result = "totalCount : " + totalCount + ",";
        if (product != null) {
            result = result + "product : " + product.toString() + ",";
        }
        // Every SKU value must be non-null, since each is dereferenced; entries appear as
        // key:skuText, in the map's iteration order.
        if (skus != null && skus.entrySet() != null) {
            for (Map.Entry<String, SkusBean> entry : skus.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue().toString() + ",";
            }
        }
        if (properties != null && properties.size() > 0) {
            for (int i = 0; i < properties.size(); i++) {
                // Properties are appended with no separator of their own; each PropertiesBean text
                // already ends in a comma.
                result = result + properties.get(i).toString();
            }
        }
        return result;
    }

}
