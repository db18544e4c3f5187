/*
 * Gathers device identity and TV capability values, reading the EuiPlatform TvSystemInfo API when
 * running on an EUI TV and falling back to Build, TelephonyManager or WifiManager otherwise.
 * Almost every getter catches exceptions, logs them and returns a fixed default, so callers
 * receive "", 0, 1 or -1 rather than an error. getDeviceId layers these together: it prefers the
 * TV device id, then the TV serial, and off EUI TVs hashes the IMEI, model, brand and MAC.
 * Device-specific capability flags come from DeviceInfoLoader keyed by model name.
 */
package com.ralreren.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.config.DeviceInfoLoader;
import com.ralreren.common.device.DeviceInfo;

import java.lang.reflect.Field;

import eui.tv.sdk.platform.EuiPlatform;
import eui.tv.sdk.platform.system.device.TvSystemInfo;

public class DeviceUtil {

    public static boolean isEuiTv() {
        return EuiPlatform.isEuiTv();
    }


    public static boolean isTvModelThree() {
        // Defaults to 1 for non-EUI devices and when the TV call throws, so only a real type 3
        // returns true.
        int tvType = 1;
        try {
            if (isEuiTv()) {
                tvType = TvSystemInfo.getTvType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvType == 3;
    }

    public static int getTvType() {
        int tvType = 1;
        try {
            if (isEuiTv()) {
                tvType = TvSystemInfo.getTvType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvType;
    }

    public static String getTvSerial() {
        // Stays "" off EUI TVs, on failure, or when StringUtils marks the serial invalid.
        String serial = "";
        try {
            if (isEuiTv()) {
                serial = TvSystemInfo.getSerial();
                if (StringUtils.isInvalid(serial)) {
                    serial = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    public static String getImei() {
        // Any exception, such as a missing permission or null TelephonyManager, yields "";
        // otherwise spaces are stripped, so "12 34" becomes "1234".
        String IMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) RalreRenCoreApp.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = tm.getDeviceId();
            if (IMEI != null && IMEI.length() > 0) {
                IMEI = IMEI.replace(" ", "");
            } else {
                IMEI = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMEI = "";
        }
        return IMEI;
    }

    public static int getTvIntParam(Context context) {
        // Returns 0 when not an EUI TV or when the call throws.
        int flag = 0;
        try {
            if (isEuiTv()) {
                flag = TvSystemInfo.getIntParam(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static String getModelName() {
        String modelName = "";
        try {
            if (isEuiTv()) {
                modelName = TvSystemInfo.getModelName();
            } else {
                modelName = Build.MODEL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelName;
    }

    public static int getTvCode() {
        // -1 marks "not an EUI TV or lookup failed", so isTvCode12 is false in those cases.
        int tvCode = -1;
        try {
            if (isEuiTv()) {
                tvCode = TvSystemInfo.getTvCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvCode;
    }

    public static boolean isTvCode12() {
        return getTvCode() == 12;
    }

    public static String getBrand() {
        String brand = Build.BRAND;
        // An empty or null brand returns ""; otherwise spaces become underscores, so "My Brand"
        // gives "My_Brand".
        if (TextUtils.isEmpty(brand))
            return "";
        return brand != null && brand.length() > 0 ? brand.replace(" ", "_").toString() : "-";
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    public static String getModel() {
        String model = Build.MODEL;
        // When Build.MODEL is empty the model becomes "-", then a reflective read of the MODEL
        // field replaces it if that succeeds.
        if (TextUtils.isEmpty(model)) {
            model = "-";
            try {
                Field field = Build.class.getField("MODEL");
                model = (String) field.get(new Build());
            } catch (Exception e) {
            }
        }

        // Calls getDeviceInfo and so DeviceInfoLoader, but the returned model never alters the
        // result.
        String devInfoModel = DeviceUtil.getDeviceInfo().getModel();
        if (!devInfoModel.equals("") && model.equals(devInfoModel)) {
        }
        return model;
    }

    public static String getTvExtra() {
        String tvExtra = "";
        try {
            if (isEuiTv()) {
                tvExtra = TvSystemInfo.getExtra();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvExtra;
    }

    public static String getDeviceId() {
        String deviceId = "";
        try {
            // Fallback order on EUI TVs: device id, then serial when the id is invalid; a serial
            // that is also invalid gives "".
            if (DeviceUtil.isEuiTv()) {
                deviceId = TvSystemInfo.getDeviceId();
                if (StringUtils.isInvalid(deviceId)) {
                    deviceId = DeviceUtil.getTvSerial();
                }
            } else {
                // Off EUI TVs the id is an uppercase MD5 hex string of IMEI, model, brand and MAC
                // joined; parts that failed contribute "" so the hash still forms.
                deviceId = Md5Util.md5(DeviceUtil.getImei() + DeviceUtil.getBuildModel() + DeviceUtil.getBrand() + DeviceUtil.getMacAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static String getBuildModel() {
        String model = Build.MODEL;
        return model;
    }

    public static boolean isTvDeviceWithId() {
        // False off EUI TVs even if an id could be derived there.
        return isEuiTv() && !StringUtils.isEmpty(getDeviceId());
    }


    public static String getMacAddress() {
        String mac = "";
        try {
            if (DeviceUtil.isEuiTv()) {
                // Invalid values from either source are normalised to "", as is a null WifiInfo.
                mac = TvSystemInfo.getMacAddress();
                if (StringUtils.isInvalid(mac)) {
                    mac = "";
                }

            } else {
                WifiManager wifiManager = (WifiManager) RalreRenCoreApp.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    mac = wifiInfo.getMacAddress();
                    if (StringUtils.isInvalid(mac)) {
                        mac = "";
                    }
                } else {
                    mac = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    public static DeviceInfo getDeviceInfo() {
        // Resolved afresh on each call, so the model name is looked up every time.
        String modelName = getModelName();
        return loadDeviceInfo(modelName);
    }

    private static DeviceInfo loadDeviceInfo(String modelName) {
        return DeviceInfoLoader.getDeviceInfo(modelName);
    }

    public static boolean isSupportFirstSeek() {
        DeviceInfo deviceInfo = getDeviceInfo();
        // Capability comes from the DeviceInfo that DeviceInfoLoader returns for the current model
        // name.
        return deviceInfo.isSupportFirstSeek();
    }

    public static boolean isSonyDevice() {
        String manufacturer = getManufacturer();
        // Case-sensitive prefix test on Build.MANUFACTURER; "sony" does not match.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.startsWith("Sony");
    }


}
