/*
 * A player card that stacks a match header, a technical-statistics panel and an event panel, and
 * fills all three from one EpisodeModel. A click on either panel expands it to fill the card and
 * hides the other two; resetViewState restores the stacked layout and runs on show and on the back
 * key. Once shown, a Handler re-requests header, statistics and event data every minute while the
 * episode's status is 0 or 1. hide stops that loop and has each panel cancel its own requests.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.report.ReportManager;

/**
 * 数据卡片界面
 */
public class CardDataView extends BaseCardView implements View.OnClickListener {

    private HeadInfoView mHeadInfoView; //赛事的title

    private StatisticsView mDataView; //技术统计

    private EventDataView mEventDataView; //赛事事件

    private TvLogger mLogger = new TvLogger("CardDataView");

    /**
     * Set to false only when the statistics panel expands and set back to true in resetViewState;
     * while it is false, further clicks on the statistics panel do nothing.
     */
    private boolean isEventDataSmallMode = true; //当前数据视图的模式，默认小模式,

    /**
     * Holds the last non-null model passed to updateEpisodeInfo; while it is still null, the
     * refresh handler does nothing and stops its loop.
     */
    private EpisodeModel mEpisodeModel;

    private ReportManager mReportManager;

    /**
     * Only the boolean constructor changes this; it picks the background in initView and the site
     * name sent with click reports.
     */
    private boolean isBurrowType = false;

    @Override
    public EventDataView getmEventDataView() {
        return mEventDataView;
    }

    public CardDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initView();
    }

    public CardDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }

    public CardDataView(Context context, boolean isBUrrowType) {
        super(context);
        // Assigned before initView so that setBackgroundLayout sees the caller's value rather than
        // the default false.
        this.isBurrowType = isBUrrowType;
        init();
        initView();
    }

    private void init() {
        mReportManager = new ReportManager();
    }

    private void initView() {
        // The layout is inflated before the panels are looked up, so the later lookups expect
        // these ids in ralreren_player_card_statistics_view.
        inflate(getContext(), R.layout.ralreren_player_card_statistics_view, this);
        View backGroundLayout = findViewById(R.id.rl_background);
        // The background is chosen from isBurrowType, so it is fixed once the view is built.
        setBackgroundLayout(getContext(),backGroundLayout,isBurrowType);
        mHeadInfoView = (HeadInfoView) findViewById(R.id.card_data_head);
        mDataView = (StatisticsView) findViewById(R.id.card_data_tech);
        mEventDataView = (EventDataView) findViewById(R.id.card_data_event);
        // Both panels route their clicks to onClick, which expands the clicked panel.
        mDataView.setOnClickListener(this);
        mEventDataView.setOnClickListener(this);
        // Stores the 4dp dimension, scaled to the design width, in the scaleSize field that is not
        // declared in this class.
        scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));
    }

    @Override
    public void updateEpisodeInfo(EpisodeModel episodeModel) {
        if (episodeModel != null) {
            mEpisodeModel = episodeModel;
            mHeadInfoView.updateEpisodeInfo(mEpisodeModel); //头视图数据
            mDataView.updateStatisticData(mEpisodeModel, isEventDataSmallMode);  //统计数据
            mEventDataView.updateEventData(mEpisodeModel, "100159000,100158000,100157000,104656000");  //赛况数据
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The card resets before the key goes to super, and the return value comes from super,
            // so this override does not consume the back key itself.
            case KeyEvent.KEYCODE_BACK:
                resetViewState();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void resetViewState() {
        mHeadInfoView.setVisibility(View.VISIBLE);
        if (mEventDataView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) mDataView.getLayoutParams();
            // The height is the design dimension scaled to the screen, and the bottom margin added
            // on expand is cleared.
            dataLayoutParams.height = DesignScaler.getInstance().scaleHeight(getResources().getDimensionPixelSize(R.dimen.dimen_184_7dp));
            dataLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.normal_interver_distance);
            dataLayoutParams.bottomMargin = 0;
            mDataView.setLayoutParams(dataLayoutParams);
            mDataView.setVisibility(View.VISIBLE);
            mDataView.setVSViewDisplay(false);
            mDataView.requestFocus();
            mEventDataView.setVisibility(View.VISIBLE);
            mEventDataView.setVSViewDisplay(false);
            isEventDataSmallMode = true;
            // Switches the statistics panel back to its compact data, matching
            // isEventDataSmallMode being true again.
            mDataView.freshDataWhenSwitchScreenMode(true);
        } else if (mDataView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams eventDataParams = (RelativeLayout.LayoutParams) mEventDataView.getLayoutParams();
            // In the stacked layout the event panel keeps a MATCH_PARENT height; only its top
            // margin is restored.
            eventDataParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            eventDataParams.topMargin = (int) getResources().getDimension(R.dimen.normal_interver_distance);
            mEventDataView.setLayoutParams(eventDataParams);
            mEventDataView.setVisibility(View.VISIBLE);
            mEventDataView.setVSViewDisplay(false);
            mEventDataView.requestFocus();
            mDataView.setVisibility(View.VISIBLE);
            mDataView.setVSViewDisplay(false);
        }


    }

    @Override
    public boolean isShowSelectItem() {
        return mEventDataView.getVisibility() == View.GONE || mDataView.getVisibility() == View.GONE;
    }

    @Override
    public void onClick(View v) {
        // The site name sent with the click reports is the default unless the card was built with
        // isBurrowType true.
        String siteName = "RalreRenTV";
        if(isBurrowType){
            siteName = "zhixin";
        }
        switch (v.getId()) {
            case R.id.card_data_tech:
                // 进入跟table很像的界面
                if (isEventDataSmallMode) {
                    isEventDataSmallMode = false;
                    mDataView.freshDataWhenSwitchScreenMode(false);
                    mEventDataView.setVisibility(GONE);
                    mEventDataView.setVSViewDisplay(false);
                    mHeadInfoView.setVisibility(GONE);
                    // With the header hidden, the panel takes the full height and moves the
                    // standard margin from the top to the bottom.
                    RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) mDataView.getLayoutParams();
                    dataLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    dataLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.normal_interver_distance);
                    dataLayoutParams.topMargin = 0;
                    mDataView.setLayoutParams(dataLayoutParams);
                    mDataView.setVSViewDisplay(true);
                    if (mReportManager != null) {
                        mReportManager.reportCardStatClickEvent(siteName);
                    }
                }
                break;
            // Unlike the statistics case, there is no guard here, so every click repeats the
            // layout change and sends another report.
            case R.id.card_data_event:
                mDataView.setVisibility(GONE);
                mDataView.setVSViewDisplay(false);
                mHeadInfoView.setVisibility(GONE);

                RelativeLayout.LayoutParams eventDataParams = (RelativeLayout.LayoutParams) mEventDataView.getLayoutParams();
                eventDataParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                eventDataParams.bottomMargin = (int) getResources().getDimension(R.dimen.normal_interver_distance);
                eventDataParams.topMargin = 0;
                mEventDataView.setLayoutParams(eventDataParams);
                // Shows the VS header inside the expanded event panel, lets focus into its grid
                // and selects the first row.
                mEventDataView.setVSViewDisplay(true);
                if (mReportManager != null) {
                    mReportManager.reportCardMatchClickEvent(siteName);
                }
                break;
        }

    }


    @Override
    public void show() {
        // The card registers itself as the focus listener of all three panels; hide removes these
        // listeners again.
        if (mDataView != null) {
            mDataView.requestFocus();
            mDataView.setOnFocusChangeListener(this);
        }
        mHeadInfoView.setOnFocusChangeListener(this);
        mEventDataView.setOnFocusChangeListener(this);

        this.setVisibility(View.VISIBLE);
        resetViewState();
        // The first refresh comes one full interval after show, because the initial data comes
        // from updateEpisodeInfo.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_EVENT, UPDATE_INTERVAL);
    }

    @Override
    public void hide() {
        mHeadInfoView.setOnFocusChangeListener(null);
        mDataView.setOnFocusChangeListener(null);
        mEventDataView.setOnFocusChangeListener(null);
        this.setVisibility(View.GONE);
        mHandler.removeCallbacksAndMessages(null);
        mHeadInfoView.hide();
        mDataView.hide();
        mEventDataView.hide();

    }

    private final int MSG_UPDATE_EVENT = 100;
    /**
     * 1 * 60 * 1000 = 60000 ms, so refreshes run once a minute.
     */
    private final int UPDATE_INTERVAL = 1 * 60 * 1000;
    /**
     * Built without an explicit Looper, so the Handler posts to the looper of the thread that
     * creates the view.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_EVENT:
                    // The handler reschedules itself only while the status is 0 or 1; any other
                    // status, or a null model, ends the loop.
                    if (mEpisodeModel != null && (mEpisodeModel.getStatus() == 0 || mEpisodeModel.getStatus()
                            == 1)) {
                        mHeadInfoView.refreshHeadInfo();
                        mDataView.requestStatisticsData(false);
                        mEventDataView.requestCardEventsData(false); //赛况数据每1分钟刷新一次
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_EVENT, UPDATE_INTERVAL);
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });
}
