/*
 * Shows a cup schedule as a horizontal gallery of dates spanning the season, with a paged grid of
 * the matches for the selected date. requestSeasonTime fetches the season's start and end, builds
 * one Date per day, and picks a default day from today's date. It then posts
 * REQUEST_SCHEDULE_TABLE, whose handler calls getScheduleTableList for mChannelId and
 * mCurrentDate. After that, each gallery selection recomputes mCurrentDate and reloads the grid.
 * Loading, empty and error states share one DataErrorView and hide the grid container while shown.
 */
package com.ralreren.tv.business.channel.fragment.americacup;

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
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelHomeActivity;
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.americacup.CupTimeAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.CupTimeModel;
import com.ralreren.tv.business.hall.adapter.HallAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.DaysUtil;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CupScheduleTableFragment extends BaseChannelFragment implements AdapterView.OnItemSelectedListener, PageGridView.PageListener,
		DataErrorView.DataErrorListener {

	private final String TAG = "CupScheduleTableFragment";
	/**
	 * Delay-debounced message; onItemSelected removes any pending copy before re-sending it, so
	 * only the last selection within 500 ms moves the focus frame.
	 */
	private final int MSG_SET_FOCUS_VIEW = 3222;
	private final int REQUEST_SCHEDULE_TABLE = 3223;
	/**
	 * Shared with the HallAdapter created in showNormalDataView, which gets this list instance, so
	 * it is cleared and refilled in place rather than replaced.
	 */
	private ArrayList<EpisodeModel> dataList = new ArrayList<EpisodeModel>();
	private ImageView ivLeftArrow, ivRightArrow;
	public CupTimeAdapter mCupTimeAdapter;
	private AbsFocusView focusView = null;
	private Gallery mGallery;
	private PageGridView mPageGridView;
	private DataErrorView mDataErrorView;
	private View mContainer;
	private long mChannelId;
	private TvLogger mLogger = new TvLogger(TAG);
	/**
	 * Index into mDateList of the highlighted day; set from today's offset on load and from the
	 * gallery position on selection.
	 */
	public int mSelectPosition;
	private List<Date> mDateList = new ArrayList<Date>();
	/**
	 * Date string sent to the schedule request; formatted with the resource pattern on load but
	 * with "yyyyMMdd" on selection.
	 */
	private String mCurrentDate = "";
	/**
	 * Set true only in onDestroyView, so the first gallery selection after the view is recreated
	 * skips one schedule request; the season load already posts REQUEST_SCHEDULE_TABLE for that
	 * day.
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
		// Both branches cast to ChannelRalreRenActivity, so either activity type has to be one.
		// requestSeasonTime later overwrites this id.
		if (getActivity() != null && getActivity() instanceof ChannelHomeActivity) {
            mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
        } else if (getActivity() != null && getActivity() instanceof AmericaCupChannelActivity){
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
	public void requestData(ChannelModel.SubModel model) {
		requestSeasonTime(model.getResourceId());
	}

	public void requestSeasonTime(long channelId) {
		mChannelId = channelId;
		// Season range request; success rebuilds the date gallery and then triggers the schedule
		// load, while failure or missing data shows a status view instead.
		SportsTVApi.getInstance().getSeasonTime(TAG, channelId, new ApiCallback<ApiBeans.CupSeasonDataModel>() {
			@Override
			public void onLoading() {
				showDateGalleyLoading();
			}

			@Override
			public void onResponse(ApiBeans.CupSeasonDataModel result) {
				CupTimeModel data = result.data;

				if(data != null) {
					String  startDate = data.getStartDate();
					String  endDate = data.getEndDate();
					try {
						// Both values must parse as numbers for the range check; a non-numeric
						// value falls back to 0, so startTime < endTime fails and the error view
						// is shown.
						long startTime = NumberUtils.parseLong(startDate, 0L);
						long endTime = NumberUtils.parseLong(endDate, 0L);
						if(startTime < endTime) {
							if(CollectionUtils.size(mDateList) > 0) {
								mDateList.clear();
							} else {
								mDateList = new ArrayList<Date>();
							}

							try {
								DateFormat df = new SimpleDateFormat(getString(R.string.schedule_table_date_format));
								Date startDate1 = df.parse(startDate);
								Date endDate1 = df.parse(endDate);
								Date today = new Date();
								// Whole days between the dates, truncated by integer division; for
								// an end three days after the start this gives 3, and the list
								// holds four dates.
								int days = (int) ((endDate1.getTime() - startDate1.getTime()) / (1000 * 3600 * 24));
								mLogger.info("days == " + days);
								mDateList.add(startDate1);
								for (int i = 1; i <= days; i++) {
									mDateList.add(DaysUtil.getDateAfter(startDate1, i));
								}
								mLogger.info("mDateList size == " + CollectionUtils.size(mDateList));

								//当前时间与开始时间间隔的天数
								int daysBetweenCurrTimeAndStartTime = (int) ((today.getTime() - startDate1.getTime()) / (1000 * 3600 * 24));
								mLogger.info("今天与开始时间间隔的天数 = " + daysBetweenCurrTimeAndStartTime);

								if(daysBetweenCurrTimeAndStartTime <= 0) {
									//当前时间<=开始时间，则默认选中第一天
									mSelectPosition = 0;
									mCurrentDate = df.format(startDate1);
									mLogger.info("当前时间<=开始时间，mSelectPosition = 0");
								} else if(daysBetweenCurrTimeAndStartTime >= mDateList.size()) {
									//当前时间已超出日期列表，则默认选中最后一天
									mSelectPosition = mDateList.size() - 1;
									mCurrentDate = df.format(endDate1);
									mLogger.info("当前时间>=开始时间，mSelectPosition = mDateList.size()-1");
								} else {
									//当前时间在开始时间和结束时间之间，则默认选中当天
									mLogger.info("当前时间在startTime和endTime之间");
									mSelectPosition = daysBetweenCurrTimeAndStartTime;
									mCurrentDate = df.format(today);
								}
							} catch (Exception e) {
								mLogger.info(e.getMessage());
							}
							mLogger.info("mSelectPosition = " + mSelectPosition);

							mDataErrorView.hide();

							// A fresh view has no adapter because onDestroyView nulls it;
							// otherwise the existing adapter gets the rebuilt list and the new
							// selection.
							if(mCupTimeAdapter == null) {
								mCupTimeAdapter = new CupTimeAdapter(getActivity().getApplicationContext(), mDateList, mSelectPosition);
								mGallery.setAdapter(mCupTimeAdapter);
								mGallery.setSelection(mSelectPosition);
							} else {
								mCupTimeAdapter.setDataList(mDateList, false);
								mCupTimeAdapter.setSelected(mSelectPosition);
								mCupTimeAdapter.notifyDataSetChanged();
								mGallery.setSelection(mSelectPosition);
							}
							// The schedule for the chosen day loads through the handler rather
							// than directly, so it runs after the gallery selection above has been
							// applied.
							getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
						} else {
							showDateGalleyErrorView();
							mLogger.info("日期强制转换异常");
						}
					} catch (NumberFormatException e) {
						showDateGalleyErrorView();
					}
				} else {
					showDateGalleyEmptyView();
				}
			}

			@Override
			public void onError() {
				showDateGalleyErrorView();
			}

			@Override
			public void onEmptyData() {
				showDateGalleyEmptyView();
			}
		});
	}

	private void showDateGalleyErrorView() {
		mContainer.setVisibility(View.GONE);
		// The error case passes status 102 and the empty case passes 100; the retry button's up
		// focus is pointed at the channel title tabs.
		mDataErrorView.showStatusView(102);
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
	}

	private void getScheduleTableList(long channelId, String date) {
		mLogger.info("getScheduleTableList ===start==");
		SportsTVApi.getInstance().getScheduleTableListByDate(TAG, channelId, date, new ApiCallback<ApiBeans.ScheduleTableModel>() {
			@Override
			public void onLoading() {
				showDataLoading();
			}

			@Override
			public void onResponse(ApiBeans.ScheduleTableModel result) {
				// Cleared before the result is checked, so an empty response also leaves the grid
				// data empty.
				if (CollectionUtils.size(dataList) > 0) {
					dataList.clear();
				}
				if (result.data != null && CollectionUtils.size(result.data.entries) > 0) {
					//按时间先后排序
					Collections.sort(result.data.entries);

					if (dataList == null) {
						dataList = new ArrayList<EpisodeModel>();
					} else {
						dataList.clear();
					}
					mLogger.debug("getScheduleTableList size = " + CollectionUtils.size(dataList));
					dataList.addAll(result.data.entries);
					showNormalDataView();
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
		});
	}

	private void resetParams() {
		if (dataList != null) {
			dataList.clear();
		}
	}

	@Override
	public void onPageSelected(int currentPageIndex, int totalPages) {
		// Left arrow shows on any page after the first, right arrow on any page before the last;
		// with 3 pages, index 1 shows both and index 2 hides the right one.
		if (currentPageIndex >= 1) {
			ivLeftArrow.setVisibility(View.VISIBLE);
		} else {
			ivLeftArrow.setVisibility(View.INVISIBLE);
		}
		if (currentPageIndex < totalPages - 1) {
			ivRightArrow.setVisibility(View.VISIBLE);
			ivRightArrow.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_hall_right_arrow));
		} else {
			ivRightArrow.setVisibility(View.INVISIBLE);
		}
	}

	private void showDateGalleyLoading() {
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}

	private void showDataLoading() {
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}

	private void showNormalDataView() {
		mLogger.debug("requestScheduleTable success");
		mContainer.setVisibility(View.VISIBLE);
		mDataErrorView.hide();
		// A new adapter is built on every successful load and the selection is reset to the first
		// item without taking focus, so the grid starts on page 0.
		HallAdapter hallAdapter = new HallAdapter(RalreRenApplication.getApplication(), dataList, mPageGridView, HallAdapter.AdapterType.SCHEDULE_DATE_TYPE);
		mPageGridView.setAdapter(hallAdapter);
		mPageGridView.setSelectionPositionNotFocus(0);
		setArrowView();
	}

	private void showDataErrorView() {
		mLogger.debug("requestScheduleTable error");
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showStatusView(102);
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
	}

	private void showDateGalleyEmptyView() {
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

	private void showDataEmptyView() {
		mLogger.debug("requestScheduleTable empty");
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

	/**
	 * Re-registers the listeners that onStop detaches, so callbacks stop while the fragment is
	 * stopped and resume when it returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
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
	 * 设置箭头的显示
	 */
	private void setArrowView() {
		// Same arrow rule as onPageSelected, applied right after a new adapter is set, when no
		// page change callback has fired yet.
		int pos = mPageGridView.getCurrentPageIndex();
		int count = mPageGridView.getPageCount();
		if (pos >= 1) {
			ivLeftArrow.setVisibility(View.VISIBLE);
		} else {
			ivLeftArrow.setVisibility(View.INVISIBLE);
		}
		count -= 1;
		if (pos < count) {
			ivRightArrow.setVisibility(View.VISIBLE);
		} else {
			ivRightArrow.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Ignores selections with no item view or before any dates exist.
		if (view == null || CollectionUtils.size(mDateList) <= 0) {
			return;
		}
		mSelectPosition = position;
		mCurrentDate = TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectPosition).getTime(), "yyyyMMdd");

		mLogger.info("===onItemFocusChange=== and send MSG_SET_FOCUS_VIEW");
		if(getHander().hasMessages(MSG_SET_FOCUS_VIEW)) {
			getHander().removeMessages(MSG_SET_FOCUS_VIEW);
		}
		getHander().sendEmptyMessageDelayed(MSG_SET_FOCUS_VIEW, 500);
		if(getActivity() != null) {
			// Links focus both ways between the title tabs and the selected date cell, so pressing
			// down from the tabs lands on the current day.
			getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).setNextFocusDownId(view.getId());
		}
		view.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
		((TextView) view.findViewById(R.id.hall_tab_date)).setTextColor(getResources().getColor(R.color.tabview_text_selected));

		if(firstIn) {
			firstIn = false;
		} else {
			// Cancels requests tagged with this fragment's TAG before loading the new date, so a
			// rapid sequence of selections issues only the latest schedule request.
			RalreRenApplication.getApplication().cancelRequest(TAG);
			getScheduleTableList(mChannelId, mCurrentDate);
		}

		// Reported on every handled selection, including the one whose request is skipped by
		// firstIn.
		reportDateSelectedEvent(mChannelId, mCurrentDate);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void handleFragmentMessage(Message msg) {
		switch (msg.what) {
			case MSG_SET_FOCUS_VIEW:
				// The first delayed message only looks up the focus frame for the gallery; later
				// messages show it and move it onto the selected date cell.
				if (focusView == null) {
					focusView = FocusViewUtil.findFocusView(mGallery);
				} else {
					focusView.show();
					if (mGallery != null && mGallery.getSelectedView() != null) {
						focusView.setFocusView(mGallery.getSelectedView());
					}
				}
				break;
			case REQUEST_SCHEDULE_TABLE:
				getScheduleTableList(mChannelId, mCurrentDate);
				break;
			default:
				super.handleFragmentMessage(msg);
				break;
		}
	}

	public void reportDateSelectedEvent(long channelid, String date) {
		Event event = new Event("date_click_pageSaicheng");
		event.addProp("channelid", "" + channelid);
		event.addProp("date", "" + date);
		EventReporter.getInstance().reportEvent(event);
	}

	@Override
	public void retry() {
		// Retry restarts from the season range, which rebuilds the gallery and then reloads the
		// schedule, rather than reloading only the current day.
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
		if(mGallery.getSelectedView() != null) {
			mGallery.getSelectedView().requestFocus();
		}
		requestSeasonTime(mChannelId);
	}

	@Override
	public void onDestroyView() {
		// Resets the adapter and selection so the next view starts a new gallery, and sets firstIn
		// to suppress one duplicate schedule request.
		super.onDestroyView();
		mLogger.info("onDestroyView");
		mCupTimeAdapter = null;
		mSelectPosition = 0;
		firstIn = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RalreRenApplication.getApplication().cancelRequest(TAG);
		// Drops pending focus and schedule messages, then releases both lists; nothing may call
		// requestSeasonTime or getScheduleTableList after this, since the lists are null.
		getHander().removeCallbacksAndMessages(null);
		if (null != dataList){
			dataList.clear();
			dataList = null;
		}
		if (null != mDateList) {
			mDateList.clear();
			mDateList = null;
		}
	}
}
