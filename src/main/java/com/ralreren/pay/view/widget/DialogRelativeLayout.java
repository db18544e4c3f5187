/*
 * Gives a key listener each key event that passes through this layout, including events headed for
 * a focused child, and lets it consume them before normal dispatch. The listener is kept in a
 * field because the standard View path calls it only when this layout itself has focus. Events are
 * offered to it only while the layout is VISIBLE, and a false return falls through to the usual
 * dispatch.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ralreren.common.scaleview.ScaleRelativeLayout;

/**
 * 处理弹出对话框内部焦点事件
 */

public class DialogRelativeLayout extends ScaleRelativeLayout {

    public DialogRelativeLayout(Context context) {
        super(context);
    }

    public DialogRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DialogRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnKeyListener keyListener;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getVisibility() == VISIBLE && keyListener != null) {
            if (keyListener.onKey(this, event.getKeyCode(), event)) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
        keyListener = onKeyListener;
    }
}
