/*
 * A bean for the data member of the upgrade reply: one mutable field per item, each with a getter
 * and setter, and no checks. Its status is text and its checksum field is dstMd5, whereas
 * UpgradeInfo has an int status and md5, so copying from one to the other needs a conversion for
 * status.
 */
package com.letv.sdk.upgrade.httpentity;

/**
 * 升级接口返回的升级数据
 */
public class UpgradeModel {
    /** 升级状态: "5" 强制升级, "6" 建议升级, "7" 不需升级, "8" 停服 */
    private String status;
    private String description;
    private String message;
    /**
     * A long whose unit nothing in this class fixes.
     */
    private long timeStamp;
    private String versionName;
    private String versionUrl;
    /**
     * The checksum as text; stored only, never checked here.
     */
    private String dstMd5;
    private String title;
    private String confirmText;
    /**
     * The size; 0 until set.
     */
    private long size;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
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

    public String getDstMd5() {
        return dstMd5;
    }

    public void setDstMd5(String dstMd5) {
        this.dstMd5 = dstMd5;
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
}
