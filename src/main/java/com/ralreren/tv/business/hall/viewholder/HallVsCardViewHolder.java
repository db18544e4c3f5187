/*
 * Binds an EpisodeModel to a hall card showing a title, the start time of day, a game logo, a
 * status label with icon, and a head-to-head block that is shown only when vs is 1. Logo sizes and
 * colors are computed once in the constructor with DesignScaler and reused on every bind. focusIn
 * and focusOut do nothing. Focus visuals come from setFocusChangeStatus, which the caller invokes
 * with the bound model to toggle the title selection and the membership icon.
 */
package com.ralreren.tv.business.hall.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

public class HallVsCardViewHolder extends BaseViewHolder {
    public static final String TAG = "HallVsCardViewHolder";

    private TextView tvStartTime;
    private TextView tvGameTitle;
    private ScaleImageView ivCardGamelogo;
    private ScaleRelativeLayout vsLayout;
    private ScaleTextView vsHomeName;
    private ScaleTextView vsWayName;
    private RoundedImageView vsHomeLogo;
    private RoundedImageView vsWayLogo;
    private ScaleImageView vsMatchStateIcon;
    private ScaleTextView vsMatchStatus;
    private ScaleTextView vsScore;
    private View mVipMemberIcon;

    /**
     * Both logo sizes are square: each height is copied from its scaled width.
     */
    private int mGameTypeLogoWidth;
    private int mGameTypeLogoHeight;
    private int mMatchLogoHeight;
    private int mMatchLogoWidth;
    private int whiteColor;
    private int highlightBlue;
    public View hallCardContent;

    /**
     * The listed views are cast to Scale and Rounded widget classes, so the item layout must
     * declare those exact types or construction fails with a ClassCastException.
     */
    public HallVsCardViewHolder(View itemView) {
        super(itemView);
        hallCardContent = itemView.findViewById(R.id.hall_card_content);
        tvStartTime = (ScaleTextView) itemView.findViewById(R.id.tv_start_time);
        tvGameTitle = (ScaleTextView) itemView.findViewById(R.id.tv_card_game_title);
        ivCardGamelogo = (ScaleImageView) itemView.findViewById(R.id.iv_card_game_logo);
        vsLayout = (ScaleRelativeLayout) itemView.findViewById(R.id.card_vs_layout);
        vsWayName = (ScaleTextView) itemView.findViewById(R.id.vs_way_name);
        vsWayLogo = (RoundedImageView) itemView.findViewById(R.id.vs_way_logo);
        vsMatchStateIcon = (ScaleImageView) itemView.findViewById(R.id.iv_vs_match_state_icon);
        vsMatchStatus = (ScaleTextView) itemView.findViewById(R.id.tv_vs_match_status);
        vsScore = (ScaleTextView) itemView.findViewById(R.id.vs_score);
        vsHomeName = (ScaleTextView) itemView.findViewById(R.id.vs_home_name);
        vsHomeLogo = (RoundedImageView) itemView.findViewById(R.id.vs_home_logo);
        mVipMemberIcon = itemView.findViewById(R.id.vip_member_icon);

        DesignScaler designScaler = DesignScaler.getInstance();
        mMatchLogoWidth = designScaler.scaleWidth(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.match_logo_width));
        mMatchLogoHeight = mMatchLogoWidth;
        mGameTypeLogoWidth = designScaler
                .scaleWidth(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.hall_card_game_logo_width));

        mGameTypeLogoHeight = mGameTypeLogoWidth;
        whiteColor = itemView.getContext().getResources().getColor(R.color.white);
        // Blue marks a live match; white marks the other states.
        highlightBlue = itemView.getResources().getColor(R.color.ralreren_normal_text_selected_color);
    }

    public void setData(final EpisodeModel model) {
        if (model == null) {
            return;
        }
        // Clears any selection left by a previous focus on a recycled card.
        tvGameTitle.setSelected(false);
        tvGameTitle.setText(model.getShowName() != null ? model.getShowName().trim() : "");
        // An empty start time skips setText, so a recycled card keeps the previous time.
        if (!TextUtils.isEmpty(model.getStartTime())) {
            tvStartTime.setText(tvGameTitle.getResources().getString(R.string.hall_time_format, TimeFormatUtil.getTimeForHHMM(model.getStartTime(),
                    "yyyyMMddHHmmss")));
        }
        ImageUtil.loadImageSized11(mContext, model.getLogo(), ivCardGamelogo, R.drawable.ralreren_team_default_logo,
                mGameTypeLogoWidth, mGameTypeLogoHeight);
        // Only vs == 1 fills the VS layout. Any other value hides it.
        switch (model.getVs()) {
            case 1:

                vsLayout.setVisibility(View.VISIBLE);
                vsHomeName.setText(model.getHomeCompitor());
                vsWayName.setText(model.getAwayCompitor());
                vsScore.setText(Html.fromHtml(model.getVSScoreInfo()));
                ImageUtil.loadImageSized11(mContext, model.getHomeTeamLoggo(), vsHomeLogo, R.drawable.ralreren_team_default_logo,
                        mMatchLogoWidth, mMatchLogoHeight);
                ImageUtil.loadImageSized11(mContext, model.getWayTeamLoggo(), vsWayLogo, R.drawable.ralreren_team_default_logo,
                        mMatchLogoWidth, mMatchLogoHeight);
                break;
            default:
                // INVISIBLE keeps the block's space, so the status and other views hold their
                // positions on single-entry cards.
                vsLayout.setVisibility(View.INVISIBLE);
                break;
        }
        // The status is set last, whatever the vs value.
        setMatchStatus(model);
    }

    /**
     * Uses the same five checks as the pay badge in HallViewHolder: a live entry, isLive equal to
     * 1, ifNeedPay, the pay switch on, and a status of 0 or 1. It is called only while the card
     * has focus.
     */
    private void showMembershipIcon(EpisodeModel model) {
        if (CollectionUtils.size(model.getLives()) > 0
                && model.getIsLive() == 1
                && model.ifNeedPay()
                && SpRalreRenApp.getInstance().isOpenPay()
                && (model.getStatus() == 1 || model.getStatus() == 0)) {
            mVipMemberIcon.setVisibility(View.VISIBLE);
        } else {
            mVipMemberIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void setMatchStatus(EpisodeModel model) {
        // Status 0, 1 and 2 set the matching text, color and icon. Any other value leaves all
        // three as the previous binding set them.
        switch (model.getStatus()) {
            case 0:
                vsMatchStatus.setText(itemView.getContext().getResources().getString(R.string.match_not_start_state));
                vsMatchStatus.setTextColor(whiteColor);
                vsMatchStateIcon.setImageResource(R.drawable.hall_card_game_not_start_status_icon);
                break;
            case 1:
                vsMatchStatus.setText(itemView.getContext().getResources().getString(R.string.match_ing_state));
                vsMatchStateIcon.setImageResource(R.drawable.hall_card_game_live_status_icon);
                vsMatchStatus.setTextColor(highlightBlue);
                break;
            case 2:
                vsMatchStatus.setTextColor(whiteColor);
                vsMatchStatus.setText(itemView.getContext().getResources().getString(R.string.match_end_state));
                vsMatchStateIcon.setImageResource(R.drawable.hall_card_game_finish_status_icon);
                break;
        }
    }

    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {
    }

    /**
     * A null model returns without touching the views. Losing focus always hides the membership
     * icon, while gaining focus shows it only if showMembershipIcon's checks pass.
     */
    public void setFocusChangeStatus(EpisodeModel model,boolean hasFocus) {
        if (model == null)
            return;
      if (hasFocus) {
          tvGameTitle.setSelected(true);
          showMembershipIcon(model);
      } else {
          tvGameTitle.setSelected(false);
          mVipMemberIcon.setVisibility(View.INVISIBLE);
      }
    }
}
