/*
 * Shows a channel's schedule as a horizontal gallery of rounds or dates above a paged grid of
 * episodes. requestData reads scheduleType: 0 asks for round info and builds the labels "1" to the
 * full round, while 1 asks for a list of start dates. Either list callback fills roundList, picks
 * the selected index, sets up the gallery adapter and posts REQUEST_SCHEDULE_TABLE. The handler
 * then fetches that entry's table through httpCallback, which sorts the entries into dataList and
 * rebuilds the grid adapter. Later gallery selections request the table directly, and onResume and
 * onStop attach and detach the view listeners.
 */
package com.ralreren.tv.business.channel.fragment.normal;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelHomeActivity;
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.RoundAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.hall.adapter.HallAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class ScheduleTableFragment extends BaseChannelFragment implements
		AdapterView.OnItemSelectedListener, PageGridView.PageListener, DataErrorView.DataErrorListener {

	private final String TAG = "ScheduleTableFragment";
	private final int MSG_SET_FOCUS_VIEW = 3222;
	private final int REQUEST_SCHEDULE_TABLE = 3223;
	private View mContainer;
	private Gallery mGallery;
	private PageGridView mPageGridView;
	private DataErrorView mDataErrorView;
	private ImageView ivLeftArrow;
	private ImageView ivRightArrow;
	/**
	 * 0 means round mode and 1 means date mode; the switches in requestData, requestScheduleTable
	 * and showNormalDataView act on no other value.
	 */
	private int scheduleType;
	/**
	 * Shared with each HallAdapter built in showNormalDataView, and set to null in onDestroy;
	 * httpCallback makes a new list if it finds null.
	 */
	private ArrayList<EpisodeModel> dataList = new ArrayList<EpisodeModel>();
	private HallAdapter mAdapter;
	private RoundAdapter mRoundAdapter;
	private long mChannelId;
	/**
	 * Holds either a round number as text or a date string, depending on scheduleType, and is sent
	 * as the table request key.
	 */
	private String mCurrentRound;
	private AbsFocusView focusView = null;
	private List<String> roundList;
	/**
	 * Keeps its previous value when a newly loaded list does not contain mCurrentRound.
	 */
	private int mSelectPosition = 0;
	/**
	 * Set before each activity creation so that the gallery's first selection callback does not
	 * send a second table request, since the list callbacks already post REQUEST_SCHEDULE_TABLE.
	 */
	private boolean firstIn;
	private TvLogger mLogger = new TvLogger(TAG);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ralreren_fragment_tournament_table, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		firstIn = true;
		TvLogger.debug(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void requestData(ChannelModel.SubModel subModel) {
		if (subModel != null) {
			// Overwrites any channel id that initViews took from the activity.
			mChannelId = subModel.getResourceId();
			scheduleType = subModel.getScheduleType();
			switch (scheduleType) {
				case 0:
					requestRoundInfo(mChannelId);
					break;
				case 1:
					requestDateList(mChannelId);
					break;
			}
		}
	}

	public void requestRoundInfo(long channelId) {
		TvLogger.debug(TAG, "requestRoundInfo ===start===");
		SportsTVApi.getInstance().getRoundInfo(TAG, channelId, new ApiCallback<ApiBeans.RoundDataModel>() {
			@Override
			public void onLoading() {
				showDataLoading();
			}

			@Override
			public void onResponse(ApiBeans.RoundDataModel dataModel) {
				if (dataModel.data != null) {
					// Both counts must be positive and current must not exceed full; for example
					// full 5 with current 7 shows the empty view instead.
					if (dataModel.data.getFullRound() > 0 && dataModel.data.getCurrentRound() > 0
							&& dataModel.data.getFullRound() >= dataModel.data.getCurrentRound()) {
						mLogger.e("requestScheduleTable fullRound = "
								+ dataModel.data.getFullRound());
						mLogger.e("requestScheduleTable mCurrentRound = "
								+ dataModel.data.getCurrentRound());
						mCurrentRound = "" + dataModel.data.getCurrentRound();
						roundList = new ArrayList<String>();
						// With full round 5 and current round 3 this gives "1" to "5", and
						// indexOf("3") sets mSelectPosition to 2.
						for (int i = 1; i <= dataModel.data.getFullRound(); i++) {
							roundList.add("" + i);
						}
						if (roundList.contains(mCurrentRound))
							mSelectPosition = roundList.indexOf(mCurrentRound);
						// The adapter is created once and then refilled in place on later loads,
						// such as a retry.
						if (mRoundAdapter == null) {
							mRoundAdapter = new RoundAdapter(RalreRenApplication.getApplication(), scheduleType,
									roundList, mSelectPosition);
							mGallery.setVisibility(View.VISIBLE);
							mGallery.setAdapter(mRoundAdapter);
							mGallery.setSelection(mSelectPosition);
						} else {
							mRoundAdapter.setDataList(roundList);
							mRoundAdapter.setSelected(mSelectPosition);
							mRoundAdapter.notifyDataSetChanged();
							mGallery.setSelection(mSelectPosition);
						}
						// The table request goes through the handler, so it runs after the gallery
						// has its adapter and selection.
						getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
					} else {
						showDataEmptyView();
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

	private void requestDateList(long channelId) {
		SportsTVApi.getInstance().getScheduleDateList(TAG, channelId, new ApiCallback<ApiBeans.ScheduleDateList>() {
			@Override
			public void onLoading() {
				showDataLoading();
			}

			@Override
			public void onResponse(ApiBeans.ScheduleDateList dataModel) {
				if (dataModel.data != null) {
					if (dataModel.data.getStartDates() != null && dataModel.data.getStartDates().size() > 0) {
						// The date strings themselves become the gallery labels, and the location
						// date is the one preselected when it is in the list.
						roundList = dataModel.data.getStartDates();
						mCurrentRound = dataModel.data.getLocationDate();
						if (roundList.contains(mCurrentRound))
							mSelectPosition = roundList.indexOf(mCurrentRound);
						if (mRoundAdapter == null) {
							mRoundAdapter = new RoundAdapter(RalreRenApplication.getApplication(), scheduleType,
									roundList, mSelectPosition);
							mGallery.setVisibility(View.VISIBLE);
							mGallery.setAdapter(mRoundAdapter);
							mGallery.setSelection(mSelectPosition);
							// Spacing is applied only when the adapter is first created.
							mGallery.setSpacing(getResources().getDimensionPixelOffset(R.dimen.dimen_40dp));
						} else {
							mRoundAdapter.setDataList(roundList);
							mRoundAdapter.setSelected(mSelectPosition);
							mRoundAdapter.notifyDataSetChanged();
							mGallery.setSelection(mSelectPosition);
						}
						getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
					} else {
						showDataEmptyView();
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

	private void initViews(View view) {
		// Both activity types are cast to ChannelRalreRenActivity, so each must be a subclass of
		// it or the cast throws.
		if (getActivity() != null && getActivity() instanceof ChannelHomeActivity) {
			mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
		}else if(getActivity()!=null && getActivity() instanceof AmericaCupChannelActivity){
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

	private void resetParams() {
		if (dataList != null) {
			dataList.clear();
		}
	}

	@Override
	public void onPageSelected(int currentPage, int pageCount) {
		if (currentPage >= 1) {
			ivLeftArrow.setVisibility(View.VISIBLE);
		} else {
			ivLeftArrow.setVisibility(View.INVISIBLE);
		}
		if (currentPage < pageCount - 1) {
			ivRightArrow.setVisibility(View.VISIBLE);
			ivRightArrow.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_hall_right_arrow));
		} else {
			ivRightArrow.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * One callback shared by both table request types; each success replaces the whole contents of
	 * dataList.
	 */
	private ApiCallback httpCallback = new ApiCallback<ApiBeans.ScheduleTableModel>() {
		@Override
		public void onLoading() {
			showDataLoading();
		}

		@Override
		public void onResponse(ApiBeans.ScheduleTableModel dataModel) {
			if (CollectionUtils.size(dataList) > 0)
				dataList.clear();
			if (dataModel.data != null && CollectionUtils.size(dataModel.data.entries) > 0) {
				// Sorts by the entries' own natural order before they are copied into dataList.
				Collections.sort(dataModel.data.entries);
				if (dataList == null)
					dataList = new ArrayList<EpisodeModel>();
				else
					dataList.clear();
				mLogger.e("requestScheduleTable size = " + CollectionUtils.size
						(dataList));
				dataList.addAll(dataModel.data.entries);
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
	};

	private void requestScheduleTable(long channelId, String timeStamp) {
		mLogger.e("requestScheduleTable ===start==");
		// Clears the old entries before the request is sent.
		resetParams();
		switch (scheduleType) {
			case 0:
				// Round mode sends the round as an int, with 0 as the fallback argument to
				// NumberUtils.toInt; date mode sends the string unchanged.
				SportsTVApi.getInstance().getScheduleTableList(TAG, channelId,
						NumberUtils.toInt(timeStamp, 0),
						httpCallback);
				break;
			case 1:
				SportsTVApi.getInstance().getScheduleTableListByDate(TAG, channelId,
						timeStamp, httpCallback);
				break;
			default:
				break;
		}
	}

	private void showDataLoading() {
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}

	private void showNormalDataView() {
		mLogger.e("requestScheduleTable success");
		mContainer.setVisibility(View.VISIBLE);
		mDataErrorView.hide();
		// A new adapter is built on each success, and its type follows the schedule mode.
		switch (scheduleType) {
			case 0:
				mAdapter = new HallAdapter(RalreRenApplication.getApplication(), dataList, mPageGridView,
						HallAdapter.AdapterType.SCHEDULE_TABLE_TYPE);
				break;
			case 1:
				mAdapter = new HallAdapter(RalreRenApplication.getApplication(), dataList, mPageGridView,
						HallAdapter.AdapterType.SCHEDULE_DATE_TYPE);
				break;
		}
		mPageGridView.setAdapter(mAdapter);
		// Selects the first item without taking focus, then sets the arrows from the grid's new
		// page state.
		mPageGridView.setSelectionPositionNotFocus(0);
		setArrowView();
	}

	private void showDataErrorView() {
		mLogger.e("requestScheduleTable error");
		mContainer.setVisibility(View.GONE);
		// Error and empty states use different status codes; only the error state links its retry
		// button's upward focus to the title tabs.
		mDataErrorView.showStatusView(102);
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
	}

	private void showDataEmptyView() {
		mLogger.e("requestScheduleTable empty");
		mContainer.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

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
	 * Uses the same rule as onPageSelected but reads the page state from the grid; for example
	 * page 0 of 3 shows only the right arrow, and a single page hides both arrows.
	 */
	private void setArrowView() {
		int currentPage = mPageGridView.getCurrentPageIndex();
		int pageCount = mPageGridView.getPageCount();
		if (currentPage >= 1) {
			ivLeftArrow.setVisibility(View.VISIBLE);
		} else {
			ivLeftArrow.setVisibility(View.INVISIBLE);
		}
		if (currentPage < pageCount - 1) {
			ivRightArrow.setVisibility(View.VISIBLE);
		} else {
			ivRightArrow.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Ignores selection events that come without a view or before any round or date list has
		// loaded.
		if (view == null || CollectionUtils.size(roundList) <= 0)
			return;
		mSelectPosition = position;
		mCurrentRound = roundList.get(mSelectPosition);
		// Moves the focus highlight after a 500 ms delay; handleFragmentMessage handles it.
		getHander().sendEmptyMessageDelayed(MSG_SET_FOCUS_VIEW, 500);
		if (getActivity() != null) {
			// Links focus both ways between the title tabs and the selected gallery item, so
			// pressing down from the tabs lands on that item.
			getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).setNextFocusDownId(view.getId());
		}
		view.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
		((TextView) view.findViewById(R.id.hall_tab_date)).setTextColor(
				getResources().getColor(R.color.tabview_text_selected));
		if (firstIn) {
			firstIn = false;
		} else {
			// Every request here is sent with TAG, so this cancel call targets the fragment's own
			// pending requests before the new table is requested.
			RalreRenApplication.getApplication().cancelRequest(TAG);
			requestScheduleTable(mChannelId, mCurrentRound);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void handleFragmentMessage(Message msg) {
		switch (msg.what) {
			case MSG_SET_FOCUS_VIEW:
				// The first message only looks up the focus view; it is shown and moved onto the
				// selected gallery item on later messages.
				if (focusView == null) {
					focusView = FocusViewUtil.findFocusView(mGallery);
				} else {
					focusView.show();
					if (mGallery != null && mGallery.getSelectedView() != null)
						focusView.setFocusView(mGallery.getSelectedView());
				}
				break;
			case REQUEST_SCHEDULE_TABLE:
				// Uses whatever mCurrentRound is when the message runs, which the list callbacks
				// set just before posting it.
				requestScheduleTable(mChannelId,mCurrentRound);
				break;
			default:
				super.handleFragmentMessage(msg);
				break;
		}
	}

	@Override
	public void retry() {
		// Moves focus to the title tabs, then to the selected gallery item if there is one.
		getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
		if (mGallery.getSelectedView() != null)
			mGallery.getSelectedView().requestFocus();
		// Restarts from the list request, not the table; any scheduleType other than 1 takes the
		// round path here.
		if (scheduleType == 1)
			requestDateList(mChannelId);
		else
			requestRoundInfo(mChannelId);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the pending requests sent with TAG, so their callbacks do not update views after
		// the view is gone.
		RalreRenApplication.getApplication().cancelRequest(TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending focus and table messages so none of them run after the fragment is
		// destroyed.
		getHander().removeCallbacksAndMessages(null);
		if (dataList != null) {
			dataList.clear();
			dataList = null;
		}
	}
}
