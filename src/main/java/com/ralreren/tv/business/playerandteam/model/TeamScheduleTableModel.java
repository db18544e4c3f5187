package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

public class TeamScheduleTableModel extends BaseModel {

    /**
     * Reuses PlayerHomeRelatedData as its payload type, so a change to that class also affects
     * this model.
     */
    public PlayerHomeRelatedData data;
}
