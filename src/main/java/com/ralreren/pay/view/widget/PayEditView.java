/*
 * Edit field that moves the caret to the end of its text whenever it gains focus, and again when
 * the center key is pressed while it is focused and holds text, before the base class handles the
 * key.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleEditText;

/**
 * EditView
 */
public class PayEditView extends ScaleEditText implements View.OnFocusChangeListener {

    /**
     * Mirrors focus from onFocusChange; it stops updating if another focus listener replaces this
     * one, since a view keeps only one.
     */
    private boolean hasFocus = false;
    private TvLogger logger = new TvLogger("PayEditView");

    public PayEditView(Context context) {
        super(context);
        initListeners();
    }

    public PayEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public PayEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    /**
     * 点击后显示光标
     */
    private void initListeners() {
        // 焦点监听
        setOnFocusChangeListener(this);
    }

    /**
     * 获取焦点，但未输入,点击后输入文本末尾显示光标
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logger.info("onKeyDown isFocus: " + hasFocus);
        // The caret moves before super.onKeyDown, so whatever the center key triggers starts from
        // the end of the text.
        if (hasFocus && keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !TextUtils.isEmpty(getText())) {
            Editable editable = getText();
            Selection.setSelection(editable, editable.length());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重置光标位置
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setCursorVisible(true);
            Editable editable = getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}
