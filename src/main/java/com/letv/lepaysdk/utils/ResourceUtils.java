/*
 * Each public method hands one resource type name to getResource, which asks
 * Resources.getIdentifier for the id in the context's package. This lets the SDK find its layouts,
 * strings, colours and other resources by name at run time instead of through compiled ids.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;

/**
 * Looks resources up by name in the host application's package; 0 when there is none.
 */
public class ResourceUtils {

    private static int getResource(Context context, String name, String type) {
        // A null context or name gives 0, the same value that getIdentifier returns for a missing
        // name, so callers need to check only for 0.
        if (context == null || name == null) {
            return 0;
        }
        // The lookup uses the context's package name, so a resource is found only if it was
        // packaged into that application.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdResource(Context context, String name) {
        return getResource(context, name, "id");
    }

    public static int getLayoutResource(Context context, String name) {
        return getResource(context, name, "layout");
    }

    public static int getStringResource(Context context, String name) {
        return getResource(context, name, "string");
    }

    public static int getDrawableResource(Context context, String name) {
        return getResource(context, name, "drawable");
    }

    public static int getDimenResource(Context context, String name) {
        return getResource(context, name, "dimen");
    }

    public static int getColorResource(Context context, String name) {
        return getResource(context, name, "color");
    }

    public static int getAnimResource(Context context, String name) {
        return getResource(context, name, "anim");
    }

    public static int getStyleResource(Context context, String name) {
        return getResource(context, name, "style");
    }

    public static int getRawResource(Context context, String name) {
        return getResource(context, name, "raw");
    }
}
