/*
 * Shows one list of member items in a paged grid with loading, empty and error states and a retry.
 * requestListData either defers itself until the fragment is added or fetches the list, copies its
 * block content into mDataList and builds a new adapter over it. Page changes only update the left
 * and right arrows. Listeners are attached in onResume and cleared in onPause, and mDataList is
 * dropped in onDestroy.
 */
package com.ralreren.tv.business.member.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.member.adapter.MemberStretchAdapter;
import com.ralreren.tv.business.member.listener.RequestListener;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.model.MemberModel;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class MemberStretchFragment extends BaseFragment implements PageGridView.PageListener,
        RequestListener<MemberItemModel>, DataErrorView.DataErrorListener {
    public static final String TAG = "MemberStretchFragment";
    private static final int DEFAULT_REQUEST_COUNT = 48;

    private PageGridView mPageGridView;
    private List<MemberItemModel> mDataList;
    private MemberStretchAdapter mAdapter;
    private boolean mHasMore;
    private ImageView ivLeftArrow;
    private ImageView ivRightArrow;
    private DataErrorView mDataErrorView;
    private boolean isLoading;
    private MemberItemModel mMemberItemModel;
    private int mCurrentPageId = 1;
    private MemberModel model;
    /**
     * Marks a request that arrived before the fragment was added; onActivityCreated replays it
     * with mMemberItemModel and clears the flag first.
     */
    private boolean isActivityCreateRequest = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mLogger.setTagName(TAG);
        View view = inflater.inflate(R.layout.ralreren_fragment_member_stretch, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isActivityCreateRequest) {
            isActivityCreateRequest = false;
            requestListData(mMemberItemModel);
        }
    }

    private void initView(View view) {
        mPageGridView = (PageGridView) view.findViewById(R.id.ralreren_fragment_member_gridview);
        ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
        mDataList = new ArrayList<MemberItemModel>();
    }

    /**
     * The left arrow shows from index 1, and the right arrow shows until index total - 1. With 2
     * pages, index 0 shows only the right arrow and index 1 only the left.
     */
    private void setArrowView() {
        int pageIndex = mPageGridView.getCurrentPageIndex();
        int total = mPageGridView.getPageCount();
        if (pageIndex >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (pageIndex < --total) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void requestListData(MemberItemModel item) {
        mMemberItemModel = item;
        // The item is logged before the attach check, so it must be non-null even when the request
        // is deferred.
        mLogger.d("requestListData id : " + mMemberItemModel.getId());
        if (!isAdded()) {
            isActivityCreateRequest = true;
            return;
        }
        SportsTVApi.getInstance().getMemberStretchList(TAG, new ApiCallback<ApiBeans.MemberListModel>() {

            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MemberListModel response) {
                // getBlockContent is sized without a null check, so data must carry a non-null
                // block list; an empty list shows the empty state.
                if (response.data != null && response.data.getBlockContent().size() > 0) {
                    mDataErrorView.hide();
                    mPageGridView.setVisibility(View.VISIBLE);
                    // The list is cleared before copying, so the new adapter sees only this
                    // response's entries.
                    mDataList.clear();
                    model = response.data;
                    for (int i = 0; i < model.getBlockContent().size(); i++) {
                        mDataList.add(model.getBlockContent().get(i));
                    }
                    mAdapter = new MemberStretchAdapter(RalreRenApplication.getApplication(),
                            mDataList, mPageGridView, R.id.ralreren_member_title_tabs_view);
                    mPageGridView.setAdapter(mAdapter);
                    isLoading = false;
                    mHasMore = mPageGridView.isValidIndex(mDataList, DEFAULT_REQUEST_COUNT);
                    // Refreshes the arrows for page 0 of the newly set adapter.
                    onPageSelected(0, mPageGridView.getPageCount());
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

    /**
     * Hides the grid and clears both paging flags while the request is outstanding.
     */
    private void showDataLoading() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
        isLoading = true;
        mHasMore = false;
    }

    private void showDataErrorView() {
        mLogger.e("requestChannelInfo is error");
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_title_tabs_view);
        mDataErrorView.showStatusView(102);
        isLoading = false;
        mHasMore = false;
    }

    private void showDataEmptyView() {
        mLogger.e("requestChannelInfo is empty");
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
        isLoading = false;
        mHasMore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    /**
     * Listeners are cleared on pause and restored in onResume, so grid and retry callbacks are
     * ignored while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataList != null) {
            mDataList.clear();
            mDataList = null;
        }
    }

    @Override
    public void onPageSelected(int pageIndex, int totleCount) {
        setArrowView();
    }

    @Override
    public void retry() {
        // Focus moves to the activity's title tabs before the list is fetched again with the last
        // requested item.
        getActivity().findViewById(R.id.ralreren_member_title_tabs_view).requestFocus();
        requestListData(mMemberItemModel);

    }

}
