/*
 * Shows a tabbed, paged grid of member programs with loading, empty and error states.
 * requestListData first fetches the tab titles into tabsList and hands them to the tab view. Each
 * onTabSelected stores the tab in mCurentSubModel, resets paging to page 1 and posts
 * REQUEST_SCHEDULE_TABLE, whose handler fetches that tab's first page into dataList. When the grid
 * reaches one of its last two pages, loadMoreNormalMemberItem fetches the next page and appends
 * it. isLoading and mHasMore gate that paging, and both list callbacks compare their tab with
 * mCurentSubModel so replies for a tab the user has left are dropped.
 */
package com.ralreren.tv.business.member.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.member.activity.MemberActivity;
import com.ralreren.tv.business.member.adapter.MemberProgramAdapter;
import com.ralreren.tv.business.member.listener.RequestListener;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.model.MemberLiveModel;
import com.ralreren.tv.business.member.model.MemberProgramEntries;
import com.ralreren.tv.business.member.model.MemberSubModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.business.member.view.MemberRelaTabView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberProgramFragment extends BaseFragment implements PageGridView.PageListener, RequestListener<MemberItemModel>,
        TabSelectedListener<MemberSubModel>, DataErrorView.DataErrorListener {
    private final String TAG = "MemberProgramFragment";
    private final int REQUEST_SCHEDULE_TABLE = 3223;
    /**
     * Page size sent with each list request and passed to isValidIndex when deciding whether more
     * pages may follow.
     */
    private static final int DEFAULT_REQUEST_COUNT = 48;
    private PageGridView mPageGridView;
    private MemberProgramAdapter mAdapter;
    private List<Date> mDateList = new ArrayList<Date>();
    private View mContainer;
    private PageSlideHorizontalScrollView mTagsNavScroll;
    private DataErrorView mDataErrorView;
    /**
     * Set from the latest page's result and cleared while a first page loads or after any failure;
     * while false, onPageSelected never starts a load-more.
     */
    private boolean mHasMore;
    private ImageView ivLeftArrow;
    private ImageView ivRightArrow;
    public int mSelectPosition;
    /**
     * True from a first-page or load-more onLoading until its reply or failure, so onPageSelected
     * cannot start a second load-more while one is in flight.
     */
    private boolean isLoading;
    /**
     * Set when requestListData arrives before the fragment is added, so onActivityCreated can
     * replay it with the stored mItemModel.
     */
    private boolean isActivityCreateRequest = false;
    private MemberItemModel mItemModel;

    private TvLogger mLogger = new TvLogger(TAG);
    private ArrayList<MemberSubModel> tabsList;
    private MemberRelaTabView mTitleTabsView;
    /**
     * Page number sent with list requests: set to 1 on each tab change and incremented before each
     * load-more.
     */
    private int mCurrentPageId = 1;
    /**
     * Holds the selected tab's entries across all loaded pages and is the list given to the
     * adapter; onDestroy nulls it.
     */
    private ArrayList<MemberProgramEntries> dataList = new ArrayList<MemberProgramEntries>();
    /**
     * The tab whose list is currently wanted; list callbacks compare against it to discard replies
     * for earlier tabs.
     */
    private MemberSubModel mCurentSubModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.setTagName("MemberProgramFragment");
        View view = inflater.inflate(R.layout.ralreren_fragment_member_program, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before the replay so a postponed request runs only once.
        if (isActivityCreateRequest) {
            isActivityCreateRequest = false;
            requestListData(mItemModel);
        }
    }

    private void initViews(View view) {
        mPageGridView = (PageGridView) view.findViewById(R.id.ralreren_member_tournament_gridview);
        mContainer = view.findViewById(R.id.tournament_table_container);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);
        mTagsNavScroll = (PageSlideHorizontalScrollView) view.findViewById(R.id.ralreren_member_tab_scroll);
        mTitleTabsView = (MemberRelaTabView) view.findViewById(R.id.ralreren_member_stretch_title_tabs_view);
        // Registers for tab selection, retries and page changes; onResume and onStop later restore
        // and clear the last two.
        mTitleTabsView.setTabSelectedListener(this);
        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
        mTagsNavScroll.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());

    }

    /**
     * Title-level error hides the tab strip as well as the grid, because without tabs there is
     * nothing to choose, and points the retry button's up focus at the activity's title tabs.
     */
    private void showDateGalleyErrorView() {
        mContainer.setVisibility(View.GONE);
        mTagsNavScroll.setVisibility(View.GONE);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_title_tabs_view);
        mDataErrorView.showStatusView(102);
    }

    private void getMemberProgremList(final MemberSubModel subModel) {
        mLogger.d("getScheduleTableList ===start==");
        // onDestroy nulls dataList, so a request after that recreates it; otherwise the previous
        // tab's entries are dropped before the new page arrives.
        if (dataList == null) {
            dataList = new ArrayList<MemberProgramEntries>();
        } else {
            dataList.clear();
        }

        SportsTVApi.getInstance().getMemberProgremList(
                TAG,
                mCurrentPageId,
                DEFAULT_REQUEST_COUNT,
                subModel.getResourceId(),
                new ApiCallback<ApiBeans.MemberProgremModelList>() {

                    @Override
                    public void onLoading() {
                        showDataLoading();
                    }

                    @Override
                    public void onResponse(ApiBeans.MemberProgremModelList response) {
                        // A reply for a tab other than the one now selected is ignored, e.g. the
                        // user moved from tab A to tab B before A's first page came back.
                        if (subModel != mCurentSubModel) {
                            return;
                        }
                        // Cleared again on reply so dataList holds only this first page, even if
                        // entries were appended between request and reply.
                        if (CollectionUtils.size(dataList) > 0) {
                            dataList.clear();
                        }
                        // A null data and an empty entry list both lead to the empty state rather
                        // than the error state.
                        if (response.data != null && CollectionUtils.size(response.data.getEntries()) > 0) {
                            dataList.addAll(response.data.getEntries());
                            // 填充数据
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

    @Override
    public void onPageSelected(int pageIndex, int totleCount) {
        setArrowView();
        // Starts the next page once the user is on one of the last two pages: with 5 pages, index
        // 3 qualifies since 3 >= 5 - 2. mHasMore and isLoading keep it from firing without more
        // data or twice at once.
        if (pageIndex >= 0 && pageIndex >= totleCount - 2 && mHasMore && !isLoading) {
            mLogger.d("分页加载中...");
            loadMoreNormalMemberItem();
        }
    }

    private void showDateGalleyLoading() {
        mContainer.setVisibility(View.GONE);
        mTagsNavScroll.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * Unlike the title loading state, the tab strip stays visible, so tabs can still be switched
     * while a list loads.
     */
    private void showDataLoading() {
        mContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
        isLoading = true;
        mHasMore = false;
    }

    /**
     * Builds a fresh adapter over dataList for every first page, moves the selection to the first
     * item, and sets mHasMore from isValidIndex on dataList and DEFAULT_REQUEST_COUNT.
     */
    private void showNormalDataView() {
        mContainer.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        mAdapter = new MemberProgramAdapter(RalreRenApplication.getApplication(), dataList, mPageGridView,
                R.id.ralreren_member_stretch_title_tabs_view);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelectionPositionNotFocus(0);
        isLoading = false;
        mHasMore = mPageGridView.isValidIndex(dataList, DEFAULT_REQUEST_COUNT);
        mPageGridView.setSelectionPositionNotFocus(0);
        setArrowView();
    }

    /**
     * A list-level error keeps the tab strip visible and clears both paging flags so no load-more
     * starts.
     */
    private void showDataErrorView() {
        mContainer.setVisibility(View.GONE);
        isLoading = false;
        mHasMore = false;
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_title_tabs_view);
    }

    private void showDateGalleyEmptyView() {
        mContainer.setVisibility(View.GONE);
        mTagsNavScroll.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    private void showDataEmptyView() {
        mLogger.e("requestScheduleTable empty");
        mContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        isLoading = false;
        mHasMore = false;
    }

    /**
     * Reattaches the listeners that onStop clears, so page events and retries reach the fragment
     * only while it is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
    }

    /**
     * The left arrow shows from the second page on, and the right arrow shows until the last page.
     * --total turns the count into the last index, so with 3 pages index 0 shows only the right
     * arrow, index 1 both, and index 2 only the left.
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
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
        // Posted by onTabSelected and retry; it loads whichever tab is selected when the message
        // is handled, not when it was posted.
        case REQUEST_SCHEDULE_TABLE:
            getMemberProgremList(mCurentSubModel);
            break;
        default:
            super.handleFragmentMessage(msg);
            break;
        }
    }

    @Override
    public void requestListData(MemberItemModel itemModel) {
        mItemModel = itemModel;
        // Before the fragment is added, the request is stored and deferred to onActivityCreated.
        if (!isAdded()) {
            isActivityCreateRequest = true;
            return;
        }
        if (tabsList == null) {
            tabsList = new ArrayList<MemberSubModel>();
        } else {
            tabsList.clear();
        }
        SportsTVApi.getInstance().getMemberProgremTitle(TAG, new ApiCallback<ApiBeans.MemberLiveModelList>() {

            @Override
            public void onLoading() {
                showDateGalleyLoading();
            }

            @Override
            public void onResponse(ApiBeans.MemberLiveModelList response) {
                // onDestroyView nulls tabsList and mTagsNavScroll, so a title reply that arrives
                // after the view is gone returns here.
                if (tabsList == null || mTagsNavScroll == null) {
                    return;
                }
                MemberLiveModel model = response.data;
                if (model != null && model.getItems() != null && model.getItems().size() > 0) {
                    mDataErrorView.hide();
                    mTagsNavScroll.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.VISIBLE);
                    tabsList.addAll(model.getItems());
                    mTitleTabsView.setTagList(0, tabsList, true);
                    // Links focus both ways, down from the activity's title tabs to this tab strip
                    // and up from the strip to the activity's selected tab; the host must be a
                    // MemberActivity.
                    getActivity().findViewById(R.id.ralreren_member_title_tabs_view).setNextFocusDownId(
                            R.id.ralreren_member_stretch_title_tabs_view);
                    mTitleTabsView.setNextFocusUpId(((MemberActivity) getActivity()).getTitleView()
                            .getSelectedTabView().getId());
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

    private void loadMoreNormalMemberItem() {
        // The page number advances before the request, and requestSubModel captures the tab so a
        // reply arriving after a tab change is discarded.
        mCurrentPageId += 1;
        mLogger.d("loadMoreNormalMemberItem ===start===");
        final MemberSubModel requestSubModel = mCurentSubModel;
        SportsTVApi.getInstance().getMemberProgremList(TAG, mCurrentPageId, DEFAULT_REQUEST_COUNT,
                mCurentSubModel.getResourceId(), new ApiCallback<ApiBeans.MemberProgremModelList>() {
                    @Override
                    public void onLoading() {
                        isLoading = true;
                    }

                    @Override
                    public void onResponse(ApiBeans.MemberProgremModelList response) {
                        if (requestSubModel != mCurentSubModel) {
                            return;
                        }
                        isLoading = false;
                        if (response.data != null && CollectionUtils.size(response.data.getEntries()) > 0) {

                            mLogger.e("loadMoreNormalMemberItem size = " + CollectionUtils.size(response.data.getEntries()));
                            dataList.addAll(response.data.getEntries());
                            // mHasMore is judged from this page's entries alone, not the
                            // accumulated list.
                            mHasMore = mPageGridView.isValidIndex(response.data.getEntries(), DEFAULT_REQUEST_COUNT);
                            mLogger.d("loadMoreNormalMemberItem mHasMore--->" + mHasMore);
                            // The existing adapter is refreshed with the grown list; one is
                            // created here only if no first page built it.
                            if (mAdapter != null) {
                                mAdapter.setDataList(dataList);
                                mPageGridView.refreshLayout(false);
                            } else {
                                mAdapter = new MemberProgramAdapter(RalreRenApplication.getApplication(), dataList,
                                        mPageGridView, R.id.ralreren_member_stretch_title_tabs_view);
                                mPageGridView.setAdapter(mAdapter);
                            }
                            setArrowView();
                        }
                    }

                    @Override
                    public void onError() {
                        mLogger.e("loadMoreNormalChannelData error");
                        // A failed or empty next page stops paging until a first page is shown
                        // again.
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

    @Override
    public void onTabSelected(int currentId, MemberSubModel item) {
        // Resets paging for the new tab and points the activity title view's down focus at the
        // newly selected tab; the fetch is posted through the handler instead of being called
        // directly.
        mCurentSubModel = item;
        mSelectPosition = currentId;
        mCurrentPageId = 1;
        ((MemberActivity) getActivity()).getTitleView().setNextFocusDownId(
                mTitleTabsView.getSelectedTabView().getId());
        getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
        ReportEvent.reportVipProgremNavi(item.getName());
    }

    @Override
    public void retry() {
        // With tabs loaded and one selected, only the list is refetched; otherwise the titles
        // never loaded, so focus moves to the activity's title tabs and the title fetch is
        // repeated.
        if (mCurentSubModel != null && tabsList != null && tabsList.size() > 0) {
            mTitleTabsView.requestFocus();
            getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
        } else {
            getActivity().findViewById(R.id.ralreren_member_title_tabs_view).requestFocus();
            requestListData(mItemModel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLogger.d("onDestroyView");
        // Nulling tabsList and mTagsNavScroll here also makes a late title reply return early.
        mSelectPosition = 0;
        if (mTagsNavScroll != null) {
            mTagsNavScroll.setOnKeyListener(null);
            mTagsNavScroll = null;
        }
        if (mTitleTabsView != null) {
            mTitleTabsView.setTabSelectedListener(null);
            mTitleTabsView = null;
        }
        if (tabsList != null) {
            tabsList.clear();
            tabsList = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests issued under TAG and drops any queued list-load message, so neither
        // runs after the fragment is destroyed.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        getHander().removeMessages(REQUEST_SCHEDULE_TABLE);
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (mDateList != null) {
            mDateList.clear();
            mDateList = null;
        }
    }
}
