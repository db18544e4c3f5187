/*
 * Binds one match (an EpisodeModel) to a recycled list card that shows the competition name, start
 * time, the two teams with logos and score, match state and a paid-match badge. The layout of the
 * name and time text depends on the HolderType given at construction. initViewHolder runs once
 * from either constructor to cache views and focus colours. setData is called per bind and also
 * installs the click handler, which routes to a different player entry point by type. focusIn and
 * focusOut restyle the same cached views when the card gains or loses focus.
 */
package com.ralreren.tv.business.hall.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

@Deprecated
public class HallVsViewHolder extends RalreRenViewHolder {
    public static final String TAG = "HallViewHolder";

    /**
     * Chosen once per holder. It decides both how setData formats the name and time and which
     * player launch path handleWallAction takes.
     */
    public enum HolderType {
        HALL_TYPE,
        USER_CENTER_TYPE,
        SCHEDULE_TYPE,
        SCHEDULE_DATE_TYPE
    }

    /**
     * Defaults to HALL_TYPE, and the one-argument constructor sets that value again explicitly.
     */
    private HolderType  type = HolderType.HALL_TYPE;
    private TextView cnameTv;
    private ImageView ivStartTimeIcon;
    private TextView tvStartTime;//比赛开始时间
    private ImageView ivVsHomeLogo;
    private ImageView ivVsAwayLogo;
    private TextView matchStateTv;
    private RelativeLayout  vsLayout;
    private TextView vsHomeTv;
    private TextView  vsAwayTv;
    private TextView  vsScoreTv;
    private ImageView ivVsMatchNeedPay;//付费比赛标志

    private static final String mBgColor = "#883f3e3e";
    /**
     * Focus colours and clock drawables are resolved once here, so focusIn and focusOut only swap
     * cached values and never touch resources.
     */
    private int focusOutTextColor;
    private int focusInTextColor;
    private Drawable focusInClock;
    private Drawable focusOutClock;

    public HallVsViewHolder(View itemView) {
        super(itemView);
        type = HolderType.HALL_TYPE;
        initViewHolder(itemView);
    }

    public HallVsViewHolder(View itemView, HolderType type) {
        super(itemView);
        this.type = type;
        initViewHolder(itemView);
    }

    /**
     * Must run before setData or any focus callback, because all of them dereference the views
     * found here.
     */
    private void initViewHolder(View itemView) {
        focusOutTextColor = itemView.getContext().getResources().getColor(R.color.white_50);
        focusInTextColor = itemView.getContext().getResources().getColor(R.color.white);
        focusInClock = itemView.getContext().getResources().getDrawable(R.drawable.ralreren_start_time_icon_focus);
        focusOutClock = itemView.getContext().getResources().getDrawable(R.drawable.ralreren_hall_start_time_icon);
        cnameTv = (TextView) itemView.findViewById(R.id.card_calendar_cname);
        ivStartTimeIcon = (ImageView) itemView.findViewById(R.id.iv_start_time_icon);
        // The clock icon starts INVISIBLE, so it keeps its layout space. The hall and user-center
        // branches of setData later make it GONE, while the schedule branch leaves it in this
        // initial state.
        ivStartTimeIcon.setVisibility(View.INVISIBLE);
        tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        ivVsHomeLogo = (ImageView) itemView.findViewById(R.id.card_calendar_vs_home_logo);
        ivVsAwayLogo = (ImageView) itemView.findViewById(R.id.card_calendar_vs_away_logo);

        matchStateTv = (TextView) itemView.findViewById(R.id.card_calendar_match_state);
        vsLayout = (RelativeLayout) itemView.findViewById(R.id.card_calendar_vs_layout);
        vsHomeTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_home);
        vsAwayTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_away);
        vsScoreTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_score);

        ivVsMatchNeedPay = (ImageView) itemView.findViewById(R.id.vs_match_need_pay_icon);
    }

    /**
     * A null model returns without touching any view, so a recycled card keeps whatever the
     * previous bind left on it.
     */
    public void setData(final EpisodeModel model) {
        if (model != null) {
            // The listener captures this bind's model, so rebinding replaces it and a click always
            // acts on the latest model.
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleWallAction(v, model);
                }
            });

            showNeedPay(model);

            //状态
            matchStateTv.setVisibility(View.VISIBLE);

            // Only statuses 0, 1 and 2 set the state text and colour. Any other value leaves the
            // text from an earlier bind, yet the view was still made visible just above.
            switch (model.getStatus()) {
                case 0:
                    matchStateTv.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                    matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                    break;
                case 1:
                    matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_in_state_color));
                    matchStateTv.setText(mBaseView.getContext().getString(R.string.match_ing_state));
                    break;
                case 2:
                    matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_end_state_color));
                    matchStateTv.setText(mBaseView.getContext().getString(R.string.match_end_state));
                    break;
                default:
                    break;
            }

            // Clears the selected state that focusIn sets, so a newly bound card starts in the
            // unfocused state.
            cnameTv.setSelected(false);
            // HALL_TYPE shows the trimmed show name and only an hour-minute time. A null show name
            // gives an empty string.
            if (type == HolderType.HALL_TYPE) {
                cnameTv.setText(model.getShowName() != null ? model.getShowName().trim() : "");
                // The start time is parsed with the pattern yyyyMMddHHmmss and reduced to hour and
                // minute before it is inserted into hall_time_format. An empty start time leaves
                // the previous text in place, although the view is still shown.
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    tvStartTime.setText(mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
                }
                tvStartTime.setVisibility(View.VISIBLE);
                ivStartTimeIcon.setVisibility(View.GONE);
            } else if (type != HolderType.SCHEDULE_DATE_TYPE && type != HolderType.SCHEDULE_TYPE) {
                // The label is cname plus a space and the round. For example, cname " Cup " with
                // round "R2" gives "Cup R2". A null cname with round "R2" gives " R2", keeping the
                // leading space.
                String itemCnameString = "";
                if (model.getCname() != null) {
                    itemCnameString += model.getCname().trim();
                }
                if (model.getRound() != null) {
                    itemCnameString = itemCnameString + " " + model.getRound();
                }
                cnameTv.setText(itemCnameString);
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    tvStartTime.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(), mContext.getString(R.string.hall_start_time_format)));
                }
                ivStartTimeIcon.setVisibility(View.GONE);
                // Resizes the name view to a design-scaled width, which overrides whatever width a
                // previous bind or the layout gave it.
                RelativeLayout.LayoutParams cnameTvLp = (RelativeLayout.LayoutParams) cnameTv.getLayoutParams();
                cnameTvLp.width = DesignScaler.getInstance().scaleWidth(mContext.getResources().getDimensionPixelSize(R.dimen.hall_game_name_other_width));
                cnameTv.setLayoutParams(cnameTvLp);
            } else {
                String itemCnameString = "";
                if (model.getCname() != null) {
                    itemCnameString += model.getCname().trim();
                }
                if (model.getRound() != null) {
                    itemCnameString = itemCnameString + " " + model.getRound();
                }
                cnameTv.setText(itemCnameString);
                // SCHEDULE_TYPE shows the hall_start_time_format date text followed by a space and
                // the hour-minute time. SCHEDULE_DATE_TYPE shows only the hour-minute time.
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    if (type == HolderType.SCHEDULE_TYPE) {
                        tvStartTime.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(), mContext.getString(R.string.hall_start_time_format)) + " "
                                + mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
                    } else if (type == HolderType.SCHEDULE_DATE_TYPE) {
                        tvStartTime.setText(mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
                    }
                }
                RelativeLayout.LayoutParams cnameTvLp = (RelativeLayout.LayoutParams) cnameTv.getLayoutParams();
                cnameTvLp.width = DesignScaler.getInstance().scaleWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_155dp));
                cnameTv.setLayoutParams(cnameTvLp);
            }

            vsLayout.setVisibility(View.VISIBLE);
            vsHomeTv.setText(model.getHomeCompitor());
            vsAwayTv.setText(model.getAwayCompitor());
            // The score info is treated as HTML markup, so tags in it are rendered as styled text
            // rather than shown literally.
            vsScoreTv.setText(Html.fromHtml(model.getVSScoreInfo()));
            // Each logo is requested at the match_logo width and height, read through the
            // application context. The default team logo is used as the placeholder.
            ImageUtil.loadImageSized11(mContext, model.getHomeTeamLoggo(), ivVsHomeLogo, R.drawable.ralreren_team_default_logo,
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_height));
            ImageUtil.loadImageSized11(mContext, model.getWayTeamLoggo(), ivVsAwayLogo, R.drawable.ralreren_team_default_logo,
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_height));
        }
    }

    /**
     * The badge is shown only when all of these hold: at least one live entry, isLive equal to 1,
     * the model requires payment, payment is switched on in app preferences, and status is 0 or 1.
     * Otherwise it is made INVISIBLE, which keeps its layout space.
     */
    private void showNeedPay(EpisodeModel model) {
        if (CollectionUtils.size(model.getLives()) > 0 && model.getIsLive() == 1
                && model.ifNeedPay() && SpRalreRenApp.getInstance().isOpenPay() && (model.getStatus() == 1 || model.getStatus() == 0)) {
            ivVsMatchNeedPay.setVisibility(View.VISIBLE);
        } else {
            ivVsMatchNeedPay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Highlights the card by setting the name as selected and switching every text and the clock
     * background to the focused resources. focusOut reverses exactly the same set of views.
     */
    @Override
    public void focusIn() {
        cnameTv.setSelected(true);
        vsHomeTv.setTextColor(focusInTextColor);
        vsAwayTv.setTextColor(focusInTextColor);
        vsScoreTv.setTextColor(focusInTextColor);
        tvStartTime.setTextColor(focusInTextColor);
        ivStartTimeIcon.setBackgroundDrawable(focusInClock);
        cnameTv.setTextColor(focusInTextColor);
    }

    @Override
    public void focusOut() {

        cnameTv.setSelected(false);

        vsHomeTv.setTextColor(focusOutTextColor);
        vsAwayTv.setTextColor(focusOutTextColor);
        vsScoreTv.setTextColor(focusOutTextColor);
        tvStartTime.setTextColor(focusOutTextColor);
        ivStartTimeIcon.setBackgroundDrawable(focusOutClock);
        cnameTv.setTextColor(focusOutTextColor);
    }

    /**
     * Every branch passes "pageHall" as the source label and false as the flag. Only SCHEDULE_TYPE
     * launches through gotoEpisodePlayerFromRound.
     */
    private void handleWallAction(View v, EpisodeModel model) {
        if (model == null) {
            return;
        }
        switch (type) {
            case HALL_TYPE:
                PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), model.getId(),false, "pageHall");
                break;
            case USER_CENTER_TYPE:
                // Copies eid into the model's id before launching. The change is made on the model
                // itself, so the id stays changed for later reads of that model.
                model.setId(model.getEid());
                PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), model.getId(),false, "pageHall");
                break;
            case SCHEDULE_TYPE:
                PlayerActivity.gotoEpisodePlayerFromRound(v.getContext(), model.getId(),false, "pageHall");
                break;
            case SCHEDULE_DATE_TYPE:
                PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), model.getId(),false, "pageHall");
        }
    }


}
