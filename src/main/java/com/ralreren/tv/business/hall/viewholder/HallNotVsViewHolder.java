/*
 * Binds an EpisodeModel to a list row for a single-participant match, with layout, time text and
 * click target chosen by the HolderType fixed at construction. setData installs a click listener,
 * shows the pay marker, colours the status text, builds the title and start time for the type,
 * sizes the title view, and loads the participant logo and name. focusIn and focusOut swap text
 * colours and the clock drawable between preloaded focused and unfocused resources. A click routes
 * through handleWallAction to PlayerActivity, using either the episode id, the eid copied into the
 * id, or the round-based entry, depending on the type.
 */
package com.ralreren.tv.business.hall.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

/**
 * @deprecated
 */
@Deprecated
public class HallNotVsViewHolder extends RalreRenViewHolder {
    private TextView cnameTv;
    private TextView tvStartTime;
    private ImageView ivStartTimeIcon;
    private ImageView ivNotVsLogo;
    private TextView notVsNameTv;
    private LinearLayout notVsLayout;
    private ImageView ivNotVsMatchNeedPay;
    private int focusInTextColor;
    private int focusOutTextColor;
    private Drawable focusInClock;
    private Drawable focusOutClock;
    public static final String TAG = "HallViewHolder";
    /**
     * Defaults to HALL_TYPE; both constructors assign it before initViewHolder runs.
     */
    private HolderType type = HolderType.HALL_TYPE;
    private TextView tvNotVsGameSate;
    private static final String mBgColor = "#883f3e3e";

    /**
     * type must not be null, because setData compares it and handleWallAction switches on it.
     */
    public HallNotVsViewHolder(View itemView, HolderType type) {
        super(itemView);
        this.type = type;
        initViewHolder(itemView);
    }

    /**
     * Behaves the same as passing HALL_TYPE.
     */
    public HallNotVsViewHolder(View itemView) {
        super(itemView);
        type = HolderType.HALL_TYPE;
        initViewHolder(itemView);
    }

    /**
     * Colours and clock drawables are fetched here once, so focus changes only swap references.
     * The clock icon starts invisible, and no code here makes it visible again; the other branches
     * only set it to GONE.
     */
    private void initViewHolder(View itemView) {
        focusOutTextColor = itemView.getContext().getResources().getColor(R.color.white_50);
        focusInTextColor = itemView.getContext().getResources().getColor(R.color.white);
        focusInClock = itemView.getContext().getResources().getDrawable(R.drawable.ralreren_start_time_icon_focus);
        focusOutClock = itemView.getContext().getResources().getDrawable(R.drawable.ralreren_hall_start_time_icon);
        cnameTv = (TextView) itemView.findViewById(R.id.card_calendar_cname);
        ivStartTimeIcon = (ImageView) itemView.findViewById(R.id.iv_start_time_icon);
        ivStartTimeIcon.setVisibility(View.INVISIBLE);
        tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        ivNotVsLogo = (ImageView) itemView.findViewById(R.id.not_vs_logo);
        notVsLayout = (LinearLayout) itemView.findViewById(R.id.card_calendar_not_vs_layout);
        notVsNameTv = (TextView) itemView.findViewById(R.id.not_vs_name);
        tvNotVsGameSate = (TextView) itemView.findViewById(R.id.not_vs_match_state);

        ivNotVsMatchNeedPay = (ImageView) itemView.findViewById(R.id.not_vs_match_need_pay_icon);
    }

    public void setData(final EpisodeModel model) {
        if (model != null) {
            // The listener is replaced on every bind, so a reused row opens the episode it
            // currently shows.
            mBaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleWallAction(v, model);
                }
            });
            showNeedPay(model);
            // Statuses 0, 1 and 2 each get their own text and colour; any other value keeps the
            // previous status text and colour.
            switch (model.getStatus()) {
                case 0:
                    tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                    tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                    break;
                case 1:
                    tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_in_state_color));
                    tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_ing_state));
                    break;
                case 2:
                    tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_end_state_color));
                    tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_end_state));
                    break;
            }
            cnameTv.setSelected(false);
            // HALL_TYPE shows the trimmed show name and only the HH:mm start time, with the time
            // view forced visible.
            if (type == HolderType.HALL_TYPE) {
                cnameTv.setText(model.getShowName() == null ? "" : model.getShowName().trim());
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    tvStartTime.setText(mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
                }
                tvStartTime.setVisibility(View.VISIBLE);
                ivStartTimeIcon.setVisibility(View.GONE);
            } else if (type == HolderType.SCHEDULE_DATE_TYPE || type == HolderType.SCHEDULE_TYPE) {
                // The title is the trimmed cname followed by a space and the round. For example,
                // cname " Group A " with round "R2" gives "Group A R2"; a null cname with round
                // "R2" gives " R2"; and both null give an empty title.
                String title = "";
                if (model.getCname() != null) {
                    title += model.getCname().trim();
                }
                if (model.getRound() != null) {
                    title += " " + model.getRound();
                }
                cnameTv.setText(title);
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    // SCHEDULE_TYPE prefixes the time with the date in hall_start_time_format,
                    // separated by a space; SCHEDULE_DATE_TYPE shows the time alone. An empty
                    // start time leaves the previous text.
                    if (type == HolderType.SCHEDULE_TYPE) {
                        tvStartTime.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(),
                                mContext.getString(R.string.hall_start_time_format)) + " " + mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
                    } else if (type == HolderType.SCHEDULE_DATE_TYPE) {
                        tvStartTime.setText(mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
                    }
                }
                // The cast requires cnameTv to sit directly in a RelativeLayout; the width is the
                // design dimension scaled for the screen through DesignScaler.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cnameTv.getLayoutParams();
                lp.width = DesignScaler.getInstance().scaleWidth(
                        mContext.getResources().getDimensionPixelSize(R.dimen.dimen_155dp));
                cnameTv.setLayoutParams(lp);
            } else {
                // The remaining type, USER_CENTER_TYPE, builds the same title but shows only the
                // date in hall_start_time_format without the clock time, and uses a separate title
                // width.
                String title = "";
                if (model.getCname() != null) {
                    title += model.getCname().trim();
                }
                if (model.getRound() != null) {
                    title += " " + model.getRound();
                }
                cnameTv.setText(title);
                if (!TextUtils.isEmpty(model.getStartTime())) {
                    tvStartTime.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(),
                            mContext.getString(R.string.hall_start_time_format)));
                }
                ivStartTimeIcon.setVisibility(View.GONE);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cnameTv.getLayoutParams();
                lp.width = DesignScaler.getInstance().scaleWidth(
                        mContext.getResources().getDimensionPixelSize(R.dimen.hall_game_name_other_width));
                cnameTv.setLayoutParams(lp);
            }

            notVsLayout.setVisibility(View.VISIBLE);
            // The logo is requested square at the unscaled match_logo_width read from the
            // application resources, unlike the scaled title widths above.
            ImageUtil.loadImageSized11(mContext, model.getLogo(), ivNotVsLogo,
                    R.drawable.ralreren_team_default_logo,
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width));
            notVsNameTv.setText(model.getName() == null ? "" : model.getName().trim());
        }
    }

    /**
     * The marker is visible only when there is at least one live entry, the live flag is 1, the
     * episode needs payment, the app pay switch is on, and the status is 0 or 1. Otherwise
     * INVISIBLE keeps the row's layout stable.
     */
    private void showNeedPay(EpisodeModel model) {
        if (CollectionUtils.size(model.getLives()) > 0 &&
                model.getIsLive() == 1 &&
                model.ifNeedPay() &&
                SpRalreRenApp.getInstance().isOpenPay() &&
                (model.getStatus() == 1 || model.getStatus() == 0)) {
            ivNotVsMatchNeedPay.setVisibility(View.VISIBLE);
        } else {
            ivNotVsMatchNeedPay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Selecting cnameTv and switching the texts to full white marks the focused row; focusOut
     * reverses each change with the white_50 colour and the unfocused clock drawable.
     */
    @Override
    public void focusIn() {
        cnameTv.setSelected(true);
        notVsNameTv.setTextColor(focusInTextColor);
        tvStartTime.setTextColor(focusInTextColor);
        ivStartTimeIcon.setBackgroundDrawable(focusInClock);
        cnameTv.setTextColor(focusInTextColor);
    }

    @Override
    public void focusOut() {
        cnameTv.setSelected(false);
        notVsNameTv.setTextColor(focusOutTextColor);
        tvStartTime.setTextColor(focusOutTextColor);
        ivStartTimeIcon.setBackgroundDrawable(focusOutClock);
        cnameTv.setTextColor(focusOutTextColor);
    }

    /**
     * Every branch opens the player with false and the "pageHall" source. USER_CENTER_TYPE first
     * writes eid into the model's id, so the model keeps that id afterwards. SCHEDULE_TYPE uses
     * the round-based entry point instead of the episode-id one.
     */
    private void handleWallAction(View view, EpisodeModel model) {
        if (model != null) {
            switch (type) {
                case HALL_TYPE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), model.getId(),
                            false, "pageHall");
                    break;
                case USER_CENTER_TYPE:
                    model.setId(model.getEid());
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), model.getId(),
                            false, "pageHall");
                    break;
                case SCHEDULE_TYPE:
                    PlayerActivity.gotoEpisodePlayerFromRound(view.getContext(), model.getId(),
                            false, "pageHall");
                    break;
                case SCHEDULE_DATE_TYPE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), model.getId(),
                            false, "pageHall");
                    break;
            }

        }
    }


    /**
     * Selects the row's title content, time format, title width and click behaviour in setData and
     * handleWallAction.
     */
    public enum HolderType {
        HALL_TYPE,

        USER_CENTER_TYPE,

        SCHEDULE_TYPE,

        SCHEDULE_DATE_TYPE
    }

}
