/*
 * Turns an application name, version code and DeviceParameters into the query parameters of the
 * upgrade request. combineParams fills a fresh UpgradeParameter rather than this object, so
 * repeated calls never pile up entries on the original.
 */
package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.entity.DeviceParameters;

import java.util.HashMap;

public class UpgradeParameter extends LetvBaseParameter {
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final String BSCHANNEL = "bsChannel";
    private static final String DEVICE_ID = "devId";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String VERSION_CODE = "versionCode";

    private final DeviceParameters deviceParameters;
    private final String terminalApplication;
    private final String appVersion;


    public UpgradeParameter(String terminalApplication, String appVersion, DeviceParameters deviceParameters) {
        this.terminalApplication = terminalApplication;
        this.appVersion = appVersion;
        this.deviceParameters = deviceParameters;
    }

    public LetvBaseParameter combineParams() {
        // The copy gets the same constructor arguments but starts with no parameters.
        UpgradeParameter upgradeParameter = new UpgradeParameter(terminalApplication, appVersion, deviceParameters);
        // deviceParameters must not be null, since each getter is called on it here.
        upgradeParameter.put(TERMINAL_SERIES, deviceParameters.getTerminalSeries());
        upgradeParameter.put(TERMINAL_BRAND, deviceParameters.getTerminalBrand());
        upgradeParameter.put(BSCHANNEL, deviceParameters.getBsChannel());
        upgradeParameter.put(DEVICE_ID, deviceParameters.getDevId());
        upgradeParameter.put(TERMINAL_APPLICATION, terminalApplication);
        upgradeParameter.put(VERSION_CODE, appVersion);

        // A null ExtraParams adds nothing; otherwise its keys, all from ExtraParams' own fixed
        // set, are added after the fixed fields, and none of them shares a fixed field's name.
        if (deviceParameters.getExtraParams() != null) {
            HashMap<String, String> hashMap = deviceParameters.getExtraParams().getHashMap();
            for (String key : hashMap.keySet()) {
                upgradeParameter.put(key, hashMap.get(key));
            }
        }
        return upgradeParameter;
    }
}
