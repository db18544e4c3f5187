/*
 * BaseModel subclass carrying PlayerHomeRelatedData; the public data field and its getter and
 * setter read and write one shared reference.
 */
package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

public class PlayerHomeRelatedModel extends BaseModel {
    public PlayerHomeRelatedData data;

    public PlayerHomeRelatedData getData() {
        return data;
    }

    public void setData(PlayerHomeRelatedData data) {
        this.data = data;
    }
}
