/*
 * Draws the view's image as a disc centred in the view and sized to fit inside the padding. The
 * constructor reads four styled attributes into two paints and two fields. onDraw then paints up
 * to three layers in order: a fill circle, the image through a scaled BitmapShader, and the border
 * ring. super.onDraw is never called, so the ImageView's own drawing of the drawable does not
 * happen. A Drawable that is not a BitmapDrawable is rendered into a new bitmap by getBitmap on
 * each draw.
 */
package com.letv.lepaysdk.view;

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
import android.widget.ImageView;

import com.letv.lepaysdk.resources.ResourceIds;

/**
 * Shows its image cropped to a circle (the user's picture), with an optional ring around it.
 * Attributes: civ_border_width, civ_border_color, civ_border_overlay (ring drawn over the image
 * rather than around it) and civ_fill_color (behind transparent parts).
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; holds the scale and shift that place the bitmap under the circle.
     */
    private final Matrix shaderMatrix = new Matrix();

    private int borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(ResourceIds.Styleable.CircleImageView_civ_border_width, 0);
        borderPaint.setColor(a.getColor(ResourceIds.Styleable.CircleImageView_civ_border_color, Color.BLACK));
        borderOverlay = a.getBoolean(ResourceIds.Styleable.CircleImageView_civ_border_overlay, false);
        fillPaint.setColor(a.getColor(ResourceIds.Styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT));
        // A TypedArray must be recycled once read; its values are already copied into the fields
        // and paints.
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // outer is half the shorter side inside the padding. For example, a 120x100 view with 10
        // padding all round gives min(100, 80) / 2 = 40. The centre is the whole view's centre, so
        // unequal paddings do not move it.
        float outer = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // With overlay, the image fills the whole outer circle and the ring covers its edge.
        // Otherwise the image shrinks by borderWidth so the ring sits around it: outer 40 and
        // width 4 give radius 36.
        float radius = borderOverlay ? outer : outer - borderWidth;
        // Skipped for the default transparent fill, which would add nothing.
        if (fillPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        // A null image, or a border at least as wide as outer, leaves no image disc.
        if (bitmap != null && radius > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The larger ratio is taken so that the bitmap covers the whole disc, as a centre
            // crop. A 200x100 bitmap with radius 36 gives max(0.36, 0.72) = 0.72, so it is drawn
            // at 144x72.
            float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            // This shift centres the scaled bitmap on (cx, cy).
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, bitmapPaint);
        }
        if (borderWidth > 0) {
            // The stroke is centred on its path, so a radius of outer minus half the width puts
            // the ring's outer edge exactly on outer. For example, 40 - 2 = 38, and the stroke
            // spans 36 to 40.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, so at least 1x1 is used; createBitmap
        // rejects sizes of zero or less.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
