/*
 * A TextView that paints a filled rounded rectangle in bg_color over its whole size, then draws
 * its text over it. setBg_color changes the colour and redraws, and the constructor centres the
 * text and makes the view focusable.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The cashier's focusable button: its text on a filled rounded rectangle whose colour the skin
 * sets (one colour when focused, another when not).
 */
public class ButtonView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int bg_color = Color.DKGRAY;

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        // The paint's style is set only once here; onDraw only updates its colour.
        paint.setStyle(Paint.Style.FILL);
    }

    public void setBg_color(int bg_color) {
        this.bg_color = bg_color;
        invalidate();
    }

    public int getBg_color() {
        return bg_color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(bg_color);
        rect.set(0, 0, getWidth(), getHeight());
        // The corner radius is an eighth of the height, so a 48 pixel tall button gets 6 pixel
        // corners.
        float corner = getHeight() / 8f;
        canvas.drawRoundRect(rect, corner, corner, paint);
        // The background is drawn before super.onDraw, so the text lies on top of it.
        super.onDraw(canvas);
    }
}
