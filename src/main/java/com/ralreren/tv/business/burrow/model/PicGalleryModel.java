/*
 * Carries one long id, 0 until set, with a getter, a setter and a toString that prints it.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class PicGalleryModel implements Serializable {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "PicGalleryModel{" +
                "id=" + id +
                '}';
    }
}
