/*
 * Shows a countdown label and a detail label as two focusable, clickable buttons. onFinishInflate
 * binds both text views, registers this view as their focus listener and computes the focus-scale
 * size. Every other method relies on those fields. Callers attach click actions, switch
 * focusability on or off, and push the remaining time into setLeftTime. handleKeyEvent moves focus
 * between the two labels, and onFocusChange grows or shrinks whichever label gains or loses focus.
 */
package com.ralreren.tv.business.player.view.PlayPlug;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.tv.R;

public class PlayAdTimerView extends ScaleLinearLayout implements View.OnFocusChangeListener {
	private final String TAG = "PlayAdTimerView";
	private TextView mTimeView;
	private TextView mDetailView;
	private int scaleSize;

	protected TvLogger mLogger = new TvLogger(TAG);
	public PlayAdTimerView(Context context) {
		super(context);
	}

	public PlayAdTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayAdTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The child views exist only after XML inflation, so calling any other method before this one
	 * throws a NullPointerException.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTimeView = (TextView) findViewById(R.id.recommend_play_tips_left_time);
		mDetailView = (TextView) findViewById(R.id.recommend_play_tips_detail);
		mTimeView.setOnFocusChangeListener(this);
        mDetailView.setOnFocusChangeListener(this);
        // scaleSize is the 10dp dimension scaled to the design width. It is the amount a label
        // grows when it gains focus.
        scaleSize = DesignScaler.getInstance().scaleWidth(
                getResources().getDimensionPixelOffset(R.dimen.dimen_10dp));
	}
	
	public void exitRecommendClick(OnClickListener listener) {
		mTimeView.setOnClickListener(listener);
	}
	
	public void lookMoreDetailClick(OnClickListener listener) {
		mDetailView.setOnClickListener(listener);
	}
	
	public void setViewFocusable(boolean focusable) {
		mTimeView.setFocusable(focusable);
		mDetailView.setFocusable(focusable);
		if (focusable) {
		    // When focus is enabled, the detail label always takes the initial focus.
		    mDetailView.requestFocus(); 
		}
	}

	public void setLeftTime(int currentMilliseconds) {
		int second = currentMilliseconds / 1000;
		// Partial seconds round up: 2500 ms shows 3, 2000 ms shows 2, and 0 ms shows 0.
		if (currentMilliseconds % 1000 > 0) {
		    second += 1; 
		}
		String text = String.format(getResources().getString(R.string.play_recommend_seconds), second);
		// The formatted text is split at its first "s". Characters before it are red and the rest
		// are white, so the string resource must contain an "s" after the number.
		int endIndex = text.indexOf("s");
		SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(text);
        style.setSpan(new ForegroundColorSpan(Color.RED), 0, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.WHITE), endIndex, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		mTimeView.setText(style);
	}

    /**
     * Returns true for every key and both actions, so all keys passed here are consumed, including
     * up/down and key-up events. Only left and right act, and only on key-down.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mDetailView.requestFocus();
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mTimeView.requestFocus();
                break;

            default:
                break;
            }
        }

        return true;
    }

    /**
     * Focus gain scales the label up by scaleSize, and focus loss reverses it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimUtil.getInstance().focusWithSize(v,
                    scaleSize);
        } else {
            FocusAnimUtil.getInstance()
                    .unfocusWithSize(v,scaleSize);
        }
    }
}
