/*
 * Shows one category's teams as a paged, D-pad driven grid and reloads it on demand. The fragment
 * reads an id from its arguments and requests the team list once the activity exists; the callback
 * switches between a loading, empty, error or filled state, and only the filled state shows the
 * grid container. Page changes from the grid redraw the side arrows, and the retry button requests
 * the same id again. Listeners are attached in onResume and detached in onPause and onDestroyView,
 * and item clicks reach the fragment through a weakly held listener.
 */
package com.ralreren.tv.business.playerandteam.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.EventDataListModel;
import com.ralreren.tv.business.playerandteam.adapter.AllTeamAdapter;
import com.ralreren.tv.business.playerandteam.model.AllTeamBean;
import com.ralreren.tv.business.playerandteam.model.AllTeamModel;
import com.ralreren.tv.business.playerandteam.model.TeamInfoModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AllTeamFragment extends BasePlayerAndTeamFragment implements PageGridView.PageListener,
		DataErrorView.DataErrorListener {

	private final String TAG = "AllTeamFragment";
	protected final TvLogger mLogger = new TvLogger(TAG);

	/**
	 * fragment容器
	 */
	private ScaleRelativeLayout mContainerAllTeam;

	/**
	 * pagegridview
	 */
	private PageGridView mPageViewAllTeam;

	/**
	 * 向右箭头
	 */
	private ScaleImageView mArrowRight;
	/**
	 * 向左
	 */
	private ScaleImageView mArrowLeft;
	/**
	 * 标题TextView
	 */
	private ScaleTextView mTitle;
	/**
	 * 数据错误View
	 */
	private DataErrorView mDataErrorView;

	private AllTeamAdapter mAdapter;
	private List<AllTeamBean> dataList = new ArrayList<AllTeamBean>();

	private EventDataListModel mEventDataListModel;
	/**
	 * Stays 0 when the fragment has no arguments, and that 0 is still sent in the request.
	 */
	private long id;
	private ClickListener mClickListener = new ClickListener(this);

	/**
	 * Use this factory so onCreate can read the id back from the "id" argument.
	 */
	public static AllTeamFragment newInstance(long id) {
		Bundle args = new Bundle();
		AllTeamFragment fragment = new AllTeamFragment();
		fragment.setArguments(args);
		args.putLong("id", id);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			id = getArguments().getLong("id");
		}
	}

	/**
	 * On hide, the tab's down-key handler is removed so it no longer moves focus into this grid;
	 * showNormalDataView or onResume registers it again.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (!isVisibleToUser) {
			unRegisterInterceptListener(TEAM_ALL_INDEX);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ralreren_fragment_all_team, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading starts here rather than in onCreate because the callback writes to views that
		// initView fills in onCreateView.
		requestData(id);
	}

	@Override
	public void requestData(long id) {
		getAllTeamList(id);
	}

	@Override
	public void initHeadView(TeamInfoModel infoModel) {

	}

	/*
	 * 所有球队列表
	 */
	private void getAllTeamList(long teamId) {
		SportsTVApi.getInstance().getAllTeam(AllTeamFragment.this.TAG, teamId, new ApiCallback<AllTeamModel>() {
			@Override
			public void onLoading() {
				mLogger.d("onLoading()");
				showDataLoading();
			}

			@Override
			public void onResponse(AllTeamModel allTeamModel) {
				mLogger.d("onResponse()");
				// A null model or null data shows the empty state; the title changes only when the
				// response gives a non-empty name, otherwise the layout's text stays.
				if (allTeamModel != null && allTeamModel.data != null) {
					if (!TextUtils.isEmpty(allTeamModel.data.csName)) {
						mTitle.setText(allTeamModel.data.csName);
					}
					if (CollectionUtils.size(allTeamModel.data.entries) > 0) {
						// Replaces the held list with the response's own list rather than adding
						// to it.
						dataList = allTeamModel.data.entries;
						showNormalDataView();
					} else {
						showDataEmptyView();
					}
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
			public void onEmptyData() {
				mLogger.d("onEmptyData()");
				showDataEmptyView();
			}
		});
	}

	private void showDataLoading() {
		mContainerAllTeam.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}

	/**
	 * The adapter is created on the first success and reused on later ones, where the new list is
	 * passed in and the grid relayouts. The selection is reset to the first item without taking
	 * focus, the tab's down key is then routed into the grid, and the arrows are computed before
	 * the container becomes visible.
	 */
	private void showNormalDataView() {
		mLogger.e("showNormalDataView()");
		mDataErrorView.hide();
		if (mAdapter == null) {
			mAdapter = new AllTeamAdapter(getActivity(), dataList, mPageViewAllTeam);
			mPageViewAllTeam.setAdapter(mAdapter);
		} else {
			mAdapter.setDataList(dataList);
			mPageViewAllTeam.refreshLayout(true);
		}
		mAdapter.setOnItemClickListener(mClickListener);

		mPageViewAllTeam.setSelectionPositionNotFocus(0);
		registerOnInterceptListener(TEAM_ALL_INDEX, mPageViewAllTeam);
		setArrowView();
		mContainerAllTeam.setVisibility(View.VISIBLE);
	}

	/**
	 * Left arrow shows when there is a page before the current one, right arrow when there is one
	 * after. With 3 pages, index 0 gives left hidden and right shown, and index 2 the reverse;
	 * with 1 page, or 0, both stay hidden. INVISIBLE keeps their space in the layout.
	 */
	private void setArrowView() {
		int horIndex = mPageViewAllTeam.getCurrentPageIndex();
		int horPagerCount = mPageViewAllTeam.getPageCount();

		if (horIndex >= 1) {
			mArrowLeft.setVisibility(View.VISIBLE);
		} else {
			mArrowLeft.setVisibility(View.INVISIBLE);
		}
		if (horIndex < horPagerCount - 1) {
			mArrowRight.setVisibility(View.VISIBLE);
		} else {
			mArrowRight.setVisibility(View.INVISIBLE);
		}
	}

	private void showDataErrorView() {
		mLogger.e("requestScheduleTable error");
		mContainerAllTeam.setVisibility(View.GONE);
		mDataErrorView.showStatusView(102);
		// Pressing up from the retry button moves focus to the channel tab bar.
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
	}

	private void showDataEmptyView() {
		mLogger.e("requestScheduleTable empty");
		mContainerAllTeam.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}

	private void initView(View view) {
		mContainerAllTeam = (ScaleRelativeLayout) view.findViewById(R.id.rl_container_all_team);
		mPageViewAllTeam = (PageGridView) view.findViewById(R.id.pagegridview_all_team);
		mArrowRight = (ScaleImageView) view.findViewById(R.id.iv_arrow_all_team_right);
		mArrowLeft = (ScaleImageView) view.findViewById(R.id.iv_arrow_all_team_left);
		mTitle = (ScaleTextView) view.findViewById(R.id.tv_all_team_title);
		mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
		mDataErrorView.setErrorListener(this);
		mPageViewAllTeam.setListener(this);
	}

	@Override
	public void retry() {
		// Focus goes to the tab bar before reloading, because loading hides the container and the
		// retry button.
		getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
		requestData(id);
	}

	@Override
	public void onPageSelected(int index, int count) {
		setArrowView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the listeners that onPause cleared; the intercept is registered even with no
		// data, and it does nothing while the grid is empty.
		mDataErrorView.setErrorListener(this);
		mPageViewAllTeam.setListener(this);
		if (mAdapter != null) {
			mAdapter.setOnItemClickListener(mClickListener);
		}
		registerOnInterceptListener(TEAM_ALL_INDEX, mPageViewAllTeam);
	}

	@Override
	public void onPause() {
		super.onPause();
		mDataErrorView.setErrorListener(null);
		mPageViewAllTeam.setListener(null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mPageViewAllTeam.setListener(null);
		mDataErrorView.setErrorListener(null);
		unRegisterInterceptListener(TEAM_ALL_INDEX);
		// Cancels requests under this TAG, the same tag passed to getAllTeam.
		RalreRenApplication.getApplication().cancelRequest(TAG);
	}

	/**
	 * Hands the position to the adapter and then closes the hosting activity; nothing happens once
	 * the fragment is detached.
	 */
	public void onItemClick(View view, int position) {
		if (mAdapter != null && getActivity() != null) {
			mAdapter.handClickEvent(getActivity(), position);
			getActivity().finish();
		}
	}

	/**
	 * Holds the fragment only through a WeakReference, so the adapter's listener does not keep it
	 * reachable; clicks after it has been collected are dropped.
	 */
	public static class ClickListener implements AllTeamAdapter.OnItemClickListener {

		private WeakReference<AllTeamFragment> outClassRef;

		public ClickListener(AllTeamFragment fragment) {
			outClassRef = new WeakReference<AllTeamFragment>(fragment);
		}

		@Override
		public void onItemClick(View view, int position) {
			if (outClassRef != null) {
				AllTeamFragment fragment = outClassRef.get();
				if (fragment != null) {
					fragment.onItemClick(view, position);
				}
			}
		}
	}
}
