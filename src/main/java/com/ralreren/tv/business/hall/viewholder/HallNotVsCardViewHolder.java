/*
 * Binds an EpisodeModel to a hall card for a match with a single participant rather than two
 * sides: title, HH:mm start time, game logo, participant name and logo, and a status line with
 * text, icon and colour. setData fills the card. On focus changes, the owner calls
 * setFocusChangeStatus with the same model to mark the title selected, whiten the texts and decide
 * whether the membership icon shows. Logo sizes and the two colours are resolved once in the
 * constructor and reused on every bind.
 */
package com.ralreren.tv.business.hall.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

public class HallNotVsCardViewHolder extends BaseViewHolder {
    public static final String TAG = "HallCardViewHolder";
    public View hallCardContent;
    private TextView tvStartTime;
    private TextView tvGameTitle;
    private ScaleImageView ivCardGamelogo;
    private View notVsLayout;
    private ScaleTextView notVsName;
    private RoundedImageView notVsLogo;

    private ScaleTextView notVsMatchState;
    private ScaleImageView notVsMatchStateIcon;

    private ImageView mVipMemberIcon;
    private int whiteColor;
    private int highlightBlue;
    private int mGameTypeLogoHeight;
    private int mGameTypeLogoWidth;
    private int mMatchLogoHeight;
    private int mMatchLogoWidth;

    public HallNotVsCardViewHolder(View itemView) {
        super(itemView);

        hallCardContent = itemView.findViewById(R.id.hall_card_content);
        tvStartTime = (ScaleTextView) itemView.findViewById(R.id.tv_start_time);
        tvGameTitle = (ScaleTextView) itemView.findViewById(R.id.tv_card_game_title);
        ivCardGamelogo = (ScaleImageView) itemView.findViewById(R.id.iv_card_game_logo);
        notVsLayout = itemView.findViewById(R.id.card_not_vs_layout);
        notVsMatchStateIcon = (ScaleImageView) itemView.findViewById(R.id.not_vs_match_state_icon);
        notVsMatchState = (ScaleTextView) itemView.findViewById(R.id.not_vs_match_state);
        notVsName = (ScaleTextView) itemView.findViewById(R.id.not_vs_name);
        notVsLogo = (RoundedImageView) itemView.findViewById(R.id.not_vs_logo);
        DesignScaler scaler = DesignScaler.getInstance();
        // Logos are loaded square: the design width is scaled for the screen and the same value is
        // reused as the height.
        mMatchLogoWidth = scaler.scaleWidth(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width));
        mMatchLogoHeight=mMatchLogoWidth;
        mGameTypeLogoWidth = scaler.scaleWidth(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.hall_card_game_logo_width));
        mGameTypeLogoHeight=mGameTypeLogoWidth;
        mVipMemberIcon = (ImageView) itemView.findViewById(R.id.vip_member_icon);
        whiteColor=itemView.getContext().getResources().getColor(R.color.white);
        highlightBlue=itemView.getResources().getColor(R.color.ralreren_normal_text_selected_color);
    }

    /**
     * Focus styling for this card is driven through setFocusChangeStatus instead, because it needs
     * the model.
     */
    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }


    /**
     * A null model leaves the card exactly as it was. When the start time is empty, the time view
     * keeps whatever text it already had.
     */
    public void setData(final EpisodeModel model) {
        if (model != null) {
            tvGameTitle.setSelected(false);
            tvGameTitle.setText(model.getShowName() == null ? "" : model.getShowName().trim());
            if (!TextUtils.isEmpty(model.getStartTime())) {
                // getTimeForHHMM reads the start time with the yyyyMMddHHmmss pattern, and its
                // result is placed into the hall_time_format string.
                tvStartTime.setText(tvGameTitle.getResources().getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(), "yyyyMMddHHmmss")));
            }
            ImageUtil.loadImageSized11(mContext, model.getLogo(), ivCardGamelogo, R.drawable.ralreren_team_default_logo,
                    mGameTypeLogoWidth, mGameTypeLogoHeight);
            // Only a vs value of 0 shows the single-participant block, loading the same logo again
            // at match-logo size; other values leave that block's visibility unchanged.
            switch (model.getVs()){
                case 0:
                    notVsLayout.setVisibility(View.VISIBLE);
                    ImageUtil.loadImageSized11(mContext, model.getLogo(), notVsLogo, R.drawable.ralreren_team_default_logo, mMatchLogoWidth, mMatchLogoHeight);
                    notVsName.setText(model.getName() == null ? "" : model.getName().trim());
                    break;
            }
            setMatchStatus(model);
        }
    }



    /**
     * Shows the membership icon only when the episode has at least one live entry, its live flag
     * is 1, it needs payment, the app-wide pay switch is on, and the match is not started or in
     * progress. Otherwise the icon is hidden with INVISIBLE, so the layout keeps its space.
     */
    private void showMembershipIcon(EpisodeModel model) {
        if (CollectionUtils.size(model.getLives()) > 0 &&
                model.getIsLive() == 1 &&
                model.ifNeedPay() &&
                SpRalreRenApp.getInstance().isOpenPay() &&
                (model.getStatus() == 1 || model.getStatus() == 0)) {
            mVipMemberIcon.setVisibility(View.VISIBLE);
        } else {
            mVipMemberIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Status 0 is not started, 1 is in progress (blue text and live icon) and 2 is ended; any
     * other status leaves the previous text, icon and colour in place.
     */
    private void setMatchStatus(EpisodeModel model) {
        switch (model.getStatus()) {
            case 0 :
                notVsMatchState.setText(itemView.getContext().getResources().getString(R.string.match_not_start_state));
                notVsMatchStateIcon.setImageResource(R.drawable.hall_card_game_not_start_status_icon);
                notVsMatchState.setTextColor(whiteColor);
                break;
            case 1 :
                notVsMatchState.setText(itemView.getContext().getResources().getString(R.string.match_ing_state));
                notVsMatchStateIcon.setImageResource(R.drawable.hall_card_game_live_status_icon);
                notVsMatchState.setTextColor(highlightBlue);
                break;
            case 2:
                notVsMatchState.setText(itemView.getContext().getResources().getString(R.string.match_end_state));
                notVsMatchState.setTextColor(whiteColor);
                notVsMatchStateIcon.setImageResource(R.drawable.hall_card_game_finish_status_icon);
                break;
        }
    }

    /**
     * Focus gain selects the title, whitens title and name, and evaluates the membership icon.
     * Focus loss only clears the selection and hides the icon, leaving the text colours as they
     * are. A null model changes nothing.
     */
    public void setFocusChangeStatus(EpisodeModel model, boolean isFocus) {
        if (model != null) {
            if (isFocus) {
                tvGameTitle.setSelected(true);
                showMembershipIcon(model);
                tvGameTitle.setTextColor(whiteColor);
                notVsName.setTextColor(whiteColor);
            } else {
                tvGameTitle.setSelected(false);
                mVipMemberIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
