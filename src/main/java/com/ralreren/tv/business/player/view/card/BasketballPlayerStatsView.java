/*
 * Shows per-player basketball stats for one of the two teams in a match, with home and guest tabs
 * that switch the list. updateEventData stores the match, labels the tabs from its two competitors
 * and calls requestCardEventsData. The request callback caches the two stat entries and uses
 * covertEntries2BasketBallDatas to turn the selected team's players into list rows. Tab clicks
 * reuse the cached entries and refetch only when the cache is missing or gives no rows. The list
 * and a DataErrorView share one area, and the show* methods decide which of them is visible.
 * setVSViewDisplay turns clicks and focus for the whole card on or off.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.view.card.adapter.BasketballPlayerStatsAdapter;
import com.ralreren.tv.business.player.view.card.model.BasketballPlayerStatsModel;
import com.ralreren.tv.business.player.view.card.model.StatisticsModel;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术统计--篮球球员数据
 */
public class BasketballPlayerStatsView extends ScaleLinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Also used as the request tag, so hide() cancels the requests started by
     * requestCardEventsData.
     */
    private final String TAG = "PlayerStatsView";

    private VSView mVSView;
    private View mIntervalView;
    private ScaleTextView tvHome;
    private ScaleTextView tvGuest;
    private VerticalPageGridView mListView;
    private DataErrorView mErrorView;
    private BasketballPlayerStatsAdapter mAdapter;

    private EpisodeModel mEpisodeModel;
    private List<BasketballPlayerStatsModel> mDataList;

    /**
     * Active tab: 1 is home and 2 is guest, and any other value makes setFocusView do nothing. It
     * is passed unchanged as the type argument of covertEntries2BasketBallDatas.
     */
    private int selectedItem = 1;
    /**
     * Enlargement used by the focus animation. initView computes it once by scaling a 6dp
     * dimension to the design width.
     */
    private int scaleSize = 0;

    /**
     * Two-team entries cached from the last valid response. Tab switches rebuild rows from it
     * without a network call.
     */
    private List<StatisticsModel.EntriesModel> entriesModelList;
    private List<Competitor> competitorList;
    /**
     * Id of the match's first competitor, taken as the home team. It is compared with entry ids to
     * find which entry is home.
     */
    private long mHomeId;
    private int status;

    public VerticalPageGridView getmListView() {
        return mListView;
    }

    public BasketballPlayerStatsView(Context context) {
        this(context, null);
    }

    public BasketballPlayerStatsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketballPlayerStatsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ralreren_view_player_card_basketball_player_data, this);
        scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_6dp));
        // Focus stays on this container until setVSViewDisplay(true) lets it reach the children.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mVSView = (VSView) findViewById(R.id.id_event_vsview);
        mIntervalView = findViewById(R.id.id_event_interval);

        tvHome = (ScaleTextView) findViewById(R.id.tv_home);
        tvGuest = (ScaleTextView) findViewById(R.id.tv_guest);
        tvHome.setOnClickListener(this);
        tvGuest.setOnClickListener(this);
        tvHome.setOnFocusChangeListener(this);
        tvGuest.setOnFocusChangeListener(this);

        mListView = (VerticalPageGridView) findViewById(R.id.card_player_data_content);
        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mErrorView.setBackgroundColor(0);
        mErrorView.setTitleTextColor(getResources().getColor(R.color.white_50));
        mDataList = new ArrayList<>();

        //列表向上移动焦点时落到主队标签
        mListView.setNextFocusUpId(R.id.tv_home);

        // Hides the VS header and also clears the click listeners set above. The tabs only react
        // to clicks after setVSViewDisplay(true).
        setVSViewDisplay(false);
    }

    /**
     * Moves focus to the tab that matches selectedItem, which restores the tab the user last
     * chose.
     */
    public void setFocusView() {
        if (1 == selectedItem && tvHome != null) {
            tvHome.requestFocus();
        } else if (2 == selectedItem && tvGuest != null) {
            tvGuest.requestFocus();
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Entry point for a new match. It must run before any request, because requestCardEventsData
     * reads mEpisodeModel without a null check. A null match skips the request but still marks the
     * home tab as selected.
     */
    public void updateEventData(EpisodeModel match) {
        this.mEpisodeModel = match;
        if (mEpisodeModel != null) {
            updateHeadInfo(mEpisodeModel);
            if (mEpisodeModel != null && mEpisodeModel.getCompetitors() != null && mEpisodeModel.getCompetitors().size() > 0) {
                List<Competitor> teamList = mEpisodeModel.getCompetitors();
                // Names and mHomeId are set only when there are exactly two competitors. Otherwise
                // the earlier labels and home id stay.
                if (teamList != null && teamList.size() == 2) {
                    mHomeId = teamList.get(0).getId();
                    tvHome.setText(teamList.get(0).getName());
                    tvGuest.setText(teamList.get(1).getName());
                }
            }
            // A new match always starts on the home tab.
            selectedItem = 1;
            requestCardEventsData(true, 1);
        }
        tvHome.setSelected(true);
        tvGuest.setSelected(false);

    }

    public void updateHeadInfo(EpisodeModel match) {
        if (mVSView != null) {
            mVSView.updateEpisodeInfo(match);
        }
    }

    /**
     * isFirstLoad only controls whether the loading spinner appears, so a refetch from a tab keeps
     * the current view until the answer arrives. selectedPosition picks home (1) or guest (2)
     * rows.
     */
    public void requestCardEventsData(final boolean isFirstLoad, final int selectedPosition) {

        if (mVSView != null) {
            mVSView.requestHeadData();
        }

        SportsTVApi.getInstance().getCardStatisticsData(TAG, mEpisodeModel.getMid(), new ApiCallback<ApiBeans.StatisticDataList>() {
            @Override
            public void onLoading() {
                if (isFirstLoad) {
                    showDataLoading();
                }
            }

            @Override
            public void onResponse(ApiBeans.StatisticDataList response) {
                StatisticsModel data = response.data;
                // Exactly two entries are required. Any other count, or a null data block, shows
                // the empty view.
                if (data != null && data.getEntries() != null && data.getEntries().size() > 0 && data.getEntries().size() == 2) {
                    entriesModelList = data.getEntries();
                    // The home id is read again here from the match's current competitor list.
                    competitorList = mEpisodeModel.getCompetitors();
                    if (competitorList != null && competitorList.size() == 2) {
                        mHomeId = competitorList.get(0).getId();
                    }
                    // If either team has no stats block (e.g. before the game), the empty view is
                    // shown.
                    if (data.getEntries().get(0).getStats() != null && data.getEntries().get(1).getStats() != null) {
                        // Rows are built for the tab chosen when the request started, not for a
                        // tab clicked while it was in flight.
                        mDataList = covertEntries2BasketBallDatas(entriesModelList, selectedPosition);
                        Log.i(TAG, "type:" + selectedPosition);
                        if (mDataList != null && mDataList.size() > 0) {
                            showNormalContent();
                        } else {
                            showDataEmptyView();
                        }
                    } else {
                        showDataEmptyView();
                    }
                    status = response.data.getStatus();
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
     * Picks one of the two entries and maps each of its players to a row. finish is the home
     * entry's index and chances is the other one. Example: if entry 0's id equals mHomeId, then
     * finish is 0 and chances is 1, so type 1 reads entry 0 and type 2 reads entry 1. If entry 0
     * is not home, type 1 reads entry 1. Any type other than 1 is treated as guest. The result is
     * empty when that team has no player stats.
     */
    private List<BasketballPlayerStatsModel> covertEntries2BasketBallDatas(List<StatisticsModel.EntriesModel> modelsList, int type) {
        List<BasketballPlayerStatsModel> basketballStatsModelList = new ArrayList<>();

        int chances = 0;
        int finish = 1;
        if (modelsList.get(0).getId() == mHomeId) {
            chances = 1;
            finish = 0;
        }
        int finalType = chances;
        //根据API获取到的数据，判断二者的position先后
        if (type == 1) {
            finalType = finish;
        }
        if (modelsList.get(finalType).getPlayerStats() != null && modelsList.get(finalType).getPlayerStats().size() > 0) {
            for (int i = 0; i < modelsList.get(finalType).getPlayerStats().size(); i++) {
                StatisticsModel.EntriesModel.PlayerItem playerItem = modelsList.get(finalType).getPlayerStats().get(i);

                BasketballPlayerStatsModel basketballPlayerStatsModel = new BasketballPlayerStatsModel();

                // Null or empty names become "", so a row never holds a null name.
                basketballPlayerStatsModel.setName(TextUtils.isEmpty(playerItem.getName()) ? "" : playerItem.getName());
                // The starter flag is stored as the string "1" or "0".
                if (1 == playerItem.getStarting()) {
                    basketballPlayerStatsModel.setIsStarter("1");
                } else {
                    basketballPlayerStatsModel.setIsStarter("0");
                }
                // Players without a stats block keep the model's default point, rebound, assist
                // and time values.
                if (playerItem.getStats() != null) {
                    basketballPlayerStatsModel.setPoint(playerItem.getStats().getPTS());
                    basketballPlayerStatsModel.setRebound(playerItem.getStats().getTREB());
                    basketballPlayerStatsModel.setAssist(playerItem.getStats().getASSIST());
                    basketballPlayerStatsModel.setTime(playerItem.getStats().getMINS());
                }
                basketballStatsModelList.add(basketballPlayerStatsModel);
            }
        }

        return basketballStatsModelList;
    }

    //Ui显示状态处理---显示实际数据列表
    private void showNormalContent() {
        // The adapter is created on first use. After that it only gets the new list and the grid
        // is told to refresh.
        mListView.setVisibility(VISIBLE);
        mErrorView.hide();
        if (mAdapter != null) {
            mAdapter.setDataList(mDataList, true);
            mListView.notifyDataSetChanged(true);
        } else {
            mAdapter = new BasketballPlayerStatsAdapter(getContext(), mDataList);
            mListView.setAdapter(mAdapter);
        }
    }

    //Ui显示状态处理---显示正在请求数据转菊花
    private void showDataLoading() {
        mListView.setVisibility(INVISIBLE);
        mErrorView.showLoading();
    }

    //Ui显示状态处理---显示数据加载失败
    private void showDataErrorView() {
        mListView.setVisibility(INVISIBLE);
        // Only the message is set and the list is hidden, so the error text is the only content
        // shown.
        mErrorView.setEmptyMessage(getContext().getString(R.string.error_data_msg));
    }

    //Ui显示状态处理---显示暂无数据
    private void showDataEmptyView() {
        mListView.setVisibility(INVISIBLE);
        // Passes status 100 to the error view for the no-data state.
        mErrorView.showStatusView(100);
    }

    /**
     * Shows or hides the VS header and spacer, and with them turns tab clicks and focus into this
     * card and its list on or off. With false, the card keeps focus for itself and the list cannot
     * take focus.
     */
    public void setVSViewDisplay(boolean isVisible) {
        mVSView.setVisibility(isVisible ? VISIBLE : GONE);
        mIntervalView.setVisibility(isVisible ? VISIBLE : GONE);

        if (tvHome != null) {
            tvHome.setOnClickListener(isVisible ? this : null);
        }
        if (tvGuest != null) {
            tvGuest.setOnClickListener(isVisible ? this : null);
        }

        if (isVisible) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mListView.setFocusable(true);
            mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        } else {
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mListView.setFocusable(false);
            mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

    }


    public void hide() {
        // Cancels pending requests that carry this view's tag.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_home:
                selectedItem = 1;
                tvHome.setSelected(true);
                tvGuest.setSelected(false);
                if (entriesModelList != null) {
                    mDataList = covertEntries2BasketBallDatas(entriesModelList, selectedItem);
                    if (mDataList != null && mDataList.size() > 0) {
                        showNormalContent();
                    } else {
                        requestCardEventsData(false, selectedItem);
                    }
                } else {
                    requestCardEventsData(false, selectedItem);
                }
                break;

            case R.id.tv_guest:
                selectedItem = 2;
                tvHome.setSelected(false);
                tvGuest.setSelected(true);
                if (entriesModelList != null) {
                    mDataList = covertEntries2BasketBallDatas(entriesModelList, selectedItem);
                    if (mDataList != null && mDataList.size() > 0) {
                        showNormalContent();
                    } else {
                        requestCardEventsData(false, selectedItem);
                    }
                } else {
                    requestCardEventsData(false, selectedItem);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Enlarges the focused tab by scaleSize and shrinks it back when it loses focus.
        if (hasFocus) {
            FocusAnimUtil.getInstance().focusWithSize(v, scaleSize);
        } else {
            FocusAnimUtil.getInstance().unfocusWithSize(v, scaleSize);
        }
    }
}
