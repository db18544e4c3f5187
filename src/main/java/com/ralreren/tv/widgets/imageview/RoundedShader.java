/*
 * Supplies a rounded-rectangle shape to ShaderHelper, sized in calculate and filled then outlined
 * in draw.
 */
package com.ralreren.tv.widgets.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ralreren.tv.R;

/**
 * A rectangle with rounded corners of the ShaderImageView's radius attribute.
 */
public class RoundedShader extends ShaderHelper {

    private final RectF borderRect = new RectF();
    private final RectF imageRect = new RectF();
    private int radius;

    @Override
    protected void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
        // The default is the current radius, 0 unless already set, which gives square corners.
        radius = a.getDimensionPixelSize(R.styleable.ShaderImageView_radius, radius);
        a.recycle();
    }

    @Override
    protected void calculate(int width, int height) {
        // The image sits inside the full border width, but the border rectangle is inset by only
        // half of it because a stroke is centred on its path. For example, width 100 and border 4
        // give an image from 4 to 96 and a border from 2 to 98, so the stroke covers 0 to 4 and 96
        // to 100.
        float half = borderWidth / 2f;
        imageRect.set(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        borderRect.set(half, half, width - half, height - half);
    }

    @Override
    protected void draw(Canvas canvas, Paint imagePaint, Paint borderPaint) {
        canvas.drawRoundRect(imageRect, radius, radius, imagePaint);
        if (borderWidth > 0) {
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }
    }
}
