/*
 * Decides whether a picture or video recommendation plays before the main stream, runs it with an
 * on-screen countdown, and then hands control back to the listener. fetchRecommendData clears
 * state and prefetches the member-action data with GET_DATA. handleShowPicOrPlayVideo later uses
 * that cached answer, or requests it again with HANDLE_DATA so the callback carries the flow on. A
 * per-user preference record "time###count" caps showings inside a 24-hour window, and a Handler
 * tick once per second drives the timer view. close, onComplete and lookMoreDetail each store an
 * incremented count and call destroy, then resume original playback or open the detail page.
 */
package com.ralreren.tv.business.player.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.model.entity.MemberActionModel;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.view.PlayPlug.PlayAdTimerView;
import com.ralreren.tv.business.player.view.PlayPlug.PlayRecommedView;
import com.ralreren.tv.utils.LetvViewUtils;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 视频点播、回播推荐广告管理类
 */
public class PlayRecommendManager {

	private final TvLogger mLogger = new TvLogger(PlayRecommendManager.class.getSimpleName());

	/**
	 * Player for the recommendation video: its position feeds the video countdown, its duration
	 * sets the look time, and destroy stops it.
	 */
	private BaseLetvPlayView mPlayView;
	private StreamVideoModel mStreamVideoModel;
	/**
	 * Inflated lazily by addTimerView and reused across showings; only detached from the layout,
	 * never released.
	 */
	private PlayAdTimerView mTimerView;
	private ViewGroup mPlayerUILayout;

	private String TAG = PlayRecommendManager.class.getSimpleName();

	public static final String TIP_PICTRUE = "0";
	public static final String TIP_VIDEO = "1";
	public static final String TIP_JUMP_PIC = "0";
	public static final String TIP_JUMP_BUY = "2";
	/**
	 * Message what-code for the countdown tick, not a delay; the tick interval is LOOK_TIME_TICK.
	 */
	private final int MSG_LOOK_TIME_TICK = 800;
	protected static final int LOOK_TIME_TICK = 1000; // 1000ms
	/**
	 * Elapsed display time in ms: pictures add 1000 per tick, videos read it from the player
	 * position.
	 */
	private int mPassLookTime = 0;
	/**
	 * Total display length in ms: 15000 for pictures, replaced by the video duration in
	 * onPrepared.
	 */
	private int mLookTime = 15000;
	/**
	 * "0" means picture and "1" means video; any other value makes handleShowPicOrPlayVideo fall
	 * back to the original URL.
	 */
	private String mVideoTipType;
	/**
	 * True when the server's videoshow flag is 1; this lets the recommendation show even when the
	 * listener reports an ad.
	 */
	private boolean mCanShowRecommend;
	private String mVideoTipUrl;
	private String mVideoTipJumpUrl;
	private String mVideoDealType;
	private PlayRecommedView mPlayRecommendView;
	/**
	 * 购买推荐的本地数据key；
	 */
	private static final String PLAYER_RECOMMED_RATE_SPNAME = "PLAYER_RECOMMED_RATE";
	/**
	 * Separates the stored timestamp from the showing count, as in "12345###2".
	 */
	private static final String PLAYER_RECOMMED_SPLIT = "###";
	/**
	 * Preference key for the rate record: the uid when logged in, otherwise USER_NOT_LOGIN, so
	 * each user is capped separately.
	 */
	private String key = "";
	/**
	 * Server time in ms parsed from the response timestamp; used both as "now" for the cap check
	 * and as the stored time.
	 */
	private long mCurrentTime = 0;
	PlayRecommendListener mPlayRecommendListner;
	private static final String USER_NOT_LOGIN = "unlogin";

	// 是否正在显示推荐
	protected boolean isStarted;
	/**
	 * Maximum showings per 24 hours; stays at 2 until a response supplies the server value.
	 */
	private int mRate = 2;
	/**
	 * Showings counted so far, loaded from preferences and incremented on every exit path.
	 */
	private int mTimes = 0;
	/**
	 * True once any callback has arrived; cleared by destroy, which forces a fresh request next
	 * time.
	 */
	private boolean hasRequestData = false;
	/**
	 * True only when the last answer carried a non-empty tip URL.
	 */
	private boolean hasRecommendData = false;
	/**
	 * GET_DATA only caches the answer; HANDLE_DATA makes the callback continue into showing or
	 * fallback.
	 */
	private int GET_DATA = 0;
	private int HANDLE_DATA = 1;

	public PlayRecommendManager(BaseLetvPlayView mPlayView, ViewGroup playerUIlayout, PlayRecommendListener mPlayRecommendListner) {
		this.mPlayView = mPlayView;
		this.mPlayerUILayout = playerUIlayout;
		this.mPlayRecommendListner = mPlayRecommendListner;
		mReportManager = new ReportManager();
	}

	/**
	 * destroy runs first so the flags, counters and views are reset before the prefetch result is
	 * cached.
	 */
	public void fetchRecommendData() {
		mLogger.e("fetchRecommendData()");
		destroy();
		requestRecommendType(GET_DATA);
	}

	/**
	 * With no stored record the answer is true. Otherwise the first field is the stored time in
	 * ms; as a side effect, mTimes is reset to 0 once the window has passed.
	 */
	private boolean canShowRecommend(String key, long currentDate, int rateTimes, int showedTimes) {
		String oldRateMsg = SharedPrefsHelper.getInstance().getString(PLAYER_RECOMMED_RATE_SPNAME, key);
		boolean rateControl = true;
		if (!TextUtils.isEmpty(oldRateMsg)) {
			mLogger.e("英超点播推荐：" + oldRateMsg + ";用户id:" + key);
			String[] message = oldRateMsg.split(PLAYER_RECOMMED_SPLIT);
			long oldDate = Long.valueOf(message[0]);
			// The cap applies only within 24 hours of the stored time, e.g. rate 2 with 2 showings
			// 3 hours ago blocks; 25 hours ago allows it. After the window the count starts
			// again from 0.
			if (Math.abs(currentDate - oldDate) <= 24 * 60 * 60 * 1000) {// 24小时之内显示的次数
				if (showedTimes >= rateTimes) {
					rateControl = false;
				}
			} else {
				mTimes = 0;
			}
		}
		return rateControl;
	}

	/**
	 * Tagged with TAG so handleShowPicOrPlayVideo can cancel a pending prefetch before asking
	 * again.
	 */
	private void requestRecommendType(final int type) {
		mLogger.e("requestRecommendType:" + type);

		// Recomputed on every request so a login or logout between requests changes which record
		// is used.
		key = USER_NOT_LOGIN;
		if (LoginUtils.isLoggedIn() && !TextUtils.isEmpty(LoginUtils.getUid())) {
			key = LoginUtils.getUid();
		}

		RalreRenPayApi.getInstance().getMemberActionList(TAG, new ApiCallback<ApiBeans.MemberActionBean>() {

			@Override
			public void onResponse(ApiBeans.MemberActionBean response) {
				// Set before any checks so even an unusable response counts as answered.
				hasRequestData = true;
				if (response != null && response.data != null) {
					// currentTime and the promotion title are taken from any response that has
					// data, even one without a tip URL.
					currentTime = response.data.getTimestamp();
					if (response.data.getActivity() != null && response.data.getActivity().getTipMessage() != null
							&& !TextUtils.isEmpty(response.data.getActivity().getTipMessage().getLiveBtnText())) {
						mPromotionTitle = response.data.getActivity().getTipMessage().getLiveBtnText();
					}
				}
				// Recommendation data counts only when the tip URL is non-empty.
				if (response != null && response.data != null && response.data.getActivity() != null 
						&& response.data.getActivity().getTipMessage() != null 
						&& !TextUtils.isEmpty(response.data.getActivity().getTipMessage().getVideoTipUrl())) {
					MemberActionModel activity = response.data.getActivity();
					mLogger.e(activity.toString());
					mVideoTipType = activity.getVideoTipType();
					mVideoDealType = activity.getVideoDealType();
					mVideoTipJumpUrl = activity.getTipMessage().getVideoJumpUrl();
					mVideoTipUrl = activity.getTipMessage().getVideoTipUrl();
					mRate = activity.getVideoTipRate();
					mCanShowRecommend = activity.getTipMessage().getVideoshow() == 1;
					// The header timestamp is expected as yyyyMMddHHmmss; if it is missing or
					// fails to parse, mCurrentTime keeps its previous value.
					if (!TextUtils.isEmpty(response.timestamp)) {
						Date date = null;
						try {
							date = new SimpleDateFormat("yyyyMMddHHmmss").parse(response.timestamp);
						} catch (ParseException e1) {
							e1.printStackTrace();
						}
						if (date != null) {
							mCurrentTime = date.getTime();
						}
					}
					// 请求是否根据个数达到，数据，已经显示的频率
					String currenttValue = SharedPrefsHelper.getInstance().getString(PLAYER_RECOMMED_RATE_SPNAME, key);
					if (!TextUtils.isEmpty(currenttValue)) {
						String[] message = currenttValue.split(PLAYER_RECOMMED_SPLIT);
						if (message.length > 1) {
							mTimes = NumberUtils.parseInt(message[1], 0);
						}
					}
					hasRecommendData = true;
					// Only the HANDLE_DATA path continues; a prefetch just leaves the cached
					// fields for later.
					if (HANDLE_DATA == type) {
						handleShowPicOrPlayVideo();
					}
				} else {
					mLogger.e("没有数据");
					hasRecommendData = false;
					if (HANDLE_DATA == type) {
						playOriginUrl();
					}
				}
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onError() {
				mLogger.e("请求失败");
				hasRequestData = true;
				hasRecommendData = false;
				if (HANDLE_DATA == type) {
					playOriginUrl();
				}
			}

			@Override
			public void onEmptyData() {
				mLogger.e("返回数据为空");
				hasRequestData = true;
				hasRecommendData = false;
				if (HANDLE_DATA ==type) {
					playOriginUrl();
				}
			}

		});
	}

	/**
	 * Both are filled from each response that has data and stay "" otherwise.
	 */
	public String currentTime = "";
	public String mPromotionTitle = "";

	/**
	 * Shows the loading view first. It needs an answer from the server: without one, it cancels
	 * the prefetch and re-requests with HANDLE_DATA. With data, the recommendation shows only if
	 * there is a listener, no ad (or the server override is set), the rate cap allows it, and the
	 * type is known. Every other case plays the original URL.
	 */
	public void handleShowPicOrPlayVideo() {
		mLogger.e("handleShowPicOrPlayVideo:hasRequestData" + hasRequestData + ";hasRecommendData:" + hasRecommendData);
		if (mPlayRecommendListner != null){
			mPlayRecommendListner.showLoadingView();
		}
		if (hasRequestData) {
			if (hasRecommendData) {
				if (mPlayRecommendListner != null 
						&& (!mPlayRecommendListner.hasAd() || mCanShowRecommend)
						&& canShowRecommend(key, mCurrentTime, mRate, mTimes)
						&& (TIP_PICTRUE.equals(mVideoTipType) || TIP_VIDEO.equals(mVideoTipType))) {
					// For video tips mVideoTipUrl holds a numeric video id, not a URL.
					if (TIP_VIDEO.equals(mVideoTipType)) {
						requetRecommendVideoUrl(mVideoTipUrl);
					} else {
						showRecommendPic(true, mVideoTipUrl);
					}
				} else {
					playOriginUrl();
				}
			} else {
				playOriginUrl();
			}
		} else {
			RalreRenApplication.getApplication().cancelRequest(TAG);
			requestRecommendType(HANDLE_DATA);
		}
	}

	/**
	 * A vid that is non-numeric or not above 0 goes straight to the original playback without a
	 * network call.
	 */
	private void requetRecommendVideoUrl(String vid) {
		long id = 0;
		try {
			id = NumberUtils.parseLong(vid, 0l);
		} catch (Exception e) {
			id = 0;
		}
		if (id > 0) {
			PlayerTVApi.getInstance().getVideoPlayUrl(TAG, id,
					new ApiCallback<com.ralreren.tv.api.ApiBeans.PlayerVideoModel>() {
						@Override
						public void onLoading() {
							if (mReportManager != null) {
								mReportManager.reportPlayAdressRequest("start");
							}
						}
						@Override
						public void onResponse(com.ralreren.tv.api.ApiBeans.PlayerVideoModel response) {
							// 执行成功
							if (mReportManager != null) {
								mReportManager.reportPlayAdressRequest("success");
							}
							// startPlayRecommendVideo checks for a null model, so an empty body
							// also falls back.
							mStreamVideoModel = response.data;
							startPlayRecommendVideo();
						}

						@Override
						public void onError() {
							playOriginUrl();
							if (mReportManager != null) {
								mReportManager.reportPlayAdressRequest("error");
							}
						}
						@Override
						public void onEmptyData() {
							playOriginUrl();
							if (mReportManager != null) {
								mReportManager.reportPlayAdressRequest("error");
							}
						}
					});
		} else {
			playOriginUrl();
		}
	}

	public void setFocusable(boolean focusable) {
		if (mTimerView != null) {
			mTimerView.setViewFocusable(focusable);
		}
	}

	/**
	 * Only status 10000 with a non-empty low-resolution URL is played. start() marks the
	 * recommendation as showing before the listener plays it; the timer view is added later in
	 * onPrepared.
	 */
	private void startPlayRecommendVideo() {
		mLogger.e("startPlayRecommendVideo");
		if (mStreamVideoModel != null) {
			mLogger.d("startPlayRecommendVideo status:" + mStreamVideoModel.getStatus());
			if (mStreamVideoModel.getStatus() == 10000) {
				StreamVideoModel.UrlModel selectUrlModel = mStreamVideoModel.getInfos().getSelectVideoUrlFromLowRes();
				if (selectUrlModel != null && !TextUtils.isEmpty(selectUrlModel.getPlayUrl())) {
					mLogger.d("code:"+selectUrlModel.getCode() + " isPay:" + selectUrlModel.getIsPay());
					start();
					if (mPlayRecommendListner != null) {
						mPlayRecommendListner.startPlayRecommendVideo(selectUrlModel.getPlayUrl());
					}
				} else {
					mLogger.d("selectUrlModel is null");
					playOriginUrl();
				}
			} else {
				playOriginUrl();
			}
		} else {
			playOriginUrl();
		}
	}

	private void playOriginUrl() {
		if (mPlayRecommendListner != null) {
			mPlayRecommendListner.playOriginUrl();
		}
	}

	/**
	 * Runs one countdown tick. For video, the position is read only while a recommendation is
	 * showing. A picture that reaches its limit, e.g. the 15th tick reaching 15000 of 15000, is
	 * hidden and completed; for video only the ticking stops.
	 */
	private void startQueryPlayEnd() {
		if (TIP_VIDEO.equals(mVideoTipType)) {
			if (isDisPlayingRecommend()) {
			    mPassLookTime = mPlayView.getCurrentPosition();
			    mLogger.e("startQueryPlayEnd: mLookTime" + mLookTime);
			    mLogger.e("startQueryPlayEnd: mPassLookTime" + mPassLookTime);
			}
		} else {
		    mPassLookTime += LOOK_TIME_TICK;
		}
		mTimerView.setLeftTime(mLookTime - mPassLookTime);
		if (mPassLookTime >= mLookTime) {
			cancleLook();
			if (mPlayRecommendListner != null) {
				if (TIP_PICTRUE.equals(mVideoTipType)) {
					showRecommendPic(false, "");
					onComplete();
				}
			}
		} else {
			startLookTime();
		}
	}

	/**
	 * Removes any queued tick first so at most one tick is pending at a time.
	 */
	private void startLookTime() {
		if (mHandler.hasMessages(MSG_LOOK_TIME_TICK)) {
			mHandler.removeMessages(MSG_LOOK_TIME_TICK);
		}
		mHandler.sendEmptyMessageDelayed(MSG_LOOK_TIME_TICK, LOOK_TIME_TICK);
	}

	public void cancleLook() {
		if (mHandler.hasMessages(MSG_LOOK_TIME_TICK)) {
			mHandler.removeMessages(MSG_LOOK_TIME_TICK);
		}
	}

	/**
	 * Callback-based Handler on the constructing thread's Looper; each tick re-enters
	 * startQueryPlayEnd, which queues the next one.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_LOOK_TIME_TICK:
					mLogger.e("look message:" + mPassLookTime + "ms");
					startQueryPlayEnd();
					break;
				default:
					break;
			}
			return false;
		}
	});

	/**
	 * show=true attaches a full-size picture view once, starts a 15000 ms countdown and adds the
	 * timer. mPassLookTime is reset only by destroy, so a fresh countdown needs destroy to have
	 * run first. show=false only detaches the picture.
	 */
	private void showRecommendPic(boolean show, String url) {
		if (mPlayRecommendView == null) {
			mPlayRecommendView = new PlayRecommedView(RalreRenApplication.getApplication());
		}
		if (show) {
			if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayRecommendView)) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				mPlayerUILayout.addView(mPlayRecommendView, params);
				// The picture URL is applied only when the view is newly attached.
				mPlayRecommendView.setRecommedPic(url);
			}
			if (mPlayRecommendListner != null) {
				mPlayRecommendListner.hideLoadingView();
			}
			mPlayRecommendView.show(true);
			if (!hasTimerView()) {
				addTimerView();
			}
			start();
			mLookTime = 15000;
			mTimerView.setLeftTime(mLookTime);
			startLookTime();
		} else {
			mPlayRecommendView.show(false);
			mPlayerUILayout.removeView(mPlayRecommendView);
		}
	}

	private boolean hasTimerView() {
		return mTimerView != null && mTimerView.getParent() != null;
	}

	/**
	 * Inflates and scales the timer once, then re-attaches it whenever it has no parent. It takes
	 * focus only in full screen, and its buttons route to close and lookMoreDetail.
	 */
	private void addTimerView() {
		mLogger.d("addTimerView");
		RalreRenApplication application = RalreRenApplication.getApplication();
		ViewGroup vg = mPlayerUILayout;
		if (mTimerView == null) {
			mTimerView = (PlayAdTimerView) LayoutInflater.from(application).inflate(
					R.layout.ralreren_player_recommend_timer, vg, false);
			DesignScaler.getInstance().scaleView(mTimerView);
		}
		if (mTimerView.getParent() == null) {
			vg.addView(mTimerView);
		}
		if (mPlayRecommendListner != null && mPlayRecommendListner.isFullScreen()) {
			mTimerView.requestFocus();
		} else {
			mTimerView.setViewFocusable(false);
		}
		mTimerView.exitRecommendClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		mTimerView.lookMoreDetailClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lookMoreDetail();
			}
		});
	}

	private void removeTimerView() {
		mLogger.d("removeTimerView");
		if (mTimerView != null) {
			mPlayerUILayout.removeView(mTimerView);
		}
	}

	public boolean isDisPlayingRecommend() {
		return isStarted;
	}

	/**
	 * Anything that is not a picture tip is reported as "video"; the report type set here is
	 * reused by every exit report.
	 */
	public boolean start() {
		mLogger.d("start");
		mReportType = TIP_PICTRUE.equals(mVideoTipType) ? "photo" : "video";
		if (mReportManager != null) {
			mReportManager.reportShowRecommendEvent(mReportType, mVideoTipUrl);
		}
		isStarted = true;
		return true;
	}

	/**
	 * The video's duration becomes the countdown length, so ticks compare the player position
	 * against it.
	 */
	public boolean onPrepared() {
		mLogger.d("onPrepared: isStarted = " + isStarted);
		isStarted = true;
		if (!hasTimerView()) {
			addTimerView();
		}
		mLookTime = mPlayView.getDuration();
		mTimerView.setLeftTime(mLookTime);
		startLookTime();
		return isStarted;
	}

	public void onStop() {
		mLogger.d("stop: isStarted = " + isStarted);
		isStarted = false;
		destroy();
	}

	/**
	 * User exit. It reports whole seconds watched, e.g. 7800 ms gives "7", and stores
	 * "time###count+1". The report must run before destroy, which zeroes mPassLookTime.
	 */
	public void close() {
		if (mReportManager != null) {
			mReportManager.reportExitRecommendEvent(mReportType, mVideoTipUrl, mPassLookTime / 1000 + "", "close");
		}
		SharedPrefsHelper.getInstance().putString(PLAYER_RECOMMED_RATE_SPNAME, key,
				mCurrentTime + PLAYER_RECOMMED_SPLIT + (++mTimes));
		destroy();
		mPlayRecommendListner.playOriginUrl();
	}
	
	/**
	 * Reports the full look time rather than elapsed time, since the countdown ran out.
	 */
	public void onComplete() {
		mLogger.d("complete: isStarted = " + isStarted);
		if (mReportManager != null){
			mReportManager.reportExitRecommendEvent(mReportType, mVideoTipUrl, mLookTime / 1000 + "", "auto");
		}
		SharedPrefsHelper.getInstance().putString(PLAYER_RECOMMED_RATE_SPNAME, key,
				mCurrentTime + PLAYER_RECOMMED_SPLIT + (++mTimes));
		destroy();
		mPlayRecommendListner.playOriginUrl();
	}
	
	/**
	 * Clears flags, counters, the countdown and the views, and stops the player. It keeps mTimes,
	 * key and the server fields.
	 */
	public void destroy() {
		mLogger.d("destroy()");
		isStarted = false;

		cancleLook();
		hasRequestData = false;
		hasRecommendData = false;
		mPassLookTime = 0;
		mLookTime = 15000;
		if (mPlayView != null) {
			mPlayView.stop();
		}
		if (mPlayRecommendView != null) {
			mPlayRecommendView.show(false);
			mPlayerUILayout.removeView(mPlayRecommendView);
		}
		removeTimerView();
	}

	/**
	 * Returns true to consume the key and false to let the caller handle it. Non-down actions are
	 * consumed. Left and right go to the timer view's buttons.
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		mLogger.d("handleKeyEvent: keyCode = " + keyCode);
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				result = mTimerView.handleKeyEvent(keyCode, event);
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_PLAY:
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
				result = true;
				break;
			case KeyEvent.KEYCODE_ESCAPE:
				result = false;
				break;
			// KEYCODE_BACK: reports a "return" exit but neither closes nor stores a count; the
			// caller handles the key.
			case 4:
				if (mReportManager != null) {
					mReportManager.reportExitRecommendEvent(mReportType, mVideoTipUrl, mPassLookTime/1000 + "", "return");
				}
				result = false;
				break;
			default:
				result = true;
			}
		}
		return result;
	}

	/**
	 * Counts as a showing, then asks the listener to open the detail page; the original playback
	 * is not resumed here.
	 */
	public void lookMoreDetail() {
		if (mReportManager != null) {
			mReportManager.reportExitRecommendEvent(mReportType, mVideoTipUrl, mPassLookTime / 1000 + "", "detail");
		}
		SharedPrefsHelper.getInstance().putString(PLAYER_RECOMMED_RATE_SPNAME, key,
				mCurrentTime + PLAYER_RECOMMED_SPLIT + (++mTimes));
		destroy();
		if (mPlayRecommendListner != null) {
			mPlayRecommendListner.gotoRecommendPage(mVideoDealType, mVideoTipJumpUrl, mVideoTipType);
		}
	}

	public boolean handleClickEvent() {
		lookMoreDetail();
		return true;
	}

	/**
	 * Callbacks the host player supplies: loading-view control, ad and full-screen state, and the
	 * three ways playback continues.
	 */
	public interface PlayRecommendListener {
		void showLoadingView();
		void hideLoadingView();
		boolean hasAd();
		void startPlayRecommendVideo(String videoUrl);
		void playOriginUrl();
		boolean isFullScreen();
		void gotoRecommendPage(String dealType, String jumpUrl, String tipType);
	}
	
	/**
	 * Created in the constructor; mReportType stays "" until start runs.
	 */
	private ReportManager mReportManager;
	private String mReportType = "";
}
