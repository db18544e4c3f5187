/*
 * Performs one-time ad setup: the first init() call loads plugin jars with the application context
 * and starts an InitAdApi fetch; later calls do nothing.
 */
package com.ralreren.tv.business.ad;

import android.content.Context;

import com.ralreren.tv.business.ad.impl.InitAdApi;
import com.letv.plugin.pluginloader.util.JarUtil;

public class AdConfig {
    private static boolean isInited = false;

    public static void init(Context context) {
        if (!isInited) {
            isInited = true;
            JarUtil.initJars(context.getApplicationContext());
            new InitAdApi().fetchAdData();
        }
    }
}
