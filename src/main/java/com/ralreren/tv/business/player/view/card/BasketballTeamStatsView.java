/*
 * Shows a fixed table of basketball team stats that compares home and guest for one match.
 * updateStatisticData stores the match and fetches its stats. The callback checks that both
 * entries have a team stats block and finds the home entry by matching the first competitor's id.
 * It then builds nine rows: three shooting ratios and six counts. setHomeAndGuestDatas turns each
 * raw string into a display string and an integer quantity. The list and a DataErrorView share one
 * area, switched by the show* methods, and hide() cancels the request by its tag.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.view.card.adapter.BasktballTeamStatsAdapter;
import com.ralreren.tv.business.player.view.card.model.BasketballStatsModel;
import com.ralreren.tv.business.player.view.card.model.StatisticsModel;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术统计--篮球团队数据
 */
public class BasketballTeamStatsView extends ScaleLinearLayout {

    private final TvLogger mLogger = new TvLogger(BasketballTeamStatsView.class.getSimpleName());
    /**
     * Request tag shared by requestStatisticsData and hide().
     */
    private final String TAG = "BasketballTeamStatsView";

    private VerticalPageGridView mListView;
    private DataErrorView mErrorView;
    private BasktballTeamStatsAdapter mAdapter;

    private EpisodeModel mEpisodeModel;
    private List<BasketballStatsModel> mDataList;
    private List<StatisticsModel.EntriesModel> entriesModelList;
    private List<Competitor> competitorList;
    /**
     * Home team id. While it is 0, covertEntries2BasketBallDatas treats entry 1 as home unless
     * entry 0's id is also 0.
     */
    private long mHomeId = 0;
    private int status;

    public BasketballTeamStatsView(Context context) {
        this(context, null);
    }

    public BasketballTeamStatsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketballTeamStatsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ralreren_view_player_card_team_data, this);
        mListView = (VerticalPageGridView) findViewById(R.id.card_tech_data_content);
        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mErrorView.setBackgroundColor(0);
        mErrorView.setTitleTextColor(getResources().getColor(R.color.white_50));
        mDataList = new ArrayList<>();
        // The adapter exists from the start, so later updates reuse it through setDataList.
        mAdapter = new BasktballTeamStatsAdapter(getContext(), mDataList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Must be called before requestStatisticsData, which reads mEpisodeModel without a null check.
     */
    public void updateStatisticData(EpisodeModel match) {
        this.mEpisodeModel = match;
        requestStatisticsData(true);
    }

    /**
     * isFrirstLoad only decides whether the spinner shows while the request loads.
     */
    public void requestStatisticsData(final boolean isFrirstLoad) {
        SportsTVApi.getInstance().getCardStatisticsData(TAG, mEpisodeModel.getMid(), new ApiCallback<ApiBeans.StatisticDataList>() {
            @Override
            public void onLoading() {
                if (isFrirstLoad) {
                    showDataLoading();
                }
            }

            @Override
            public void onResponse(ApiBeans.StatisticDataList response) {
                StatisticsModel data = response.data;
                // Exactly two entries are required. Other counts, or a null data block, show the
                // empty view.
                if (data != null && data.getEntries() != null && data.getEntries().size() > 0 && data.getEntries().size() == 2) {
                    entriesModelList = data.getEntries();
                    competitorList = mEpisodeModel.getCompetitors();
                    if (competitorList != null && competitorList.size() == 2) {
                        mHomeId = competitorList.get(0).getId();
                    }
                    // Both teams need a stats block; otherwise the empty view is shown.
                    if (data.getEntries().get(0).getStats() != null && data.getEntries().get(1).getStats() != null) {
                        // The converter adds nine rows in every case, so this path gets a
                        // non-empty list.
                        mDataList = covertEntries2BasketBallDatas(entriesModelList);
                        if (mDataList != null && mDataList.size() > 0) {
                            showNormalContent(mDataList);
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
     * homeTeam is 1 unless entry 0's id equals mHomeId, in which case home is 0 and away is 1.
     * Both stats blocks are known to be non-null because the caller checked them. Row order is
     * fixed: field goals, free throws and three-pointers, then assists, offensive and defensive
     * rebounds, blocks, fouls and turnovers.
     */
    private List<BasketballStatsModel> covertEntries2BasketBallDatas(List<StatisticsModel.EntriesModel> entriesModelList) {
        List<BasketballStatsModel> basketballStatsModelList = new ArrayList<>();

        int awayTeam = 0;
        int homeTeam = 1;
        if (entriesModelList.get(0).getId() == mHomeId) {
            awayTeam = 1;
            homeTeam = 0;
        }

        StatisticsModel.EntriesModel.Item awayTeamStatItem = entriesModelList.get(awayTeam).getStats();
        StatisticsModel.EntriesModel.Item homeTeamStatItem = entriesModelList.get(homeTeam).getStats();

        //投篮命中率
        BasketballStatsModel shots = new BasketballStatsModel();
        shots.setTitle(getContext().getString(R.string.statistics_itemname_shots));
        // The true flag parses "made/attempted" strings into a percentage. The count rows below
        // use false.
        setHomeAndGuestDatas(shots, homeTeamStatItem.getFG(), awayTeamStatItem.getFG(), true);
        basketballStatsModelList.add(shots);

        //罚球命中率
        BasketballStatsModel freethrow = new BasketballStatsModel();
        freethrow.setTitle(getContext().getString(R.string.statistics_itemname_freethrow));
        setHomeAndGuestDatas(freethrow, homeTeamStatItem.getFT(), awayTeamStatItem.getFT(), true);
        basketballStatsModelList.add(freethrow);

        //三分命中率
        BasketballStatsModel p3 = new BasketballStatsModel();
        p3.setTitle(getContext().getString(R.string.statistics_itemname_threepointer));
        setHomeAndGuestDatas(p3, homeTeamStatItem.getP3(), awayTeamStatItem.getP3(), true);
        basketballStatsModelList.add(p3);

        //助攻
        BasketballStatsModel assist = new BasketballStatsModel();
        assist.setTitle(getContext().getString(R.string.statistics_itemname_assists));
        setHomeAndGuestDatas(assist, homeTeamStatItem.getASSIST(), awayTeamStatItem.getASSIST(), false);
        basketballStatsModelList.add(assist);

        //进攻篮板
        BasketballStatsModel offRebounds = new BasketballStatsModel();
        offRebounds.setTitle(getContext().getString(R.string.statistics_itemname_offrebound));
        setHomeAndGuestDatas(offRebounds, homeTeamStatItem.getOR(), awayTeamStatItem.getOR(), false);
        basketballStatsModelList.add(offRebounds);

        //防守篮板
        BasketballStatsModel defRebounds = new BasketballStatsModel();
        defRebounds.setTitle(getContext().getString(R.string.statistics_itemname_defrebound));
        setHomeAndGuestDatas(defRebounds, homeTeamStatItem.getDR(), awayTeamStatItem.getDR(), false);
        basketballStatsModelList.add(defRebounds);

        //盖帽次数
        BasketballStatsModel compensate = new BasketballStatsModel();
        compensate.setTitle(getContext().getString(R.string.statistics_itemname_block));
        setHomeAndGuestDatas(compensate, homeTeamStatItem.getBLC(), awayTeamStatItem.getBLC(), false);
        basketballStatsModelList.add(compensate);

        //犯规次数
        BasketballStatsModel foul = new BasketballStatsModel();
        foul.setTitle(getContext().getString(R.string.statistics_itemname_foul));
        setHomeAndGuestDatas(foul, homeTeamStatItem.getPF(), awayTeamStatItem.getPF(), false);
        basketballStatsModelList.add(foul);

        //失误次数
        BasketballStatsModel blunder = new BasketballStatsModel();
        blunder.setTitle(getContext().getString(R.string.statistics_itemname_turnover));
        setHomeAndGuestDatas(blunder, homeTeamStatItem.getTO(), awayTeamStatItem.getTO(), false);
        basketballStatsModelList.add(blunder);

        return basketballStatsModelList;
    }

    /**
     * Fills one row's model. For counts, a string that Integer.parseInt accepts becomes the
     * quantity and anything else gives 0: "12" gives 12, while "3.5" or "" gives 0. For ratios,
     * the raw string is kept as the display text and the quantity is made*100/attempted with
     * integer division.
     */
    private void setHomeAndGuestDatas(BasketballStatsModel model, String homeValue, String guestValue, boolean isPercent) {
        model.setPercent(isPercent);
        if (!isPercent) {
            if (TextUtils.isEmpty(homeValue)) {
                model.setHomeQuantity(0);
            } else if (isValidInt(homeValue)) {//是否为整数

                model.setHomeQuantity(NumberUtils.toInt(homeValue, 0));
            } else {
                model.setHomeQuantity(0);
            }

            if (TextUtils.isEmpty(guestValue)) {
                model.setGuestQuantity(0);
            } else if (isValidInt(guestValue)) {//是否为整数
                model.setGuestQuantity(NumberUtils.toInt(guestValue, 0));
            } else {
                model.setGuestQuantity(0);
            }
        } else {//中间隔着一个“/”
            if (TextUtils.isEmpty(homeValue)) {
                model.setHomeQuantity(0);
                model.setHomePercent("0/0");
            } else {
                // "0", "0/0" and any string without a slash all display as "0/0" with quantity 0.
                if ("0".equals(homeValue) || "0/0".equals(homeValue) || !homeValue.contains("/")) {
                    model.setHomePercent("0/0");
                    model.setHomeQuantity(0);
                } else {
                    model.setHomePercent(homeValue);
                    // The defaults 0 and 1 give quantity 0 when the string does not split into
                    // exactly two parts, such as "1/2/3". The display text still keeps that raw
                    // string.
                    int num1 = 0;
                    int num2 = 1;
                    try {
                        if (homeValue.split("/").length == 2) {
                            num1 = NumberUtils.toInt(homeValue.split("/")[0], 0);
                            // "7/10" gives num1 7 and num2 10, so the quantity is 70. "2/3" gives
                            // 66 because the division truncates. A denominator of 0, including the
                            // 0 fallback passed to toInt, yields 0 instead of dividing.
                            num2 = NumberUtils.toInt(homeValue.split("/")[1], 0);
                        }
                    } catch (Exception e) {
                        num2 = 1;
                    }
                    model.setHomeQuantity(num2 == 0 ? 0 : num1 * 100 / num2);
                }
            }

            if (TextUtils.isEmpty(guestValue)) {
                model.setGuestQuantity(0);
                model.setGuestPercent("0/0");
            } else {
                // Same rules as for the home value, applied to the guest side.
                if ("0".equals(guestValue) || "0/0".equals(guestValue) || !guestValue.contains("/")) {
                    model.setGuestPercent("0/0");
                    model.setGuestQuantity(0);
                } else {
                    model.setGuestPercent(guestValue);
                    int num1 = 0;
                    int num2 = 1;
                    try {
                        if (guestValue.split("/").length == 2) {
                            num1 = NumberUtils.toInt(guestValue.split("/")[0], 0);
                            num2 = NumberUtils.toInt(guestValue.split("/")[1], 0);
                        }
                    } catch (Exception e) {
                        num2 = 1;
                    }

                    model.setGuestQuantity(num2 == 0 ? 0 : num1 * 100 / num2);
                }
            }

        }
    }

    /**
     * 判断字符串是否是整数
     */
    public boolean isValidInt(String str) {
        boolean isValid = false;
        try {
            Integer.parseInt(str);
            isValid = true;
        } catch (NumberFormatException e) {

        }
        return isValid;
    }

    //Ui显示状态处理---显示实际数据列表
    private void showNormalContent(List<BasketballStatsModel> models) {
        mListView.setVisibility(VISIBLE);
        mErrorView.hide();
        // The adapter from initView is reused: it gets the new rows and the grid is told to
        // refresh.
        if (mAdapter == null) {
            mAdapter = new BasktballTeamStatsAdapter(getContext(), models);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setDataList(models,false);
            mListView.notifyDataSetChanged(true);
        }
    }

    //Ui显示状态处理---显示正在请求数据转菊花
    private void showDataLoading() {
        mListView.setVisibility(INVISIBLE);
        mErrorView.showLoading();
        // The spinner's width is scaled to the design width, while its height uses the raw 56dp
        // dimension. The title text is set to 20sp.
        mErrorView.setProgressLayout(DesignScaler.getInstance().scaleWidth((int) getContext().getResources().getDimension(R.dimen.dimen_56dp)),
                (int) getContext().getResources().getDimension(R.dimen.dimen_56dp));
        mErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20f);
    }

    //Ui显示状态处理---显示数据加载失败
    private void showDataErrorView() {
        mListView.setVisibility(INVISIBLE);
        mErrorView.setEmptyMessage(getContext().getString(R.string.error_data_msg));
    }

    //Ui显示状态处理---显示暂无数据
    private void showDataEmptyView() {
        TvLogger.debug("BasketballTeamStatsView", "showDataEmptyView()");
        mListView.setVisibility(INVISIBLE);
        // Passes status 100 to the error view for the no-data state.
        mErrorView.showStatusView(100);
    }

    public void hide() {
        // Cancels any pending statistics request tagged with TAG.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

}
