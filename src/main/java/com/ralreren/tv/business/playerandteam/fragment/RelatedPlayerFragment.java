/*
 * Loads a player's related teammates in one request and shows them in two paged grids, one for the
 * club and one for the country. A shared DataErrorView covers the loading, error and empty states.
 * The player id travels in the fragment arguments and is read in onCreate. The request starts in
 * onCreateView or in setUserVisibleHint, whichever first finds the view built and visible, and
 * isFirstShow makes it run once per view. onDestroyView cancels the request by its per-instance
 * tag, drops grids and adapters, and rearms isFirstShow so a rebuilt view loads again.
 */
package com.ralreren.tv.business.playerandteam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.business.playerandteam.adapter.RelatedPlayerAdapter;
import com.ralreren.tv.business.playerandteam.model.RelatedPlayerModel;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

/**
 * Teammate lists for one player, split into a club grid and a country grid. Data is fetched once
 * per view, the first time the fragment's view is visible to the user.
 */
public class RelatedPlayerFragment extends BaseFragment implements NavigationFragmentImpl {
	private static final String TAG = "RelatedPlayerFragment";
	/**
	 * Argument key under which getInstances stores the player id and getBundles reads it back.
	 */
	private static final String KEY_PLAYER_ID = "key_player_id";

	private ScaleTextView clubTeammateTitle, countryTeammateTitle;
	private ScaleImageView arrowLeftClub, arrowRightClub, arrowLeftCountry, arrowRightCountry;
	private ScaleRelativeLayout clubLayout, countryLayout;
	private PageGridView pageGVClub, pageGVCountry;
	private DataErrorView dataErrorView;
	/**
	 * True until a request has been started for the current view; whichever of onCreateView and
	 * setUserVisibleHint starts it clears it, and onDestroyView sets it back to true.
	 */
	private boolean isFirstShow = true;

	/**
	 * Stays 0 when the fragment has no arguments, since getBundles then leaves it unset.
	 */
	private long playerId;

	private RelatedPlayerAdapter clubAdapter, countryAdapter;

	/**
	 * The player id reaches the fragment only through this arguments bundle, which onCreate reads
	 * via getBundles.
	 */
	public static RelatedPlayerFragment getInstances(long playerId) {
		RelatedPlayerFragment myFragment = new RelatedPlayerFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(KEY_PLAYER_ID, playerId);
		myFragment.setArguments(bundle);
		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.setTagName(TAG);
		mLogger.debug("onCreate");
		getBundles();
	}

	@Override
	public View onCreateView(LayoutInflater lf, ViewGroup root,
							 Bundle savedInstanceState) {
		mLogger.debug("onCreateView");
		View view = lf.inflate(R.layout.fragment_related_player_ralreren, root, false);
		initView(view);
		// Covers a visible hint set before the view existed: setUserVisibleHint skipped the load
		// then because dataErrorView was still null, so the load starts here instead.
		if (getUserVisibleHint() && isFirstShow) {
			isFirstShow = false;
			getRelatedPlayer();
		}
		return view;
	}

    private void initView(View view) {
		mLogger.debug("initView");
		clubTeammateTitle = (ScaleTextView) view.findViewById(R.id.club_teammate_title);
		countryTeammateTitle = (ScaleTextView) view.findViewById(R.id.country_teammate_title);
		clubLayout = (ScaleRelativeLayout) view.findViewById(R.id.club_teammate_layout);
		countryLayout = (ScaleRelativeLayout) view.findViewById(R.id.country_teammate_layout);
		pageGVClub = (PageGridView) view.findViewById(R.id.page_gidview_club_teammate);
        pageGVCountry = (PageGridView) view.findViewById(R.id.page_gidview_country_teammate);
		arrowLeftClub = (ScaleImageView) view.findViewById(R.id.arrow_left_club_teammate);
		arrowRightClub = (ScaleImageView) view.findViewById(R.id.arrow_right_club_teammate);
		arrowLeftCountry = (ScaleImageView) view.findViewById(R.id.arrow_left_country_teammate);
		arrowRightCountry = (ScaleImageView) view.findViewById(R.id.arrow_right_country_teammate);
        dataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);

        // The arrows follow the page position: on page 0 the left arrow is gone, and on the last
        // page (totalPage - 1) the right one is; with a single page, both are gone.
        pageGVClub.setListener(new PageGridView.PageListener() {
            @Override
            public void onPageSelected(int currentPage, int totalPage) {
            if (currentPage == 0) {
                arrowLeftClub.setVisibility(View.GONE);
            } else {
                arrowLeftClub.setVisibility(View.VISIBLE);
            }
            if (currentPage == totalPage - 1) {
                arrowRightClub.setVisibility(View.GONE);
            } else {
                arrowRightClub.setVisibility(View.VISIBLE);
            }
            }
        });
        pageGVCountry.setListener(new PageGridView.PageListener() {
            @Override
            public void onPageSelected(int currentPage, int totalPage) {
            if (currentPage == 0) {
                arrowLeftCountry.setVisibility(View.GONE);
            } else {
                arrowLeftCountry.setVisibility(View.VISIBLE);
            }
            if (currentPage == totalPage - 1) {
                arrowRightCountry.setVisibility(View.GONE);
            } else {
                arrowRightCountry.setVisibility(View.VISIBLE);
            }
            }
        });
    }

	private void getBundles() {
		mLogger.debug("getBundles");
		Bundle bundle = getArguments();
		if (bundle != null)
			playerId = bundle.getLong(KEY_PLAYER_ID);
	}

	@Override
	public void onFragmentShowChanged(boolean isShow) {
	}

	@Override
	public boolean onFocusDownFromTitleBar() {
        // Focus goes to the club grid when it is shown, otherwise to the country grid; a selected
        // position below 0 (nothing selected) becomes 0. Returns true even when neither section is
        // visible.
        if(clubLayout.getVisibility()==View.VISIBLE){
			int selectPosition = pageGVClub.getSelectedItemPosition();
			int position = selectPosition < 0 ? 0 : selectPosition;
            pageGVClub.setSelectionAndFocus(position, true);
		} else if (countryLayout.getVisibility() == View.VISIBLE) {
			int selectPosition = pageGVCountry.getSelectedItemPosition();
			int position = selectPosition < 0 ? 0 : selectPosition;
            pageGVCountry.setSelectionAndFocus(position, true);
		}
		return true;
	}

	public void getDataFromServer() {
		mLogger.debug("getDataFromServer");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		mLogger.debug("setUserVisibleHint:" + isVisibleToUser);
		// isFirstShow limits the request to the first time the fragment's view is visible; later
		// visibility changes do not reload.
		if (isVisibleToUser && isFirstShow && dataErrorView != null){
            isFirstShow = false;
			getRelatedPlayer();
        }
	}

	private void getRelatedPlayer(){
		mLogger.debug("getRelatedPlayer");
		// The tag TAG + hashCode() is specific to this instance and is the one onDestroyView
		// cancels, so one instance does not cancel another's request.
		SportsTVApi.getInstance().getRelatedPlayerList(TAG + hashCode(),playerId, new ApiCallback<RelatedPlayerModel>() {
			@Override
			public void onLoading() {
				showLoding();
			}

			@Override
			public void onResponse(RelatedPlayerModel response) {
				// A null response or a code other than 200 shows the error state; a 200 response
				// without data shows the empty state.
				if (response != null){
					if (response.code == 200){
						if (response.getData()!= null){
							dataErrorView.setVisibility(View.GONE);
							List<RelatedPlayerModel.DataEntity.Entity> clubList = response.getData().getClub();
							// A null or empty club list hides the club title and grid; otherwise
							// the club name is formatted into the teammate string and the grid is
							// shown.
							if (clubList != null && clubList.size() > 0){
								clubTeammateTitle.setText(getResources().getString(R.string.teammate, response.getData().getClubName()));
								clubTeammateTitle.setVisibility(View.VISIBLE);
								clubLayout.setVisibility(View.VISIBLE);
								// The adapter is built once per view and afterwards only given the
								// new list and notified; onDestroyView nulls it, so a new view
								// gets a fresh adapter bound to its new grid.
								if (clubAdapter == null){
									clubAdapter = new RelatedPlayerAdapter(getContext(),clubList,pageGVClub);
									pageGVClub.setAdapter(clubAdapter);
								} else {
									clubAdapter.setDataList(clubList);
									clubAdapter.notifyDataSetChanged();
								}
							} else {
								clubTeammateTitle.setVisibility(View.GONE);
								clubLayout.setVisibility(View.GONE);
							}

							List<RelatedPlayerModel.DataEntity.Entity> countryList = response.getData().getCountry();
							if (countryList != null && countryList.size() > 0){
								countryTeammateTitle.setText(getResources().getString(R.string.teammate, response.getData().getCountryName()));
								countryTeammateTitle.setVisibility(View.VISIBLE);
								countryLayout.setVisibility(View.VISIBLE);
								if (countryAdapter == null){
									countryAdapter = new RelatedPlayerAdapter(getContext(),countryList,pageGVCountry);
									pageGVCountry.setAdapter(countryAdapter);
								} else {
									countryAdapter.setDataList(countryList);
									countryAdapter.notifyDataSetChanged();
								}
							} else {
								countryTeammateTitle.setVisibility(View.GONE);
								countryLayout.setVisibility(View.GONE);
							}

							// Title visibility records whether either section was filled above;
							// when both are gone there is nothing to show, so the empty state
							// takes over.
							if (clubTeammateTitle.getVisibility() == View.GONE && countryTeammateTitle.getVisibility() == View.GONE){
								showEmpty();
							}
						} else {
							showEmpty();
						}
					} else {
						showError();
					}
				} else {
					showError();
				}
			}

			@Override
			public void onError() {
				showError();
			}

			// An empty-data callback is shown with the error state, not the empty one.
			@Override
			public void onEmptyData() {
				showError();
			}
		});
	}

	private void showLoding(){
		dataErrorView.setVisibility(View.VISIBLE);
		dataErrorView.showLoading();
	}

	private void showError(){
		dataErrorView.setVisibility(View.VISIBLE);
		dataErrorView.showStatusView(102);
	}

	/**
	 * Unlike showError, this also calls show() on the error view after selecting status 100.
	 */
	private void showEmpty(){
		dataErrorView.setVisibility(View.VISIBLE);
		dataErrorView.showStatusView(100);
		dataErrorView.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		mLogger.debug("onResume");
	}

	@Override
	public void onStop() {
		super.onStop();
		mLogger.debug("onStop");
	}

	@Override
	public void onDestroyView() {
		mLogger.debug("onDestroyView");
		// Cancels by the same per-instance tag used in getRelatedPlayer before the grids and error
		// view are released below.
		RalreRenApplication.getApplication().cancelRequest(TAG + hashCode());
		if (pageGVClub != null) {
			pageGVClub.setListener(null);
			pageGVClub = null;
		}
		if (pageGVCountry != null) {
			pageGVCountry.setListener(null);
			pageGVCountry = null;
		}
        if (dataErrorView != null) {
            dataErrorView = null;
        }
		// Clears whatever list each adapter returns and drops the adapter, so the null checks in
		// onResponse build new adapters for the next view.
		if (clubAdapter != null) {
			List<RelatedPlayerModel.DataEntity.Entity> dataList = clubAdapter.getDataList();
			if (dataList != null) {
				dataList.clear();
			}
			clubAdapter = null;
		}
		if (countryAdapter != null) {
			List<RelatedPlayerModel.DataEntity.Entity> dataList = countryAdapter.getDataList();
			if (dataList != null) {
				dataList.clear();
			}
			countryAdapter = null;
		}
		// Rearmed so a recreated view loads its data again the first time it is shown.
		isFirstShow = true;
		super.onDestroyView();
	}
}
