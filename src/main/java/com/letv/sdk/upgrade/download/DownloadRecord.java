/*
 * A plain mutable bean with a getter and setter for each field and no logic. It carries the
 * upgrade's server fields together with the download's progress and local file.
 */
package com.letv.sdk.upgrade.download;

/**
 * 升级包的下载记录，以JSON保存在 DownloadRecordStore 中
 */
public class DownloadRecord {
    private String id;
    /**
     * An int upgrade status that is stored as given, with no range check here.
     */
    private int status;
    private String message;
    private String description;
    private String versionUrl;
    private String versionName;
    /** DownloadStatus 的名称 */
    private String state;
    /**
     * Where the package is written on the device; null until set.
     */
    private String localPath;
    /**
     * Progress so far. Both sizes start at 0, and nothing here keeps downloadedSize at or below
     * totalSize.
     */
    private long downloadedSize;
    private long totalSize;
    /**
     * The expected checksum as text; this class only stores it and never computes or compares it.
     */
    private String md5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
