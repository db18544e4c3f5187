/*
 * Shows a scrollable episode list for the player and keeps the currently playing episode
 * highlighted. The five-argument setCurChannelId stores the column ID, episode ID, a yyyyMMdd day
 * and a numeric round, then calls requestLiveChannel. That method fetches either one round of the
 * schedule table or one day of episodes and replaces the whole list and adapter. loadMorePreData
 * and loadMoreNextData then extend the list one round or one day at a time through
 * requestMoreData. They use separate backward and forward cursors, and the isLoading flag blocks
 * new page requests between onLoading and the end of a callback.
 */
package com.ralreren.tv.business.player.view.channel;

import android.content.Context;
import android.util.AttributeSet;

import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.adapter.channel.LivePlayerChannelAdapter;
import com.ralreren.tv.utils.TimeFormatUtil;

import java.util.ArrayList;

/**
 * 回看、直播、赛介类剧集频道选择布局
 */
public class LivePlayerChannelView extends BaseChannelView<EpisodeModel> {
    private static final String TAG = LivePlayerChannelView.class.getSimpleName();
    private int mTotleRound;
    /**
     * 剧集ID 包括直播ID和回看ID
     */
    private long mEpisodesId;
    /**
     * 栏目ID
     */
    private long mCid;
    /**
     * true 为当前为赛程加载数据 false 为赛事加载数据
     */
    private boolean mIsRound;

    /**
     * 当前选择的赛事轮次
     */
    private int mRound;
    /**
     * 第一次加载赛介数据时时间
     */
    private String mStartTime;

    /**
     * 向前加载更多数据时的请求时间
     */
    private String mPreTime;
    /**
     * 向后加载更多数据时的请求时间
     */
    private String mNextTime;

    /**
     * Backward and forward round cursors. Both start at mRound and move apart by one round per
     * page: from round 12, the first earlier page asks for 11 and the first later page for 13.
     */
    private int mPreRound;
    private int mNextRound;
    /**
     * Set in the paging callbacks' onLoading and cleared when the response, error or empty
     * callback arrives. While it is true, loadMorePreData and loadMoreNextData do nothing.
     */
    private boolean isLoading;

    public LivePlayerChannelView(Context context) {
        super(context);
    }

    public LivePlayerChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayerChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * 初始化直播列表数据<br>
     *
     * 1、此方法在第一次进入或重试时调用<br>
     * 2、isRound:true 为赛程 false 为赛事<br>
     */
    private void requestLiveChannel(boolean isRound) {
        mLogger.e("requestLiveChannel isRound:" + isRound + " mCid:" + mCid + " mRound:" + mRound + " mStartTime:" + mStartTime);
        showDataLoading();
        // Both branches rebuild mChannelList and a new adapter from scratch, so earlier pages
        // added by requestMoreData are dropped. An empty entries list shows the empty view
        // instead.
        if (isRound) {
            SportsTVApi.getInstance().getScheduleTableList(TAG, mCid, mRound, new ApiCallback<ApiBeans.ScheduleTableModel>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(ApiBeans.ScheduleTableModel response) {
                    if (response.data.entries != null && response.data.entries.size() > 0) {
                        mChannelList = response.data.entries;
                        mAdapter = new LivePlayerChannelAdapter(getContext().getApplicationContext(), mChannelList);
                        mListView.setAdapter(mAdapter);
                        // The highlight is recalculated against the new list before the list is
                        // shown and given focus.
                        updateSelectPosition();
                        showDataDisplay();
                        mListView.requestFocus();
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
        } else {
            // Day mode: only mStartTime varies here, and the remaining fixed arguments are the
            // same ones requestMoreData passes for later day pages.
            SportsTVApi.getInstance().getEpisodesByDay(TAG, mStartTime, 0l, 2, 0, -1, new ApiCallback<ApiBeans.HallDataModel>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(ApiBeans.HallDataModel response) {
                    if (response.data.entries != null && response.data.entries.size() > 0) {
                        mChannelList = response.data.entries;
                        mAdapter = new LivePlayerChannelAdapter(getContext().getApplicationContext(), mChannelList);
                        mListView.setAdapter(mAdapter);
                        updateSelectPosition();
                        showDataDisplay();
                        mListView.requestFocus();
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
    }

    /**
     * 设置当前ID并更新列表刷新
     */
    public void setCurChannelId(boolean isRound, long cid, long videoId, String startTime, String round) {
        // Resets every paging cursor to the starting point, so this overload starts a fresh list.
        // For example, round "R12" sets mRound, mPreRound and mNextRound all to 12.
        mCid = cid;
        mEpisodesId = videoId;
        //startTime 转换成 yyyyMMdd 的格式
        mStartTime = TimeFormatUtil.getTimeFormat(startTime, "yyyyMMdd");
        mPreTime = mStartTime;
        mNextTime = mStartTime;
        mIsRound = isRound;
        mRound = convertToInt(round);//去掉非数字字符，例如 R12 转换成 12
        mPreRound = mRound;
        mNextRound = mRound;
        requestLiveChannel(isRound);
    }

    /**
     * Only moves the highlight within the list already loaded and makes no request. An ID that is
     * not in the list leaves nothing highlighted (position -1).
     */
    public void setCurChannelId(long videoId) {
        mEpisodesId = videoId;
        updateSelectPosition();
    }

    /**
     * Strips every non-digit before parsing, so "R12" becomes 12. A null round gives 0.
     */
    private int convertToInt(String round) {
        int result = 0;
        if (round != null) {
            round = round.replaceAll("\\D", "");
            result = NumberUtils.parseInt(round, 0);
        }
        return result;
    }

    /**
     * 更新列表中的播放位置(一般用于列表刷新，只更新播放位置，不重新请求列表数据)
     */
    public void updateSelectPosition() {
        // Linear search by episode ID. IDs [5, 8, 9] with mEpisodesId 8 give position 1, and no
        // match keeps -1, which is passed to both the list and the adapter.
        int selectPosition = -1;
        if (mChannelList != null && mChannelList.size() > 0) {
            for (EpisodeModel channel : mChannelList) {
                if (mEpisodesId == channel.getId()) {
                    selectPosition = mChannelList.indexOf(channel);
                    break;
                }
            }
        }
        if (mListView != null)
            mListView.setSelection(selectPosition);
        if (mAdapter != null) {
            mAdapter.setCurSelectPosition(selectPosition);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void retry() {
        requestLiveChannel(mIsRound);
    }

    @Override
    protected void loadMorePreData() {
        mLogger.e("loadMorePreData");
        // Paging is skipped entirely while an earlier page request is in flight.
        if (isLoading == false) {
            if (mIsRound) {//获取赛程
                // The cursor moves before the request is sent, so each call targets the next
                // earlier round even if the previous one returned nothing. Rounds below 1 are
                // never requested.
                mPreRound--;
                if (mPreRound <= 0) return;
            } else {//获取赛事
                // The day cursor also moves back before the request, one day per call, whatever
                // the previous page returned.
                mPreTime = getPreTime(mPreTime);
            }
            requestMoreData(mIsRound, mPreRound, mPreTime, false);
        }
    }

    @Override
    protected void loadMoreNextData() {
        mLogger.e("loadMoreNextData");
        if (isLoading == false) {
            if (mIsRound) {
                // Forward rounds have no upper bound here, and the cursor advances on every call.
                mNextRound++;
            } else {
                mNextTime = getNextTime(mNextTime);
            }
            requestMoreData(mIsRound, mNextRound, mNextTime, true);
        }
    }

    /**
     * Shared by both paging directions: insertLast true appends the page and false prepends it.
     * round is used only in round mode, and time only in day mode.
     */
    private void requestMoreData(boolean isRound, final int round, String time, final boolean insertLast) {
        mLogger.e("requestMoreData isRound:" + isRound + " round:" + round + " time:" + time + " insertLast:" + insertLast);
        if (isRound) {
            SportsTVApi.getInstance().getScheduleTableList(TAG, mCid, round, new ApiCallback<ApiBeans.ScheduleTableModel>() {
                @Override
                public void onLoading() {
                    isLoading = true;
                }

                @Override
                public void onResponse(ApiBeans.ScheduleTableModel response) {
                    if (response.data.entries != null && response.data.entries.size() > 0) {
                        ArrayList<EpisodeModel> newDatas = response.data.entries;
                        if (newDatas != null) {
                            if (insertLast) {
                                mChannelList.addAll(newDatas);
                            } else {
                                mChannelList.addAll(0, newDatas);
                                // Prepending shifts every existing row down by the page size, so
                                // mCurSelectedPosition moves by the same amount to stay on the
                                // same item. Selected row 3 plus 5 new rows becomes row 8.
                                mCurSelectedPosition += newDatas.size();
                            }
                            refreshView();
                        }
                    }
                    // Cleared whether or not entries arrived, so after an empty page the next call
                    // tries the following cursor value.
                    isLoading = false;
                }

                @Override
                public void onError() {
                    isLoading = false;
                }

                @Override
                public void onEmptyData() {
                    isLoading = false;
                }
            });
        } else {
            SportsTVApi.getInstance().getEpisodesByDay(TAG, time, 0l, 2, 0, -1, new ApiCallback<ApiBeans.HallDataModel>() {
                @Override
                public void onLoading() {
                    isLoading = true;
                }

                @Override
                public void onResponse(ApiBeans.HallDataModel response) {
                    if (response != null && response.data != null && response.data.entries != null && response.data.entries.size() > 0) {
                        ArrayList<EpisodeModel> newDatas = response.data.entries;
                        if (newDatas != null) {
                            if (insertLast) {
                                mChannelList.addAll(newDatas);
                            } else {
                                mChannelList.addAll(0, newDatas);
                                // Same offset correction as in round mode: the selected row index
                                // grows by the number of prepended episodes.
                                mCurSelectedPosition += newDatas.size();
                            }
                            refreshView();
                        }
                    }
                    isLoading = false;
                }

                @Override
                public void onError() {
                    isLoading = false;
                }

                @Override
                public void onEmptyData() {
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Parses the yyyyMMdd day to milliseconds, subtracts one day (86,400,000 ms) and formats the
     * result back to yyyyMMdd.
     */
    private String getPreTime(String time) {
        long time1 = TimeFormatUtil.getTime(time, "yyyyMMdd");
        long time2 = time1 - 24 * 60 * 60 * 1000;
        return TimeFormatUtil.getTimeForHHMMSS(time2, "yyyyMMdd");
    }

    /**
     * Same as getPreTime but adds one day, giving the next forward page's day.
     */
    private String getNextTime(String time) {
        long time1 = TimeFormatUtil.getTime(time, "yyyyMMdd");
        long time2 = time1 + 24 * 60 * 60 * 1000;
        return TimeFormatUtil.getTimeForHHMMSS(time2, "yyyyMMdd");
    }

    /**
     * Recomputes the highlight the same way as updateSelectPosition. It also restores the scroll
     * with setSelectionFromTop, so the selected row keeps its pixel offset from the top after rows
     * are inserted above it.
     */
    private void refreshView() {
        int selectPosition = -1;
        if (mChannelList != null && mChannelList.size() > 0) {
            for (EpisodeModel channel : mChannelList) {
                if (mEpisodesId == channel.getId()) {
                    selectPosition = mChannelList.indexOf(channel);
                    break;
                }
            }
        }
        // Skipped when no row is currently selected, since the offset is taken from the selected
        // view's top.
        if (mListView != null && mListView.getSelectedView() != null)
            mListView.setSelectionFromTop(mCurSelectedPosition, mListView.getSelectedView().getTop());
        if (mAdapter != null)
            mAdapter.setCurSelectPosition(selectPosition);
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}
