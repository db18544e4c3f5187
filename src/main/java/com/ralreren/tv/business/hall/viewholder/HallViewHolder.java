/*
 * Binds an EpisodeModel to a match card. setData fills either the head-to-head block (two names,
 * two logos, a score) or the single-entry block (one logo, one name), sets the state label from
 * the status, and picks the title and time text by the HolderType fixed at construction. focusIn
 * and focusOut recolor the text and card background, choosing which texts to recolor by the VS
 * layout visibility that setData last set. A click on the card opens the player; the entry method,
 * the id used and the page tag also depend on the HolderType.
 */
package com.ralreren.tv.business.hall.viewholder;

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
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

/**
 * 赛事墙VIEW HOLDER
 */
@Deprecated
public class HallViewHolder extends RalreRenViewHolder {
    public static final String TAG = "HallViewHolder";

    private ImageView ivVsHomeLogo;
    private ImageView ivVsAwayLogo;
    private TextView vsHomeTv;
    private TextView vsAwayTv;
    private TextView vsScoreTv;
    private RelativeLayout vsLayout;
    private TextView vsGameMomentTv;
    private TextView tvStartTime;
    private TextView matchStateTv;
    private ImageView ivStartTimeIcon;
    private ImageView ivNotVsLogo;
    private TextView notVsNameTv;
    private LinearLayout notVsLayout;
    private TextView cnameTv;
    private TextView tvNotVsGameSate;
    private ImageView ivVsMatchNeedPay;
    private ImageView ivNotVsMatchNeedPay;

    //文字颜色
    private int focusOutTextColor;
    /**
     * Focused text is full white; unfocused text uses white_50. Both are read once in
     * initViewHolder and reused on every focus change.
     */
    private int focusInTextColor;
    //time bg color
    private static final String mBgColor = "#883f3e3e";
    private Drawable focusInCardBg;
    private Drawable focusOutCardBg;
    private Drawable focusInClock;
    private Drawable focusOutClock;
    /**
     * Both constructors overwrite this value. It then decides the title format, the time format,
     * the title width and the click route for the life of the holder.
     */
    private HolderType type = HolderType.HALL_TYPE;

    /**
     * The single-argument form always builds a hall card.
     */
    public HallViewHolder(View itemView) {
        super(itemView);
        type = HolderType.HALL_TYPE;
        initViewHolder(itemView);
    }

    public HallViewHolder(View itemView, HolderType holderType) {
        super(itemView);
        type = holderType;
        initViewHolder(itemView);
    }

    /**
     * Caches colors, drawables and every child view once, so binding and focus changes do no
     * lookups. Each id must exist in the item layout, or the later setText and setVisibility calls
     * on the null reference will throw.
     */
    private void initViewHolder(View itemView) {
        focusOutTextColor = itemView.getContext().getResources().getColor(R.color.white_50);
        focusInTextColor = itemView.getContext().getResources().getColor(R.color.white);
        focusOutCardBg = itemView.getContext().getResources().getDrawable(R.color.normal_item_bg);
        focusInCardBg = itemView.getContext().getResources().getDrawable(R.color.select_item_bg);
        focusInClock = itemView.getContext().getResources().getDrawable(R.drawable.ralreren_start_time_icon_focus);
        focusOutClock = itemView.getContext().getResources().getDrawable(R.drawable.ralreren_hall_start_time_icon);

        ivVsHomeLogo = (ImageView) itemView.findViewById(R.id.card_calendar_vs_home_logo);
        ivVsAwayLogo = (ImageView) itemView.findViewById(R.id.card_calendar_vs_away_logo);
        ivNotVsLogo = (ImageView) itemView.findViewById(R.id.not_vs_logo);
        cnameTv = (TextView) itemView.findViewById(R.id.card_calendar_cname);
        matchStateTv = (TextView) itemView.findViewById(R.id.card_calendar_match_state);
        ivStartTimeIcon = (ImageView) itemView.findViewById(R.id.iv_start_time_icon);
        //预留
        ivStartTimeIcon.setVisibility(View.INVISIBLE);
        vsLayout = (RelativeLayout) itemView.findViewById(R.id.card_calendar_vs_layout);
        vsHomeTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_home);
        vsAwayTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_away);
        vsScoreTv = (TextView) itemView.findViewById(R.id.card_calendar_vs_score);
        vsGameMomentTv = (TextView) itemView.findViewById(R.id.card_game_moment);
        notVsLayout = (LinearLayout) itemView.findViewById(R.id.card_calendar_not_vs_layout);
        notVsNameTv = (TextView) itemView.findViewById(R.id.not_vs_name);
        tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        tvNotVsGameSate = (TextView) itemView.findViewById(R.id.not_vs_match_state);
        ivVsMatchNeedPay = (ImageView) itemView.findViewById(R.id.vs_match_need_pay_icon);
        ivNotVsMatchNeedPay = (ImageView) itemView.findViewById(R.id.not_vs_match_need_pay_icon);
    }

    /**
     * A null model returns at once, so a recycled holder keeps showing whatever it was bound to
     * before.
     */
    public void setData(final EpisodeModel model) {
        if (model == null) {
            return;
        }

        // The listener captures this model. Rebinding replaces it, so a click always acts on the
        // latest bound item.
        mBaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleWallAction(v, model);
            }
        });

        showNeedPay(model);

        matchStateTv.setVisibility(View.VISIBLE);

        // Status 0, 1 and 2 mean not started, live and ended. Any other value leaves the label
        // text and color from the previous binding. The head-to-head card writes matchStateTv, and
        // the single-entry card writes tvNotVsGameSate.
        switch (model.getStatus()) {
            case 0://未直播
                if (model.isVs()) {
                    matchStateTv.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                    matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                } else {
                    tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_not_start_state));
                    tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_not_start_state_color));
                }

                // The moment text is cleared for not-started and ended matches only. The live case
                // leaves it as it was.
                vsGameMomentTv.setText("");
                break;
            case 1://直播中
                if (model.isVs()) {
                    matchStateTv.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_in_state_color));
                    matchStateTv.setText(mBaseView.getContext().getString(R.string.match_ing_state));
                } else {
                    tvNotVsGameSate.setTextColor(mBaseView.getContext().getResources().getColor(R.color.match_in_state_color));
                    tvNotVsGameSate.setText(mBaseView.getContext().getResources().getString(R.string.match_ing_state));
                }

                break;
            case 2://已结束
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


        // Resets the selected state that focusIn sets, so a recycled card does not start out
        // selected.
        cnameTv.setSelected(false);

        // The hall card shows the show name and only the time of day, and the time view is forced
        // visible.
        if (type == HolderType.HALL_TYPE) {
            cnameTv.setText(model.getShowName() != null ? model.getShowName().trim() : "");
            // An empty start time skips setText, so the previous item's time stays on a recycled
            // card.
            if (!TextUtils.isEmpty(model.getStartTime())) {
                // The raw start time is parsed with the 14-character pattern yyyyMMddHHmmss before
                // being inserted into hall_time_format.
                tvStartTime.setText(mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
            }
            tvStartTime.setVisibility(View.VISIBLE);
            ivStartTimeIcon.setVisibility(View.GONE);
        } else if (type == HolderType.SCHEDULE_DATE_TYPE || type == HolderType.SCHEDULE_TYPE) {

            // The title is the trimmed cname, then a space, then the round. For example, cname "
            // League " and round "R3" give "League R3". A null cname with round "R3" gives " R3",
            // with a leading space.
            String title = "";
            if (model.getCname() != null) {
                title = title + model.getCname().trim();
            }
            if (model.getRound() != null) {
                title = title + " " + model.getRound();
            }
            cnameTv.setText(title);

            if (!TextUtils.isEmpty(model.getStartTime())) {
                // Schedule cards show a date in hall_start_time_format, followed by a space and
                // the formatted time of day.
                tvStartTime.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(), mContext.getString(R.string.hall_start_time_format))
                        + " " + mContext.getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
            }

            // The title width is set to the scaled dimen_155dp. setLayoutParams is needed for the
            // new width to take effect. Because the type never changes per holder, every rebind
            // writes the same width.
            DesignScaler designScaler = DesignScaler.getInstance();
            RelativeLayout.LayoutParams nameParms = (RelativeLayout.LayoutParams) cnameTv.getLayoutParams();
            nameParms.width = designScaler.scaleWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_155dp));
            cnameTv.setLayoutParams(nameParms);

        } else {

            // Any remaining type, such as USER_CENTER_TYPE, builds the same cname-plus-round title
            // but shows only the date, with no time of day.
            String title = "";
            if (model.getCname() != null) {
                title = title + model.getCname().trim();
            }
            if (model.getRound() != null) {
                title = title + " " + model.getRound();
            }
            cnameTv.setText(title);

            if (!TextUtils.isEmpty(model.getStartTime())) {
                tvStartTime.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(), mContext.getString(R.string.hall_start_time_format)));
            }
            ivStartTimeIcon.setVisibility(View.GONE);

            DesignScaler designScaler = DesignScaler.getInstance();
            RelativeLayout.LayoutParams nameParms = (RelativeLayout.LayoutParams) cnameTv.getLayoutParams();
            // Uses hall_game_name_other_width instead of the schedule width, again scaled by
            // DesignScaler.
            nameParms.width = designScaler.scaleWidth(mContext.getResources().getDimensionPixelSize(R.dimen.hall_game_name_other_width));
            cnameTv.setLayoutParams(nameParms);
        }


        // The layout is chosen by getVs(), while the state label above was chosen by isVs(). A vs
        // value other than 0 or 1 leaves both layouts as the last binding set them.
        if (model.getVs() == 1) {
            vsLayout.setVisibility(View.VISIBLE);
            notVsLayout.setVisibility(View.GONE);
            vsHomeTv.setText(model.getHomeCompitor());
            vsAwayTv.setText(model.getAwayCompitor());
            // The score string is parsed as HTML, so any markup in it styles the score text.
            vsScoreTv.setText(Html.fromHtml(model.getVSScoreInfo()));

            // Team logos are requested at match_logo_width by match_logo_height, read through the
            // application context, with the default team logo as placeholder.
            ImageUtil.loadImageSized11(mContext, model.getHomeTeamLoggo(), ivVsHomeLogo, R.drawable.ralreren_team_default_logo,
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_height));
            ImageUtil.loadImageSized11(mContext, model.getWayTeamLoggo(), ivVsAwayLogo, R.drawable.ralreren_team_default_logo,
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_height));

        } else if (model.getVs() == 0) {
            notVsLayout.setVisibility(View.VISIBLE);
            // The single-entry logo passes match_logo_width for both sides, so it is requested
            // square.
            ImageUtil.loadImageSized11(mContext, model.getLogo(), ivNotVsLogo, R.drawable.ralreren_team_default_logo,
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width),
                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width));
            vsLayout.setVisibility(View.GONE);
            notVsNameTv.setText(model.getName() != null ? model.getName().trim() : "");

        }
    }


    /**
     * The pay badge needs all five conditions: at least one live entry, isLive equal to 1,
     * ifNeedPay, the app-wide pay switch on, and a status of 0 or 1. Ended matches never show it.
     * When the badge is shown, only the icon in the active layout is changed; when it is not, both
     * icons are hidden.
     */
    private void showNeedPay(EpisodeModel model) {
        if (CollectionUtils.size(model.getLives()) > 0
                && model.getIsLive() == 1
                && model.ifNeedPay()
                && SpRalreRenApp.getInstance().isOpenPay()
                && (model.getStatus() == 1 || model.getStatus() == 0)) {
            if (model.isVs()) {
                ivVsMatchNeedPay.setVisibility(View.VISIBLE);
            } else {
                ivNotVsMatchNeedPay.setVisibility(View.VISIBLE);
            }
        } else {
            ivVsMatchNeedPay.setVisibility(View.INVISIBLE);
            ivNotVsMatchNeedPay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void focusIn() {
        cnameTv.setSelected(true);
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
        mBaseView.setBackgroundDrawable(focusInCardBg);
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
        mBaseView.setBackgroundDrawable(focusOutCardBg);
    }

    /**
     * Each value selects the title and time format, the title width and the player entry point
     * used on click.
     */
    public enum HolderType {
        HALL_TYPE,
        USER_CENTER_TYPE,
        SCHEDULE_TYPE,
        SCHEDULE_DATE_TYPE
    }


    /**
     * Hall cards open by episode id with the "pageHall" tag. Schedule-by-round cards use
     * gotoEpisodePlayerFromRound. The other cards open by episode id with "pageChannel". A type
     * missing from the switch does nothing.
     */
    private void handleWallAction(View v, EpisodeModel matchModel) {

        if (matchModel != null) {
            switch (type) {
                case HALL_TYPE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), matchModel.getId(), false, "pageHall");
                    break;
                case USER_CENTER_TYPE:
                    // Copies eid into id on the bound model itself, so every later read of getId()
                    // on this model returns the eid.
                    matchModel.setId(matchModel.getEid());
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), matchModel.getId(), false, "pageChannel");
                    break;
                case SCHEDULE_TYPE:
                    PlayerActivity.gotoEpisodePlayerFromRound(v.getContext(), matchModel.getId(), false, "pageChannel");
                    break;
                case SCHEDULE_DATE_TYPE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), matchModel.getId(), false, "pageChannel");
                    break;
            }

        }
    }
}
