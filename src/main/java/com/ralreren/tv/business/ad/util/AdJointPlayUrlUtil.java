/*
 * Prepares ad lists for the joint service, which merges several ad media files into one play URL.
 * combineAdPlayUrlForJoint builds the pipe-separated request string. The service replies with a
 * model holding the merged URL plus comma lists of real durations and per-ad states, which
 * setRealDurationToAds and removeJointFailedAds apply to the ad list in place, by position.
 * jointAdPlayUrl runs this round trip synchronously, blocking on a latch.
 */
package com.ralreren.tv.business.ad.util;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.ad.model.AdItemPack;
import com.ralreren.tv.business.ad.model.AdMakerModel;
import com.ralreren.tv.business.ad.model.AdType;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AdJointPlayUrlUtil {
	private final String TAG = "AdJointPlayUrlUtil";
	private TvLogger mLogger = new TvLogger(TAG);

	/**
	 * The callback fills result, and the string is returned once the reply has come; a failed
	 * request gives an empty string. The reply is delivered on the main thread, so call this off
	 * it, as the pre-video ad fetch runs on a worker.
	 */
	public String jointAdPlayUrl(final List<AdItemPack> adList, final AdType adType) {
		String jointAdPlayUrl = combineAdPlayUrlForJoint(adList);
		final StringBuilder result = new StringBuilder();
		// Every callback except onLoading counts this down once, so await returns whatever the
		// reply outcome.
		final CountDownLatch answered = new CountDownLatch(1);

		mLogger.info("jointAdPlayUrl 。。。");
		SportsTVApi.getInstance().requestAdJointUrl(TAG, jointAdPlayUrl, "", "", new ApiCallback<AdMakerModel>() {
			@Override
			public void onLoading() {
			}

			@Override
			public void onResponse(AdMakerModel model) {
				if(model == null){
					mLogger.error("jointAdPlayUrl failed: AdMakerModel = null");
					answered.countDown();
					return;
				}else if(model.getMuri() == null){
					mLogger.error("jointAdPlayUrl failed: AdMakerModel.Muri = null");
					answered.countDown();
					return;
				}else{
					mLogger.error("jointAdPlayUrl model = " + model);
				}
				
				setRealDurationToAds(adList, adType, model);
				removeJointFailedAds(adList, adType, model);
				mLogger.error("jointAdPlayUrl model.getMuri() = " + model.getMuri());
				result.append(model.getMuri());
				answered.countDown();
				return;
			}
			
			@Override
			public void onError() {
				mLogger.error("jointAdPlayUrl onError");
				answered.countDown();
			}

			@Override
			public void onEmptyData() {
				mLogger.error("jointAdPlayUrl onEonEmptyDatarror");
				answered.countDown();
			}
		});

		try {
			answered.await();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and returns whatever result holds, which is empty if no
			// reply had arrived.
			Thread.currentThread().interrupt();
		}
		mLogger.error("result = " + result);
		return result.toString();
	}

	public String combineAdPlayUrlForJoint(List<AdItemPack> adList) {
		String ret = null;
		// Returns null, not an empty string, for a null or empty list.
		if (adList == null || adList.size() <= 0) {
			return ret;
		}

		StringBuilder sb = new StringBuilder();
		for (int i = 0, size = adList.size(); i < size; i++) {
			AdItemPack item = adList.get(i);
			String playUrl = item.getAdItem().mediaFileUrl;
			if (!StringUtils.isEmpty(playUrl)) {// 过滤掉播放地址为空的广告
				// Each URL gets the joint parameters, then a pipe unless it is the last item, so
				// /a and /b?x=1 give /a?tss=tvts&m3v=1|/b?x=1&tss=tvts&m3v=1.
				playUrl = addQueryString(playUrl, "tss=tvts&m3v=1");
				sb.append(playUrl);

				if (i != size - 1) {// 非最后一个广告，都要添加'|'
					sb.append("|");
				}
			}
		}

		ret = sb.toString();
		return ret;
	}

	/**
	 * Appends with ? when the URL has no query and with & otherwise; a URL that URI.create rejects
	 * is returned unchanged.
	 */
	private String addQueryString(String url, String queryString){
		try {
			if (URI.create(url).getQuery() == null) {
				url += "?" + queryString;
			} else {
				url += "&" + queryString;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
		return url;
	}

	/**
	 * 设置广告输出的真实时长
	 */
	public void setRealDurationToAds(List<AdItemPack> adList, AdType type, AdMakerModel model) {
		try {
			switch (type) {
			case PRE_VIDEO_AD:
                String adTimeStr = model.getAht();

				if (adTimeStr != null) {
					// The aht list matches adList by position, so 14.5,30 sets the first ad to
					// 14.5 and the second to 30, and the SDK duration is passed to NumberUtils as
					// the fallback for each entry. If aht has more entries than adList, the loop
					// throws; the catch below logs it, and the earlier ads keep their new
					// durations.
					String[] adTimelist = adTimeStr.split(",");
					for (int i = 0; i < adTimelist.length; i++) {
						AdItemPack entry = adList.get(i);
						int oldDuration = entry.getAdItem().duration;
						float real = NumberUtils.parseFloat(adTimelist[i], oldDuration);
						entry.setRealDuration(real);
						mLogger.info("setRealDurationToAds: real = " + real + ", oldDuratio = " + oldDuration);
					}
				}
				break;

			default:
				// Other types throw here and land in the catch, so they only log and leave
				// durations unchanged.
				throw new RuntimeException("unsupported type");
			}
		} catch (Exception e) {
			mLogger.info("setRealDurationToAds failed: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * 删除合成失败的广告
	 * 
	 * @param type
	 *            广告类型
	 * @return 被删除的广告
	 */
	public List<AdItemPack> removeJointFailedAds(List<AdItemPack> adList, AdType type, AdMakerModel model) {
		List<AdItemPack> failedAds = null;
		String stateStr = null;
		switch (type) {
		case PRE_VIDEO_AD:
			stateStr = model.getAhs();
			break;

		default:
			// Unlike the duration step, this exception is not caught and reaches the caller.
			throw new RuntimeException("unsuppoted type");
		}

		mLogger.info("removeJointFailedAds: stateStr = " + stateStr);
		failedAds = new ArrayList<AdItemPack>();
		if (!StringUtils.isEmpty(stateStr)) {
			String[] status = stateStr.split(",");
			try {
				// Walks from the last index down so that removing an ad never shifts positions
				// still to be checked; ahs 1,0,1 removes the second ad and keeps the other two.
				// failedAds therefore ends in reverse list order.
				for (int i = status.length - 1; i >= 0; i--) {
					int state = NumberUtils.parseInt(status[i], 0);
					if (state <= 0) {
						AdItemPack removeAd = adList.remove(i);
						failedAds.add(removeAd);
						mLogger.info("[removeJointFailedAds]joint failed remove this ad: " + removeAd.getAdItem().mediaFileUrl);
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				mLogger.info("[removeJointFailedAds]ad state is invalid: " + e);
				failedAds.clear();
				failedAds.addAll(adList);
				adList.clear();
			}
		} else {
			// A null or empty state list treats every ad as failed, moving all of them to
			// failedAds and emptying adList.
			mLogger.info("[removeJointFailedAds]ad state str equals null");
			failedAds.clear();
			failedAds.addAll(adList);
			adList.clear();
		}
		
		mLogger.info("[removeJointFailedAds]joint failed remove this ad: " + failedAds.size());
		return failedAds;
	}
}
