/*
 * Checks a remote upgrade service on a timer for a newer native library, then downloads, verifies,
 * unpacks and saves it, and reports each outcome to a separate report endpoint. The constructor,
 * reached through getInstance, builds the upgrade query from the device's CPU architecture, app id
 * and partner flags, and startTimerTask schedules upgradeHandle on a Timer thread. upgradeHandle
 * posts each result as a MSG_DATA_REPORT message to mHandler. The handler sends the report on a
 * new thread and switches the check period between three hours and two minutes from mNetworkError
 * and mFailedCount. Start and end broadcasts are paired through mIsSendStartBroadcast, and
 * listener completion calls are posted to the handler thread.
 */
package com.letv.pp.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.func.Logger;
import com.letv.pp.func.NetUtils;
import com.letv.pp.listener.TransferListener;
import com.letv.pp.service.CdeService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 模块说明：升级功能任务类
 */
@SuppressLint("HandlerLeak")
public class UpgradeTask {
    private static final String TAG = "UpgradeTask";
    /**
     * Single instance created lazily by getInstance; arguments passed to later getInstance calls
     * are ignored once it exists.
     */
    private static UpgradeTask sInstance;
    /**
     * Maps an app id, or a debug upgrade domain, to one or two appkeys separated by '|': the first
     * is used on "arm" and the second on "arm64".
     */
    private static HashMap<String, String> sAppkeyMap = new HashMap<String, String>();
    /**
     * Supplies the package name for the query, the log lines and the broadcast flag, and is used
     * to send the broadcasts.
     */
    private final Context mContext;

    /**
     * Value the upgrade response's "code" field must equal for its "data" object to be read; any
     * other code is reported as action 0, result -1.
     */
    private final String mStatusCodeSuccess = "A000000";

    /**
     * Two minutes (120000 ms): the retry delay and period after a network error, and also the
     * longest time downloadFile lets a single download run.
     */
    private final long mCustomCheckTime = 2 * 60 * 1000;
    /**
     * 默认检测时间：3小时
     */
    private final long mDefaultCheckTime = 3 * 60 * 60 * 1000;
    /**
     * Timer and task are cleared together by stopTimerTask, because a cancelled Timer or TimerTask
     * cannot be scheduled again; startTimerTask only schedules when one of them is null.
     */
    private volatile Timer mTimer;
    private volatile TimerTask mTimerTask;
    /**
     * 离下次开始检测升级时长，初始为0
     */
    private long mUpgradeDelayTime = 0;
    /**
     * 每次检测升级时长
     */
    private long mUpgradePeriodTime = 3 * 60 * 60 * 1000;

    /**
     * 升级失败次数
     */
    private int mFailedCount;

    /**
     * Set by setChangeParams; sent as netType in every report, and values 3 to 6 make
     * isMobileNetwork true.
     */
    private int mNetworkType;
    /**
     * True only after a start broadcast was delivered, so that exactly one end broadcast follows
     * it, from either upgradeHandle or stopTimerTask.
     */
    private volatile boolean mIsSendStartBroadcast;
    /**
     * Decided once in the constructor; when false, startTimerTask only reports failure to the
     * listener and stopTimerTask does nothing.
     */
    private boolean mUpgradeEnabled = true;
    /**
     * Partner flags read from the parameters in the constructor; each one swaps both base URLs and
     * rewrites the download host in upgradeHandle.
     */
    private boolean mCibnEnabled = false;
    private boolean mVmotersEnabled = false;
    private boolean mWasuEnabled = false;
    private boolean mDsjEnabled = false;
    /**
     * Written by upgradeHandle on the Timer thread, true only for an empty check response or a
     * failed download, and read by the handler to choose between the two-minute and three-hour
     * schedules.
     */
    private boolean mNetworkError = false;

    /**
     * Cleared by enableTask; stops an in-progress download at the next chunk and keeps the handler
     * from rescheduling, but does not cancel the Timer itself.
     */
    private volatile boolean mTaskEnabled = true;

    private final String mAppId;
    private final String mTermId;
    private final String mDeviceId;

    /**
     * Starts as a bare endpoint; the constructor extends it with the fixed query (appkey, appid,
     * channel, model, package), and getUpgradeUrl appends the per-request parameters.
     */
    private String mUpgradeBaseUrl = "https://api.platform.vendor.example/upgrade?";
    /**
     * Prefix for every report URL built by getReportUrl, replaced by the partner flags in the
     * constructor.
     */
    private String mReportBaseUrl = "http://s.webp2p.vendor.example/upgrade?";
    /**
     * Updated only for network types 1 and 2 in setChangeParams; URL-encoded into both the upgrade
     * and the report URLs, or sent empty when null.
     */
    private String mDeviceMac = "";

    private TransferListener mListener;

    /**
     * Starts from the "soVersion" parameter and is replaced by the server version after a library
     * is saved; it is sent as appversion and locVer.
     */
    private String mLocalVersion;
    private final String mDownloadRootPath;

    /**
     * Built by the constructor with no Looper argument, so it is bound to the Looper of the thread
     * that first calls getInstance; that thread must have one, or Handler construction throws.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_DATA_REPORT:
                // Action 1 with result 0 means the new library was saved, so the local version
                // moves forward before the report is sent; the report thread then reads locVer
                // equal to serVer.
                if (msg.arg1 == 1 && msg.arg2 == 0) {
                    mLocalVersion = (String) msg.obj;
                }
                dataReport(msg.arg1, msg.arg2, (String) msg.obj);
                // 检测到新版本的上报消息不修改升级时间间隔
                if (!((msg.arg1 == 0 && msg.arg2 == 0) || !mTaskEnabled)) {
                    // Example: a first empty response gives mNetworkError true, so
                    // networkErrorHandle moves checks to every two minutes; a later normal result
                    // returns them to three hours.
                    if (mNetworkError) {
                        networkErrorHandle();
                    } else {
                        networkNormalHandle(true);
                    }
                }
                break;

            default:
                break;
            }
        }
    };

    static {
        // Appkeys for the two debug upgrade domains; these are only looked up when the
        // "upgrade_domain" parameter contains "debug".
        sAppkeyMap.put("debug", "ARM_APPKEY_DEBUG");
        sAppkeyMap.put("debugsv", "ARM_APPKEY_DEBUGSV");
        sAppkeyMap.put("default", "ARM_APPKEY_DEFAULT|ARM64_APPKEY_DEFAULT");

        sAppkeyMap.put("0", "ARM_APPKEY_0|ARM64_APPKEY_0");
        sAppkeyMap.put("110", "ARM_APPKEY_110|ARM64_APPKEY_110");
        sAppkeyMap.put("111", "ARM_APPKEY_111|ARM64_APPKEY_111");
        sAppkeyMap.put("112", "ARM_APPKEY_112|ARM64_APPKEY_112");
        sAppkeyMap.put("1", "ARM_APPKEY_1|ARM64_APPKEY_1");
        sAppkeyMap.put("2", "ARM_APPKEY_2|ARM64_APPKEY_2");
        sAppkeyMap.put("4", "ARM_APPKEY_4|ARM64_APPKEY_4");
        sAppkeyMap.put("9", "ARM_APPKEY_9|ARM64_APPKEY_9");
        sAppkeyMap.put("11", "ARM_APPKEY_11|ARM64_APPKEY_11");
        sAppkeyMap.put("12", "ARM_APPKEY_12|ARM64_APPKEY_12");
        sAppkeyMap.put("13", "ARM_APPKEY_13|ARM64_APPKEY_13");
        sAppkeyMap.put("19", "ARM_APPKEY_19|ARM64_APPKEY_19");
        sAppkeyMap.put("3", "ARM_APPKEY_3");
        sAppkeyMap.put("10", "ARM_APPKEY_10|ARM64_APPKEY_10");
        sAppkeyMap.put("30", "ARM_APPKEY_30|ARM64_APPKEY_30");
        sAppkeyMap.put("100", "ARM_APPKEY_100|ARM64_APPKEY_100");
        sAppkeyMap.put("2010", "ARM_APPKEY_2010|ARM64_APPKEY_2010");
        sAppkeyMap.put("2050", "ARM_APPKEY_2050|ARM64_APPKEY_2050");
        sAppkeyMap.put("2060", "ARM_APPKEY_2060|ARM64_APPKEY_2060");
        sAppkeyMap.put("2070", "ARM_APPKEY_2070|ARM64_APPKEY_2070");

        sAppkeyMap.put("2000", "ARM_APPKEY_2000|ARM64_APPKEY_2000");
        sAppkeyMap.put("2001", "ARM_APPKEY_2001|ARM64_APPKEY_2001");
        sAppkeyMap.put("2002", "ARM_APPKEY_2002|ARM64_APPKEY_2002");
        sAppkeyMap.put("2004", "ARM_APPKEY_2004|ARM64_APPKEY_2004");
        sAppkeyMap.put("2005", "ARM_APPKEY_2005|ARM64_APPKEY_2005");
        sAppkeyMap.put("2006", "ARM_APPKEY_2006|ARM64_APPKEY_2006");

        sAppkeyMap.put("2003", "ARM_APPKEY_2003|ARM64_APPKEY_2003");
        sAppkeyMap.put("2008", "ARM_APPKEY_2008|ARM64_APPKEY_2008");

        sAppkeyMap.put("3000", "ARM_APPKEY_3000|ARM64_APPKEY_3000");
        sAppkeyMap.put("3001", "ARM_APPKEY_3001|ARM64_APPKEY_3001");
        sAppkeyMap.put("3008", "ARM_APPKEY_3008|ARM64_APPKEY_3008");
        sAppkeyMap.put("3030", "ARM_APPKEY_3030|ARM64_APPKEY_3030");
        sAppkeyMap.put("2009", "ARM_APPKEY_2009|ARM64_APPKEY_2009");

        sAppkeyMap.put("3006", "ARM_APPKEY_3006");
        sAppkeyMap.put("3007", "ARM_APPKEY_3007");
        sAppkeyMap.put("3022", "ARM_APPKEY_3022");

        sAppkeyMap.put("3002", "ARM_APPKEY_3002|ARM64_APPKEY_3002");
        sAppkeyMap.put("3004", "ARM_APPKEY_3004|ARM64_APPKEY_3004");
        sAppkeyMap.put("3009", "ARM_APPKEY_3009|ARM64_APPKEY_3009");

        sAppkeyMap.put("3107", "ARM_APPKEY_3107|ARM64_APPKEY_3107");
        sAppkeyMap.put("3108", "ARM_APPKEY_3108|ARM64_APPKEY_3108");

        sAppkeyMap.put("3109", "ARM_APPKEY_3109");

        sAppkeyMap.put("3010", "ARM_APPKEY_3010|ARM64_APPKEY_3010");
        sAppkeyMap.put("3011", "ARM_APPKEY_3011|ARM64_APPKEY_3011");
        sAppkeyMap.put("3013", "ARM_APPKEY_3013|ARM64_APPKEY_3013");
        sAppkeyMap.put("3016", "ARM_APPKEY_3016|ARM64_APPKEY_3016");
        sAppkeyMap.put("720", "ARM_APPKEY_720|ARM64_APPKEY_720");
        sAppkeyMap.put("721", "ARM_APPKEY_721|ARM64_APPKEY_721");

        sAppkeyMap.put("710", "ARM_APPKEY_710|ARM64_APPKEY_710");
        sAppkeyMap.put("711", "ARM_APPKEY_711|ARM64_APPKEY_711");

        sAppkeyMap.put("891", "ARM_APPKEY_891_A|ARM64_APPKEY_891_A");

        sAppkeyMap.put("3020", "ARM_APPKEY_3020|ARM64_APPKEY_3020");
        sAppkeyMap.put("3040", "ARM_APPKEY_3040|ARM64_APPKEY_3040");
        sAppkeyMap.put("3050", "ARM_APPKEY_3050|ARM64_APPKEY_3050");
        sAppkeyMap.put("3060", "ARM_APPKEY_3060|ARM64_APPKEY_3060");

        sAppkeyMap.put("1000", "ARM_APPKEY_1000|ARM64_APPKEY_1000");
        sAppkeyMap.put("1002", "ARM_APPKEY_1002|ARM64_APPKEY_1002");
        sAppkeyMap.put("1004", "ARM_APPKEY_1004|ARM64_APPKEY_1004");
        sAppkeyMap.put("1010", "ARM_APPKEY_1010|ARM64_APPKEY_1010");
        sAppkeyMap.put("1011", "ARM_APPKEY_1011|ARM64_APPKEY_1011");
        sAppkeyMap.put("1005", "ARM_APPKEY_1005|ARM64_APPKEY_1005");
        sAppkeyMap.put("600", "ARM_APPKEY_600|ARM64_APPKEY_600");
        sAppkeyMap.put("610", "ARM_APPKEY_610|ARM64_APPKEY_610");
        sAppkeyMap.put("611", "ARM_APPKEY_611|ARM64_APPKEY_611");
        sAppkeyMap.put("700", "ARM_APPKEY_700|ARM64_APPKEY_700");
        sAppkeyMap.put("731", "ARM_APPKEY_731|ARM64_APPKEY_731");
        sAppkeyMap.put("741", "ARM_APPKEY_741|ARM64_APPKEY_741");
        sAppkeyMap.put("751", "ARM_APPKEY_751|ARM64_APPKEY_751");
        sAppkeyMap.put("761", "ARM_APPKEY_761|ARM64_APPKEY_761");
        sAppkeyMap.put("771", "ARM_APPKEY_771|ARM64_APPKEY_771");
        sAppkeyMap.put("781", "ARM_APPKEY_781|ARM64_APPKEY_781");
        sAppkeyMap.put("791", "ARM_APPKEY_791|ARM64_APPKEY_791");

        sAppkeyMap.put("811", "ARM_APPKEY_811|ARM64_APPKEY_811");
        sAppkeyMap.put("821", "ARM_APPKEY_821|ARM64_APPKEY_821");

        sAppkeyMap.put("822", "ARM_APPKEY_822|ARM64_APPKEY_822");
        sAppkeyMap.put("831", "ARM_APPKEY_831|ARM64_APPKEY_831");
        sAppkeyMap.put("841", "ARM_APPKEY_841|ARM64_APPKEY_841");
        sAppkeyMap.put("842", "ARM_APPKEY_842|ARM64_APPKEY_842");
        sAppkeyMap.put("843", "ARM_APPKEY_843|ARM64_APPKEY_843");
        sAppkeyMap.put("844", "ARM_APPKEY_844|ARM64_APPKEY_844");
        sAppkeyMap.put("851", "ARM_APPKEY_851|ARM64_APPKEY_851");
        sAppkeyMap.put("861", "ARM_APPKEY_861|ARM64_APPKEY_861");

        sAppkeyMap.put("863", "ARM_APPKEY_863|ARM64_APPKEY_863");
        sAppkeyMap.put("871", "ARM_APPKEY_871|ARM64_APPKEY_871");
        sAppkeyMap.put("881", "ARM_APPKEY_881|ARM64_APPKEY_881");
        sAppkeyMap.put("891", "ARM_APPKEY_891|ARM64_APPKEY_891");
        sAppkeyMap.put("901", "ARM_APPKEY_901|ARM64_APPKEY_901");
        sAppkeyMap.put("911", "ARM_APPKEY_911|ARM64_APPKEY_911");
        sAppkeyMap.put("921", "ARM_APPKEY_921|ARM64_APPKEY_921");
        sAppkeyMap.put("931", "ARM_APPKEY_931|ARM64_APPKEY_931");
        sAppkeyMap.put("941", "ARM_APPKEY_941|ARM64_APPKEY_941");
        sAppkeyMap.put("951", "ARM_APPKEY_951|ARM64_APPKEY_951");
        sAppkeyMap.put("961", "ARM_APPKEY_961|ARM64_APPKEY_961");
        sAppkeyMap.put("971", "ARM_APPKEY_971|ARM64_APPKEY_971");
        sAppkeyMap.put("981", "ARM_APPKEY_981|ARM64_APPKEY_981");
        sAppkeyMap.put("991", "ARM_APPKEY_991|ARM64_APPKEY_991");
    }

    /**
     * Reads ids, download directory and local version from cdeParams, then decides mUpgradeEnabled
     * and finishes mUpgradeBaseUrl from the CPU architecture and the appkey table.
     */
    private UpgradeTask(Context context, HashMap<String, String> cdeParams, String cpuArch) {
        mContext = context;
        mAppId = cdeParams.get("app_id");
        mTermId = cdeParams.get("term_id");
        mDeviceId = cdeParams.get("deviceId");
        mDownloadRootPath = cdeParams.get("download_dir");
        mLocalVersion = cdeParams.get("soVersion");
        mCibnEnabled = NetUtils.isCibnEnabled(cdeParams);
        mVmotersEnabled = false;
        mWasuEnabled = NetUtils.isWasuEnabled(cdeParams);
        mDsjEnabled = NetUtils.isDsjEnabled(cdeParams);
        // The partner checks run in order, so if several flags are set the last one checked (wasu,
        // then dsj) decides both base URLs; the vmoters branch is never taken because the flag is
        // set false just above.
        if (mCibnEnabled) {
            mUpgradeBaseUrl = "https://api.platform.cp21.ott.partnera.example/upgrade?";
            mReportBaseUrl = "http://s.webp2p.cp21.ott.partnera.example/upgrade?";
        }
        if (mVmotersEnabled) {
            mUpgradeBaseUrl = "https://api.platform.partnerb.example/upgrade?";
            mReportBaseUrl = "http://s.webp2p.partnerb.example/upgrade?";
        }
        if (mWasuEnabled) {
            mUpgradeBaseUrl = "https://api.platform.epg.partnerc.example/upgrade?";
            mReportBaseUrl = "http://s.webp2p.epg.partnerc.example/upgrade?";
        }
        if (mDsjEnabled) {
            mUpgradeBaseUrl = "https://api.platform.partnerd.example/upgrade?";
            mReportBaseUrl = "http://s.webp2p.partnerd.example/upgrade?";
        }
        // Only "arm" and "arm64" are supported; for any other value, including null, upgrading is
        // disabled and the base URL is left unfinished.
        if (!"arm".equals(cpuArch) && !"arm64".equals(cpuArch)) {
            mUpgradeEnabled = false;
        } else {
            String appkey = null;
            String upgradeDomain = cdeParams.get("upgrade_domain");
            // A debug domain switches to the test endpoint and looks up the appkey by the domain
            // itself; a domain other than "debug" or "debugsv" finds no entry and disables
            // upgrading.
            if (!TextUtils.isEmpty(upgradeDomain) && upgradeDomain.contains("debug")) {
                mUpgradeBaseUrl = "https://test.push.platform.vendor.example/upgrade?";
                appkey = sAppkeyMap.get(upgradeDomain);
            } else {
                // An app id without an entry falls back to the "default" appkeys.
                appkey = sAppkeyMap.get(mAppId);
                if (TextUtils.isEmpty(appkey)) {
                    appkey = sAppkeyMap.get("default");
                }
            }
            if (appkey == null) {
                mUpgradeEnabled = false;
            } else {
                // Splitting "A|B" gives two keys, index 0 for arm and index 1 for arm64; a
                // single-key entry such as the one for "3" is valid only for arm.
                String[] appkeyArray = appkey.split("\\|");
                // Disables upgrading when the entry has more than two keys, or only one key on
                // arm64, so that the index chosen below always exists.
                if (appkeyArray == null || appkeyArray.length == 0 || appkeyArray.length > 2
                        || (appkeyArray.length == 1 && !"arm".equals(cpuArch))) {
                    mUpgradeEnabled = false;
                } else {
                    StringBuilder urlBuilder = new StringBuilder(mUpgradeBaseUrl);
                    // The appkey is the first query parameter, directly after the '?' that ends
                    // the base URL; every later parameter starts with '&'.
                    urlBuilder.append("appkey=").append("arm".equals(cpuArch) ? appkeyArray[0] : appkeyArray[1]);
                    urlBuilder.append("&appid=").append(URLEncoder.encode(mAppId));
                    String appChannel = cdeParams.get("app_channel");
                    if (!TextUtils.isEmpty(appChannel)) {
                        urlBuilder.append("&app_channel=").append(URLEncoder.encode(appChannel));
                    }
                    urlBuilder.append("&devmodel=CDEID").append(URLEncoder.encode(mAppId));
                    urlBuilder.append("&devmodel2=").append(URLEncoder.encode(Build.MODEL));
                    urlBuilder.append("&package_name=").append(URLEncoder.encode(mContext.getPackageName()));
                    // From here on mUpgradeBaseUrl already carries a query string, so
                    // getUpgradeUrl only appends "&..." pairs to it.
                    mUpgradeBaseUrl = urlBuilder.toString().trim();
                }
            }
        }
    }

    /**
     * Runs on the handler thread after a network error: the first failure in a three-hour cycle
     * switches to two-minute checks. Failures two to four change nothing, and the fifth goes back
     * to three hours without resetting the count.
     */
    private void networkErrorHandle() {
        ++mFailedCount;
        Logger.w(TAG, "networkErrorHandle. upgrade failed number(%s)", mFailedCount);
        // Example: counts 1 to 4 stay on the two-minute schedule; count 5 calls
        // networkNormalHandle(false), and since the count is then never reset by it, later errors
        // stay on three hours until a success restarts the schedule.
        if (mFailedCount < 5) {
            if (mUpgradePeriodTime == mDefaultCheckTime) {
                stopTimerTask(false);
                mUpgradeDelayTime = mCustomCheckTime;
                mUpgradePeriodTime = mCustomCheckTime;
                startTimerTask();
            }
        } else {
            // Passing false keeps mFailedCount at five or more, so further errors do not return to
            // two-minute retries.
            networkNormalHandle(false);
        }
    }

    /**
     * Acts only while on the two-minute schedule: it restarts the timer with a three-hour delay
     * and period, and resets mFailedCount only when isSetFailedCount is true.
     */
    protected void networkNormalHandle(boolean isSetFailedCount) {
        if (mUpgradePeriodTime == mCustomCheckTime) {
            // stopTimerTask sets its own delay and period, so the two assignments after it must
            // follow the call to take effect.
            stopTimerTask(isSetFailedCount);
            mUpgradeDelayTime = mDefaultCheckTime;
            mUpgradePeriodTime = mDefaultCheckTime;
            startTimerTask();
        }
    }

    private static final int MSG_DATA_REPORT = 1;

    /**
     * Sends the report on its own thread because the caller is the handler thread and the request
     * is a blocking network call.
     */
    private void dataReport(final int action, final int result, final String serverVersion) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils.dataReport(getReportUrl(action, result, serverVersion));
            }
        }).start();
    }

    /**
     * 功能说明：获取唯一实例方法
     */
    public static UpgradeTask getInstance(Context context, HashMap<String, String> cdeParams, String cpuArch) {
        // Double-checked creation under the class lock, so concurrent first calls construct only
        // one instance.
        if (sInstance == null) {
            synchronized (UpgradeTask.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeTask(context, cdeParams, cpuArch);
                }
            }
        }
        return sInstance;
    }

    /**
     * A fresh TimerTask is needed for each scheduling, because a TimerTask that was scheduled or
     * cancelled cannot be passed to Timer.schedule again.
     */
    private void newTimerTask() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                upgradeHandle();
            }
        };
    }

    /**
     * Runs on the Timer thread for each scheduled check. It requests the upgrade info and, when an
     * upgrade is offered, downloads the gzip data, checks both MD5 values, decompresses and saves
     * the library. Each path posts one final MSG_DATA_REPORT (action 0 for the check, 1 for the
     * download) and makes one completion callback.
     */
    private void upgradeHandle() {
        long requestStartTime = System.currentTimeMillis();
        String upgradeUrl = getUpgradeUrl();
        Logger.i(TAG, "upgradeHandle. upgrade request start, url(%s)", upgradeUrl);
        // Cleared before each request so that only this run's empty response or failed download
        // marks it as a network error; MD5, decompression or save failures count as normal
        // results.
        mNetworkError = false;
        String json = NetUtils.doHttpGet(upgradeUrl, true, 10, 10);
        Logger.i(TAG, "upgradeHandle. upgrade request end, spend time(%s ms). json(%s)",
                (System.currentTimeMillis() - requestStartTime), json);
        // An empty body counts as a network failure: action 0, result -1, empty server version.
        if (TextUtils.isEmpty(json)) {
            mNetworkError = true;
            callbackUpgradeComplete(false, null);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1, ""));
        } else {
            String version = "";
            try {
                JSONObject root = new JSONObject(json);
                String statusCode = root.getString("code");
                // Only the success code leads into "data"; a missing field or a wrong type throws
                // and ends in the catch block.
                if (mStatusCodeSuccess.equals(statusCode)) {
                    JSONObject data = root.getJSONObject("data");
                    int upgrade = data.getInt("upgrade");
                    // "upgrade" equal to 1 means a newer version is offered; any other value is
                    // reported as action 0, result 1 with the local version.
                    if (1 == upgrade) {
                        version = data.getString("version");
                        // Reports that a new version was found; the handler leaves the schedule
                        // unchanged for this message.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 0, version));
                        int uptype = data.getInt("uptype");
                        // "uptype" 1 forces the download on any network; otherwise a mobile
                        // network skips it and reports action 1, result -2.
                        if (1 == uptype) {
                            Logger.i(TAG, "upgradeHandle. forced to upgrade, start to download data.");
                            // The start broadcast is sent only while the service is running, and
                            // its delivery result decides whether an end broadcast is due later.
                            if (CdeService.sServiceStarted) { // 仅在CDE服务已启动状态才发送开始升级广播
                                mIsSendStartBroadcast = sendBroadcast(true, true);
                            }
                        } else {
                            if (isMobileNetwork()) {
                                Logger.i(TAG,
                                        "upgradeHandle. is not forced to upgrade, the current mobile network, not to download.");
                                callbackUpgradeComplete(false, null);
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -2, version));
                                return;
                            }
                        }
                        // The download host in "upurl" is rewritten to the partner's host when a
                        // partner flag is set, in the same order as the base URL choice in the
                        // constructor.
                        String fileUrl = data.getString("upurl");
                        if (mCibnEnabled) {
                            fileUrl = fileUrl.replace("g3.vendor-cn.example", "g3cn.cp21.ott.partnera.example");
                            fileUrl = fileUrl.replace("g3.vendor.example", "g3com.cp21.ott.partnera.example");
                        }
                        if (mVmotersEnabled) {
                            fileUrl = fileUrl.replace("g3.vendor-cn.example", "g3cn.partnerb.example");
                            fileUrl = fileUrl.replace("g3.vendor.example", "g3com.partnerb.example");
                        }
                        if (mWasuEnabled) {
                            fileUrl = fileUrl.replace("g3.vendor-cn.example", "g3cn.epg.partnerc.example");
                            fileUrl = fileUrl.replace("g3.vendor.example", "g3com.epg.partnerc.example");
                        }
                        if (mDsjEnabled) {
                            fileUrl = fileUrl.replace("g3.vendor-cn.example", "g3cn.partnerd.example");
                            fileUrl = fileUrl.replace("g3.vendor.example", "g3com.partnerd.example");
                        }
                        long downloadStartTime = System.currentTimeMillis();
                        // Returns null on a non-200 response, an exception, cancellation or the
                        // two-minute limit; all of these are reported as action 1, result -2 and
                        // count as a network error.
                        byte[] gzData = downloadFile(fileUrl);
                        if (gzData == null) {
                            Logger.i(TAG, "upgradeHandle. download gz file failed.");
                            mNetworkError = true;
                            callbackUpgradeComplete(false, null);
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -2, version));
                            if (mIsSendStartBroadcast) {
                                mIsSendStartBroadcast = false;
                                sendBroadcast(false, false);
                            }
                        } else {
                            Logger.i(TAG, "upgradeHandle. download gz file successfully, spend time(%s ms)",
                                    (System.currentTimeMillis() - downloadStartTime));
                            long decompressStartTime = System.currentTimeMillis();
                            // A null MD5 of the downloaded data is reported as result -3, before
                            // the server's "filemd5" is read.
                            String gzDownloadMd5Value = NetUtils.getFileMD5(gzData);
                            if (gzDownloadMd5Value == null) {
                                Logger.i(TAG, "upgradeHandle. download gz data not find.");
                                callbackUpgradeComplete(false, null);
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -3, version));
                                if (mIsSendStartBroadcast) {
                                    mIsSendStartBroadcast = false;
                                    sendBroadcast(false, false);
                                }
                            } else {
                                String gzFileMd5Value = data.getString("filemd5");
                                // The compressed data's MD5 is compared without regard to case
                                // with "filemd5"; a mismatch gives result -5.
                                if (!gzFileMd5Value.equalsIgnoreCase(gzDownloadMd5Value)) {
                                    Logger.i(TAG, "upgradeHandle. end gz file md5 error,"
                                            + " gzFileMd5Value(%s), gzDownloadMd5Value(%s)", gzFileMd5Value,
                                            gzDownloadMd5Value);
                                    callbackUpgradeComplete(false, null);
                                    mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -5, version));
                                    if (mIsSendStartBroadcast) {
                                        mIsSendStartBroadcast = false;
                                        sendBroadcast(false, false);
                                    }
                                } else {
                                    // Decompression failure gives result -4; the library's MD5 is
                                    // then checked against "somd5", and a mismatch gives result
                                    // -6.
                                    byte[] libBytes = NetUtils.decompressGz(gzData);
                                    if (libBytes == null) {
                                        Logger.i(TAG, "upgradeHandle. end decompress gz file failed.");
                                        callbackUpgradeComplete(false, null);
                                        mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -4, version));
                                        if (mIsSendStartBroadcast) {
                                            mIsSendStartBroadcast = false;
                                            sendBroadcast(false, false);
                                        }
                                    } else {
                                        String soFileMd5Value = data.getString("somd5");
                                        String soDownloadMd5Value = NetUtils.getFileMD5(libBytes);
                                        if (!soFileMd5Value.equalsIgnoreCase(soDownloadMd5Value)) {
                                            Logger.i(TAG, "upgradeHandle. library file md5 error,"
                                                    + " soFileMd5Value(%s), soDownloadMd5Value(%s)", soFileMd5Value,
                                                    soDownloadMd5Value);
                                            callbackUpgradeComplete(false, null);
                                            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -6, version));
                                            if (mIsSendStartBroadcast) {
                                                mIsSendStartBroadcast = false;
                                                sendBroadcast(false, false);
                                            }
                                        } else {
                                            // The verified library is written under a fixed name
                                            // in the download directory; a failed write gives
                                            // result -7.
                                            String filePath = mDownloadRootPath + File.separator
                                                    + "libcde.so.upgrade";
                                            if (!NetUtils.saveDataToLocal(libBytes, filePath)) {
                                                Logger.i(TAG, "upgradeHandle. sava the library file to local failed.");
                                                callbackUpgradeComplete(false, null);
                                                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -7,
                                                        version));
                                                if (mIsSendStartBroadcast) {
                                                    mIsSendStartBroadcast = false;
                                                    sendBroadcast(false, false);
                                                }
                                            } else {
                                                Logger.i(TAG, "upgradeHandle. sava the library file to local"
                                                        + " successfully, spend time(%s ms)",
                                                        (System.currentTimeMillis() - decompressStartTime));
                                                // On success the new version string is written to a
                                                // file, the listener gets (true, version), and the
                                                // report is action 1, result 0, which also updates
                                                // mLocalVersion on the handler thread.
                                                NetUtils.writeFile(version, mDownloadRootPath + "version.txt");
                                                callbackUpgradeComplete(true, version);
                                                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, 0,
                                                        version));
                                                if (mIsSendStartBroadcast) {
                                                    mIsSendStartBroadcast = false;
                                                    // The end broadcast carries true only on this path;
                                                    // every failure path after a start broadcast sends
                                                    // false.
                                                    sendBroadcast(false, true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No upgrade needed still counts as success for the listener, with a null
                        // version.
                        Logger.i(TAG, "upgradeHandle. don't need to upgrade, upgrade value(%s)", upgrade);
                        callbackUpgradeComplete(true, null);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 1, mLocalVersion));
                    }
                } else {
                    Logger.i(TAG, "upgradeHandle. abnormal status code, code value(%s)", statusCode);
                    callbackUpgradeComplete(false, null);
                    // A code other than the success code is reported like an empty response
                    // (action 0, result -1) but does not set mNetworkError.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1, ""));
                }
            } catch (Exception e) {
                Logger.e(TAG, "upgradeHandle. " + e.toString());
                callbackUpgradeComplete(false, null);
                // An exception anywhere in parsing or later is reported as action 1, result -1,
                // with the version read so far, which is empty if the exception came before
                // "version" was read.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -1, version));
                if (mIsSendStartBroadcast) {
                    mIsSendStartBroadcast = false;
                    sendBroadcast(false, false);
                }
            }
        }
    }

    /**
     * Runs the listener on the handler thread instead of the Timer thread; the null check happens
     * when posting, and the listener is read again when the Runnable runs.
     */
    private void callbackUpgradeComplete(final boolean isSuccess, final String version) {
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.completed(isSuccess, version);
                }
            });
        }
    }

    /**
     * Adds the values that can change between checks, the current local version and MAC address,
     * to the fixed query built in the constructor.
     */
    private String getUpgradeUrl() {
        StringBuilder urlBuilder = new StringBuilder(mUpgradeBaseUrl);
        urlBuilder.append("&appversion=").append(mLocalVersion);
        urlBuilder.append("&macaddr=").append(mDeviceMac == null ? "" : URLEncoder.encode(mDeviceMac));
        return urlBuilder.toString().trim();
    }

    /**
     * The report query carries the local and server versions, device and build details, network
     * type, ids, and the action/result pair. Action 0 is the check (result 0 found, 1 none, -1
     * failure); action 1 is the download (0 saved, -1 exception, -2 download or mobile skip, -3 to
     * -7 verification, decompression or save failure).
     */
    private String getReportUrl(int action, int result, String serverVersion) {
        return new StringBuilder(mReportBaseUrl)

        .append("locVer=" + mLocalVersion)
                .append("&serVer=" + serverVersion)
                .append("&mac=" + (mDeviceMac == null ? "" : URLEncoder.encode(mDeviceMac)))
                .append("&model=" + URLEncoder.encode(Build.MODEL))
                .append("&vendor=" + URLEncoder.encode(Build.MANUFACTURER))
                .append("&romVer=" + URLEncoder.encode(Build.VERSION.RELEASE))

                .append("&netType=" + mNetworkType).append("&uuid=" + mDeviceId).append("&appid=" + mAppId)
                .append("&termid=" + mTermId).append("&so=CDE").append("&type=jar")
                .append("&act=" + action).append("&result=" + result).toString().trim();
    }

    /**
     * Both broadcasts carry the package name as "broadcast_flag"; only the end broadcast carries
     * "upgrade_result". Returns false only if Context.sendBroadcast throws.
     */
    private boolean sendBroadcast(boolean isStart, boolean success) {
        boolean isSucceed = true;
        Intent intent;
        if (isStart) {
            Logger.i(TAG, "sendBroadcast. send upgrade start boradcast, process name(%s)", mContext.getPackageName());
            intent = new Intent("com.letv.pp.action.UPGRADE_START");
        } else {
            Logger.i(TAG, "sendBroadcast. send upgrade end boradcast, process name(%s), upgrade result(%s)",
                    mContext.getPackageName(), success ? "successfully" : "failed");
            intent = new Intent("com.letv.pp.UPGRADE_END");
            intent.putExtra("upgrade_result", success);
        }
        intent.putExtra("broadcast_flag", mContext.getPackageName());
        try {
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.w(TAG, "sendBroadcast. " + e.toString());
            isSucceed = false;
        }
        return isSucceed;
    }

    /**
     * Network types 3 through 6 are the ones treated as mobile; an unforced upgrade is skipped for
     * them.
     */
    private boolean isMobileNetwork() {
        return mNetworkType == 3 || mNetworkType == 4
                || mNetworkType == 5 || mNetworkType == 6;
    }

    /**
     * Reads the whole response body into memory in 10240-byte chunks and returns it, or returns
     * null on failure. It checks cancellation and the two-minute limit before each chunk is stored
     * and throttles progress callbacks.
     */
    private byte[] downloadFile(String httpUrl) {
        byte[] bytes = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        HttpURLConnection connection = null;
        try {
            Logger.i(TAG, "downloadFile. download the library gz file, url(%s)", httpUrl);
            connection = NetUtils.getHttpURLConnection(httpUrl, 10, 10);
            int responseCode = connection.getResponseCode();
            // Any status other than 200 returns null before the body is read; the finally block
            // still disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Logger.w(TAG, "downloadFile. abnormal response code(%s), url(%s)", responseCode, httpUrl);
                return null;
            }
            // Total is the Content-Length header, held as a float so the percentage below is
            // computed without integer division.
            float total = connection.getContentLength();
            float downloadBytes = 0;
            int length = -1;
            int progress;
            long lastBroadcastTime;
            byte[] buffer = new byte[10240];
            is = connection.getInputStream();
            baos = new ByteArrayOutputStream();
            bos = new BufferedOutputStream(baos);
            lastBroadcastTime = System.currentTimeMillis();
            long startTime = lastBroadcastTime;
            long curTime;
            // Cancellation and the time limit are checked only after each read returns, so a
            // stalled read is bounded only by the connection's own timeouts.
            while ((length = is.read(buffer)) != -1) {
                if (!mTaskEnabled) {
                    Logger.w(TAG, "downloadFile. task canceled, url(%s)", httpUrl);
                    return null;
                }
                curTime = System.currentTimeMillis();
                // Example: a download whose chunk arrives 121 seconds after the start exceeds the
                // 120000 ms limit and returns null, which upgradeHandle reports as result -2.
                if (curTime - startTime > mCustomCheckTime) {
                    Logger.w(TAG, "downloadFile. download timeout(2 minutes), url(%s)", httpUrl);
                    return null;
                }
                bos.write(buffer, 0, length);
                downloadBytes += length;
                if (mListener != null) {
                    // Example: 500000 of 2000000 bytes gives 25. The listener is called directly
                    // on the Timer thread, at most once every 200 ms.
                    progress = Double.valueOf(100 * downloadBytes / total).intValue();
                    curTime = System.currentTimeMillis();
                    if (curTime - lastBroadcastTime >= 200) {
                        mListener.progress(progress);
                        lastBroadcastTime = System.currentTimeMillis();
                    }
                }
            }
            // Flushing moves any bytes still held in the BufferedOutputStream into the byte array
            // stream before it is copied out.
            bos.flush();
            bytes = baos.toByteArray();
        } catch (Exception e) {
            bytes = null;
            Logger.e(TAG, "downloadFile. %s, url(%s)", e.toString(), httpUrl);
        } finally {
            // The byte array was taken before this point, so closing the streams here cannot lose
            // data; each close is done through NetUtils.closeSilently.
            NetUtils.closeSilently(baos);
            NetUtils.closeSilently(bos);
            NetUtils.closeSilently(is);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable e) {
                    Logger.e(TAG, "downloadFile. " + e.toString());
                }
            }
        }
        return bytes;
    }

    /**
     * 功能说明：设置网络变化时的相关参数
     */
    public void setChangeParams(int networkType) {
        // Type 1 takes the MAC address from the Ethernet interface and type 2 from the WLAN
        // interface; any other type keeps the previous address.
        mNetworkType = networkType;
        if (mNetworkType == 1) {
            mDeviceMac = NetUtils.getEthMac(":");
        } else if (mNetworkType == 2) {
            mDeviceMac = NetUtils.getWlanMac(":");
        }
    }

    /**
     * 功能说明：升级功能可用禁用功能
     */
    public void enableTask(boolean isEnabled) {
        // Only sets the flag; the download loop and the message handler read it, and the Timer
        // keeps firing.
        mTaskEnabled = isEnabled;
    }

    /**
     * 功能说明：启动检测升级任务
     */
    public synchronized void startTimerTask() {
        // When upgrading is disabled the listener is called at once on the caller's thread with
        // (false, ""), and no timer is created.
        if (!mUpgradeEnabled) {
            if (mListener != null) {
                mListener.completed(false, "");
            }
        } else {
            // Both non-null means a task is already scheduled, so the call does nothing; after
            // stopTimerTask both are null and a new Timer and task are made.
            if (mTimer == null || mTimerTask == null) {
                try {
                    if (mTimer == null) {
                        mTimer = new Timer();
                    }
                    if (mTimerTask == null) {
                        newTimerTask();
                    }
                    // The first run comes after mUpgradeDelayTime and later runs every
                    // mUpgradePeriodTime: initially 0 and three hours, after a network error two
                    // minutes each.
                    mTimer.schedule(mTimerTask, mUpgradeDelayTime, mUpgradePeriodTime);
                    Logger.i(TAG, "startTimerTask. upgrade delay time(%s minutes),"
                            + " upgrade period time(%s minutes)", (mUpgradeDelayTime / (60 * 1000)),
                            (mUpgradePeriodTime / (60 * 1000)));
                } catch (Exception e) {
                    Logger.e(TAG, "startTimerTask. " + e.toString());
                }
            }
        }
    }

    /**
     * 功能说明：停止检测升级任务
     */
    public synchronized void stopTimerTask(boolean isSetFailedCount) {
        // Does nothing when upgrading is disabled or no timer exists, so repeated calls are
        // harmless and leave the delay, period and failure count alone.
        if (mUpgradeEnabled) {
            if (mTimer != null || mTimerTask != null) {
                try {
                    // Closes an outstanding start broadcast with a failed end broadcast, since the
                    // running check will no longer send its own.
                    if (mIsSendStartBroadcast) {
                        mIsSendStartBroadcast = false;
                        sendBroadcast(false, false);
                    }
                    // Drops report messages not yet handled, which also drops their schedule
                    // changes.
                    mHandler.removeMessages(MSG_DATA_REPORT);
                    // The task is cancelled before the Timer, and both references are cleared so
                    // startTimerTask builds new ones.
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    }
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    Logger.i(TAG, "stopTimerTask.");
                } catch (Exception e) {
                    Logger.e(TAG, "stopTimerTask. " + e.toString());
                }
                // networkErrorHandle passes false, so the count survives its two-minute restart;
                // networkNormalHandle passes its own argument, which is true after a successful
                // check.
                if (isSetFailedCount) {
                    mFailedCount = 0;
                }
                // Default for the next start is a two-minute first check followed by three-hour
                // checks; networkErrorHandle and networkNormalHandle overwrite both values before
                // restarting.
                mUpgradeDelayTime = mCustomCheckTime;
                mUpgradePeriodTime = mDefaultCheckTime;
            }
        }
    }

    /**
     * 功能说明：设置升级监听
     */
    public void setOnUpgradeListener(TransferListener listener) {
        // The listener receives progress calls on the Timer thread and completion calls on the
        // handler thread, except the immediate failure from startTimerTask, which runs on the
        // caller's thread.
        mListener = listener;
    }

    /**
     * 功能说明：获取升级监听
     */
    public TransferListener getOnUpgradeListener() {
        return mListener;
    }
}
