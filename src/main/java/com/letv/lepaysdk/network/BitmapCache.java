/*
 * Callers try memory, then disk, then the network. getBitmapFromNetwork copies the download into a
 * temporary file and renames it into place before decoding, so a cache file name only ever holds a
 * complete download. The memory cache is static and built once under the class lock by the first
 * instance, so every instance shares it; each instance keeps its own reference to the disk folder.
 * Both the disk and the network paths decode through decodeSampled, and only the network path
 * stores the result in memory itself.
 */
package com.letv.lepaysdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.Md5Util;
import com.letv.lepaysdk.utils.MiscUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Two-level image cache of the cashier: decoded bitmaps in memory (an eighth of the heap), the
 * downloaded files in the app's cache folder, named by the MD5 of their URL.
 */
public class BitmapCache {

    private static final String DISK_CACHE_DIR = "lepay_images";

    /**
     * Static and shared by every instance; its size is counted in bytes by sizeOf.
     */
    private static LruCache<String, Bitmap> sMemoryCache;

    private final File mDiskCacheDir;

    public BitmapCache(Context context) {
        synchronized (BitmapCache.class) {
            if (sMemoryCache == null) {
                // maxMemory is in bytes, so a 256 MB heap gives a cache of up to 32 MB of pixels.
                int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
                sMemoryCache = new LruCache<String, Bitmap>(maxSize) {
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        // Bytes per row times the number of rows is the bitmap's pixel memory, in
                        // the same unit as maxSize.
                        return value.getRowBytes() * value.getHeight();
                    }
                };
            }
        }
        mDiskCacheDir = new File(context.getCacheDir(), DISK_CACHE_DIR);
    }

    public void addBitmapToMemCache(String url, Bitmap bitmap) {
        // The first bitmap stored for a URL is kept; a later one for the same URL is dropped, and
        // a null URL or bitmap stores nothing.
        if (url != null && bitmap != null && sMemoryCache.get(url) == null) {
            sMemoryCache.put(url, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String url, int desireWidth, int desireHeight) {
        // The size arguments are not used; the entry comes back at whatever size it was decoded.
        return url == null ? null : sMemoryCache.get(url);
    }

    public Bitmap getBitmapFromDiskCache(String url, int desireWidth, int desireHeight) {
        File file = getCacheFile(url);
        // A miss returns null before any decoding is tried.
        if (!file.isFile()) {
            return null;
        }
        return decodeSampled(file.getAbsolutePath(), desireWidth, desireHeight);
    }

    /**
     * Downloads the image into the disk cache, then decodes it at about the wanted size and keeps
     * it in memory too. Null when the download fails.
     */
    public Bitmap getBitmapFromNetwork(String url, int desireWidth, int desireHeight) {
        File file = getCacheFile(url);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // Makes the cache folder on first use; if it cannot be made, nothing is downloaded.
            if (!mDiskCacheDir.isDirectory() && !mDiskCacheDir.mkdirs()) {
                return null;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any final status other than 200 returns null before anything is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            // The copy goes to a .tmp file first, so an interrupted download leaves only the .tmp
            // and never a partial file under the cache name.
            File tmp = new File(file.getAbsolutePath() + ".tmp");
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing here flushes the file before the rename, and the null below keeps the
            // finally block from closing it a second time.
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                return null;
            }
        } catch (IOException e) {
            Logger.logE("image download failed: " + url + " " + e);
            return null;
        } finally {
            MiscUtils.close(in);
            MiscUtils.close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // If decoding fails, the null result is not cached, because addBitmapToMemCache skips
        // null.
        Bitmap bitmap = decodeSampled(file.getAbsolutePath(), desireWidth, desireHeight);
        addBitmapToMemCache(url, bitmap);
        return bitmap;
    }

    private File getCacheFile(String url) {
        // The MD5 of the URL gives a fixed-length name that is valid as a file name whatever the
        // URL contains.
        return new File(mDiskCacheDir, Md5Util.MD5(url));
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least the
     * wanted size; a size of 0 or less decodes it whole.
     */
    private static Bitmap decodeSampled(String path, int desireWidth, int desireHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (desireWidth > 0 && desireHeight > 0) {
            // Example: for a 1000x800 image wanted at 200x150, 500x400 passes, 250x200 passes and
            // 125x100 fails, so sample becomes 4 and the image is decoded at 250x200.
            while (options.outWidth / (sample * 2) >= desireWidth
                    && options.outHeight / (sample * 2) >= desireHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
