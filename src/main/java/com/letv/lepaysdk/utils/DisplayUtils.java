/*
 * Reads metrics of the default display, converts between dp and pixels using its density, and
 * rescales bitmaps to an exact size. Every metrics getter fills a fresh DisplayMetrics on each
 * call, so the dp and px helpers query the display every time; scaleTo needs no Context.
 */
package com.letv.lepaysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸相关工具类
 */
public class DisplayUtils {
    public static float getDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Going through the application context lets any Context be passed, including one with no
        // window of its own.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getMetrics(dm);
        return dm.density;
    }

    public static int getDensityDpi(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.densityDpi;
    }

    public static int getScreenWidthPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        return dm.widthPixels;

    }

    public static int getScreenHeightPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        return dm.heightPixels;

    }

    /**
     * 将px转换为dip或dp值,保证尺寸大小不变
     *
     * @param context
     * @param pxValue 屏幕像素值
     * @return int dip值或dp值
     */
    public static int pxToDip(Context context, int pxValue) {
        float scale = getDensity(context);
        // Adding 0.5 before the int cast rounds to nearest for non-negative input, e.g. 100 px at
        // density 1.5 gives 66.67 + 0.5 = 67.17, so 67 dp; negative values are truncated toward
        // zero instead.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将dip或dp转换为px值,保证尺寸大小不变
     *
     * @param context
     * @param dipValue dip值或dp值
     * @return int 屏幕像素值
     */
    public static int dipToPx(Context context, int dipValue) {
        final float scale = getDensity(context);
        // Same rounding as pxToDip: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据目标宽高对Bitmap缩放
     *
     * @param src       源图片
     * @param dstWidth  目标宽度
     * @param dstHeight 目标高度
     * @param isRecycled  是否回收源
     * @return 缩放后的图片
     */
    public static Bitmap scaleTo(Bitmap src, int dstWidth, int dstHeight, boolean isRecycled) {
        if (null == src) {
            return null;
        }

        int width = src.getWidth();
        int height = src.getHeight();
        // When the size already matches, the source itself is returned and is never recycled,
        // whatever isRecycled says.
        if (width != dstWidth || height != dstHeight) {
            // Width and height get separate factors, so the aspect ratio is not kept: 200x100
            // scaled to 100x100 uses 0.5 and 1.0.
            float scaleWidth = (float) dstWidth / width;
            float scaleHeight = (float) dstHeight / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap result = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
            // createBitmap may hand back the source itself, so it is recycled only when a
            // different bitmap came back; otherwise the caller would get a recycled result.
            if (isRecycled && src != result) {
                src.recycle();
            }
            return result;
        }
        return src;
    }

}
