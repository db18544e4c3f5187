/*
 * BaseModel subclass whose public data field holds a list of RecentMatchBean entries.
 */
package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

import java.util.List;

public class RecentMatchModel extends BaseModel {
    public  List<RecentMatchBean> data;

}
