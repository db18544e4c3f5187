/*
 * Builds the string parameter maps the ad SDK takes. initReqParams describes the device, app build
 * and channel for initialization, and createReqParams describes one ad request from an AdVideoData
 * and a zone type. Both add an id from LetvUtil.getUUID, whose time suffix makes it differ between
 * calls made in different milliseconds.
 */
package com.ralreren.tv.business.ad.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.business.ad.display.AdDisplayApi;
import com.ralreren.tv.business.ad.model.AdVideoData;

import java.util.HashMap;

public class AdReqParamsUtil {
	public static HashMap<String, String> initReqParams(Context context, boolean isTest, boolean isDebug) {
		String imei = DeviceUtil.getDeviceId();
		String macAddress = DeviceUtil.getMacAddress();
		String modelName = DeviceUtil.getModelName();

		HashMap<String, String> params = new HashMap<String, String>();

		// Devices reporting isTvModelThree are sent as type 4, all others as 3.
		int deviceType = DeviceUtil.isTvModelThree() ? 4 : 3;
		params.put("deviceType", String.valueOf(deviceType));
		params.put("p1", "2");
		params.put("p2", "2n");
		params.put("p3", "RalreRenTV_" + NetworkUtils.getVersionName(RalreRenApplication.getApplication()));
		params.put("pv", NetworkUtils.getVersionName(context));
		params.put("isTest", isTest ? "1" : "0");
		params.put("isDebug", isDebug ? "1" : "0");
		// Null or empty device values become empty strings, so these keys never hold null; the
		// same MAC fills both mac and wmac.
		params.put("mac", TextUtils.isEmpty(macAddress) ? "" : macAddress);
		params.put("wmac", TextUtils.isEmpty(macAddress) ? "" : macAddress);
		params.put("im", TextUtils.isEmpty(imei) ? "" : imei);
		params.put("broadcast_type", "2");
		params.put("model", TextUtils.isEmpty(modelName) ? "" : modelName);
		params.put("apprunid", LetvUtil.getUUID());
		params.put("ch", AppBuildConfig.getInstance().getChannelName());

		return params;
	}

	public static HashMap<String, String> createReqParams(AdVideoData data, int adZoneType, AdDisplayApi displayApi) {
		HashMap<String, String> params = new HashMap<String, String>();
		TvLogger.info("PreVideoAdApiImpl", "request ad from ad service start");

		// 0:启用广告 1:禁用广告
		params.put("isDisableAd", "0");

		// 是否是VIP，“0”为非VIP，“1”为 VIP
		params.put("isVIP", data.isCharge() ? "1" : "0");
		params.put("adZoneType", String.valueOf(adZoneType));
		params.put("uuid", LetvUtil.getUUID());

		params.put("ty", String.valueOf(data.getTy()));

		params.put("codeRage", data.getVid());

		// Only ty 0 sends program, video and length ids, and only ty 1 sends stream name and URL;
		// any other ty sends neither set and no adReqType.
		if (data.getTy() == 0) {
			params.put("adReqType", String.valueOf(0));
			
			params.put("pid", data.getPid());
			params.put("vid", data.getVid());
			params.put("vlen", data.getVlen());

		} else if (data.getTy() == 1) {
			params.put("adReqType", String.valueOf(1));
			params.put("sid", data.getStreamName());
			params.put("streamURL", data.getStreamURL());

		}

		params.put("pv", NetworkUtils.getVersionName(RalreRenApplication.getApplication()));// 播放器app版本
		// The bit-rate level from getAdBitRate, which is -1 for an unknown or empty label.
		params.put("codeRage", String.valueOf(data.getAdBitRate()));

		TvLogger.info("PreVideoAdApiImpl", data.toString());

		// 请求返回的数据类型
		params.put("adInfoType", String.valueOf(15));

		return params;
	}
}
