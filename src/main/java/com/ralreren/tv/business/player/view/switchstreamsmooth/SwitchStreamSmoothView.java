/*
 * Shows a text tip while the stream is switched. The constructors inflate the layout into this
 * view and look up the tip label, and setStreamName writes the given name into that label.
 */
package com.ralreren.tv.business.player.view.switchstreamsmooth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;

public class SwitchStreamSmoothView extends ScaleLinearLayout {
    private TextView mSwitchTip;
    /**
     * Keeps the last name passed to setStreamName; nothing here reads it back.
     */
    private String mStreamName;

    public SwitchStreamSmoothView(Context context) {
        super(context);
        initView();
    }

    public SwitchStreamSmoothView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchStreamSmoothView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_switch_stream_smooth, this);
        if (view != null) {
            mSwitchTip = (TextView) view.findViewById(R.id.switch_tip);
        }
    }

    public void setStreamName(String name) {
        mStreamName = name;
        // The label is null only if inflation returned nothing; in that case the name is only
        // stored.
        if (mSwitchTip != null) {
            mSwitchTip.setText(name);
        }
    }
}
