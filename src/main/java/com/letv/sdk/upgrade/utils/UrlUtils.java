/*
 * Helpers for server address lists: shuffling a copy of the list, and splitting an address into
 * its scheme-and-authority prefix and the rest.
 */
package com.letv.sdk.upgrade.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UrlUtils {

    /** 打乱顺序后的副本，使各地址被轮询到的机会均等 */
    public static String[] getRandomStringArray(String[] array) {
        List<String> list = new ArrayList<String>();
        // Copying into a list means the shuffle never reorders the caller's array.
        Collections.addAll(list, array);
        Collections.shuffle(list);
        return list.toArray(new String[list.size()]);
    }

    /** 地址的域名部分，如 "http://host:8080/"; 地址不合法时返回null */
    public static String parseDomainUrl(String url) {
        try {
            URL parsed = new URL(url);
            return parsed.getProtocol() + "://" + parsed.getAuthority() + "/";
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** 去掉域名后的路径与参数; 地址不以该域名开头时返回null */
    public static String parseBaseUrl(String domain, String url) {
        if (domain == null || url == null || !url.startsWith(domain)) {
            return null;
        }
        return url.substring(domain.length());
    }
}
