/*
 * Shows the logged-in user's benefits list in a paged grid. After the activity is created, the
 * fragment asks UserTVApi for the list. The callback then switches the screen between four states:
 * the loading state of the error view, the error status, an EmptyDataView overlay, or a grid built
 * from a fresh UserBenefitsAdapter. The retry and page listeners are attached only between
 * onResume and onPause. Requests carry TAG so onDestroy can cancel them.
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
import com.ralreren.pay.model.report.PayReportHelper;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.usercenter.adapter.UserBenefitsAdapter;
import com.ralreren.tv.business.usercenter.model.BenefitsModel;
import com.ralreren.tv.business.usercenter.view.EmptyDataView;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public class UserBenefitsFragment extends BaseFragment implements PageGridView.PageListener, DataErrorView.DataErrorListener {

    private static final String TAG = "UserBenefitsFragment";
    private PageGridView mPageGridView;
    private UserBenefitsAdapter mUserBenefitsAdapter;
    /**
     * Holds the most recent non-empty list from the server. Each successful response replaces it,
     * so it never accumulates items across requests.
     */
    List<BenefitsModel> mDataList;
    private String userId;
    private DataErrorView mDataErrorView;
    private EmptyDataView mEmptyDataView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the pay-records layout, so the grid and error-view ids match those used by
        // UserPayRecordsFragment.
        View rootView = inflater.inflate(R.layout.ralreren_fragment_pay_records, container, false);
        initView(rootView);
        // Runs on every view creation, so the report is sent again whenever the fragment's view is
        // rebuilt, not just once per fragment instance.
        PayReportHelper.reportMemberWelfareReceive();
        return rootView;
    }

    private void initView(View rootView) {
        mPageGridView = (PageGridView) rootView.findViewById(R.id.ralreren_user_pay_record_gride_view);
        mDataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
        // Built against the root view group so show() and dismiss() can overlay or remove the
        // empty-state view inside this layout.
        mEmptyDataView = new EmptyDataView(getContext(), (ViewGroup) rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestPayRecordsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached here and detached in onPause, so retry clicks and page events
        // reach this fragment only while it is resumed.
        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
    }

    private void requestPayRecordsList() {
        userId = LoginUtils.getUid();
        // With no uid, the fragment starts login and sends no request. The list is fetched again
        // only through retry() or the next onActivityCreated.
        if (StringUtils.isEmpty(userId)) {
            LoginUtils.login();
        } else {
            UserTVApi.getInstance().getBenefitsList(TAG, new ApiCallback<ApiBeans.BenefitsListBean>() {
                @Override
                public void onLoading() {
                    showDataLoading();
                }

                @Override
                public void onResponse(ApiBeans.BenefitsListBean response) {
                    // A null response or null data changes nothing, so whatever onLoading showed
                    // stays on screen.
                    if (response != null && response.data != null) {
                        if (response.data.getData() != null && response.data.getData().size() > 0) {
                            List<BenefitsModel> list = response.data.getData();
                            // The old list is cleared before the reference is swapped. The
                            // previous adapter was built on that same list object.
                            if (mDataList != null) {
                                mDataList.clear();
                            }
                            mDataList = list;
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

    private void showNormalContent(List<BenefitsModel> list) {
        mDataErrorView.hide();
        mDataErrorView.setVisibility(View.GONE);
        mPageGridView.setVisibility(View.VISIBLE);
        // A new adapter is built for every successful load, using the application context instead
        // of the activity.
        mUserBenefitsAdapter = new UserBenefitsAdapter(getActivity().getApplication().getApplicationContext(), list, mPageGridView);
        mPageGridView.setAdapter(mUserBenefitsAdapter);
        // Posted so the selection is made after the grid has handled the new adapter. onPause
        // removes it if it has not run yet.
        mPageGridView.post(runnable);
        setArrowView();
    }

    private void showDataLoading() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.VISIBLE);
        mDataErrorView.showLoading();
        mEmptyDataView.dismiss();
    }

    private void showDataErrorView() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.VISIBLE);
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_user_pay_record);
        mDataErrorView.requestFocus();
    }

    /**
     * The empty state hides both the grid and the error view and shows the EmptyDataView overlay
     * instead of an error-view status.
     */
    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.setVisibility(View.GONE);
        mEmptyDataView.show();
    }

    private void setArrowView() {
        mPageGridView.getCurrentPageIndex();
        mPageGridView.getPageCount();
    }

    @Override
    public void retry() {
        requestPayRecordsList();
    }

    @Override
    public void onPageSelected(int page, int total) {
    }

    /**
     * Selects the first item. The null checks skip the selection if no adapter has been created
     * yet.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mPageGridView != null && mUserBenefitsAdapter != null) {
                mPageGridView.setSelection(0);
            }
        }
    };

    @Override
    public void onPause() {
        // Removes a pending first-item selection so it cannot run while the fragment is paused.
        mPageGridView.removeCallbacks(runnable);
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered under TAG, the same tag passed to getBenefitsList.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroy();
    }

}
