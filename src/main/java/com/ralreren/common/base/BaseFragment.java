/*
 * Base for support-library fragments: it registers each instance with the application's ref
 * watcher, names its page by class, reports visibility changes to analytics, and gives subclasses
 * a lazily made handler whose messages come back to handleFragmentMessage.
 */
package com.ralreren.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.log.TvLogger;

import java.lang.ref.SoftReference;

public class BaseFragment extends Fragment {

    protected final TvLogger mLogger = new TvLogger("RalreRenFragment");

    protected static final int MSG_BASE = 0x1;

    private FragmentHandler mHandler;

    /**
     * Does nothing by default; subclasses override it to act on messages posted through getHander.
     */
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_BASE:
            default:
        }
    }

    public Handler getHander() {
        if (mHandler == null){
            // Created on the first call, so it binds to the looper of the thread making that call.
            mHandler = new FragmentHandler(BaseFragment.this);
        }
        return mHandler;
    }

    static class FragmentHandler extends Handler {
        /**
         * A soft reference lets the fragment be collected; once it is, handleMessage drops
         * incoming messages.
         */
        private final SoftReference<BaseFragment> fragmentRef;

        FragmentHandler(BaseFragment fragment) {
            fragmentRef = new SoftReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleFragmentMessage(msg);
            }
        }
    }

    private String pageId;
    private String pageUUID = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RalreRenCoreApp.getApplication().getRefWatcher().watch(this);
        pageId = this.getClass().getSimpleName();
        // For example, a fragment class named HomeFragment gets "HomeFragment_" followed by the
        // current time in milliseconds.
        pageUUID = pageId + "_" + System.currentTimeMillis();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible page reports a start event and a hidden one an end event, both keyed by the
        // class-name pageId.
        if (isVisibleToUser){
            BaseAnalytics.getInstance().reportAcStartEvent(getContext(), pageId);
        }else {
            BaseAnalytics.getInstance().reportAcEndEvent(getContext(), pageId);
        }
    }

    /**
     * The context the fragment runs in: its activity, or null while it is not attached.
     */
    public Context getContext() {
        return getActivity();
    }
}
