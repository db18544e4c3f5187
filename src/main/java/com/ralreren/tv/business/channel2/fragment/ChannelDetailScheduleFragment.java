/*
 * Shows a sub-channel's schedule as two horizontal rows: a tab row of rounds or of start dates,
 * chosen by scheduleType, and a content row of episodes for the selected tab. The first show
 * fetches the tab list, showTabs selects a tab, onItemSelected requests that tab's episodes
 * through the shared httpCallback, and showContent fills the content row. Pressing left or right
 * past either end of the content row selects the neighbouring tab, and pageOritation with
 * isFromOutSide carry that direction through onLoading into showContent so focus lands on the last
 * or first episode. DataErrorView is shown while loading, empty or failed, and its visibility
 * decides whether the down, left and right keys act.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.TVRecyclerViewMiddleFocus;
import com.ralreren.common.recyclerview.decoration.LinearDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVLinearLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel2.activity.NavigationVPActivity;
import com.ralreren.tv.business.channel2.adapter.ChannelDetailScheduleTabAdapter;
import com.ralreren.tv.business.channel2.adapter.ScheduleContentAdapter;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道详情赛程
 */
public class ChannelDetailScheduleFragment extends BaseFragment implements TVRecyclerView.OnItemSelectedListener, TVRecyclerView.OnLastDownKeyListener, TVRecyclerView.OnLastLeftKeyListener, TVRecyclerView.OnLastRightKeyListener, NavigationFragmentImpl, DataErrorView.DataErrorListener {
    /**
     * Bundle keys written by getInstance and read back in onCreate.
     */
    private static final String KEY_SUBCHANNEL_ID = "key_subchannel_id";
    private static final String KEY_SCHEDULE_TYPE = "key_schedule_type";


    private TVRecyclerViewMiddleFocus recyclerViewMiddleFocusTab;
    private TVRecyclerViewMiddleFocus recyclerViewMiddleFocusContent;
    private DataErrorView dataErrorView;

    private TVLinearLayoutManager linearLayoutManagerTAb;
    private LinearDividerDecoration itemDecorationTab;
    private ChannelDetailScheduleTabAdapter tabAdapter;

    private TVLinearLayoutManager linearLayoutManagerContent;
    private LinearDividerDecoration itemDecorationContent;
    private ScheduleContentAdapter contentAdapter;

    private long subChannelId;
    private int scheduleType;// 轮次 or 赛程 的类型 0为轮次类型 1为赛程类型
    private String TAG = "ChannelDetailScheduleFragment";
    private boolean isLoadedData;
    /**
     * Set only by onLastLeft and onLastRight to mark a tab change made by paging from the content
     * row; the next onLoading reads it and clears it.
     */
    private boolean isFromOutSide;
    private int pageOritation;// 0 请求第一页，-1 上一页（定位最后一条），1下一页（定位第一条）
    private int currentTabIndex;// Tab当前选中位置
    /**
     * Tab labels in display order; the entry at currentTabIndex is what getScheduleContentList
     * sends, as a round number or a date string.
     */
    private List<String> tabList;


    /**
     * Stores both values in the arguments; for a scheduleType other than 0 or 1 the switches in
     * this class send no tab or content request.
     */
    public static ChannelDetailScheduleFragment getInstance(long subChannelId, int scheduleType) {
        ChannelDetailScheduleFragment scheduleFragment = new ChannelDetailScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SUBCHANNEL_ID, subChannelId);
        bundle.putInt(KEY_SCHEDULE_TYPE, scheduleType);
        scheduleFragment.setArguments(bundle);
        return scheduleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appending the hash code makes the tag unique per instance, so cancelRequest(TAG) drops
        // only this fragment's requests.
        TAG += hashCode();
        mLogger.setTagName(TAG);
        isLoadedData = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            subChannelId = bundle.getLong(KEY_SUBCHANNEL_ID);
            scheduleType = bundle.getInt(KEY_SCHEDULE_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_detail_schedule, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerViewMiddleFocusTab = (TVRecyclerViewMiddleFocus) view.findViewById(R.id.recyclerviewMF_cd_schedule_tab);
        recyclerViewMiddleFocusContent = (TVRecyclerViewMiddleFocus) view.findViewById(R.id.recyclerviewMF_cd_schedule_content);
        // Pressing up from the content row moves focus to the tab row.
        recyclerViewMiddleFocusContent.setNextFocusUpId(R.id.recyclerviewMF_cd_schedule_tab);
        dataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Listeners are set here and removed in onPause, so key, selection and retry callbacks reach
     * this fragment only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        dataErrorView.setErrorListener(this);
        recyclerViewMiddleFocusTab.setOnItemSelectedListener(this);
        recyclerViewMiddleFocusTab.setOnLastDownKeyListener(this);
        recyclerViewMiddleFocusContent.setOnLastLeftKeyListener(this);
        recyclerViewMiddleFocusContent.setOnLastRightKeyListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        dataErrorView.setErrorListener(null);
        recyclerViewMiddleFocusTab.setOnItemSelectedListener(null);
        recyclerViewMiddleFocusTab.setOnLastDownKeyListener(null);
        recyclerViewMiddleFocusContent.setOnLastLeftKeyListener(null);
        recyclerViewMiddleFocusContent.setOnLastRightKeyListener(null);
    }

    /**
     * With no tab adapter the tab list itself never loaded, so focus returns to the navigation tab
     * and the tabs are fetched again; otherwise only the selected tab's episodes are fetched
     * again, with focus on the tab row.
     */
    @Override
    public void retry() {
        if (tabAdapter == null) {
            ((NavigationVPActivity) getActivity()).setCurrentTabFocus();
            getScheduleTabList();
        } else {
            recyclerViewMiddleFocusTab.requestFocus();
            getScheduleContentList(tabList.get(currentTabIndex));
        }
    }

    /**
     * 显示loading信息
     */
    private void showLoding() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
    }

    /**
     * 显示错误信息
     */
    private void showError() {
        isLoadedData = true;
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(102);
    }

    /**
     * 显示空信息
     */
    private void showEmpty() {
        isLoadedData = true;
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(100);
        dataErrorView.show();
    }

    private void showTabs(List<String> dataList, int focusItemPosition) {
        tabList = dataList;
        // Resetting to -1 makes any selection differ from currentTabIndex in onItemSelected, so
        // episodes are fetched even when the new position equals the old one, e.g. old index 2,
        // new list, focus 2.
        currentTabIndex = -1;
        // Layout, spacing and adapter of the tab row are set up on the first call only, with
        // scaled spacing of 25dp for rounds and 39dp for dates; later calls only swap the list.
        if (tabAdapter == null) {
            recyclerViewMiddleFocusTab.setVisibility(View.VISIBLE);
            recyclerViewMiddleFocusTab.setHasFixedSize(true);
            linearLayoutManagerTAb = new TVLinearLayoutManager(getActivity(), 0, false);
            recyclerViewMiddleFocusTab.setLayoutManager(linearLayoutManagerTAb);
            switch (scheduleType) {
                case 0:
                    itemDecorationTab = new LinearDividerDecoration(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_25dp)), 0);
                    break;
                case 1:
                    itemDecorationTab = new LinearDividerDecoration(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_39dp)), 0);
                    break;
            }
            recyclerViewMiddleFocusTab.addItemDecoration(itemDecorationTab);
            tabAdapter = new ChannelDetailScheduleTabAdapter(getActivity(), this, dataList, scheduleType);
            recyclerViewMiddleFocusTab.setAdapter(tabAdapter);
        } else {
            tabAdapter.setDataList(dataList);
        }
        // For date tabs, indexOf gives -1 when the location date is not in the list. A negative
        // position falls back to the first tab.
        recyclerViewMiddleFocusTab.setSelectedPosition(Math.max(focusItemPosition, 0), true);
    }

    private void showContent(ArrayList<EpisodeModel> dataList) {
        isLoadedData = true;
        dataErrorView.setVisibility(View.GONE);
        recyclerViewMiddleFocusContent.setVisibility(View.VISIBLE);
        // Layout, scaled 32dp spacing and adapter of the content row are created on the first
        // result and reused for every later tab.
        if (null == contentAdapter) {
            recyclerViewMiddleFocusContent.setHasFixedSize(true);
            linearLayoutManagerContent = new TVLinearLayoutManager(getActivity(), 0, false);
            recyclerViewMiddleFocusContent.setLayoutManager(linearLayoutManagerContent);
            itemDecorationContent = new LinearDividerDecoration(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_32dp)), 0);
            recyclerViewMiddleFocusContent.addItemDecoration(itemDecorationContent);
            switch (scheduleType) {
                case 0:
                    contentAdapter = new ScheduleContentAdapter(getActivity(), dataList, 2, R.id.recyclerviewMF_cd_schedule_tab);
                    break;
                case 1:
                    contentAdapter = new ScheduleContentAdapter(getActivity(), dataList, 3, R.id.recyclerviewMF_cd_schedule_tab);
                    break;
            }
            recyclerViewMiddleFocusContent.setAdapter(contentAdapter);
        } else {
            contentAdapter.setDataList(dataList);
        }
        // Applies the paging direction: -1 focuses the last episode, e.g. position 7 of 8, and 1
        // the first; 0 leaves focus where it is.
        if (pageOritation == -1) {
            recyclerViewMiddleFocusContent.focusPosition(dataList.size() - 1, true);
        } else if (pageOritation == 1) {
            recyclerViewMiddleFocusContent.focusPosition(0, true);
        }

        // The direction is used once; restoring FOCUS_AFTER_DESCENDANTS undoes the
        // FOCUS_BEFORE_DESCENDANTS that onLoading set while paging emptied the row.
        pageOritation = 0;
        recyclerViewMiddleFocusContent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

    }

    private void getScheduleTabList() {
        // 0 loads round tabs and 1 loads date tabs; any other type sends nothing.
        switch (scheduleType) {
            case 0:
                getRoundInfo();
                break;
            case 1:
                getDateList();
                break;
        }
    }

    /**
     * One callback shared by every content request of both schedule types.
     */
    private ApiCallback httpCallback = new ApiCallback<ApiBeans.ScheduleTableModel>() {
        @Override
        public void onLoading() {
            showLoding();
            // Before the first content has been shown there is nothing to clear or refocus.
            if (null != contentAdapter) {
                // Paging from the content edge: focus is parked on the RecyclerView itself while
                // its items are cleared, and the row is scrolled to the end it will be entered
                // from, the last item for -1 and the first for 1, so showContent can then focus an
                // item there.
                if (isFromOutSide) {
                    isFromOutSide = false;
                    if (pageOritation == -1) {
                        recyclerViewMiddleFocusContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        recyclerViewMiddleFocusContent.setCurrentFocusView(null);
                        recyclerViewMiddleFocusContent.requestFocus();
                        recyclerViewMiddleFocusContent.scrollToPosition(contentAdapter.getItemCount() - 1);
                    } else if (pageOritation == 1) {
                        recyclerViewMiddleFocusContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        recyclerViewMiddleFocusContent.setCurrentFocusView(null);
                        recyclerViewMiddleFocusContent.requestFocus();
                        recyclerViewMiddleFocusContent.scrollToPosition(0);
                    }
                } else {
                    // Any other tab change, such as moving along the tab row, drops a stale
                    // direction so showContent does not move focus.
                    pageOritation = 0;
                    recyclerViewMiddleFocusContent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    recyclerViewMiddleFocusContent.scrollToPosition(0);
                }
                // Clears the previous tab's episodes before the new ones arrive.
                contentAdapter.setDataList(null);
            }
        }

        @Override
        public void onResponse(ApiBeans.ScheduleTableModel responseData) {
            // A null body, null data, null entries or an empty list all show the empty state.
            if (null != responseData && null != responseData.data && null != responseData.data.entries
                    && responseData.data.entries.size() > 0) {
                showContent(responseData.data.entries);
            } else {
                showEmpty();
            }
        }

        @Override
        public void onError() {
            showError();
        }

        @Override
        public void onEmptyData() {
            showEmpty();
        }
    };

    private void getRoundInfo() {
        SportsTVApi.getInstance().getRoundInfo(TAG, subChannelId, new ApiCallback<ApiBeans.RoundDataModel>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.RoundDataModel responseData) {
                // Round tabs are labelled "1" to fullRound, and the 1-based current round becomes
                // a 0-based index: fullRound 5 and currentRound 3 give tabs 1 to 5 with index 2
                // selected.
                if (null != responseData && null != responseData.data && responseData.data.getFullRound() > 0) {
                    int countRound = responseData.data.getFullRound();
                    List<String> strRounds = new ArrayList<>();
                    for (int i = 1; i <= countRound; i++) {
                        strRounds.add("" + i);
                    }
                    showTabs(strRounds, responseData.data.getCurrentRound() - 1);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onEmptyData() {
                showEmpty();
            }
        });
    }

    private void getDateList() {
        SportsTVApi.getInstance().getScheduleDateList(TAG, subChannelId, new ApiCallback<ApiBeans.ScheduleDateList>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.ScheduleDateList responseData) {
                if (null != responseData && null != responseData.data && null != responseData.data.getStartDates() && responseData.data.getStartDates().size() > 0) {
                    // The selected tab is the position of the location date among the start dates.
                    showTabs(responseData.data.getStartDates(), responseData.data.getStartDates().indexOf(responseData.data.getLocationDate()));
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onEmptyData() {
                showEmpty();
            }
        });
    }

    private void getScheduleContentList(String startDate) {
        switch (scheduleType) {
            case 0:
                // Rounds send the tab label converted to an int with 0 as the fallback; dates send
                // the label string unchanged.
                SportsTVApi.getInstance().getScheduleTableList(TAG, subChannelId, NumberUtils.toInt(startDate, 0), httpCallback);
                break;
            case 1:
                SportsTVApi.getInstance().getScheduleTableListByDate(TAG, subChannelId, startDate, httpCallback);
                break;
        }
    }

    /**
     * Moves focus down into the tab row when it is showing; false leaves the key to the caller
     * while no tabs are shown.
     */
    @Override
    public boolean onFocusDownFromTitleBar() {
        if (recyclerViewMiddleFocusTab.getVisibility() == View.VISIBLE) {
            recyclerViewMiddleFocusTab.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onFragmentShowChanged(boolean isShow) {
        if (isShow) {
            if (!isLoadedData) {
                getScheduleTabList();
            }
        } else {
            // Hiding the page cancels requests with this fragment's tag; since only a result sets
            // isLoadedData, an unfinished tab fetch is repeated on the next show.
            RalreRenApplication.getApplication().cancelRequest(TAG);
        }
    }


    @Override
    public void onItemSelected(View itemView, int position) {
        mLogger.e("onItemSelected：" + itemView.toString() + "    " + position);
        // Only a real change of tab sends a request. Requests still pending for the previous tab
        // are cancelled first, so a late response cannot fill the row for the new tab.
        if (currentTabIndex != position) {
            currentTabIndex = position;
            RalreRenApplication.getApplication().cancelRequest(TAG);
            getScheduleContentList(tabList.get(currentTabIndex));
        }
    }

    @Override
    public boolean onLastDown() {
        // Down from the tab row enters the content row only while episodes are shown; with the
        // error view visible the key is left unhandled.
        if (dataErrorView.getVisibility() == View.GONE) {
            recyclerViewMiddleFocusContent.requestFocus();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean onLastLeft() {
        mLogger.e("onLastLeft");
        // At the first episode, left selects the previous tab when there is one and content is
        // showing, e.g. index 3 selects 2 and then focuses that tab's last episode; false is
        // returned in every case.
        if (currentTabIndex > 0 && dataErrorView.getVisibility() == View.GONE) {
            isFromOutSide = true;
            pageOritation = -1;
            recyclerViewMiddleFocusTab.setSelectedPosition(currentTabIndex - 1, false);
        }
        return false;
    }

    @Override
    public boolean onLastRight() {
        mLogger.e("onLastRight");
        // Mirror of onLastLeft: with 10 tabs, index 8 pages to 9 and focuses its first episode,
        // while index 9 does nothing.
        if (currentTabIndex < tabAdapter.getItemCount() - 1 && dataErrorView.getVisibility() == View.GONE) {
            isFromOutSide = true;
            pageOritation = 1;
            recyclerViewMiddleFocusTab.setSelectedPosition(currentTabIndex + 1, false);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLogger.e("onDestroy");
        // Drops requests still pending for this instance when its view goes away.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onDestroy() {
        mLogger.e("onDestroy");
        // Releases both rows with their decorations and adapters so none outlive the fragment.
        dataErrorView = null;
        if (null != recyclerViewMiddleFocusTab) {
            recyclerViewMiddleFocusTab.release();
            recyclerViewMiddleFocusTab.removeItemDecoration(itemDecorationTab);
            linearLayoutManagerTAb = null;
            itemDecorationTab = null;
        }
        if (null != tabAdapter) {
            tabAdapter.destory();
            tabAdapter = null;
        }
        if (null != recyclerViewMiddleFocusContent) {
            recyclerViewMiddleFocusContent.release();
            recyclerViewMiddleFocusContent.removeItemDecoration(itemDecorationContent);
            linearLayoutManagerContent = null;
            itemDecorationContent = null;
        }
        if (null != contentAdapter) {
            contentAdapter.destory();
            contentAdapter = null;
        }
        super.onDestroy();
    }
}
