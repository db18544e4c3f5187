/*
 * Draws a row of round page dots centered in the view, with the dot for the current page in the
 * select color and the rest in the normal color. Sizes and colors come from styled attributes.
 * setCount sets how many dots exist, and setCurrentPage picks the highlighted one and requests a
 * redraw.
 */
package com.ralreren.tv.business.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.tv.R;

public class NavigationView extends View {

    private float pointMargin;
    private float pointRadius;

    private int pointSeletColor;
    private int pointNormalColor;

    private int currentPage;
    private int count;
    private Paint paint;

    public NavigationView(Context context) {
        super(context);
        init(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, or for any attribute left unset, the fields keep their default of
        // zero.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationView, 0, 0);
            try {
                pointMargin = typedArray.getDimension(R.styleable.NavigationView_pointMargin, pointMargin);
                pointRadius = typedArray.getDimension(R.styleable.NavigationView_pointRadius, pointRadius);
                pointSeletColor = typedArray.getColor(R.styleable.NavigationView_pointSelectColor, pointSeletColor);
                pointNormalColor = typedArray.getColor(R.styleable.NavigationView_pointNormalColor, pointNormalColor);
            } finally {
                typedArray.recycle();
            }
        }

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setCount(int count) {
        // Neither redraws nor re-wraps the current page; the new count shows at the next
        // setCurrentPage or redraw.
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        if (count > 0) {
            // Wraps by count: page 5 with 3 dots highlights dot 2. A negative page gives a
            // negative remainder, which matches no dot. With count 0 the call is ignored.
            this.currentPage = currentPage % count;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            int width = getWidth();
            int height = getHeight();

            // Width of all dots with a margin between each pair but none after the last, so the
            // row is centered. Example: 3 dots of radius 5 with margin 10 need 3 * 20 - 10 = 50;
            // in a view 200 wide, startX is 75 and the centers fall at 80, 100 and 120.
            float needWidth = count * (pointRadius * 2 + pointMargin) - pointMargin;
            float freeWidth = width - needWidth;
            float startX = freeWidth / 2;
            // height / 2 is integer division, done before the result becomes a float.
            float startY = height/2;
            for (int i = 0; i < count; i++) {
                if (i == currentPage) {
                    paint.setColor(pointSeletColor);
                } else {
                    paint.setColor(pointNormalColor);
                }
                canvas.drawCircle(startX+(pointRadius*2+pointMargin)*i+pointRadius, startY, pointRadius, paint);
            }
        }
    }
}
