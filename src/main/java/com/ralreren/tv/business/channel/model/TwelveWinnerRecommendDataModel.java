package com.ralreren.tv.business.channel.model;

import com.ralreren.common.base.BaseModel;

/**
 * Wraps the recommend model in the common BaseModel response envelope under data.
 */
public class TwelveWinnerRecommendDataModel extends BaseModel {
    public TwelveWinnerRecommendModel data;
}
