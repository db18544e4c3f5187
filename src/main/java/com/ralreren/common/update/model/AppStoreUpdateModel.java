/*
 * Holds the app-store update reply, which is a flag plus an optional app description. It renders
 * both as newline-separated text for logging.
 */
package com.ralreren.common.update.model;

import com.ralreren.common.base.BaseModel;

public class AppStoreUpdateModel extends BaseModel {
    /**
     * 非0时跳转应用市场升级
     */
    private int upFlag;

    /**
     * Null when the reply carries no app block; both toString and the caller in CommonUpdate allow
     * for that.
     */
    private AppStoreInfo app;

    public int getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(int upFlag) {
        this.upFlag = upFlag;
    }

    public AppStoreInfo getApp() {
        return app;
    }

    public void setApp(AppStoreInfo app) {
        this.app = app;
    }

    @Override
    public String toString() {
        String s = "upFlag:" + upFlag + "\n";
        s += app == null ? "" : app.toString();
        return s;
    }

    /**
     * Only the icon and version name have getters; the other fields appear only in toString.
     */
    public static class AppStoreInfo {
        private String icon;

        private String name;

        private String packageName;

        private int size;

        private int updateTime;

        private String url;

        private int versionCode;

        private String versionName;

        public String getIcon() {
            return icon;
        }

        public String getVersionName() {
            return versionName;
        }

        @Override
        public String toString() {
            return "icon:" + icon
                    + "\nname:" + name
                    + "\npkg:" + packageName
                    + "\nsize:" + size
                    + "\nupdateTime:" + updateTime
                    + "\nurl:" + url
                    + "\nversionCode:" + versionCode
                    + "\nversionName:" + versionName;
        }

    }
}
