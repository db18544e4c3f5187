/*
 * Immutable triple naming the application, its version code and the upgrade id; the constructor
 * takes applicationName before versionCode, unlike the field order.
 */
package com.letv.sdk.upgrade.entity;

public class UpgradeIdentity {
    private final String versionCode;
    private final String applicationName;
    private final String upgradeId;

    public UpgradeIdentity(String applicationName, String versionCode, String upgradeId) {
        this.applicationName = applicationName;
        this.versionCode = versionCode;
        this.upgradeId = upgradeId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getId() {
        return upgradeId;
    }
}
