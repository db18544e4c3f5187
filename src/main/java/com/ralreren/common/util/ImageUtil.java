/*
 * Loads remote images into ImageViews with Glide, rewriting URLs so images on the source image
 * domain are fetched from matching mirror hosts. Variants differ in placeholder and error
 * drawables, cache bypass and a result listener, and whether the request is tied to a Context or a
 * Fragment. Size-suffix helpers insert a path segment such as "/11_300_200" before the file
 * extension, and those URLs then go through the same host rewrite.
 */
package com.ralreren.common.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

public class ImageUtil {

    /**
     * Any URL containing this domain is expected to use one of the four source hosts; toCdnHost
     * blanks the rest.
     */
    public static String sourceImgDomain = "picstore.example";

    /**
     * Source hosts pair by index with the mirror hosts below, i0 to i0 and so on.
     */
    public static String sourceHost0 = "i0.picstore.example";
    public static String sourceHost1 = "i1.picstore.example";
    public static String sourceHost2 = "i2.picstore.example";
    public static String sourceHost3 = "i3.picstore.example";

    public static String mirrorHost0 = "i0.pics.mirrorcdn.example";
    public static String mirrorHost1 = "i1.pics.mirrorcdn.example";
    public static String mirrorHost2 = "i2.pics.mirrorcdn.example";
    public static String mirrorHost3 = "i3.pics.mirrorcdn.example";

    /**
     * Nothing happens for a null target; the same drawable serves as placeholder and error image.
     */
    public static void loadImage(Context context, String url, ImageView target,
                                 int defaultResId) {
        if (target != null) {
            Glide.with(context).load(toCdnHost(url))
                    .placeholder(defaultResId)
                    .error(defaultResId).centerCrop().crossFade().into(target);
        }
    }

    /**
     * The final int argument is not read.
     */
    public static void loadImageResized(Context context, String url, ImageView target,
                                        int defaultResId, int errorResId, int ignored) {
        if (target != null) {
            Glide.with(context).load(toCdnHost(url))
                    .placeholder(defaultResId)
                    .error(errorResId)
                    .centerCrop()
                    .crossFade().into(target);
        }
    }

    public static void loadImageDefault(Context context, String url, ImageView target) {
        if (target != null) {
            Glide.with(context).load(toCdnHost(url)).centerCrop().crossFade().into(target);
        }
    }

    /**
     * Skips both memory and disk caches, so every call fetches again; the listener receives load
     * success or failure.
     */
    public static void loadImageWithOptions(Context context, String url, ImageView target,
                                            RequestListener options) {
        if (target != null) {
            Glide.with(context).load(toCdnHost(url)).centerCrop().listener(options).crossFade()
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
        }
    }

    public static void loadImageSized11(Context context, String url, ImageView target,
                                        int defaultResId, int width, int height) {
        // Size suffix is added before the host rewrite, which only changes the host part.
        loadImage(context, toSizedUrl11(url, width, height), target, defaultResId);
    }

    public static void loadImage11(Context context, String url, ImageView target,
                                   int defaultResId) {
        loadImage(context, toUrl11(url), target, defaultResId);
    }

    public static void loadImageSized34(Context context, String url, ImageView target,
                                        int defaultResId, int width, int height) {
        loadImage(context, toSizedUrl34(url, width, height), target, defaultResId);
    }

    public static String toSizedUrl11(String url, int width, int height) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        String extension = url.substring(url.lastIndexOf("."));
        String head = url.substring(0, url.lastIndexOf("."));
        String target = head + "/11_" + width + "_" + height + extension;
        return target;

    }

    public static String toUrl11(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        String extension = url.substring(url.lastIndexOf("."));
        String head = url.substring(0, url.lastIndexOf("."));
        String target = head + "/11" + extension;
        return target;

    }

    public static String toSizedUrl34(String url, int width, int height) {
        String target = "";
        if (TextUtils.isEmpty(url)) {
            return target;
        }
        String extension = url.substring(url.lastIndexOf("."));
        String head = url.substring(0, url.lastIndexOf("."));
        target = head + "/34_" + width + "_" + height + extension;
        return target;
    }

    /**
     * Empty input gives "". URLs off the source domain pass unchanged, including mirror URLs, so
     * rewriting twice is harmless.
     */
    public static String toCdnHost(String src) {
        String target = "";
        if (TextUtils.isEmpty(src)) {
            return target;
        }
        target = src;
        if (src.contains(sourceImgDomain)) {
            if (src.contains(sourceHost0)) {
                target = src.replace(sourceHost0, mirrorHost0);
            } else if (src.contains(sourceHost1)) {
                target = src.replace(sourceHost1, mirrorHost1);
            } else if (src.contains(sourceHost2)) {
                target = src.replace(sourceHost2, mirrorHost2);
            } else if (src.contains(sourceHost3)) {
                target = src.replace(sourceHost3, mirrorHost3);
            } else {
                // unrecognized host on the source image domain
                target = "";
            }
        }
        return target;
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle, so loading stops when the
     * fragment stops.
     */
    public static void loadFragmentImage(Fragment fragment, String url, ImageView target, int defaultResId) {
        if (target != null) {
            Glide.with(fragment).load(toCdnHost(url)).placeholder(defaultResId).error(defaultResId)
                    .centerCrop().crossFade().into(target);
        }
    }
    public static void loadFragmentImageDefault(Fragment fragment, String url, ImageView target) {
        if (target != null) {
            Glide.with(fragment).load(toCdnHost(url)).centerCrop().crossFade().into(target);
        }
    }

    public static void loadFragmentImageWithOptions(Fragment fragment, String url, ImageView target, RequestListener options) {
        if (target != null) {
            Glide.with(fragment).load(toCdnHost(url)).centerCrop().listener(options).crossFade().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
        }
    }
    /**
     * Applies the "/11" path rewrite before the fragment load and its host rewrite.
     */
    public static void loadFragmentImage11(Fragment fragment, String url, ImageView target, int defaultResId) {
        loadFragmentImage(fragment, toUrl11(url), target, defaultResId);
    }

}
