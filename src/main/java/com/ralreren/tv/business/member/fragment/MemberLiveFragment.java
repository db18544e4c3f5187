/*
 * Shows a two-level list: a row of sub-category tabs fetched once, and a paged grid of episodes
 * for whichever tab is selected. requestListData loads the tabs. Selecting a tab posts a message
 * whose handler fetches page 1 of that tab's episodes. Scrolling near the end of the grid fetches
 * and appends later pages. Shared state (dataList, mCurentSubModel, mCurrentPageId, isLoading,
 * mHasMore) ties these steps together. Responses are dropped when the selected tab has changed
 * since the request was sent, so a slow reply cannot overwrite another tab's list.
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
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.member.activity.MemberActivity;
import com.ralreren.tv.business.member.adapter.MemberLiveAdapter;
import com.ralreren.tv.business.member.listener.RequestListener;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.model.MemberLiveModel;
import com.ralreren.tv.business.member.model.MemberSubModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.business.member.view.MemberRelaTabView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MemberLiveFragment extends BaseFragment implements PageGridView.PageListener,
        RequestListener<MemberItemModel>, TabSelectedListener<MemberSubModel>, DataErrorView.DataErrorListener{

    /**
     * Used both as the logger tag and as the request tag passed to every SportsTVApi call, which
     * lets onDestroy cancel them all together.
     */
    private final String TAG = "MemberLiveFragment";

    /**
     * Page size sent with every episode request; it is also passed to isValidIndex to decide
     * whether another page may exist.
     */
    private static final int DEFAULT_REQUEST_COUNT = 48;
    private final int MSG_SET_FOCUS_VIEW = 3222;
    /**
     * Equals 3223. It must differ from MSG_SET_FOCUS_VIEW so handleFragmentMessage can tell the
     * two apart.
     */
    private final int REQUEST_SCHEDULE_TABLE = MSG_SET_FOCUS_VIEW + 1;

    private View mContainer;
    private ImageView ivLeftArrow;
    private ImageView ivRightArrow;
    private PageGridView mPageGridView;
    public int mSelectPosition;
    private PageSlideHorizontalScrollView mTagsNavScroll;
    private MemberRelaTabView mTitleTabsView;
    private DataErrorView mDataErrorView;
    private MemberLiveAdapter mAdapter;
    private MemberItemModel mItemModel;
    private MemberSubModel mCurentSubModel;
    /**
     * True while a request that may change dataList is in flight; onPageSelected will not start a
     * new page load while it is set.
     */
    private boolean isLoading;
    /**
     * Whether another page may be requested. It is set from isValidIndex after each successful
     * page, and forced false on loading, error or empty replies.
     */
    private boolean mHasMore;

    private ArrayList<EpisodeModel> dataList = new ArrayList<EpisodeModel>();
    private ArrayList<MemberSubModel> tabsList;

    private TvLogger mLogger = new TvLogger(TAG);

    private List<Date> mDateList = new ArrayList<Date>();

    /**
     * Incremented before each load-more request and reset to 1 on tab change. After a failed
     * load-more it stays advanced, and mHasMore is set false so paging stops.
     */
    private int mCurrentPageId = 1; // 默认加载的是第一页

    /**
     * Set when requestListData is called before the fragment is added; onActivityCreated then
     * replays the call once with the stored mItemModel.
     */
    private boolean isActivityCreateRequest = false; // 是否是onActivityCreated时需要进行的请求，否则忽略

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.setTagName(TAG);
        View rootView = inflater.inflate(R.layout.ralreren_fragment_member_live, container , false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before the request so that a replay does not run twice.
        if(isActivityCreateRequest) {
            isActivityCreateRequest = false;
            requestListData(mItemModel);
        }
    }

    private void initViews(View root) {
        mPageGridView = (PageGridView) root.findViewById(R.id.ralreren_member_tournament_gridview);
        mContainer = root.findViewById(R.id.tournament_table_container);
        mDataErrorView = (DataErrorView) root.findViewById(R.id.tv_data_error_view);
        ivLeftArrow = (ImageView) root.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView) root.findViewById(R.id.image_right_arrow);
        mTagsNavScroll = (PageSlideHorizontalScrollView) root.findViewById(R.id.ralreren_member_tab_scroll);
        mTitleTabsView = (MemberRelaTabView) root.findViewById(R.id.ralreren_member_live_title_tabs_view);
        mTitleTabsView.setTabSelectedListener(this);

        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
        // Only the left key is given a listener here, so left presses on the tab scroll row are
        // handled by it.
        mTagsNavScroll.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mTagsNavScroll.scrollTo(0, 0);
    }

    // 显示错误的界面逻辑
    private void showDateGalleyErrorView() {
        // Whole-page error state: both the grid and the tab row are hidden, because the tabs
        // themselves failed to load.
        mContainer.setVisibility(View.GONE);
        mTagsNavScroll.setVisibility(View.GONE);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_title_tabs_view);
        mDataErrorView.showStatusView(102);
    }

    /**
     * Loads page mCurrentPageId, which onTabSelected has reset to 1, for the given tab, and
     * replaces dataList wholesale with the result.
     */
    private void getEpisodeTableList(final MemberSubModel memberItemModel) {
        mLogger.info("memberItemModel.getResourceId() : " + memberItemModel.getResourceId());

        // dataList is nulled in onDestroy, so it is recreated here rather than cleared.
        if(dataList == null) {
            dataList = new ArrayList<EpisodeModel>();
        } else  {
            dataList.clear();
        }

        SportsTVApi.getInstance().getMemberEpisodeDate(TAG, mCurrentPageId, DEFAULT_REQUEST_COUNT, memberItemModel.getResourceId(), new ApiCallback<ApiBeans.ScheduleTableModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.ScheduleTableModel response) {
                // This is a reference comparison. If the user switched tabs before this reply
                // arrived, the reply belongs to an old tab and is ignored.
                if (memberItemModel != mCurentSubModel) {
                    return;
                }
                // The list is cleared again here because a load-more reply for this tab may have
                // appended entries since the request was sent.
                if (CollectionUtils.size(dataList) > 0) {
                    dataList.clear();
                }

                if (response.data != null  && CollectionUtils.size(response.data.entries) > 0) {
                    // The entries are sorted by their own natural ordering before being shown.
                    // Pages appended by loadMoreNormalMemberItem are not sorted.
                    Collections.sort(response.data.entries);
                    mLogger.debug("getScheduleTableList size = " + CollectionUtils.size(dataList));
                    dataList.addAll(response.data.entries);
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
    public void onPageSelected(int newFocusIndex, int totalCount) {
        // Paging is triggered when the new index reaches the last two positions. For example, with
        // totalCount 5, index 3 or 4 starts a load, but only if mHasMore is set and no request is
        // running.
        setArrowView();

        // 在滑动到倒数第二页时上拉加载更多
        if(newFocusIndex >= 0 && newFocusIndex >= totalCount - 2 && mHasMore && !isLoading) {
            mLogger.info("分页加载中...");
            loadMoreNormalMemberItem();
        }

    }

    /**
     * Appends the next page to dataList. The existing adapter is refreshed when there is one;
     * otherwise a new adapter is created.
     */
    private void loadMoreNormalMemberItem() {
        mCurrentPageId++;
        isLoading = true;
        // The tab is captured at request time so the reply can be matched against mCurentSubModel
        // later.
        final MemberSubModel requestSubModel = mCurentSubModel;
        mLogger.info("loadMoreNormalChannelData ===start===");
        SportsTVApi.getInstance().getMemberEpisodeDate(TAG, mCurrentPageId, DEFAULT_REQUEST_COUNT,mCurentSubModel.getResourceId(), new ApiCallback<ApiBeans.ScheduleTableModel>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.ScheduleTableModel response) {
                // A stale reply returns before isLoading is cleared. The new tab's own request
                // manages that flag.
                if (requestSubModel != mCurentSubModel) {
                    return;
                }
                isLoading = false;
                if (response.data != null  && CollectionUtils.size(response.data.entries) > 0) {
                    // mHasMore is judged from this page's entries alone, so a short final page can
                    // stop further paging.
                    mHasMore = mPageGridView.isValidIndex(response.data.entries, DEFAULT_REQUEST_COUNT);
                    dataList.addAll(response.data.entries);
                    mLogger.info("是否还需要加载 ：" +mHasMore);
                    if(mAdapter != null){
                        mAdapter.setDataList(dataList);
                        mPageGridView.refreshLayout(false);
                    }else{
                        mAdapter = new MemberLiveAdapter(RalreRenApplication.getApplication(), dataList, mPageGridView, R.id.ralreren_member_live_title_tabs_view);
                        mPageGridView.setAdapter(mAdapter);
                    }

                    mLogger.info("分页加载的page : " + mCurrentPageId);
                    setArrowView();
                }
            }

            @Override
            public void onError() {
                mLogger.debug("loadMoreNormalChannelData error");
                // 请求异常或者数据为空时不再请求，防止多次请求
                mHasMore = false;
                // Both flags are cleared so a failing page is not retried on every later focus
                // move.
                isLoading = false;
            }

            @Override
            public void onEmptyData() {
                mLogger.debug("loadMoreNormalChannelData empty");
                // 请求异常或者数据为空时不再请求，防止多次请求
                mHasMore = false;
                isLoading = false;
            }
        });
    }

    // 显示加载界面的逻辑处理
    private void showDateGalleyLoading() {
        // Whole-page loading state, used while tabs are being fetched. The tab row is hidden too.
        mContainer.setVisibility(View.GONE);
        mTagsNavScroll.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * Grid-only loading state for an episode request. The tab row stays visible, so the user can
     * switch tabs during the load.
     */
    private void showDataLoading() {
        mContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();

        // mHasMore is set false so onPageSelected cannot start paging against a list that is being
        // replaced.
        isLoading = true;
        mHasMore = false;
    }

    private void showNormalDataView() {
        mLogger.debug("requestScheduleTable success");
        mContainer.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        // A fresh adapter is built for every first page, discarding any adapter left from the
        // previous tab.
        mAdapter = new MemberLiveAdapter(RalreRenApplication.getApplication(), dataList, mPageGridView, R.id.ralreren_member_live_title_tabs_view);
        mPageGridView.setAdapter(mAdapter);
        // The grid selects position 0 without taking focus, leaving focus wherever it currently
        // is.
        mPageGridView.setSelectionPositionNotFocus(0);
        isLoading = false;
        // Whether page 2 exists is decided from the first page's size check via isValidIndex.
        mHasMore = mPageGridView.isValidIndex(dataList, DEFAULT_REQUEST_COUNT);
        mLogger.info("是否需要分页加载 : " + mHasMore);
        setArrowView();
    }

    /**
     * Grid-only error state. Unlike showDateGalleyErrorView, the tab row stays visible, so the
     * retry button's up focus goes to this fragment's tabs.
     */
    private void showDataErrorView() {
        mLogger.debug("requestScheduleTable error");
        mContainer.setVisibility(View.GONE);
        // 请求异常或者数据为空时不再请求，防止多次请求
        isLoading = false;
        mHasMore = false;
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_live_title_tabs_view);
    }

    /**
     * Shown when the tab list itself came back empty, so there is nothing to select and the tab
     * row is hidden.
     */
    private void showDateGalleyEmptyView() {
        mContainer.setVisibility(View.GONE);
        mTagsNavScroll.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    /**
     * An empty first page for a tab also disables paging, so no later page is requested for it.
     */
    private void showDataEmptyView() {
        mLogger.debug("requestScheduleTable empty");
        // 请求异常或者数据为空时不再请求，防止多次请求
        isLoading = false;
        mHasMore = false;
        mContainer.setVisibility(View.GONE);

        mDataErrorView.showStatusView(100);
    }

    /**
     * Listeners are reattached on resume because onStop detaches them. Grid and error-view
     * callbacks only arrive while the fragment is started.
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
     * 上下页按钮
     */
    private void setArrowView() {
        int index = mPageGridView.getCurrentPageIndex();
        // total is the last page index. For example, with 3 pages, index 0 shows only the right
        // arrow and index 2 shows only the left. With 1 page, both arrows are hidden.
        int total = mPageGridView.getPageCount() - 1;
        if (index >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }

        if (index < total) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_FOCUS_VIEW:
                break;
            // Tab selection and retry both reach the episode request through this message, so the
            // fetch runs from the fragment's handler instead of inside the caller.
            case REQUEST_SCHEDULE_TABLE:
                getEpisodeTableList(mCurentSubModel);
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    /**
     * Entry point for loading the tab row for the given item. It must run after the fragment is
     * added, since it touches views and the activity.
     */
    @Override
    public void requestListData(MemberItemModel itemModel) {
        mItemModel = itemModel;
        // A call made before the fragment is attached is deferred to onActivityCreated.
        if(!isAdded()) {
            isActivityCreateRequest = true;
            return;
        }

        // Existing tabs are cleared before the request, so a retry does not duplicate them.
        if (tabsList == null) {
            tabsList = new ArrayList<MemberSubModel>();
        } else {
            tabsList.clear();
        }

        SportsTVApi.getInstance().getMemberLiveTitle(TAG, new ApiCallback<ApiBeans.MemberLiveModelList>() {
            @Override
            public void onLoading() {
                showDateGalleyLoading();
            }

            @Override
            public void onResponse(ApiBeans.MemberLiveModelList response) {
                // onDestroyView nulls these fields, so a reply that arrives after the view is gone
                // does nothing.
                if (mTagsNavScroll == null || mTitleTabsView == null || tabsList == null) {
                    return;
                }
                MemberLiveModel entries = response.data;
                if (entries == null || entries.getItems() == null || entries.getItems().size() <= 0) {
                    showDateGalleyEmptyView();
                } else {
                    mDataErrorView.hide();
                    mTagsNavScroll.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.VISIBLE);
                    tabsList.addAll(entries.getItems());
                    mTitleTabsView.setTagList(0, tabsList, true);
                    // Links focus in both directions: down from the activity's title tabs reaches
                    // this fragment's tabs, and up returns to the title tab that is currently
                    // selected.
                    getActivity().findViewById(R.id.ralreren_member_title_tabs_view).setNextFocusDownId(R.id.ralreren_member_live_title_tabs_view);
                    mTitleTabsView.setNextFocusUpId(((MemberActivity) getActivity()).getTitleView().getSelectedTabView().getId());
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

    /**
     * Switching tabs resets paging to page 1 and points the activity title's down focus at the
     * newly selected tab before requesting its episodes.
     */
    @Override
    public void onTabSelected(int position, MemberSubModel itemModel) {
        mCurentSubModel = itemModel;
        mSelectPosition = position;
        // 切换标签时需要重置加载的page id
        mCurrentPageId = 1;
        ((MemberActivity)getActivity()).getTitleView().setNextFocusDownId(mTitleTabsView.getSelectedTabView().getId());

        // The request goes through the handler, and getEpisodeTableList reads mCurentSubModel when
        // it runs, which was set just above.
        getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
        ReportEvent.reportMemberFragmentTopEvent(itemModel.getName());
    }

    @Override
    public void retry() {
        // If tabs exist and one is selected, only that tab's episodes are refetched. Otherwise
        // focus moves to the activity title and the whole tab list is requested again.
        if (mCurentSubModel != null && tabsList != null && tabsList.size() > 0) {
            // 电视直播页网络异常点击重试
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
        mLogger.info("onDestroyView");
        // mSelectPosition is reset so that a recreated view starts from the first tab position.
        mSelectPosition = 0;
        if (mTagsNavScroll != null) {
            mTagsNavScroll.setOnKeyListener(null);
            mTagsNavScroll = null;
        }

        if (mTitleTabsView != null) {
            mTitleTabsView.setTabSelectedListener(null);
            mTitleTabsView = null;
        }

        // tabsList is nulled here, and requestListData's reply checks for that before using it.
        if (tabsList != null) {
            tabsList.clear();
            tabsList = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消全部当前页面的请求，防止界面销毁时出错
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // Pending handler work is removed so that a queued REQUEST_SCHEDULE_TABLE does not run
        // after destruction, when dataList has been nulled.
        getHander().removeCallbacksAndMessages(REQUEST_SCHEDULE_TABLE);

        if(dataList != null) {
            dataList.clear();
            dataList = null;
        }

        if(mDateList != null) {
            mDateList.clear();
            mDateList = null;
        }
    }
}
