/*
 * BaseModel subclass whose public data field holds a list of TeamLineupData entries.
 */
package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

import java.util.List;

public class TeamLineupModel extends BaseModel {
    public List<TeamLineupData> data;
}
