/*
 * Binds one EpisodeModel to a match card that has two alternative layouts: one with two teams, a
 * score and two logos, and one with a single logo and name. The HolderType, fixed at construction,
 * picks the caption text, the start-time format, the caption width and which player entry point a
 * click opens. setData must run before focusIn or focusOut, because those methods pick which text
 * views to recolor from the visibility that setData gave vsLayout. A click launches the player
 * first and then reports the holder's position.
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
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

public class MemberLiveViewHolder extends RalreRenViewHolder {

    public static final String TAG = "HallViewHolder";

    private static final String mBgColor = "#883f3e3e";// 默认背景颜色

    private ImageView ivVsHomeLogo;// Hall主图 Vs主队标志
    private ImageView ivVsAwayLogo;// Hall主图 Vs客队标志
    private ImageView ivNotVsLogo;// Hall主图 非Vs中logo
    private TextView cnameTv;// Vs名称/非Vs名称 按钮底部小字

    private TextView matchStateTv;// 比赛状态
    private ImageView ivStartTimeIcon;

    private RelativeLayout vsLayout;
    private TextView vsHomeTv;// 主队名称
    private TextView vsAwayTv;// 客队名称
    private TextView vsScoreTv;// 比分
    private TextView vsGameMomentTv;// 比赛时刻

    private LinearLayout notVsLayout;
    private TextView notVsNameTv;//非Vs名称
    private TextView tvStartTime;//开始时间
    private TextView tvNotVsGameSate;//非Vs比赛状态
    private ImageView ivVsMatchNeedPay;//Vs赛事按钮是否需要付费
    private ImageView ivNotVsMatchNeedPay;//非Vs赛事按钮是否需要付费
    /**
     * Text colors and clock drawables swapped by focusIn and focusOut. They are resolved once in
     * initViewHolder, so focus changes do no resource lookups.
     */
    private int focusOutTextColor;
    private int focusInTextColor;
    private Drawable focusOutCardBg;
    private Drawable focusInCardBg;
    private Drawable focusInClock;
    private Drawable focusOutClock;

    /**
     * Decides the caption content, the start-time text, the caption width and which PlayerActivity
     * entry point handleWallAction uses.
     */
    public enum HolderType {
        HALL_TYPE,
        USER_CENTER_TYPE,
        SCHEDULE_TYPE,
        SCHEDULE_DATE_TYPE
    };

    /**
     * Defaults to HALL_TYPE. Both constructors assign it again before initViewHolder runs.
     */
    private HolderType type = HolderType.HALL_TYPE;
    /**
     * Equivalent to passing HolderType.HALL_TYPE to the two-argument constructor.
     */
    public MemberLiveViewHolder(View itemView) {
        super(itemView);
        type = HolderType.HALL_TYPE;
        initViewHolder(itemView);
    }

    /**
     * The type given here stays fixed for the life of the holder. Nothing else in the class
     * reassigns it.
     */
    public MemberLiveViewHolder(View itemView, HolderType path) {
        super(itemView);
        type = path;
        initViewHolder(itemView);
    }

    /**
     * Resolves the focus colors and drawables and looks up every child view. The casts assume the
     * item layout holds views of these exact types under these ids.
     */
    private void initViewHolder(View itemView) {
        focusOutTextColor= itemView.getContext().getResources().getColor(R.color.white_50);
        focusInTextColor = itemView.getContext().getResources().getColor(R.color.white);
        focusOutCardBg=itemView.getContext().getResources().getDrawable(R.drawable.ralreren_member_game_item_unfocus_shape);
        focusInCardBg=itemView.getContext().getResources().getDrawable(R.drawable.ralreren_member_game_item_focus_shape);
        focusInClock=itemView.getContext().getResources().getDrawable(R.drawable.ralreren_start_time_icon_focus);
        focusOutClock=itemView.getContext().getResources().getDrawable(R.drawable.ralreren_hall_start_time_icon);

        ivVsHomeLogo = (ImageView) itemView.findViewById(R.id.card_calendar_vs_home_logo);
        ivVsAwayLogo = (ImageView) itemView.findViewById(R.id.card_calendar_vs_away_logo);
        ivNotVsLogo = (ImageView) itemView.findViewById(R.id.not_vs_logo);
        cnameTv = (TextView) itemView.findViewById(R.id.card_calendar_cname);

        matchStateTv = (TextView) itemView.findViewById(R.id.card_calendar_match_state);
        ivStartTimeIcon = (ImageView) itemView.findViewById(R.id.iv_start_time_icon);
        // The clock icon starts hidden. Later only its background is swapped, in focusIn and
        // focusOut.
        ivStartTimeIcon.setVisibility(View.INVISIBLE);

        vsLayout = (RelativeLayout) itemView.findViewById(R.id.card_calendar_vs_layout);
        vsHomeTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_home);
        vsAwayTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_away);
        vsScoreTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_score);
        vsGameMomentTv = (TextView) itemView.findViewById(R.id.card_game_moment);

        notVsLayout = (LinearLayout) itemView.findViewById(R.id.card_calendar_not_vs_layout);
        notVsNameTv = (TextView) itemView.findViewById(R.id.not_vs_name);
        tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        tvNotVsGameSate= (TextView) itemView.findViewById(R.id.not_vs_match_state);

        ivVsMatchNeedPay = (ImageView)itemView.findViewById(R.id.vs_match_need_pay_icon);
        ivNotVsMatchNeedPay = (ImageView)itemView.findViewById(R.id.not_vs_match_need_pay_icon);
    }
    private EpisodeModel model;
    /**
     * A null model is ignored, so the card keeps whatever it showed before. The order is: click
     * listener, pay icon, status label, caption and start time, then the layout switch.
     */
    public void setData(final EpisodeModel model) {
        if(model != null) {
            this.model = model;
            // A new listener is set on every bind and captures this call's model, so a click
            // always acts on the most recently bound item.
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleWallAction(v,model);
                }
            });
            showNeedPay(model);
            // Forced visible for every item, but its text is only changed for items where isVs()
            // is true.
            matchStateTv.setVisibility(View.VISIBLE);

            // 状态0未开始，1进行中 2已结束
            switch (model.getStatus()) {
                case 0:
                    if (model.isVs()) {
                        matchStateTv.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                        matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                    } else {
                        tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                        tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                    }
                    // The moment text is cleared for statuses 0 and 2. Status 1 leaves
                    // vsGameMomentTv untouched.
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
            // Clears any selected state left by an earlier focusIn, so the rebound caption starts
            // unselected until focus arrives.
            cnameTv.setSelected(false);
            // In hall mode the caption is the trimmed show name, or empty when that is null. The
            // start time goes through getTimeForHHMM with the hall_other_start_time_format string.
            if (type == HolderType.HALL_TYPE) {
                cnameTv.setText(model.getShowName() != null ? model.getShowName().trim() : "");
                // An empty or null start time skips the update, so tvStartTime keeps its previous
                // text.
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    tvStartTime.setText(TimeFormatUtil.getTimeForHHMM(model.getStartTime(),
                            mContext.getString(R.string.hall_other_start_time_format)));
                }
            } else {
                // The caption joins the trimmed cname and the round with a space. For example,
                // cname " League " and round "3" give "League 3". A null cname with round "3"
                // gives " 3", and a null round gives just the trimmed cname.
                String roundText = "";
                if (null != model.getCname()) {
                    roundText += model.getCname().trim();
                }
                if (null != model.getRound()) {
                    roundText += " " + model.getRound();
                }
                cnameTv.setText(roundText);
                // The text is a date part formatted with hall_start_time_format, then a space,
                // then hall_time_format filled with the result of getTimeForHHMM called with the
                // fixed pattern "yyyyMMddHHmmss".
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    tvStartTime.setText(
                            TimeFormatUtil.getTimeFormat(model.getStartTime(), mContext.getString(R.string.hall_start_time_format))
                                    + " " +
                                    mContext.getString(R.string.hall_time_format,
                                            TimeFormatUtil.getTimeForHHMM(model.getStartTime(),
                                                    "yyyyMMddHHmmss")));
                }
                // Overrides the caption width with the 155dp dimension scaled by DesignScaler. The
                // cast requires cnameTv's parent to be a RelativeLayout, otherwise it throws
                // ClassCastException. The hall path never touches this width.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cnameTv.getLayoutParams();
                layoutParams.width = DesignScaler.getInstance().scaleWidth(
                        mContext.getResources().getDimensionPixelSize(R.dimen.dimen_155dp));
                cnameTv.setLayoutParams(layoutParams);
            }

            // A value of 0 shows the single-logo layout and 1 shows the two-team layout. Any other
            // value leaves both layouts with their previous visibility.
            switch (model.getVs()) {
                case 0:
                    notVsLayout.setVisibility(View.VISIBLE);
                    // The team default logo is passed as the placeholder for the load.
                    ImageUtil.loadImage(mContext, model.getLogo(), ivNotVsLogo,
                            R.drawable.ralreren_team_default_logo);
                    vsLayout.setVisibility(View.GONE);
                    notVsNameTv.setText(model.getName() != null ? model.getName().trim() : "");
                    break;
                case 1:
                    vsLayout.setVisibility(View.VISIBLE);
                    notVsLayout.setVisibility(View.GONE);
                    vsHomeTv.setText(model.getHomeCompitor());
                    vsAwayTv.setText(model.getAwayCompitor());
                    // The score string is parsed as HTML, so any markup in it is rendered rather
                    // than shown as text.
                    vsScoreTv.setText(Html.fromHtml(model.getVSScoreInfo()));
                    ImageUtil.loadImage(mContext, model.getHomeTeamLoggo(), ivVsHomeLogo,
                            R.drawable.ralreren_team_default_logo);
                    ImageUtil.loadImage(mContext, model.getWayTeamLoggo(), ivVsAwayLogo,
                            R.drawable.ralreren_team_default_logo);
                    break;
            }
        }
    }
    /**
     * The pay icon for the current layout shows only when all five conditions hold: at least one
     * live entry, getIsLive() == 1, ifNeedPay(), the app-wide pay switch is on, and status is 0 or
     * 1. For example, a finished match with status 2 hides both icons. Hidden icons use INVISIBLE,
     * so they keep their layout space.
     */
    private void showNeedPay(EpisodeModel model){
        if(CollectionUtils.size(model.getLives()) > 0 && model.getIsLive() == 1 && model.ifNeedPay() &&
                SpRalreRenApp.getInstance().isOpenPay() && (model.getStatus() == 1 || model.getStatus() == 0)){
            if(model.isVs()){
                ivVsMatchNeedPay.setVisibility(View.VISIBLE);
            }else {
                ivNotVsMatchNeedPay.setVisibility(View.VISIBLE);
            }
        }else {
            ivVsMatchNeedPay.setVisibility(View.INVISIBLE);
            ivNotVsMatchNeedPay.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void focusIn() {
        cnameTv.setSelected(true);
        // This branch depends on the visibility set by setData. Before any bind, it follows
        // whatever visibility the layout XML gives vsLayout.
        if(vsLayout.getVisibility()==View.VISIBLE){
            vsHomeTv.setTextColor(focusInTextColor);
            vsAwayTv.setTextColor(focusInTextColor);
            vsScoreTv.setTextColor(focusInTextColor);
        }else{
            notVsNameTv.setTextColor(focusInTextColor);
        }
        tvStartTime.setTextColor(focusInTextColor);

        ivStartTimeIcon.setBackgroundDrawable(focusInClock);
        cnameTv.setTextColor(focusInTextColor);
    }

    @Override
    public void focusOut() {
        cnameTv.setSelected(false);
        if(vsLayout.getVisibility()==View.VISIBLE){
            vsHomeTv.setTextColor(focusOutTextColor);
            vsAwayTv.setTextColor(focusOutTextColor);
            vsScoreTv.setTextColor(focusOutTextColor);
        }else{
            notVsNameTv.setTextColor(focusOutTextColor);
        }
        tvStartTime.setTextColor(focusOutTextColor);

        ivStartTimeIcon.setBackgroundDrawable(focusOutClock);

        cnameTv.setTextColor(focusOutTextColor);
    }

    /**
     * Opens the player that matches the holder type, then reports the position. A null model
     * returns before either step.
     */
    private void handleWallAction(View v,EpisodeModel model) {
        if (model == null)
             return;
        switch (type) {
            case HALL_TYPE:
                PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), model.getId(), false, "pageMember");
                break;
            case USER_CENTER_TYPE:
                // Overwrites the model's id with its eid, so the call below and any later reader
                // of this model see the eid.
                model.setId(model.getEid());
                PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), model.getId(), false, "pageMember");
                break;
            case SCHEDULE_TYPE:
                // The schedule list is the only type that opens the player through the round-based
                // entry point.
                PlayerActivity.gotoEpisodePlayerFromRound(v.getContext(), model.getId(), false, "pageMember");
                break;
            case SCHEDULE_DATE_TYPE:
                PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), model.getId(), false, "pageMember");
                break;
        }
        ReportEvent.reportHomeEvent(getPosition());
    }

}
