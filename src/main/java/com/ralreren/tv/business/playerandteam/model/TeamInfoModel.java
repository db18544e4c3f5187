/*
 * BaseModel subclass carrying a single TeamInfoBean in its public data field.
 */
package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

public class TeamInfoModel extends BaseModel {

    public TeamInfoBean data;


}
