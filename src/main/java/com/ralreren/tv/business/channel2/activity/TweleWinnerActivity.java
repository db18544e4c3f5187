/*
 * Launch helpers that start this class through the inherited ChannelDetailActivity intent methods,
 * either from an id, image URL and shortcut flag or from a ChannelModel.
 */
package com.ralreren.tv.business.channel2.activity;

import android.content.Context;

import com.ralreren.tv.business.channel.model.ChannelModel;

public class TweleWinnerActivity extends ChannelDetailActivity {

    public static void intent(Context context, long id,String imgUrl, boolean isShortcut) {
        intent(context, TweleWinnerActivity.class, id,imgUrl, isShortcut);
    }


    public static void intent(Context context, ChannelModel channelModel, boolean isShotcut) {
        intent(context, TweleWinnerActivity.class, channelModel, isShotcut);
    }
}
