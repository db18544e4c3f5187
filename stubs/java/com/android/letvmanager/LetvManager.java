package com.android.letvmanager;

import android.os.Build;

/**
 * Stand-in for the TV platform's system manager (a device service that only the vendor's ROM
 * has). It answers for a plain device that is no vendor TV: the build's own model and release,
 * no carrier, no 3D panel and no vendor UI.
 */
public class LetvManager {

    public static String getLetvModel() {
        return Build.MODEL;
    }

    public static String getLetvReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 0: no vendor platform */
    public static int getLetvPlatform() {
        return 0;
    }

    /** the vendor UI mode: none on a plain device */
    public static String getLetvUiType() {
        return "";
    }

    /** -1: no carrier */
    public static int getLetvCarrier() {
        return -1;
    }

    public static String getLetvMac() {
        return "";
    }

    /** "2D": no 3D panel */
    public static String getLetvDimensions() {
        return "2D";
    }
}
