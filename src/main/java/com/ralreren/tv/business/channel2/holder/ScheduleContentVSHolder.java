/*
 * Binds an EpisodeModel to a versus schedule card that shows two teams and a score. The
 * constructor resolves every view once and precomputes scaled logo sizes and status colors.
 * bindData fills the channel row, start time, the home team on the left, the away team on the
 * right, the score, the status and the member badge, leaving time, status, badge and click
 * handling to ScheduleUtil. Focus toggles the channel name's selection and, inside a
 * GameHallFragment, moves that fragment's ruler to this card's position and start time.
 */
package com.ralreren.tv.business.channel2.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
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
 * 比赛卡片,对战卡
 */

public class ScheduleContentVSHolder extends BaseViewHolder<EpisodeModel> {

    private RoundedImageView channelLogo;
    private ScaleTextView channelName;
    private GameCardTimeText gameTime;
    private RoundedImageView leftLogo;
    private ScaleTextView leftName;
    private RoundedImageView rightLogo;
    private ScaleTextView rightName;
    private ScaleTextView score;
    private ScaleTextView playStatus;
    private ScaleImageView playStatusIcon;
    private ScaleImageView vipImg;
    /**
     * Card type from the creator, forwarded to ScheduleUtil.showGameDate and onGameCardClick.
     */
    private int type;

    /**
     * Pixel edge for square logo loads; both team logos share teamLogoWidth, scaled by
     * DesignScaler from its dimension resource.
     */
    private int channelLogoWidth;
    private int teamLogoWidth;
    /**
     * Plain and focus colors passed to ScheduleUtil.showStatus on each bind.
     */
    private int colorWhit;
    private int colorBlue;

    public ScheduleContentVSHolder(View rootView, BaseFragment fragment, int type, int nextFocusUp) {
        super(rootView, fragment);
        this.type = type;
        // Routes D-pad up from the card's focus view to the id given by the caller.
        rootView.findViewById(R.id.game_card_focus).setNextFocusUpId(nextFocusUp);
        channelLogo = (RoundedImageView) rootView.findViewById(R.id.game_card_channel_logo);
        channelName = (ScaleTextView) rootView.findViewById(R.id.game_card_channel_name);
        gameTime = (GameCardTimeText) rootView.findViewById(R.id.game_card_time);
        leftLogo = (RoundedImageView) rootView.findViewById(R.id.game_card_left_logo);
        leftName = (ScaleTextView) rootView.findViewById(R.id.game_card_left_name);
        rightLogo = (RoundedImageView) rootView.findViewById(R.id.game_card_right_logo);
        rightName = (ScaleTextView) rootView.findViewById(R.id.game_card_right_name);
        score = (ScaleTextView) rootView.findViewById(R.id.game_card_score);
        playStatus = (ScaleTextView) rootView.findViewById(R.id.game_card_status);
        playStatusIcon = (ScaleImageView) rootView.findViewById(R.id.game_card_status_icon);
        vipImg = (ScaleImageView) rootView.findViewById(R.id.game_card_vip);
        channelLogoWidth = DesignScaler.getInstance().scaleWidth(rootView.getResources().getDimensionPixelOffset(R.dimen.dimen_44dp));
        teamLogoWidth = DesignScaler.getInstance().scaleWidth(rootView.getResources().getDimensionPixelOffset(R.dimen.dimen_80dp));
        colorWhit = rootView.getResources().getColor(R.color.color_ffffff);
        colorBlue = rootView.getResources().getColor(R.color.color_button_focus);
    }

    @Override
    public void bindData(EpisodeModel data, int position, int group) {
        Context context = itemView.getContext();
        Resources res = itemView.getResources();
        //频道标识
        ImageUtil.loadImageSized11(mContext, data.getLogo(), channelLogo, R.drawable.ralreren_team_default_logo, channelLogoWidth, channelLogoWidth);
        // A null show name becomes an empty string, so no stale channel name stays on a recycled
        // card.
        channelName.setText(data.getShowName()!=null?data.getShowName().trim():"");
        //比赛时间
        ScheduleUtil.showGameDate(context, gameTime, type, data.getStartTime());

        //左侧队伍名称
        leftName.setText(data.getHomeCompitor());
        //左侧队伍标识
        ImageUtil.loadImageSized11(mContext, data.getHomeTeamLoggo(), leftLogo, R.drawable.ralreren_team_default_logo, teamLogoWidth, teamLogoWidth);
        //右侧队伍标识
        ImageUtil.loadImageSized11(mContext, data.getWayTeamLoggo(), rightLogo, R.drawable.ralreren_team_default_logo, teamLogoWidth, teamLogoWidth);
        //右侧队伍名称
        rightName.setText(data.getAwayCompitor());

        //比分
        score.setText(Html.fromHtml(data.getVSScoreInfo()));

        //比赛状态
        ScheduleUtil.showStatus(data, res, playStatus, playStatusIcon, colorWhit, colorBlue);

        //会员标识
        ScheduleUtil.showMembershipIcon(getModel(), vipImg);

    }

    @Override
    public void onItemClick(View v) {
        // type picks the click behaviour inside ScheduleUtil, and getModel() is the episode from
        // the last bindData.
        ScheduleUtil.onGameCardClick(v.getContext(), type, getModel());
    }

    @Override
    public void focusIn(View view) {
        super.focusIn(itemView);
        // Selected while focused and cleared in focusOut, so the two calls stay paired.
        channelName.setSelected(true);
        // Ruler movement applies only to a GameHallFragment host and uses this card's adapter
        // position and episode start time.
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
        // Zoom factor of 1.1 on focus, with the base SCALE_SIZE and scale mode false.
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
