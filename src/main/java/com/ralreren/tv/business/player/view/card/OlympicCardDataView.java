/*
 * An Olympic card variant that pairs a medal-rank panel with a schedule panel. updateEpisodeInfo
 * ignores its episode argument and makes both panels request their own data. Clicking either panel
 * opens OlympicChannelActivity with the same id and card name, differing only in the final
 * argument: 5 for the rank panel and 4 for the schedule panel. show and hide attach and detach the
 * click listeners, and hide also has both panels run their own hide; there is no timed refresh or
 * expanded layout here.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.hall.model.EpisodeModel;

/**
 * desc:奥运数据卡片界面
 */
public class OlympicCardDataView extends BaseCardView implements View.OnClickListener {

    private OlympicRankView mRankView; //奖牌榜

    private OlympicScheduleView mScheduleView; //赛事 赛程

    private TvLogger mLogger = new TvLogger("OlympicCardDataView");

    /**
     * Only the boolean constructor changes this, and it does so before initView, so the background
     * choice sees the caller's value.
     */
    private boolean isBurrowType = false;

    /**
     * The covariant return type exposes the schedule panel through the getter that CardDataView
     * uses for its event panel.
     */
    @Override
    public OlympicScheduleView getmEventDataView() {
        return mScheduleView;
    }



    public OlympicCardDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OlympicCardDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OlympicCardDataView(Context context,boolean isBurrowType){
        super(context);
        this.isBurrowType = isBurrowType;
        initView();
    }

    @Override
    public void updateEpisodeInfo(EpisodeModel episodeModel) {
        // The episode argument is not read; every call simply makes both panels request their data
        // again.
        mRankView.requestRankListData();
        mScheduleView.requestScheduleData();
    }
    private View backGroundLayout;

    private void initView() {
        inflate(getContext(), R.layout.ralreren_olympic_card_view, this);
        backGroundLayout =findViewById(R.id.rl_background);
        setBackgroundLayout(getContext(),backGroundLayout,isBurrowType);
        mRankView = (OlympicRankView) findViewById(R.id.card_data_tech);
        mScheduleView = (OlympicScheduleView) findViewById(R.id.card_data_event);
        mRankView.setOnClickListener(this);
        mScheduleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String siteName = "RalreRenTV";
        if(isBurrowType){
            siteName = "zhixin";
        }
        switch (v.getId()) {
            case R.id.card_data_tech:
                //更多——奖牌榜页面
                OlympicChannelActivity.startOlympicChannelActivity(getContext(),100507001L,getContext().getString(R.string.ralreren_olympic_card_name),5);
                break;
            case R.id.card_data_event:
                //更多——赛程页面
                OlympicChannelActivity.startOlympicChannelActivity(getContext(),100507001L,getContext().getString(R.string.ralreren_olympic_card_name),4);
                break;
        }


    }


    @Override
    public void show() {
        // Reattaches the click listeners that hide removes, so clicks work again after a hide/show
        // cycle; focus starts on the rank panel.
        if (mRankView != null) {
            mRankView.requestFocus();
            mRankView.setOnClickListener(this);
        }
        if (mScheduleView != null) {
            mScheduleView.setOnClickListener(this);
        }

        this.setVisibility(View.VISIBLE);
        // resetViewState is not overridden in this class, so the inherited version runs.
        resetViewState();
    }

    @Override
    public void hide() {
        // The card is hidden first, then the listeners are removed, then each panel runs its own
        // hide.
        mLogger.d("hide()");
        this.setVisibility(View.GONE);
        if (mRankView != null) {
            mRankView.setOnClickListener(null);
        }
        if (mScheduleView != null) {
            mScheduleView.setOnClickListener(null);
        }
        mRankView.hide();
        mScheduleView.hide();
    }

}
