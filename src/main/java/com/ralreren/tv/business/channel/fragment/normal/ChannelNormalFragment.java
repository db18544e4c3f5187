/*
 * Shows a channel's news albums on a paged grid, fetched 48 at a time, and loads the next batch as
 * the user nears the end. requestChannelInfo resets the paging state and loads page 1, replacing
 * the list. onPageSelected then calls loadMoreNormalChannelData, which appends the next page to
 * the same list and refreshes the grid. mHasMore and isLoading gate the paging: mHasMore stops it
 * once a batch signals the end or a request fails, and isLoading blocks a second request while one
 * is running. A DataErrorView covers the grid while page 1 loads, on error and when the result is
 * empty.
 */
package com.ralreren.tv.business.channel.fragment.normal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.adapter.ChannelDetailAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.AlbumModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public class ChannelNormalFragment extends BaseChannelFragment 
implements PageGridView.PageListener, DataErrorView.DataErrorListener {
	
	/**
	 * Also the request tag, so cancelRequest(TAG) in initNormalChannel and onDestroyView cancels
	 * this fragment's pending requests.
	 */
	private String TAG = "ChannelNormalFragment";
	private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;
    private ChannelDetailAdapter mAdapter;
    private List<AlbumModel> mDataList;
    /**
     * Page size sent with every request and passed to isValidIndex when deciding mHasMore.
     */
    private static final int DEFAULT_REQUEST_COUNT = 48;
    /**
     * Page number of the most recent request, starting at 1. initNormalChannel resets it, and each
     * load-more request increments it first.
     */
    private int mCurrentPageId = 1;
    private boolean mHasMore;
    private boolean isLoading;
    private long mChannelId;
    private ImageView ivLeftArrow;
    private ImageView ivRightArrow;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TvLogger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        TvLogger.debug(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.ralreren_normal_channel_fragment, container, false);
        mPageGridView = (PageGridView) view.findViewById(R.id.normal_channel_grid_view);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loads page 1 for whatever mChannelId holds; only requestChannelInfo assigns that field.
        super.onActivityCreated(savedInstanceState);
        requestChannelInfo(mChannelId);
    }
    
    @Override
    public void requestData(ChannelModel.SubModel subModel) {
    	// A null sub-model is ignored and the current content stays.
    	if (subModel != null) {
    		requestChannelInfo(subModel.getResourceId());
		}
    }
    
    public void requestChannelInfo(long channelId) {

    	// The id is stored before the reset, so retry and load-more use this channel.
    	this.mChannelId = channelId;
		initNormalChannel();
		TvLogger.debug(TAG, "requestChannelInfo ===start===");
		SportsTVApi.getInstance().getChannelRelatedNews(TAG, channelId, mCurrentPageId, DEFAULT_REQUEST_COUNT, 
				new ApiCallback<ApiBeans.ChannelNewsModel>() {
					@Override
					public void onLoading() {
						showDataLoading();
					}

					@Override
					public void onResponse(ApiBeans.ChannelNewsModel response) {
						if (response.data != null && CollectionUtils.size(response.data.getEntries()) > 0) {
							TvLogger.debug(TAG, "requestChannelInfo list size = " + CollectionUtils.size(response.data.getEntries()));
							isLoading = false;
							mPageGridView.setVisibility(View.VISIBLE);
							mDataErrorView.hide();
							// The old list is cleared before being replaced; the adapter built
							// below receives the new list.
							if (mDataList != null) {
								mDataList.clear();
							}
							mDataList = response.data.getEntries();
							// tells whether another page may follow
							mHasMore = mPageGridView.isValidIndex(mDataList, DEFAULT_REQUEST_COUNT);
							mLogger.debug("requestChannelInfo mHasMore --->" + mHasMore);
							mLogger.debug("requestChannelInfo success");
							// A fresh adapter over the new list replaces any earlier one.
							mAdapter = new ChannelDetailAdapter(RalreRenApplication.getApplication(), mDataList, mPageGridView);
							mPageGridView.setAdapter(mAdapter);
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
 
    private void showDataLoading() {
    	// Setting isLoading here keeps onPageSelected from starting a load-more while page 1 is
    	// still in flight.
    	isLoading = true;
    	mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
    	mLogger.debug("requestChannelInfo is error");
    	// Clearing both flags stops any paging until requestChannelInfo runs again.
    	isLoading = false;
    	mHasMore = false;
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.show();
        ChannelTabsView channelTabsView = (ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view);
        mDataErrorView.setRetryButtonNextUpFocusViewId(channelTabsView.getSelectedTabView().getId());
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
    	mLogger.debug("requestChannelInfo is empty");
    	isLoading = false;
    	mHasMore = false;
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    /**
     * Cancels the pending request, sets paging back to page 1 with no more pages, and hides both
     * arrows until onPageSelected sets them.
     */
    private void initNormalChannel() {
		RalreRenApplication.getApplication().cancelRequest(TAG);
		mCurrentPageId = 1;
		mHasMore = false;
		isLoading = false;
		ivLeftArrow.setVisibility(View.INVISIBLE);
		ivRightArrow.setVisibility(View.INVISIBLE);
	}
    
    public void loadMoreNormalChannelData() {
    	// The page number is incremented before the request and not rolled back on failure. Error
    	// and empty results set mHasMore to false, so no further page is requested until
    	// requestChannelInfo resets the number to 1.
    	mCurrentPageId++;
    	mLogger.debug("loadMoreNormalChannelData ===start===");
    	SportsTVApi.getInstance().getChannelRelatedNews(TAG, mChannelId, mCurrentPageId, DEFAULT_REQUEST_COUNT, 
				new ApiCallback<ApiBeans.ChannelNewsModel>() {
					@Override
					public void onLoading() {
						isLoading = true;
					}

					@Override
					public void onResponse(ApiBeans.ChannelNewsModel response) {
						isLoading = false;
						if (response.data != null && CollectionUtils.size(response.data.getEntries()) > 0) {
							mLogger.debug("loadMoreNormalChannelData size = " + CollectionUtils.size(response.data.getEntries()));
							// New entries are appended to the list the adapter already holds.
							mDataList.addAll(response.data.getEntries());
							
							// mHasMore is judged from the newest batch alone, not from the whole
							// list.
							mHasMore = mPageGridView.isValidIndex(response.data.getEntries(),DEFAULT_REQUEST_COUNT);
							mLogger.debug("loadMoreNormalChannelData mHasMore--->" + mHasMore);
							// An existing adapter gets the longer list and the grid re-lays out. A
							// new adapter is built only if none exists yet.
							if (mAdapter != null) {
								mAdapter.setDataList(mDataList);
								mPageGridView.refreshLayout(false);
							} else {
								mAdapter = new ChannelDetailAdapter(RalreRenApplication.getApplication(), mDataList, mPageGridView);
								mPageGridView.setAdapter(mAdapter);
							}
						}
						mLogger.debug("loadMoreNormalChannelData ===end===");
					}

					@Override
					public void onError() {
						mLogger.debug("loadMoreNormalChannelData error");
						mHasMore = false;
						isLoading = false;
					}

					@Override
					public void onEmptyData() {
						mLogger.debug("loadMoreNormalChannelData empty");
						mHasMore = false;
						isLoading = false;
					}
				});
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void retry() {
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestChannelInfo(mChannelId);
    }

    @Override
    public void onPageSelected(int pageIndex, int totalPageCount) {
    	mLogger.info("onPageSelected pageIndex = " + pageIndex + "totalPageCount = " + totalPageCount);
        setArrowView(pageIndex, totalPageCount);
    	// load the next page when nearing the last one
    	if (pageIndex >= 0 && pageIndex + 2 >= totalPageCount && mHasMore && !isLoading) {
    		mLogger.debug("分页加载中...");
    		loadMoreNormalChannelData();
    	}
    }
    
    private void setArrowView(int pageIndex, int totalPageCount) {

        // Same rule as in the hot-news view: on page 0 of 1, both arrows stay hidden.
        if (pageIndex >= 1) {
        	ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
        	ivLeftArrow.setVisibility(View.INVISIBLE);
        }

        if (pageIndex < totalPageCount - 1) {
        	ivRightArrow.setVisibility(View.VISIBLE);
        } else {
        	ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLogger.info("onDestroyView");
        // Cancels the request still pending under TAG before its callbacks can reach the released
        // views.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }
    
    @Override
    public void onDestroy() {
    	 super.onDestroy();
    	 // The list is emptied but the field keeps its reference.
    	 if (mDataList != null) {
			mDataList.clear();
		 }
    }
}
