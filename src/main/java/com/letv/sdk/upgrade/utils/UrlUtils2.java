/*
 * Classifies download addresses: whether one points straight at an APK file, and whether one is
 * usable as an http or https link.
 */
package com.letv.sdk.upgrade.utils;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils2 {

    /** 静态地址直接指向安装包文件; 其余的是需要先换取下载地址的调度地址 */
    public static boolean isStaticUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            return new URL(url).getPath().toLowerCase().endsWith(".apk");
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /** CIBN类型应用使用的下载地址: 只接受http或https地址，其余返回null */
    public static String getCibnUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            String protocol = new URL(url).getProtocol();
            return "http".equals(protocol) || "https".equals(protocol) ? url : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
