/*
 * Application class that sets up shared app services only in the main process. It fetches remote
 * app config, starts analytics, crash handling, ads, login, the CdeManager service, sale data, a
 * language-change receiver and a background service. An ActivityLifecycleListener counts started
 * activities to keep a background flag, and on devices where DeviceUtil.isTvCode12() holds it
 * starts or stops CDE as the app leaves or returns. exitApp undoes these steps through clearData
 * before handing off to the core app.
 */
package com.ralreren.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.crash.CrashHandler;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.util.GlobalFlags;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.volley.VolleyConfig;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.ad.AdConfig;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.start.LanguageChangeReceiver;
import com.ralreren.tv.service.RalrerenService;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.component.player.core.d;
import com.letv.tracker2.agnes.AgnesConfig;

public class RalreRenApplication extends RalreRenCoreApp {
    private static final String TAG = "RalreRenApplication";
    /**
     * Created lazily in startCde, so it stays null in processes where init never ran; clearData
     * checks for that.
     */
    private CdeManager cdeManager;
    private LanguageChangeReceiver mLanguageChangeReceiver;
    private Intent mServiceIntent;
    /**
     * Written only by the lifecycle listener; false until started activities first drop to zero.
     */
    private boolean isAppInBackground;
    private ActivityLifecycleListener mActivityLifeListener;

    @Override
    public void onCreate() {
        super.onCreate();
        mLogger.d("onCreate()");
        if (AppBuildConfig.getInstance().isDebug()) {
            VolleyConfig.enabled = true;
            TvLogger.setLevel(1);
        } else {
            VolleyConfig.enabled = true;
            TvLogger.setLevel(1);
        }
        // init runs only when this process's pid matches the one NetworkUtils finds for the
        // package name, so any other process of the app skips all setup.
        int pid1 = Process.myPid();
        int pid2 = NetworkUtils.getProcessId(this, this.getApplicationInfo().packageName);
        mLogger.d("myPid1:" + pid1 + " myPid2:" + pid2);
        // only initialize in the main process
        if (pid1 == pid2) {
            init(AppBuildConfig.getInstance().getAppName());
        }

    }

    private void startCde() {
        if (cdeManager == null) {
            cdeManager = CdeManager.getInstance();
        }
        cdeManager.startCde();
        mLogger.d("startCde ip:" + NetworkUtils.getIpAddress() + " port:" + cdeManager.getServicePort() + " version:" + cdeManager.getServiceVersion());
    }

    /**
     * Casts the core app's instance, so it needs the running application to be this subclass.
     */
    public static synchronized RalreRenApplication getApplication() {
        return (RalreRenApplication) RalreRenCoreApp.getApplication();
    }

    @Override
    protected void init(String tag) {

        // The config request is asynchronous: the steps after it run without waiting, and its
        // values arrive later through the callback.
        super.init(tag);
        initAppConfigInfo();
        d.getInstance().init(getApplicationContext(), "appKey", "appid", "pCode", "appVer", false, false);
        BaseAnalytics.init(this);
        CrashHandler.getInstance();
        AdConfig.init(getApplication());
        LoginUtils.autoLogin();
        startCde();

        SaleDataLoader.initData();
        initLanguageChangeReceiver();
        // the tracker that the SDKs report to sends to the servers of the app's settings
        AgnesConfig.setReportHost(AppBuildConfig.getInstance().getTrackerHost());
        AgnesConfig.setConfigServer(AppBuildConfig.getInstance().getTrackerConfigDomain());
        LoginUtils.init(this);
        // The service is started on a cached pool thread; mServiceIntent is set only when that
        // task runs, and clearData stops the service only once it is set.
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mServiceIntent = new Intent(getApplication(), RalrerenService.class);
                startService(mServiceIntent);
            }
        });

    }

    private void initAppConfigInfo() {
        // onResponse always stores the server timestamp but updates the pay, stream, data-card,
        // player-type and update flags only when data is non-null; errors and empty replies are
        // just logged, leaving earlier stored values in place.
        SportsTVApi.getInstance().getAppCofingInfo(TAG, new ApiCallback<ApiBeans.AppConfigBean>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.AppConfigBean appConfigBean) {

                AppBuildConfig.getInstance().setServerDate(appConfigBean.timestamp);
                mLogger.d("get AppConfigInfo " + appConfigBean.timestamp);
                if (appConfigBean.data != null) {
                    mLogger.d("get AppConfigInfo " + appConfigBean.data.toString());
                    SpRalreRenApp.getInstance().setIsOpenPay(appConfigBean.data.isOpenPay());
                    SpRalreRenApp.getInstance().setSettingStreamInfo(appConfigBean.data.getStream());
                    SpRalreRenApp.getInstance().setHideDataCardInfo(appConfigBean.data.getHideDataCard());
                    UpdateVersionStore.getInstance().setPlayerType(appConfigBean.data.getPlayType());
                    GlobalFlags.enabled = appConfigBean.data.isAppStoreUpdate();
                }
            }

            @Override
            public void onError() {
                mLogger.d("get AppConfigInfo error! ");

            }

            @Override
            public void onEmptyData() {
                mLogger.d("get AppConfigInfo empty! ");

            }
        });
    }

    @Override
    public void exitApp() {
        // Own resources are released before the core app's exit runs.
        clearData();
        super.exitApp();
    }

    private void clearData() {
        SaleDataLoader.exit();
        LoginUtils.release();
        RalreRenToast.release();
        if (mServiceIntent != null) {
            stopService(mServiceIntent);
        }
        if (cdeManager != null) {
            cdeManager.stopCde();
        }
        // Nulling the receiver after unregistering keeps a second clearData from unregistering it
        // again.
        if (mLanguageChangeReceiver != null) {
            unregisterReceiver(mLanguageChangeReceiver);
            mLanguageChangeReceiver = null;
            TvLogger.info("LanguageChangeReceiver", "===unregister===");
        }
        unregisterActivityLifecycleCallbacks(mActivityLifeListener);
    }

    private void initLanguageChangeReceiver() {
        if (mLanguageChangeReceiver == null) {
            mLanguageChangeReceiver = new LanguageChangeReceiver();
        }
        // A new listener is made on each call and registered together with the language receiver;
        // clearData unregisters the latest one.
        mActivityLifeListener = new ActivityLifecycleListener();
        registerActivityLifecycleCallbacks(mActivityLifeListener);
        LanguageChangeReceiver.register(this, mLanguageChangeReceiver);
        TvLogger.info("LanguageChangeReceiver", "===register===");
    }

    class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Started activities minus stopped ones; an activity switch starts the new one before
         * stopping the old, so the count stays above zero.
         */
        private int refCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            refCount++;
            mLogger.e("onActivityStarted:"+refCount);
            // Only the 0 to 1 step means the app came back: the flag is cleared, and CDE restarts
            // if not running on isTvCode12 devices. Example: A starts (1), B starts (2), A stops
            // (1), B stops (0), and then background is set.
            if (refCount == 1) {
                isAppInBackground = false;
                if (cdeManager != null && !cdeManager.isCedStart() && DeviceUtil.isTvCode12()) {
                    cdeManager.startCde();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            refCount--;
            mLogger.e("onActivityStopped:"+refCount);
            // Uses <= 0 so an unmatched stop still counts as background; isAppInBackground is set
            // here and cleared when the first activity starts again.
            if (refCount <= 0) {
                isAppInBackground = true;
                // CDE stops only when NetworkUtils also reports the app is not in the foreground,
                // on isTvCode12 devices.
                if (!NetworkUtils.isAppInForeground(getApplicationContext()) && DeviceUtil.isTvCode12()) {
                    cdeManager.stopCde();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Reflects the listener's count, not a live process check.
     */
    public boolean isAppInBackground() {
        return isAppInBackground;
    }
}
