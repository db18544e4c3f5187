package com.ralreren.tv.business.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ralreren.common.scaleview.ScaleTextView;

/**
 * A key of the search board's on-screen keyboard; it shows the character it types.
 */
public class KeyboardItemView extends ScaleTextView {

    /**
     * Starts empty, so getCharText returns "" for a key whose setCharText was never called.
     */
    private String mCharText = "";

    public KeyboardItemView(Context context) {
        super(context);
    }

    public KeyboardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCharText(String charText) {
        // Null becomes empty, so getCharText never returns null and callers can append it without
        // a check.
        mCharText = charText == null ? "" : charText;
        setText(mCharText);
    }

    public String getCharText() {
        return mCharText;
    }

    /**
     * Marks the key as the focused one, which switches its state-list background and text colour.
     */
    public void onSelected(boolean selected) {
        setSelected(selected);
    }
}
