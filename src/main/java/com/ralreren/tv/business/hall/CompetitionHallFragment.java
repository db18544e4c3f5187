/*
 * Shows a TV sports schedule page: a 15-day date strip above a horizontal list of episodes for the
 * selected day, with a time ruler beside them. After the activity is created, initDateTabs builds
 * the dates and requests per-day game counts. On success, showDateTabList builds the strip, picks
 * the selected day and calls requestHallData. showNormalContent then fills the episode list and,
 * for today, scrolls to the nearest live or upcoming game. The methods share mDateList,
 * mSelectGalleyPosition, mDate and gameHallModels. Handler message 100 does a silent refresh and
 * re-queues itself every 30 minutes, and D-pad intercept listeners move focus between the hall
 * tab, the date strip and the list.
 */
package com.ralreren.tv.business.hall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.TVRecyclerViewMiddleFocus;
import com.ralreren.common.recyclerview.decoration.LinearDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVLinearLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;
import com.ralreren.common.scaleview.recyclerview.TvLinearLayoutManager;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel2.adapter.ScheduleContentAdapter;
import com.ralreren.tv.business.hall.adapter.HallDateTabAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.hall.view.RulerView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.DaysUtil;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.TabButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompetitionHallFragment extends BaseFragment implements HallDateTabAdapter.OnDateTabSelectedListener, DataErrorView.DataErrorListener {

	private String TAG = "CompetitionHallFragment";
    private TvLogger mLogger = new TvLogger(TAG);
	private TVRecyclerViewMiddleFocus mRecyclerView;
	private DataErrorView mDataErrorView;

	private HallDateTabAdapter mDateTabAdapter;
	private TVRecyclerView mDateRecyclerView;
	private TabButton mHallTabButton;

	private Handler mHandler;

	/**
	 * Message codes 2 and 3 for handleFragmentMessage; the periodic refresh uses the literal code
	 * 100 there instead of a constant.
	 */
	private final int MSG_SET_FOCUS_VIEW = 1 + 1;

	private final int MSG_REQUEST_HALL_DATA = 1 + 2;

	/**
	 * The 15 tab dates, in the same order as the adapter positions and the per-day counts from the
	 * server.
	 */
	private List<Date> mDateList;

	/**
	 * 选中的Gallery Position
	 */
	private int mSelectGalleyPosition = 0;

	/**
	 * 今天
	 */
	private Date today;

	private RulerView mRulerView;

	/**
	 * Tag of the date-count request, kept separate so onDestroyView can cancel it;
	 * cancelHallRequest does not cover it.
	 */
	private static final String requestDateListag = "requestDateListag";

	/**
	 * 第一次进入当天无直播
	 */
	private boolean isFirstEnter = true;

	/**
	 * 日期列表请求异常，则不必请求赛程列表
	 */
	private boolean isRequestDateError;

	/**
	 * 保存第一次进入的时间
	 */
	private String todayValue;
	/**
	 * Selected day as yyyyMMdd; requestHallData does nothing while it is empty, that is, before
	 * initDateTabs has run.
	 */
	private String mDate = "";
	/**
	 * Game filter sent with the episode request and copied into dialog intents; refreshData takes
	 * it from the "channelId" extra, with 0 as the default.
	 */
	private long mGameId = 0;
	/**
	 * Episodes for the selected day, cleared and refilled in place on each non-empty response.
	 */
	protected List<EpisodeModel> gameHallModels;
	/**
	 * Episode index to scroll to and to centre the ruler on; reset to 0 on each request and only
	 * changed for today's tab.
	 */
	private int mTargetPosition;
	/**
	 * yyyyMMdd of the first tab, sent as the start of the 15-day count request.
	 */
	private String mTabStartDate;
	private ScheduleContentAdapter mAdapter;

	public static CompetitionHallFragment newInstance() {
		CompetitionHallFragment fragment = new CompetitionHallFragment();
		return fragment;
	}

	private static final String requestHallDataTag = "RequestHallData";
	private static final String requestMenuTag = "RequestMenuTag";

	public CompetitionHallFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TvLogger.debug(TAG, "onCreate");
		// Kept for the refresh message 100, and cleared of all messages in onDestroyView and
		// onDestroy.
		mHandler = getHander();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ralreren_fragment_hall, container, false);
		initView(view);
		TvLogger.debug(TAG, "onCreateView");
		return view;
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.info("Hour24Fragment setUserVisibleHint = " + isVisibleToUser);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TvLogger.debug(TAG, "onActivityCreated");
		initDateTabs();
	}

	/**
	 * Covers the hall-data and menu tags plus TAG, but not requestDateListag.
	 */
	private void cancelHallRequest() {
		RalreRenApplication.getApplication().cancelRequest(TAG);
		RalreRenApplication.getApplication().cancelRequest(requestHallDataTag);
		RalreRenApplication.getApplication().cancelRequest(requestMenuTag);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		TvLogger.debug(TAG, "onActivityResult requestCode ==== " + requestCode);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		TvLogger.debug(TAG, "onDetach");
	}

	@Override
	public void onStart() {
		super.onStart();
		TvLogger.debug(TAG, "onStart");
		// The error listener is attached only between onStart and onStop, so retry() is reached
		// only while the fragment is started.
		mDataErrorView.setErrorListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mLogger.debug("==onResume==");
	}

	@Override
	public void onStop() {
		super.onStop();
		TvLogger.debug(TAG, "onStop");
		mDataErrorView.setErrorListener(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		TvLogger.debug(TAG, "onPause");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TvLogger.debug(TAG, "onDestroyView");
		cancelHallRequest();
		RalreRenApplication.getApplication().cancelRequest(requestDateListag);
		RalreRenApplication.getApplication().cancelRequest(requestHallDataTag);
		RalreRenApplication.getApplication().cancelRequest(requestMenuTag);
		// Drops any queued message, including the 30-minute refresh, so none of them runs against
		// views that are being destroyed.
		mHandler.removeCallbacksAndMessages(null);
		mRecyclerView.setOnInterceptListener(null);
		mHallTabButton.setOnInterceptListener(null);
		if (mDateTabAdapter != null) {
			mDateTabAdapter.setOnDateTabSelectedListener(null);
		}
		mRecyclerView.removeCallbacks(null);
		mRecyclerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(null);

		// isFirstEnter becomes false here, so a rebuilt view no longer falls back from an empty
		// today to an earlier day.
		destroyMenuParams();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyDataResource();
		TvLogger.debug(TAG, "onDestroy");
	}

	private void destroyMenuParams() {
		mTargetPosition = 0;
		isFirstEnter = false;
		mGameId = 0;
		mAdapter = null;

		isRequestDateError = false;
		mDateTabAdapter = null;
	}

	/**
	 * Runs in onDestroy after the views are gone and frees both lists; any later use of them needs
	 * initDateTabs or a new response to rebuild them.
	 */
	private void destroyDataResource() {
		getHander().removeCallbacksAndMessages(null);
		if (mDateList != null) {
			mDateList.clear();
			mDateList = null;
		}
		if (gameHallModels != null) {
			gameHallModels.clear();
			gameHallModels = null;
		}
	}

	private void initView(View view) {
		mDateRecyclerView = (TVRecyclerView) view.findViewById(R.id.hall_date_gridView);
		mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
		mDataErrorView.setOnKeyListener(KeyEventUtil.newStopKeyLeftAndRightListener());
		mRulerView = (RulerView) view.findViewById(R.id.ruler_view);
		mDateRecyclerView.setNextFocusUpId(R.id.ralreren_tab_game_hall);
		mHallTabButton = (TabButton) getActivity().findViewById(R.id.ralreren_tab_game_hall);
		mRecyclerView = (TVRecyclerViewMiddleFocus) view.findViewById(R.id.ralreren_hall_gridView);
		mRecyclerView.setHasFixedSize(true);
		TvLinearLayoutManager manager = new TvLinearLayoutManager(RalreRenApplication.getApplication());
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// The 32dp design dimension is scaled to the screen and used as the gap between episode
		// cards.
		int dividerHeight = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
		LinearDividerDecoration decoration = new LinearDividerDecoration(dividerHeight, 0);
		mRecyclerView.addItemDecoration(decoration);
		mRecyclerView.setLayoutManager(manager);
		// D-pad UP from the episode list returns focus to the selected date tab and consumes the
		// key, so default focus search does not pick a different tab.
		mRecyclerView.setOnInterceptListener(new OnInterceptListener() {
			@Override
			public boolean onIntercept(KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_DPAD_UP:
							mDateRecyclerView.focusPosition(mSelectGalleyPosition, true);
							return true;
					}
				}
				return false;
			}
		});
        // D-pad DOWN from the hall tab goes to the retry button when the date request failed,
        // because showDateListError hides the date strip; otherwise it goes to the selected date.
        mHallTabButton.setOnInterceptListener(new OnInterceptListener() {
            @Override
            public boolean onIntercept(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (isRequestDateError) {
                                mDataErrorView.setRetryButtonRequestFocus();
                            } else {
                                mDateRecyclerView.focusPosition(mSelectGalleyPosition, true);
                            }
							return true;
					}
				}
				return false;
            }
        });
	}

	/**
	 * 显示日期列表
	 */
	private void initDateTabs() {
		// The strip starts 7 days before today and has 15 consecutive entries, so today sits in
		// the middle; mSelectGalleyPosition is wherever today matches in the list.
		today = new Date();
        TimeFormatUtil.getWeekOfDate(today);
		mDate = TimeFormatUtil.getTimeForHHMMSS(today.getTime(), "yyyyMMdd");
		// todayValue holds the day of this build; requestHallData compares it with the current day
		// to notice a change of day and rebuild the tabs.
		todayValue = mDate;
		Date startDateOfSunday = DaysUtil.getDateBefore(today, 7);
		mTabStartDate = TimeFormatUtil.getTimeForHHMMSS(startDateOfSunday.getTime(), "yyyyMMdd");
		print("startDateOfSunday == " + mTabStartDate);
		if (mDateList != null) {
			mDateList.clear();
		} else {
			mDateList = new ArrayList<Date>();
		}
		for (int i = 0; i < 15; i++) {
			Date date = DaysUtil.getDateAfter(startDateOfSunday, i);
			mDateList.add(date);
		}

		mSelectGalleyPosition = mDateList.indexOf(today);
		print("mSelectGalleyPosition = " + mSelectGalleyPosition);
		requestDateTabList();
	}

	private void print(String s) {
		mLogger.info("hallDate " + s);
	}

	/**
	 * 请求日期列表
	 */
	private void requestDateTabList() {
		// Asks for game counts for 15 days from mTabStartDate; a response without data or with an
		// empty count list is handled like a network error.
		SportsTVApi.getInstance().getHallDateList(requestDateListag, mTabStartDate,15,new ApiCallback<ApiBeans.HallDateInfoBean>() {
			@Override
			public void onLoading() {
				showDateListLoading();
			}

			@Override
			public void onResponse(ApiBeans.HallDateInfoBean response) {
				if (response.data != null && CollectionUtils.size(response.data.counts) > 0) {
					showDateTabList(response.data.counts);
				} else {
					showDateListError();
				}
			}

			@Override
			public void onError() {
				showDateListError();
			}

			@Override
			public void onEmptyData() {
				showDateListError();
			}
		});
	}

	/**
	 * 展示接口请求成功的数据
	 */
	private void showDateTabList(List<Integer> gameCountList) {
		// gameCountList holds one game count per tab, in the same order as mDateList.
		print("gameCountList.size = " + gameCountList.size());
		if (gameCountList.size() != 15) {
            showDataErrorView();
        }
		print("日期列表接口请求成功~ 开始展示数据");
        int todayIndex = mDateList.indexOf(today);
        /**
		 * 第一次进入APP 并且今日没有赛程，回退到有赛程的时间
		 */
        if (todayIndex > 0 && isFirstEnter && gameCountList.size() > todayIndex && gameCountList.get(todayIndex) == 0) {
            for (int i = todayIndex; i >= 0; i--) {
				if (gameCountList.get(i) > 0) {
					todayIndex = i;
					break;
				}
			}
        }
		mSelectGalleyPosition = todayIndex;
		// The adapter gets today's index separately from the selection, so it can mark today while
		// a fallback day is selected.
		mDateTabAdapter = new HallDateTabAdapter(getActivity().getApplicationContext(), mDateList, mDateList.indexOf(today), gameCountList);
		mDateTabAdapter.setOnDateTabSelectedListener(this);
		mDateTabAdapter.setSelectionPosition(todayIndex);
		TVLinearLayoutManager managerStyle = new TVLinearLayoutManager(getActivity());
		managerStyle.setOrientation(LinearLayoutManager.HORIZONTAL);
		mDateRecyclerView.setLayoutManager(managerStyle);
		mDateRecyclerView.setAdapter(mDateTabAdapter);
        // Scrolls three tabs before the selection, so earlier days stay in view; index 7 scrolls
        // to 4.
        mDateRecyclerView.scrollToPosition(todayIndex - 3);
		// Posted so the selected tab's view holder exists after layout; before that the lookup
		// gives null and the first-selected state is skipped.
		mDateRecyclerView.post(new Runnable() {
			@Override
			public void run() {
                HallDateTabAdapter.DateViewHolder holder = (HallDateTabAdapter.DateViewHolder)mDateRecyclerView.findViewHolderForAdapterPosition(mSelectGalleyPosition);
                if (holder != null) {
                    holder.firstSelected();
                }
			}
		});
		mDataErrorView.hide();
		mDateRecyclerView.setVisibility(View.VISIBLE);

		mRecyclerView.setVisibility(View.VISIBLE);
		mRulerView.setVisibility(View.VISIBLE);
		// The episode request is chained after the counts succeed, so it always uses the date just
		// chosen.
		requestHallData(requestHallDataTag);
	}

	private void showDateListLoading() {
		mRecyclerView.setVisibility(View.GONE);
		mRulerView.setVisibility(View.GONE);
        // Loading clears the error flag, so D-pad DOWN from the hall tab targets the date strip
        // again.
        isRequestDateError = false;
		mDataErrorView.showLoading();
	}

	private void showDateListError() {
		print("requestDate error");
		isRequestDateError = true;
		mRecyclerView.setVisibility(View.GONE);
        mDateRecyclerView.setVisibility(View.GONE);
        mRulerView.setVisibility(View.GONE);
		// Status 102 is the same status view that showDataErrorView uses for a failed episode
		// request.
		mDataErrorView.showStatusView(102);
	}

	@Override
	protected void handleFragmentMessage(Message msg) {
		switch (msg.what) {

			case MSG_SET_FOCUS_VIEW:
				break;
			// Cancels any in-flight episode request before starting a new one with the loading
			// view.
			case MSG_REQUEST_HALL_DATA: {
				RalreRenApplication.getApplication().cancelRequest(requestHallDataTag);
				requestHallData(requestHallDataTag);
				break;
			}
			// Silent refresh of the current day without a loading view. Removing message 100
			// before re-sending keeps a single 30-minute (1,800,000 ms) chain.
			case 100:
				RalreRenApplication.getApplication().cancelRequest(requestHallDataTag);
				requestHallData(requestHallDataTag, false);//无需显示LoadingView
				mLogger.info("接收到消息,刷新数据开始,30分钟后继续刷新数据~");
				mHandler.removeMessages(100);
				mHandler.sendEmptyMessageDelayed(100, 1800000L);
				break;

			default:
				super.handleFragmentMessage(msg);
				break;
		}
	}

	@Override
	public void onItemSelected(View v, int position, Date date) {
		// The position is stored before the request, because requestHallData rebuilds mDate from
		// mDateList at this index.
		mSelectGalleyPosition = position;
		TvLogger.debug("mSelectGalleyPosition", "mSelectGalleyPosition == " + mSelectGalleyPosition);
		mDate = TimeFormatUtil.getTimeForHHMMSS(date.getTime(), "yyyyMMdd");

		// Cancelling first keeps a late response for the previously focused day from replacing
		// this day's list.
		RalreRenApplication.getApplication().cancelRequest(requestHallDataTag);
		requestHallData(requestHallDataTag);
		v.setNextFocusUpId(R.id.ralreren_tab_game_hall);
	}

	protected void requestHallData(String tag) {
		requestHallData(tag, true);
	}

	protected void requestHallData(String tag, boolean isShowLoadingView) {
		if (TextUtils.isEmpty(mDate)) {
			return;
		}
		// Any day change since the last build rebuilds the tabs, which also re-requests the counts
		// and the hall data.
		mTargetPosition = 0;
		String value = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");
		// 日期已变化时重新生成日期列表
		if (!value.equals(todayValue)) {
			initDateTabs();
		}
		// The list is hidden while loading, so focus inside it is first moved to the current tab.
		if (FocusViewUtil.isDescendant(mRecyclerView, getActivity().getCurrentFocus())) {
			mLogger.info("焦点在pageGridView上,Gallery主动请求焦点");
            ((MainActivity)getActivity()).focusCurrentSelectTab();
		}

		mLogger.debug("requestHallData begin ");
		mRecyclerView.setVisibility(View.VISIBLE);
		// mDate is rebuilt from the selected tab, so the day sent always matches the strip even if
		// the caller set mDate differently.
		mDate = TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectGalleyPosition).getTime(), "yyyyMMdd");
		SportsTVApi.getInstance().getEpisodesByDay(tag, mDate, mGameId,
				2, 0, -1,
				new ApiCallback<ApiBeans.HallDataModel>() {
					@Override
					public void onLoading() {
						showDataLoading(isShowLoadingView);
					}

					@Override
					public void onResponse(ApiBeans.HallDataModel response) {

						// Only a non-empty entry list replaces the episodes; an empty or missing
						// list shows the empty view and leaves the old list unchanged.
						if (response.data != null && CollectionUtils.size(response.data.entries) > 0)
						{
							if (gameHallModels != null) {
								gameHallModels.clear();
							} else {
								gameHallModels = new ArrayList<EpisodeModel>();
							}
							gameHallModels.addAll(response.data.entries);
							if (gameHallModels != null && gameHallModels.size() > 0) {
								showNormalContent();
							} else {
								showDataEmptyView();
							}

						} else {
							showDataEmptyView();
						}
					}

					@Override
					public void onError() {
						showDataErrorView();
					}

					@Override
					public void onEmptyData() {
						showDataEmptyView();
					}
				}
		);
	}

    /**
     * true repeats the request with the current filter. Otherwise the filter is read from the
     * intent's "channelId" extra, defaulting to 0, and nothing is requested for a null intent.
     */
    public void refreshData(Intent intent, boolean reqeustData) {
        if (reqeustData) {
            requestHallData(requestHallDataTag);
        } else {
            if (intent != null) {
                mGameId = intent.getLongExtra("channelId", 0);
                TvLogger.debug(TAG, "receive channelId--->" + mGameId);
                requestHallData(requestHallDataTag);
            }
        }
    }

	public void setStartDialogIntent(Intent intent) {
		// Passes the current game filter, with fixed values for the other three extras.
		intent.putExtra("channelId", mGameId);
		intent.putExtra("liveStatusType", -1);
		intent.putExtra("careType", 0);
		intent.putExtra("timeType", 0);
	}

	private void showNormalContent() {
		// After the first successful load, later rebuilds of the date strip keep today selected
		// even when it has no games.
		isFirstEnter = false;
		mDataErrorView.hide();
		if (getActivity() == null) {
			return;
		}
		TvLogger.debug(TAG, "requestHallData  gameHallModels size = " + gameHallModels.size());
		mAdapter = new ScheduleContentAdapter(getActivity(), this,
				gameHallModels, 0, R.id.hall_date_gridView);
		mRecyclerView.setAdapter(mAdapter);
		TvLogger.info("mSelectGalleyPosition", "showNormalContent mSelectGalleyPosition = " + mSelectGalleyPosition);
		// Only today's tab looks for the nearest game; other days keep mTargetPosition at 0.
		if (mSelectGalleyPosition == mDateList.indexOf(today)) {
			setRecentGameLocation(gameHallModels);
			mRecyclerView.scrollToPosition(mTargetPosition);
		}
		mDateRecyclerView.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.VISIBLE);
		// Centres the ruler on the start time of the target episode.
		mRulerView.setTimePoint(gameHallModels, gameHallModels.get(mTargetPosition).getStartTime());
	}

	public void translateRulerView(int position) {
		// position must be a valid index into gameHallModels; the ruler scrolls to that episode's
		// start time.
		mRulerView.scrollToCurrentGameLocation(gameHallModels.get(position).getStartTime());
	}

	/**
	 * 定位到离当前时间最近的直播中比赛，没有则定位到最近的未开始比赛
	 */
	public void setRecentGameLocation(List<EpisodeModel> models) {
		// Times are compared as yyyyMMddHHmmss numbers. Within a day the order is kept, but
		// differences are not seconds: 14:30:00 and 15:00:00 differ by 7000.
		String targetIndex = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMddHHmmss");
		TvLogger.info(TAG, "setRecentGameLocation targetIndex = " + targetIndex);
		long currentLong = NumberUtils.parseLongOrDefault(targetIndex, 0L);
		int mLive = 0;
		int mNotStart = 0;
		boolean hasLive = false;
		try {
			if (CollectionUtils.size(models) > 0) {
				hasLive = false;
				mLive = 0;
				for (int i = 0; i < models.size(); i++) {
					EpisodeModel episodeModel = models.get(i);
					long selectLong = NumberUtils.parseLongOrDefault(episodeModel.getStartTime(), 0L);
					// The live candidate starts at index 0 whatever its status, so a status 1
					// episode replaces it only if it is strictly closer to now than the current
					// candidate.
					long liveLong = NumberUtils.parseLongOrDefault(models.get(mLive).getStartTime(), 0L);
					//离当前时间延迟较小的定位
					if (Math.abs(currentLong - selectLong) < Math.abs(currentLong - liveLong) && episodeModel.getStatus() == 1) {
						mLive = i;
						hasLive = true;
					}
					// The not-started search updates only until the first live episode is found;
					// after that mNotStart stays as it is.
					if (!hasLive) {
						mLogger.info("===无需进行未开始比赛定位===");
						long notStartLong = NumberUtils.parseLongOrDefault(models.get(mNotStart).getStartTime(), 0L);
						if (Math.abs(currentLong - selectLong) < Math.abs(currentLong - notStartLong) && episodeModel.getStatus() == 0) {
							mNotStart = i;
						}
					}
				}
			}

		} catch (NumberFormatException e) {
			mTargetPosition = 0;
		}

		// With no closer live episode found, the closest not-started episode is used, or index 0
		// if none qualifies.
		mTargetPosition = hasLive ? mLive : mNotStart;
		TvLogger.info(TAG, "setRecentGameLocation hasLiveEpisode = " + hasLive + "  mTargetPosition = " + mTargetPosition);
	}

	private void showDataLoading(boolean isShowLoadingView) {
		// A silent refresh hides the list but leaves the error view in its current state.
		mRecyclerView.setVisibility(View.GONE);
        if (isShowLoadingView) {
            mDataErrorView.showLoading();
        }
	}

	private void showDataErrorView() {
		mLogger.debug("requestHallData  showDataErrorView ");
		mRulerView.clearAllTimePoints();
		// A failure counts as the first load, so later date rebuilds do not fall back to an
		// earlier day.
		isFirstEnter = false;
		mRecyclerView.setVisibility(View.GONE);
		mDataErrorView.showStatusView(102);
	}

	private void showDataEmptyView() {
		mRulerView.clearAllTimePoints();
		mRecyclerView.setVisibility(View.GONE);
		// Clears the ruler and hides the list; only the empty-message text is set on the status
		// view.
		mDataErrorView.setEmptyMessage(getResources().getString(R.string.hall_empty_message));
		TvLogger.info("mSelectGalleyPosition", "showDataEmptyView mSelectGalleyPosition = " + mSelectGalleyPosition);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void retry() {
		cancelHallRequest();
		// When the counts failed, focus returns to the hall tab and the whole strip is rebuilt;
		// otherwise the selected day's episodes are reloaded.
		if (isRequestDateError) {
			mHallTabButton.requestFocus();
			initDateTabs();
		} else {
			mDateRecyclerView.focusPosition(mSelectGalleyPosition, true);
			requestHallData(requestHallDataTag);
		}
		// A pending 30-minute refresh is restarted with a full delay counted from the retry.
		if (mHandler.hasMessages(100)) {
			mHandler.removeMessages(100);
			mHandler.sendEmptyMessageDelayed(100, 1800000L);
		}
	}

}
