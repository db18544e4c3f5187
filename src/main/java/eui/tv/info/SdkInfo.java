/*
 * Reports the SDK's fixed version code and name, and checks by reflection whether the device
 * provides the platform manager class with a getLetvModel method. isSupportPlatform2 calls
 * readLetvModel and reports the platform as unsupported only when an exception escapes that call.
 */
package eui.tv.info;

import android.content.Context;

import eui.tv.log.LogUtils;

/**
 * SDK信息类。
 * 
 */
public class SdkInfo {

    /** SDK 版本号 **/
    private static int versionCode = 1;
    
    /** SDK 版本名 **/
    private static String versionName = "v1.0.0";
    
    /** 日志TAG */
    private static final String TAG = "LapSdk";
    
    static{
    	// Logs both version values once, at class initialisation.
    	LogUtils.logInfo(TAG, "versionCode=" + getVersionCode() + "; versionName=" + getVersionName());
    }

    /**
     * 获取SDK的版本号。
     * 
     * @return int
     */
    public static int getVersionCode() {
        return versionCode;
    }

    /**
     * 获取SDK的版本名。
     * 
     * @return String
     */
    public static String getVersionName() {
        return versionName;
    }

    /**
     * 是否支持当前平台（能否加载LetvManager）。
     * 
     * @return boolean
     */
    public static boolean isSupportPlatform2(Context context) {
        try {
            // Yields true whenever the class loads, even if the model call fails and readLetvModel
            // returns the null default.
            String model = readLetvModel(context, null);
            LogUtils.logInfo(TAG, "isSupportPlatform() Model: " + model);
            return true;
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
        }
        return false;
    }

    // 通过反射调用LetvManager.getLetvModel()获取设备型号，其他异常时返回defaultInfo
    private static String readLetvModel(Context context, String defaultInfo) throws ClassNotFoundException {
        String model;
        try {
            Class letvManagerClass = context.getClassLoader()
                    .loadClass("com.android.letvmanager.LetvManager");
            // invoke receives the Class object as its target; Java ignores the target of a static
            // method, so this succeeds only if getLetvModel is static.
            model = (String) letvManagerClass.getMethod("getLetvModel").invoke(letvManagerClass);
        } catch (ClassNotFoundException e) {
            // Rethrown so the caller can tell a missing class apart from other reflection
            // failures, which fall through to the default.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            model = defaultInfo;
        }
        return model;
    }
}
