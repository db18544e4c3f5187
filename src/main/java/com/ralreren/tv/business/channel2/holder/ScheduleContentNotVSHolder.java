/*
 * Binds an EpisodeModel to a schedule card that has no versus layout. The constructor looks up the
 * card's views once and precomputes scaled logo sizes and two status colors. bindData then fills
 * in the channel logo and name, the start time, the game logo and name, the play status and the
 * member badge, leaving time, status and badge formatting to ScheduleUtil. Focus changes toggle
 * the channel name's selected state and, inside a GameHallFragment, move that fragment's ruler to
 * this card. A click hands the card type and the bound model to ScheduleUtil.
 */
package com.ralreren.tv.business.channel2.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.utils.ScheduleUtil;
import com.ralreren.tv.business.channel2.view.GameCardTimeText;
import com.ralreren.tv.business.hall.GameHallFragment;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * 比赛卡片,非对战卡
 */

public class ScheduleContentNotVSHolder extends BaseViewHolder<EpisodeModel> {

    private RoundedImageView channelLogo;
    private ScaleTextView channelName;
    private GameCardTimeText gameTime;
    private RoundedImageView gameLogo;
    private ScaleTextView gameName;
    private ScaleTextView playStatus;
    private ScaleImageView playStatusIcon;
    private ScaleImageView vipImg;
    /**
     * Card type from the creator, passed unchanged to ScheduleUtil for date display and for click
     * handling.
     */
    private int type;

    /**
     * Edge lengths in pixels for square logo loads, read from dimension resources and scaled by
     * DesignScaler once here so bindData does no resource lookups.
     */
    private int channelLogoWidth;
    private int gameLogoWidth;
    /**
     * Plain and focus colors handed to ScheduleUtil.showStatus on every bind.
     */
    private int colorWhit;
    private int colorBlue;

    public ScheduleContentNotVSHolder(View rootView, BaseFragment fragment, int type, int nextFocusUp) {
        super(rootView, fragment);
        this.type = type;
        // Makes D-pad up from the card's focus view go to the view id chosen by the caller.
        rootView.findViewById(R.id.game_card_focus).setNextFocusUpId(nextFocusUp);
        channelLogo = (RoundedImageView) rootView.findViewById(R.id.game_card_channel_logo);
        channelName = (ScaleTextView) rootView.findViewById(R.id.game_card_channel_name);
        gameTime = (GameCardTimeText) rootView.findViewById(R.id.game_card_time);
        gameLogo = (RoundedImageView) rootView.findViewById(R.id.game_card_logo);
        gameName = (ScaleTextView) rootView.findViewById(R.id.game_card_name);
        playStatus = (ScaleTextView) rootView.findViewById(R.id.game_card_status);
        playStatusIcon = (ScaleImageView) rootView.findViewById(R.id.game_card_status_icon);
        vipImg = (ScaleImageView) rootView.findViewById(R.id.game_card_vip);
        channelLogoWidth = DesignScaler.getInstance().scaleWidth(rootView.getResources().getDimensionPixelOffset(R.dimen.dimen_44dp));
        gameLogoWidth = DesignScaler.getInstance().scaleWidth(rootView.getResources().getDimensionPixelOffset(R.dimen.dimen_93_4dp));
        colorWhit = rootView.getResources().getColor(R.color.color_ffffff);
        colorBlue = rootView.getResources().getColor(R.color.color_button_focus);
    }

    @Override
    public void bindData(EpisodeModel data, int position, int group) {
        Context context = itemView.getContext();
        Resources res = itemView.getResources();
        //频道标识
        ImageUtil.loadImageSized11(mContext, data.getLogo(), channelLogo, R.drawable.ralreren_team_default_logo, channelLogoWidth, channelLogoWidth);
        // trim() runs only on a non-null name; a null name becomes an empty string, so text left
        // by a previously bound episode is cleared.
        channelName.setText(data.getShowName()!=null?data.getShowName().trim():"");
        //比赛时间
        ScheduleUtil.showGameDate(context, gameTime, type, data.getStartTime());

        //比赛图标
        ImageUtil.loadImageSized11(mContext, data.getLogo(), gameLogo, R.drawable.ralreren_team_default_logo, gameLogoWidth, gameLogoWidth);
        //比赛名称
        gameName.setText(data.getName()!=null?data.getName().trim():"");
        //比赛状态
        ScheduleUtil.showStatus(data, res, playStatus, playStatusIcon, colorWhit, colorBlue);

        //会员标识
        ScheduleUtil.showMembershipIcon(getModel(), vipImg);

    }

    @Override
    public void onItemClick(View v) {
        // ScheduleUtil uses type to decide how the click is handled, and getModel() supplies the
        // episode bound in bindData.
        ScheduleUtil.onGameCardClick(v.getContext(), type, getModel());
    }

    @Override
    public void focusIn(View view) {
        super.focusIn(itemView);
        // Selected is set here and cleared in focusOut, so the channel name is selected only while
        // the card holds focus.
        channelName.setSelected(true);
        // Only a GameHallFragment host gets its ruler moved, to this card's adapter position and
        // start time; other hosts just get the base focus effect.
        if (null != fragment && fragment instanceof GameHallFragment) {
            //移动到位置
            ((GameHallFragment)fragment).translateRulerView(getAdapterPosition(), getModel().getStartTime());
        }
    }

    @Override
    public void focusOut(View view) {
        super.focusOut(itemView);
        channelName.setSelected(false);
    }

    @Override
    public float getScaleValue() {
        // Focus zoom factor of 1.1, paired with the base SCALE_SIZE and scale mode false.
        return 1.1f;
    }

    @Override
    public int getScaleSize() {
        return SCALE_SIZE;
    }

    @Override
    public boolean getScaleMode() {
        return false;
    }

    @Override
    public void onDestory() {

    }
}
