/*
 * Shows a match schedule as a horizontal gallery of dates above a paged grid of episodes for the
 * selected date. A request for the channel's schedule returns a sorted map from date key to
 * episodes. The response handler turns the keys into parallel Date and String lists, picks a
 * starting date from today's position among them, binds the gallery and fills the grid from the
 * map. Later gallery selections look the episodes up in the same map instead of requesting again,
 * and each one reports a date-click event. A delayed handler message moves the shared focus
 * highlight onto the selected date, and the loading, error and empty states swap the grid
 * container for the error view.
 */
package com.ralreren.tv.business.channel.fragment.twelvewinner;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.Event;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelHomeActivity;
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.twelvewinner.TwelveWinnerTimeAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.TwelveWinnerScheduleTableModel;
import com.ralreren.tv.business.hall.adapter.HallAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TwelveWinnerScheduleTableFragment extends BaseChannelFragment implements AdapterView.OnItemSelectedListener,
        PageGridView.PageListener, DataErrorView.DataErrorListener {
	private final String TAG = "TwelveWinnerScheduleTableFragment";
	private Gallery mGallery;
	private PageGridView mPageGridView;
	private DataErrorView mDataErrorView;
	private View mContainer;
	private HallAdapter mAdapter;
	/**
	 * Handler message code for the deferred move of the focus highlight onto the selected gallery
	 * item; it is also the key used to cancel a pending move.
	 */
	private final int MSG_SET_FOCUS_VIEW = 0xc96;
	/**
	 * Starts as the flattened list of every parsed episode from a response, then is replaced by
	 * the map's own list for the selected date, which is what the grid shows.
	 */
	private List<EpisodeModel> dataList = new ArrayList<EpisodeModel>();
	/**
	 * Looked up on the first focus message and reused afterwards.
	 */
	private AbsFocusView focusView = null;
	private ImageView ivLeftArrow;
	private ImageView ivRightArrow;
	private long mChannelId;
	private TvLogger mLogger = new TvLogger(TAG);
	/**
	 * Parsed dates in map key order; index-aligned with mDateStringList, and gallery positions
	 * index into it.
	 */
	private List<Date> mDateList = new ArrayList<Date>();
	/**
	 * The raw keys that parsed, in the TreeMap's sorted iteration order, which is what makes the
	 * binary search for today valid.
	 */
	private List<String> mDateStringList = new ArrayList<String>();
	public TwelveWinnerTimeAdapter mCupTimeAdapter;
	/**
	 * Key is a date string and value the episodes of that date; later selections read from here
	 * without a new request.
	 */
	private TreeMap<String, List<EpisodeModel>> mScheduleTableMap;
	public int mSelectPosition = 0;
	/**
	 * yyyyMMdd form of the selected date, used both as the map lookup key and as the reported
	 * date.
	 */
	private String mCurrentDate = "";
	/**
	 * Set by onDestroyView so that the first selection after the view is rebuilt does not rebuild
	 * the grid a second time.
	 */
	private boolean firstIn = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cup_fragment_tournament_table, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		TvLogger.debug(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews(View view) {
		// The channel id is taken only for these two activity types; otherwise it stays 0, and
		// retry requests with that value.
		if (getActivity() != null && getActivity() instanceof ChannelHomeActivity) {
			mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
		} else if (getActivity() != null && getActivity() instanceof AmericaCupChannelActivity) {
			mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
		}

		mGallery = (Gallery) view.findViewById(R.id.tournament_round_gallery);
		mPageGridView = (PageGridView) view.findViewById(R.id.ralreren_channel_tournament_gridview);
		mContainer = view.findViewById(R.id.tournament_table_container);
		mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
		ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
		ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);

		mDataErrorView.setErrorListener(this);
		mPageGridView.setListener(this);
		mGallery.setOnItemSelectedListener(this);
	}

	@Override
	public void requestData(ChannelModel.SubModel subModel) {
		// A null sub model issues no request and leaves the views as they are.
		if (null != subModel) {
			requestSeasonTime(subModel.getResourceId());
		}
	}

	public void requestSeasonTime(long channelId) {
		mLogger.d("testdev requestSeasonTime()");
		SportsTVApi.getInstance().getTwelveWinnerScheduleTableList(TAG, channelId,
				new ApiCallback<TwelveWinnerScheduleTableModel>() {
					@Override
					public void onLoading() {
						showDataLoading();
					}

					@Override
					public void onResponse(TwelveWinnerScheduleTableModel model) {
						// Cleared before the null check, so a null response leaves both lists
						// empty while the gallery and grid keep their old adapters.
						dataList.clear();
						mDateList.clear();
						if (model == null || model.data == null) {
							return;
						}
						if (model.data != null && model.data.size() > 0) {
							// The pattern comes from resources; keys that don't parse are logged
							// and skipped, so they appear in neither date list nor in dataList.
							DateFormat format = new SimpleDateFormat(getString(R.string.schedule_table_date_format));
							mScheduleTableMap = model.data;
							Set<Map.Entry<String, List<EpisodeModel>>> dataSet = model.data.entrySet();

							if (CollectionUtils.size(mDateStringList) > 0) {
								mDateStringList.clear();
							}

							for (Map.Entry<String, List<EpisodeModel>> dataEntry : dataSet) {
								String tempTime = dataEntry.getKey();
								List<EpisodeModel> tempData = dataEntry.getValue();
								System.out.println(tempTime + "...." + tempData.get(0).toString());

								Date date = null;
								try {
									date = format.parse(tempTime);
									mDateList.add(date);
									mDateStringList.add(tempTime);

									for (EpisodeModel item : tempData) {
										dataList.add(item);
									}
								} catch (ParseException e) {
									e.printStackTrace();
									mLogger.d(e.toString());
								}
							}

							if (CollectionUtils.size(mDateList) > 0 && CollectionUtils.size(dataList) > 0) {
								mLogger.d("mDateList.size() = " + mDateList.size() + " : " + "dataList.size() = "
										+ dataList.size());
							}

							// 今天与第一个比赛日相隔的天数
							Date today = new Date();
							Date firstDate = mDateList.get(0);
							// Whole days from the first match day to now, truncated toward zero: a
							// first date at midnight and now ten hours later gives 0, so that day
							// still selects the first position.
							long diff = today.getTime() - firstDate.getTime();
							int temp = (int) (diff / (1000 * 60 * 60 * 24));
							// List集合使用二分法查找元素位置
							int findPostion = Collections.binarySearch(mDateStringList,
									TimeFormatUtil.getTimeForHHMMSS(today.getTime(), "yyyyMMdd"));
							// binarySearch returns -(insertion point) - 1 when today has no entry;
							// with three keys and today between the second and third it returns
							// -3, and abs(-3 + 1) gives 2, the next match day. Key order matches
							// date order only for fixed-width yyyyMMdd keys.
							if (findPostion < 0) {
								findPostion = Math.abs(findPostion + 1);
							}

							if (CollectionUtils.size(mDateList) > 0) {
								// Today after every key gives an insertion point equal to the
								// size, for example 3 with three keys, which is clamped to the
								// last index 2.
								if (findPostion >= mDateList.size() - 1) {
									findPostion = mDateList.size() - 1;
								}
							}

							mLogger.d("今天与开始时间间隔的天数 = " + temp);

							// On or before the first match day the gallery starts at the first
							// date; otherwise it starts at today's entry or the next one after it.
							if (temp <= 0) {
								mSelectPosition = 0;
								mCurrentDate = format.format(firstDate);
								mLogger.d("当前时间<=开始时间，mSelectPosition = 0");
							} else {
								mLogger.d("mDateStringList.size() = " + CollectionUtils.size(mDateStringList));
								mLogger.d("todayStr = " + TimeFormatUtil.getTimeForHHMMSS(today.getTime(), "yyyyMMdd"));
								mLogger.d("比赛已经开始了  findPostion = " + findPostion);
								mSelectPosition = findPostion;
								mCurrentDate = format.format(today);
							}

							// 以选中日期重新生成yyyyMMdd格式的mCurrentDate
							mCurrentDate = TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectPosition).getTime(), "yyyyMMdd");

							// The first response after the view is created builds the adapter and
							// binds it to the gallery; later responses reuse it with the new dates
							// and selection.
							if (mCupTimeAdapter == null) {
								mCupTimeAdapter = null;
								mLogger.d("mCupTimeAdapter == null) = " + (mCupTimeAdapter == null));
								mCupTimeAdapter = new TwelveWinnerTimeAdapter(getActivity()
										.getApplicationContext(), mDateList, mSelectPosition);

								mGallery.setAdapter(mCupTimeAdapter);
								mGallery.setSelection(mSelectPosition);
							} else {
								mCupTimeAdapter.setDataList(mDateList, false);
								mCupTimeAdapter.setSelected(mSelectPosition);
								mGallery.setSelection(mSelectPosition);
							}

							// From here dataList is the map's own list for the selected date
							// rather than the flattened list, and the grid is rebuilt only when
							// that date has episodes.
							dataList = mScheduleTableMap.get(mCurrentDate);
							if (CollectionUtils.size(dataList) > 0) {
								mLogger.d("onItemFocusChange() dataList.size() = " + dataList.size());
								showNormalDataView();
							}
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
				});
	}

	@Override
	public void onPageSelected(int currentPage, int pageTotal) {
		// The left arrow shows when a previous page exists and the right arrow unless this is the
		// last page; index 1 of 3 pages shows both.
		if (currentPage >= 1) {
			ivLeftArrow.setVisibility(View.VISIBLE);
		} else {
			ivLeftArrow.setVisibility(View.INVISIBLE);
		}

		if (currentPage < pageTotal - 1) {
			ivRightArrow.setVisibility(View.VISIBLE);
			ivRightArrow.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_hall_right_arrow));
		} else {
			ivRightArrow.setVisibility(View.INVISIBLE);
		}
	}

	private void showDataLoading() {
		// The grid container is hidden while the request runs.
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}

	private void showNormalDataView() {
		mLogger.e("showNormalDataView");
		mContainer.setVisibility(View.VISIBLE);
		mDataErrorView.hide();
		// Each call builds a new adapter over the current dataList, resets the grid selection to
		// its first item without taking focus, then syncs the arrows to the new page state.
		mAdapter = new HallAdapter(RalreRenApplication.getApplication(), dataList,
				mPageGridView, HallAdapter.AdapterType.SCHEDULE_DATE_TYPE);
		mPageGridView.setAdapter(mAdapter);
		mPageGridView.setSelectionPositionNotFocus(0);
		setArrowView();
	}

	private void showDataErrorView() {
		mLogger.e("requestScheduleTable error");
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showStatusView(102);
		// Up from the retry button leads to the title tabs.
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
	}

	@SuppressWarnings("unused")
	private void showDateGalleyEmptyView() {
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

	private void showDataEmptyView() {
		mLogger.e("requestScheduleTable empty");
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the listeners that onStop clears, so page, retry and selection callbacks only
		// arrive between onResume and onStop.
		mPageGridView.setListener(this);
		mDataErrorView.setErrorListener(this);
		mGallery.setOnItemSelectedListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		mPageGridView.setListener(null);
		mDataErrorView.setErrorListener(null);
		mGallery.setOnItemSelectedListener(null);
	}

	/**
	 * Same arrow rule as onPageSelected, but read from the grid's current state; used after the
	 * grid gets a new adapter.
	 */
	private void setArrowView() {
		int currentPageIndex = mPageGridView.getCurrentPageIndex();
		int currentPageTotal = mPageGridView.getPageCount();

		if (currentPageIndex >= 1) {
			ivLeftArrow.setVisibility(View.VISIBLE);
		} else {
			ivLeftArrow.setVisibility(View.INVISIBLE);
		}

		// Turns the count into the last page index, so a single page shows neither arrow.
		currentPageTotal--;
		if (currentPageIndex < currentPageTotal) {
			ivRightArrow.setVisibility(View.VISIBLE);
		} else {
			ivRightArrow.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Ignored until dates exist; the position indexes mDateList, which holds the same dates as
		// the gallery adapter.
		if (view != null && CollectionUtils.size(mDateList) > 0) {
			mSelectPosition = position;
			mCurrentDate = TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectPosition).getTime(), "yyyyMMdd");
			mLogger.d("===onItemFocusChange=== and send MSG_SET_FOCUS_VIEW");
			// Any pending focus message is dropped and a new one is sent 500 ms later, so quick
			// scrolling through dates moves the highlight once, after the selection settles.
			if (getHander().hasMessages(MSG_SET_FOCUS_VIEW)) {
				getHander().removeMessages(MSG_SET_FOCUS_VIEW);
			}
			getHander().sendEmptyMessageDelayed(MSG_SET_FOCUS_VIEW, 500);

			if (getActivity() != null) {
				// Links focus both ways between the title tabs and the selected date.
				getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).setNextFocusDownId(view.getId());
			}
			view.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);

			TextView tv = (TextView) view.findViewById(R.id.hall_tab_date);
			tv.setTextColor(getResources().getColor(R.color.tabview_text_selected));

			if (firstIn) {
				firstIn = false;
			} else {
				// Any request still tagged with TAG is cancelled, and the episodes are taken from
				// the map already loaded instead of from a new request.
				RalreRenApplication.getApplication().cancelRequest(TAG);
				dataList = mScheduleTableMap.get(mCurrentDate);
				if (CollectionUtils.size(dataList) > 0) {
					mLogger.d("onItemFocusChange() dataList.size() = " + dataList.size());
					showNormalDataView();
				}
			}
			// Reported on every qualifying selection, including the one whose grid rebuild firstIn
			// skips.
			reportDateSelectedEvent(mChannelId, mCurrentDate);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void handleFragmentMessage(Message msg) {
		switch (msg.what) {
		case MSG_SET_FOCUS_VIEW:
			// The first message only looks up the focus view; from the next message on, the
			// highlight is shown and moved onto the selected date.
			if (focusView == null) {
				focusView = FocusViewUtil.findFocusView(mGallery);
			} else {
				focusView.show();
				if (mGallery != null && mGallery.getSelectedView() != null) {
					focusView.setFocusView(mGallery.getSelectedView());
				}
			}
			break;
		default:
			super.handleFragmentMessage(msg);
			break;
		}
	}

	public void reportDateSelectedEvent(long channelId, String date) {
		Event event = new Event("date_click_pageSaicheng");
		// String concatenation turns a null date into the text null rather than failing.
		event.addProp("channelid", "" + channelId);
		event.addProp("date", "" + date);
		EventReporter.getInstance().reportEvent(event);
	}

	@Override
	public void retry() {
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
		// Focus returns to the selected date, then the schedule is requested again with the
		// channel id read from the activity, not the sub model's resource id used by requestData.
		if (mGallery.getSelectedView() != null) {
			mGallery.getSelectedView().requestFocus();
		}
		requestSeasonTime(mChannelId);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mLogger.d("onDestroyView");
		// Cleared so that the next response after the view is recreated builds a new adapter for
		// the new gallery instead of updating one bound to the old view.
		mCupTimeAdapter = null;
		mSelectPosition = 0;
		firstIn = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests and drops every pending handler message, including a
		// delayed focus move, before the lists are cleared and released.
		RalreRenApplication.getApplication().cancelRequest(TAG);
		getHander().removeCallbacksAndMessages(null);
		if (dataList != null) {
			dataList.clear();
			dataList = null;
		}
		if (mDateList != null) {
			mDateList.clear();
			mDateList = null;
		}
		if (mDateStringList != null) {
			mDateStringList.clear();
			mDateStringList = null;
		}
		mSelectPosition = 0;
	}
}
