/*
 * A Button that takes its text size from a dimension resource when created, then on each draw
 * picks background, text color and vertical scale from its focus state, with fake-bold text.
 */
package com.letv.loginsdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.letv.loginsdk.ui.R;

public class ScaleButton extends Button{
    
    private int    bgColor;
    
    public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleButton(Context context) {
        super(context);
        init();
    }
    
    private void init() {
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_28sp));
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getPaint().setFakeBoldText(true);
        // Focus is read at draw time, so the look follows focus only as the view redraws.
        if (isFocused()) {
            setBackgroundResource(R.drawable.scale_button_selected);
            setTextColor(getResources().getColor(R.color.white));
            // The 1.1 factor stretches height by 10% about the pivot, so a 60 px tall button
            // appears 66 px tall.
            setScaleY(1.1f);
        } else {
            setBackgroundResource(R.drawable.scale_button_normal);
            setTextColor(getResources().getColor(R.color.scale_button_text_color_normal));
            setScaleY(1.0f);
        }
    }
}
