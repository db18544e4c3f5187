/*
 * Shows a team's game schedule in a paged grid and lets the user switch to another competition
 * through TeamFilterActivity. The team id comes from the argument bundle, and cid starts at -1
 * until the filter returns a competition id. Each schedule response is sorted, copied into
 * dataList and shown through a HallAdapter. setRecentGameLocation then picks the game whose start
 * time is nearest now and selects it through a runnable posted to the grid. The header shows the
 * team's logo and name from team info, and the schedule name prefers the one chosen in the filter
 * over the team's csName.
 */
package com.ralreren.tv.business.playerandteam.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.adapter.HallAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.playerandteam.activity.TeamActivity;
import com.ralreren.tv.business.playerandteam.activity.TeamFilterActivity;
import com.ralreren.tv.business.playerandteam.model.TeamInfoModel;
import com.ralreren.tv.business.playerandteam.report.TeamReport;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TeamScheduleTableFragment extends BasePlayerAndTeamFragment implements  View.OnClickListener, PageGridView.PageListener, DataErrorView.DataErrorListener {

	private TeamInfoModel mTeamInfoModel;

	/**
	 * Matched in onActivityResult to recognise the filter activity's result.
	 */
	private static final int REQUEST_CODE = 0;

	private static final String TEAM_ID = "id";
	
	private PageGridView mPageViewScheduleTable;

	private ScaleImageView mArrowRight;
	private ScaleImageView mArrowLeft;
	private ScaleImageView mClubIcon;
	private ScaleLinearLayout mSwitch;

	private ScaleTextView mScheduleTableName;

	private ScaleTextView mClubName;

	private long id;

	/**
	 * Competition id sent with every schedule request, and passed to the filter as the current
	 * choice. It is -1 until the filter returns one.
	 */
	private long cid = -1L;

	/**
	 * Name picked in the filter; once set, setHeadView shows it instead of the team's csName.
	 */
	private String mScheduleName;

	private HallAdapter mAdapter;

	private ArrayList<EpisodeModel> dataList = new ArrayList<EpisodeModel>();

	private DataErrorView mDataErrorView;
	private ScaleRelativeLayout mContainerScheduleTable;
	private ScaleLinearLayout mContainerHead;

	/**
	 * Index chosen by setRecentGameLocation and applied later by run().
	 */
	private int mTagetPosition;

	private String mTeamName = "";
	private final String TAG = "TeamScheduleTableFragment";
	protected final TvLogger mLogger = new TvLogger(TAG);

	/**
	 * Posted to the grid through a weak reference, so a pending post does not hold the fragment in
	 * memory.
	 */
	private Runnable mPostRunnable = new WeakRunnable(this);

	public static TeamScheduleTableFragment newInstance(long id) {
		Bundle args = new Bundle();
		TeamScheduleTableFragment fragment = new TeamScheduleTableFragment();
		args.putLong(TEAM_ID, id);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Forwards to the fragment's run() only while the fragment has not been garbage-collected.
	 */
	public static class WeakRunnable implements Runnable {
		private final WeakReference<TeamScheduleTableFragment> mOuterClassRef;

		WeakRunnable(TeamScheduleTableFragment outerClass) {
			mOuterClassRef = new WeakReference<TeamScheduleTableFragment>(outerClass);
		}

		@Override
		public void run() {
			if (mOuterClassRef.get() != null) {
				mOuterClassRef.get().run();
			}
		}
	}

	/**
	 * The selection is applied only once the grid has children, meaning the new adapter's items
	 * have been laid out.
	 */
	public void run() {
		if (mPageViewScheduleTable != null) {
			if (mPageViewScheduleTable.getChildCount() > 0) {
				mPageViewScheduleTable.setSelectionPositionNotFocus(mTagetPosition);
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			id = getArguments().getLong(TEAM_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ralreren_fragment_team_schedule_table, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestData(id);
		mLogger.d("teamId onActivityCreated id = " + id);
	}

	@Override
	public void requestData(long teamId) {
		// Intercept slot 1 is released before each load.
		unRegisterInterceptListener(1);
		((TeamActivity)getActivity()).getTeamInfo(teamId);
		requestScheduleTableList(teamId, cid);
	}


	@Override
	public void onResume() {
		super.onResume();
		mDataErrorView.setErrorListener(this);
		mPageViewScheduleTable.setListener(this);
		mSwitch.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mDataErrorView.setErrorListener(null);
		mPageViewScheduleTable.setListener(null);
		mSwitch.setOnClickListener(null);
	}

	@Override
	public void initHeadView(TeamInfoModel mTeamInfoModel) {
		this.mTeamInfoModel = mTeamInfoModel;
		setHeadView(mTeamInfoModel);
	}

	/**
	 * Each field is applied only when non-empty, so a missing value leaves the previous text or
	 * image. The logo falls back to the default team drawable.
	 */
	public void setHeadView(TeamInfoModel TeamInfoModel) {
		if (TeamInfoModel.data != null) {
			if (!TextUtils.isEmpty(TeamInfoModel.data.logo)) {
				ImageUtil.loadFragmentImage11(this, TeamInfoModel.data.logo, mClubIcon, R.drawable.ralreren_team_default_logo);
			}
			if (!TextUtils.isEmpty(TeamInfoModel.data.name)) {
				mClubName.setText(TeamInfoModel.data.name);
				mTeamName = TeamInfoModel.data.name;
			}
			if (TextUtils.isEmpty(mScheduleName)) {
				mScheduleTableName.setText(!TextUtils.isEmpty(TeamInfoModel.data.csName) ? TeamInfoModel.data.csName : "");
			} else {
				mScheduleTableName.setText(mScheduleName);
			}
		}
	}

	private void requestScheduleTableList(long teamId, long cid) {

		// Tagged with TAG so that onDestroyView can cancel it, and sent with the current cid so
		// the filter's choice is kept across retries.
		SportsTVApi.getInstance().getTeamsScheduleTablesList(TAG, 0, 50,
				teamId, cid, new ApiCallback<ApiBeans.ScheduleTableModel>() {
			@Override
			public void onResponse(ApiBeans.ScheduleTableModel response) {
				mLogger.d("onResponse()");
				// dataList is the list held by the current adapter, so it is cleared and refilled
				// in place rather than replaced.
				if (CollectionUtils.size(dataList) > 0) {
					dataList.clear();
				}
				if (response.data != null && CollectionUtils.size(response.data.entries) > 0) {
					// Sorts the response's list in place by EpisodeModel's natural order before it
					// is copied, so the grid shows entries in that order.
					Collections.sort(response.data.entries);
					if (dataList == null) {
						dataList = new ArrayList<EpisodeModel>();
					} else {
						dataList.clear();
					}
					mLogger.e("requestScheduleTable size = " + CollectionUtils.size(dataList));
					dataList.addAll(response.data.entries);
					showNormalDataView();

				} else {
					showDataEmptyView();
				}
			}

			@Override
			public void onError() {
				mLogger.d("onError()");
				showDataErrorView();
			}

			@Override
			public void onLoading() {
				mLogger.d("onLoading()");
				showDataLoading();
			}
			@Override
			public void onEmptyData() {
				mLogger.d("onEmptyData()");
				showDataEmptyView();
			}
		});
	}

	private void showDataLoading() {
		mContainerScheduleTable.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}

	/**
	 * Resets to item 0 and computes the arrows first; setRecentGameLocation then moves the
	 * selection to the nearest game once the grid has laid out.
	 */
	private void showNormalDataView() {
		mLogger.e("requestScheduleTable success");
		mDataErrorView.hide();
		mAdapter = new HallAdapter(RalreRenApplication.getApplication(), dataList, mPageViewScheduleTable, HallAdapter.AdapterType.SCHEDULE_TABLE_TYPE);
		mPageViewScheduleTable.setAdapter(mAdapter);
		mPageViewScheduleTable.setSelectionPositionNotFocus(0);
		setArrowView();
		mContainerScheduleTable.setVisibility(View.VISIBLE);
		setRecentGameLocation(dataList);
	}

	// Selects the game whose start time is closest to the current time.
	public void setRecentGameLocation(List<EpisodeModel> mDataList) {
		// The current time is formatted as a yyyyMMddHHmmss digit string and parsed to a long, so
		// it compares directly with start times in the same format.
		String time = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMddHHmmss");
		TvLogger.debug(TAG, "setRecentGameLocation targetIndex = " + time);

		long currentTime = NumberUtils.parseLong(time, 0);
		if (CollectionUtils.size(mDataList) > 0) {
			// Index 0 is the starting candidate, and a later entry replaces it only if it is
			// strictly closer, so ties keep the earlier game. Entries with an empty start time are
			// skipped. For example, with now = 1000 and starts 900, 1200, 1100: the differences
			// are 100, 200 and 100, so index 0 is kept.
			int targetIndex = 0;
			for (int i = 0; i < mDataList.size(); i++) {
				long startTime = NumberUtils.parseLong(mDataList.get(i).getStartTime(), 0);
				if ( !StringUtils.isEmpty(mDataList.get(i).getStartTime()) 
						&& Math.abs(currentTime - startTime) 
						< Math.abs(currentTime - NumberUtils.parseLong(mDataList.get(targetIndex).getStartTime(), 0))) {	
					targetIndex = i;
				}
			}

			TvLogger.debug(TAG, "setRecentGameLocation (is not live) targetIndex = " + targetIndex);
			mTagetPosition = targetIndex;
			// Posted rather than applied directly so the selection runs after the grid has laid
			// out the new adapter's children.
			mPageViewScheduleTable.post(mPostRunnable);
		}
	}

	private void showDataErrorView() {
		mLogger.e("requestScheduleTable error");
		mContainerScheduleTable.setVisibility(View.GONE);
		mDataErrorView.showStatusView(102);
		// Pressing up from the retry button moves focus to the competition switch.
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.rl_team_schedule_table_switch);
	}

	private void showDataEmptyView() {
		mLogger.e("requestScheduleTable empty");
		mContainerScheduleTable.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

	/**
	 * Same rule as the lineup page: with 2 pages, index 0 hides the left arrow and shows the
	 * right, and index 1 does the reverse.
	 */
	private void setArrowView() {
		int index = mPageViewScheduleTable.getCurrentPageIndex();
		int count = mPageViewScheduleTable.getPageCount() - 1;
		if (index >= 1) {
			mArrowLeft.setVisibility(View.VISIBLE);
		} else {
			mArrowLeft.setVisibility(View.INVISIBLE);
		}
		if (index < count) {
			mArrowRight.setVisibility(View.VISIBLE);
		} else {
			mArrowRight.setVisibility(View.INVISIBLE);
		}
	}

	private void initView(View rootView) {
		mContainerScheduleTable = (ScaleRelativeLayout) rootView.findViewById(R.id.rl_container_schedule_table);
		mPageViewScheduleTable = (PageGridView) rootView.findViewById(R.id.pagegridview_schedule_table);
		mArrowRight = (ScaleImageView) rootView.findViewById(R.id.iv_arrow_right);
		mArrowLeft = (ScaleImageView) rootView.findViewById(R.id.iv_arrow_left);
		mContainerHead = (ScaleLinearLayout) rootView.findViewById(R.id.ll_container_head);
		mSwitch = (ScaleLinearLayout) rootView.findViewById(R.id.rl_team_schedule_table_switch);
		mScheduleTableName = (ScaleTextView) rootView.findViewById(R.id.tv_team_schedule_name);
		mClubName = (ScaleTextView) rootView.findViewById(R.id.tv_club_name);
		mClubIcon = (ScaleImageView) rootView.findViewById(R.id.iv_icon_club);
		mDataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
		mDataErrorView.setErrorListener(this);
		mPageViewScheduleTable.setListener(this);
		mSwitch.setOnClickListener(this);
	}

	@Override
	public void retry() {
		// Focus moves to the switch before the error view gives way to the loading state.
		mSwitch.requestFocus();
		requestData(id);
	}

	@Override
	public void onPageSelected(int position, int direction) {
		setArrowView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_team_schedule_table_switch:
			// Passes the team name, team id and current cid to the filter, whose result comes back
			// in onActivityResult through REQUEST_CODE.
			Intent intent = new Intent(getActivity(), TeamFilterActivity.class);
			intent.putExtra("clubName", mTeamName);
			intent.putExtra("id", id);
			intent.putExtra("cid", cid);
			mLogger.d("teamId startActivity id = " + id);
			startActivityForResult(intent, REQUEST_CODE);
			TeamReport.reportClickSwitchGameButton();
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// If the result carries no cid, the previous value is kept. Only the schedule is
			// reloaded, not the team info, and a null name shows as blank.
			cid = data.getLongExtra("cid", cid);
			mScheduleName = data.getStringExtra("name");
			requestScheduleTableList(id, cid);
			mScheduleTableName.setText(!TextUtils.isEmpty(mScheduleName) ? mScheduleName : "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the listeners, drops the handler's pending callbacks and cancels the tagged
		// schedule request before the views go away.
		mDataErrorView.setErrorListener(null);
		mPageViewScheduleTable.setListener(null);
		getHander().removeCallbacksAndMessages(null);
		RalreRenApplication.getApplication().cancelRequest(TAG);
	}

}
