package com.ralreren.tv.business.search.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ralreren.common.scaleview.ScaleView;

/**
 * The blinking cursor behind the search text. It blinks while attached and shows steadily again
 * each time the text changes.
 */
public class CursorView extends ScaleView implements TextWatcher {

    private static final long BLINK_INTERVAL = 500;

    /**
     * The runnable reposts itself, so once started it toggles every 500 ms until removeCallbacks
     * stops it.
     */
    private final Runnable mBlink = new Runnable() {
        @Override
        public void run() {
            setVisibility(getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            postDelayed(this, BLINK_INTERVAL);
        }
    };

    public CursorView(Context context) {
        super(context);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void restartBlink() {
        // Drop any pending toggle first. Otherwise each text change would queue another runnable
        // and the cursor would blink faster.
        removeCallbacks(mBlink);
        setVisibility(VISIBLE);
        postDelayed(mBlink, BLINK_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable so a detached view keeps no queued callbacks.
        removeCallbacks(mBlink);
        super.onDetachedFromWindow();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback acts. The view must be added as a TextWatcher to the edit text for it to
     * run.
     */
    @Override
    public void afterTextChanged(Editable s) {
        restartBlink();
    }
}
