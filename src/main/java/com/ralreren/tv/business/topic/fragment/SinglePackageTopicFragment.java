/*
 * Plays a list of topic videos in a small embedded player beside a paged grid, and switches
 * between that windowed layout and full screen. The list and topic flags come in through
 * newInstance arguments and are read in onCreate. onCreateView builds the grid and the player key
 * hooks, and onActivityCreatedCallBack then builds the adapter and starts the item at curSelect.
 * Every play goes from startPlayVideo or selectPlaybill through requestPlayUrl to startNormalPlay,
 * which picks VOD or native playback. curSelect, tempPosition and isFullScreen are shared by the
 * grid, the playbill, the key handlers and next/previous navigation, and handler messages defer
 * starting and stopping when visibility changes.
 */
package com.ralreren.tv.business.topic.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.recyclerview.InterceptListener;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.business.search.views.VerticalPageGridView;
import com.ralreren.tv.business.player.fragment.VideoPlayerFragment;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.business.topic.adapter.TopicBillPlayerAdapter;
import com.ralreren.tv.business.topic.adapter.TopicPlayListAdapter;
import com.ralreren.tv.business.topic.listener.OnSwitchFullScreenListener;
import com.ralreren.tv.business.topic.model.TopicVideoModel;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Page changes of the grid reach onPageSelected through VerticalPageGridView.IListener. The
 * listener is registered in onCreateView, onStart and onResume, and removed in onPause and onStop.
 */
public class SinglePackageTopicFragment extends VideoPlayerFragment implements VerticalPageGridView.IListener {
    /**
     * Private message codes consumed by handleFragmentMessage; any other code is passed on to the
     * superclass handler.
     */
    private final int MSG_START_PLAY = 23;
    private final int MSG_PAUSE_PLAY = 24;
    private final int MSG_REFRESH_VIEW = 25;
    private final int MSG_QUERY_PLAYER_STATE = 26;

    /**
     * 当前被选中的视频
     */
    private int curSelect = 0;

    /**
     * 在进入全屏之前被选中的位置
     */
    private int tempPosition = 0;

    /**
     * 视频数据集合
     */
    public List<TopicVideoModel> videoList;
    private VerticalPageGridView mGridView;
    private String topicName;
    private String mContent;
    /**
     * 播放列表的适配器
     */
    private TopicPlayListAdapter mAdapter;

    private TopicBillPlayerAdapter mBillPlayAdapter;

    /**
     * 播放列表的容器
     */
    private RelativeLayout videoListLayout;
    private boolean isSubject;
    /**
     * 全屏切换的接口
     */
    private OnSwitchFullScreenListener onScreenListener;


    private View mPlayListLayout;

    private ImageView mUpArrow;
    private ImageView mDownArrow;

    /**
     * Time of the last Back press that showed the exit toast; exitCommon compares it against
     * EXIT_TIME.
     */
    private long mExitTime = 0l;
    private final long EXIT_TIME = 3000;

    /**
     * Set in onStart. Until then, onKeyDown and onKeyUp consume every key without acting on it.
     */
    private boolean isStarted = false;

    public void setOnScreenListener(OnSwitchFullScreenListener onScreenListener) {
        this.onScreenListener = onScreenListener;
    }

    /**
     * The bundle keys written here must match the ones onCreate reads. The list goes in as a
     * Serializable, which is why onCreate needs an unchecked cast to get it back.
     */
    public static SinglePackageTopicFragment newInstance(ArrayList<TopicVideoModel> list, String topicName, boolean isSubject, String content) {
        SinglePackageTopicFragment fragment = new SinglePackageTopicFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("videoList", list);
        arguments.putString("topicName", topicName);
        arguments.putBoolean("isSubject", isSubject);
        arguments.putString("content", content);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, so a non-TopicVideoModel element would only fail later, when an
        // item is read.
        videoList = (List<TopicVideoModel>) UncheckedCast.cast(getArguments().get("videoList"));
        topicName = getArguments().getString("topicName", "");
        isSubject = getArguments().getBoolean("isSubject");
        mContent = getArguments().getString("content", "");
        mLogger.setTagName(TAG);
        mLogger.d("onCreate()");
        // The same flag is set again in onStop.
        SpRalreRenApp.getInstance().setInitPlayer(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the player views (mPlayerView, mPlayerLayout, mPlayerUILayout)
        // that the rest of this method uses.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        mLogger.d("onCreateView()");
        if (view != null) {
            videoListLayout = (RelativeLayout) view.findViewById(R.id.ralreren_player_bg_layout);
        }
        mLogger.e("videoList size = " + CollectionUtils.size(videoList));
        videoListLayout.setVisibility(View.VISIBLE);
        // Inflated without a parent and attached to videoListLayout further down. The arrows and
        // grid are looked up in this view rather than in the fragment root.
        mPlayListLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_single_topic_player_list_layout, null, false);
        mUpArrow = (ImageView) mPlayListLayout.findViewById(R.id.single_topic_play_list_up_arrow);
        mDownArrow = (ImageView) mPlayListLayout.findViewById(R.id.single_topic_play_list_down_arrow);
        mGridView = (VerticalPageGridView) mPlayListLayout.findViewById(R.id.single_topic_play_list_view);
        mGridView.setListener(this);
        // In windowed mode, a confirm or media play/pause key on the focused player opens full
        // screen and is consumed. In full screen the listener returns false, so the key is not
        // handled here.
        mPlayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (!isFullScreen) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            switchFullScreen(true);
                            return true;
                    }
                }
                return false;
            }
        });
        // In windowed mode, a DPAD_RIGHT press moves the grid selection to the adapter's selected
        // item and consumes the key. The mAdapter null check covers the time before
        // initPackageList has built the adapter.
        mPlayerView.setOnInterceptListener(new InterceptListener() {
            @Override
            public boolean onIntercept(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!isFullScreen) {
                        if (null != mAdapter) {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    mGridView.setSelection(mAdapter.getSelectedPosition());
                                    return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
        videoListLayout.addView(mPlayListLayout);
        // The player stays hidden until startPlayVideo has a video to show.
        mPlayerLayout.setVisibility(View.GONE);
        // This must come after mGridView and mPlayListLayout are assigned, because
        // switchFullScreen uses both. It applies the windowed sizes and gives focus to the player.
        switchFullScreen(false);
        return view;
    }

    /**
     * When the fragment becomes visible, a pending stop query is cancelled and playback of
     * curSelect is scheduled 500 ms later. When it is hidden, a pending start is cancelled.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.info("SingleTopicFragment setUserVisibleHint = " + isVisibleToUser);
        if (isVisibleToUser) {
            getHander().removeMessages(MSG_QUERY_PLAYER_STATE);
            getHander().sendEmptyMessageDelayed(MSG_START_PLAY, 500);
            // The scale ratio is re-read on each show, so switchScale in full screen uses the
            // current setting.
            mRatio = SpRalreRenApp.getInstance().getScaleRatio();
        } else {
            getHander().removeMessages(MSG_START_PLAY);
            // MSG_QUERY_PLAYER_STATE reaches stopPlayer, which stops the player if it is playing and
            // otherwise posts it again.
            getHander().sendEmptyMessage(MSG_QUERY_PLAYER_STATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the page listener that onPause removes.
        if (mGridView != null) {
            mGridView.setListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogger.info("====onPause ===");
        if (mGridView != null) {
            mGridView.setListener(null);
        }
    }

    /**
     * Builds the list and starts playback once the activity exists; see initPackageList.
     */
    @Override
    protected void onActivityCreatedCallBack() {
        initPackageList();
    }

    /**
     * Drops a pending MSG_AUTO_SHOW_TOP_CONTROL, so the top control does not appear on its own
     * after the first frame.
     */
    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        getHander().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
    }

    /**
     * Shows or hides the full-screen playbill. The view is created lazily and attached at the
     * bottom of mPlayerUILayout only if it is not already a child. When isHide is true, the view
     * gets the handler and auto-hides; otherwise it stays until hidden. On first creation with a
     * valid videoId, it shows a loading state and then the list. With no videoId it shows an empty
     * state. Later calls only move the selected and playing marks to curSelect.
     */
    @Override
    protected void setPlaybillView(boolean isShow, boolean isHide) {
        isShowPlaybillView = isShow;
        if (isShow) {
            if(mReportManager!=null) mReportManager.reportRelatedVideoListShowEvent("5",String.valueOf(videoId));
            boolean isCreateBillView = false;
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(getActivity().getApplicationContext());
                mPlaybillView.setOnSelectPlaybillListener(this);
                isCreateBillView = true;
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, lp);
            }
            if (isHide) {
                mPlaybillView.setHandler(getHander());
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }
            mPlaybillView.setPlayBillTitle(mPlayBillTitle);
            if (isCreateBillView) {
                if (videoId > 0) {
                    if (mPlaybillView != null) {//先显示加载中，然后显示播放列表
                        mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                    }
                    // The bill adapter is created once with the curSelect at that time. Later
                    // position changes reach it through setSelectedPosition and setPlayingPosition
                    // on the view.
                    if(mBillPlayAdapter == null){
                        mBillPlayAdapter = new TopicBillPlayerAdapter(RalreRenApplication.getApplication(), videoList ,curSelect);
                    }
                    mLogger.e("mBillPageGridView时mSinglePlayList.size() == " + CollectionUtils.size(videoList));
                    mPlaybillView.setPageGridViewAdapter(mBillPlayAdapter);
                    mPlaybillView.setOnSelectPlaybillListener(this);
                    mPlaybillView.setSelectedPosition(curSelect);
                    mPlaybillView.setPlayingPosition(curSelect);
                    mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
                } else {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            } else {
                mPlaybillView.setSelectedPosition(curSelect);
                mPlaybillView.setPlayingPosition(curSelect);
                mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
            }
            if (isGuideShown()) {
                showGuideView(false);
            }
        } else {
            if (mPlaybillView != null) {
                mPlaybillView.hide();
            }
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    /**
     * Sets isFullScreen and notifies onScreenListener. The TopicActivity purchase button is shown
     * only in windowed mode. In full screen the list is hidden, both player layouts take the
     * full-screen size, the player loses focus, and curSelect is saved in tempPosition so Back can
     * restore the grid selection. In windowed mode the player takes focus, and focus links are set
     * so that left from the grid reaches the player and right from the player reaches the selected
     * item. switchScaleAndFocus runs last in both cases.
     */
    private void switchFullScreen(boolean flag) {
        this.isFullScreen = flag;
        if (onScreenListener != null) {
            onScreenListener.onSwitchScreen(isFullScreen);
        }
        mLogger.d("switchFullScreen isFullScreen " + isFullScreen);
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof TopicActivity) {
            ((TopicActivity) activity).showVipPurchaseButton(!flag);
        }
        if (isFullScreen) {
            mGridView.setFocusable(false);
            mPlayListLayout.setVisibility(View.GONE);
            generateFullScreenParams(mPlayerLayout);
            mPlayerLayout.setBackgroundColor(Color.BLACK);
            generateFullScreenParams(mPlayerUILayout);
            /**全屏情况下播放器最大化*/
            tempPosition = curSelect;
            mLogger.d("switchFullScreen tempPosition : " + tempPosition);
            mPlayListLayout.setFocusable(false);
            mPlayerView.setFocusable(false);
            mPlayerView.clearFocus();
            mPlayerView.setNextFocusUpId(View.NO_ID);
            switchScale(mRatio);
            // checkFirstEnterPlayer runs only when neither kind of ad is on screen.
            if (isDisplayingAd() || isDisplayingRecommendAd()) {

            } else {
                checkFirstEnterPlayer();
            }
        } else {
            mPlayerView.setFocusable(true);
            mPlayerView.requestFocus();
            mPlayListLayout.setVisibility(View.VISIBLE);
            generateNotFullScreenParams(mPlayerLayout);
            generateNotFullScreenParams(mPlayerUILayout);
            mGridView.setNextFocusLeftId(mPlayerView.getId());
            if (mAdapter != null) {
                mPlayerView.setNextFocusRightId(mAdapter.getSelectedViewId());
            }
            mLogger.d("switchFullScreen curSelect ===  " + curSelect);
            // MSG_SHOW_USER_GUIDE is only wanted in full screen, so a pending one is dropped on
            // leaving it.
            if (getHander().hasMessages(MSG_SHOW_USER_GUIDE)) {
                getHander().removeMessages(MSG_SHOW_USER_GUIDE);
            }
        }
        switchScaleAndFocus(isFullScreen);
    }

    /**
     * Resizes a player layout to the windowed box. All margins are cleared first, so the right
     * margin ends at 0 while the left, top and bottom margins come from dimens scaled by
     * DesignScaler. Passing 0 to addRule removes ALIGN_PARENT_LEFT. A null layout or null params
     * leaves everything unchanged.
     */
    private void generateNotFullScreenParams(RelativeLayout layout) {
        if (layout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            if (params != null) {
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                params.width = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.topic_single_player_width));
                params.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.topic_single_player_height));
                params.leftMargin = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.topic_single_player_margin_left));
                params.topMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.topic_single_player_margin_top));
                params.bottomMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.topic_single_player_margin_bottom));
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                layout.setBackgroundColor(Color.TRANSPARENT);
                layout.setLayoutParams(params);
            }
        }
    }


    /**
     * The resized params are set on the layout passed in, while the black background is always
     * set on mPlayerLayout.
     */
    private void generateFullScreenParams(RelativeLayout layout) {
        // Unlike the windowed version, this method has no null check on layout, so callers must
        // pass a non-null layout. Null params leave the layout as it is.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        if (params != null) {
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.width = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
            params.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
            mPlayerLayout.setBackgroundColor(Color.BLACK);
            layout.setLayoutParams(params);
        }
    }

    /**
     * Does nothing without an activity. Any visible playbill is hidden and the reference is
     * dropped, so setPlaybillView rebuilds it with the current list. With a non-empty list, it
     * builds the grid adapter with item 0 selected, starts playback at curSelect, and resets the
     * grid selection to 0. An empty list leaves the grid without an adapter and nothing plays.
     */
    private void initPackageList() {
        if (getActivity() == null) {
            return;
        }
        if (mPlaybillView != null && isPlaybillViewVisible()) {
            showPlaybillView(false);
        }
        mPlaybillView = null;
        mPlayBillTitle = getResources().getString(R.string.topic_related_video_title_name);
        if (CollectionUtils.size(videoList) > 0) {
            // 视频列表初始化完毕后 准备播放
            mAdapter = new TopicPlayListAdapter(videoList, RalreRenApplication.getApplication(), 0);
            mAdapter.setOnPlayItemClickListener(new TopicPlayListAdapter.OnPlayItemClickListener() {
                @Override
                public void onPlayItemClick(int position) {
                    // submitPlayRecord runs before startPlayVideo changes videoId and curSelect.
                    // The report that follows reads curSelect, which startPlayVideo has already
                    // set to position.
                    submitPlayRecord();
                    startPlayVideo(position);
                    if (mReportManager != null && isSubject) {
                        mReportManager.reportSubjectVideoPlayEvent(mContent, videoList.get(curSelect).getId(), "0");
                    }
                }
            });
            mAdapter.setContentViewNextFocusLeftId(mPlayerView.getId());
            mGridView.setAdapter(mAdapter);
            startPlayVideo(curSelect);
            if (mReportManager != null && isSubject) {
                mReportManager.reportSubjectVideoPlayEvent(mContent, videoList.get(curSelect).getId(), "0");
            }
            mGridView.setSelection(0);
        }
    }

    /**
     * Resets playback state and stops the current player before asking for the new address.
     * setLastPosition runs before the request goes out. A videoId of 0 or less skips the request
     * and goes straight to the error path. On success, the response is stored in mStreamVideoModel
     * and the continue time is read; then requestAdPlayUrl decides whether an ad path takes over
     * or startNormalPlay runs now.
     */
    @Override
    protected void requestPlayUrl() {
        initTime();
        requestAudioFocus();
        hideAllUILayout();
        showLoadingView(true);
        if (isDisplayingAd()) {
            destroyAdApi();
        }
        if (mPlayerView != null) {
            mPlayerView.stop();
        }
        setLastPosition();
        if (videoId > 0) {// 请求视频地址
            PlayerTVApi.getInstance().getVideoPlayUrl(TAG, videoId, new ApiCallback<ApiBeans.PlayerVideoModel>() {
                @Override
                public void onLoading() {
                    showLoadingView(true);
                    if (mReportManager != null) mReportManager.reportPlayAdressRequest("start");
                }

                @Override
                public void onResponse(ApiBeans.PlayerVideoModel response) {
                    uploadPlayEvent();
                    mStreamVideoModel = response.data;
                    if (mReportManager != null) mReportManager.reportPlayAdressRequest("success");
                    getContinueTime();
                    if (requestAdPlayUrl()) {
                        mLogger.d("需要加载广告 ");
                    } else {
                        startNormalPlay();
                    }
                }

                @Override
                public void onError() {
                    if (mReportManager != null) mReportManager.reportPlayAdressRequest("error");
                    String errorMessage = getActivity().getResources().getString(R.string.play_error_data_error);
                    handPlayErrorMessage(errorMessage);
                }

                @Override
                public void onEmptyData() {
                    if (mReportManager != null) mReportManager.reportPlayAdressRequest("error");
                    String emptyDataMessage = getActivity().getResources().getString(R.string.play_error_data_empty);
                    handPlayErrorMessage(emptyDataMessage);
                }
            });
        } else {
            handPlayErrorMessage(getString(R.string.play_error_data));
        }
    }

    /**
     * Turns mStreamVideoModel into playback. Status 10000 continues to stream and URL selection,
     * status 11 shows the kick-out dialog, and any other status is mapped to a message by
     * ErrInfoUtil. A null model is treated as empty data.
     */
    @Override
    protected void startNormalPlay() {
        showLoadingView(true);
        if (null != mStreamVideoModel) {
            mLogger.d("startNormalPlay status:" + mStreamVideoModel.getStatus());
            mIsPay = mStreamVideoModel.getIsPay();// 是否最外层支付的
            if (mStreamVideoModel.getStatus() == 10000) {
                mAvailableStreamList = mStreamVideoModel.getInfos().getAvailableStreamList();
                // The saved stream name is applied only on a synced start when the user has not
                // changed stream. Otherwise the flag is turned back on, so the next start syncs
                // again.
                if (mIsSyncStreamWithSetting && !mIsStreamChanged) {
                    mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                } else {
                    mIsSyncStreamWithSetting = true;
                }
                // When the whole video is paid, every available stream is marked paid before a URL
                // is chosen.
                if(1 == mIsPay){
                    for (StreamModel stream : mAvailableStreamList){
                        stream.setIsPay(1);
                    }
                }
                mRatio = SpRalreRenApp.getInstance().getScaleRatio();
                StreamVideoModel.UrlModel urlModel = mStreamVideoModel.getInfos().getSelectVideoUrl(getCurrentStreamName());
                if (urlModel != null && !TextUtils.isEmpty(urlModel.getPlayUrl())) {
                    mLogger.d("code:" + urlModel.getCode() + " isPay:" + urlModel.getIsPay());
                    String streamName = SpRalreRenApp.getInstance().getPlayerStreamName();
                    // The player stream name from settings wins over the current name, and the
                    // user gets a toast when they differ.
                    if (!mCurrentStreamName.equals(streamName)) {
                        mCurrentStreamName = streamName;
                        RalreRenToast.getInstance().makeText("已为您切换至" + mCurrentStreamName + "清晰度", Toast.LENGTH_SHORT).show();
                    }
                    showMemberToast();
                    // Example: outer isPay 0 and URL isPay 1 give mIsPayVideo 1 and the VOD path;
                    // outer 0 and URL 0 give 0 and native setVideoPath; outer 1 always gives 1.
                    if (mStreamVideoModel.getIsPay() == 1) {//点播 最外层支付 才可以使用Vod
                        mIsPayVideo = 1;
                    } else {//点播 最外层不支付 内部分是否支付
                        mIsPayVideo = (1 == urlModel.getIsPay() ) ? 1 : 0;
                    }
                    if (mIsPayVideo == 1) {// VOD播放
                        String encodeId = urlModel.getEncodeId();
                        String pckStorePath = urlModel.getStorePath();
                        makeVodParamsAndPlay(mIsPayVideo, 0, urlModel.getPlayUrl(), videoId, encodeId, pckStorePath);
                    } else {// 原生播放
                        setVideoPath(urlModel.getPlayUrl());
                    }
                } else {//播放地址为空情况
                    handPlayErrorMessage(getActivity().getResources().getString(R.string.play_error_url));
                }
            } else if (mStreamVideoModel.getStatus() == 11) { // 异地同端踢出其他所有登录用户
                showKickOutEachOtherDialog();
            } else {// mStreamVideoModel.status.code !=10000 可以获取错误提示信息
                handPlayErrorMessage(ErrInfoUtil.getPlayerErrorInfo(getContext() ,mStreamVideoModel.getStatus()));
            }
        } else {
            String emptyDataMessage = getActivity().getResources().getString(R.string.play_error_data_empty);
            handPlayErrorMessage(emptyDataMessage);
        }
    }

    /**
     * 开始播放
     *
     * @param position
     */
    public void startPlayVideo(int position) {
        curSelect = position;
        if (videoList != null && videoList.size() > 0) {
            videoId = videoList.get(position).getId();
            mVideoTitleName = videoList.get(position).getName();
            mPlayerLayout.setVisibility(View.VISIBLE);
        }
        mLogger.d("startPlayVideo videoId = " + videoId);
        if (null != mAdapter) {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        }
        requestPlayUrl();
    }

    /**
     * Online, and not on the last item: toast, then gotoNextVideo after 3000 ms. Online, on the
     * last item: toast, then finish the activity after 3000 ms. Offline: only a network toast,
     * with no retry. Example: with 5 videos, curSelect 3 advances (3 < 4), and curSelect 4
     * finishes. An empty list gives listSize 0, and 0 < -1 is false, so it finishes. Full screen
     * is always left.
     */
    private void handPlayErrorMessage(final String errorMsg) {
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {//判断是否有网络
            int listSize = CollectionUtils.size(videoList);
            if(curSelect < listSize - 1){//自动播放下一个
                RalreRenToast.getInstance()
                    .makeText(getActivity().getApplication().getString(R.string.play_error_continue_play_next, errorMsg), Toast.LENGTH_SHORT).show();
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        gotoNextVideo();
                    }
                }, 3000);
            }else{
                RalreRenToast.getInstance().makeText(errorMsg, Toast.LENGTH_SHORT).show();
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        getActivity().finish();
                    }
                }, 3000);
            }
        } else {
            RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.update_network_error_tip), Toast.LENGTH_SHORT).show();
        }
        if (isFullScreen) {//全屏时自动退出
            switchFullScreen(false);
        }
    }

    /**
     * Key-ups are consumed before start and in windowed mode. In full screen with the loading view
     * up, only Back gets through. Handlers are tried in a fixed order: ads, recommend ads, error
     * view, menu, then playbill. The playbill handler returns -1 to leave the key unhandled, 1 to
     * consume it, and any other value to continue.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isStarted) {
            mLogger.e("onKeyUp keyCode " + keyCode);
            if (isFullScreen) {
                if (!isLoadingViewVisible() || keyCode == KeyEvent.KEYCODE_BACK) {
                    //优先交給广告事件处理
                    if (handleAdKeyEvent(keyCode, event)) {
                        return true;
                    }
                    if (handleRecommendAdKeyEvent(keyCode, event)) {
                        return true;
                    }
                    //错误层浮于广告层之下
                    if (isPlayerErrorViewVisible()) {// 错误view
                        if (handlePlayerErrorViewEvent(keyCode, event)) {
                            return true;
                        }
                    }
                    //优先交给菜单事件处理
                    if (isMenuViewVisible()) {// 选择和切换视频菜单
                        if (handleMenuViewEvent(keyCode, event)) {
                            return true;
                        }
                    }
                    if (isPlaybillViewVisible()) {
                        int ret = handlePlaybillViewEvent(keyCode, event);
                        if (ret == -1) {
                            return false;
                        } else if (ret == 1) {
                            return true;
                        }
                    }
                    // On Sony devices DPAD_DOWN toggles the menu and LAST_CHANNEL toggles the
                    // playbill. Elsewhere, in the switch below, DPAD_DOWN toggles the playbill and
                    // MENU toggles the menu.
                    if (DeviceUtil.isSonyDevice()) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN: {// 菜单的显示和隐藏
                                if (isPlaybillViewVisible()) {
                                    showPlaybillView(false);
                                }
                                if (!isPlayerErrorViewVisible()) {
                                    showPlayerMenu(!isShowMenu);
                                }
                                handlePlayEndTipView();
                            }
                            return true;
                            case KeyEvent.KEYCODE_LAST_CHANNEL:// 换一期
                            {
                                if (isControlViewVisible()) {
                                    showControlUI(false);
                                }
                                showPlaybillView(!isShowPlaybillView);
                                handlePlayEndTipView();
                            }
                            return true;
                        }
                    }
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN: {// 播放列表的显示和隐藏
                            if (isControlViewVisible()) {
                                showControlUI(false);
                            }
                            showPlaybillView(!isShowPlaybillView);
                            handlePlayEndTipView();
                        }
                        return true;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return false;
                        case KeyEvent.KEYCODE_MENU: {// 菜单的显示和隐藏
                            if (isPlaybillViewVisible()) {
                                showPlaybillView(false);
                            }
                            if (!isPlayerErrorViewVisible()) {
                                showPlayerMenu(!isShowMenu);
                            }
                            handlePlayEndTipView();
                        }
                        return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_MEDIA_REWIND:
                        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                            return mPlayControlLayout.onKeyUp(keyCode, event);
                        }
                        // Confirm and play keys are consumed on key-up, because onKeyDown already
                        // acted on them.
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            return true;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                        case KeyEvent.KEYCODE_CHANNEL_UP:
                            gotoNextVideo();
                            return true;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        case KeyEvent.KEYCODE_CHANNEL_DOWN:
                            gotoPreVideo();
                            return true;
                        default:
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Before start every key is consumed. In full screen, while loading, only Back passes. Ads get
     * the key first; a visible error view or menu swallows key-downs, and a visible playbill
     * leaves them unhandled (false) so its own handling applies. In windowed mode, Back goes to
     * exitCommon and right/up return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isStarted) {
            mLogger.e("onKeyDown keyCode " + keyCode);
            if (isFullScreen) {
                if (isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                //优先交給广告事件处理
                if (handleAdKeyEvent(keyCode, event)) {
                    return true;
                }
                if (handleRecommendAdKeyEvent(keyCode, event)) {
                    return true;
                }
                //显示错误，则不响应其它keydown操作，但放开up事件
                if (isPlayerErrorViewVisible()) {
                    return true;
                }
                //优先交给菜单事件处理
                if (isMenuViewVisible()) {
                    return true;
                }
                if (isPlaybillViewVisible()) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_ENTER://播放/暂停
                        // A confirm key on the continue prompt restarts from 0 when the player is
                        // in playback state, then closes the prompt. On the end tip it skips to
                        // the next video instead of pausing.
                        if (isPlayContinueViewShow()) {
                            if (mPlayerView.isInPlaybackState()) {
                                mPlayerView.seekTo(0);
                            }
                            showPlayContinueView(false);
                        }
                        if (isPlayEndTipViewVisiable()) {
                            if (mReportManager != null) {
                                mReportManager.reportPlayEndTipClickEvent();
                            }
                            gotoNextVideo();
                            return true;
                        }
                        // The pause view is toggled using the current playing state.
                        showPauseView(mPlayerView.isPlaying(), false);

                        return true;
                    case KeyEvent.KEYCODE_BACK://全屏退出到非全屏，处理控制面板被点中的情况
                        // Back closes overlays one at a time: continue prompt, guide, pause view,
                        // then the UI layout. Only when none of them takes the key does it leave
                        // full screen and restore the grid selection at tempPosition without
                        // moving focus off the player.
                        if (isPlayContinueViewShow()) {
                            showPlayContinueView(false);
                            return true;
                        }
                        if (isGuideShown()) {
                            showGuideView(false);
                            return true;
                        }
                        if (isPauseViewVisible()) {
                            showPauseView(false, false);
                            return true;
                        }
                        if (!handleUILayoutBackPressed()) {
                            switchFullScreen(false);
                            mLogger.e("tempPosition : " + tempPosition + " curSelect : " + curSelect);
                            mPlayerView.requestFocus();
                            mGridView.setSelectionPositionNotFocus(tempPosition);
                            mPlayerView.requestFocus();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        // MSG_AUTO_HIDE_TOP_CONTROL is removed before the control panel is shown
                        // or its hide is re-armed, so an earlier pending message cannot cancel the
                        // panel just shown.
                        getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                        if (!isControlViewVisible())

                            showPlayControlAutoHide();
                        else
                            autoHidePlayControl();
                        return mPlayControlLayout.onKeyDown(keyCode, event);
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return false;
                    default:
                        break;
                }
            } else {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        exitCommon();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Selects curSelect in the grid only when the player has focus, then falls
                        // through to return false without a break.
                        if (mPlayerView.isFocused()) {
                            mGridView.setSelection(curSelect);
                        }
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return false;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Two Back presses within EXIT_TIME close the activity. Example: a press at t=10000 toasts and
     * stores 10000; a press at 12000 (2000 ≤ 3000) finishes; a press at 14000 (4000 > 3000) toasts
     * again and stores 14000. Because mExitTime starts at 0, the first press always toasts.
     */
    @Override
    protected void exitCommon() {
        if ((System.currentTimeMillis() - mExitTime) > EXIT_TIME) {
            RalreRenToast.getInstance().makeText(R.string.exit_player_tips, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
    }

    @Override
    protected void gotoPreVideo() {
        if (isFullScreen) {
            mLogger.d("gotoPreVideo curSelect = " + curSelect);
            curSelect--;
            if (curSelect < 0) {
                curSelect = videoList.size() - 1;
            }
            startPlayVideo(curSelect);
            if (mReportManager != null && isSubject) {
                mReportManager.reportSubjectVideoPlayEvent(mContent, videoList.get(curSelect).getId(), "1");
            }
            tempPosition = curSelect;
            mGridView.setSelection(curSelect, false);
        }
    }

    /**
     * 播放下一个，当已经是最后一个时，关闭当前页面。
     */
    @Override
    protected void gotoNextVideo() {
        if (mGridView == null || CollectionUtils.size(videoList) == 0) {
            return;
        }
        if (curSelect < (CollectionUtils.size(videoList) - 1)) {
            curSelect++;
            startPlayVideo(curSelect);
            if (mReportManager != null && isSubject) {
                mReportManager.reportSubjectVideoPlayEvent(mContent, videoList.get(curSelect).getId(), "1");
            }
            if (isFullScreen) {
                tempPosition = curSelect;
                mGridView.setSelection(curSelect, false);
            } else {
                mGridView.setSelection(curSelect);
            }
        } else {
            curSelect = 0;
            getActivity().finish();
        }
    }

    /**
     * Stops and uploads only when the player is playing; otherwise it queries again through the
     * handler. Removing MSG_UPLOAD_USER_ACTION_INFO keeps that pending message from firing after
     * the stop.
     */
    private void stopPlayer() {
        mLogger.d("stopPlayer isPlaying : " + mPlayerView.isPlaying());
        // Only a playing player is stopped here, and removing MSG_UPLOAD_USER_ACTION_INFO together
        // with it keeps that pending message from firing after the stop.
        if (mPlayerView.isPlaying()) {
            mPlayerView.stopPlayback();
            uploadUserAction("6");
            getHander().removeMessages(MSG_UPLOAD_USER_ACTION_INFO);
        } else {
            getHander().sendEmptyMessage(MSG_QUERY_PLAYER_STATE);
        }
    }

    @Override
    public void onPageSelected(int curPage, int totalPage) {
        if (mReportManager != null && isSubject) {
            int gridSize = mGridView.getGridSize();
            long video_1 = 0;
            long video_2 = 0;
            long video_3 = 0;
            if (gridSize * curPage < videoList.size()) {
                video_1 = videoList.get(gridSize * curPage).getId();
            }
            if (gridSize * curPage + 1 < videoList.size()) {
                video_2 = videoList.get(gridSize * curPage + 1).getId();
            }
            if (gridSize * curPage + 2 < videoList.size()) {
                video_3 = videoList.get(gridSize * curPage + 2).getId();
            }
            mReportManager.reportSubjectDetailShowEvent(mContent, video_1, video_2, video_3);
        }
        if (curPage >= 1) {
            mUpArrow.setVisibility(View.VISIBLE);
        } else {
            mUpArrow.setVisibility(View.INVISIBLE);
        }
        if (curPage < (totalPage - 1)) {
            mDownArrow.setVisibility(View.VISIBLE);
        } else {
            mDownArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_PLAY:
                mLogger.e("初始化播放器");
                startPlayVideo(curSelect);
                break;
            case MSG_PAUSE_PLAY:
                mLogger.e("挂起播放器");
                if (mPlayerView != null) {
                    mPlayerView.stop();
                }
                break;
            case MSG_REFRESH_VIEW:
                mLogger.e("刷新view");
                mGridView.setSelection(curSelect);
                mPlayerView.clearFocus();
                break;
            case MSG_QUERY_PLAYER_STATE: {
                stopPlayer();
                break;
            }
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    @Override
    public void onStart() {
        mLogger.e("====onStart ===");
        super.onStart();
        if (mGridView != null) {
            mGridView.setListener(this);
        }
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        SpRalreRenApp.getInstance().setInitPlayer(true);
        mLogger.e("====onStop ===");
        if (mGridView != null) {
            mGridView.setListener(null);
        }
        if (null != getHander()) {
            getHander().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void selectPlaybill(int index, int pageCurPosition, Object itemData) {
        if(mReportManager != null) mReportManager.reportRelatedVideoListClickEvent("5",String.valueOf(videoId));
        if (isFullScreen) {
            if (itemData instanceof TopicVideoModel) {
                submitPlayRecord();
                showPlaybillView(false);
                TopicVideoModel vm = (TopicVideoModel) itemData;
                videoId = vm.getId();
                mVideoTitleName = vm.getName();
                requestPlayUrl();
                curSelect = pageCurPosition;
                mAdapter.setSelectedPosition(curSelect);
                mGridView.notifyDataSetChanged(true);
                tempPosition = curSelect;
                if (mReportManager != null && isSubject) {
                    mReportManager.reportSubjectVideoPlayEvent(mContent, videoList.get(curSelect).getId(), "0");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        mLogger.e(" === onDestroyView ==");
        if (mPlayerView != null) {
            mPlayerView.setOnKeyListener(null);
        }
        if (mAdapter != null) {
            mAdapter.setOnPlayItemClickListener(null);
        }
        if (mPlayerView != null) {
            mPlayerView.setOnInterceptListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.e(" === onDestroy ==");
        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
        if (getHander() != null) {
            getHander().removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void setTag() {
        TAG = SinglePackageTopicFragment.this + "";
    }

    @Override
    public void onClick(View v) {
        if (!isFullScreen) {
            switchFullScreen(true);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected String getNextVideoTitle() {
        String nextVideoTitle = null;
        if (mGridView == null || CollectionUtils.size(videoList) == 0) {
            return nextVideoTitle;
        }
        int nextIndex = curSelect + 1;
        if (nextIndex < CollectionUtils.size(videoList)) {
            TopicVideoModel itemData = videoList.get(nextIndex);
            if (itemData != null) {
                nextVideoTitle = itemData.getName();
            }
        }
        return nextVideoTitle;
    }
}
