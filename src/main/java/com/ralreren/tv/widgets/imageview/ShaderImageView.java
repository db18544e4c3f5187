/*
 * Hands shape and drawing to a lazily created ShaderHelper. The constructor reads attributes and
 * passes the starting drawable, each image setter passes the new drawable, and size changes pass
 * the new size. onDraw lets the helper draw and falls back to plain ImageView drawing when the
 * helper declines.
 */
package com.ralreren.tv.widgets.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture in the shape of its ShaderHelper (see createImageViewHelper),
 * optionally square (the square attribute).
 */
public abstract class ShaderImageView extends ImageView {

    private ShaderHelper pathHelper;

    public ShaderImageView(Context context) {
        this(context, null);
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getPathHelper().init(context, attrs, defStyle);
        getPathHelper().onImageDrawableReset(getDrawable());
    }

    /**
     * Created lazily because ImageView's constructor can call the overridden image setters before
     * this class's constructor body runs; the null check lets whichever call comes first build the
     * helper.
     */
    protected ShaderHelper getPathHelper() {
        if (pathHelper == null) {
            pathHelper = createImageViewHelper();
        }
        return pathHelper;
    }

    /** The helper that gives this view its shape. */
    public abstract ShaderHelper createImageViewHelper();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square mode shrinks both measured sides to the smaller one, so 300 by 200 becomes 200 by
        // 200, matching the helper's own square sizing in onSizeChanged.
        if (getPathHelper().isSquare()) {
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Passes getDrawable rather than bm, so the helper sees the drawable the ImageView
        // actually holds.
        getPathHelper().onImageDrawableReset(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        getPathHelper().onImageDrawableReset(getDrawable());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getPathHelper().onImageDrawableReset(getDrawable());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPathHelper().onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!getPathHelper().onDraw(canvas)) {
            super.onDraw(canvas);
        }
    }
}
