package com.letv.lepaysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.letv.lepaysdk.network.BitmapCache;

/**
 * Loads images by URL into ImageViews, through the shared two-level BitmapCache.
 */
public class ImageLoader {

    private final BitmapCache mCache;

    private ImageLoader(Context context) {
        // The application context is used so the cache keeps no activity alive.
        mCache = new BitmapCache(context.getApplicationContext());
    }

    public static ImageLoader build(Context context) {
        return new ImageLoader(context);
    }

    /**
     * Shows the image at url in imageView: from memory at once, else after loading it on a worker
     * thread. The view is tagged with the url, so a view that was given another url meanwhile
     * keeps that one.
     */
    public void bindBitmap(final String url, final ImageView imageView) {
        if (url == null || url.length() == 0 || imageView == null) {
            return;
        }
        // Read now; before layout both are 0, which makes decodeSampled decode the whole image.
        final int width = imageView.getWidth();
        final int height = imageView.getHeight();
        // Tagged before any load, so a later bind to this view overwrites the tag and the older
        // result is dropped below.
        imageView.setTag(url);
        Bitmap cached = mCache.getBitmapFromMemCache(url, width, height);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        ThreadUtils.exec(new Runnable() {
            @Override
            public void run() {
                // A disk hit is added to memory here; the network path adds its result itself.
                Bitmap bitmap = mCache.getBitmapFromDiskCache(url, width, height);
                if (bitmap != null) {
                    mCache.addBitmapToMemCache(url, bitmap);
                } else {
                    bitmap = mCache.getBitmapFromNetwork(url, width, height);
                }
                if (bitmap == null) {
                    return;
                }
                final Bitmap result = bitmap;
                ThreadUtils.execUi(new Runnable() {
                    @Override
                    public void run() {
                        // Shown only if the view still wants this url.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }
}
