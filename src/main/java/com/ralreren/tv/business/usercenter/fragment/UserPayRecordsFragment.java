/*
 * Lists the logged-in user's payment records in a paged grid and loads further pages as the user
 * nears the end. requestPayRecordsList always fetches page 1 in pages of DEFAULT_REQUEST_COUNT and
 * builds a new UserRecordsAdapter. onPageSelected then calls loadMoreNormalRecordData, which
 * appends the next page to mDataList and refreshes the same adapter. mHasMore, isLoading and
 * mCurrentPage are shared between these paths and decide whether another page may be requested.
 * Listeners are attached only between onResume and onPause, and onDestroy cancels the requests
 * tagged with TAG.
 */
package com.ralreren.tv.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.usercenter.adapter.UserRecordsAdapter;
import com.ralreren.tv.business.usercenter.model.RecordModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public class UserPayRecordsFragment extends BaseFragment implements View.OnClickListener, PageGridView.PageListener, DataErrorView.DataErrorListener {

    private static final String TAG = "UserPayRecordsFragment";
    private PageGridView mPageGridView;
    private UserRecordsAdapter mUserPayRecordsAdapter;
    /**
     * Holds every record loaded so far. A fresh first-page load replaces it, and each later page
     * is appended with addAll.
     */
    List<RecordModel> mDataList;
    private String userId;
    private DataErrorView mDataErrorView;
    /**
     * Recomputed after every successful page from PageGridView.isValidIndex applied to that page
     * and DEFAULT_REQUEST_COUNT. It is set to false on a load-more error or empty result, which
     * stops paging until a full reload.
     */
    private boolean mHasMore;
    /**
     * Set in onLoading and cleared on every load-more outcome, so onPageSelected cannot start a
     * second page request while one is in flight.
     */
    private boolean isLoading;
    /**
     * The page number last requested. It starts at 1, and loadMoreNormalRecordData increments it
     * before each request.
     */
    private int mCurrentPage = 1;
    private static final int DEFAULT_REQUEST_COUNT = 30;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ralreren_fragment_pay_records, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mPageGridView = (PageGridView) rootView.findViewById(R.id.ralreren_user_pay_record_gride_view);
        mDataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestPayRecordsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
    }

    private void requestPayRecordsList() {
        userId = LoginUtils.getUid();
        if (StringUtils.isEmpty(userId)) {
            LoginUtils.login();
        } else {
            // Always requests page 1 and resets mCurrentPage, so later paging starts again from
            // the first page.
            mCurrentPage = 1;
            // The page and count are sent as strings, here "1" and "30".
            UserTVApi.getInstance().getPayRecordList(TAG, userId, "" + 1, "" + DEFAULT_REQUEST_COUNT, new ApiCallback<ApiBeans.PayRecordListBean>() {
                @Override
                public void onLoading() {
                    showDataLoading();
                }

                @Override
                public void onResponse(ApiBeans.PayRecordListBean response) {
                    // A null response or null data changes nothing, so the loading state stays
                    // visible.
                    if (response != null && response.data != null) {
                        if (response.data.getRows() != null && response.data.getRows().size() > 0) {
                            List<RecordModel> list = response.data.getRows();
                            if (mDataList != null) {
                                mDataList.clear();
                            }
                            mDataList = list;

                            // The first page decides whether paging is allowed at all. If
                            // isValidIndex is false, onPageSelected never loads more.
                            if (mPageGridView.isValidIndex(mDataList, DEFAULT_REQUEST_COUNT)) {
                                mHasMore = true;
                                mLogger.e("requestPayRecordsList mHasMore --->" + mHasMore);
                            } else {
                                mHasMore = false;
                                mLogger.e("requestPayRecordsList mHasMore --->" + mHasMore);
                            }
                            showNormalContent(mDataList);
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
    }

    private void showNormalContent(List<RecordModel> list) {
        mDataErrorView.hide();
        mDataErrorView.setVisibility(View.GONE);
        mPageGridView.setVisibility(View.VISIBLE);
        // A new adapter is built on each full load, using the application context. Load-more
        // reuses this adapter through setDataList.
        mUserPayRecordsAdapter = new UserRecordsAdapter(getActivity().getApplication().getApplicationContext(), list, mPageGridView);
        mPageGridView.setAdapter(mUserPayRecordsAdapter);
        // Selects the first item after the grid has taken the new adapter. onPause removes the
        // post if it has not run yet.
        mPageGridView.post(runnable);
    }

    private void showDataLoading() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.VISIBLE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.VISIBLE);
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_user_pay_record);
        mDataErrorView.requestFocus();
    }

    /**
     * Unlike the benefits screen, the empty state here is status 100 of the error view itself.
     */
    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.VISIBLE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        requestPayRecordsList();
    }

    @Override
    public void onPageSelected(int page, int total) {
        // Close to the last page: fetch the next page of records
        if (page >= 0 && page >= total - 2
                && mHasMore && !isLoading) {
            mLogger.e("分页加载中...");
            loadMoreNormalRecordData();
        }
    }

    public void loadMoreNormalRecordData() {
        // The counter advances before the uid check and is not rolled back on error. A failed page
        // is therefore skipped unless requestPayRecordsList resets the counter to 1.
        mCurrentPage++;
        mLogger.e("loadMoreNormalRecordData ===start===");
        userId = LoginUtils.getUid();
        if (StringUtils.isEmpty(userId)) {
            LoginUtils.login();
        } else {
            UserTVApi.getInstance().getPayRecordList(TAG, userId, "" + mCurrentPage, "" + DEFAULT_REQUEST_COUNT, new ApiCallback<ApiBeans.PayRecordListBean>() {
                @Override
                public void onLoading() {
                    isLoading = true;
                }

                @Override
                public void onResponse(ApiBeans.PayRecordListBean response) {
                    isLoading = false;
                    // A successful response with no rows only clears isLoading. mHasMore keeps its
                    // previous value.
                    if (response != null && response.data != null && response.data.getRows() != null && response.data.getRows().size() > 0) {
                        int size = CollectionUtils.size(response.data.getRows());
                        mLogger.e("loadMoreNormalChannelData size = " + size);
                        List<RecordModel> list = response.data.getRows();
                        // The new rows are appended to the same list object the adapter already
                        // holds, so the adapter sees the full list.
                        mDataList.addAll(list);
                        if (mPageGridView.isValidIndex(list, DEFAULT_REQUEST_COUNT)) {
                            mHasMore = true;
                            mLogger.e("loadMoreNormalChannelData mHasMore --->" + mHasMore);
                        } else {
                            mHasMore = false;
                            mLogger.e("loadMoreNormalChannelData mHasMore --->" + mHasMore);
                        }
                        mLogger.e("loadMoreNormalChannelData success");
                        if (mUserPayRecordsAdapter != null) {
                            mUserPayRecordsAdapter.setDataList(mDataList);
                            // Refreshes the layout with the appended rows. The false argument is
                            // passed unchanged to PageGridView.
                            mPageGridView.refreshLayout(false);
                        } else {
                            // Fallback for when no adapter exists yet. It builds one directly over
                            // the accumulated list.
                            mUserPayRecordsAdapter = new UserRecordsAdapter(getActivity().getApplication().getApplicationContext(), mDataList, mPageGridView);
                            mPageGridView.setAdapter(mUserPayRecordsAdapter);
                        }
                    }
                    mLogger.e("loadMoreNormalRecordData ===end===");
                }

                @Override
                public void onError() {
                    mLogger.e("loadMoreNormalChannelData error");
                    // A failed load-more turns paging off. Only a full reload through retry() or
                    // onActivityCreated can turn it back on.
                    mHasMore = false;
                    isLoading = false;
                }

                @Override
                public void onEmptyData() {
                    mLogger.e("loadMoreNormalChannelData empty");
                    mHasMore = false;
                    isLoading = false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts the VIP purchase flow for the buy button. The callback ignores the result
            // code and message.
            case R.id.buy_more_product:
                PayUtils.payVip("ralreren_main_activity", new PayCallback() {
                    @Override
                    public void callback(int retCode, String msg) {
                    }
                });
                break;
            default:
                break;
        }

    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mPageGridView != null && mUserPayRecordsAdapter != null) {
                mPageGridView.setSelection(0);
            }
        }
    };

    @Override
    public void onPause() {
        mPageGridView.removeCallbacks(runnable);
        // Clearing the page listener here means no load-more can start while the fragment is
        // paused.
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered under TAG, which covers both the first-page and
        // load-more calls.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroy();
    }

}
