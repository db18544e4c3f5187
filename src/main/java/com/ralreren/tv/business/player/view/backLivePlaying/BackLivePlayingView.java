/*
 * Inflates a layout into this scaling linear layout and keeps a reference to one ImageView from
 * it, so callers can read and replace that image's layout parameters. All three constructors run
 * the same inflation step, so the reference is set before any caller can reach it.
 */
package com.ralreren.tv.business.player.view.backLivePlaying;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;

public class BackLivePlayingView extends ScaleLinearLayout {

    private ImageView mView;

    public BackLivePlayingView(Context context) {
        super(context);

        initView();
    }

    public BackLivePlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BackLivePlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_back_live_playing, this);

        mView = (ImageView) view.findViewById(R.id.ralreren_back_live);
    }

    /**
     * Returns null when the image id was not found. The unchecked cast only holds while the
     * image's parent in the inflated layout is a LinearLayout.
     */
    public LinearLayout.LayoutParams getViewLayoutParams() {
        return mView != null ? (LinearLayout.LayoutParams) mView.getLayoutParams() : null;
    }

    public void setViewLayoutParams(ViewGroup.LayoutParams params) {
        if (mView != null) {
            mView.setLayoutParams(params);
        }
    }
}
