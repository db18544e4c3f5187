/*
 * FragmentActivity base with the same lifecycle duties as RalreRenActivity: activity-manager
 * registration, analytics on resume and pause, an update check and a ROM-flag license gate in
 * onCreate, and focus view helpers. It adds getFragmentTagForSaveInstance, which reads the
 * platform's fragment state key by reflection and falls back to a fixed key.
 */
package com.ralreren.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.license.LicenseActivity;
import com.ralreren.common.license.callback.LicenseListener;
import com.ralreren.common.license.model.LicenseChecker;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.update.AppStoreUpdateActivity;
import com.ralreren.common.update.UpdateActivity;
import com.ralreren.common.update.listener.UpdateListener;
import com.ralreren.common.update.model.CommonUpdate;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.util.TimeUtil;
import com.ralreren.common.view.AbsFocusView;
import com.letv.sdk.upgrade.api.UpgradeManager;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.ralreren.common.log.TvLogger;

import java.lang.reflect.Field;

/**
 * BaseView的Activity,所有页面的Activity都继承本Acitvvity类
 */
public abstract class RalreRenFragmentActivity extends FragmentActivity implements LicenseListener, UpdateListener {
    /**
     * FragmentActivity version of RalreRenActivity; it differs in registering the update listener
     * only when checks are on and in clearing it in onDestroy.
     */
    protected CommonUpdate mCommonUpdate;
    protected LicenseChecker mLicenseManager;
    private String pageUUID = "";
    private boolean isActivityDestroyed;
    private BaseAnalytics mAbsBaseAgnes = BaseAnalytics.getInstance();
    /**
     * Must be set before super.onCreate to skip both the check and the listener registration.
     * goUpdate reads it again later.
     */
    private boolean isNeedCheckUpdate = true;
    private boolean isNeedCheckLicense = true;

    protected TvLogger mLogger = new TvLogger("RalreRenFragmentActivity");
    private AbsFocusView mFocusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //leakCanary
        RalreRenCoreApp.getApplication().getRefWatcher().watch(this);
        //成员初始化
        isActivityDestroyed = false;
        // 维护所有Activity的集合对象
        RalreRenCoreApp.getApplication().getActivityManager().addActivity(this);
        //判断是否showUpdate
        long updateTime = UpdateVersionStore.getInstance().getUpdateTime();
        // The tip flag is set only when daysBetween gives more than 1; otherwise the stored value
        // stays as it was.
        if (TimeUtil.daysBetween(System.currentTimeMillis(), updateTime) > 1) {
            UpdateVersionStore.getInstance().setShowUpdateTip(true);
        }
        //判断是更新阶段
        mCommonUpdate = CommonUpdate.getInstance();
        // The listener and the check go together: with checks off, this activity registers no
        // listener.
        if (isNeedCheckUpdate) {
            mCommonUpdate.setCommonUpdateListener(this);
            mCommonUpdate.checkUpdate();
        }

        //判断licence阶段
        mLicenseManager = new LicenseChecker(this);
        // The terminal-application test alone picks between the two log lines. The isEuiTv test is
        // nested, so a matching build on another device logs as matching but runs no gate.
        if (isNeedCheckLicense &&
                AppBuildConfig.getInstance().getTerminalApplication().equals("RalreRenTV_CIBN")) {
            mLogger.i("cibn 应用");
            if (DeviceUtil.isEuiTv()) {
                int tvParam = DeviceUtil.getTvIntParam(this);
                TvLogger.info("LicenseManager", "device license flag status by rom："+tvParam);
                // Flag 0 opens LicenseActivity; 1 and 2 only log; other values do nothing.
                switch (tvParam){
                    case 0:
                        LicenseActivity.start(this);
                        break;
                    case 1:
                    case 2:
                        // 直接跳转过
                        // 不做验证
                        TvLogger.info("LicenseManager", "auth 国广验证 == 通过");
                        break;
                    default:
                        break;
                }

            }

        } else {
            mLogger.i("非cibn 应用");
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RalreRenCoreApp.getApplication().getActivityManager().onActivityPause(this);
        mAbsBaseAgnes.reportAcEndEvent(this, getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        RalreRenCoreApp.getApplication().getActivityManager().setResumedActivity(this);
        pageUUID = getClass().getSimpleName() + "_" + System.currentTimeMillis();
        mAbsBaseAgnes.reportAcStartEvent(this, getClass().getSimpleName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityDestroyed = true;
        // Passes null to setCommonUpdateListener whenever mCommonUpdate exists, whether or not
        // this activity registered a listener in onCreate.
        if (mCommonUpdate != null) {
            mCommonUpdate.setCommonUpdateListener(null);
        }
        // 维护所有Activity的集合对象
        RalreRenCoreApp.getApplication().getActivityManager().removeActivity(this);
    }


    @Override
    public void licenseAllowed() {
    }

    @Override
    public void licenseDenied() {
        LicenseActivity.start(this);
    }


    @Override
    public void goUpdate(int updateRequest, UpgradeInfo updateInfo) {
        if (isNeedCheckUpdate) {
            // Only these three statuses open UpdateActivity.
            if (updateRequest == UpgradeManager.UPGRADE_STATUS_STOP_SERVICE
                    || updateRequest == UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE
                    || updateRequest == UpgradeManager.UPGRADE_STATUS_RECOMMEND_UPGRADE) {
                UpdateActivity.start(this, updateRequest, updateInfo);
            }
        }
    }

    @Override
    public void goToAppStoreUpdate(String imageUrl, String versionName) {
        AppStoreUpdateActivity.start(this, imageUrl, versionName);
    }

    public CommonUpdate getCommonUpdate() {
        return mCommonUpdate;
    }

    public void setNeedCheckUpdate(boolean needCheckUpdate) {
        isNeedCheckUpdate = needCheckUpdate;
    }

    public boolean isNeedCheckLicense() {
        return isNeedCheckLicense;
    }

    public void setNeedCheckLicense(boolean needCheckLicense) {
        isNeedCheckLicense = needCheckLicense;
    }

    /**
     * Until this is called, the show and hide methods do nothing and getFocusView returns null.
     */
    protected void bindFocusView() {
        mFocusView = FocusViewUtil.createFocusView(this);
    }

    public void showFocusView() {
        if (mFocusView != null) {
            mFocusView.show();
        }
    }

    public void hideFocusView() {
        if (mFocusView != null) {
            mFocusView.hide();
        }
    }

    public AbsFocusView getFocusView() {
        return mFocusView;
    }

    public boolean isActivityDestroyed() {
        return isActivityDestroyed;
    }

    protected String getFragmentTagForSaveInstance() {
        try {
            // Reads the static FRAGMENTS_TAG field of android.app.Activity by reflection;
            // setAccessible lets a non-public field be read.
            Field fieldFragmentTag = Activity.class.getDeclaredField("FRAGMENTS_TAG");
            fieldFragmentTag.setAccessible(true);
            Object fieldValue = fieldFragmentTag.get(null);
            if (fieldValue != null) {
                return String.valueOf(fieldValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback key, used when the field is missing, inaccessible or null, or when any
        // exception is thrown.
        return "android:fragments";
    }
}
