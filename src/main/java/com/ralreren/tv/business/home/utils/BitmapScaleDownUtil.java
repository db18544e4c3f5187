package com.ralreren.tv.business.home.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;

/**
 * Helpers for reading the screen size and for decoding resources scaled down close to a target
 * size to save memory.
 */
public class BitmapScaleDownUtil {

    private final String TAG = "BitmapScaleDownUtil";

    public BitmapScaleDownUtil() {
    }

    /**
     * Returns {width, height} as Display.getSize reports them, which can leave out system
     * decoration areas.
     */
    public static int[] getScreenDimension(Display display) {
        int[] size = new int[2];
        Point realSize = new Point();
        display.getSize(realSize);
        size[0] = realSize.x;
        size[1] = realSize.y;
        return size;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds into options, so no pixel memory is allocated
        // before the sample size is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Leaves the size at 1 when the image already fits. Otherwise it takes the larger rounded
        // ratio, for example 1920x1080 to 640x480 gives max(2, 3) = 3. The decoder may round this
        // to a power of two.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the largest ratio as inSampleSize value
            inSampleSize = Math.max(heightRatio, widthRatio);
        }

        return inSampleSize;
    }


}
