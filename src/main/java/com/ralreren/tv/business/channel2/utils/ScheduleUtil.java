/*
 * Shared binders and click routing for game cards built on EpisodeModel. showStatus maps the match
 * status to a label, text colour and status icon. showGameDate writes the start time into a
 * GameCardTimeText. showMembershipIcon decides whether the paid badge shows, and onGameCardClick
 * opens PlayerActivity with an entry chosen by card type. The methods keep no state and can be
 * called in any order.
 */
package com.ralreren.tv.business.channel2.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.view.GameCardTimeText;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

public class ScheduleUtil {
    public static void showStatus(EpisodeModel model, Resources resources, ScaleTextView match_status, ScaleImageView card_status, int normal, int onLiveColor) {
        // Only statuses 0, 1 and 2 are handled; any other value leaves the text, colour and icon
        // as they were. In case 1 only isLive == 1 gets onLiveColor and the live icon. A started
        // game that is not live reuses the not-started icon.
        switch (model.getStatus()) {
            //未开赛
            case 0:
                match_status.setText(resources.getString(R.string.match_not_start_state));
                match_status.setTextColor(normal);
                card_status.setImageResource(R.drawable.hall_card_game_not_start_status_icon);
                break;
            //已开赛
            case 1:
                if (model.getIsLive() == 1) {
                    //直播中
                    match_status.setText(resources.getString(R.string.match_ing_state));
                    match_status.setTextColor(onLiveColor);
                    card_status.setImageResource(R.drawable.hall_card_game_live_status_icon);
                } else {
                    //未直播
                    match_status.setText(resources.getString(R.string.match_not_live_state));
                    match_status.setTextColor(normal);
                    card_status.setImageResource(R.drawable.hall_card_game_not_start_status_icon);
                }
                break;
            case 2://比赛结束
                match_status.setTextColor(normal);
                match_status.setText(resources.getString(R.string.match_end_state));
                card_status.setImageResource(R.drawable.hall_card_game_finish_status_icon);
                break;
        }
    }
    public static void showGameDate(Context mContext, GameCardTimeText mGameCardTime, int cardType, String startTime) {
        // A null or empty start time leaves whatever text the view already had.
        if (!TextUtils.isEmpty(startTime)) {
            switch (cardType) {
                // Card type 2 puts the "MM.dd" date in front of the time, so each card shows which
                // day it is on. Every other type shows the time alone.
                case 2://大牌赛事卡
                    mGameCardTime.setText(mContext.getResources().getString(R.string.hall_time_format, TimeFormatUtil.getTimeFormat(startTime, "MM.dd") + " " + TimeFormatUtil.getTimeForHHMM(startTime, "yyyyMMddHHmmss")));
                    break;
                default://直播赛事卡/重播赛事卡
                    mGameCardTime.setText(mContext.getResources().getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(startTime, "yyyyMMddHHmmss")));
                    break;
            }
        }
    }

    public static void showMembershipIcon(EpisodeModel model, ScaleImageView membershipIcon) {
        // All five checks must pass. An ended game (status 2) never shows the badge. A not-started
        // or running game shows it only when it has at least one live entry, isLive is 1, it needs
        // payment and the app's pay switch is on.
        if (CollectionUtils.size(model.getLives()) > 0 && model.getIsLive() == 1 && model.ifNeedPay() && SpRalreRenApp.getInstance().isOpenPay() && (model.getStatus() == 1 || model.getStatus() == 0)) {
            membershipIcon.setVisibility(View.VISIBLE);
        } else {
            membershipIcon.setVisibility(View.GONE);
        }
    }

    public static void onGameCardClick(Context mContext, int cardType, EpisodeModel model) {
        // Card types other than 0 to 3 do nothing on click.
        switch (cardType) {
            case 0://直播/回放赛事卡
                // Only this card type reports "pageHall" as its source; the others report
                // "pageChannel".
                PlayerActivity.gotoEpisodePlayerByEpisodeId(mContext, model.getId(), false, "pageHall");
                break;
            case 1://预告赛事卡
                // The model's id is overwritten with eid before launch, so the model still holds
                // eid as its id after this call.
                model.setId(model.getEid());
                PlayerActivity.gotoEpisodePlayerByEpisodeId(mContext, model.getId(), false, "pageChannel");
                break;
            case 2://大牌赛事
                // Uses the round entry point instead of opening by episode id.
                PlayerActivity.gotoEpisodePlayerFromRound(mContext, model.getId(), false, "pageChannel");
                break;
            case 3://单视角vs详情预告赛事卡
                PlayerActivity.gotoEpisodePlayerByEpisodeId(mContext, model.getId(), false, "pageChannel");
                break;
        }
    }
}
