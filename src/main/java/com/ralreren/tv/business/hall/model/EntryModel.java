/*
 * Serializable holder for a string id and a createAt time string, plus two boolean flags that
 * change only through their own setters.
 */
package com.ralreren.tv.business.hall.model;

import java.io.Serializable;

public class EntryModel implements Serializable{
    private String id; // id
    private String createAt;// 创建/更新时间
    /**
     * Setting id or createAt never changes these flags, so callers must set them separately.
     */
    private boolean setCreateAt;
    private boolean setId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setSetCreateAt(boolean setCreateAt) {
        this.setCreateAt = setCreateAt;
    }

    public void setSetId(boolean setId) {
        this.setId = setId;
    }

    public String getId() {
        return id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public boolean isSetCreateAt() {
        return setCreateAt;
    }

    public boolean isSetId() {
        return setId;
    }
}
