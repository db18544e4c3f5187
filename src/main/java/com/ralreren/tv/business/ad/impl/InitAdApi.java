/*
 * Starts ad SDK initialization. fetchAdData fires the start-of-fetch hook. Then, on a cached pool
 * thread, it builds device and app parameters with the test flag off and the debug flag on, and
 * hands them with the application to the ad SDK proxy's initAd.
 */
package com.ralreren.tv.business.ad.impl;

import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.ad.util.AdReqParamsUtil;
import com.letv.ads.AdSDKManagerProxy;

import java.util.HashMap;

public class InitAdApi extends AdApi {
	private final String TAG = "InitAdApi";
	private final boolean isTest = false;
	private final boolean isLog = true;

	@Override
	public void fetchAdData() {
		mLogger.setTagName(TAG);
		mLogger.info("fetchAdData");

		onStartFetchAd();
		
		ThreadPoolManager.getCachedExecutor().submit(new Runnable() {
			@Override
			public void run() {
				RalreRenApplication app = RalreRenApplication.getApplication();
				HashMap<String, String> params = AdReqParamsUtil.initReqParams(app, false, true);

				AdSDKManagerProxy.getInstance().initAd(app, params);
			}
		});
	}
}
