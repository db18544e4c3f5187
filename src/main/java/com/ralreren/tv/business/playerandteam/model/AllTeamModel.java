/*
 * BaseModel subclass that exposes its AllTeamData through the public data field.
 */
package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

public class AllTeamModel extends BaseModel {
    public AllTeamData data;
}
