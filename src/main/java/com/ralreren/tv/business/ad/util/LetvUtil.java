/*
 * Derives device identity strings for ad requests from telephony, Wi-Fi and build properties. The
 * hashed device id and the MAC address are cached in static fields after the first non-empty
 * result.
 */
package com.ralreren.tv.business.ad.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralreren.common.util.Md5Util;
import com.ralreren.tv.RalreRenApplication;

public class LetvUtil {

	private static String sDevId = "";
	private static String sMacAddress = "";

	public static String generateDeviceId() {
		if (!TextUtils.isEmpty(sDevId)) {
			return sDevId;
		}

		// Concatenates IMEI, model, brand and MAC before hashing with MD5; an empty part simply
		// drops out of the string.
		String tmp = getIMEI() + getDeviceName() + getBrandName() + getMacAddress();
		sDevId = Md5Util.md5(tmp);
		return sDevId;
	}

	/**
	 * 获取IMEI号，去掉其中的空格
	 */
	public static String getIMEI() {
		String str = "";
		// Any exception while reading the id is caught and leaves the empty string.
		try {
			TelephonyManager tm = (TelephonyManager) RalreRenApplication.getApplication().getSystemService(
					Context.TELEPHONY_SERVICE);
			String deviceid = tm.getDeviceId();
			if (deviceid != null && deviceid.length() > 0) {
				str = deviceid.replace(" ", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String getMacAddress() {
		// Only a non-empty cached value short-circuits, so an empty result is looked up again on
		// the next call.
		if (!TextUtils.isEmpty(sMacAddress)) {
			return sMacAddress;
		}

		String macAddress = "";
		WifiManager wifi = (WifiManager) RalreRenApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		if (info != null) {
			sMacAddress = info.getMacAddress();
			macAddress = sMacAddress;
		}

		return macAddress;
	}

	public static String getUUID() {
		// The hashed device id, an underscore, then System.currentTimeMillis, so ids differ
		// between calls made in different milliseconds.
		return generateDeviceId() + "_" + System.currentTimeMillis();
	}

	public static String getDeviceName() {
		String value = android.os.Build.MODEL;
		return value;
	}

	/**
	 * 获取品牌名称，空格替换为下划线
	 */
	public static String getBrandName() {
		String value = android.os.Build.BRAND;
		if (TextUtils.isEmpty(value)) {
			value = "";
		} else if (value != null && value.length() > 0) {
			// Spaces become underscores, so a two-word brand joins into one token.
			value = value.replace(" ", "_");
		} else {
			value = "-";
		}
		return value;
	}
}
