/*
 * Image helpers for the home screen. One builds a copy of a bitmap with a faded, mirrored
 * reflection below it, and the others render a Drawable into a new Bitmap at its own size or a
 * given size. Each returns null instead of throwing on null input, zero size or a failed
 * allocation.
 */
package com.ralreren.tv.business.home.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    public static Bitmap createReflectedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Pixels of empty space left between the original image and its reflection.
        final int reflectionGap = 4;

        int orginHeight = bitmap.getHeight();
        int orginWidth = bitmap.getWidth();
        int reflectWidth = bitmap.getWidth();
        // The reflection covers only the lower half of the source, and integer division drops the
        // odd row: a height of 101 gives 50.
        int reflectHeight = bitmap.getHeight() / 2;

        // Zero dimensions return early, before createBitmap is asked for an empty region.
        if (orginHeight == 0 || orginWidth == 0) {
            return null;
        }

        Matrix matrix = new Matrix();
        // Scaling y by -1 turns the cut-out lower half upside down, so it mirrors the bottom edge.
        matrix.preScale(1, -1);
        Bitmap initBitmap;

        try {
            initBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()
                    / 2, bitmap.getWidth(), bitmap.getHeight() / 2, matrix,
                    false);
            if (initBitmap == null) {
                return null;
            }

            // The output keeps the source width and stacks height, gap and half height: 200 + 4 +
            // 100 = 304 for a 200-pixel-tall source.
            Bitmap mShow = Bitmap.createBitmap(reflectWidth, orginHeight
                    + reflectHeight + reflectionGap, Bitmap.Config.ARGB_8888);

            if (mShow == null) {
                return null;
            }

            Canvas canvas = new Canvas(mShow);

            canvas.drawBitmap(bitmap, 0, 0, null);
            // The flipped half starts just below the gap, at y = height + 4.
            canvas.drawBitmap(initBitmap, 0, orginHeight + reflectionGap, null);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The gradient runs from partial alpha at the top of the reflection to fully
            // transparent at the bottom; under DST_IN only its alpha matters, not the white color.
            LinearGradient shader = new LinearGradient(0, orginHeight, 0,
                    mShow.getHeight() + reflectionGap, 0x70ffffff, 0x00ffffff,
                    Shader.TileMode.MIRROR);
            paint.setShader(shader);
            // DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient,
            // which fades the reflection without painting over it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // 倒影遮罩
            canvas.drawRect(0, orginHeight, orginWidth, mShow.getHeight()
                    + reflectionGap, paint);
            return mShow;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        // Uses the drawable's intrinsic size; a drawable with no intrinsic size reports -1 and so
        // gets null from the size check below.
        return drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // A non-positive width or height returns null without allocating anything.
        if (drawable != null && width > 0 && height > 0) {
            // 不透明的图片使用RGB_565
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            Bitmap mDefaultBitmap = null;
            try {
                // Opaque drawables use RGB_565, which takes half the memory per pixel of
                // ARGB_8888.
                mDefaultBitmap = Bitmap.createBitmap(width, height, config);
                if (mDefaultBitmap != null) {
                    Canvas canvas = new Canvas(mDefaultBitmap);
                    // The bounds are set before draw so the drawable fills exactly the new bitmap.
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(canvas);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mDefaultBitmap;
        } else {
            return null;
        }
    }
}
