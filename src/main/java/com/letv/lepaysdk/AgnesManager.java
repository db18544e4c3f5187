/*
 * Reports payment-SDK usage to the Agnes tracker through one shared instance. `initialize` must
 * run first: it picks the tracker region and app name from the country, reads the device id, turns
 * on tracker logging, sets the app version, starts the app and reports it. `addAppLaunch`,
 * `addAppQuit` and `sendAcWidget` build string property maps, copy the pairs whose key and value
 * are both non-null into an `Event` made from the shared `app`, and report it through `agnes`.
 * These methods use `app` and `agnes` without a null check, so they depend on that earlier
 * `initialize` call. `addAppQuit` and `exit` end both the app and the tracker.
 */
package com.letv.lepaysdk;

import android.content.Context;
import android.text.TextUtils;

import com.letv.lepaysdk.utils.DeviceInfo2;
import com.letv.lepaysdk.utils.Logger;
import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.Key;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AgnesManager {
    private static AgnesManager lePayAgnesManger;
    private Context context;
    private AgnesTracker agnes;
    private App app;
    private String deviceId;

    /**
     * Creates the single instance lazily; `synchronized` keeps two threads that call at the same
     * moment from each making one.
     */
    public static synchronized AgnesManager getInstance() {
        if (lePayAgnesManger == null) {
            lePayAgnesManger = new AgnesManager();
        }
        return lePayAgnesManger;
    }

    /**
     * `ELePayCountry.HK.equals(null)` is false, so a null country falls through to the CN branch
     * like any value other than HK or US.
     */
    public void initialize(Context context, ELePayCountry country) {
        this.context = context;
        if (ELePayCountry.HK.equals(country)) {
            agnes = AgnesTracker.getInstance(HwType.TV_COMMON, Area.HK);
            app = agnes.getApp("HKLePaySDK-EUITV");
            agnes.setArea(Area.HK);
        } else if (ELePayCountry.US.equals(country)) {
            agnes = AgnesTracker.getInstance(HwType.TV_COMMON, Area.US);
            app = agnes.getApp("USLePaySDK-EUITV");
            agnes.setArea(Area.US);
        } else {
            agnes = AgnesTracker.getInstance(HwType.TV_COMMON, Area.CN);
            app = agnes.getApp("CNLePaySDK-EUITV");
            agnes.setArea(Area.CN);
        }
        // The id is read once here and reused by every launch and quit event that follows.
        deviceId = DeviceInfo2.getDeviceId();
        Logger.logD("deviceId: " + deviceId);
        agnes.setContext(context);
        agnes.getConfig().enableLog();
        // The version is set before `run()`, so the start report below carries it.
        app.getVersion().setVersion("2.3.0");
        app.run();
        agnes.report(app);
    }

    public void addAppLaunch(String uid, String business_id, String isContinuousmonth, ELePayCountry country) {
        Map<String, String> properties = new HashMap<String, String>();


        // Every value is a string, so the timestamp below is turned into text by concatenation.
        properties.put("expose", "1");
        properties.put("isContinuousmonth", isContinuousmonth);
        properties.put("device_id", deviceId);
        properties.put("uid", uid);
        properties.put("launchType", "2");
        properties.put("business_id", business_id);
        properties.put("launchTime", System.currentTimeMillis() + "");
        // `TextUtils.isEmpty` treats null and "" alike, so status is "1" only for a non-empty uid.
        if (TextUtils.isEmpty(uid)) {
            properties.put("status", "0");
        } else {
            properties.put("status", "1");
        }
        // Country codes sent: HK gives "1", US gives "3", anything else (including null) gives
        // "0".
        if (ELePayCountry.HK.equals(country)) {
            properties.put("countryType", "1");
        } else if (ELePayCountry.US.equals(country)) {
            properties.put("countryType", "3");
        } else {
            properties.put("countryType", "0");
        }
        // `addAppProps` skips null values, so a null `uid`, `business_id`, `isContinuousmonth` or
        // `deviceId` is left out of the event instead of being sent.
        Event params = addAppProps("launch", properties);
        params.addProp(Key.Type, "1");
        agnes.report(params);
    }

    public void addAppQuit(String uid) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("quitTime", System.currentTimeMillis() + "");
        properties.put("device_id", deviceId);
        properties.put("uid", uid);
        Event params = addAppProps("quit", properties);
        // The app is marked as exited before the quit event is reported, and the tracker is shut
        // down only after that report.
        app.exit();
        agnes.report(params);
        agnes.exit();
    }

    /**
     * Copies each non-null key/value pair into a new named event and prints each pair to standard
     * output. `HashMap` gives no fixed order, so pairs are added in no set sequence.
     */
    private Event addAppProps(String eventName, Map<String, String> properties) {
        Event params = app.createEvent(eventName);
        Iterator<String> keys = properties.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = properties.get(key);
            System.out.println("key=" + key + " value=" + value);
            if (key != null && value != null)
                params.addProp(key, value);
        }
        return params;
    }

    /**
     * Same copy rule as the string overload, but the event is created from an `EventType`.
     */
    private Event addAppProps(EventType eventName, Map<String, String> properties) {
        Event params = app.createEvent(eventName);
        Iterator<String> keys = properties.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = properties.get(key);
            System.out.println("key=" + key + " value=" + value);
            if (key != null && value != null)
                params.addProp(key, value);
        }
        return params;
    }

    /**
     * Nothing is reported when the widget name is null or empty, or when `prop` is null.
     */
    public void sendAcWidget(EventType type, String widgetName, Map<String, String> prop) {
        if (!TextUtils.isEmpty(widgetName) && prop != null){
            addWidgetProps(type, widgetName, prop);
        }
    }

    /**
     * The event belongs to a widget created under `widgetName` and is reported at once, unlike
     * `addAppProps`, which returns it.
     */
    private void addWidgetProps(EventType eventName, String widgetName, Map<String, String> properties) {
        if (properties != null) {
            Event params = app.createWidget(widgetName).createEvent(eventName);
            Iterator<String> keys = properties.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = properties.get(key);
                System.out.println("key=" + key + " value=" + value);
                if (key != null && value != null)
                    params.addProp(key, value);
            }
            agnes.report(params);
        }
    }

    /**
     * Each part is checked for null, so calling this before `initialize` does nothing.
     */
    public void exit() {
        if (app != null) {
            app.exit();
        }
        if (agnes != null) {
            agnes.exit();
        }
    }

}
