/*
 * Immutable holder for the device fields sent with upgrade requests; UpgradeParameter copies each
 * getter into a query parameter. The optional ExtraParams may be null, which the four-argument
 * constructor passes, and in that case no extra parameters are added.
 */
package com.letv.sdk.upgrade.entity;

public class DeviceParameters {
    private final String terminalBrand;
    private final String terminalSeries;
    private final String bsChannel;
    private final String devId;
    private ExtraParams extraParams;

    public DeviceParameters(String terminalBrand, String terminalSeries, String bsChannel, String devId) {
        this(terminalBrand, terminalSeries, bsChannel, devId, null);
    }

    public DeviceParameters(String terminalBrand, String terminalSeries, String bsChannel, String devId, ExtraParams extraParams) {
        this.terminalBrand = terminalBrand;
        this.terminalSeries = terminalSeries;
        this.bsChannel = bsChannel;
        this.devId = devId;
        this.extraParams = extraParams;
    }

    public String getTerminalBrand() {
        return terminalBrand;
    }

    public String getTerminalSeries() {
        return terminalSeries;
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public String getDevId() {
        return devId;
    }

    public ExtraParams getExtraParams() {
        return extraParams;
    }


}
