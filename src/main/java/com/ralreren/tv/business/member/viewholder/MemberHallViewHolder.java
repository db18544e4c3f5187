/*
 * Binds one match card and turns a click on it into playback. setData stores the EpisodeModel and
 * uses the model's vs value to choose between a head-to-head layout and a single-entry layout. It
 * then fills status, name, start time and logos, and toggles a pay icon. The HolderType, fixed at
 * construction, decides how name and time are worded and which PlayerActivity entry a click uses.
 * focusIn and focusOut recolor the texts of whichever layout setData made visible, using colors
 * and clock drawables loaded once in initViewHolder.
 */
package com.ralreren.tv.business.member.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

public class MemberHallViewHolder extends RalreRenViewHolder {
    public static final String TAG = "HallViewHolder";
    private ImageView ivVsHomeLogo;
    private ImageView ivVsAwayLogo;
    private ImageView ivNotVsLogo;
    private TextView cnameTv;
    private TextView matchStateTv;
    private RelativeLayout vsLayout;
    private TextView vsHomeTv;
    private TextView vsAwayTv;
    private TextView vsScoreTv;
    private LinearLayout notVsLayout;
    private TextView notVsNameTv;
    private TextView tvStartTime;
    private TextView tvNotVsGameSate;
    private TextView vsGameMomentTv;

    private Drawable focusInCardBg;
    private Drawable focusOutCardBg;

    /**
     * Last model passed to setData; the click listener captures its own reference to the model it
     * was created with.
     */
    private EpisodeModel model;
    /**
     * Defaults to HALL_TYPE; the two-argument constructor replaces it with the caller's type.
     */
    private HolderType type = HolderType.HALL_TYPE;
    private ImageView ivVsMatchNeedPay;
    private ImageView ivNotVsMatchNeedPay;
    private ImageView ivStartTimeIcon;
    private Drawable focusInClock;
    private Drawable focusOutClock;
    /**
     * white_50 and white, resolved once so focus changes need no resource lookup.
     */
    private int focusOutTextColor;
    private int focusInTextColor;
    private static final String mBgColor = "#883f3e3e";

    public MemberHallViewHolder(View baseView) {
        super(baseView);
        type = HolderType.HALL_TYPE;
        initViewHolder(baseView);
    }


    public MemberHallViewHolder(View baseView, HolderType type) {
        super(baseView);
        this.type = type;
        initViewHolder(baseView);
    }

    private void initViewHolder(View baseView) {
        focusOutTextColor = baseView.getContext().getResources().getColor(R.color.white_50);
        focusInTextColor = baseView.getContext().getResources().getColor(R.color.white);
        focusOutCardBg = baseView.getContext().getResources().getDrawable(R.drawable.ralreren_member_game_item_unfocus_shape);
        focusInCardBg = baseView.getContext().getResources().getDrawable(R.drawable.ralreren_member_game_item_focus_shape);
        focusInClock = baseView.getContext().getResources().getDrawable(R.drawable.ralreren_start_time_icon_focus);
        focusOutClock = baseView.getContext().getResources().getDrawable(R.drawable.ralreren_hall_start_time_icon);

        ivVsHomeLogo = (ImageView) baseView.findViewById(R.id.card_calendar_vs_home_logo);
        ivVsAwayLogo = (ImageView) baseView.findViewById(R.id.card_calendar_vs_away_logo);
        ivNotVsLogo = (ImageView) baseView.findViewById(R.id.not_vs_logo);

        cnameTv = (TextView) baseView.findViewById(R.id.card_calendar_cname);
        matchStateTv = (TextView) baseView.findViewById(R.id.card_calendar_match_state);
        ivStartTimeIcon = (ImageView) baseView.findViewById(R.id.iv_start_time_icon);
        // The clock icon starts hidden, and focus changes only swap its background without making
        // it visible.
        ivStartTimeIcon.setVisibility(View.INVISIBLE);

        vsLayout = (RelativeLayout) baseView.findViewById(R.id.card_calendar_vs_layout);
        vsHomeTv = (TextView) baseView.findViewById(R.id.card_calendar_vs_home);
        vsAwayTv = (TextView) baseView.findViewById(R.id.card_calendar_vs_away);
        vsScoreTv = (TextView) baseView.findViewById(R.id.card_calendar_vs_score);
        vsGameMomentTv = (TextView) baseView.findViewById(R.id.card_game_moment);

        notVsLayout = (LinearLayout) baseView.findViewById(R.id.card_calendar_not_vs_layout);
        notVsNameTv = (TextView) baseView.findViewById(R.id.not_vs_name);
        tvStartTime = (TextView) baseView.findViewById(R.id.tv_start_time);
        tvNotVsGameSate = (TextView) baseView.findViewById(R.id.not_vs_match_state);
        ivVsMatchNeedPay = (ImageView) baseView.findViewById(R.id.vs_match_need_pay_icon);
        ivNotVsMatchNeedPay = (ImageView) baseView.findViewById(R.id.not_vs_match_need_pay_icon);

    }

    public void setData(final EpisodeModel model) {
        if (model != null) {
            this.model = model;
            // Each call replaces the click listener on the card, so a reused holder navigates with
            // the newest model.
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleWallAction(v, model);
                }
            });
            showNeedPay(model);
            matchStateTv.setVisibility(View.VISIBLE);

            //根据比赛状态 显示比赛状态
            switch (model.getStatus()) {
                // Status 0 and 2 clear the game-moment text, while status 1 leaves it as it was.
                // Any other status changes no state text, although matchStateTv has just been made
                // visible with its old text. Head-to-head cards write to matchStateTv,
                // single-entry cards to tvNotVsGameSate.
                case 0:
                    if (model.isVs()) {
                        matchStateTv.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                        matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                    } else {
                        tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                        tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                    }
                    vsGameMomentTv.setText("");
                    break;
                case 1:
                    if (model.isVs()) {
                        matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_in_state_color));
                        matchStateTv.setText(mBaseView.getContext().getString(R.string.match_ing_state));
                    } else {
                        tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_in_state_color));
                        tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_ing_state));
                    }
                    break;
                case 2:
                    vsGameMomentTv.setText("");
                    if (model.isVs()) {
                        matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_end_state_color));
                        matchStateTv.setText(mBaseView.getContext().getString(R.string.match_end_state));
                    } else {
                        tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_end_state_color));
                        tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_end_state));
                    }
                    break;
                default:
                    break;
            }
            String name = "";
            // Deselected on every bind; focusIn selects it again.
            cnameTv.setSelected(false);
            // Hall cards show the trimmed show name and only the HH:mm part of the start time.
            // Other types build the name from cname and round, and show a formatted date followed
            // by the time.
            if (type == HolderType.HALL_TYPE) {
                cnameTv.setText(model.getShowName() != null ? model.getShowName().trim() : "");
                // An empty start time leaves the previous text in tvStartTime, which can carry
                // over when the holder is reused.
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    tvStartTime.setText(TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss"));
                }
            } else {
                if (model.getCname() != null) {
                    // Example: cname " Cup " with round "R1" gives "Cup R1"; a null cname with
                    // round "R1" gives " R1"; both null give an empty name.
                    name += model.getCname().trim();
                }
                if (model.getRound() != null) {
                    name += " " + model.getRound();
                }
                cnameTv.setText(name);
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    // The start time string is read with the pattern yyyyMMddHHmmss. The date part
                    // uses the hall_start_time_format string, and the time is wrapped by the
                    // hall_time_format string.
                    tvStartTime.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(), mContext.getString(R.string.hall_start_time_format))
                            + " " + mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
                }
                // Non-hall cards fix the name width to the 155dp dimension scaled by DesignScaler.
                // The params are set back on the view so the new width takes effect.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.cnameTv.getLayoutParams();
                params.width = DesignScaler.getInstance().scaleWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_155dp));
                this.cnameTv.setLayoutParams(params);
            }

            // A vs value of 0 shows the single-entry layout with one logo and name. A value of 1
            // shows the head-to-head layout with both teams, score and two logos. Any other value
            // leaves both layouts as they were.
            switch (model.getVs()) {
                case 0:
                    notVsLayout.setVisibility(View.VISIBLE);
                    // The single logo is requested at match_logo_width for both sides, with
                    // ralreren_team_default_logo passed as the default image.
                    ImageUtil.loadImageSized11(mContext, model.getLogo(), ivNotVsLogo, R.drawable.ralreren_team_default_logo,
                            RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                            RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width));
                    vsLayout.setVisibility(View.GONE);
                    notVsNameTv.setText(model.getName() != null ? model.getName().trim() : "");
                    break;
                case 1:
                    vsLayout.setVisibility(View.VISIBLE);
                    notVsLayout.setVisibility(View.GONE);

                    vsHomeTv.setText(model.getHomeCompitor());
                    vsAwayTv.setText(model.getAwayCompitor());
                    // The score info is parsed as HTML, so any markup in it is rendered instead of
                    // shown as text.
                    vsScoreTv.setText(Html.fromHtml(model.getVSScoreInfo()));
                    ImageUtil.loadImageSized11(mContext, model.getHomeTeamLoggo(), ivVsHomeLogo, R.drawable.ralreren_team_default_logo,
                            RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                            RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_height));
                    ImageUtil.loadImageSized11(mContext, model.getWayTeamLoggo(), ivVsAwayLogo, R.drawable.ralreren_team_default_logo,
                            RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                            RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_height));
                    break;
            }
        }
    }

    /**
     * 显示“付费”ICON
     *
     * @param model
     */
    private void showNeedPay(EpisodeModel model) {
        // The icon shows only when all of these hold: the episode has at least one live entry,
        // isLive is 1, the episode needs pay, the app's pay switch is on, and status is 0 or 1.
        // Then only the icon for the current layout is made visible. Every other case hides both
        // icons with INVISIBLE, which keeps their layout space.
        if (CollectionUtils.size(model.getLives()) > 0 && model.getIsLive() == 1) {
            if (model.ifNeedPay() && SpRalreRenApp.getInstance().isOpenPay()) {
                if (model.getStatus() == 1 || model.getStatus() == 0) {
                    if (model.isVs()) {
                        ivVsMatchNeedPay.setVisibility(View.VISIBLE);
                    } else {
                        ivNotVsMatchNeedPay.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
        ivVsMatchNeedPay.setVisibility(View.INVISIBLE);
        ivNotVsMatchNeedPay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void focusIn() {
        cnameTv.setSelected(true);
        // Chooses which texts to recolor from vsLayout's visibility, which setData set from the
        // model's vs value; focusOut mirrors this with the dimmer color.
        if (vsLayout.getVisibility() == View.VISIBLE) {
            vsHomeTv.setTextColor(focusInTextColor);
            vsAwayTv.setTextColor(focusInTextColor);
            vsScoreTv.setTextColor(focusInTextColor);
        } else {
            notVsNameTv.setTextColor(focusInTextColor);
        }
        tvStartTime.setTextColor(focusInTextColor);
        ivStartTimeIcon.setBackgroundDrawable(focusInClock);

        cnameTv.setTextColor(focusInTextColor);
    }


    @Override
    public void focusOut() {
        cnameTv.setSelected(false);
        if (vsLayout.getVisibility() == View.VISIBLE) {
            vsHomeTv.setTextColor(focusOutTextColor);
            vsAwayTv.setTextColor(focusOutTextColor);
            vsScoreTv.setTextColor(focusOutTextColor);
        } else {
            notVsNameTv.setTextColor(focusOutTextColor);
        }
        tvStartTime.setTextColor(focusOutTextColor);
        ivStartTimeIcon.setBackgroundDrawable(focusOutClock);
        cnameTv.setTextColor(focusOutTextColor);
    }

    public static enum HolderType {
        HALL_TYPE,//首页
        USER_CENTER_TYPE,//用户中心
        SCHEDULE_TYPE,//赛程
        SCHEDULE_DATE_TYPE//赛程日期
    }

    /**
     * 按卡片类型跳转到播放页，并上报点击位置
     */
    private void handleWallAction(View view, EpisodeModel model) {
        // USER_CENTER_TYPE copies eid into the model's id before navigating, so the model keeps
        // that id afterwards. SCHEDULE_TYPE opens the player through the round entry point, and
        // the other types use the episode-id entry. All types pass false and "pageMember" alike.
        if (model != null) {
            switch (type) {
                case HALL_TYPE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), model.getId(), false, "pageMember");
                    break;
                case USER_CENTER_TYPE:
                    model.setId(model.getEid());
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), model.getId(), false, "pageMember");
                    break;
                case SCHEDULE_TYPE:
                    PlayerActivity.gotoEpisodePlayerFromRound(view.getContext(), model.getId(), false, "pageMember");
                    break;
                case SCHEDULE_DATE_TYPE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), model.getId(), false, "pageMember");
                    break;
            }
            // Sent after navigation is started, with the holder's position from getPosition() at
            // click time.
            ReportEvent.reportMemberLiveItemEvent(getPosition());
        }

    }

}
