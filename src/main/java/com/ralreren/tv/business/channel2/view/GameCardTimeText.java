/*
 * Text view for a game card's time label that paints a filled shape behind its text. The shape has
 * a slanted left edge and a rounded top-right corner. Corner radius, slope width and colour come
 * from XML attributes when given, otherwise from default dimensions. init builds the paint, path
 * and rect once, and onDraw reuses them on every draw.
 */
package com.ralreren.tv.business.channel2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;

public class GameCardTimeText extends ScaleTextView {
    private int cornerRadius;
    private int slopWidth;
    private int bgColor;
    private Paint paint;
    private Path mPath;
    private RectF mRectF;

    public GameCardTimeText(Context context) {
        super(context);
        init(context, null);
    }

    public GameCardTimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GameCardTimeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
        slopWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GameCardTimeText, 0, 0);
            try {
                cornerRadius = a.getDimensionPixelOffset(R.styleable.GameCardTimeText_cornerRadiusTime, cornerRadius);
                slopWidth = a.getDimensionPixelOffset(R.styleable.GameCardTimeText_slopWidthTime, slopWidth);
                // bgColor starts at 0 and changes only through this attribute, so a view built
                // without attrs fills with colour value 0.
                bgColor = a.getColor(R.styleable.GameCardTimeText_bgColorTime, bgColor);
            }finally {
                a.recycle();
            }
        }
        // Only the slope width is passed through DesignScaler; the corner radius is used as read.
        slopWidth = DesignScaler.getInstance().scaleWidth(slopWidth);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        mPath = new Path();
        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With width 200, height 40, radius 12 and slope 20, the path visits (0,40), (20,0),
        // (189,0), (200,11), (200,40) and back. The diagonal cuts the top-right corner, and the ±1
        // keeps it just inside the arc drawn next.
        mPath.moveTo(0, height);
        mPath.lineTo(slopWidth, 0);
        mPath.lineTo(width-cornerRadius+1, 0);
        mPath.lineTo(width,cornerRadius-1);
        mPath.lineTo(width,height);
        mPath.lineTo(0, height);
        canvas.drawPath(mPath, paint);
        mRectF.set(width-(cornerRadius*2), 0, width, cornerRadius*2);
        // The quarter arc from 270° sweeping 90° fills the segment between the cut and a true
        // rounded corner.
        canvas.drawArc(mRectF, 270, 90, false, paint);

        // The text is drawn last so it sits on top of the shape.
        super.onDraw(canvas);
    }
}
