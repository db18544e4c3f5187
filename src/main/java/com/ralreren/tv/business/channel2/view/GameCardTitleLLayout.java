/*
 * Linear layout for a game card's title bar that paints a filled shape behind its children. The
 * shape has a rounded top-left corner and a right edge slanting in toward the bottom, the mirror
 * of GameCardTimeText's shape. Corner radius, slope width and colour come from XML attributes when
 * given, otherwise from defaults. init prepares the paint, path and rect that onDraw reuses.
 */
package com.ralreren.tv.business.channel2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;

public class GameCardTitleLLayout extends ScaleLinearLayout {
    private int cornerRadius;
    private int slopWidth;
    private int bgColor;
    private Paint paint;
    private Path mPath;
    private RectF mRectF;

    public GameCardTitleLLayout(Context context) {
        super(context);
        init(context, null);
    }

    public GameCardTitleLLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GameCardTitleLLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
        slopWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GameCardTitleLLayout, 0, 0);
            try {
                cornerRadius = a.getDimensionPixelOffset(R.styleable.GameCardTitleLLayout_cornerRadiusTitle, cornerRadius);
                slopWidth = a.getDimensionPixelOffset(R.styleable.GameCardTitleLLayout_slopWidthTitle, slopWidth);
                bgColor = a.getColor(R.styleable.GameCardTitleLLayout_bgColorTitle, bgColor);
            }finally {
                a.recycle();
            }
        }
        // As in GameCardTimeText, only the slope width is scaled; the corner radius is used as
        // read.
        slopWidth = DesignScaler.getInstance().scaleWidth(slopWidth);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        // A non-null divider makes LinearLayout clear its will-not-draw flag, so onDraw below runs
        // for this container. Being transparent, the divider itself paints nothing.
        setDividerDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPath = new Path();
        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw in the view's draw pass, so the shape painted here stays
        // underneath them.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // With width 300, height 40, radius 12 and slope 20, the path visits (0,40), (0,11),
        // (11,0), (300,0), (280,40) and back. It cuts the top-left corner and slants the right
        // edge.
        mPath.moveTo(0, height);
        mPath.lineTo(0,cornerRadius-1);
        mPath.lineTo(cornerRadius-1, 0);
        mPath.lineTo(width, 0);
        mPath.lineTo(width-slopWidth, height);
        mPath.lineTo(0, height);
        canvas.drawPath(mPath, paint);
        mRectF.set(0, 0, cornerRadius*2, cornerRadius*2);
        // The quarter arc from 180° sweeping 90° rounds the cut top-left corner.
        canvas.drawArc(mRectF, 180,90, false, paint);
    }

}
