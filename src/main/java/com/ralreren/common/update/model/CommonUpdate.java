/*
 * Runs the app's self-update flow from one lazily created instance, which configures the upgrade
 * SDK with device and build data when it is created. checkUpdate takes one of two routes. With
 * GlobalFlags.enabled on an EUI TV, it asks UpdateApi for app-store data and passes the icon and
 * version name to the UpdateListener. Otherwise, UpgradeManager's result code chooses between
 * prompting the listener, starting a background download, or reporting an analytics error.
 * Downloads land in one fixed file, which finishUpgradeApp records in UpdateVersionStore and
 * installApp installs. Prompts reach the UI only if a listener is set when a result arrives.
 */
package com.ralreren.common.update.model;

import android.support.annotation.Keep;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.api.UpdateApi;
import com.ralreren.common.base.Event;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.config.ConfigLoader;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.update.listener.UpdateListener;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.GlobalFlags;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.letv.sdk.upgrade.api.UpgradeManager;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.ExtraParams;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeIdentity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * 自动升级更新的通用类。
 */
@Keep
public class CommonUpdate implements Serializable {

    /**
     * Fixed file name appended to ConfigLoader.getDownloadDir(); the download, the stored path and
     * the install all use this one location.
     */
    private static final String DOWNLOAD_FILE_PATH = "RalreRenTV_Upgrade.apk";
    /**
     * Volatile so the double-checked lock in getInstance never hands out a reference to a partly
     * constructed instance.
     */
    private static volatile CommonUpdate sInstance;

    private TvLogger mLogger;
    private UpgradeManager mUpgradeManager;
    private UpgradeIdentity mUpgradeRequest;
    private UpdateListener commonUpdateListener;

    /**
     * Set when doUpdateApp starts a download and cleared by the download callbacks. It keeps
     * repeated recommend results from starting a second download of the same package.
     */
    private boolean mAPKDownloading;

    /**
     * Runs once, under the lock in getInstance. It gathers brand, model, channel, MAC and version
     * code, and builds the upgrade request from app name and version code. It then initializes the
     * SDK before setting its app type and domain.
     */
    private CommonUpdate() {
        mLogger = new TvLogger("CommonUpdate");
        mUpgradeManager = UpgradeManager.getInstance();
        String terminalBrand = AppBuildConfig.getInstance().getTerminalBrand();
        String terminalModel = DeviceUtil.getModel();
        String appKey = AppBuildConfig.getInstance().getChannelName();
        // A null MAC address is sent as an empty string rather than as null.
        String macAddr = DeviceUtil.getMacAddress() == null ? "" : DeviceUtil.getMacAddress();
        String versionCode = String.valueOf(NetworkUtils.getVersionCode(RalreRenCoreApp.getApplication()));
        String appName = AppBuildConfig.getInstance().getAppName();
        mUpgradeRequest = UpgradeManager.buildAppUpgradeRequest(appName, versionCode);
        // Country area and language code both take getLangcode(); the wcode is lowercased before
        // it is sent.
        ExtraParams extraParams = new ExtraParams.ExtraParamsBuilder().setCountryArea(AppBuildConfig
                .getInstance().getLangcode())
                .setLangcode(AppBuildConfig.getInstance().getLangcode())
                .setWcode(AppBuildConfig.getInstance().getWcode().toLowerCase())
                .setToken("").setUid("")
                .build();
        DeviceParameters deviceParameters = new DeviceParameters(terminalBrand, terminalModel, appKey, macAddr, extraParams);
        mUpgradeManager.init(RalreRenCoreApp.getApplication(), deviceParameters);
        mUpgradeManager.setAppType(UpgradeManager.APP_TYPE_CIBN);
        mUpgradeManager.setUpgradeDomain(AppBuildConfig.getInstance().getUpgradeDomain());
    }

    public static CommonUpdate getInstance() {
        if (sInstance == null) {
            synchronized (CommonUpdate.class) {
                if (sInstance == null) {
                    sInstance = new CommonUpdate();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passes the listener straight to the SDK; the recommend-upgrade path in checkUpdate registers
     * its own download listener through the same SDK call.
     */
    public void setDownloadLisener(UpgradeManager.DownloadListener listener) {
        mUpgradeManager.setDownloadListener(listener);
    }

    public void setCommonUpdateListener(UpdateListener commonUpdateListener) {
        this.commonUpdateListener = commonUpdateListener;
    }

    public void checkUpdate() {
        // Both conditions must hold for the app-store route; if either fails, the SDK check below
        // runs instead, and only that route starts downloads.
        if (GlobalFlags.enabled && DeviceUtil.isEuiTv()) {
            UpdateApi.getInstance().getAppStoreUpdateInfo("CommonUpdate", new ApiCallback() {
                @Override
                public void onResponse(Object response) {
                    // The response is cast without a check, so this callback relies on UpdateApi
                    // delivering an AppStoreUpdateModel here.
                    handleResponse((AppStoreUpdateModel) response);
                }

                @Override
                public void onLoading() {

                }

                public void handleResponse(AppStoreUpdateModel model) {
                    // A null model or an upFlag of 0 ends the check silently, just as the loading,
                    // error and empty-data callbacks do nothing.
                    if (model != null && model.getUpFlag() != 0) {
                        mLogger.info("info:" + model.toString());
                        jumpToAppStoreUpdate(model.getApp());
                    }
                }

                @Override
                public void onError() {

                }

                @Override
                public void onEmptyData() {

                }
            });
        } else {
            if (mUpgradeRequest != null) {
                mUpgradeManager.checkUpgrade(mUpgradeRequest, new UpgradeManager.UpgradeResultListener() {
                    @Override
                    public void onUpgradeResult(int nextMove, UpgradeInfo upgradeInfo) {
                        mLogger.info("UpgradeInfo :" + upgradeInfo.toString());
                        // nextMove selects the action. Force and stop-service results go straight
                        // to the listener, recommend may download first, and any other code is
                        // reported as a detection error.
                        switch (nextMove) {
                            case UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE:
                                // Force upgrade turns the update tip on and prompts at once,
                                // whether or not a package has been downloaded yet.
                                UpdateVersionStore.getInstance().setShowUpdateTip(true);
                                if (commonUpdateListener != null) {
                                    commonUpdateListener.goUpdate(nextMove, upgradeInfo);
                                }
                                break;
                            case UpgradeManager.UPGRADE_STATUS_RECOMMEND_UPGRADE:
                                UpdateVersionStore.getInstance().setShowUpdateTip(true);
                                mLogger.info("isUpgradePackageDownloaded :" + mUpgradeManager.isUpgradePackageDownloaded());
                                mLogger.info("isNextUpdate :" + UpdateVersionStore.getInstance().isNext());
                                // The prompt appears only when a listener exists, the SDK reports
                                // the package downloaded, and the store's next flag (set by
                                // finishUpgradeApp) is true. A downloaded package with the flag
                                // false shows nothing this time.
                                if (commonUpdateListener != null && mUpgradeManager.isUpgradePackageDownloaded()) {
                                    if (UpdateVersionStore.getInstance().isNext()) {
                                        commonUpdateListener.goUpdate(nextMove, upgradeInfo);
                                    }
                                } else {
                                    // Reached when the package is not downloaded or no listener is
                                    // registered; the busy flag stops a second download while one
                                    // is running.
                                    if (!mAPKDownloading) {
                                        doUpdateApp(upgradeInfo.getVersionName());
                                        // Set right after the download is started. Success stores
                                        // the file's size and path through finishUpgradeApp. Error
                                        // reports an upgradeError event of type download with the
                                        // SDK error code. Both clear the busy flag so the next
                                        // check can retry.
                                        mUpgradeManager.setDownloadListener(new UpgradeManager.DownloadListener() {

                                            @Override
                                            public void onProgressChanged(String url, int progress) {
                                            }

                                            @Override
                                            public void onDownloadSuccess(String url, UpgradeInfo upgradeInfo) {
                                                finishUpgradeApp();
                                                mAPKDownloading = false;
                                            }

                                            @Override
                                            public void onDownloadError(String url, int errorCode, UpgradeInfo upgradeInfo) {
                                                Event event = new Event("upgradeError");
                                                event.addProp("Type", "download");
                                                event.addProp("code", Integer.toString(errorCode));
                                                BaseAnalytics.getInstance().reportEvent(event);
                                                mAPKDownloading = false;
                                            }

                                            @Override
                                            public void onURLChanged(String oldUrl, String newUrl) {

                                            }

                                        });
                                    }
                                }
                                break;
                            // Stop-service results notify the listener but leave the update tip
                            // flag as it was.
                            case UpgradeManager.UPGRADE_STATUS_STOP_SERVICE:
                                if (commonUpdateListener != null) {
                                    commonUpdateListener.goUpdate(nextMove, upgradeInfo);
                                }
                                break;
                            default:
                                // Any other status hides the tip and sends the status code itself
                                // as the event's code.
                                UpdateVersionStore.getInstance().setShowUpdateTip(false);
                                Event event = new Event("upgradeError");
                                event.addProp("Type", "detection");
                                event.addProp("code", Integer.toString(nextMove));
                                BaseAnalytics.getInstance().reportEvent(event);
                                break;
                        }
                    }
                });
            }
        }
    }


    /**
     * Starts the SDK download only when the manager holds upgrade info; otherwise nothing changes
     * and the busy flag stays false. The stored size and path are reset before the download
     * starts, and only finishUpgradeApp fills them in again.
     */
    public void doUpdateApp(String versionName) {
        if (mUpgradeManager.getUpgradeInfo() != null) {
            UpdateVersionStore.getInstance().setVersionName(versionName);
            UpdateVersionStore.getInstance().setApkSize(0);
            UpdateVersionStore.getInstance().setFileAbsolutePath("");
            mUpgradeManager.upgradeApp(getDownloadedApkPath());
            mAPKDownloading = true;
        }
    }

    /**
     * Reads the file back from the fixed path. When it exists, its length and path go to
     * UpdateVersionStore and the next flag is set, so a later recommend result can prompt. A
     * missing file leaves the store untouched.
     */
    public void finishUpgradeApp() {
        String fileAbsolutePath = getDownloadedApkPath();
        File file = new File(fileAbsolutePath);
        if (file.exists()) {
            long size = file.length();
            mLogger.info("silentUpdate download apk success ! save fileAbsolutePath=" + fileAbsolutePath + " ,apkSize=" + size);
            UpdateVersionStore.getInstance().setApkSize(file.length());
            UpdateVersionStore.getInstance().setFileAbsolutePath(fileAbsolutePath);
            UpdateVersionStore.getInstance().setNext(true);
        }
    }

    /**
     * Chooses among three install routes. An EUI TV that is model three or reports TV extra "3.0"
     * uses chmod plus standard install with true. Other EUI TVs use the fast install. Non-EUI
     * devices use chmod plus standard install with false.
     */
    public void installApp() {
        if (DeviceUtil.isEuiTv()) {
            if (DeviceUtil.isTvModelThree() || DeviceUtil.getTvExtra().equals("3.0")) {
                // chmod 666 gives every user read and write permission on the APK file; if exec
                // throws, the error is only printed and the install call still runs.
                String cmd = "chmod 666 " + getDownloadedApkPath();
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec(cmd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mUpgradeManager.installAppStandard(RalreRenCoreApp.getApplication(), getDownloadedApkPath(), true);
            } else {
                mUpgradeManager.installAppFast(getDownloadedApkPath());
            }
        } else {
            String cmd = "chmod 666 " + getDownloadedApkPath();
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(cmd);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mUpgradeManager.installAppStandard(RalreRenCoreApp.getApplication(), getDownloadedApkPath(), false);
        }
    }

    public boolean isUpgradePackageDownloaded() {
        return mUpgradeManager.isUpgradePackageDownloaded();
    }

    public String getDownloadedApkPath() {
        // The directory is joined to the file name with no separator added, so getDownloadDir must
        // return a path that already ends in one.
        String filePath = ConfigLoader.getDownloadDir() + DOWNLOAD_FILE_PATH;
        return filePath;
    }

    public UpgradeInfo getUpgradeInfo() {
        return mUpgradeManager.getUpgradeInfo();
    }

    private void jumpToAppStoreUpdate(AppStoreUpdateModel.AppStoreInfo app) {

        // A missing app block still notifies the listener, with null image and version name.
        String imageUrl = null;
        String versionName = null;
        if (app != null) {
            imageUrl = app.getIcon();
            versionName = app.getVersionName();
        }

        // Without a registered listener, the app-store result is dropped.
        if (commonUpdateListener != null) {
            commonUpdateListener.goToAppStoreUpdate(imageUrl, versionName);
        }
    }

}
