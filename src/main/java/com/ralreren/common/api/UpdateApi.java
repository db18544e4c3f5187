/*
 * Singleton API that checks for an app store update of the running package. It sends the device
 * model, a device extra string, the package name and the version code as POST parameters. The
 * request goes to a path under the configured app store domain and skips the code-field check.
 */
package com.ralreren.common.api;

import android.text.TextUtils;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.update.model.AppStoreUpdateModel;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.volley.callback.ApiCallback;

import java.util.HashMap;

/**
 * 升级Api
 **/
public class UpdateApi extends BaseApi {

    private volatile static UpdateApi instance;

    public static UpdateApi getInstance() {
        // Double-checked locking: the volatile instance plus a second null test inside the lock
        // mean concurrent first calls build only one UpdateApi.
        if (instance == null) {
            synchronized (UpdateApi.class) {
                if (instance == null) {
                    instance = new UpdateApi();
                }
            }
        }
        return instance;
    }

    /**
     * Left empty, so baseUrl keeps the BaseApi default and officialUrl and testUrl stay null; the
     * request below builds its own URL.
     */
    @Override
    protected void configCommonUrl() {

    }

    @Override
    protected HashMap<String, String> getCommonParames() {
        return null;
    }

    /**
     * 应用商店升级
     */
    public void getAppStoreUpdateInfo(String tag, final ApiCallback<AppStoreUpdateModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Empty or null values become empty strings, so these two keys never map to null.
        params.put("device", TextUtils.isEmpty(DeviceUtil.getBuildModel()) ? "" : DeviceUtil.getBuildModel());
        params.put("letvUiVersion", TextUtils.isEmpty(DeviceUtil.getTvExtra()) ? "" : DeviceUtil.getTvExtra());
        params.put("pkg", NetworkUtils.getPackageName(RalreRenCoreApp.getApplication()));
        params.put("versionCode", String.valueOf(NetworkUtils.getVersionCode(RalreRenCoreApp.getApplication())));
        // The domain is joined directly to a path without a leading slash, so the configured
        // domain must end with one.
        doPostNoCodeCheckRequest(tag, AppBuildConfig.getInstance().getAppStoreDomain() + "api/apps/checkUpdate", params,
                AppStoreUpdateModel.class, callback);
    }
}
