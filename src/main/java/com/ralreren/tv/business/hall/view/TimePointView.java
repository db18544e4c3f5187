/*
 * Draws one filled circle of a set color and radius, centered in its own bounds, as a time dot for
 * TimeMarkerView. Color and radius come from the TimePointView styleable attributes. The radius
 * falls back to the hall_time_point_radius dimension and is then scaled, and setmRadius can
 * replace it afterwards.
 */
package com.ralreren.tv.business.hall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;

public class TimePointView extends View {

    private int mColor;
    private int mRadius;
    private Paint mPaint;
    private PaintFlagsDrawFilter mPaintFlagsDrawFilter;

    public void setmRadius(int mRadius) {
        this.mRadius = mRadius;
    }

    public TimePointView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TimePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TimePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TimePointView, defStyle, 0);

        // Only attributes present in attrs are visited; when timePointBackground is absent, mColor
        // keeps 0, which is fully transparent.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.TimePointView_timePointBackground:
                    mColor = a.getColor(attr, getResources().getColor(R.color.white));
                    break;
                case R.styleable.TimePointView_timePointRadius:
                    mRadius = a.getDimensionPixelSize(attr, mRadius);
                    break;
            }
        }
        // recycle returns the TypedArray to the system pool, so a must not be read after this.
        a.recycle();

        if (mRadius == 0) {
            mRadius = getResources().getDimensionPixelOffset(R.dimen.hall_time_point_radius);
        }
        mRadius = DesignScaler.getInstance().scaleWidth(mRadius);

        mPaint = new Paint();
        // The filter turns on anti-aliasing and bitmap filtering when the canvas draws, which
        // smooths the circle's edge.
        mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mColor);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        // With the 2 × radius box TimeMarkerView gives it, the circle touches all four sides.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, mPaint);
    }
}
