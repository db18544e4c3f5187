/*
 * Inflates a layout with a title into this scalable layout, and lets callers set that title. While
 * the view is visible, a menu, down or back key press hides it and is consumed.
 */
package com.ralreren.tv.business.player.view.playEndTip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;

public class PlayEndTipView extends ScaleRelativeLayout {
    private TextView mVideoTitle;

    public PlayEndTipView(Context context) {
        super(context);
        initView();
    }

    public PlayEndTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PlayEndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the title is looked up inside this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_play_end_tip, this);
        if (rootView != null) {
            mVideoTitle = (TextView) rootView.findViewById(R.id.ralreren_player_play_end_tip_title);
        }
    }

    /**
     * Does nothing if the title view was not found in the layout.
     */
    public void setVideoTitle(String title) {
        if (mVideoTitle != null) {
            mVideoTitle.setText(title);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays false for keys outside the three cases, and for those three when the view is not
        // visible, so the caller can pass them on.
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_BACK:
            if (getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                setVisibility(View.INVISIBLE);
                handled = true;
            }
            break;
        default:
            break;
        }

        return handled;
    }
}
