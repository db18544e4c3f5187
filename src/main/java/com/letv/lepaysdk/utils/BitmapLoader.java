package com.letv.lepaysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.letv.lepaysdk.network.PaySdkApiClient;

/**
 * Loads an icon through the client's image cache and shows it. Called from a worker thread; the
 * image is set on the UI thread.
 */
public class BitmapLoader {

    /**
     * width and height are in dp; the image is decoded at about that size on this screen.
     */
    public static void loadBitmap(PaySdkApiClient client, Context context, String url, int width,
                                  int height, final ImageView imageView) {
        if (client == null || context == null || imageView == null) {
            return;
        }
        // Blocks while the client fetches, hence the worker thread; dp are converted to pixels
        // first.
        final Bitmap bitmap = client.getBitmap(url, DisplayUtils.dipToPx(context, width),
                DisplayUtils.dipToPx(context, height));
        if (bitmap == null) {
            return;
        }
        // Views may be changed only on the UI thread.
        ThreadUtils.execUi(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
