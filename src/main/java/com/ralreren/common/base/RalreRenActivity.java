/*
 * Base Activity that keeps each instance in the application's activity manager from onCreate to
 * onDestroy. It reports start and end events to analytics on resume and pause. In onCreate it
 * starts an update check and, for one terminal build on devices where DeviceUtil.isEuiTv holds, a
 * license gate driven by a ROM flag. Update results arrive through goUpdate and
 * goToAppStoreUpdate, which open the update screens. An optional focus view made by bindFocusView
 * can be shown or hidden here or on the previous activity in the manager's list.
 */
package com.ralreren.common.base;

import android.app.Activity;
import android.os.Bundle;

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

import java.util.List;

/**
 * BaseView的Activity,所有页面的Activity都继承本Acitvvity类
 */
public abstract class RalreRenActivity extends Activity implements LicenseListener, UpdateListener {

    protected CommonUpdate mCommonUpdate;
    protected LicenseChecker mLicenseManager;
    private String pageUUID = "";
    private boolean isActivityDestroyed;
    private BaseAnalytics mAbsBaseAgnes = BaseAnalytics.getInstance();
    /**
     * Read in onCreate, so a subclass must call setNeedCheckUpdate before super.onCreate to skip
     * the check. goUpdate also reads it, so setting it to false later still stops the update
     * screen.
     */
    private boolean isNeedCheckUpdate = true;
    /**
     * Read for the gate only in onCreate; changing it after super.onCreate has no effect on that
     * gate.
     */
    private boolean isNeedCheckLicense = true;
    protected TvLogger mLogger = new TvLogger("RalreRenActivity");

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

        // 判断是否显示更新图标
        long updateTime = UpdateVersionStore.getInstance().getUpdateTime();
        // The tip flag is turned on when daysBetween gives more than 1 for now and the stored
        // update time. Otherwise the stored flag is left as it was.
        if (TimeUtil.daysBetween(System.currentTimeMillis(), updateTime) > 1) {
            UpdateVersionStore.getInstance().setShowUpdateTip(true);
        }
        mCommonUpdate = CommonUpdate.getInstance();

        // The listener is registered whether or not this activity starts a check.
        mCommonUpdate.setCommonUpdateListener(this);
        if (isNeedCheckUpdate) {
            mCommonUpdate.checkUpdate();
        }

        mLicenseManager = new LicenseChecker(this);
        // The gate needs all three conditions: license checks on, the terminal application equal
        // to this literal, and isEuiTv true. getTerminalApplication must not return null, since
        // equals is called on its result.
        if (isNeedCheckLicense &&
                AppBuildConfig.getInstance().getTerminalApplication().equals("RalreRenTV_CIBN")
                && DeviceUtil.isEuiTv()) {
            int tvParam = DeviceUtil.getTvIntParam(this);
            TvLogger.debug("LicenseManager", "device license flag status by rom："+tvParam);
            // ROM flag 0 opens LicenseActivity; 1 and 2 only log a pass; any other value does
            // nothing.
            switch (tvParam){
                case 0:
                   LicenseActivity.start(this);
                    break;
                case 2:
                case 1:
                    TvLogger.info("LicenseManager", "auth 国广验证 == 通过");
                    break;
                default:
                    break;
            }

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
        // The end event uses the same simple class name as the start event sent in onResume.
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
        // Later callbacks can read isActivityDestroyed to avoid touching a finished activity.
        isActivityDestroyed = true;
        // 维护所有Activity的集合对象
        RalreRenCoreApp.getApplication().getActivityManager().removeActivity(this);
    }

    @Override
    public void licenseAllowed() {

    }

    @Override
    public void licenseDenied() {
        // A denied license opens the same screen that ROM flag 0 opens in onCreate.
        LicenseActivity.start(this);
    }

    @Override
    public void goUpdate(int updateRequest, UpgradeInfo updateInfo) {
        if (isNeedCheckUpdate) {
            // Only these three upgrade statuses open UpdateActivity; any other status is ignored.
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
     * Must be called by a subclass that wants a focus view; until then, show, hide and
     * getFocusView all see null.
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

    /**
     * 获取上一页面Activity
     */
    public Activity getPrePageActivity() {
        List<Activity> activities = RalreRenCoreApp.getApplication().getActivityManager().getActivities();
        // indexOf gives -1 when this activity is not in the list and 0 when it is first; both
        // cases return null. For example, at index 2 the activity at index 1 is returned.
        int currentIndex = activities.indexOf(this);
        if (currentIndex > 0) {
            return activities.get(currentIndex - 1);
        }
        return null;
    }

    protected void hidePrePageFocusView() {
        Activity activity = getPrePageActivity();
        // Only a RalreRenActivity has a focus view to hide; an activity of another type is
        // skipped.
        if (activity != null && activity instanceof RalreRenActivity) {
            AbsFocusView focusView = ((RalreRenActivity) activity).getFocusView();
            if (focusView != null) {
                focusView.hide();
            }
        }
    }

    protected void showPrePageFocusView() {
        Activity activity = getPrePageActivity();
        // Mirrors hidePrePageFocusView: activities that are not a RalreRenActivity, and those
        // without a bound focus view, are skipped.
        if (activity != null && activity instanceof RalreRenActivity) {
            AbsFocusView focusView = ((RalreRenActivity) activity).getFocusView();
            if (focusView != null) {
                focusView.show();
            }
        }
    }

    public AbsFocusView getFocusView() {
        return mFocusView;
    }

    public boolean isActivityDestroyed() {
        return isActivityDestroyed;
    }

}
