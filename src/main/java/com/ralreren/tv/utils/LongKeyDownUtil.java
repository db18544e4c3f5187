package com.ralreren.tv.utils;

import android.view.KeyEvent;

/**
 * Tells a short press of a key from a held one. The first key-down of a press is a short click;
 * while the key is held, the repeated key-downs become long clicks, at most one per long time
 * (in milliseconds); releasing the key reports the end of the press.
 */
public class LongKeyDownUtil {

    public interface LongKeyListener {
        boolean onShortClick(int keyCode);

        boolean onLongClick(int keyCode);

        boolean onShortClickUp(int keyCode);
    }

    private static final long DEFAULT_LONG_TIME = 100;

    private final LongKeyListener mListener;
    private long mLongTime = DEFAULT_LONG_TIME;
    private long mLastLongClickTime;
    private boolean mIsLongPress;

    public LongKeyDownUtil(LongKeyListener listener) {
        mListener = listener;
    }

    public void setLongTime(long longTime) {
        mLongTime = longTime;
    }

    /**
     * Without a listener, the key is reported as not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mListener == null) {
            return false;
        }
        // A null event counts as a fresh press; repeat count 0 is the first key-down of a press.
        if (event == null || event.getRepeatCount() == 0) {
            mIsLongPress = false;
            return mListener.onShortClick(keyCode);
        }
        long now = event.getEventTime();
        // The first repeat always fires; later ones fire only once mLongTime has passed since the
        // last long click. With 100 ms and repeats at 500, 550 and 600, long clicks fire at 500
        // and 600.
        if (!mIsLongPress || now - mLastLongClickTime >= mLongTime) {
            mIsLongPress = true;
            mLastLongClickTime = now;
            return mListener.onLongClick(keyCode);
        }
        // Repeats in between are swallowed.
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mListener == null) {
            return false;
        }
        // The up is reported after a long press too.
        mIsLongPress = false;
        return mListener.onShortClickUp(keyCode);
    }
}
