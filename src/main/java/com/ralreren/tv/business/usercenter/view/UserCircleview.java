package com.ralreren.tv.business.usercenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.tv.R;

/**
 * A round avatar: the picture is clipped to the largest circle that fits the view and ringed with
 * a border of border_width in border_color (no border when the width is 0).
 */
public class UserCircleview extends ScaleImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;

    public UserCircleview(Context context) {
        this(context, null);
    }

    public UserCircleview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCircleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int borderColor = Color.WHITE;
        // Without attributes the border width stays 0, so no border is drawn.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserCircleview, defStyle, 0);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.UserCircleview_border_width, 0);
            borderColor = a.getColor(R.styleable.UserCircleview_border_color, Color.WHITE);
            a.recycle();
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 200 x 120 view gives radius 60, centred at (100,
        // 60).
        float radius = Math.min(cx, cy);
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Clip only the picture. Restoring before the border is drawn keeps the border from being
        // clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole border inside the view. For example, radius 60 with width 4 draws at 58.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
