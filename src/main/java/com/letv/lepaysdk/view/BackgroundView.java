/*
 * Draws one shape behind a FrameLayout's children, refilling a single reused Paint and RectF from
 * four fields on each onDraw. Every setter stores its value and calls invalidate, so the change
 * shows on the next frame. The shape is painted before super.onDraw, so the children appear on top
 * of it.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that draws a circle or a rounded rectangle behind its children, filled or as a
 * frame, in a colour that the cashier's skin sets.
 */
public class BackgroundView extends FrameLayout {

    public enum ShapeType {
        SHAPE_RECTANGLE, SHAPE_CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ShapeType shapeType = ShapeType.SHAPE_RECTANGLE;
    private boolean fill = true;
    /**
     * Stroke width in pixels. It is used only when fill is false, and half of it insets the shape
     * so the whole stroke stays inside the view.
     */
    private int boarderWidth = 2;
    private int bg_color = Color.TRANSPARENT;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A FrameLayout skips onDraw by default because it is a ViewGroup; without clearing that
        // flag the shape would never be painted.
        setWillNotDraw(false);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * True fills the shape; false draws only its frame, boarderWidth pixels wide.
     */
    public void setFill(boolean fill) {
        this.fill = fill;
        invalidate();
    }

    public void setBoarderWidth(int boarderWidth) {
        this.boarderWidth = boarderWidth;
        invalidate();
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
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(boarderWidth);
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // bounds. For example, a 100x60 view with width 4 gives a rect from (2,2) to (98,58).
        float inset = fill ? 0 : boarderWidth / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (shapeType == ShapeType.SHAPE_CIRCLE) {
            // Half the shorter side makes the circle fit the rect: a 96x56 rect gives radius 28,
            // centred in it.
            float radius = Math.min(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        } else {
            // Corners round to a tenth of the shorter side, e.g. 5.6 for a 96x56 rect.
            float corner = Math.min(rect.width(), rect.height()) / 10f;
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        super.onDraw(canvas);
    }
}
