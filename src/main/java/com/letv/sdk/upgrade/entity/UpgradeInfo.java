/*
 * A serializable bean for one upgrade check's result. Every field is a String, long or int, so
 * Java serialization can write it whole.
 */
package com.letv.sdk.upgrade.entity;

import java.io.Serializable;

/**
 * 检查升级的结果: 服务器返回的升级数据，连同被检查的应用或插件的id
 */
public class UpgradeInfo implements Serializable {
    /**
     * A fixed serialization version. Changing it makes previously serialized instances fail to
     * read back.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String applicationName;
    private String description;
    private String message;
    private long publishTime;
    /**
     * Holds an int status; nothing here checks it against the allowed values.
     */
    private int status;
    private String versionName;
    private String versionUrl;
    private String md5;
    private String title;
    private String confirmText;
    /**
     * The package size; 0 until set.
     */
    private long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /** 升级状态，取值见 UpgradeManager 的 UPGRADE_STATUS_ 常量 */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Leaves out description, message and confirmText; any null field prints as "null".
        return "UpgradeInfo{id=" + id + ", applicationName=" + applicationName + ", status=" + status
                + ", versionName=" + versionName + ", versionUrl=" + versionUrl + ", md5=" + md5
                + ", size=" + size + ", publishTime=" + publishTime + ", title=" + title + "}";
    }
}
