/*
 * Application subclass that sets up process-wide services. It installs MultiDex when the base
 * context attaches. In onCreate it installs LeakCanary and publishes itself as a static singleton.
 * It builds a request queue when a subclass calls init, and all HTTP requests added through it
 * share that one queue. exitApp logs the session out, finishes every activity on the shared
 * ActivityStack and then kills the process.
 */
package com.ralreren.common;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.ralreren.common.config.ConfigLoader;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.base.ActivityStack;
import com.ralreren.common.util.SessionManager;
import com.ralreren.common.volley.Request;
import com.ralreren.common.volley.RequestQueue;
import com.ralreren.common.volley.toolbox.VolleyHelper;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class RalreRenCoreApp extends MultiDexApplication {
    private static RalreRenCoreApp sApp = null;
    protected final TvLogger mLogger = new TvLogger("RalreRenCoreApp");
    private ActivityStack sManager;
    private RequestQueue mRequestQueue;
    private RefWatcher refWatcher;
    /**
     * Takes the ActivityStack singleton at construction, so getActivityManager works even before
     * onCreate has run.
     */
    public RalreRenCoreApp() {
        sManager = ActivityStack.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        refWatcher = LeakCanary.install(this);
        // Set only here, so getApplication throws until onCreate has run.
        sApp = this;

    }

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done at the earliest application hook so that classes in secondary dex files can load
        // before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        exitApp();
        sManager = null;
    }

    public static synchronized RalreRenCoreApp getApplication() {
        if (null == sApp) {
            throw new NullPointerException("sApp is null!");
        }

        return sApp;
    }

    protected void init(String configPath) {
        ConfigLoader.load(this, configPath);
        // The queue exists only after init, so addHttpRequest and cancelRequest must not be called
        // before it.
        mRequestQueue = VolleyHelper.newRequestQueue(this);
    }

    public void exitApp() {
        SessionManager.getInstance().logout(this);
        sManager.finishAll();
        // Runs after logout and after all activities are finished, so both happen before the
        // process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void addHttpRequest(Request request) {
        mRequestQueue.add(request);
    }

    public void cancelRequest(final String tag) {
        mRequestQueue.cancelAll(tag);
    }

    public ActivityStack getActivityManager() {
        return sManager;
    }

}
