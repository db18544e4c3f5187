/*
 * Shows a basketball match card with two panels: a head view with team statistics, and a player
 * statistics view opened by clicking a button layout. show() wires the focus and click listeners,
 * returns to the team panel and schedules a refresh every minute through the handler. hide()
 * removes every pending message and detaches the listeners. The model stored by updateEpisodeInfo
 * drives both the refresh and the player panel. While that model is null, the refresh loop stops
 * at its first tick.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;

public class BasketballCardDataView extends BaseCardView implements View.OnClickListener {

    private HeadInfoView mHeadInfoView;
    private BasketballTeamStatsView mDataView;
    private BasketballPlayerStatsView mPlayerDataView;
    private ScaleRelativeLayout mPlayerRelativelayout;
    private ScaleRelativeLayout mPlayerDataBackground;
    private EpisodeModel mEpisodeModel;
    /**
     * Message id for the refresh and its delay in milliseconds. 60000 ms is one minute.
     */
    private final int MSG_UPDATE_EVENT = 100;
    private final int UPDATE_INTERVAL = 60000;
    private String TAG = "BasketballCardDataView";
    /**
     * Selects the darker background in initView. Only the two-argument constructor sets it; the
     * XML constructors leave it false.
     */
    private boolean isBurrowType = false;
    /**
     * Stays true until the player panel is first opened. The first open loads everything through
     * updateEventData, while later opens refresh only the head and the selected item's data.
     */
    private boolean ismPlayerDataViewFirstShow = true;

    /**
     * Bound to the Looper of the thread that constructs the view. Each tick reschedules itself
     * only while the model exists and its status is 0 or 1. Any other status ends the loop until
     * show() posts again.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_UPDATE_EVENT:
                    if (null != mEpisodeModel
                            && (mEpisodeModel.getStatus() == 0
                            || mEpisodeModel.getStatus() == 1)) {
                        mHeadInfoView.refreshHeadInfo();

                        // 如果当前显示球队对比，则只更新球队对比数据
                        if (mDataView.getVisibility() == View.VISIBLE) {
                            Log.i(TAG, "球队对比更新");
                            mDataView.requestStatisticsData(false);
                        }

                        // 如果当前显示球员对比，则只更新球员对比数据
                        if (mPlayerDataView.getVisibility() == View.VISIBLE) {
                            Log.i(TAG, "球员数据更新:" + mPlayerDataView.getSelectedItem());
                            mPlayerDataView.requestCardEventsData(false, mPlayerDataView.getSelectedItem());
                        }

                        // 每隔一分钟更新一次
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_EVENT, UPDATE_INTERVAL);
                    }
                    break;

                default:
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, which is not
            // overridden here.
            return false;
        }
    });

    @Override
    public BasketballPlayerStatsView getmEventDataView() {
        return mPlayerDataView;
    }

    /**
     * The flag is assigned before initView so the background colour reflects it. The super
     * constructor does not call this class's initView.
     */
    public BasketballCardDataView(Context context, boolean isBurrowType) {
        super(context);
        this.isBurrowType = isBurrowType;
        initView();
    }

    public BasketballCardDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public BasketballCardDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Child views are looked up by id after inflating into this layout. The casts and the later
     * unguarded calls rely on each id existing in that layout. scaleSize becomes the 4dp dimension
     * scaled to the design width.
     */
    private void initView() {
        inflate(getContext(), R.layout.ralreren_player_basketball_card_view, this);
        View view = findViewById(R.id.rl_background);
        setBackgroundLayout(getContext(), view, isBurrowType);
        mHeadInfoView = (HeadInfoView) findViewById(R.id.card_data_head);
        mDataView = (BasketballTeamStatsView) findViewById(R.id.card_data_tech);
        mPlayerDataView = (BasketballPlayerStatsView) findViewById(R.id.card_data_event);
        mPlayerRelativelayout = (ScaleRelativeLayout) findViewById(R.id.rl_player_stats);
        mPlayerRelativelayout.setOnClickListener(this);
        mPlayerDataBackground = (ScaleRelativeLayout) findViewById(R.id.rl_player_stats_background);
        scaleSize = DesignScaler.getInstance().scaleWidth(
                getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));
    }

    /**
     * 更新赛程信息
     */
    @Override
    public void updateEpisodeInfo(EpisodeModel mEpisodeModel) {
        Log.i(TAG, "updateEpisodeInfo():");
        // A null model is ignored, keeping the earlier model and whatever the views already show.
        if (mEpisodeModel == null) {
            return;
        }

        // Stored so the timer and the click handler can reuse it. The player stats view is not
        // updated here; it is updated only when the player panel is opened.
        this.mEpisodeModel = mEpisodeModel;

        // 头部信息数据更新
        mHeadInfoView.updateEpisodeInfo(mEpisodeModel);

        // 数据统计更新
        mDataView.updateStatisticData(mEpisodeModel);
    }

    /**
     * Back first returns to the team panel, then still passes the event to the superclass, so the
     * key is not consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 返回键
            case KeyEvent.KEYCODE_BACK:
                resetViewState();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回true，当前显示球员统计，需要显示选项
     */
    @Override
    public boolean isShowSelectItem() {
        // The button layout is GONE exactly while the player panel is open, so its visibility
        // stands for that state.
        return (mPlayerRelativelayout.getVisibility() == View.GONE);
    }

    @Override
    public void resetViewState() {
        // 隐藏球员数据显示，显示球队数据
        mHeadInfoView.setVisibility(View.VISIBLE);

        // Acts only when the team panel is hidden, meaning the player panel is open; otherwise
        // only the head is made visible. It restores the player view's full height and top gap,
        // shows and focuses the button, swaps the panels back, and requests fresh head and team
        // data.
        if (mDataView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayerDataView.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.topMargin = (int) getResources().getDimension(R.dimen.normal_interver_distance);
            mPlayerDataView.setLayoutParams(params);
            mPlayerRelativelayout.setVisibility(View.VISIBLE);
            mPlayerRelativelayout.requestFocus();
            mDataView.setVisibility(View.VISIBLE);
            mPlayerDataView.setVisibility(View.GONE);
            mPlayerDataBackground.setVisibility(GONE);
            mPlayerDataView.setVSViewDisplay(false);
            mHeadInfoView.refreshHeadInfo();
            mDataView.requestStatisticsData(false);
        }
    }

    @Override
    public void onClick(View view) {

        if (isBurrowType) {
        }
        switch (view.getId()) {
            case R.id.rl_player_stats:
                mPlayerDataView.setVisibility(View.VISIBLE);
                mPlayerDataBackground.setVisibility(VISIBLE);
                // The parameters are changed in place and then set back so the layout applies
                // them. In this state the player view fills its parent with a bottom gap and no
                // top gap, the reverse of resetViewState.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayerDataView.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.bottomMargin = (int) getResources().getDimension(R.dimen.normal_interver_distance);
                params.topMargin = 0;
                mPlayerDataView.setLayoutParams(params);
                mPlayerDataView.setVSViewDisplay(true);
                if (ismPlayerDataViewFirstShow) {
                    ismPlayerDataViewFirstShow = false;
                    mPlayerDataView.updateEventData(mEpisodeModel);
                } else {
                    mPlayerDataView.updateHeadInfo(mEpisodeModel);
                    mPlayerDataView.requestCardEventsData(false, mPlayerDataView.getSelectedItem());
                }

                // Focus is handed to the player view before the focused button is hidden along
                // with the team stats and head.
                mPlayerDataView.setFocusView();
                mPlayerRelativelayout.setVisibility(View.GONE);
                mDataView.setVisibility(View.GONE);
                mHeadInfoView.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        Log.i(TAG, "show():");

        if (mDataView != null) {
            mDataView.requestFocus();
            mDataView.setOnFocusChangeListener(this);
        }

        if (mPlayerRelativelayout != null) {
            mPlayerRelativelayout.setOnClickListener(this);
            mPlayerRelativelayout.setOnFocusChangeListener(this);
        }

        // head view
        mHeadInfoView.setOnFocusChangeListener(this);
        setVisibility(View.VISIBLE);

        // Returns to the team panel if the player panel was left open. Each show() without a
        // hide() in between adds one more self-rescheduling refresh message.
        resetViewState();

        // 发送消息用于定时更新数据
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_EVENT, UPDATE_INTERVAL);
    }

    @Override
    public void hide() {
        Log.i(TAG, "hide():");

        setVisibility(View.GONE);
        mHeadInfoView.setOnFocusChangeListener(null);
        mDataView.setOnFocusChangeListener(null);

        // Passing null removes every pending message and callback, which stops the one-minute loop
        // until show() posts again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mPlayerRelativelayout != null) {
            mPlayerRelativelayout.setOnFocusChangeListener(null);
            mPlayerRelativelayout.setOnClickListener(null);
        }

        // The three child views are hidden only after this card's listeners have been detached
        // from them.
        mHeadInfoView.hide();
        mDataView.hide();
        mPlayerDataView.hide();
    }

}
