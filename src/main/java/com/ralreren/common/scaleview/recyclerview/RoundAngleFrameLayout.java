/*
 * Clips a FrameLayout's drawn children to rounded corners, with a separate radius for each corner.
 * The constructor reads the radii from XML attributes and prepares an erasing paint. dispatchDraw
 * draws the children into an offscreen layer, cuts each corner with that paint, then restores the
 * layer onto the canvas. A corner whose radius is 0 or less stays square.
 */
package com.ralreren.common.scaleview.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralreren.common.CommonR;

public class RoundAngleFrameLayout extends FrameLayout {
    /**
     * Radii in pixels. They stay 0 when the view is built without attributes, so nothing is
     * rounded.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * DST_OUT removes destination pixels wherever the source is opaque. Yellow only supplies a
     * fully opaque alpha, so the color itself never shows.
     */
    private Paint cornerPaint;
    /**
     * No transfer mode; used when the offscreen layer is composited back at restore.
     */
    private Paint layerPaint;

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, CommonR.StyleableR.RoundAngleFrameLayout);
            // ral_radius is the shared default, and each corner attribute overrides it. With
            // ral_radius 8dp and only topLeftRadius set to 0, the other three corners are rounded.
            // getDimension returns pixels.
            float radius = a.getDimension(CommonR.StyleableR.RoundAngleFrameLayout_ral_radius, 0);
            topLeftRadius = a.getDimension(CommonR.StyleableR.RoundAngleFrameLayout_topLeftRadius, radius);
            topRightRadius = a.getDimension(CommonR.StyleableR.RoundAngleFrameLayout_topRightRadius, radius);
            bottomLeftRadius = a.getDimension(CommonR.StyleableR.RoundAngleFrameLayout_bottomLeftRadius, radius);
            bottomRightRadius = a.getDimension(CommonR.StyleableR.RoundAngleFrameLayout_bottomRightRadius, radius);
            a.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.YELLOW);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer keeps DST_OUT to this view's own drawing; without it the corner
        // paths would erase whatever the parent had already drawn beneath. Children must be drawn
        // into the layer before the corners are cut, and restore must follow so the layer is
        // composited.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    /**
     * Erases the area between the corner and a quarter circle: lines run from (0,r) to (0,0) to
     * (r,0), then the arc goes counterclockwise from the circle's top back to (0,r). For r = 20
     * this removes 400 − 314 ≈ 86 px².
     */
    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),
                    -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * Mirrors the top-left shape at the right edge using the view's width. The arc starts at angle
     * 0, point (width, r), and sweeps back to (width − r, 0).
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width,
                    topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * The circle is centered at (r, height − r), and the arc runs clockwise from 90°, point (r,
     * height), to 180°, point (0, height − r).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2,
                    bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * The arc runs from 0°, point (width, height − r), clockwise to 90°, point (width − r,
     * height).
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height
                    - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

}
