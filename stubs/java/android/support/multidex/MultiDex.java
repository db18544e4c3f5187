/*
 * Stand-in for android.support.multidex.MultiDex of com.android.support:multidex (not served by
 * any registry here). On this host the classes come from the class path, not from secondary dex
 * files, so installing has nothing to do.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    /** Nothing to load here: every class is already on the class path. */
    public static void install(Context context) {
    }
}
