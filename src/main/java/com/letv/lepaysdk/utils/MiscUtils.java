/*
 * Stateless static helpers used around the payment SDK. They look up a process name by pid, close
 * streams quietly, and read screen metrics, dp-to-pixel scale and Wi-Fi state through Android
 * system services. Other helpers run a task on a fresh thread, build and parse simple parameter
 * strings and JSON maps, test an email pattern and a payment result code, and check a two-digit
 * card expiry year and month against the current calendar.
 */
package com.letv.lepaysdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MiscUtils {

    public static final String TAG = "MyUtils";

    /**
     * 获取进程名字
     * 
     */
    public static String getProcessName(Context context, int pid) {
        // The running processes are scanned one by one and the first entry whose pid matches is
        // used; null is returned when the list is null or has no match.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
            ActivityManager.RunningAppProcessInfo rapi;
            while (i.hasNext()) {
                rapi = i.next();
                if (rapi.pid == pid) {
                    return rapi.processName;
                }
            }
        }
        return null;
    }

    /**
     * 关闭流
     * 
     * @param stream
     */
    public static void close(Closeable stream) {
        // A null stream is ignored, and an IOException from close is printed rather than passed to
        // the caller.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * 获取屏幕分辨率
     * 
     */
    public static DisplayMetrics getScreenMetrics(Context context) {
        WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        winManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 将dp转换成像素
     * 
     */
    public static float dp2px(Context context, float dp) {
        Resources r = context.getResources();
        // applyDimension multiplies dp by the display density, so 10 dp on a density-2.0 screen
        // becomes 20.0 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * 判断网络状态
     * 
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network, the result is false, the same as for a mobile connection.
        boolean isWiFi = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        return isWiFi;
    }

    /**
     * 开启子线程
     * 
     */
    public static void executeInThread(Runnable runnable) {
        // Each call starts a new unmanaged thread; nothing pools the threads or reports a failure
        // back to the caller.
        new Thread(runnable).start();
    }
    
    /**
     * 将参数拼接成 key=value&key=value 形式，value 经过URL编码
     * 
     * @return String
     */
    public static String getParams(Map<String, String> params) {
        // A null map gives null, while an empty map gives an empty string; pairs appear in the
        // map's own iteration order.
        String paramStr = null;
        if (params != null) {
            Set<String> set = params.keySet();
            Iterator<String> it = set.iterator();
            StringBuilder sb = new StringBuilder("");
            while (it.hasNext()) {
                String key = it.next();
                String value = params.get(key);
                // The one-argument URLEncoder.encode uses the platform default encoding; spaces
                // become '+', so the value "1 2" becomes "1+2".
                String val = URLEncoder.encode(value);
                sb.append(key).append("=").append(val).append("&");
            }
            // Every pair is written with a trailing '&', so the last one is trimmed here; {a: "1
            // 2", b: "x"} becomes "a=1+2&b=x", in whatever order the map gives.
            if (sb.length() > 0) {
                sb = sb.deleteCharAt(sb.length() - 1);
            }
            paramStr = sb.toString();

        }

        return paramStr;
    }

    /**
     * 判断邮箱
     * 
     * @param email
     * @return boolean
     */
    public static boolean isEmail(String email) {
        boolean emailMatchering = true;
        String str = "(^[a-zA-Z0-9_\\-\\.]+@[a-zA-Z0-9_\\-]+\\.[a-zA-Z0-9_\\-]+$)|(^$)";
        try {
            Pattern pattern = Pattern.compile(str);
            Matcher matcher = pattern.matcher(email);
            emailMatchering = matcher.matches();
        } catch (Exception e) {
            // A null argument makes the matcher throw, and that ends up here as false.
            emailMatchering = false;
        }
        return emailMatchering;
    }
    
    /**
     * 解析json.
     * 
     * @return Map<String,String>
     * 
     */
    public static Map<String, String> getMapFromJson(String params) {
        // Empty or null text gives null without parsing, and text that is not a JSON object also
        // gives null through the catch below.
        if (TextUtils.isEmpty(params)) {
            Logger.logE("params is empty!");
            return null;
        }
        HashMap<String, String> map = null;
        try {
            JSONObject json = new JSONObject(params);
            map = new HashMap<String, String>();
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString turns non-string values into text, so a number 5 is stored as "5" and
                // a nested object as its JSON text.
                String value = json.optString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }
    
    /**
     * 判断支付结果中 code 是否为 0
     * 
     * @param result
     * @return boolean
     */
    public static boolean isPaySuccess(String result) {
        // Empty or null input counts as a failed payment, and the JSON is not parsed.
        if (TextUtils.isEmpty(result)) {
            return false;
        }else{
            return JsonUtils.getData(result, "code", 1) == Integer.valueOf(0);
        }
    }
    
    /**
     * 判断给定的年（两位）和月是否已过期
     * 
     * @param year
     * @param month
     * @return boolean
     */
    public static boolean isOutOfDate(int year, int month) {
        // The year is read as two digits within 2000–2099, so 30 becomes 2030.
        year = 2000 + year;

        java.util.Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH) + 1; // Calendar getMonth range
                                                    // is 0~11

        if (curYear > year) {
            return true;
        } else if (curYear == year) {
            if (curMonth > month) {
                return true;
            }
        }
        return false;
    }
}
