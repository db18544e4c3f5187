/*
 * Holds the selection, playing position, episode type and focus scaling state shared by the play
 * bill adapters. The subclasses fill rows through setViewHolderData and report focus gains and
 * clicks back through PlayListListener.
 */
package com.ralreren.tv.business.player.adapter.playbill;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;

import java.util.List;

public abstract class BasePlayBillAdapter<T> extends RalrerenBaseAdapter<T> {

    /**
     * Subclasses compare this with row positions to choose each row's tag. The constructor
     * replaces the -1 default with its argument.
     */
    protected int mSelectedPosition = -1;
    protected int mPlayingPosition;
    protected int mEpisodeType = 0;
    protected int mIsLive = 0;
    protected PlayListListener mListener;
    /**
     * Focus scale amount in pixels: the 16dp dimension converted through DesignScaler's width
     * scaling. Subclass holders pass it to FocusAnimUtil.
     */
    protected int scaleSize;
    protected Animation mAnimationFadeIn;

    public BasePlayBillAdapter(Context context, List list, int selectedPosition) {
        super(context, list);
        mSelectedPosition = selectedPosition;
        // 当前节目动画
        mAnimationFadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        // Delays the fade-in by 200 ms after it is started.
        mAnimationFadeIn.setStartOffset(200);

        // 缩放比例
        scaleSize = DesignScaler.getInstance().scaleWidth(
                context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
    }

    public abstract void setViewHolderData(RalreRenViewHolder holder, int position);

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * With notify false, the new value only shows when the list is next redrawn, so a caller can
     * change it without an immediate refresh.
     */
    public void setSelectedPosition(int position, boolean notify) {
        mSelectedPosition = position;
        if (notify) {
            this.notifyDataSetChanged();
        }
    }

    public void setPlayingPosition(int playingPosition) {
        mPlayingPosition = playingPosition;
        this.notifyDataSetChanged();
    }


    public void setPlayListListener(PlayListListener listener) {
        mListener = listener;
    }

    public String getPlayBillTitle(int position) {
        return null;
    }

    /**
     * Stores both values without calling notifyDataSetChanged, unlike the position setters.
     */
    public void setEpisodeType(int episodeType, int isLivePlay) {
        mEpisodeType = episodeType;
        mIsLive = isLivePlay;
    }

    public interface PlayListListener {
        public void onItemSelected(View view, int position);
        public void onItemClicked(View view, int position);
    }
}
