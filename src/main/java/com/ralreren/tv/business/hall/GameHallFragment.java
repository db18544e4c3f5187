/*
 * Shows a date-driven match schedule: a strip of fifteen date tabs centred on today, and below it
 * a list of match cards for the selected date with a time ruler. When the activity is created it
 * builds the date list and asks the server for per-day card counts. Only when the counts line up
 * with the dates does it fill the tab strip and select today, and each new tab selection loads
 * that day's cards. Left or right at the ends of the card list moves to the neighbouring date;
 * isFromOutSide and pageOritation carry that direction into the load callbacks so focus lands on
 * the matching end. A shared DataErrorView shows loading, error and empty states, and its
 * visibility gates the key handlers.
 */
package com.ralreren.tv.business.hall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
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
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel2.adapter.ScheduleContentAdapter;
import com.ralreren.tv.business.hall.adapter.GameHallTabAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.hall.model.GameHallTabBean;
import com.ralreren.tv.business.hall.view.RulerView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述 赛事厅内容
 */

public class GameHallFragment extends BaseFragment implements TVRecyclerView.OnItemSelectedListener, TVRecyclerView.OnLastDownKeyListener, TVRecyclerView.OnLastLeftKeyListener, TVRecyclerView.OnLastRightKeyListener, DataErrorView.DataErrorListener {
    /**
     * Used both as the log tag and as the request tag, so cancelRequest(TAG) drops every pending
     * load started here.
     */
    private String TAG = "GameHallFragment";
    private TVRecyclerViewMiddleFocus recyclerViewMiddleFocusTab, recyclerViewMiddleFocusContent;
    private List<GameHallTabBean> tabBeanList;
    private TVLinearLayoutManager linearLayoutManagerTab, linearLayoutManagerContent;
    private GameHallTabAdapter tabAdapter;
    private ScheduleContentAdapter contentAdapter;
    private LinearDividerDecoration itemDecorationContent;
    /**
     * With 7 the list covers today minus 7 through today plus 7, which is 15 entries with today at
     * index 7; showTab selects that index.
     */
    private final int dateHalfCount = 7;//今天前后各7天
    /**
     * -1 means nothing is selected yet. Because onItemSelected only loads when the position
     * differs, resetting this forces a load even if index 7 is selected again after a rebuild.
     */
    private int currentTabIndex = -1;
    private DataErrorView dataErrorView;
    private RulerView rulerView;
    /**
     * Set by onLastLeft/onLastRight and read once, then cleared, in the next onLoading of
     * getGameCardList.
     */
    private boolean isFromOutSide = false;
    /**
     * -1 means moving to the previous day, 1 the next day and 0 no page turn. showContent uses it
     * to pick the card to focus, then resets it to 0.
     */
    private int pageOritation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }

    public static GameHallFragment newInstance() {
        return new GameHallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_hall, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerViewMiddleFocusTab = (TVRecyclerViewMiddleFocus) view.findViewById(R.id.recyclerviewMF_game_hall_tab);
        recyclerViewMiddleFocusContent = (TVRecyclerViewMiddleFocus) view.findViewById(R.id.recyclerviewMF_game_hall_content);
        // Pressing up from the cards returns focus to the date strip.
        recyclerViewMiddleFocusContent.setNextFocusUpId(R.id.recyclerviewMF_game_hall_tab);
        rulerView = (RulerView) view.findViewById(R.id.ruler_view);
        dataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化日期
        createDateList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached only while resumed and cleared again in onPause, so key and
        // selection callbacks cannot drive loads while the fragment is paused.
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

    @Override
    public void retry() {
        // A null tabAdapter means the date counts never loaded, so the whole date list is rebuilt;
        // otherwise only the cards for the current tab are reloaded.
        if (tabAdapter == null) {
            ((MainActivity) getActivity()).focusCurrentSelectTab();
            createDateList();
        } else {
            recyclerViewMiddleFocusTab.requestFocus();
            getGameCardList(tabBeanList.get(currentTabIndex));
        }
    }

    /**
     * 显示正在Loding动画
     */
    private void showLoding() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
    }

    /**
     * 显示网络错误
     */
    private void showError() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(102);
    }

    /**
     * 显示暂无数据
     */
    private void showEmpty() {
        // Clears the ruler so it does not keep time points from the previously shown day behind
        // the empty state.
        rulerView.clearAllTimePoints();//清除页面的所有赛事节点
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(100);
        dataErrorView.show();
    }

    /**
     * 生成日期列表
     */
    private void createDateList() {
        // Starts 7 days back and advances one day per pass, 15 passes in all. Each bean gets its
        // day as yyyyMMdd and Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday).
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -dateHalfCount);//从7天前开始
        tabBeanList = new ArrayList<>();
        for (int i = 0; i <= dateHalfCount * 2; i++) {
            GameHallTabBean bean = new GameHallTabBean();
            //当前项日期
            String date = TimeFormatUtil.formatTime(calendar.getTime(), "yyyyMMdd");
            bean.date = date;
            bean.week = calendar.get(Calendar.DAY_OF_WEEK);
            tabBeanList.add(bean);
            calendar.add(Calendar.DATE, 1);
        }
        //重置当前选中项
        currentTabIndex = -1;
        //拿到日背条目后，获取每日条目下的赛事卡片数量
        getDateCountList(tabBeanList);
    }

    /**
     * 获取每日条目下的赛事卡片数量,该接口需要依赖赛事厅日期列表接口
     */
    private void getDateCountList(final List<GameHallTabBean> tabBeanList) {
        // Sends the first date and the entry count (15). The returned counts are paired with the
        // tabs by index, so their order and size must match tabBeanList.
        SportsTVApi.getInstance().getHallDateList(TAG, tabBeanList.get(0).date, tabBeanList.size(), new ApiCallback<ApiBeans.HallDateInfoBean>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.HallDateInfoBean result) {
                // A null or empty counts list is treated the same as the empty-data callback.
                if (result == null || result.data == null || result.data.counts == null || result.data.counts.size() <= 0) {
                    showEmpty();
                } else {
                    showTab(tabBeanList, result.data.counts);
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

    /**
     * Fills gameCount from the counts, creates or refreshes the tab adapter, then selects index
     * dateHalfCount, which is today. That selection reaches onItemSelected and triggers the first
     * card load.
     */
    private void showTab(List<GameHallTabBean> tabBeanList, List<Integer> gameCountList) {
        // If the sizes differ, the counts cannot be paired with dates, so an error is shown and
        // the activity tab at index 1 loses its down target; on a match, down from that tab leads
        // into the date strip.
        if (tabBeanList.size() != gameCountList.size()) {
            ((MainActivity) getActivity()).getTabs()[1].setNextFocusDownId(-1);
            showError();
            return;
        } else {
            ((MainActivity) getActivity()).getTabs()[1].setNextFocusDownId(R.id.recyclerviewMF_game_hall_tab);
        }
        //为tab重新数据赋比赛数量
        int size = tabBeanList.size();
        for (int i = 0; i < size; i++) {
            tabBeanList.get(i).gameCount = gameCountList.get(i);
        }
        // The layout manager and adapter are built only on the first successful load; a retry that
        // rebuilds the dates only swaps the adapter's data.
        if (tabAdapter == null) {
            recyclerViewMiddleFocusTab.setVisibility(View.VISIBLE);
            recyclerViewMiddleFocusTab.setHasFixedSize(true);
            linearLayoutManagerTab = new TVLinearLayoutManager(getActivity(), 0, false);//设置布局方式
            recyclerViewMiddleFocusTab.setLayoutManager(linearLayoutManagerTab);
            tabAdapter = new GameHallTabAdapter(getActivity(), this, this.tabBeanList);
            recyclerViewMiddleFocusTab.setAdapter(tabAdapter);
        } else {
            //更新tab数据
            tabAdapter.setDataList(this.tabBeanList);
        }
        //定位到今天tab，即日期中位条目
        recyclerViewMiddleFocusTab.setSelectedPosition(dateHalfCount, true);
    }

    @Override
    public void onItemSelected(View itemView, int position) {
        // Repeated selection of the same position does nothing. A new position first cancels the
        // previous day's pending request, so a late response cannot replace the newer day's cards.
        if (currentTabIndex != position) {
            currentTabIndex = position;
            RalreRenApplication.getApplication().cancelRequest(TAG);//取消上一次相同页面的请求
            getGameCardList(tabBeanList.get(position));
        }
    }

    @Override
    public boolean onLastLeft() {
        mLogger.e("onLastLeft");
        // Works only when an earlier date exists and cards are shown; dataErrorView is set to GONE
        // only in showContent. Selecting the previous tab starts the load, with the direction
        // recorded for focus placement.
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
        // The upper bound is the last tab, index 14 for the 15-day list.
        if (currentTabIndex < tabAdapter.getItemCount() - 1 && dataErrorView.getVisibility() == View.GONE) {
            isFromOutSide = true;
            pageOritation = 1;
            recyclerViewMiddleFocusTab.setSelectedPosition(currentTabIndex + 1, false);
        }
        return false;
    }

    @Override
    public boolean onLastDown() {
        // Down from the date strip enters the cards only when they are visible; returning true
        // reports the key as handled.
        if (dataErrorView.getVisibility() == View.GONE) {
            recyclerViewMiddleFocusContent.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * 获取卡片列表
     */
    private void getGameCardList(final GameHallTabBean bean) {
        SportsTVApi.getInstance().getEpisodesByDay(TAG, bean.date, 0L, 2, 0, -1, new ApiCallback<ApiBeans.HallDataModel>() {
            @Override
            public void onLoading() {
                showLoding();
                // With an existing adapter the old cards are cleared before the new ones arrive.
                // For a page turn, the list itself takes focus (FOCUS_BEFORE_DESCENDANTS) and
                // scrolls to the end it came from: the last card when moving left, the first when
                // moving right.
                if (contentAdapter != null) {
                    //清掉上一次页面存储的数据，以便于定位
                    if (isFromOutSide) {//tab条目左右切换，加载数据后的定位处理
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
                        // An ordinary tab change resets the direction, lets focus go to the cards
                        // again and scrolls back to the start.
                        pageOritation = 0;
                        recyclerViewMiddleFocusContent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        recyclerViewMiddleFocusContent.scrollToPosition(0);
                    }
                    //清除所赛事卡片内容
                    contentAdapter.setDataList(null);
                }
            }

            @Override
            public void onResponse(ApiBeans.HallDataModel result) {
                // Null or empty entries show the empty state; otherwise the list is guaranteed
                // non-empty for showContent.
                if (result == null || result.data == null || result.data.entries == null || result.data.entries.size() <= 0) {
                    showEmpty();
                } else {
                    ArrayList<EpisodeModel> list = result.data.entries;
                    showContent(list);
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

    /**
     * 显示卡片赛事列表
     */
    private void showContent(ArrayList<EpisodeModel> list) {
        // Hiding the overlay is what re-enables onLastLeft, onLastRight and onLastDown, since each
        // checks for GONE.
        dataErrorView.setVisibility(View.GONE);
        recyclerViewMiddleFocusContent.setVisibility(View.VISIBLE);
        rulerView.setVisibility(View.VISIBLE);
        int targetPosition = 0;
        // The nearest-match position is computed only on the first build. Later loads keep
        // targetPosition at 0, so the ruler is then anchored to the first card's start time.
        if (contentAdapter == null) {
            //设置滚动到当前时间赛事
            targetPosition = getFirstPosition(list);
            recyclerViewMiddleFocusContent.setHasFixedSize(true);
            linearLayoutManagerContent = new TVLinearLayoutManager(getActivity(), 0, false);
            recyclerViewMiddleFocusContent.setLayoutManager(linearLayoutManagerContent);
            itemDecorationContent = new LinearDividerDecoration(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_32dp)), 0);
            recyclerViewMiddleFocusContent.addItemDecoration(itemDecorationContent);
            contentAdapter = new ScheduleContentAdapter(getActivity(), this, list, 0, R.id.recyclerviewMF_game_hall_tab);
            recyclerViewMiddleFocusContent.setAdapter(contentAdapter);
            //定位到今天重要赛程
            recyclerViewMiddleFocusContent.setSelectedPosition(targetPosition, true);
        } else {
            contentAdapter.setDataList(list);
        }
        rulerView.setTimePoint(list, list.get(targetPosition).getStartTime());
        //左右切换tab条目时的页面处理
        if (pageOritation == -1) {
            // After a left turn focus goes to the last card, and after a right turn to the first.
            // The direction is then cleared and card focus restored to FOCUS_AFTER_DESCENDANTS.
            recyclerViewMiddleFocusContent.focusPosition(list.size() - 1, true);
        } else if (pageOritation == 1) {
            recyclerViewMiddleFocusContent.focusPosition(0, true);
        }
        pageOritation = 0;
        recyclerViewMiddleFocusContent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * 优先定位离当前时间最近的直播赛事，没有则定位最近的未开始赛事
     */
    private int getFirstPosition(ArrayList<EpisodeModel> list) {
        // Current time as a yyyyMMddHHmmss number; distances are plain differences of these
        // numbers, not seconds. For example, at 14:30:00 a 14:00:00 card is 3000 away, but a
        // 15:00:00 card is 7000 away.
        String targetIndex = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMddHHmmss");
        TvLogger.info(TAG, "setRecentGameLocation targetIndex = " + targetIndex);
        long sysData = NumberUtils.parseLong(targetIndex, 0L);
        int mTargetPosition = 0;
        int notStartedPosition = 0;
        boolean hasLiveEpisode = false;
        try {
            long dataTime = 0L;
            long minData = 0L;
            // Both searches begin from index 0. A live card (status 1) nearer than the current
            // target takes its place and marks hasLiveEpisode. Until that happens, a not-started
            // card (status 0) nearer than the current not-started pick replaces it.
            if (CollectionUtils.size(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    EpisodeModel episodeModel = list.get(i);
                    dataTime = NumberUtils.parseLong(episodeModel.getStartTime(), 0L);
                    minData = NumberUtils.parseLong(list.get(mTargetPosition).getStartTime(), 0L);
                    if (Math.abs(sysData - dataTime) < Math.abs(sysData - minData)) {
                        if (episodeModel.getStatus() == 1) {
                            mTargetPosition = i;
                            hasLiveEpisode = true;
                        }
                    }
                    if (!hasLiveEpisode) {
                        mLogger.d("===无需进行未开始比赛定位===");
                        minData = NumberUtils.parseLong(list.get(notStartedPosition).getStartTime(), 0L);
                        if (Math.abs(sysData - dataTime) < Math.abs(sysData - minData)) {
                            if (episodeModel.getStatus() == 0) {
                                notStartedPosition = i;
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {

        }
        // Without any live card the not-started position is used, which stays 0 if none was nearer
        // than the first card.
        if (!hasLiveEpisode) {
            mTargetPosition = notStartedPosition;
        }
        TvLogger.info(TAG, "setRecentGameLocation hasLiveEpisode = " + hasLiveEpisode + "  mTargetPosition = " + mTargetPosition);

        return mTargetPosition;
    }

    /**
     * 滚动标尺到当前赛事位置
     */
    public void translateRulerView(int locationX, String gameLongTime) {
        // The ruler scrolls using only the game's time string.
        rulerView.scrollToCurrentGameLocation(gameLongTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests carrying TAG are cancelled before the views and adapters they would update are
        // released below.
        RalreRenApplication.getApplication().cancelRequest(TAG);//取消上一次相同页面的请求
        if (tabBeanList != null) {
            tabBeanList.clear();
            tabBeanList = null;
        }
        dataErrorView = null;
        if (recyclerViewMiddleFocusTab != null) {
            recyclerViewMiddleFocusTab.release();
            linearLayoutManagerTab = null;
            recyclerViewMiddleFocusTab = null;
        }
        if (tabAdapter != null) {
            tabAdapter.destory();
            tabAdapter = null;
        }
        if (recyclerViewMiddleFocusContent != null) {
            // Removes the divider that showContent added when the card list was first built.
            recyclerViewMiddleFocusContent.removeItemDecoration(itemDecorationContent);
            linearLayoutManagerContent = null;
            itemDecorationContent = null;
            recyclerViewMiddleFocusContent = null;
        }
        if (contentAdapter != null) {
            contentAdapter.destory();
            contentAdapter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
