/*
 * Custom RelativeLayout that inflates its own tips layout around a single text label. Callers set
 * the label with setLiveTipsName and show or hide the whole view with show.
 */
package com.ralreren.tv.business.player.view.liveTips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.tv.R;

public class LiveTipsLayout extends RelativeLayout {

    private static final String TAG = "LiveTipsLayout";
    private TextView mTipsTv;

    public LiveTipsLayout(Context context) {
        this(context, null);
    }

    public LiveTipsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTipsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.ralreren_view_live_tips_layout, this);
        mTipsTv = (TextView) findViewById(R.id.ralreren_live_tips_name);
    }

    /**
     * True makes the view VISIBLE; false makes it GONE, so it also gives up its layout space.
     */
    public void show(boolean forceShow) {
        if (forceShow) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setLiveTipsName(String name){
        // Skips the update when the inflated layout had no view with the tips text id.
        if (mTipsTv != null){
            mTipsTv.setText(name);
        }
    }
}
