/*
 * Callbacks by which the update check asks the UI to prompt an SDK upgrade or open the app store.
 */
package com.ralreren.common.update.listener;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

public interface UpdateListener {
    /**
     * 通知进行升级
     */
    void goUpdate(int nextMove, UpgradeInfo upgradeInfo);

    /**
     * 跳转应用市场
     */
    void goToAppStoreUpdate(String imageUrl, String versionName);

}
