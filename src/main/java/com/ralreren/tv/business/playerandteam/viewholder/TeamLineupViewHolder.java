/*
 * Fills one row of a team's player lineup: head image, name, position, nationality and shirt
 * number, plus a stats block. Exactly one of two stat containers is made visible on each bind. A
 * goalkeeper gets the games and saves block. Any other player gets the games, goals and assists
 * block. Missing text fields and missing stats are shown as placeholder characters rather than
 * left blank. Focus callbacks do nothing.
 */
package com.ralreren.tv.business.playerandteam.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.playerandteam.model.TeamLineupData;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

/**
 * Description:
 * 球队主页的球员阵容列表
 */
public class TeamLineupViewHolder extends RalreRenViewHolder {

    private final String TAG = "TeamLineupViewHolder";
    protected TvLogger mLogger = new TvLogger(TAG);

    private RoundedImageView mPlayIcon;
    private TextView mPlayName;
    private TextView mPlayPosition;
    private TextView mPlayNationality;
    private TextView mPlayNumber;

    /**
     * Shown only for goalkeepers. It holds the games and saves text views.
     */
    private ScaleLinearLayout mContainerGoalkeeper;

    private TextView mGoalkeeperMatchs;

    private TextView mSave;

    /**
     * Shown only for non-goalkeepers. It holds the games, goal and assist text views.
     */
    private ScaleLinearLayout mContainerCommonPlayer;

    private TextView mCommonPlayerMatchs;
    private TextView mShoot;
    private TextView mAssist;

    public TeamLineupViewHolder(View itemView) {
        super(itemView);

        mPlayIcon = (RoundedImageView) itemView.findViewById(R.id.iv_play_icon);
        mPlayName = (TextView) itemView.findViewById(R.id.tv_play_name);
        mPlayPosition = (TextView) itemView.findViewById(R.id.tv_play_position);
        mPlayNationality = (TextView) itemView.findViewById(R.id.tv_play_nationality);
        mPlayNumber = (TextView) itemView.findViewById(R.id.tv_play_number);

        mContainerGoalkeeper = (ScaleLinearLayout) itemView.findViewById(R.id.ll_container_goalkeeper);

        mGoalkeeperMatchs = (TextView) itemView.findViewById(R.id.tv_goalkeeper_matchs);
        mSave = (TextView) itemView.findViewById(R.id.tv_save);

        mContainerCommonPlayer = (ScaleLinearLayout) itemView.findViewById(R.id.ll_common_player);

        mCommonPlayerMatchs = (TextView) itemView.findViewById(R.id.tv_common_player_matchs);
        mShoot = (TextView) itemView.findViewById(R.id.tv_shoot);
        mAssist = (TextView) itemView.findViewById(R.id.tv_assist);
    }

    /* 1、如果 isGoalKeeper 为 true, 表示当前的球员属于是守门员，--- view.setVisibility(View.Gone); 隐藏当前 ll_common_player
    *  2、如果 isGoalKeeper 为 false, 表示当前的球员属于不是守门员，--- view.setVisibility(View.Gone); 隐藏当前 ll_container_goalkeeper */
    public void setData(TeamLineupData data) {
        // A null row changes nothing. Otherwise every text view in the visible block is set on
        // each call, so nothing from an earlier bind is left showing. The only exceptions are the
        // head image when the logo is empty, and the hidden block. The shirt number is an int
        // turned into text with a suffix, so a number of 7 shows as "7 号".
        if (data != null) {
            //球员头像
            if (!TextUtils.isEmpty(data.logo)) {
                // An empty logo skips the load, so the image keeps its previous content.
                ImageUtil.loadImage11(mContext, data.logo, mPlayIcon, R.drawable.ralreren_team_default_logo);
            }
            // 球员名字
            mPlayName.setText(!TextUtils.isEmpty(data.playerName) ? data.playerName : "-");
            //球员位置
            mPlayPosition.setText(!TextUtils.isEmpty(data.position) ? data.position : "-");
            //球员国籍
            mPlayNationality.setText(!TextUtils.isEmpty(data.nationality) ? data.nationality : "_");
            //球员号码
            mPlayNumber.setText(String.valueOf(data.number) + " 号");

            // Logs the flag that chooses which stats block is shown.
            mLogger.info("isGoalKeeper = " + data.isGoalKeeper);
            //判断球员属于守门员还是普通球员
            if (data.isGoalKeeper) {
                // Both visibilities are set on every bind because views are reused. A row first
                // bound as a goalkeeper and then as an outfield player would otherwise show both
                // blocks.
                mContainerCommonPlayer.setVisibility(View.GONE);
                mContainerGoalkeeper.setVisibility(View.VISIBLE);
                // Asks the row's base view to redraw after the switch of visible container.
                getBaseView().invalidate();
                mLogger.info("stats = " + data.stats);
                // Guards the save read so that logging cannot fail when stats is null.
                mLogger.info("save = " + (data.stats != null ? data.stats.save : null));

                // Each stat falls back to "-" when it is empty. For example, games "12" with an
                // empty save shows "12" and "-".
                if (data.stats != null) {
                    mGoalkeeperMatchs.setText(!TextUtils.isEmpty(data.stats.games) ? data.stats.games : "-");
                    mSave.setText(!TextUtils.isEmpty(data.stats.save) ? data.stats.save : "-");
                } else {
                    // With no stats object at all, both goalkeeper fields show "-".
                    mGoalkeeperMatchs.setText("-");
                    mSave.setText("-");
                }
            } else {
                // For outfield players the goalkeeper block is hidden and the common block is
                // shown.
                mContainerCommonPlayer.setVisibility(View.VISIBLE);
                mContainerGoalkeeper.setVisibility(View.GONE);

                // The goal value goes into the view named mShoot. Each of games, goal and assist
                // shows "-" when it is empty.
                if (data.stats != null) {
                    mCommonPlayerMatchs.setText(!TextUtils.isEmpty(data.stats.games) ? data.stats.games : "-");
                    mShoot.setText(!TextUtils.isEmpty(data.stats.goal) ? data.stats.goal : "-");
                    mAssist.setText(!TextUtils.isEmpty(data.stats.assist) ? data.stats.assist : "-");
                } else {
                    // With no stats object, all three outfield fields show "-".
                    mCommonPlayerMatchs.setText("-");
                    mShoot.setText("-");
                    mAssist.setText("-");
                }
            }
        }
    }

    @Override
    public void focusIn() {
    }

    @Override
    public void focusOut() {
    }
}
