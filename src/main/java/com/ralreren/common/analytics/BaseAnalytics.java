/*
 * Reports analytics events and page visits to the TCAgent SDK. init stores a context and starts
 * the SDK with the build's channel name. Every later report is sent with that stored context, so
 * init has to run first. Before sending, each event or play record gets a publish_channel property
 * and then any caller-supplied key/value pairs. It is then passed to TCAgent.onEvent with its
 * type, a label and its properties.
 */
package com.ralreren.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.ralreren.common.base.Event;
import com.ralreren.common.base.VideoPlay;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseAnalytics {
    private static BaseAnalytics sInstance;
    private static Context mContext;
    private TvLogger mLogger = new TvLogger("AbsBaseAgnes");

    /**
     * Created on the first call and reused afterwards; the instance holds only a logger, and the
     * context is static.
     */
    public static BaseAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new BaseAnalytics();
        }
        return sInstance;
    }

    public static void init(Context context) {
        mContext = context;
        TCAgent.init(mContext.getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", AppBuildConfig.getInstance().getChannelName());
        // Uncaught exceptions are sent to the SDK as well as the explicit events.
        TCAgent.setReportUncaughtExceptions(true);
    }

    protected void addEventCommonParams(Event event) {
        if (event != null) {
            event.addProp("publish_channel", AppBuildConfig.getInstance().getChannelName());
        }
    }

    protected void addPlayerCommonParams(VideoPlay play) {
        if (play != null) {
            play.addProp("publish_channel", AppBuildConfig.getInstance().getChannelName());
        }
    }

    public static void readyApp() {
    }

    public void reportEvent(Event event) {
        if (event != null) {
            addEventCommonParams(event);
            // Plain events go out with an empty label; only player events carry one from the
            // record.
            TCAgent.onEvent(mContext, event.getEventType(), "", event.getProps());
        }
    }

    public void reportEvent(Event event, HashMap<String, String> params) {
        if (event != null) {
            addEventCommonParams(event);
            // Null or empty params leave just the channel property. Otherwise each pair is copied
            // onto the event after the channel property and logged.
            if ((params != null) && !params.isEmpty()) {
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    event.addProp((String) entry.getKey(), (String) entry.getValue());
                    mLogger.d(" key = " + (String) entry.getKey() + " value = " + (String) entry.getValue());
                }
            }
            TCAgent.onEvent(mContext, event.getEventType(), "", event.getProps());
        }
    }

    public void reportEvent(String eventType, HashMap<String, String> params) {
        // A null or empty type is dropped without reporting anything.
        if (!TextUtils.isEmpty(eventType)) {
            reportEvent(new Event(eventType), params);
        }
    }

    protected void reportPlayerEvent(VideoPlay play) {
        if (play != null) {
            addPlayerCommonParams(play);
            TCAgent.onEvent(mContext, play.getEventType(), play.getLabel(), play.getProps());
        }
    }

    public void reportPlayerEvent(VideoPlay play, HashMap<String, String> params) {
        // play is dereferenced below without a null check, so callers must pass a non-null play.
        addPlayerCommonParams(play);
        if ((params != null) && !params.isEmpty()) {
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                play.addProp((String) entry.getKey(), (String) entry.getValue());
                mLogger.d(" key = " + (String) entry.getKey() + " value = " + (String) entry.getValue());
            }
        }
        TCAgent.onEvent(mContext, play.getEventType(), play.getLabel(), play.getProps());
    }

    public void reportAcStartEvent(Context context, String pageName) {
        // Page time is tracked as a start/end pair keyed by pageName, so reportAcEndEvent needs
        // the same name.
        TCAgent.onPageStart(context, pageName);
    }

    public void reportAcEndEvent(Context context, String pageName) {
        TCAgent.onPageEnd(context, pageName);
    }
}
