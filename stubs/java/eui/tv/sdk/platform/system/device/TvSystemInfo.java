package eui.tv.sdk.platform.system.device;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the TV platform SDK's device information (the vendor ROM's library). It reports
 * the build of a plain device: its model and serial, no vendor TV type or code, and no licence
 * flag from the ROM (0).
 */
public class TvSystemInfo {

    public static int getTvType() {
        return 0;
    }

    public static int getTvCode() {
        return -1;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    /** the ROM's licence flag: none on a plain device */
    public static int getIntParam(Context context) {
        return 0;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getExtra() {
        return "";
    }

    public static String getDeviceId() {
        return Build.SERIAL;
    }

    public static String getMacAddress() {
        return "";
    }
}
