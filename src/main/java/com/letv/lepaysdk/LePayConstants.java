/*
 * Holds SDK-wide constants: identifiers, messages, version strings, supported pay-type codes and,
 * in ServerConfig, endpoint paths and region hosts. chooseHost sets the shared static DEV_HOST
 * from the country and lets a host given to setServerHost override it. It then initializes
 * AgnesManager for that country, so it has to run before any URL is built from DEV_HOST.
 */
package com.letv.lepaysdk;

import android.content.Context;

import com.letv.lepaysdk.utils.Logger;

public class LePayConstants {

	public static final String KEY_PROTOCOL="protocol";
	public static final String STATE="state";
	public static final String TAG="LePaySDK";
	public static final String APK_PKGNAME = "com.letv.lepaysdk";
	public final static String NetWork_DATAFault="网络数据异常";
	public final static String USER_CANCEl="用户取消";

	public static final String TERMINAL_TYPE = "TV";

	/**
	 * sdk版本号
	 */
	public static final String SDK_VERSION = "2.3.0";

	/**
	 * app版本号
	 */
	public static final String APP_VERSION = "2.3.0";

	/** 调试开关 */
	public static final boolean DEBUG = true;

	/**
	 * 支持的支付渠道类型
	 */
	private static String[] payTypeSupport = { "22", "23", "1", "2", "12", "368" };

	public static String[] getPayTypeSupport() {
		return payTypeSupport;
	}

	/**
	 * Callers such as LePayManager.createUrl append these paths to DEV_HOST, which is static state
	 * shared by every payment in the process.
	 */
	public static class ServerConfig {

		public static final String queryOverseaOrder = "/pay/queryOverseaOrder";
		public static final String GETCODE_URL ="/pay/getcodeurl/";
		public static final String verifycode_URL = "/tv/hw/verifycode";
		public static final String sendverify_URL = "/tv/hw/sendverify";// 验证码发送
		public static final String SHOWCASHIER_HW_URL = "/tv/hw/showcashier";
		public static final String SHOWCASHIER_URL = "/tv/showcashier";
		public static final String GETVERIFY_CODE_URL="/pay/app/";
		public static final String SUBVERIFY_CODE_URL="/mobilepay/verifycode";
		public static final String GETPHONE_TYPE_URL="/mobilepay/mobilefeechannel";
		public static final String QUERYSTATE_URL="/pay/querystat";

		/**
		 * 获取协议H5地址
		 */
		public static final String PROTOCOL_H5_URL = "http://minisite.example/zt2016/5020/zt1003282241/index.shtml";

		/**
		 * 域外（香港）收银台前缀。
		 */
		public static final String SHOWCASHIER_HK_URL = "/hk/tv/showcashier/";

		/**
		 * 域外（香港）获取支付token前缀。
		 */
		public static final String GETTOKEN_HK_URL = "/hk/gettoken";

		/**
		 * 域外（美国）获取支付token前缀。
		 */
		public static final String GETTOKEN_US_URL = "/us/gettoken";

		/**
		 * 域外（美国）收银台前缀。
		 */
		public static final String SHOWCASHIER_US_URL = "/us/tv/showcashier/";

		/**
		 * HOST 前缀。
		 */
		private static String HK_HOST = "https://hkpay.example";
		private static String US_HOST = "https://uspay.example";
		private static String GUOGUANG_HOST = "http://ipay.ott.example";
		private static String CN_HOST = "https://ipay.example";

		/**
		 * 服务地址HOST
		 */
		public static String DEV_HOST = CN_HOST;

		/**
		 * Unset in normal use. When the app sets it (e.g. "http://127.0.0.1:8080"), chooseHost
		 * takes this host whatever the country.
		 */
		private static String serverHost;

		public static void setServerHost(String host) {
			serverHost = host;
		}

		public static void chooseHost(Context context, ELePayCountry eLePayCountry) {
			Logger.logD("eLePayCountry: " + eLePayCountry);
			// A null country leaves DEV_HOST untouched, ignores serverHost and skips AgnesManager
			// initialization.
			if (eLePayCountry != null) {
				// Any country other than HK, US or GUOGUANG, including UK and TW, falls through to
				// the CN host.
				if (ELePayCountry.HK.equals(eLePayCountry)) {
					DEV_HOST = HK_HOST;
				} else if (ELePayCountry.US.equals(eLePayCountry)) {
					DEV_HOST = US_HOST;
				}  else if (ELePayCountry.GUOGUANG.equals(eLePayCountry)) {
					DEV_HOST = GUOGUANG_HOST;
				} else {
					// CN
					DEV_HOST = CN_HOST;
				}
				if (serverHost != null) {
					DEV_HOST = serverHost;
				}
				AgnesManager.getInstance().initialize(context,eLePayCountry);
			}
		}
	}
}
