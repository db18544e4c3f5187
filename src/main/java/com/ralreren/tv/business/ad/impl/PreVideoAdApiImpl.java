/*
 * Fetches pre-roll ads and turns them into one playable stream. On a pooled worker it builds
 * request parameters from the video data and the pre-video zone type, asks the ad SDK for ads,
 * wraps them as AdItemPack and joins their media URLs into one string for the joint-URL service.
 * The reply's durations and states update the list and drop failed ads, and the joined URL and
 * remaining list are stored before success is reported. Each outcome branch ends in one
 * onFinishFetchAd call, with false whenever no usable joined URL results.
 */
package com.ralreren.tv.business.ad.impl;

import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.ad.model.AdItemPack;
import com.ralreren.tv.business.ad.model.AdMakerModel;
import com.ralreren.tv.business.ad.model.AdType;
import com.ralreren.tv.business.ad.util.AdJointPlayUrlUtil;
import com.ralreren.tv.business.ad.util.AdReqParamsUtil;
import com.ralreren.tv.business.ad.util.AdUtil;
import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.bean.AdInfo;

import java.util.HashMap;
import java.util.List;

public class PreVideoAdApiImpl extends AdApi {
	private final String TAG = "PreVideoAdApiImpl";

	@Override
	public void fetchAdData() {
		mLogger.setTagName(TAG);
		mLogger.info("fetchAdData");
		
		// Called before the worker is submitted, so listeners see the start before any finish
		// callback.
		onStartFetchAd();

		ThreadPoolManager.getCachedExecutor().submit(new Runnable() {
			@Override
			public void run() {
                // getVideoData must be set before fetching, since createReqParams reads it without
                // a null check.
                HashMap<String, String> params = AdReqParamsUtil.createReqParams(getVideoData(), AdType.PRE_VIDEO_AD.getValue(),
						getDisplayApi());
				mLogger.info("request ad from ad service start");
				// The SDK call blocks until the ad service answers, which is why the whole request
				// runs on a pooled thread.
				AdInfo adInfo = AdSDKManagerProxy.getInstance().getAD(RalreRenApplication.getApplication(), params);
				List<AdElementMime> adsOld = null;
				// A null AdInfo is treated the same as an empty ad list.
				if (adInfo != null) {
					adsOld = adInfo.adLists;
				}
				mLogger.info("request ad from ad service finished");

				if (adsOld == null || adsOld.size() == 0) {// 无广告
					mLogger.info("no ad");
					onFinishFetchAd(false);
				} else {// 有广告
					mLogger.info("has ad: size = " + adsOld.size());
					final List<AdItemPack> adList = AdUtil.packAdList(adsOld);

					mLogger.info("adList: size = " + adList.size());
					AdJointPlayUrlUtil adUtil = new AdJointPlayUrlUtil();
					String jointAdPlayUrl = adUtil.combineAdPlayUrlForJoint(adList);

					SportsTVApi.getInstance().requestAdJointUrl(TAG, jointAdPlayUrl, "", "", new ApiCallback<AdMakerModel>() {
						@Override
						public void onLoading() {
						}
						
						@Override
						public void onResponse(AdMakerModel model) {
							if(model == null || model.getMuri() == null){
								mLogger.debug("jointAdPlayUrl failed: AdMakerModel = null or AdMakerModel.getMuri() == null");
								onFinishFetchAd(false);
							}else{
								mLogger.debug("jointAdPlayUrl model = " + model);
								// Durations are applied before removal because both steps use
								// positions in adList that match the order of the model's comma
								// lists.
								adUtil.setRealDurationToAds(adList, AdType.PRE_VIDEO_AD, model);
								List<AdItemPack> failedAds = adUtil.removeJointFailedAds(adList, AdType.PRE_VIDEO_AD, model);
								mLogger.debug("jointAdPlayUrl model.getMuri() = " + model.getMuri());
								// The joined URL is stored even when empty; the check below then
								// reports failure instead of success.
								setJointedPlayUrl(model.getMuri());
								if(StringUtils.isEmpty(model.getMuri())){
									onFinishFetchAd(false);
								}else{
									mLogger.info("adList 111 : size = " + adList.size());
									// The list is stored before onFinishFetchAd(true) so handlers
									// reacting to success can read it.
									setAdList(adList);
									onFinishFetchAd(true);
									List<AdElementMime> failedAdsOld = AdUtil.unPackAdList(failedAds);
									if (failedAdsOld != null && failedAdsOld.size() > 0) {
										mLogger.info("jointAdPlayUrl ad error : size = " + failedAdsOld.size());
										getDisplayApi().onError(failedAdsOld);
									}
								}
							}
						}
						
						@Override
						public void onError() {
							mLogger.debug("jointAdPlayUrl onError");
							onFinishFetchAd(false);
						}
						
						@Override
						public void onEmptyData() {
							mLogger.debug("jointAdPlayUrl onEonEmptyDatarror");
							onFinishFetchAd(false);
						}
					});
				}
			}
		});
	}

}
