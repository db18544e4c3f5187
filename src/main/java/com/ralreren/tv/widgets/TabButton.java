/*
 * Tab title text that draws bold while selected and lets an optional listener consume key events
 * before normal dispatch. The listener is set by setOnInterceptListener and dropped when the view
 * leaves its window.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;

/**
 * 子标题的自定义控件，可通过监听器拦截按键事件
 */

public class TabButton extends ScaleTextView {

    private OnInterceptListener mInterceptLister;

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButton(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        TextPaint paint = getPaint();
        // Fake bold is a flag on the paint that draws the text, so toggling it here changes the
        // weight without swapping the typeface.
        if (selected) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This short-circuits. If the listener returns true, the event is consumed and the
        // superclass never sees it. With no listener, or a false return, normal dispatch decides
        // the result.
        return (mInterceptLister != null && mInterceptLister.onIntercept(event))
                || super.dispatchKeyEvent(event);
    }

    /**
     * 设置按键事件拦截
     *
     * @param pInterceptLister 拦截监听，可为 null
     */
    public void setOnInterceptListener(OnInterceptListener pInterceptLister) {
        mInterceptLister = pInterceptLister;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing on detach means a re-attached button stops intercepting until a listener is set
        // again.
        if (mInterceptLister != null) {
            mInterceptLister = null;
        }
        super.onDetachedFromWindow();
    }
}
