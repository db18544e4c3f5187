package com.ralreren.tv.business.player.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.ralreren.common.device.DeviceInfo;
import com.ralreren.common.log.TvLogger;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.ad.FetchAdCallback;
import com.ralreren.tv.business.ad.display.prevideo.PreVideoAdDisplayCallback;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayRecommendManager;
import com.ralreren.tv.business.player.utils.PlayTryLookManager;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import java.util.Observer;

public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener, View.OnClickListener, OnLoadMoreDataListener,
		PlayerExitView.OnSelectPlayBillListener, OnMenuViewListener, BufferListener, FirstFrameListener,
		MediaPlayerReleaser, SoonEndListener, BaseLetvPlayView.DataSourceSwitchCompleteListener,
		BaseLetvPlayView.SurfaceChangeListener, Observer {
	protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");

	private final long EXIT_TIME = 3000L;

	private CdeManager cdeManager;

	protected BaseLetvPlayView mPlayerView;

	protected FrameLayout.LayoutParams mPlayerLayoutParams;

	protected RelativeLayout mPlayerViewLayout;
	protected RelativeLayout mPlayerViewBackgroundLayout;
	protected RelativeLayout mPlayerUILayout;
	protected DeviceInfo mOriginalDevice;
	protected long mStartPlay = 0L;

	protected PlayerLayout mPlayerLayout;

	protected int mWidth;
	protected int mHeight;
	protected int mLeftMargin;
	protected int mTopmargin;
	protected AdApi mAdApi;

	public boolean isFullScreen = true;

	public boolean mCanSwitchScreenSize = false;

	protected boolean mCanShowLocalAd;

	protected String mCurrentStreamName;

	// 用户想切换到的码流，从支付页面返回且开通会员后生效
	private String mUserWantedStream;

	protected long videoId = -1L;
	protected long mId = -1L;
	protected long mEpisodeId = -1L;

	/**
	 * The default try-look length is 6 minutes, stored as 360000 ms.
	 */
	protected int mTryLookTime = 6 * 60 * 1000;

	private int mPassTryLookTime = 0;

	protected int mIsPay; // 是否付费 // 0 免费 1 付费

	protected boolean mCanShowPayTip = false;

	protected String mPromotionTitle = "";

	protected int mPlayTopTipType = 0;
	protected int mPayGuideTipType = 0;

	protected PlayTryLookManager mPlayTryLookManager;

	protected PlayRecommendManager mPlayRecommendManager;

	private double mSinglePay = -1.0;

	protected boolean mIsVisibleToUser = false;

	protected StringBuffer mStartPlayLog = new StringBuffer();
	protected long mStartTime = 0L;

	protected int mRatio; // 一套缩放比例

	private long mAdTime = 0L;

	protected boolean mIsSyncStreamWithSetting = true;

	private boolean mBeVipIsClicked = false;

	protected boolean mIsNeedCallResumePlayer = false;

	// 从支付页面返回时是否需要播放非广告正常流，默认为false
	protected boolean mIsNeedStartNormalPlay = false;

	protected String vFrom = "";

	protected PlayTopPayTipManager mPayTipManager;

	protected boolean mIsRequestEpisodeDetail = false;
	protected int mCurrentPlayBillPage = 1;
	protected boolean mIsBackFromOtherFlag = false;

	protected boolean mIsLiveSignalChnaged = false;

	/*
	 * 是否处于卡片模式
	 */
	protected boolean mIsCardViewMode = false;

	protected boolean mIsBurrow;
	protected int mPlayerType = 0;
	
	protected ReportManager mReportManager;
	
	protected boolean mIsStreamChanged=false;
	
	protected int mEachPlayerHeartBeat=0;
	protected int mHeartBeatCount=0;
	
	protected boolean mHasAd=false;
	
	private int EXPIRE_TYPE_ONE=1;
	private int EXPIRE_TYPE_TWO=2;

	private boolean mIsAudioFocusGain = true;

	private AudioManager mAudioManager;

	protected long mCid = 0L;

	protected boolean isInit = false;

	protected final PlayTryLookManager.PlayTryLookListener mPlayTryLookListener = new PlayTryLookManager.PlayTryLookListener() {

		@Override
		public void tryLookEnd() {
			handleTryLookEnd();
		}

	};

	private final PlayTopPayTipManager.PlayTopPayTipManagerListener mTopPayTipManagerListener = new PlayTopPayTipManager.PlayTopPayTipManagerListener() {

		@Override
		public long getTryPlayTime() {
			mLogger.e("tryLookTime:" + mTryLookTime);
			return mTryLookTime;
		}

		@Override
		public boolean shouldShowPayTip() {
			// Always false, so this listener never asks the tip manager to show a pay tip on its
			// own.
			return false;
		}

		@Override
		public void showSinglePayTip() {
		}

		@Override
		public boolean canShowPayTipNow() {
			return mCanShowPayTip;
		}

		@Override
		public boolean shouldAutoShowAfterHide() {
			return true;
		}

		@Override
		public boolean canAutoShowPayTipNow() {
			return mCanShowPayTip;
		}

		@Override
		public String getCurrentStreamName() {
			// Always returns null, so the tip manager does not get the current stream name from
			// this listener.
			return null;
		}

		@Override
		public void gotoSinglePay() {
		}

		@Override
		public void gotoCheckStand() {
			// 根据提示类型决定收银台的入口来源
			String from = mPlayTopTipType == 7 ? "StrongVipRenewliveActivity"
					: mPlayTopTipType == 6 ? "WeakVipRenewliveActivity"
					: mPlayTopTipType == 3 ? "preview" : "1080P";
			PayUtils.startPay(from, new PayCallback() {
				@Override
				public void callback(int code, String message) {
					// Marked before the login check, so the player knows it came back from the pay
					// page whatever the pay result was.
					mIsBackFromOtherFlag = true;
					if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
						// The wanted stream is applied only after the user becomes a sport VIP,
						// and it is then cleared so it is used just once.
						if (mUserWantedStream != null) {
							mCurrentStreamName = mUserWantedStream;
							mLogger.e("from video jump out mCurrentStreamName:" + mCurrentStreamName);
							// Turned off so the stream chosen before paying is not overwritten by
							// the global stream setting.
							mIsSyncStreamWithSetting = false;
							mUserWantedStream = null;
						}
						mIsNeedCallResumePlayer = false;
						BaseLetvPlayView.oPenVideoFlag = false;
					} else {
						// Without VIP the player must be resumed on return, because nothing else
						// restarts playback.
						mIsNeedCallResumePlayer = true;
					}
				}
			});
		}

		@Override
		public void gotoLogin() {
			gotoPayGuide(1);
		}

		@Override
		public RelativeLayout getContainerView() {
			return mPlayerUILayout;
		}

		@Override
		public void prepareForShow() {
		}

		@Override
		public int getTipType() {
			mLogger.e("playTopTipType:" + mPlayTopTipType);
			return mPlayTopTipType;
		}

		@Override
		public void gotoReceiveStand() {
			gotoPayGuide(1);
		}

		@Override
		public void setClickFlag(boolean clicked) {
			mBeVipIsClicked = clicked;
		}

		@Override
		public boolean getIsFullScreen() {
			return isFullScreen;
		}

		@Override
		public boolean getIsPay() {
			return mIsPay == 1;
		}

		@Override
		public String getPromotionTitle() {
			return mPromotionTitle;
		}
	};

	protected final PlayRecommendManager.PlayRecommendListener mPlayRecommendListener = new PlayRecommendManager.PlayRecommendListener() {

		@Override
		public void startPlayRecommendVideo(String videoPath) {
			setVideoPath(videoPath);
		}

		@Override
		public void playOriginUrl() {
			startNormalPlay();
		}

		@Override
		public void gotoRecommendPage(String jumpType, String jumpValue, String contentType) {
			String from = "0".equals(contentType) ? "photoRecommend" : "videoRecommend";
			if ("0".equals(jumpType) && !TextUtils.isEmpty(jumpValue)) {
				gotoMemberStretchActivity(jumpValue);
			} else {
				PayUtils.startPay(from, new PayCallback() {
					@Override
					public void callback(int code, String message) {
						mIsBackFromOtherFlag = true;
						mIsNeedCallResumePlayer = false;
						// Returning from a recommend pay page always asks for normal content
						// playback, whatever the pay result code was.
						mIsNeedStartNormalPlay = true;
					}
				});
			}
		}

		@Override
		public void hideLoadingView() {
			showPlayLoadingView(false);
			if (mReportManager != null) {
				// Reported time excludes the ad time, for example 9000 ms since start minus 3000
				// ms of ad gives "6000"; mAdTime is 0 when there was no ad.
				mReportManager.reportPlaySuceess("" + (System.currentTimeMillis() - mAdTime - mStartTime), "photo");
			}
		}

		@Override
		public void showLoadingView() {
			showPlayLoadingView(true);
		}

		@Override
		public boolean isFullScreen() {
			return RalrerenBasePlayer.this.isFullScreen;
		}

		@Override
		public boolean hasAd() {
			return mHasAd;
		}
	};

	protected final FetchAdCallback mFetchAdCallback = new FetchAdCallback() {

		@Override
		public void onStartFetchAd(AdApi api) {
			setStartPlayTime(System.currentTimeMillis());
			mLogger.d("onStartFetchAd");
		}

		@Override
		public void onFinishFetchAd(AdApi api, boolean hasAdToShow) {
			mLogger.d("onFinishFetchAd hasAdToShow : " + hasAdToShow + " mCanShowLocalAd:" + mCanShowLocalAd);
			// Called before any branch, so the ad request time is logged even when no ad is shown.
			setLogAppendString(null, "request Ad url time:");
			mHasAd = hasAdToShow;
			// A null mAdApi means the ad API was already torn down; the result is then ignored and
			// neither the ad nor normal playback is started here.
			if (mAdApi != null) {
				if (hasAdToShow) {
					mAdApi.getDisplayApi().start();
					if (mReportManager != null) {
						mReportManager.reportShowVipRenewEvent("skipAD");
					}
				} else {
					// With no ad to show, the ad time is reset so later success reports do not
					// subtract time from an earlier ad.
					mAdTime = 0L;
					destroyAdApi();
					if (mCanShowLocalAd) {
						// Local recommend content takes priority over normal playback when it is
						// allowed.
						mPlayRecommendManager.handleShowPicOrPlayVideo();
					} else {
						startNormalPlay();
					}
				}
			}
		}
	};

	protected final PreVideoAdDisplayCallback mPreVideoDisplayCallback = new PreVideoAdDisplayCallback() {

		@Override
		public int getPlayerTotalTime() {
			mLogger.d("getPlayerTotalTime");
			// Falls back to 0 while no player view exists, so ad display code never sees a null
			// player.
			return mPlayerView != null ? mPlayerView.getDuration() : 0;
		}

		@Override
		public RelativeLayout getViewContainer() {
			mLogger.d("getViewContainer");
			return mPlayerUILayout;
		}

		@Override
		public void playAd(String adUrl) {
			mLogger.d("playAd");
			setVideoPath(adUrl);
		}

		@Override
		public int getPlayerPosition() {
			return mPlayerView != null ? mPlayerView.getCurrentPosition() : 0;
		}

		@Override
		public void playOriginUrl() {
			mLogger.d("playOriginUrl");
			if (mCanShowLocalAd) {
				mPlayRecommendManager.handleShowPicOrPlayVideo();
			} else {
				startNormalPlay();
			}
		}

		@Override
		public void gotoPayGuideByAd() {
			mLogger.d("gotoPayGuideByAd : " + LoginUtils.userInfo);
			if (LoginUtils.isLoggedIn()) {
				// A logged-in sport VIP skips the ad and goes straight to normal playback; every
				// other user is sent to the pay guide.
				if (!LoginUtils.isSportVip()) {
					gotoPayGuide(0);
				} else {
					destroyAdApi();
					startNormalPlay();
				}
			} else {
				gotoPayGuide(0);
			}
		}
	};

	// 失去音频焦点时静音，重新获得时恢复音量
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {
			mLogger.d("onAudioFocusChange focusChange:" + focusChange);
			switch (focusChange) {
				// Ducking is treated like a full loss, so the player mutes instead of lowering its
				// volume.
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				case AudioManager.AUDIOFOCUS_LOSS:
					mIsAudioFocusGain = false;
					// Volume changes only while something is playing; mIsAudioFocusGain still
					// records the focus state for later use.
					if (mPlayerView != null && mPlayerView.isPlaying()) {
						mPlayerView.setVolume(0.0F, 0.0F);
					}
					break;
				case AudioManager.AUDIOFOCUS_GAIN:
					mIsAudioFocusGain = true;
					if (mPlayerView != null && mPlayerView.isPlaying()) {
						mPlayerView.setVolume(1.0F, 1.0F);
					}
					break;
				default:
					break;
			}
		}
	};

	public RalrerenBasePlayer(Context context, PlayerLayout playerLayout,
 							  boolean canSwitchScreenSize, boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
		mPlayerLayout = playerLayout;
		mCanSwitchScreenSize = canSwitchScreenSize;
		// The cast assumes the context is always an Activity; any other Context type throws
		// ClassCastException before the player views are bound.
		setActivity((Activity) context);
		// Must run after setActivity, because initPlayViewAndListener reads getActivity() to
		// obtain the AudioManager.
		initPlayViewAndListener();
		if(getActivity() != null) {
			Intent intent = getActivity().getIntent();
			if(intent != null) {
				mIsBurrow = intent.getBooleanExtra("isBurrow", false);
				vFrom = intent.getStringExtra("vfrom");
			}
		}
		// Set last, so isInit is true only once views, listeners and helper managers are all in
		// place.
		isInit = true;
   }

	public void initPlayViewAndListener() {
		// Every view field is taken from the PlayerLayout passed to the constructor; a null
		// playerLayout fails here.
		mPlayerView = mPlayerLayout.getPlayView();
		mPlayerViewLayout = mPlayerLayout.getPlayerLayout();
		mPlayerUILayout = mPlayerLayout.getPlayerUILayout();
		mPlayerViewBackgroundLayout = mPlayerLayout.getPlayerViewBackgroundLayout();
		mOriginalDevice = mPlayerLayout.getOriginalDevice();
		mPlayerLayoutParams = (FrameLayout.LayoutParams) mPlayerLayout.getLayoutParams();
		// The original size and margins are captured once, so a later switch back from full screen
		// can restore the same placement.
		mWidth = mPlayerLayoutParams.width;
		mHeight = mPlayerLayoutParams.height;
		mLeftMargin = mPlayerLayoutParams.leftMargin;
		mTopmargin = mPlayerLayoutParams.topMargin;
		mPlayerView.setOnPreparedListener(this);
		mPlayerView.setOnSeekCompleteListener(this);
		mPlayerView.setOnCompletionListener(this);
		mPlayerView.setOnBufferChangeListener(this);
		mPlayerView.setOnReleaseMediaPlayerListener(this);
		mPlayerView.setOnErrorListener(this);
		mPlayerView.setOnSoonPlayEndListener(this);
		mPlayerView.setOnBufferingUpdateListener(this);
		mPlayerView.setOnFirstFrameListener(this);
		mPlayerView.setOnSurfaceChangedListener(this);
		mPlayerView.setOnDataSourceSwitchCompleteListener(this);
		// 小窗模式下，确认键或播放键切换到全屏
		mPlayerView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Only key-down events in the small window are handled; in full screen every key
				// falls through and returns false for other handlers.
				if (!isFullScreen && event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_CENTER:
						case KeyEvent.KEYCODE_ENTER:
						case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
						case KeyEvent.KEYCODE_MEDIA_PLAY:
						case KeyEvent.KEYCODE_MEDIA_PAUSE:
							switchFullScreen(true);
							// Both branches return true, so the key is always consumed after
							// switching to full screen, whether or not an ad is showing.
							if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
								return true;
							}
							return true;
						default:
							break;
					}
				}
				return false;
			}
		});
		initLoadingView();
		initLabelView();
		initPlayControl();
		// getActivity() must already be set, otherwise this line throws a NullPointerException.
		mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		// The try-look and recommend managers are given the listeners created in field
		// initialisers, which are already assigned when this runs.
		mPlayTryLookManager = new PlayTryLookManager(mPlayTryLookListener, mPlayerView);
		mPlayRecommendManager = new PlayRecommendManager(mPlayerView, mPlayerUILayout, mPlayRecommendListener);
		SpRalreRenApp.getInstance().setInitPlayer(true);
		cdeManager = CdeManager.getInstance();
		// The starting stream comes from the app-wide setting; gotoCheckStand may later replace it
		// with mUserWantedStream.
		mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
		mPayTipManager = new PlayTopPayTipManager(mTopPayTipManagerListener);
		mReportManager = new ReportManager();
		mRatio = SpRalreRenApp.getInstance().getScaleRatio();
	}

}
