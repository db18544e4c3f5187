package com.ralreren.tv.widgets.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ralreren.tv.R;

/**
 * Draws a ShaderImageView's picture through a bitmap shader, cropped to fill the view (centre
 * crop), inside the shape that the subclass draws, with an optional border (borderWidth,
 * borderColor, borderAlpha). Pictures that are not bitmaps are drawn into one first.
 */
public abstract class ShaderHelper {

    protected int viewWidth;
    protected int viewHeight;
    protected int borderWidth;
    protected int borderColor = Color.BLACK;
    protected float borderAlpha = 1f;
    protected boolean square;

    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Matrix matrix = new Matrix();
    protected Bitmap bitmap;

    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
            borderColor = a.getColor(R.styleable.ShaderImageView_borderColor, borderColor);
            borderWidth = a.getDimensionPixelSize(R.styleable.ShaderImageView_borderWidth, borderWidth);
            borderAlpha = a.getFloat(R.styleable.ShaderImageView_borderAlpha, borderAlpha);
            square = a.getBoolean(R.styleable.ShaderImageView_square, square);
            a.recycle();
            // Called after recycle; the subclass obtains its own TypedArray.
            readAttributes(context, attrs, defStyle);
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        // Set after setColor, which also sets the alpha from the colour. borderAlpha 0..1 maps to
        // 0..255, so 0.5 gives 128.
        borderPaint.setAlpha(Math.round(borderAlpha * 255));
        borderPaint.setStrokeWidth(borderWidth);
    }

    /** Lets the subclass read its own attributes. */
    protected void readAttributes(Context context, AttributeSet attrs, int defStyle) {
    }

    public boolean isSquare() {
        return square;
    }

    public void onSizeChanged(int width, int height) {
        // An unchanged size skips the matrix work; a first call with 0x0 does nothing, as both
        // fields start at 0.
        if (viewWidth == width && viewHeight == height) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        if (square) {
            // A square helper uses the shorter side, matching the square measure of
            // ShaderImageView.
            viewWidth = viewHeight = Math.min(width, height);
        }
        // Without a picture, the matrix waits for onImageDrawableReset.
        if (bitmap != null) {
            calculateMatrix();
        }
    }

    /** Takes the view's new picture. */
    public void onImageDrawableReset(Drawable drawable) {
        bitmap = toBitmap(drawable);
        if (bitmap == null) {
            imagePaint.setShader(null);
            return;
        }
        imagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Before the first size, the matrix waits for onSizeChanged, and onDraw draws nothing
        // until then.
        if (viewWidth > 0 && viewHeight > 0) {
            calculateMatrix();
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size, such as a colour, gives no bitmap, so the view
        // draws it itself.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return result;
    }

    private void calculateMatrix() {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Centre crop: the larger ratio fills both sides and the overflow is split evenly. For a
        // 200x100 view and a 100x100 bitmap, scale is 2, the picture is 200x200, and translateY is
        // (100 - 200) / 2 = -50.
        float scale = Math.max(viewWidth / (float) bitmapWidth, viewHeight / (float) bitmapHeight);
        float translateX = (viewWidth - bitmapWidth * scale) / 2f;
        float translateY = (viewHeight - bitmapHeight * scale) / 2f;
        matrix.setScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        imagePaint.getShader().setLocalMatrix(matrix);
        // The shape is worked out only here, so calculate runs only when there is both a picture
        // and a size.
        calculate(viewWidth, viewHeight);
    }

    /**
     * Draws the picture in the shape; false when there is no picture to draw, and the image view
     * then draws itself as usual.
     */
    public boolean onDraw(Canvas canvas) {
        if (imagePaint.getShader() == null || viewWidth <= 0 || viewHeight <= 0) {
            return false;
        }
        draw(canvas, imagePaint, borderPaint);
        return true;
    }

    /** Works out the shape for a view of this size. */
    protected abstract void calculate(int width, int height);

    /** Draws the shape filled with imagePaint, and its border with borderPaint. */
    protected abstract void draw(Canvas canvas, Paint imagePaint, Paint borderPaint);
}
