/*
 * Builds a device identifier by joining the IMEI, IMSI, model, brand and MAC address and hashing
 * the result with EncryptionUtil.MD5Helper. The context used for the telephony lookups lives in a
 * static field, so setContext must run first; until then generateDeviceId, getIMEI and getIMSI
 * return empty strings. The MAC lookup tries the eth0 interface first, then WifiManager, then the
 * wlan0 interface. When no subscriber id is available, getIMSI substitutes a hash of the IMEI,
 * model, brand and wireless MAC.
 */
package com.letv.ads.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfoUtils {
	private static final String TAG = "DeviceInfoUtils";
	/**
	 * Shared by generateDeviceId, getIMEI, getIMSI and generateIMIS; it is assigned only through
	 * setContext.
	 */
	private static Context mContext;
	/**
	 * isMacAddressValid rejects this value, and getMacAddressForM returns it when the named
	 * interface is absent or the lookup throws.
	 */
	public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

	public static String generateDeviceId() {
		String key = "";
		try {
			if (mContext == null) {
				return key;
			}
			// If any getter throws, key stays empty, and that empty string is still passed to the
			// hash below.
			key = getIMEI() + getIMSI() + getModel() + getBrandName() + getMacAddress(mContext);
		} catch (Throwable e) {

		}
		key = EncryptionUtil.MD5Helper(key);
		return key;
	}

	public static void setContext(Context context) {
		mContext = context;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getBrandName() {
		return Build.BRAND;

	}

	public static String getMacAddress(Context context) {
		String mac = "";

		mac = getWiredMacAddress(context);

		// only the wireless address is reported; a valid wired address yields an empty result
		if (!isMacAddressValid(mac)) {
			// The wireless lookup has its own fallback chain, so the result may still be empty or
			// the default address.
			mac = getWirelessMacAddress(context);
		} else {
			mac = "";
		}
		return mac;
	}

	public static String getWirelessMacAddress(Context context) {
		String mac = "";
		try {
			if (context != null) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager != null) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (wifiInfo != null) {
						mac = wifiInfo.getMacAddress();
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		LogInfo.log(TAG, "wifi manager: " + mac);
		// An address from WifiManager that is null, empty or the default placeholder is replaced
		// by the wlan0 hardware address.
		if (!isMacAddressValid(mac)) {
			mac = getMacAddressForM("wlan0");
			LogInfo.log(TAG, "wlan0: " + mac);
		}

		LogInfo.log(TAG, "return: " + mac);
		return mac;
	}

	public static String getWiredMacAddress(Context context) {
		final String mac = getMacAddressForM("eth0");
		LogInfo.log(TAG, "eth0: " + mac);
		return mac;
	}

	private static boolean isMacAddressValid(String mac){
	    // Whitespace-only strings count as invalid, and the default address is matched
	    // case-insensitively.
	    return (mac != null && !TextUtils.isEmpty(mac) && !TextUtils.isEmpty(mac.trim())
	    		&& !mac.equalsIgnoreCase(DEFAULT_MAC_ADDRESS));
	}

	/**
	 * Returns the address of the first interface whose name matches case-insensitively. It returns
	 * an empty string if that interface has no hardware address.
	 */
	public static String getMacAddressForM(String name) {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (nif.getName().equalsIgnoreCase(name)) {
					byte[] macBytes = nif.getHardwareAddress();

					if (macBytes == null) {
						return "";
					}
					StringBuilder macAddress = new StringBuilder();
					for (byte b : macBytes) {
						// Example: the bytes 0x0A and (byte)0xFF give "0A:FF:", and the trailing
						// colon is removed below, leaving "0A:FF".
						macAddress.append(String.format("%02X:", b));
					}
					// Guards against an empty byte array, which leaves nothing to trim.
					if (macAddress.length() > 0) {
						macAddress.deleteCharAt(macAddress.length() - 1);
					}
					return macAddress.toString();
				}
			}
		} catch (Throwable e) {
			// fall back to the default address
		}

		return DEFAULT_MAC_ADDRESS;
	}

	public static String getIMEI() {
		String imei = "";
		try {
			if (mContext == null) {
				return imei;
			}
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

            // getDeviceId can return null, which the next check turns into an empty string.
            imei = telephonyManager.getDeviceId();

			if (imei != null && imei.length() > 0) {
				imei = imei.replace(" ", "");
			} else {
				imei = "";
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure, such as a null manager or a refused permission, yields an empty IMEI.
			imei = "";
		}

		return imei;
	}

	public static String getIMSI() {
		String imsi = "";
		if (mContext == null) {
			return imsi;
		}

		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSubscriberId();
			if (imsi != null && imsi.length() > 0) {
				imsi = imsi.replace(" ", "");
				// A value made only of spaces becomes empty after the spaces are removed, so it
				// falls back to the generated value.
				if (TextUtils.isEmpty(imsi)) {
					imsi = generateIMIS();
				}
			} else {
				imsi = generateIMIS();
			}
		} catch (Throwable e) {
			// A failure in the telephony lookup leaves imsi empty.
			LogInfo.log(TAG,
					"getIMSI e=" + e);
		}

		return imsi;
	}

	private static String generateIMIS() {
		String key = "";
		try {
			if (mContext == null) {
				return key;
			}
			// Uses the wireless MAC and no IMSI, so it never calls back into getIMSI.
			key = getIMEI() + getModel() + getBrandName() + getWirelessMacAddress(mContext);
		} catch (Throwable e) {

			e.printStackTrace();
		}
		key = EncryptionUtil.MD5Helper(key);
		return key;
	}
}
