/*
 * Carries one url string with a getter, a setter and a toString; the class neither checks nor
 * parses the url.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class H5BurrowModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "H5BurrowModel{" +
                "url='" + url + '\'' +
                '}';
    }
}
