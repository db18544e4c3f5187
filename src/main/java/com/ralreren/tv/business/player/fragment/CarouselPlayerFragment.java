/*
 * Plays a carousel (looping) channel and manages its overlays; all network callbacks and handler
 * messages below write into the shared channel fields. requestPlayUrl fetches the stream info and
 * the current program for mCarouselId in parallel, and startNormalPlay picks a URL by the saved
 * stream name and hands it to the base player. Alongside, the channel list feeds the channel menu,
 * corner mark and order number, and today's playbill feeds the bottom playbill overlay. Once the
 * current program's end time is known, a chain of MSG_REQUEST_PROGRAM_END messages polls the
 * current program near its end; when it changes, a tip overlay pauses playback for a five-second
 * countdown. Switching channel resets the channel fields and calls requestPlayUrl again.
 */
package com.ralreren.tv.business.player.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.business.carousel.model.CarouselModel;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.adapter.playbill.CarouselPlayBillBillAdapter;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.business.player.listener.OnSelectPlayerChannelListener;
import com.ralreren.tv.business.player.listener.OnSelectRecommendPlayBillListener;
import com.ralreren.tv.business.player.model.StreamCarsouselModel;
import com.ralreren.tv.business.player.view.channel.CarouselPlayerChannelView;
import com.ralreren.tv.business.player.view.channel.CarouselPlayerTipView;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.sp.SpDataInfo;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.utils.LongKeyDownUtil;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.RalreRenToast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for playbill, channel and recommendation picks, and for the short and
 * long key presses that mLongKeyDown reports back.
 */
public class CarouselPlayerFragment extends BasePlayerFragment implements OnSelectPlaybillListener, OnSelectPlayerChannelListener,
        OnSelectRecommendPlayBillListener,LongKeyDownUtil.LongKeyListener {
	
	/** Parameters */
	private CarouselPlayerChannelView menuChannelView;
	/**
	 * Stream response for the current channel; replaced on each requestPlayUrl response and read
	 * again by channgeStream to swap URLs.
	 */
	private StreamCarsouselModel mCarouselModel;
	private CarouselPlayerTipView mTipView;
	/**
	 * Current program from getCarouselCurrent; carouselType 1 marks it as live in the player plug.
	 */
	private CarouseItem mCurCarouseItem;
	/**
	 * Next program from the status poll; its id is copied into nextId.
	 */
	private CarouseItem mNextCarouseItem;
	/**
	 * Today's playbill for the current channel; set only when a playbill response arrives while
	 * mPlaybillView exists, cleared on each open and close of the playbill, and nulled on channel
	 * switch.
	 */
	private List<CarouseItem> mPlayBillDataList;
	/**
	 * Stored only when the fetched day list contains the program with nextId; given to the tip
	 * view and cleared after each detected program change so it is fetched again.
	 */
	private List<CarouseItem> mPlayBillRecommendList;
	/**
	 * Channels from getCarouselList; null until that response arrives, and used for the order
	 * number, the channel menu and the corner mark.
	 */
	private List<CarouselModel> carouselList;
	/**
	 * Neighbours of the current channel in the cached list, wrapping at both ends; null until
	 * initPreNextCarouselModel finds the current name.
	 */
	private CarouselModel mPreCarouselModel;
	private CarouselModel mNextCarouselModel;
	
	
	/**
	 * Receives left, right, rewind and fast-forward key downs and reports them back through
	 * onShortClick, onLongClick and onShortClickUp.
	 */
	private LongKeyDownUtil mLongKeyDown;
	
	/** Constants */
	private static final int MSG_HIDE_CHANNEL = 23;
	/**
	 * handleFragmentMessage consumes these codes before delegating, so a base message with an
	 * equal code would be taken here instead.
	 */
	private static final int MSG_GET_CHANNEL_INFO = 24;
	private static final int MSG_REQUEST_PROGRAM_END = 25;
	/**
	 * Posted once per countdown tick while the program tip is shown.
	 */
	private static final int MSG_COUNDOWN_START = 26;
	/**
	 * One countdown tick in milliseconds.
	 */
	private final int UPDATE_INTERVAL = 1 * 1000;
	/**
	 * Key of the cached channel list read from SpDataInfo.
	 */
	private String KEY_CAROUSEL_DATA = "carousel_data";
	/**
	 * Tag for playbill requests made when the overlay opens, so closing it can cancel them without
	 * touching requests tagged TAG.
	 */
	private final String PLAY_BILL_VOLLEY = "play_bill";
	/**
	 * Both flags must be true for the corner mark: getShowMark says the current channel was found
	 * in the list, showCornerMark is that entry's setting.
	 */
	private boolean showCornerMark = false;
	private boolean getShowMark = false;
	/**
	 * Last requested state of the channel menu; DPAD_UP toggles it.
	 */
	private boolean isShowChannelList = false;

	/** 请求节目状态查询超时时间10分钟 */
	private static final int REQUEST_TASK_TIME = 10 * 60 * 1000;
	/**
	 * 请求间隔
	 */
	private static final int REQUEST_CYCLE = 60 * 1000;
	/** 当前节目的结束时间 */
	private long curProgramEndTime = 0;
	/** 当前节目和下一个节目的id */
	private long curId = 0, nextId = 0;
	/**
	 * Zero means no tip has been shown yet; the five-minute gap is then measured from mStartTime
	 * instead.
	 */
	private long lastShowTime = 0;// 上一次展示提示的时间
	private long curShowTime = 0;// 当前时间
	/**
	 * Countdown length; with one-second ticks the tip shows 5s, then 4s down to 0s before closing.
	 */
	private int mCountDownTime = 5000;
	/**
	 * Milliseconds elapsed in the running countdown; reset each time the tip opens.
	 */
	private int mPassTime = 0;
	/**
	 * Must be above zero for requestPlayUrl to fetch anything; otherwise it toasts and finishes.
	 */
	private int mCarouselId;
	/**
	 * One-based position of the channel in carouselList, shown beside its name.
	 */
	private int mCarouselOrder;
	private String mCarouselName;
	/**
	 * Id of the current program, matched by getCurSelectPosition.
	 */
	private long mVideoId;

	/**
	 * Packs the channel id and name under the keys that onCreate reads back.
	 */
	public static CarouselPlayerFragment newInstance(int carouselId, String carouselName) {
		CarouselPlayerFragment CarouselFragment = new CarouselPlayerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("carouselId", carouselId);
		bundle.putString("carouselName", carouselName);
		CarouselFragment.setArguments(bundle);
		return CarouselFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place while the base onCreate runs.
		SpRalreRenApp.getInstance().setInitPlayer(true);// 设置是否是初始播放的状态
		super.onCreate(savedInstanceState);
		mLogger.setTagName("CarouselPlayerFragment");
		// Without arguments mCarouselId stays 0, and requestPlayUrl then toasts and finishes.
		Bundle args = getArguments();
		if (args != null) {
			mCarouselId = args.getInt("carouselId");
			mCarouselName = args.getString("carouselName");
		}

		mLongKeyDown = new LongKeyDownUtil(this);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Three independent requests; their responses can arrive in any order, which is why later
		// code checks mCurCarouseItem, carouselList and mPlaybillView for null.
		requestPlayUrl();
		requestCarouselList();
		requestCarouselPlaybill(mCarouselId, TAG);
	}

	// 获取当前频道的前后频道
	private void initPreNextCarouselModel() {
		// Runs off the UI thread; the neighbour fields stay unchanged if the cache is empty, the
		// name is not found or reading throws.
		new Thread() {
			@Override
			public void run() {
				try {

					List<CarouselModel> saveCarouselList = (List<CarouselModel>) UncheckedCast.cast(SpDataInfo
							.getInstance().getData(KEY_CAROUSEL_DATA));
					if (saveCarouselList == null || saveCarouselList.size() == 0) {
						return;
					}
					int position = -1;
					for (int i = 0; i < saveCarouselList.size(); i++) {
						// Matches by channel name, not id; the first equal name wins.
						if (mCarouselName.equals(saveCarouselList.get(i).getChannelName())) {
							position = i;
							break;
						}
					}

					// Example with four channels: position 0 gives pre index 3 and next index 1;
					// position 3 gives pre 2 and next 0. With one channel, position 0 is caught
					// first and 1 % 1 gives next index 0, so index size - 2 is never reached.
					if (position >= 0) {
						if (position == 0) {
							mPreCarouselModel = saveCarouselList.get(saveCarouselList.size() - 1);
							mNextCarouselModel = saveCarouselList.get(1 % saveCarouselList.size());
						} else if (position == saveCarouselList.size() - 1) {
							mPreCarouselModel = saveCarouselList.get(saveCarouselList.size() - 2);
							mNextCarouselModel = saveCarouselList.get(0);
						} else {
							mPreCarouselModel = saveCarouselList.get(position - 1);
							mNextCarouselModel = saveCarouselList.get(position + 1);
						}
						mLogger.e("initPreNextCarouselModel, " + "CurrentCarouselName=" + mCarouselName + "PreCarouselName"
								+ mPreCarouselModel.getChannelName() + "NextCarouselName"
								+ mNextCarouselModel.getChannelName());
					}
				} catch (IOException e) {
					mLogger.warn("get CarouselModel List failed! IOException");
				} catch (ClassNotFoundException e) {
					mLogger.warn("get CarouselModel List failed! ClassNotFoundException");
				}
			};
		}.start();

	}

	@Override
	protected void initPlayControl() {
		super.initPlayControl();
		// Runs after the base builds the control layout, then marks it as a carousel player.
		mPlayControlLayout.setPlayerType(BasePlayerControlView.PlayerType.Carousel);
	}

	@Override
	public void showPlayerPlug(boolean isShow) {
		super.showPlayerPlug(isShow);
		// Without a break, the last entry with a matching id sets the order; if none matches, the
		// order from selectPlayerChannel or an earlier call stays.
		for (int i = 0; i < CollectionUtils.size(carouselList); i++) {
			if (carouselList.get(i).getChannelId() == mCarouselId) {
				mCarouselOrder = i + 1;
			}
		}
		mPlayPlugView.setChannelName(mCarouselName, mCarouselOrder);
		// Stays false until the current program has arrived.
		boolean isLive = false;
		if (mCurCarouseItem != null) {
			isLive = 1 == mCurCarouseItem.getCarouselType();
		}
		mPlayPlugView.setIsLive(isLive);
	}

	@Override
	protected void requestPlayUrl() {
		mLogger.e("requestPlayUrl mCarouselId:" + mCarouselId);
		initTime();
		setLogAppendString("-------Carousel Player--------", null);
		setStartPlayTime(System.currentTimeMillis());
		requestAudioFocus();
		setLastPosition();
		mPlayerType = 2;
		if (mCarouselId > 0) {
			SportsTVApi.getInstance().getCarouselStream(TAG, mCarouselId, new ApiCallback<ApiBeans.ApiCarsouselStream>() {

				@Override
				public void onLoading() {
					showLoadingView(true);
					if (mReportManager != null) {
						mReportManager.reportPlayAdressRequest("start");
					}
				}

				@Override
				public void onResponse(ApiBeans.ApiCarsouselStream response) {
					uploadPlayEvent();
					setLogAppendString(null, "request play url time : ");
					mCarouselModel = response.data;
					if (mCarouselModel != null) {
						if (mReportManager != null) {
							mReportManager.reportPlayAdressRequest("success");
						}

						// Status 11 shows the kick-out dialog instead of starting playback.
						if (mCarouselModel.getStatus() == 11) {
							showKickOutEachOtherDialog();
						} else {
							startNormalPlay();
						}
					} else {
						if (mReportManager != null) {
							mReportManager.reportPlayAdressRequest("error");
						}
						RalreRenToast.getInstance().makeText(getString(R.string.get_carousel_play_info_error), Toast.LENGTH_SHORT).show();
						getActivity().finish();
					}
				}

				@Override
				public void onError() {
					if (mReportManager != null) {
						mReportManager.reportPlayAdressRequest("error");
					}
					RalreRenToast.getInstance().makeText(getString(R.string.get_carousel_play_info_error), Toast.LENGTH_SHORT).show();
					getActivity().finish();
				}

				@Override
				public void onEmptyData() {
					if (mReportManager != null) {
						mReportManager.reportPlayAdressRequest("error");
					}
					RalreRenToast.getInstance().makeText(getString(R.string.get_carousel_play_info_empty), Toast.LENGTH_SHORT).show();
					getActivity().finish();
				}
			});
			// Its error and empty callbacks do nothing, so if this request fails no program-end
			// polling is started.
			SportsTVApi.getInstance().getCarouselCurrent(TAG, mCarouselId, new ApiCallback<ApiBeans.CarsouselCurPlayBill>() {

				@Override
				public void onResponse(ApiBeans.CarsouselCurPlayBill response) {
					// Stores the current program's title and id so the control bar and playbill
					// can show them, and starts the program-end query from its end time.
					if (response == null || response.data == null || response.data.getCur() == null) {
						return;
					}
					mCurCarouseItem = response.data.getCur();
					if(mCurCarouseItem != null){
						mVideoTitleName = mCurCarouseItem.getTitle();
						mVideoId = mCurCarouseItem.getId();
						// Parsed as yyyy-MM-dd HH:mm:ss to milliseconds; an empty or unparsable
						// value gives 0, which leaves polling off.
						curProgramEndTime = strToLong(mCurCarouseItem.getEndTime());
						startQueryCurProgramStatus(mCarouselId);
					}
					if (mPlayPlugView != null && mCurCarouseItem != null) {
						boolean isLive = false;
						isLive = 1 == mCurCarouseItem.getCarouselType() ? true : false;
						mPlayPlugView.setIsLive(isLive);
					}

				}

				@Override
				public void onLoading() {
				}

				@Override
				public void onError() {
				}

				@Override
				public void onEmptyData() {
				}
			});
		} else {
			// Reached when mCarouselId is 0 or negative.
			RalreRenToast.getInstance().makeText(R.string.get_carousel_play_info_failed, Toast.LENGTH_SHORT).show();
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	@Override
	protected void startNormalPlay() {
		mLogger.e("startNormalPlay");
		if (mCarouselModel != null && mCarouselModel.getRows() != null && mCarouselModel.getRows().size() > 0) {
			mIsPay = mCarouselModel.getIsPay();
			mAvailableStreamList = mCarouselModel.getAvailableStreamList();
			mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
			mRatio = SpRalreRenApp.getInstance().getScaleRatio();
			StreamCarsouselModel.CarouselUrlModel carouselModel = mCarouselModel.getSelectCarouselStream(getCurrentStreamName());
			if (carouselModel != null && !TextUtils.isEmpty(carouselModel.getStreamUrl())) {
				setVideoPath(carouselModel.getStreamUrl());
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_PLAY_FAILED;
				msg.obj = getString(R.string.player_carousel_play_data_not_exist);
				getHander().sendMessage(msg);
			}
		}

		

	}

	@Override
	protected boolean requestAdPlayUrl() {
		mLogger.d("requestAdPlayUrl ");
		return true;
	}

	@Override
	protected boolean isOtherViewShown() {
		return false;
	}

	@Override
	protected String getVId() {
		return String.valueOf(mCarouselId);
	}

	@Override
	protected void setTag() {
		// String form of this instance, so onDestroyView cancels only this fragment's requests.
		TAG = "" + this;
	}

	@Override
	protected void submitPlayRecord() {

	}
	
	@Override
	protected String isLive() {
		return "true";
	}

	@Override
	protected void requestMorePlayBillList() {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (super.onKeyUp(keyCode, event)) {
			return true;
		}

		// 先处理播放异常事件，播放异常页优先于菜单页
		if (isPlayerErrorViewVisible() && handlePlayerErrorViewEvent(keyCode, event)) {
			return true;
		}
		if (isMenuViewVisible()) {
			if (handleMenuViewEvent(keyCode, event)) {
				return true;
			}
		}
		if (isPlaybillViewVisible()) {
			mLogger.e("PlaybillViewIsVisible");
			int handleResult = handlePlaybillViewEvent(keyCode, event);
			if (handleResult == -1) {
				return false;
			} else if (handleResult == 1) {
				return true;
			}

		}
		if (isPlayerChannelViewVisible() && handleChannelViewEvent(keyCode, event)) {
			return true;
		}
		if (isProgramTipViewVisible()) {
			int handleResult = handleProgramViewEvent(keyCode, event);
			if (handleResult == -1) {
				return false;
			} else if (handleResult == 1) {
				return true;
			}

		}

		// Stays true for handled keys and is cleared for seek keys and unknown keys.
		boolean isProcessed = true;
		if (DeviceUtil.isSonyDevice()) {// 对于索尼的遥控器向下键显示切换菜单
			// On Sony devices DPAD_DOWN opens the player menu instead of the playbill, and
			// LAST_CHANNEL toggles the playbill.
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (isPlaybillViewVisible()) {
					showPlaybillView(false);
				}
				if (isCarouselChannelViewVisible()) {
					showCarouseChannelView(false);// 显示或隐藏频道切换菜单
				}
				if (!isPlayerErrorViewVisible())
					showPlayerMenu(isShowMenu ? false : true);// 显示或隐藏播放器切换菜单
				return true;
			case KeyEvent.KEYCODE_LAST_CHANNEL:
				if (isControlViewVisible()) {
					showControlUI(false);
				}
				showPlaybillView(isShowPlaybillView ? false : true);// 显示或隐藏播单
				return true;
			}
		}

		
		switch (keyCode) {
		// These keys act on key down through mLongKeyDown, so their key up is reported
		// unprocessed.
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			isProcessed = false;
			break;

		case KeyEvent.KEYCODE_MENU:
			// 频道切换菜单、播单、暂停只能同时显示一个
			if (isPlaybillViewVisible()) {
				showPlaybillView(false);
			}
			if (isCarouselChannelViewVisible()) {
				showCarouseChannelView(false);// 显示或隐藏频道切换菜单
			}
			if (!isPlayerErrorViewVisible())
				showPlayerMenu(isShowMenu ? false : true);// 显示或隐藏播放器切换菜单
			break;
		// Closes the control bar and playbill first, so only the channel menu is open afterwards.
		case KeyEvent.KEYCODE_DPAD_UP:
			// 隐藏控制或播单
			if (isControlViewVisible()) {
				showControlUI(false);
			}
			if (isPlaybillViewVisible()) {
				showPlaybillView(false);
			}
			showCarouseChannelView(isShowChannelList ? false : true); // 显示或隐藏频道切换菜单
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (isControlViewVisible()) {
				showControlUI(false);
			}
			showPlaybillView(isShowPlaybillView ? false : true);
			break;
		// Neighbours are resolved only after the first frame; before that this toasts instead of
		// switching.
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case KeyEvent.KEYCODE_CHANNEL_UP:
			if (mNextCarouselModel != null) {
				if (isPlaybillViewVisible()) {
					// Closes the playbill before switching, because selectPlayerChannel drops the
					// playbill view reference.
					setPlaybillView(false, true);
				}
				selectPlayerChannel(mNextCarouselModel);
			} else {
				RalreRenToast.getInstance().makeText(R.string.switch_to_next_channel_failed,
						Toast.LENGTH_LONG).show();
			}
			break;
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
		case KeyEvent.KEYCODE_CHANNEL_DOWN:
			if (mPreCarouselModel != null) {
				if (isPlaybillViewVisible()) {
					setPlaybillView(false, true);
				}
				selectPlayerChannel(mPreCarouselModel);
			} else {
				RalreRenToast.getInstance().makeText(R.string.switch_to_pre_channel_failed,
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			isProcessed = false;
			break;
		}

		return isProcessed;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (super.onKeyDown(keyCode, event)) {
			return true;
		}
		if (isPlaybillViewVisible()) {
			mLogger.e("isPlaybillViewVisible");
			return false;
		}
		// Other overlays consume the key down so that only their key up handlers act.
		if (isPlayerErrorViewVisible() || isMenuViewVisible() || isPlaybillViewVisible() || isPlayerChannelViewVisible()) {
			return true;
		}
		// Up and down are consumed so the tip view can act on key up; other keys are passed on.
		if (isProgramTipViewVisible()) {
			if (mTipView != null) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_UP:

					return true;
				default:
				}
			}

			return false;
		}

		boolean isProcessed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			// Stops the top control from auto-hiding while a seek key is held.
			getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
			// Short presses end in onShortClick, which shows a toast and returns false.
			isProcessed = mLongKeyDown.onKeyDown(keyCode, event);
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_PLAY:
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			// Passes whether the player is playing now, so the same key pauses or resumes.
			showPauseView(mPlayerView.isPlaying(), false);
			break;
		case KeyEvent.KEYCODE_BACK:
			// While the channel menu is open nothing happens on key down; its key up closes the
			// menu in handleChannelViewEvent.
			if (!isCarouselChannelViewVisible()) {
				super.onBackPressed();
			}
			break;
		default:
			isProcessed = false;
			break;
		}

		return isProcessed;
	}

	/**
	 * Each key restarts the 8-second auto-hide timer. Back, left and escape close the menu,
	 * navigation and confirm keys return focus to it, and other keys are left unhandled.
	 */
	protected boolean handleChannelViewEvent(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		getHander().removeMessages(MSG_HIDE_CHANNEL);
		getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_ESCAPE:
			showCarouseChannelView(false);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			menuChannelView.requestFocus();
			break;
		default:
			isHandled = false;
			break;
		}
		return isHandled;
	}

	private void showCarouseChannelView(boolean isShow) {
		// Built with the application context; showing it adds it once and refreshes it with the
		// current name and list, which can still be null before the list response.
		mLogger.e("showCarouseChannelView isShow:" + isShow);
		// Recorded before the view changes, so DPAD_UP toggles from this value.
		isShowChannelList = isShow;
		if (menuChannelView == null) {
			menuChannelView = new CarouselPlayerChannelView(RalreRenApplication.getApplication());
			menuChannelView.setOnSelectPlayerChannelListener(this);
		}
		if (isShow) {
			if (!LetvViewUtils.containChildView(mPlayerUILayout, menuChannelView)) {
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				mPlayerUILayout.addView(menuChannelView, lp);
			}

			menuChannelView.setChannelList(mCarouselName, carouselList);
			menuChannelView.setVisibility(View.VISIBLE);
			menuChannelView.requestFocus();
		} else {
			menuChannelView.setVisibility(View.GONE);
			mPlayerUILayout.removeView(menuChannelView);
		}
	}

	protected boolean isPlayerChannelViewVisible() {
		// Same check as isCarouselChannelViewVisible.
		if (menuChannelView != null && menuChannelView.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	@Override
	protected void setPlaybillView(boolean isShow, boolean isAutoHide) {
		mLogger.e("setPlaybillView isShow:" + isShow + "isAutoHide:" + isAutoHide);
		isShowPlaybillView = isShow;
		if (isShow) {
			if (mPlaybillView == null) {
				mPlaybillView = new PlayListView(getActivity());
				mPlaybillView.setOnSelectPlaybillListener(this);
			}
			if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				mPlayerUILayout.addView(mPlaybillView, lp);
			}
			if (isAutoHide) {
				mPlaybillView.setHandler(getHander());
				mPlaybillView.setAutoHide(true);
			} else {
				mPlaybillView.setHandler(null);
				mPlaybillView.setAutoHide(false);
			}
			// Clearing first means each opening shows the loading state and fetches the playbill
			// again under PLAY_BILL_VOLLEY.
			if (mPlayBillDataList != null && mPlayBillDataList.size() > 0) {
				mPlayBillDataList.clear();
			}
			if (mPlayBillDataList == null || mPlayBillDataList.size() == 0) {
				if (mPlaybillView != null) {
					mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
				}
				requestCarouselPlaybill(mCarouselId, PLAY_BILL_VOLLEY);
			} else {
				setPlayBillDataAndShow(true);
			}
		} else {
			if (mPlaybillView != null) {
				mPlaybillView.hide();
				if (mPlayBillDataList != null && mPlayBillDataList.size() > 0) {
					mPlayBillDataList.clear();
				}
				// The view reference is kept after hiding, so a late response would otherwise call
				// show on it; cancelling the request tag prevents that.
				RalreRenApplication.getApplication().cancelRequest(PLAY_BILL_VOLLEY);
				mPlayerUILayout.removeView(mPlaybillView);
			}
		}
	}

	private void setPlayBillDataAndShow(boolean setPlayingTag) {
		mLogger.e("setPlayBillDataAndShow isSetPlayingTag:" + setPlayingTag);
		// If no program matches the current time, the first item is selected and no playing marker
		// is set.
		int curOrder = getCurrentProgramInfoPosition(mPlayBillDataList);
		if (curOrder >= 0) {
			mPlaybillView.setSelectedPosition(curOrder);
			if (setPlayingTag) {
				mPlaybillView.setPlayingPosition(curOrder);
			} else {
				mPlaybillView.setPlayingPosition(-1);
			}
		} else {
			curOrder = 0;
			mPlaybillView.setSelectedPosition(curOrder);
		}
		CarouselPlayBillBillAdapter playBillBillAdapter = new CarouselPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList,
				curOrder);
		mPlaybillView.setPlayBillTitle(getString(R.string.ralreren_carousel_player_bill, mCarouselName));
		mPlaybillView.setPageGridViewAdapter(playBillBillAdapter);
		mPlaybillView.setOnSelectPlaybillListener(this);
		mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);

	}

	protected int getCurSelectPosition(List<CarouseItem> carouselList) {
		// Returns the index of the first item whose id equals mVideoId, or -1; null items are
		// skipped but still counted.
		if (carouselList == null || carouselList.size() == 0) {
			return -1;
		}
		int count = 0;
		for (CarouseItem item : carouselList) {
			if (item != null && mVideoId == item.getId()) {
				return count;
			}
			count++;
		}
		return -1;

	};

	protected boolean isCarouselChannelViewVisible() {
		if (menuChannelView != null && menuChannelView.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		if (isCarouselChannelViewVisible()) {
			showCarouseChannelView(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void showLoadingView(boolean isShow) {
		mLogger.e("showLoadingView isShow:" + isShow);
		if (isShow) {
			// Replaced with an empty string so the formatted title does not read "null".
			if (mCarouselName == null) {
				mCarouselName = "";
			}
			final String spannableString = getResources().getString(R.string.going_to_play, mCarouselName);
			mLoadingTitleTv.setText(spannableString);
		}
		super.showLoadingView(isShow);
	}

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the stream ends, the activity closes.
        getActivity().finish();
    }

	@Override
	public void onNeedBuffer() {
		super.onNeedBuffer();
	}

	@Override
	public void onFirstFrame() {
		super.onFirstFrame();
		mIsStreamChanged = false;
		// Neighbours are computed only once playback has really started; the corner mark waits for
		// the channel list.
		initPreNextCarouselModel();
		if (carouselList != null && carouselList.size() > 0) {
			if (getShowMark && showCornerMark) {
				showPlayerPlug(true);
			} else {
				showPlayerPlug(false);
			}
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Restarts playback if a seek finished while paused.
		if (mp != null && !mPlayerView.isPlaying()) {
			mPlayerView.start(mp);
		}
	}

	@Override
	public void selectPlaybill(int actionType, int clickIndex, Object playInfo) {
		mLogger.e("selectPlaybill playType:" + actionType + "position:" + clickIndex);
		getHander().removeMessages(MSG_AUTO_HIDE_PLAYBILL);
		showPlaybillView(false);
		if (playInfo != null) {
			// playInfo is assumed to be a CarouseItem; switching may finish the activity.
			CarouseItem item = (CarouseItem) playInfo;
			switchVideoPlayer(item);
		}
	}

	@Override
	public void selectPlayerChannel(Object channelItem) {
		mLogger.e("selectPlayerChannel");
		getHander().removeMessages(MSG_HIDE_CHANNEL);
		// The menu closes even if the item is not a CarouselModel.
		showCarouseChannelView(false);
		if (channelItem != null && channelItem instanceof CarouselModel) {
			CarouselModel item = (CarouselModel) channelItem;
			mCarouselId = item.getChannelId();
			mCarouselName = item.getChannelName();
			mCarouselOrder = item.getOrder();
			// Dropping the view and data makes the next playbill opening rebuild both for the new
			// channel; the neighbours are recomputed at its first frame.
			mPlaybillView = null;
			mPlayBillDataList = null;
			showCornerMark = item.isShowCornerMark();
			hideAllUILayout();
			requestPlayUrl();

		}
	}

	@Override
	protected void handleFragmentMessage(Message msg) {
		switch (msg.what) {
		case MSG_HIDE_CHANNEL:
			showCarouseChannelView(false);
			break;

		case MSG_GET_CHANNEL_INFO:
			if (menuChannelView != null) {
				menuChannelView.setChannelList(mCarouselName, carouselList);
			}
			break;
		case MSG_REQUEST_PROGRAM_END:
			requestCurProgramInfo(mCarouselId);
			break;
		case MSG_COUNDOWN_START:
			checkCountDownEnd();
			break;
		default:
			super.handleFragmentMessage(msg);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		showPlayerPlug(false);
		// Cancels every request tagged TAG before the base tears the view down.
		RalreRenApplication.getApplication().cancelRequest(TAG);
		super.onDestroyView();
	}

	@Override
	protected void showBuffer(boolean isShowBuffer, int progress) {
		super.showBuffer(isShowBuffer, progress);
		mLogger.e("showBuffer isShowBuffer:" + isShowBuffer + "progress:" + progress);
		// While buffering with the control bar shown, progress auto-update pauses and resumes
		// afterwards.
		if (isControlViewVisible()) {
			if (isShowBuffer) {
				mPlayControlLayout.stopAutoUpdateProgess();
			} else {
				mPlayControlLayout.startAutoUpdateProgess();
			}
		}
	}

	public int getCurrentProgramInfoPosition(List<CarouseItem> epgInfos) {
		mLogger.e("getCurrentProgramInfoPosition");
		if (epgInfos == null || epgInfos.size() == 0) {
			return -1;
		}
		// 获取当前系统时间
		final long curTime = System.currentTimeMillis();
		// 获取初始开始中间位置
		int statPosition = epgInfos.size() / 2;
		// Each item's play time is its start. It searches from the middle item. Example starts
		// 08:00, 10:00, 12:00, 14:00: at 13:00 the middle (12:00) has passed and index 3 has not,
		// giving 2; at 15:00 it gives 3; at 09:00 it scans down to index 0; at 07:00 it gives -1.
		long startTime = TimeFormatUtil.getTime(epgInfos.get(statPosition).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
		// 到下一个，判断是不是正在播放
		if (curTime > startTime) {
			// From here the first later item that has not started marks the previous one as
			// current.
			statPosition++;
			// 循环到最后一个看是不是
			for (int i = statPosition; i < epgInfos.size(); i++) {
				long endTime = TimeFormatUtil.getTime(epgInfos.get(i).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
				if (endTime > curTime) {
					// 得到第i-1位就是当前节目
					return i - 1;
				} else {
					// The last item is returned once every later start has passed.
					if (i == (epgInfos.size() - 1)) {
						if (endTime <= curTime && endTime >= curTime) {
							return i;
						}
						return i;
					}
				}
			}
		} else {
			startTime = TimeFormatUtil.getTime(epgInfos.get(statPosition).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
			// A current time equal to the middle start returns the middle item.
			if (curTime >= startTime) {
				return statPosition;
			}
			for (int i = statPosition; i >= 0; i--) {
				startTime = TimeFormatUtil.getTime(epgInfos.get(i).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
				if (startTime < curTime) {
					return i;
				}
			}
			return -1;

		}
		// Reached when the loop never runs, for example a single item that has already started.
		return epgInfos.size() - 1;
	}

	@Override
	public boolean onShortClick(int keyCode) {
		RalreRenToast.getInstance()
			.makeText(R.string.carousel_play_left_right_msg, Toast.LENGTH_SHORT)
			.show();
		return false;
	}

	@Override
	public boolean onLongClick(int keyCode) {
		return false;
	}

	@Override
	public boolean onShortClickUp(int keyCode) {
		return false;
	}
	
	@Override
	protected void showCustomServiceView(boolean isShow) {
    	super.showCustomServiceView(isShow);
	}
	@Override
	protected void showControlUI(boolean isShow) {
		// Takes the title from the playbill item matching the time before the base shows the bar;
		// without a playbill, the title from the current-program response stays.
		int curOrder = getCurrentProgramInfoPosition(mPlayBillDataList);
		if (mPlayBillDataList != null && mPlayBillDataList.size() > 0 && curOrder >= 0 && mPlayBillDataList.get(curOrder) != null) {
			mVideoTitleName = mPlayBillDataList.get(curOrder).getTitle();
		}
		super.showControlUI(isShow);
	}

	/**
	 * 启动节目状态查询
	 *
	 * @param id
	 */
	private void startQueryCurProgramStatus(long id) {
		// Clears any pending poll first, so only one MSG_REQUEST_PROGRAM_END is ever queued.
		cancelQueryCurProgramStatus();
		mLogger.e("节目切换：当前节目结束时间curProgramEndTime:" + curProgramEndTime);
		if (curProgramEndTime != 0) {
			// 添加超时时间
			long curTime = System.currentTimeMillis();// 当前的系统时间
			// An end time more than 10 minutes in the past is logged and nothing is scheduled.
			if (curProgramEndTime < (curTime - REQUEST_TASK_TIME)) {
				mLogger.d("curProgramEndTime wrong.");
			} else {
				Message msg = getHander().obtainMessage();
				msg.what = MSG_REQUEST_PROGRAM_END;
				// Example: end 12:30, now 12:25 sends at once; now 12:00 delays 30 - 10 = 20
				// minutes, so polling starts at 12:20.
				if (curProgramEndTime - curTime < REQUEST_TASK_TIME) {
					mLogger.d("msg sent out, task begin.");
					getHander().sendMessage(msg);
				} else {
					mLogger.d("msg sent out after " + (curProgramEndTime - curTime - REQUEST_TASK_TIME)
							+ " millis, then task begin.");
					getHander().sendMessageDelayed(msg, curProgramEndTime - curTime - REQUEST_TASK_TIME);
				}
			}
		}
	}

	/**
	 * 取消状态查询
	 */
	private void cancelQueryCurProgramStatus() {
		if (getHander().hasMessages(MSG_REQUEST_PROGRAM_END)) {
			getHander().removeMessages(MSG_REQUEST_PROGRAM_END);
		}
	}

	/**
	 * 查询当前节目信息
	 *
	 * @param id
	 */
	private void requestCurProgramInfo(final long id) {
		// Polls the current program; once it changes to the recorded next program, it may show the
		// tip and re-arms from the new end time, otherwise it polls again every 60 seconds.
		mLogger.e("节目切换：查询当前节目是否切换");
		SportsTVApi.getInstance().getCarouselCurrent(TAG, id, new ApiCallback<ApiBeans.CarsouselCurPlayBill>() {

			@Override
			public void onResponse(ApiBeans.CarsouselCurPlayBill response) {
				if (response == null || response.data == null || response.data.getCur() == null) {
					return;
				}
				mCurCarouseItem = response.data.getCur();
				// End time and curId change only when an end time is present.
				if (mCurCarouseItem != null && !TextUtils.isEmpty(mCurCarouseItem.getEndTime())) {
					curProgramEndTime = strToLong(mCurCarouseItem.getEndTime());
					curId = mCurCarouseItem.getId();
				}
				cancelQueryCurProgramStatus();
				// 判断是不是当前播放的节目已经切换
				if (nextId == curId) {
					mLogger.e("节目切换：上次展示时间lastShowTime:" + lastShowTime);
					// 距离上次展示已经5分钟
					curShowTime = System.currentTimeMillis();
					mLogger.e("节目切换：当前时间curShowTime:" + curShowTime);
					mLogger.e("节目切换：进入轮播台播放的开始时间ShowTime:" + mStartTime);
					if (lastShowTime == 0) {
						// Whole minutes by integer division: 4 minutes 59 seconds gives 4, so no
						// tip.
						long diff = (curShowTime - mStartTime) / (60 * 1000);
						if (diff >= 5) {
							showProgramTipView(true);
							lastShowTime = curShowTime;
						}
					} else {
						long diff1 = (curShowTime - lastShowTime) / (60 * 1000);

						if (diff1 >= 5) {
							showProgramTipView(true);
							lastShowTime = curShowTime;
						}
					}
					// 继续查询
					startQueryCurProgramStatus(id);
					if (mPlayBillRecommendList != null) {
						mPlayBillRecommendList.clear();
					}

				} else {
					// Keeps polling once a minute until the expected next program becomes current.
					getHander().sendEmptyMessageDelayed(MSG_REQUEST_PROGRAM_END, REQUEST_CYCLE);
				}

				// Updated after the comparison, so the comparison always uses the previous poll's
				// next id.
				if (response != null && response.data != null && response.data.getNext() != null) {
					mNextCarouseItem = response.data.getNext();

					if (mNextCarouseItem != null && !TextUtils.isEmpty(mNextCarouseItem.getId() + "")) {
						nextId = mNextCarouseItem.getId();
					}
				}
				// Fetched whenever missing, including right after it was cleared on a change.
				if (mPlayBillRecommendList == null || mPlayBillRecommendList.size() == 0) {
					requestCarouselRecommendPlaybill(id);
				}

			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onError() {
				// 节目状态查询异常
			}

			@Override
			public void onEmptyData() {
				// 节目状态查询的返回数据为空
			}
		});
	}

	private long strToLong(String cateIdStr) {
		// Returns 0 for empty or unparsable input; it parses with the default locale and time
		// zone.
		long cateId = 0;
		if (!StringUtils.isEmpty(cateIdStr)) {
			SimpleDateFormat formattime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			try {
				if (formattime.parse(cateIdStr) != null) {
					cateId = formattime.parse(cateIdStr).getTime();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return cateId;
	}

	/**
	 * Showing pauses playback, hides the other UI, shows 5s and queues the first tick one second
	 * later; its button or hiding resumes playback. The recommend list can still be null here.
	 */
	private void showProgramTipView(boolean isShow) {
		if (mTipView == null) {
			mTipView = new CarouselPlayerTipView(getActivity());
			mTipView.setOnSelectRecommendListener(this);
		}
		if (isShow) {
			if (!LetvViewUtils.containChildView(mPlayerUILayout, mTipView)) {
				android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				mPlayerUILayout.addView(mTipView, lp);
			}
			mTipView.setCountDown((mCountDownTime / 1000) + "s");
			mPassTime = 0;
			mTipView.setCarsouselCurPlayData(mCurCarouseItem);
			executeHideAllUILayout();

			mPlayerView.pause();
			mTipView.show(true);
			mTipView.setCarsouselList(mPlayBillRecommendList, mCarouselId);
			mTipView.setButtonClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mTipView.show(false);
					mPlayerView.start();
				}
			});

			if (getHander().hasMessages(MSG_COUNDOWN_START)) {
				getHander().removeMessages(MSG_COUNDOWN_START);

			}
			getHander().sendEmptyMessageDelayed(MSG_COUNDOWN_START, UPDATE_INTERVAL);
		} else {
			mTipView.setButtonClick(null);
			mTipView.show(false);

			if (getHander().hasMessages(MSG_COUNDOWN_START)) {
				getHander().removeMessages(MSG_COUNDOWN_START);
			}
			mPlayerUILayout.removeView(mTipView);
			mPlayerView.start();
		}
	}

	private boolean isProgramTipViewVisible() {
		if (mTipView != null && mTipView.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	protected int handleProgramViewEvent(int keyCode, KeyEvent event) {
		mLogger.e("handleProgramViewEvent, keyCode=" + keyCode);
		// Up and down return the tip view's own result code; left, right and center return -1 so
		// onKeyUp returns false; back and escape close the tip and return 1; others return 0.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return mTipView.handleOnKeyUp(keyCode, event);
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return -1;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			showProgramTipView(false);
			return 1;
		default:
			break;
		}
		return 0;
	}

	private void checkCountDownEnd() {
		if (this != null) {
			// Each tick adds 1000 ms: 5000 - 1000 shows 4s, and at the fifth tick 0s shows and the
			// tip closes with playback resumed.
			mPassTime += UPDATE_INTERVAL;
		}
		mTipView.setCountDown(((mCountDownTime - mPassTime) / 1000) + "s");
		if (mPassTime >= mCountDownTime) {
			mTipView.show(false);
			mPlayerView.start();
		} else {
			startCountDownTime();
		}
	}

	private void startCountDownTime() {
		if (getHander().hasMessages(MSG_COUNDOWN_START)) {
			getHander().removeMessages(MSG_COUNDOWN_START);
		}
		getHander().sendEmptyMessageDelayed(MSG_COUNDOWN_START, UPDATE_INTERVAL);
	}

	public void requestCarouselRecommendPlaybill(long id) {
		// Asks for today's playbill, with the date as yyyyMMdd.
		String curDay = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");
		SportsTVApi.getInstance().getCarouselPlayBill(TAG, id, curDay, new ApiCallback<ApiBeans.CarsouselPlayBill>() {

			@Override
			public void onResponse(ApiBeans.CarsouselPlayBill response) {
				if (response.data != null) {
					List<CarouseItem> recommendDataList = new ArrayList<CarouseItem>();
					recommendDataList.addAll(response.data);
					for (CarouseItem item : recommendDataList) {
						// Keeps the whole day list only if it contains the expected next program;
						// otherwise the field stays unchanged and a later poll asks again.
						if (item.getId() == nextId) {
							mPlayBillRecommendList = response.data;
						}
					}
				}
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onError() {
			}

			@Override
			public void onEmptyData() {
			}
		});
	}

	@Override
	public void selectPlayerRecommend(Object playInfo) {
		if (playInfo != null) {
			CarouseItem item = (CarouseItem) playInfo;
			switchVideoPlayer(item);
		}
	}

	/**
	 * 处理播单跳转
	 */
	private void switchVideoPlayer(CarouseItem item) {
		// Type 0 opens the video player by vid, type 1 the episode player by eid, and both finish
		// this activity; other types do nothing.
		switch (item.getCarouselType()) {
		case 0:
			mLogger.e("switchVideoPlayer -> VIDEO_PLAYER");
			PlayerActivity.gotoVideoPlayActivity(getActivity(), item.getTitle(), item.getVid(), false, "Player");
			getActivity().finish();
			break;
		case 1:
			mLogger.e("switchVideoPlayer -> EPISODE_PLAYER");
			PlayerActivity.gotoEpisodePlayerByEpisodeId(getActivity(), item.getEid(), false, "Player");
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected String getNextVideoTitle() {
		return null;
	}

	@Override
	protected void channgeStream(String streamName) {
		mLogger.e("changeStream:" + streamName);
		// Paid streams refetch the stream info, and startNormalPlay then picks by the saved stream
		// name; free ones swap the URL from the cached model, and an unknown name changes nothing.
		if (mIsPay == 1) {
			mIsStreamChanged = true;
			requestPlayUrl();
		} else if (mCarouselModel != null) {
			mIsStreamChanged = true;
			StreamCarsouselModel.CarouselUrlModel carouselModel = mCarouselModel.getSelectCarouselStream(streamName);
			if (carouselModel != null) {
				setVideoPath(carouselModel.getStreamUrl());
			}
		}
	}

	protected void requestCarouselList() {
		mLogger.e("requestCarouselList");
		SportsTVApi.getInstance().getCarouselList(TAG, new ApiCallback<ApiBeans.CarouselList>() {

			@Override
			public void onResponse(ApiBeans.CarouselList response) {
				// The response object is assumed non-null; only its data is checked.
				if (response.data != null) {
					// 是否显示角标
					carouselList = response.data.entries;
					if ((carouselList != null) && (carouselList.size() > 0)) {
						for (int i = 0; i < CollectionUtils.size(carouselList); i++) {
							if (carouselList.get(i).getChannelId() == mCarouselId) {
								getShowMark = true;
								showCornerMark = response.data.entries.get(i).isShowCornerMark();
								break;
							}
						}
					}
					// While loading is shown the plug is left alone and onFirstFrame decides it
					// later.
					if (!isLoadingViewVisible()) {
						if (getShowMark && showCornerMark) {
							showPlayerPlug(true);
						} else {
							showPlayerPlug(false);
						}

					}
					// Refreshes the channel menu if it was opened before the list arrived.
					getHander().sendEmptyMessage(MSG_GET_CHANNEL_INFO);
				}

				if (getHander().hasMessages(MSG_HIDE_CHANNEL)) {
					getHander().removeMessages(MSG_HIDE_CHANNEL);
				}
				// Every outcome schedules hiding the channel menu after 8 seconds.
				getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onError() {
				if (getHander().hasMessages(MSG_HIDE_CHANNEL)) {
					getHander().removeMessages(MSG_HIDE_CHANNEL);
				}
				getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
			}

			@Override
			public void onEmptyData() {
				if (getHander().hasMessages(MSG_HIDE_CHANNEL)) {
					getHander().removeMessages(MSG_HIDE_CHANNEL);
				}
				getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
			}
		});
	}

	public void requestCarouselPlaybill(long id, String tag) {
		mLogger.e("requestCarouselPlaybill id:" + id);
		String curDay = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");
		// The tag lets the caller cancel the request; the response is used only if the playbill
		// view exists at arrival, and -1 is passed on as the selection when no program matches the
		// time.
		SportsTVApi.getInstance().getCarouselPlayBill(tag, id, curDay, new ApiCallback<ApiBeans.CarsouselPlayBill>() {

			@Override
			public void onResponse(ApiBeans.CarsouselPlayBill response) {
				if (response.data != null && mPlaybillView != null) {
					mPlayBillDataList = response.data;
					int curOrder = getCurrentProgramInfoPosition(mPlayBillDataList);
					CarouselPlayBillBillAdapter playBillBillAdapter = new CarouselPlayBillBillAdapter(
							RalreRenApplication.getApplication(), mPlayBillDataList, curOrder);
					mPlaybillView.setPlayBillTitle(getString(R.string.ralreren_carousel_player_bill, mCarouselName));
					mPlaybillView.setPageGridViewAdapter(playBillBillAdapter);
					mPlaybillView.setOnSelectPlaybillListener(CarouselPlayerFragment.this);
					mPlaybillView.setSelectedPosition(curOrder);
					mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
				}
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onError() {
				if (mPlaybillView != null) {
					mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
				}
			}

			@Override
			public void onEmptyData() {
				if (mPlaybillView != null) {
					mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
				}
			}
		});
	}
}
