/*
 * Network helpers built around one ConnectivityManager that is cached on first use.
 * openHttpURLConnection checks whether the active network is mobile. If it is, it asks the system
 * proxy settings for a host and port, choosing the API by platform level: the Context-based call,
 * a method found by reflection in the static block, or the default proxy. It routes the connection
 * through that proxy when both values are found. Separately, device details are gathered once into
 * a static map and turned into a URL suffix, and name/value lists or maps are joined into query
 * strings. Small validators and an IPv4 formatter complete the class.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Utility methods related with Network.
 * 
 */
public class NetworkUtils {
    private static final String TAG = "NetworkUtils";
    private static final boolean DEBUG = true;

    /** Cached ConnectivityManager */
    private static ConnectivityManager sCM;

    /**
     * Get ConnectivityManager
     * 
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (sCM == null) {
            sCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        return sCM;
    }

    /**
     * Check whether network is available or not
     * 
     * @param context
     *            Application context
     * @return Is current network available or not
     */
    public static boolean isNetworkAvaialble(Context context) {
        NetworkInfo ni = getConnectivityManager(context).getActiveNetworkInfo();
        // False when no network is active, and also when the active one exists but is not yet
        // connected.
        return ni != null && ni.isConnected();
    }

    /**
     * Open and return a HttpURLConnection with specified url.
     * 
     * @param context
     * @param url
     * @return HttpURLConnection
     * @throws IOException
     * 
     */
    public static HttpURLConnection openHttpURLConnection(Context context, String url) throws IOException {

        // on mobile networks, use the system proxy if one is set
        String host = null;
        // host stays null and port stays -1 unless a proxy is found on a mobile network, and these
        // values mean "connect directly".
        int port = -1;
        if (isNetworkMobile(context)) {
            host = getHost(context, url);
            port = getPort(context, url);
        }
        // A proxy is used only when both parts are known; on Wi-Fi or other non-mobile networks
        // the lookups are skipped entirely.
        if (host != null && port != -1) {
            try {
                java.net.Proxy p = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(host, port));
                return (HttpURLConnection) new URL(url).openConnection(p);
            } catch (IllegalArgumentException e) {
                CommonTools.w(TAG, "Unexpected exception: ", e);
            }
        }
        // openConnection does not connect yet; the caller configures the connection and starts the
        // request.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    @SuppressWarnings("deprecation")
    private static String getHost(Context context, String url) {
        String host = null;
        // Below API 16 the Context-based Proxy.getHost is used, and from API 17 the default proxy
        // host. Only exactly API 16 goes through the reflective getProxy(Context, String), and
        // only if the static block found it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            host = Proxy.getHost(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            host = Proxy.getDefaultHost();
        } else if (sGetProxyMethod != null) {
            try {
                java.net.Proxy proxy = (java.net.Proxy) sGetProxyMethod.invoke(null, context, url);
                // A NO_PROXY or null result leaves host null, which makes the caller connect
                // directly.
                if (proxy != null && proxy != java.net.Proxy.NO_PROXY) {
                    host = ((InetSocketAddress) proxy.address()).getHostName();
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }

        return host;
    }

    @SuppressWarnings("deprecation")
    private static int getPort(Context context, String url) {
        int port = -1;
        // The same API-level split as getHost, so the host and port come from the same source for
        // a given device.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            port = Proxy.getPort(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            port = Proxy.getDefaultPort();
        } else if (sGetProxyMethod != null) {
            Object arglist[] = new Object[2];
            arglist[0] = context;
            arglist[1] = url;
            try {
                // The array is passed as the varargs of invoke, so this is the same call as the
                // one in getHost.
                java.net.Proxy proxy = (java.net.Proxy) sGetProxyMethod.invoke(null, arglist);
                if (proxy != null && proxy != java.net.Proxy.NO_PROXY) {
                    port = ((InetSocketAddress) proxy.address()).getPort();
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }

        return port;
    }

    /**
     * It has no initializer, so the static block's assignment is kept. It is null when Proxy has
     * no public getProxy(Context, String), which turns off the API 16 branch above.
     */
    private static Method sGetProxyMethod;

    static {
        try {
            // getMethod only finds public methods, so a hidden method also ends in the catch.
            sGetProxyMethod = Proxy.class.getMethod("getProxy", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            sGetProxyMethod = null;
        }
    };

    /**
     * 是否使用了mobile网络
     * 
     */
    private static boolean isNetworkMobile(Context context) {
        NetworkInfo ni = getConnectivityManager(context).getActiveNetworkInfo();
        return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 获取url后缀
     * 
     */
    public static String getUrlSuffix(Context context) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The parameters are computed once per process, so later changes, such as a different
        // network type, do not show up in the suffix.
        initUrlSuffixParams(context);
        // Pairs come out in HashMap iteration order, not sorted; URLEncodedUtils.format joins them
        // with '&' and form-encodes each name and value in UTF-8.
        Map<String, String> params = new HashMap<String, String>(sUrlSuffixParams);
        for (String key : params.keySet()) {
            insertValue(key, params.get(key), nvps);
        }

        return URLEncodedUtils.format(nvps, "UTF-8");
    }

    /** 设置url后缀 */
    private static Map<String, String> sUrlSuffixParams;

    /** 初始化url后缀参数 */
    private static void initUrlSuffixParams(Context context) {
        if (sUrlSuffixParams == null) {
            sUrlSuffixParams = new HashMap<String, String>();

            putToMap("d_sdk_version", DeviceInfo2.getSDKVersion(context), sUrlSuffixParams);
            putToMap("d_app_version", DeviceInfo2.getAPPVersion(context), sUrlSuffixParams);

            putToMap("d_imsi", DeviceInfo2.getIMSI(context), sUrlSuffixParams);
            putToMap("d_imei", DeviceInfo2.getIMEI(context), sUrlSuffixParams);
            putToMap("d_wifi_mac", DeviceInfo2.getWifiMac(context), sUrlSuffixParams);

            putToMap("d_model", DeviceInfo2.getModel(context), sUrlSuffixParams);
            putToMap("d_os_version", DeviceInfo2.getAndroidVersion(context), sUrlSuffixParams);
            putToMap("d_display", DeviceInfo2.getResolution(context), sUrlSuffixParams);
            putToMap("d_package_version", DeviceInfo2.getPkgVersionCode(context), sUrlSuffixParams);
            putToMap("d_package_name", DeviceInfo2.getPkgVersionName(context), sUrlSuffixParams);

            putToMap("d_ram", DeviceInfo2.getRam(context), sUrlSuffixParams);
            putToMap("d_net", DeviceInfo2.getNetWorkType(context), sUrlSuffixParams);
            // d_terminal and d_osname carry the same value.
            putToMap("d_terminal", DeviceInfo2.getTerminalType(), sUrlSuffixParams);
            putToMap("d_osname", DeviceInfo2.getTerminalType(), sUrlSuffixParams);

        }
    }

    /**
     * 将参数填充到List<NameValuePair>
     * 
     */
    private static void insertValue(String key, String value, List<NameValuePair> nvps) {
        // An empty or null value is sent as "unknown" rather than left out, so every key always
        // appears.
        if (!TextUtils.isEmpty(value)) {
            nvps.add(new BasicNameValuePair(key, value));
        } else {
            nvps.add(new BasicNameValuePair(key, "unknown"));
        }
    }

    /**
     * 将参数填充到Map
     * 
     */
    private static Map<String, String> putToMap(String key, String value, Map<String, String> params) {
        // Returns the same map it was given.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        } else {
            params.put(key, "unknown");
        }
        return params;
    }

    /**
     * 将后缀的参数链接起来
     * 
     */
    public static String getUrlParams(List<NameValuePair> nvps) {
        String result = "";
        if (null != nvps && 0 != nvps.size()) {
            // Sorts the caller's list in place. A null or empty list gives "", and values are
            // form-encoded, unlike getAppendUrlParams.
            Collections.sort(nvps, DICCOMPARATOR);
            result = URLEncodedUtils.format(nvps, "UTF-8");
        }

        return result;
    }

    /**
     * 获取获经过排序过的url后面的参数
     * 
     */
    public static String getAppendUrlParams(List<NameValuePair> nvps) {
        String result = "";
        if (null != nvps && 0 != nvps.size()) {
            URLEncodedUtils.format(nvps, "UTF-8");
            // Sorts the caller's list in place, then joins raw, unencoded values and skips pairs
            // whose value is empty; [b=2, A=1, c=""] sorts to A, b, c and gives "A=1&b=2".
            Collections.sort(nvps, DICCOMPARATOR);
            StringBuffer encodingStr = new StringBuffer();
            int len = nvps.size();
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(nvps.get(i).getValue())) {
                    if (i != 0) {
                        encodingStr.append("&");
                    }
                    encodingStr.append(nvps.get(i).getName());
                    encodingStr.append("=");
                    encodingStr.append(nvps.get(i).getValue());
                }
            }
            Logger.logI("encodingStr===" + encodingStr.toString());
            result = encodingStr.toString();
        }

        return result;
    }

    /**
     * 参数签名，目前固定返回 "sign"
     */
    public static String signParams(List<NameValuePair> nvps) {
        return "sign";
    }

    /**
     * 比较url后面的参数，将其进行排序 比较器
     */
    private static final Comparator<NameValuePair> DICCOMPARATOR = new Comparator<NameValuePair>() {
        @Override
        public int compare(NameValuePair o1, NameValuePair o2) {
            // Names are ordered ignoring case, so "b" and "B" compare as 0. Collections.sort is
            // stable, so such pairs keep their input order.
            if (o1.getName().equals(o2.getName())) {
                return 0;
            } else {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        }
    };

    /**
     * 判断是否是手机号
     */
    public static boolean isMobileNum(String mobiles) {
        // matches() tests the whole string, so only exactly 11 ASCII digits pass, with no "+" or
        // spaces; a null argument throws.
        Pattern p = Pattern.compile("^\\d{11}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断短信验证码
     * 
     * @param smsNum
     * @return boolean
     */
    public static boolean isSmsNum(String smsNum) {
        // matches() tests the whole string, so this accepts exactly six digits even though the
        // pattern has no anchors.
        Pattern p = Pattern.compile("[0-9]{6}");
        Matcher m = p.matcher(smsNum);
        return m.matches();
    }

    /**
     * wifi获取的ip地址,进制转换
     * 
     * @param ipInt
     * @return String
     */
    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取ip
     */
    public static String getLocalIpAddress(Context conten) {
        String ipaddress = "undefind";
        try {
            WifiManager wifiManager = (WifiManager) conten.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            ipaddress = NetworkUtils.int2ip(wifiinfo.getIpAddress());
        } catch (Exception e) {
        }
        return ipaddress;
    }

    /**
     * 从map中取出key对应的值并打印日志
     * 
     * @param map
     * @param key
     * @return String
     */
    public static String keysToValues(Map<String, String> map, String key) {
        // Logs the lookup first, then returns the same value; a missing key logs "key=null" and
        // returns null.
        Logger.logI(key + "=" + map.get(key));
        return map.get(key);
    }

    /**
     * 解析地址,存到map中
     * 
     * @param params
     * @return Map<String,String>
     */
    public static Map<String, String> extractUrlMaps(String params) {
        Map<String, String> map = new HashMap<String, String>();
        // No URL decoding is done. "a=1&b&c=" gives only a=1, because a pair without '=' or with
        // an empty value splits to one part and is skipped. "a=b=c" keeps only "b", and for a
        // repeated key the last occurrence wins.
        String[] tempPraop = params.split("&");
        String[] keyMap;
        for (String single : tempPraop) {
            keyMap = single.split("=");
            if (keyMap == null || keyMap.length == 0 || keyMap.length < 2) {
                continue;
            }
            map.put(keyMap[0], keyMap[1]);
        }

        return map;
    }

    /**
     * 获取url参数
     * 
     * @param oderMsgParams
     * @return String
     */
    public static String getAppendUrlMapsParams(Map<String, String> oderMsgParams) {
        String result = "";
        if (null != oderMsgParams && 0 != oderMsgParams.size()) {
            StringBuffer encodingStr = new StringBuffer();
            int len = 0;
            // Pairs follow the map's iteration order and are neither sorted nor encoded; each
            // entry is also printed to standard output.
            for (Map.Entry<String, String> entry : oderMsgParams.entrySet()) {
                System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // len counts only the pairs written so far, so '&' appears only between pairs
                    // that are actually output, even when empty values are skipped.
                    if (len != 0) {
                        encodingStr.append("&");
                    }
                    encodingStr.append(key);
                    encodingStr.append("=");
                    encodingStr.append(value);
                    len++;
                }
            }
            Logger.logI("encodingStr===" + encodingStr.toString());
            result = encodingStr.toString();
        }

        return result;
    }
    
}
