package com.zenromex.login.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Device facts that the requests carry (device id, model name, IMEI, IP and MAC address), the
 * mobile-number check of the login forms and a dp conversion. A fact the device does not have is
 * sent as an empty string.
 */
public class LetvUtils {

    /**
     * Digits only, 5 to 15 of them: a phone number without its country code.
     */
    private static final Pattern MOBILE_NO = Pattern.compile("^\\d{5,15}$");

    /**
     * The device's Android id; without one, the id derived from the hardware (generate_DeviceId).
     */
    public static String generateDeviceId(Context context) {
        String androidId = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // Falls back to the hardware-derived id below.
                LogInfo.log("ANDROID_ID unavailable: " + e.getMessage());
            }
        }
        return TextUtils.isEmpty(androidId) ? generate_DeviceId() : androidId;
    }

    /**
     * An id that stays the same for one device: the hex MD5 of the model, the manufacturer and the
     * MAC address.
     */
    public static String generate_DeviceId() {
        // Without a MAC this text ends in "_", so devices of the same model and maker then share
        // an id.
        String text = Build.MODEL + "_" + Build.MANUFACTURER + "_" + getMacAddress();
        try {
            // MD5 gives 16 bytes, so the id is 32 lowercase hex digits; any failure gives "".
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the byte into 0..255, so -1 prints as "ff" rather than
                // "ffffffff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * TV sets mostly have no telephony; then, or without the permission, this is "".
     */
    public static String getIMEI() {
        // Uses the SDK's stored context; without one the IMEI is "".
        Context context = LoginSdkConfig.getContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of an interface that is not the loopback one.
     */
    public static String getLocalIpAddress() {
        try {
            // getNetworkInterfaces can return null; the exception that follows is caught and gives
            // "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Interfaces are searched in the order the system lists them; IPv6 addresses
                    // are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogInfo.log("local ip unavailable: " + e.getMessage());
        }
        return "";
    }

    /**
     * The MAC address of the wired interface, else of the wireless one, as "aa:bb:cc:dd:ee:ff".
     */
    public static String getMacAddress() {
        // The wired interface is tried first; a failure on one name is logged and the next name is
        // tried.
        String[] names = {"eth0", "wlan0"};
        for (String name : names) {
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName(name);
                byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : mac) {
                        if (builder.length() > 0) {
                            builder.append(':');
                        }
                        builder.append(String.format("%02x", b & 0xff));
                    }
                    return builder.toString();
                }
            } catch (Exception e) {
                LogInfo.log("mac of " + name + " unavailable: " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * True for a phone number typed without its country code; an email or a user name is not one.
     */
    public static boolean isMobileNO(String text) {
        // No "+", spaces or dashes are allowed, so "+123456" fails.
        return !TextUtils.isEmpty(text) && MOBILE_NO.matcher(text).matches();
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }
}
