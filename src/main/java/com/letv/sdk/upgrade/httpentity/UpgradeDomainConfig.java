/*
 * Holds the upgrade API domain and its optional fallback IPs. setAppType picks one of two built-in
 * domains, 2 selecting one and any other value the other. setUpgradeDomain and setAppType each
 * replace the domain, so the later call wins. Supplying IPs also turns IP polling on, and nothing
 * here turns it back off.
 */
package com.letv.sdk.upgrade.httpentity;

public class UpgradeDomainConfig {

    private String mUpgradeDomain;
    private String[] mUpgradeDomainIps;
    private boolean mIsNeedIpPolling = false;

    /**
     * 获取升级接口请求域名
     *
     * @return 升级接口请求域名
     */
    public String getUpgradeDomain() {
        return mUpgradeDomain;
    }

    /**
     * 获取对应升级接口请求域名{@link UpgradeDomainConfig#getUpgradeDomain()}的备用ip列表
     *
     * @return 升级请求备用ip列表
     */
    public String[] getUpgradeDomainIps() {
        return mUpgradeDomainIps;
    }

    /**
     * 设置升级接口请求域名{@link UpgradeDomainConfig#getUpgradeDomain()}的备用ip列表
     *
     * @param ips 升级请求备用ip列表
     */
    public void setUpgradeDomainIps(String[] ips) {
        // Null or empty arrays are rejected, so polling is enabled only with at least one IP.
        if (ips == null || ips.length == 0) {
            throw new IllegalArgumentException("Param 'ips' of setUpgradeDomainIps SHOULD NOT be null or empty");
        }
        mUpgradeDomainIps = ips;

        mIsNeedIpPolling = true;
    }

    /**
     * 指明升级接口请求域名是否需要ip轮询 {@link UpgradeDomainConfig#setUpgradeDomainIps(String[])}
     *
     * @return 是否需要ip轮询
     */
    public boolean isNeedIpPolling() {
        return mIsNeedIpPolling;
    }

    /**
     * 设置升级接口请求域名, e.g. "http://127.0.0.1:8080/"; 替换{@link #setAppType(int)}所选的域名
     *
     * @param domain 升级接口请求域名
     */
    public void setUpgradeDomain(String domain) {
        mUpgradeDomain = domain;
    }

    public void setAppType(int appType) {
        if (appType == 2) {
            mUpgradeDomain = "http://upgrade.tv-partner.example/";
            return;
        }
        mUpgradeDomain = "http://upgrade.tv-main.example/";
    }
}
