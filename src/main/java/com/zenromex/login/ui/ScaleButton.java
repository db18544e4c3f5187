/*
 * A Button whose look follows focus, restyled on every draw: text is always bold, a focused button
 * gets the selected background, white text and a 10% vertical stretch, and an unfocused one
 * returns to the normal background, color and scale.
 */
package com.zenromex.login.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

class ScaleButton extends Button {
    private int bgColor;

    public ScaleButton(Context context) {
        super(context);
        init();
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getDimension already returns pixels for the sp dimension, so the size is set in px to
        // avoid scaling it twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_28sp));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);
        // The style is picked during onDraw, so it follows focus changes as the view redraws.
        if (this.isFocused()) {
            setBackgroundResource(R.drawable.scale_button_selected);
            setTextColor(getResources().getColor(R.color.white));
            setScaleY(1.1f);
        } else {
            setBackgroundResource(R.drawable.scale_button_normal);
            setTextColor(getResources().getColor(R.color.scale_button_text_color_normal));
            setScaleY(1.0f);
        }

    }
}
