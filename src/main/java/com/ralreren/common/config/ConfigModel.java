/*
 * Holds an app's configuration as a mutable bean: identity values (app, terminal, channel, caller,
 * language and splat ids and names), a set of service host strings, some of them paired with
 * fields named as test counterparts, four strings for IPs and a download domain, and three flags.
 * Each field is read through a plain getter and, for most, written through a matching setter;
 * nothing here validates, derives or chooses between values. It implements Serializable, so an
 * instance can be written with Java serialization, and its non-transient fields are written with
 * it.
 */
package com.ralreren.common.config;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConfigModel implements Serializable {
    /**
     * appId, channelId and callerId are primitive ints, so an instance that was never configured
     * reports 0 for them rather than null.
     */
    private int appId;
    private String appName;
    private String terminalBrand;
    private String terminalApplication;
    private String wcode;
    private String langcode;
    private int channelId;
    private String channelName;
    private int callerId;
    private String videoSplatId;
    private String liveSplatId;
    private String commonDomain;
    /**
     * testDomain, testUserDomain and testPlayerDomain each sit beside a main host with its own
     * getter and setter; nothing in this class picks between a host and its test counterpart.
     */
    private String testDomain;
    private String userDomain;
    private String testUserDomain;
    private String playerDomain;
    private String testPlayerDomain;
    /** the host of the recommendation feed (SuggestTVApi) */
    private String feedDomain;
    /** the hosts of the play-record set (UserTVApi vcs/set), the ad joint (SportsTVApi) and the app-store update check (UpdateApi) */
    private String vcsDomain;
    private String adDomain;
    private String appStoreDomain;
    /** the servers handed to the SDKs: sign-in, cashier, upgrade, tracker reports (host[:port]) and tracker config */
    private String loginDomain;
    private String payDomain;
    private String upgradeDomain;
    private String trackerHost;
    private String trackerConfigDomain;
    /**
     * These four start as empty strings, not null, so their getters return a non-null value until
     * a setter stores null; every other String field starts as null.
     */
    private String mCommonG3DownloadDomain = "";
    private String mCommonIps = "";
    private String mCommonStaticIps = "";
    private String mCommonG3DownloadIps = "";
    private String queryEpisodeStatusDomain;

    /**
     * All three flags default to false; isUserCde has no accessor here and is only read by
     * toString.
     */
    private boolean isNeedIpLooping;
    private boolean isDebug;
    private boolean isUserCde;

    public int getAppId() {
        return appId;
    }

    /**
     * Setters store the argument unchanged, including null or negative values; no range or format
     * check is made.
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTerminalBrand() {
        return terminalBrand;
    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }

    public String getTerminalApplication() {
        return terminalApplication;
    }

    public void setTerminalApplication(String terminalApplication) {
        this.terminalApplication = terminalApplication;
    }

    public String getWcode() {
        return wcode;
    }

    public void setWcode(String wcode) {
        this.wcode = wcode;
    }

    public String getLangcode() {
        return langcode;
    }

    public void setLangcode(String langcode) {
        this.langcode = langcode;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getCallerId() {
        return callerId;
    }

    public void setCallerId(int callerId) {
        this.callerId = callerId;
    }

    public String getCommonDomain() {
        return commonDomain;
    }

    public void setCommonDomain(String commonDomain) {
        this.commonDomain = commonDomain;
    }

    /**
     * Like the other getters from here to getTrackerConfigDomain, this one has no setter, so
     * within this class the field is assigned only through deserialization or reflection, and a
     * newly constructed instance returns null.
     */
    public String getFeedDomain() {
        return feedDomain;
    }

    public String getVcsDomain() {
        return vcsDomain;
    }

    public String getAdDomain() {
        return adDomain;
    }

    public String getAppStoreDomain() {
        return appStoreDomain;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public String getPayDomain() {
        return payDomain;
    }

    public String getUpgradeDomain() {
        return upgradeDomain;
    }

    public String getTrackerHost() {
        return trackerHost;
    }

    public String getTrackerConfigDomain() {
        return trackerConfigDomain;
    }

    public String getTestDomain() {
        return testDomain;
    }

    public String getUserDomain() {
        return userDomain;
    }

    public void setUserDomain(String userDomain) {
        this.userDomain = userDomain;
    }

    public String getTestUserDomain() {
        return testUserDomain;
    }

    public void setTestUserDomain(String testUserDomain) {
        this.testUserDomain = testUserDomain;
    }

    public String getPlayerDomain() {
        return playerDomain;
    }

    public void setPlayerDomain(String playerDomain) {
        this.playerDomain = playerDomain;
    }

    public String getTestPlayerDomain() {
        return testPlayerDomain;
    }

    public void setTestPlayerDomain(String testPlayerDomain) {
        this.testPlayerDomain = testPlayerDomain;
    }

    public void setTestDomain(String testDomain) {
        this.testDomain = testDomain;
    }

    /**
     * The matching setter is setIsDebug further down, not setDebug; setIsNeedIpLooping follows the
     * same Is-prefixed naming.
     */
    public boolean isDebug() {
        return isDebug;
    }

    public String getCommonG3DownloadDomain() {
        return mCommonG3DownloadDomain;
    }

    public void setCommonG3DownloadDomain(String mCommonG3DownloadDomain) {
        this.mCommonG3DownloadDomain = mCommonG3DownloadDomain;
    }

    public String getCommonIps() {
        return mCommonIps;
    }

    public void setCommonIps(String mCommonIps) {
        this.mCommonIps = mCommonIps;
    }

    public String getCommonStaticIps() {
        return mCommonStaticIps;
    }

    public void setCommonStaticIps(String mCommonStaticIps) {
        this.mCommonStaticIps = mCommonStaticIps;
    }


    public String getCommonG3DownloadIps() {
        return mCommonG3DownloadIps;
    }

    public void setCommonG3DownloadIps(String mCommonG3DownloadIps) {
        this.mCommonG3DownloadIps = mCommonG3DownloadIps;
    }

    public boolean isNeedIpLooping() {
        return isNeedIpLooping;
    }

    public void setIsNeedIpLooping(boolean isNeedIpLooping) {
        this.isNeedIpLooping = isNeedIpLooping;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public String getVideoSplatId() {
        return videoSplatId;
    }

    public void setVideoSplatId(String videoSplatId) {
        this.videoSplatId = videoSplatId;
    }

    public String getLiveSplatId() {
        return liveSplatId;
    }

    public void setLiveSplatId(String liveSplatId) {
        this.liveSplatId = liveSplatId;
    }

    public String getQueryEpisodeStatusDomain() {
        return queryEpisodeStatusDomain;
    }

    public void setQueryEpisodeStatusDomain(String queryEpisodeStatusDomain) {
        this.queryEpisodeStatusDomain = queryEpisodeStatusDomain;
    }

    /**
     * Most String fields are wrapped in single quotes, the two splat ids are not, and null fields
     * print as the text null; wcode, langcode, queryEpisodeStatusDomain and the nine setter-less
     * domain fields are left out, so they never appear in this text.
     */
    @Override
    public String toString() {
        // The m-prefixed fields keep that prefix in the output even though their accessors drop
        // it.
        return "ConfigModel{" +
                "appId=" + appId +
                ", appName='" + appName + '\'' +
                ", terminalBrand='" + terminalBrand + '\'' +
                ", terminalApplication='" + terminalApplication + '\'' +
                ", channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", callerId=" + callerId +
                ", videoSplatId =" + videoSplatId +
                ", liveSplatId =" + liveSplatId +
                ", commonDomain='" + commonDomain + '\'' +
                ", testDomain='" + testDomain + '\'' +
                ", userDomain='" + userDomain + '\'' +
                ", testUserDomain='" + testUserDomain + '\'' +
                ", playerDomain='" + playerDomain + '\'' +
                ", testPlayerDomain='" + testPlayerDomain + '\'' +
                ", mCommonG3DownloadDomain='" + mCommonG3DownloadDomain + '\'' +
                ", mCommonIps='" + mCommonIps + '\'' +
                ", mCommonStaticIps='" + mCommonStaticIps + '\'' +
                ", mCommonG3DownloadIps='" + mCommonG3DownloadIps + '\'' +
                ", isNeedIpLooping=" + isNeedIpLooping +
                ", isDebug=" + isDebug +
                ", isUserCde=" + isUserCde +
                '}';
    }
}
