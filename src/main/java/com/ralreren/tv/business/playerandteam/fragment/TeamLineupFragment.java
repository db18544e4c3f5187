/*
 * Shows a team's lineup in a paged grid, with a header built from team info and left/right arrows
 * that follow the current page. onCreate reads the team id from the argument bundle. onCreateView
 * binds the views, and onActivityCreated calls requestData, which asks the host TeamActivity for
 * team info and starts the lineup request. The request callbacks switch between loading, empty,
 * error and normal states by toggling the grid container and the DataErrorView. Page and error
 * listeners are attached in onResume and detached in onPause, and intercept slot 2 is registered
 * only while the fragment is visible and resumed.
 */
package com.ralreren.tv.business.playerandteam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.playerandteam.activity.TeamActivity;
import com.ralreren.tv.business.playerandteam.adapter.TeamLineupAdapter;
import com.ralreren.tv.business.playerandteam.model.TeamInfoModel;
import com.ralreren.tv.business.playerandteam.model.TeamLineupData;
import com.ralreren.tv.business.playerandteam.model.TeamLineupModel;
import com.ralreren.tv.business.playerandteam.view.TeamCommonHeadView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class TeamLineupFragment extends BasePlayerAndTeamFragment  implements PageGridView.PageListener, DataErrorView.DataErrorListener{

	/**
	 * Bundle key that newInstance writes the team id under and onCreate reads it back from.
	 */
	private static final String TEAM_ID = "id";

	private PageGridView mPageViewLineup;

	private ScaleImageView mArrowRight;

	private ScaleImageView mArrowLeft;

	private long id;

	private TeamLineupAdapter mAdapter;

	/**
	 * Replaced by the response's own list on each non-empty lineup response, and handed to the
	 * adapter built in showNormalDataView.
	 */
	private List<TeamLineupData> dataList = new ArrayList<TeamLineupData>();

	private TeamCommonHeadView mHeadView;
	private DataErrorView mDataErrorView;
	private ScaleRelativeLayout mContainerLineup;

	private final String TAG = "TeamLineupFragment";
	protected final TvLogger mLogger = new TvLogger(TAG);

	public static TeamLineupFragment newInstance(long id){
		Bundle args = new Bundle();
		TeamLineupFragment fragment = new TeamLineupFragment();
		fragment.setArguments(args);
		args.putLong(TEAM_ID, id);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, id stays 0, and that 0 is what requestData and retry send.
		if (getArguments() != null) {
			id = getArguments().getLong(TEAM_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ralreren_fragment_team_lineup, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Called here rather than in onCreate because the callbacks touch the views bound in
		// onCreateView.
		requestData(id);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Slot 2 is the same key used by onResume and onPause, so only the visible page intercepts
		// for the grid.
		if (!isVisibleToUser) {
			unRegisterInterceptListener(2);
		} else {
			registerOnInterceptListener(2, mPageViewLineup);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void requestData(long teamId) {
		((TeamActivity)getActivity()).getTeamInfo(teamId);
		getLineupList(teamId);
	}

	@Override
	public void initHeadView(TeamInfoModel mTeamInfoModel) {
		// INVISIBLE keeps the header's space in the layout, so the grid does not shift when info
		// is missing.
		if (mTeamInfoModel.data != null) {
			mHeadView.setHeadView(mTeamInfoModel.data);
			mHeadView.setVisibility(View.VISIBLE);
		} else {
			mHeadView.setVisibility(View.INVISIBLE);
		}
	}

	private void getLineupList(long teamId) {
		// The request is tagged with TAG so that cancelRequest in onDestroyView drops it. A null
		// response or an empty data list both lead to the empty view.
		SportsTVApi.getInstance().getTeamLineup(TAG, teamId, new ApiCallback<TeamLineupModel>() {

			@Override
			public void onResponse(TeamLineupModel response) {
				mLogger.d("onResponse()");
				if (response != null && CollectionUtils.size(response.data) > 0) {
					dataList = response.data;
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
		mContainerLineup.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}

	private void showNormalDataView() {
		mLogger.e("showNormalDataView()");
		mDataErrorView.hide();
		// A new adapter is built for each successful response, and the first item is selected
		// without taking focus before the arrows are computed from the resulting page.
		mAdapter = new TeamLineupAdapter(getActivity(), dataList, mPageViewLineup);
		mPageViewLineup.setAdapter(mAdapter);
		mPageViewLineup.setSelectionPositionNotFocus(0);
		setArrowView();
		mContainerLineup.setVisibility(View.VISIBLE);
	}

	/**
	 * With 3 pages: index 0 gives count 2, so the left arrow is hidden and the right is shown;
	 * index 2 shows left and hides right. With a single page, both arrows are hidden.
	 */
	private void setArrowView() {
		int index = mPageViewLineup.getCurrentPageIndex();
		int count = mPageViewLineup.getPageCount() - 1;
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

	private void showDataErrorView() {
		mLogger.e("requestScheduleTable error");
		mContainerLineup.setVisibility(View.GONE);
		mDataErrorView.showStatusView(102);
		// Pressing up from the retry button moves focus to the title tabs.
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
	}

	private void showDataEmptyView() {
		mLogger.e("requestScheduleTable empty");
		mContainerLineup.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

	private void initView(View rootView) {
		mContainerLineup = (ScaleRelativeLayout) rootView.findViewById(R.id.rl_container_Lineup);
		mPageViewLineup = (PageGridView) rootView.findViewById(R.id.pagegridview_lineup);
		mArrowRight = (ScaleImageView) rootView.findViewById(R.id.iv_arrow_right);
		mArrowLeft = (ScaleImageView) rootView.findViewById(R.id.iv_arrow_left);
		mHeadView = (TeamCommonHeadView) rootView.findViewById(R.id.team_home_head_view);
		mDataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
		mDataErrorView.setErrorListener(this);
		mPageViewLineup.setListener(this);
	}


	@Override
	public void retry() {
		// Focus leaves the retry button before the error view is replaced by the loading state.
		getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
		requestData(id);
	}

	@Override
	public void onPageSelected(int position, int direction) {
		setArrowView();
	}

	@Override
	public void onResume() {
		super.onResume();
		mPageViewLineup.setListener(this);
		mDataErrorView.setErrorListener(this);
		if (getUserVisibleHint()) {
			registerOnInterceptListener(2, mPageViewLineup);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Listeners are cleared so that page and retry callbacks do not reach a paused fragment;
		// onResume sets them again.
		mPageViewLineup.setListener(null);
		mDataErrorView.setErrorListener(null);
		unRegisterInterceptListener(2);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the tagged lineup request so its callbacks cannot touch views that no longer
		// exist.
		RalreRenApplication.getApplication().cancelRequest(TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
