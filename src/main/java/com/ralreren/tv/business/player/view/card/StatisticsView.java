/*
 * Shows a match's technical statistics as home-versus-guest rows under a VS header.
 * updateStatisticData stores the episode, finds the home competitor's id and starts
 * requestStatisticsData, which fetches statistics by the episode's mid. spliceStatisticsData
 * merges the two returned entries into one keyed map of beans, each holding both teams' values.
 * filterData turns that map into an ordered three-row list for small screens or a nine-row list
 * for the full layout. Both lists are kept, so freshDataWhenSwitchScreenMode can switch between
 * them without a new request. Loading, error and empty states hide the grid and use the
 * DataErrorView.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.model.StatisticsBean;
import com.ralreren.tv.business.player.view.card.adapter.StatisticsAdapter;
import com.ralreren.tv.business.player.view.card.model.StatisticsModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据中间文件
 */
public class StatisticsView extends ScaleLinearLayout {

    /**
     * 数据展示ListView
     */
    private VerticalPageGridView mListView;
    /**
     * 赛况描述
     */
    private TextView mTitle;
    /**
     * VS 显示
     */
    private VSView mVSView;
    /**
     * 分隔View
     */
    private View mIntervalView;
    /**
     * 日志
     */
    private final TvLogger mLogger = new TvLogger("Data1View");
    /**
     * 数据展示异常view
     */
    private DataErrorView mErrorView;
    /**
     * 技术统计数据
     */
    private List<StatisticsBean> mDataList;
    /**
     * Rows for the small-screen layout and the full layout. Both are built from the same map on
     * each response, so they share the same bean objects, and both are null until the first
     * response arrives.
     */
    private List<StatisticsBean> mSmallList;
    private List<StatisticsBean> mBigList;
    /**
     * ListView 适配器
     */
    private StatisticsAdapter mAdapter;
    /**
     * TAG
     */
    private final String TAG = "Data1View";
    /**
     * 比赛状态。0: 未开赛; 1: 进行中; 2: 已结束
     */
    private int status;

    /**
     * Episode whose statistics are shown. requestStatisticsData reads its mid directly, so it must
     * be set through updateStatisticData before any request.
     */
    private EpisodeModel mEpisodeModel;

    /**
     * Chooses which of the two lists becomes mDataList when a response is built.
     */
    private boolean isSmallScreenMode = false;

    public StatisticsView(Context context) {
        this(context, null);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once per instance whichever
     * constructor is used.
     */
    public StatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the layout into this view itself, so the findViewById lookups below find the
        // inflated children.
        inflate(getContext(), R.layout.ralreren_view_player_card_tech_data, this);
        mTitle =(TextView)findViewById(R.id.tv_race_description);
        mVSView = (VSView) findViewById(R.id.id_data_vsview);
        mIntervalView = findViewById(R.id.id_card_teh_interval);
        mListView = (VerticalPageGridView) findViewById(R.id.card_tech_data_content);

        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        // Color 0 is fully transparent, so the card background shows behind the loading, error and
        // empty states.
        mErrorView.setBackgroundColor(0);
        mErrorView.setTitleTextColor(getResources().getColor(R.color.white_50));
        mDataList = new ArrayList<StatisticsBean>();
        // The first adapter is bound to the mDataList object itself. A later response clears that
        // list before replacing the field, so the grid shows nothing from it until
        // showNormalContent gives the adapter the new list.
        mAdapter = new StatisticsAdapter(getContext(), mDataList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Id of the competitor whose ground is HOME. spliceStatisticsData compares it with the first
     * entry's id to tell home from guest, and it recomputes the two positions below on every
     * response.
     */
    private long mHomeId = 0;
    private int homePosition = 0;
    private int guestPosition = 0;

    /**
     * Builds a new adapter over the list kept for the requested mode instead of fetching again, so
     * a screen-size change shows three rows (small) or nine rows (full) at once.
     */
    public void freshDataWhenSwitchScreenMode(boolean isSmallScreenMode){
        this.isSmallScreenMode = isSmallScreenMode;
        mLogger.info("isSmallScreenMode ="+isSmallScreenMode);
        mLogger.info(" mSmallList  = "+ CollectionUtils.size(mSmallList));
        mLogger.info(" mBigList  = "+CollectionUtils.size(mBigList));
        mAdapter=null;
        if (isSmallScreenMode) {
            mAdapter = new StatisticsAdapter(getContext(), mSmallList);
        } else {
            mAdapter = new StatisticsAdapter(getContext(), mBigList);
        }
        mListView.setAdapter(mAdapter);
    }

    /**
     * Entry point for a new episode. A null episode does nothing; otherwise the VS header is
     * updated, the home id is found, and a first load starts with the loading view.
     */
    public void updateStatisticData(EpisodeModel mEpisodeModel,boolean isSmallScreenMode) {
        this.mEpisodeModel = mEpisodeModel;
        this.isSmallScreenMode = isSmallScreenMode;
        if (this.mEpisodeModel != null) {
            mVSView.updateEpisodeInfo(mEpisodeModel);
            if (this.mEpisodeModel != null && this.mEpisodeModel.getCompetitors() != null && this.mEpisodeModel.getCompetitors().size() > 0) {
                for (Competitor competitor : this.mEpisodeModel.getCompetitors()) {
                    // Matched case-insensitively. If several competitors are HOME the last one
                    // wins; if none is, mHomeId keeps its earlier value, which is 0 at first.
                    if (competitor.getGround().equalsIgnoreCase("HOME")) {
                        mHomeId = competitor.getId();
                    }
                }
            }
            // Set before the request, so the adapter already has the home id when rows arrive.
            mAdapter.setHomeId(mHomeId);
            requestStatisticsData(true);
        }
    }

    /**
     * 拉取技术统计数据
     */
    public void requestStatisticsData(final boolean isFrirstLoad) {
        // Each statistics load also refreshes the VS header's status and score, so repeated loads
        // keep both parts current.
        if (mVSView != null)
            mVSView.requestHeadData();
        // The request is tagged with TAG so that hide can cancel it. mEpisodeModel must be
        // non-null here because its mid is read without a check.
        SportsTVApi.getInstance().getCardStatisticsData(TAG, mEpisodeModel.getMid(), new ApiCallback<ApiBeans.StatisticDataList>() {
            @Override
            public void onLoading() {
                // Only the first load shows the loading view; later loads leave the current rows
                // on screen until the response replaces them.
                if (isFrirstLoad)
                    showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.StatisticDataList response) {
                StatisticsModel model = response.data;
                if (model != null) {
                    // Old lists are emptied before the fields are reassigned; spliceStatisticsData
                    // always builds new beans, so none are reused across responses.
                    if (CollectionUtils.size(mDataList) > 0) {
                        mDataList.clear();
                    }
                    if(CollectionUtils.size(mSmallList)>0){
                        mSmallList.clear();
                    }
                    if(CollectionUtils.size(mBigList)>0){
                        mBigList.clear();
                    }
                    // The map is null unless there are exactly two entries. filterData turns null
                    // into an empty list, so that case ends in the empty view.
                    HashMap<String,StatisticsBean> map = spliceStatisticsData(model.getEntries());
                    // The list for the current mode is built separately from the matching small or
                    // big list, but it holds the same beans.
                    mDataList = filterData(map,isSmallScreenMode);
                    mSmallList = filterData(map,true);
                    mBigList = filterData(map,false);
                    mLogger.info(" mSmallList  = "+ String.valueOf(mSmallList));
                    mLogger.info(" mBigList  = "+ String.valueOf(mBigList));
                    status = response.data.getStatus();
                    // An empty list covers both a wrong entry count and a home entry without
                    // stats.
                    if (mDataList != null && mDataList.size() > 0) {
                        showNormalContent(mDataList);
                    } else {
                        showDataEmptyView();
                    }
                } else {
                    showDataEmptyView();
                }
            }

            @Override
            public void onError() {
                showDataErrorView();
                mLogger.info("zl Data1View statistics(中间) onError()");
            }

            @Override
            public void onEmptyData() {
                mLogger.info("zl Data1View statistics(中间) onEmptyData()");
                showDataEmptyView();
            }
        });
    }


    /**
     * 技术统计数据的拼接
     */
    private HashMap<String,StatisticsBean> spliceStatisticsData(List<StatisticsModel.EntriesModel> mData) {
        // Exactly two entries are needed, one per team. A null list or any other count gives null
        // instead of a map.
        if (mData == null || mData.size() != 2) {
            return null;
        }
        HashMap<String,StatisticsBean> mapListData = new HashMap<String,StatisticsBean>();
        // Home is chosen by id, not by order. For example, with entry ids 7 and 12 and mHomeId 12,
        // entry 0 does not match, so homePosition is 1 and guestPosition is 0.
        if(mData.get(0).getId() == mHomeId){
            homePosition = 0;
            guestPosition = 1;
        }else{
            homePosition = 1;
            guestPosition = 0;
        }
        mLogger.info("zhaolei  mHomeId = "+mHomeId + " homePosition = "+ homePosition+"guestPosition = "+guestPosition);
        // Only the iteration where i equals homePosition does any work, so the body runs once per
        // call, and the guest values are filled in the same pass.
        for (int i = 0; i < mData.size(); i++) {
            if(i == homePosition) {
                // Beans are created only from the home entry. If its stats are null the map stays
                // empty, and the guest step below finds no beans to fill.
                if(mData.get(homePosition).getStats() != null) {
                    StatisticsModel.EntriesModel.Item hostItem = mData.get(homePosition).getStats();
                    StatisticsBean hostTrialBean = new StatisticsBean();
                    hostTrialBean.setHome(true);
                    // This row counts all shots, off target plus on target: 5 off and 3 on gives
                    // 8.
                    hostTrialBean.setHomeQuantity(hostItem.getShotsOffGoal() + hostItem.getShotsOnGoal());
                    hostTrialBean.setTitle(getResources().getString(R.string.statistics_itemname_shots_off));
                    mapListData.put("shotsOffGoal",hostTrialBean);

                    StatisticsBean hostShotsOnGoalBean = new StatisticsBean();
                    hostShotsOnGoalBean.setHome(true);
                    hostShotsOnGoalBean.setHomeQuantity(hostItem.getShotsOnGoal());
                    hostShotsOnGoalBean.setTitle(getContext().getString(R.string.statistics_itemname_shotson_goal));
                    mapListData.put("shotsOnGoal",hostShotsOnGoalBean);

                    StatisticsBean hostControlBean = new StatisticsBean();
                    hostControlBean.setHome(true);
                    hostControlBean.setHomeQuantity(hostItem.getBallPossession());
                    hostControlBean.setTitle(getContext().getString(R.string.statistics_itemname_ball_possession));
                    // Only the possession bean carries this flag.
                    hostControlBean.setBallPossession(true);
                    mapListData.put("ballPossession",hostControlBean);

                    StatisticsBean hostFreeKicksBean = new StatisticsBean();
                    hostFreeKicksBean.setHome(true);
                    hostFreeKicksBean.setHomeQuantity(hostItem.getFreeKicks());
                    hostFreeKicksBean.setTitle(getContext().getString(R.string.statistics_itemname_freekicks));
                    mapListData.put("freeKicks",hostFreeKicksBean);

                    StatisticsBean hostCornerKickBean = new StatisticsBean();
                    hostCornerKickBean.setHome(true);
                    hostCornerKickBean.setHomeQuantity(hostItem.getCornerKicks());
                    hostCornerKickBean.setTitle(getContext().getString(R.string.statistics_itemname_cornerkicks));
                    mapListData.put("cornerKicks",hostCornerKickBean);

                    StatisticsBean hostOffSideBean = new StatisticsBean();
                    hostOffSideBean.setHome(true);
                    hostOffSideBean.setHomeQuantity(hostItem.getOffsides());
                    hostOffSideBean.setTitle(getContext().getString(R.string.statistics_itemname_off_sides));
                    mapListData.put("offsides",hostOffSideBean);

                    StatisticsBean hostOffenceBean = new StatisticsBean();
                    hostOffenceBean.setHome(true);
                    hostOffenceBean.setHomeQuantity(hostItem.getFouls());
                    hostOffenceBean.setTitle(getContext().getString(R.string.statistics_itemname_fouls));
                    mapListData.put("fouls",hostOffenceBean);

                    StatisticsBean hostYellowBean = new StatisticsBean();
                    hostYellowBean.setHome(true);
                    hostYellowBean.setHomeQuantity(hostItem.getYellow());
                    hostYellowBean.setTitle(getContext().getString(R.string.statistics_itemname_yellow));
                    mapListData.put("yellow",hostYellowBean);

                    StatisticsBean hostRedBean = new StatisticsBean();
                    hostRedBean.setHome(true);
                    hostRedBean.setHomeQuantity(hostItem.getRed());
                    hostRedBean.setTitle(getContext().getString(R.string.statistics_itemname_red));
                    mapListData.put("red",hostRedBean);
                    mLogger.info("zhaolei  i == homePosition");
                }

                // Guest values are written into the beans created above, each looked up by its
                // key; a key missing from the map is skipped.
                StatisticsModel.EntriesModel.Item guestItem = mData.get(guestPosition).getStats();
                if (guestItem != null) {
                    StatisticsBean guestTrialBean = mapListData.get("shotsOffGoal");
                    if (guestTrialBean != null) {
                        // Same sum as the home side: guest shots off target plus guest shots on
                        // target.
                        guestTrialBean.setGuestQuantity(guestItem.getShotsOffGoal() + guestItem.getShotsOnGoal());
                    }

                    StatisticsBean guestShotsOnGoalBean = mapListData.get("shotsOnGoal");
                    if (guestShotsOnGoalBean != null) {
                        guestShotsOnGoalBean.setGuestQuantity(guestItem.getShotsOnGoal());
                    }

                    StatisticsBean guestControlBean = mapListData.get("ballPossession");
                    if (guestControlBean != null) {
                        guestControlBean.setGuestQuantity(guestItem.getBallPossession());
                    }

                    StatisticsBean guestFreeKicksBean = mapListData.get("freeKicks");
                    if (guestFreeKicksBean != null) {
                        guestFreeKicksBean.setGuestQuantity(guestItem.getFreeKicks());
                    }

                    StatisticsBean guestCornerKickBean = mapListData.get("cornerKicks");
                    if (guestCornerKickBean != null) {
                        guestCornerKickBean.setGuestQuantity(guestItem.getCornerKicks());
                    }

                    StatisticsBean guestOffSideBean = mapListData.get("offsides");
                    if (guestOffSideBean != null) {
                        guestOffSideBean.setGuestQuantity(guestItem.getOffsides());
                    }

                    StatisticsBean guestOffenceBean = mapListData.get("fouls");
                    if (guestOffenceBean != null) {
                        guestOffenceBean.setGuestQuantity(guestItem.getFouls());
                    }

                    StatisticsBean guestYellowBean = mapListData.get("yellow");
                    if (guestYellowBean != null) {
                        guestYellowBean.setGuestQuantity(guestItem.getYellow());
                    }

                    StatisticsBean guestRedBean = mapListData.get("red");
                    if (guestRedBean != null) {
                        guestRedBean.setGuestQuantity(guestItem.getRed());
                    }
                    mLogger.info("zhaolei  i == guestPosition");
                }
            }
        }
        return mapListData;
    }

    /**
     * Turns the map into the rows to show, in a fixed order. A null or empty map gives an empty
     * list, never null.
     */
    public List<StatisticsBean> filterData(HashMap<String,StatisticsBean> mapData,boolean preferSmallView){
        List<StatisticsBean> list = new ArrayList<>();
        if(mapData == null || mapData.size() <=0){
            return list;
        }
        // The small layout has three rows: total shots, possession and offsides. The full layout
        // has all nine keys, starting with total shots and then shots on goal.
        if(preferSmallView){
            if(mapData.get("shotsOffGoal") != null)
                list.add(mapData.get("shotsOffGoal"));
            if(mapData.get("ballPossession") != null)
                list.add(mapData.get("ballPossession"));
            if(mapData.get("offsides") != null)
                list.add(mapData.get("offsides"));
        }else{
            if(mapData.get("shotsOffGoal") != null)
                list.add(mapData.get("shotsOffGoal"));
            if(mapData.get("shotsOnGoal") != null)
                list.add(mapData.get("shotsOnGoal"));
            if(mapData.get("ballPossession") != null)
                list.add(mapData.get("ballPossession"));
            if(mapData.get("freeKicks") != null)
                list.add(mapData.get("freeKicks"));
            if(mapData.get("cornerKicks") != null)
                list.add(mapData.get("cornerKicks"));
            if(mapData.get("offsides") != null)
                list.add(mapData.get("offsides"));
            if(mapData.get("fouls") != null)
                list.add(mapData.get("fouls"));
            if(mapData.get("yellow") != null)
                list.add(mapData.get("yellow"));
            if(mapData.get("red") != null)
                list.add(mapData.get("red"));
        }
        return list;

    }


    /**
     * 数据正常时，显示数据内容
     */
    private void showNormalContent(List<StatisticsBean> dataList) {
        mListView.setVisibility(View.VISIBLE);
        mErrorView.hide();
        // A new adapter is built only when none exists. Otherwise the current adapter takes the
        // new list and the grid is told to refresh.
        if (mAdapter == null) {
            mAdapter = new StatisticsAdapter(getContext(), dataList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setDataList(dataList, false);
            mListView.notifyDataSetChanged(true);
        }
    }

    /**
     * 数据正在加载
     */
    private void showDataLoading() {
        // INVISIBLE keeps the grid's space in the layout while the status view covers it.
        mListView.setVisibility(View.INVISIBLE);
        mErrorView.showLoading();
        // The progress indicator is sized from dimen_56dp; the width goes through DesignScaler,
        // while the height is the raw dimension.
        mErrorView.setProgressLayout(DesignScaler.getInstance().scaleWidth((int) getContext().getResources().getDimension(R.dimen.dimen_56dp)),
                (int) getContext().getResources().getDimension(R.dimen.dimen_56dp));
        mErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
    }

    /**
     * 数据请求失败
     */
    private void showDataErrorView() {
        // Hides the grid and puts the error text into the status view.
        mListView.setVisibility(View.INVISIBLE);
        mErrorView.setEmptyMessage(getContext().getString(R.string.error_data_msg));
    }

    /**
     * 数据为空
     */
    private void showDataEmptyView() {
        mLogger.info("zl Data1View statistics(中间) showDataEmptyView");
        // The grid is hidden and the status view shows its empty state.
        mListView.setVisibility(View.INVISIBLE);
        mErrorView.showStatusView(100);
    }

    public void setVSViewDisplay(boolean isShow) {
        // The header and its divider are toggled together; GONE removes their space so the grid
        // moves up.
        mVSView.setVisibility(isShow ? VISIBLE : GONE);
        mIntervalView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 取消请求回调
     */
    public void hide() {
        // Cancels pending requests sent under this view's tag. The VS header sends its requests
        // under its own tag.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

}
