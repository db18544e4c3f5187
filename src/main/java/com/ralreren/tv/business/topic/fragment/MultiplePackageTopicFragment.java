/*
 * Runs a topic page's videos in a small player that sits beside two paged lists. One list holds
 * packages and the other holds the videos of the chosen package, and the player can be enlarged to
 * full screen. The package list arrives through the arguments and is read in onCreate. Once the
 * activity exists, initPackageList loads package 0, and startPlayVideo then sets curSelect and
 * videoId and calls requestPlayUrl, whose API callback leads to startNormalPlay and then to
 * playback or to handPlayErrorMessage. Shared state that ties these together: curSelect indexes
 * mVideoList, mPackagePosition indexes mMultiplePackageList, and isFullScreen picks which key path
 * onKeyDown and onKeyUp take. Handler messages start playback when the fragment becomes visible
 * and stop it when hidden, and gotoNextVideo walks on through later packages or closes the
 * activity after the last one.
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

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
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
import com.ralreren.tv.business.topic.adapter.MultiplePackageListAdapter;
import com.ralreren.tv.business.topic.adapter.TopicBillPlayerAdapter;
import com.ralreren.tv.business.topic.adapter.TopicPlayListAdapter;
import com.ralreren.tv.business.topic.listener.OnSwitchFullScreenListener;
import com.ralreren.tv.business.topic.model.MultiplePackageBean;
import com.ralreren.tv.business.topic.model.TopicVideoModel;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页子集视频布局，左右结构。
 */
public class MultiplePackageTopicFragment extends VideoPlayerFragment implements
        MultiplePackageListAdapter.OnPackageItemListener, TopicPlayListAdapter.OnPlayItemClickListener {

    /**
     * Message codes handled in handleFragmentMessage. The switch there checks them before passing
     * unknown codes to the parent, so they win over any parent message with the same value.
     */
    private final int MSG_START_PLAY = 23;

    /**
     * When handled, stops mPlayerView directly, without the playing-state check that
     * MSG_QUERY_PLAYER_STATE does.
     */
    private final int MSG_PAUSE_PLAY = 24;

    /**
     * Sent 200 ms after gotoNextVideo in windowed mode when it chose to focus the player instead
     * of scrolling; it reselects curSelect in the video grid and clears the player's focus.
     */
    private final int MSG_REFRESH_VIEW = 25;

    /**
     * Sent when the fragment becomes invisible; stopPlayer re-sends it at once while the player is
     * not playing, so it keeps checking until playback is seen or the message is removed.
     */
    private final int MSG_QUERY_PLAYER_STATE = 26;

    /**
     * Index into mVideoList of the video being played. startPlayVideo sets it, a package change
     * resets it to 0, and gotoPreVideo wraps it from 0 to the last index.
     */
    private int curSelect = 0;

    /**
     * Index set when a video is chosen from the playbill or by gotoPreVideo; gotoNextVideo
     * compares it with curSelect to decide between scrolling the grid and refocusing the player.
     */
    private int lastPosition = 0;

    /**
     * curSelect as recorded on entering full screen and after each move made there; back from full
     * screen uses it to restore the video grid's selection.
     */
    private int tempPosition = 0;

    /**
     * Videos of the package at mPackagePosition. It is replaced on each package change, handed to
     * the play list and playbill adapters, and cleared and nulled in onDestroy.
     */
    public List<TopicVideoModel> mVideoList;

    /**
     * Packages read from the arguments; package 0 is loaded first, and the order decides where
     * gotoNextVideo goes after a package's last video.
     */
    public List<MultiplePackageBean> mMultiplePackageList;

    /**
     * Inflated layout holding both grids and their arrows. It is added to videoListLayout, hidden
     * in full screen and shown again in windowed mode.
     */
    private View mPlayListLayout;

    private VerticalPageGridView mPlayListGridView;

    private VerticalPageGridView mPackageListGridView;

    private TopicPlayListAdapter mPlayListAdapter;

    private MultiplePackageListAdapter mPackageListAdapter;

    /**
     * Background layout from the parent's view that hosts mPlayListLayout beside the player.
     */
    private RelativeLayout videoListLayout;

    /**
     * Arrows for the video grid, toggled per page by setArrowVisibility and reset by
     * updateArrowVisibility on package change.
     */
    private ImageView mPlayerListDownArrow;

    private ImageView mPlayerListUpArrow;

    /**
     * Arrows for the package grid, toggled per page by setArrowVisibility.
     */
    private ImageView mPackageListDownArrow;

    private ImageView mPackageListUpArrow;

    /**
     * Index into mMultiplePackageList of the package whose videos fill mVideoList. It is set by a
     * click or advanced by gotoNextVideo, and reset to 0 before finishing after the last package.
     */
    private int mPackagePosition = 0;

    /**
     * True from onStart until onDestroyView; while false, onKeyDown and onKeyUp consume every key
     * without acting on it.
     */
    private boolean isStarted = false;

    /**
     * Adapter for the full-screen playbill, built once on the playbill's first setup from
     * mVideoList and curSelect; onPackageItemClick later swaps its data through the playbill.
     */
    private TopicBillPlayerAdapter mBillPlayAdapter;

    /**
     * Time of the last back press that showed the exit toast; a second back within EXIT_TIME ms
     * finishes the activity (see exitCommon).
     */
    private long mExitTime = 0;
    private final long EXIT_TIME = 3000;

    /**
     * Read from the arguments in onCreate, defaulting to an empty string when the key is absent.
     */
    private String mTopicName;

    /**
     * Told of every full-screen change by switchFullScreen; may be null, which is checked before
     * each call.
     */
    private OnSwitchFullScreenListener onScreenListener;

    /**
     * 设置监听
     */
    public void setOnScreenListener(OnSwitchFullScreenListener listener) {
        // onCreateView calls switchFullScreen(false), so the listener hears that first change only
        // if it is set before the view is created.
        onScreenListener = listener;
    }

    /**
     * Packs the package list and topic name into the arguments under the keys onCreate reads back;
     * the list must be an ArrayList so it can go into the Bundle as Serializable.
     */
    public static MultiplePackageTopicFragment newInstance(ArrayList<MultiplePackageBean> list, String topicName) {
        MultiplePackageTopicFragment fragment = new MultiplePackageTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("multiplePackageList", list);
        bundle.putString("topicName", topicName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.d("onCreate()");
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance. UncheckedCast turns the stored Serializable back into the package list.
        mMultiplePackageList = UncheckedCast.cast(getArguments().get("multiplePackageList"));
        mTopicName = getArguments().getString("topicName", "");
        // The same flag is set again in onStop.
        SpRalreRenApp.getInstance().setInitPlayer(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the player views; the player layout stays hidden until initPackageList
        // finds a package with videos.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLogger.d("onCreateView()");
        mPlayerLayout.setVisibility(View.GONE);
        if (view != null) {
            videoListLayout = (RelativeLayout) view.findViewById(R.id.ralreren_player_bg_layout);
        }
        videoListLayout.setVisibility(View.VISIBLE);
        // Inflated without a root, so its layout params come from the addView call below.
        mPlayListLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_multiple_topic_list_layout,
                null, false);
        mPlayerListUpArrow = (ImageView) mPlayListLayout.findViewById(R.id.multiple_play_list_up_arrow);
        mPlayerListDownArrow = (ImageView) mPlayListLayout.findViewById(R.id.multiple_play_list_down_arrow);
        mPlayListGridView = (VerticalPageGridView) mPlayListLayout.findViewById(R.id.video_play_list_view);
        mPackageListGridView = (VerticalPageGridView) mPlayListLayout.findViewById(R.id.multiple_list_view);
        mPackageListUpArrow = (ImageView) mPlayListLayout.findViewById(R.id.multiple_topic_list_up_arrow);
        mPackageListDownArrow = (ImageView) mPlayListLayout.findViewById(R.id.multiple_topic_list_down_arrow);
        // Clears explicit up/down focus targets on the player so the default focus search applies.
        mPlayerView.setNextFocusDownId(View.NO_ID);
        mPlayerView.setNextFocusUpId(View.NO_ID);
        // In windowed mode, center, enter and the play/pause keys on the focused player open full
        // screen instead of reaching the player. Every other key, and every key in full screen,
        // returns false and is left to other handlers.
        mPlayerView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                mLogger.d("keyCode == " + keyCode);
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
        videoListLayout.addView(mPlayListLayout);
        // Starts windowed: this sizes both player layouts, shows the lists and notifies
        // onScreenListener.
        switchFullScreen(false);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.i(" setUserVisibleHint = " + isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible cancels any stop polling still running, then schedules
            // MSG_START_PLAY after 500 ms. That message resumes at curSelect.
            getHander().removeMessages(MSG_QUERY_PLAYER_STATE);
            getHander().sendEmptyMessageDelayed(MSG_START_PLAY, 500l);
            mRatio = SpRalreRenApp.getInstance().getScaleRatio();
        } else {
            getHander().removeMessages(MSG_START_PLAY);
            getHander().sendEmptyMessage(MSG_QUERY_PLAYER_STATE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityCreatedCallBack() {
        // List setup waits for the activity callback; initPackageList does nothing when
        // getActivity() is null.
        initPackageList();
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // Cancels the pending automatic showing of the top control once the first frame is drawn.
        getHander().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
    }

    @Override
    protected void setPlaybillView(boolean isShow, boolean hasTime) {
        // Shows or hides the full-screen playbill. isShow records the state, and hasTime decides
        // whether the view gets the handler and hides by itself.
        isShowPlaybillView = isShow;
        boolean isFirstInit = false;
        if (isShowPlaybillView) {
            // 分集页面
            if (mReportManager != null) {
                mReportManager.reportRelatedVideoListShowEvent("5", String.valueOf(videoId));
            }
            // The view is built once with the application context; isFirstInit marks that build so
            // the adapter is attached only then.
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(getActivity().getApplicationContext());
                mPlaybillView.setOnSelectPlaybillListener(this);
                isFirstInit = true;
            }
            // Added to mPlayerUILayout, aligned to the bottom, only when it is not already a
            // child, so repeated shows do not add it twice.
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, params);
            }
            // With hasTime the playbill gets the fragment's handler and hides by itself; without
            // it there is no handler and it stays up until hidden.
            if (hasTime) {
                mPlaybillView.setHandler(getHander());
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }
            mPlaybillView.setPlayBillTitle(mPlayBillTitle);

            // 分集页面第一次初始化时才设置adapter，否则直接显示分集
            if (isFirstInit) {
                // videoId > 0 means a video has been requested; otherwise the playbill shows its
                // empty state. For example, videoId 0 before any load gives DATA_EMPTY.
                if (videoId > 0) {
                    if (mPlaybillView != null) {
                        mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                    }
                    // Built only once with the mVideoList of the moment; package changes later
                    // reach it through setDataList in onPackageItemClick.
                    if (mBillPlayAdapter == null) {
                        mBillPlayAdapter = new TopicBillPlayerAdapter(RalreRenApplication.getApplication(),
                                mVideoList, curSelect);
                    }
                    mLogger.e("mBillPageGridView时mSinglePlayList.size() == " + CollectionUtils.size(mVideoList));

                    mPlaybillView.setPageGridViewAdapter(mBillPlayAdapter);
                    mPlaybillView.setOnSelectPlaybillListener(this);
                    // Both the highlighted item and the playing mark start at curSelect.
                    mPlaybillView.setSelectedPosition(curSelect);
                    mPlaybillView.setPlayingPosition(curSelect);
                    mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
                } else {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            } else {
                // Later shows keep the existing adapter and only move the selection and playing
                // mark to curSelect.
                mPlaybillView.setSelectedPosition(curSelect);
                mPlaybillView.setPlayingPosition(curSelect);
                mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
            }

            // The guide view is hidden whenever the playbill is shown.
            if (isGuideShown()) {
                showGuideView(false);
            }
        } else {
            if (mPlaybillView != null) {
                mPlaybillView.hide();
            }
            // On hide, the play-end tip is shown again if it is still allowed.
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    /**
     * Applies one screen mode. The listener and the activity's VIP button are updated first. Full
     * screen stretches both player layouts on black, records tempPosition, makes the list and
     * player unfocusable and hides the list layout. Windowed restores the sizes, re-enables and
     * shows the lists, selects curSelect without focus and drops any pending user-guide message.
     * switchScaleAndFocus runs last for both modes.
     */
    private void switchFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (onScreenListener != null) {
            onScreenListener.onSwitchScreen(this.isFullScreen);
        }
        mLogger.d("switchFullScreen isFullScreen " + this.isFullScreen);
        // 大屏显示、隐藏购买会员
        FragmentActivity activity = getActivity();
        // The VIP purchase button is shown only in windowed mode and only when the host is a
        // TopicActivity.
        if (activity != null && activity instanceof TopicActivity) {
            ((TopicActivity)activity).showVipPurchaseButton(!isFullScreen);
        }
        if (this.isFullScreen) {
            generateFullScreenParams(mPlayerLayout);
            mPlayerLayout.setBackgroundColor(Color.BLACK);
            generateFullScreenParams(mPlayerUILayout);
            // Saved so that leaving full screen with back can restore the video grid to where
            // playback was.
            tempPosition = curSelect;
            mLogger.d("switchFullScreen tempPosition : " + tempPosition);
            mPlayListLayout.setFocusable(false);
            mPlayListGridView.setFocusable(false);
            mPlayerView.setFocusable(false);
            // Nothing in the list or the player keeps focus while full screen.
            mPlayerView.clearFocus();
            mPlayListLayout.setVisibility(View.GONE);
            mPlayListLayout.setVisibility(View.GONE);
            mPlayerView.setNextFocusUpId(View.NO_ID);
            switchScale(mRatio);
            // checkFirstEnterPlayer is skipped while either kind of ad is on screen.
            if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
                checkFirstEnterPlayer();
            }
        } else {
            generateNotFullScreenParams(mPlayerLayout);
            generateNotFullScreenParams(mPlayerUILayout);
            mPlayListLayout.setVisibility(View.VISIBLE);
            mPlayListLayout.setFocusable(true);
            mPlayListGridView.setFocusable(true);
            mPlayerView.setFocusable(true);
            // Highlights the playing video without moving focus into the grid.
            mPlayListGridView.setSelectionPositionNotFocus(curSelect);
            mLogger.d("switchFullScreen curSelect ===  " + curSelect + " lastPosition : " + lastPosition);
            if (getHander().hasMessages(MSG_SHOW_USER_GUIDE)) {
                getHander().removeMessages(MSG_SHOW_USER_GUIDE);
            }
        }
        switchScaleAndFocus(isFullScreen);
    }

    /**
     * Sizes a layout for the small player beside the lists. Margins are zeroed first, then width,
     * height and the left, top and bottom margins come from dimens scaled by DesignScaler, leaving
     * the right margin at 0. Returns early on a null layout or null params.
     */
    private void generateNotFullScreenParams(RelativeLayout layout) {
        if (layout == null) {
            return;
        }
        RelativeLayout.LayoutParams mPlayerLayoutParams;
        mPlayerLayoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        if (mPlayerLayoutParams == null) {
            return;
        }
        mPlayerLayoutParams.leftMargin = 0;
        mPlayerLayoutParams.rightMargin = 0;
        mPlayerLayoutParams.topMargin = 0;
        mPlayerLayoutParams.bottomMargin = 0;
        mPlayerLayoutParams.width = DesignScaler.getInstance().scaleWidth(
                (int) getResources().getDimension(R.dimen.topic_multiple_player_width));
        mPlayerLayoutParams.height = DesignScaler.getInstance().scaleHeight(
                (int) getResources().getDimension(R.dimen.topic_multiple_player_height));

        mPlayerLayoutParams.leftMargin = DesignScaler.getInstance().scaleWidth(
                (int) getResources().getDimension(R.dimen.topic_multiple_player_margin_left));
        mPlayerLayoutParams.topMargin = DesignScaler.getInstance().scaleHeight(
                (int) getResources().getDimension(R.dimen.topic_multiple_player_margin_top));
        mPlayerLayoutParams.bottomMargin = DesignScaler.getInstance().scaleHeight(
                (int) getResources().getDimension(R.dimen.topic_multiple_player_margin_bottom));
        // A rule value of 0 removes ALIGN_PARENT_LEFT so the left margin decides the position.
        mPlayerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setLayoutParams(mPlayerLayoutParams);
    }

    /**
     * The full-screen params are set on the layout passed in, while mPlayerLayout is set to black.
     */
    private void generateFullScreenParams(RelativeLayout layout) {
        // Zeroes all margins and applies the scaled full-screen width and height; returns early
        // when the layout has no params.
        RelativeLayout.LayoutParams mPlayerLayoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        if (mPlayerLayoutParams == null) {
            return;
        }
        mPlayerLayoutParams.leftMargin = 0;
        mPlayerLayoutParams.rightMargin = 0;
        mPlayerLayoutParams.topMargin = 0;
        mPlayerLayoutParams.bottomMargin = 0;
        mPlayerLayoutParams.width = DesignScaler.getInstance().scaleWidth(
                (int) getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
        mPlayerLayoutParams.height = DesignScaler.getInstance().scaleHeight(
                (int) getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
        mPlayerLayout.setBackgroundColor(Color.BLACK);
        layout.setLayoutParams(mPlayerLayoutParams);
    }

    /**
     * Loads package 0 only when it exists and holds at least one video; otherwise the player
     * layout stays hidden. The package adapter is built before the play adapter because
     * initPlayListAdapter starts playback, and startPlayVideo reads the package adapter's selected
     * view id.
     */
    private void initPackageList() {
        if (getActivity() != null) {
            TvLogger.debug(TAG, "mMultiplePackageList.size == "
                    + CollectionUtils.size(mMultiplePackageList));
            if (CollectionUtils.size(mMultiplePackageList) > 0
                    && CollectionUtils.size(mMultiplePackageList.get(0).getVideoList()) > 0) {
                // Any visible playbill is hidden, and then the reference is dropped so
                // setPlaybillView builds a new one with the new list.
                if (mPlaybillView != null && isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                mPlaybillView = null;
                mPlayBillTitle = getResources().getString(R.string.topic_related_video_title_name);
                mVideoList = mMultiplePackageList.get(0).getVideoList();
                mPlayListGridView.setVisibility(View.VISIBLE);
                mPlayerLayout.setVisibility(View.VISIBLE);
                initPackageListAdapter();
                initPlayListAdapter();
            }
        }
    }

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
        if (videoId > 0) {
            PlayerTVApi.getInstance().getVideoPlayUrl(TAG, videoId,
                    new ApiCallback<ApiBeans.PlayerVideoModel>() {

                        @Override
                        public void onLoading() {
                            showLoadingView(true);
                            if (mReportManager != null) {
                                mReportManager.reportPlayAdressRequest("start");
                            }
                        }

                        @Override
                        public void onResponse(ApiBeans.PlayerVideoModel response) {
                            // The response's data is kept in mStreamVideoModel before the continue
                            // time is read and before either play path starts.
                            uploadPlayEvent();
                            mStreamVideoModel = response.data;
                            if (mReportManager != null) {
                                mReportManager.reportPlayAdressRequest("success");
                            }
                            getContinueTime();
                            // When requestAdPlayUrl returns true, normal play is not started from
                            // this callback.
                            if (requestAdPlayUrl()) {
                                mLogger.d("需要加载广告 ");
                            } else {
                                startNormalPlay();
                            }
                        }

                        @Override
                        public void onError() {
                            if (mReportManager != null) {
                                mReportManager.reportPlayAdressRequest("error");
                            }
                            // Both failure callbacks end in handPlayErrorMessage, which may move
                            // on to the next video or close the page.
                            String errorMsg = getActivity().getResources().getString(
                                    R.string.play_error_data_error);
                            handPlayErrorMessage(errorMsg);
                        }

                        @Override
                        public void onEmptyData() {
                            if (mReportManager != null) {
                                mReportManager.reportPlayAdressRequest("error");
                            }
                            String errorMsg = getActivity().getResources().getString(
                                    R.string.play_error_data_empty);
                            handPlayErrorMessage(errorMsg);
                        }
                    });
        } else {
            handPlayErrorMessage(getString(R.string.play_error_data));
        }
    }

    @Override
    protected void startNormalPlay() {
        showLoadingView(true);
        if (mStreamVideoModel != null) {
            mLogger.d("startNormalPlay status:" + mStreamVideoModel.getStatus());
            // 获取当前视频的付费信息
            mIsPay = mStreamVideoModel.getIsPay();
            if (mStreamVideoModel.getStatus() == 10000) {
                mAvailableStreamList = mStreamVideoModel.getInfos().getAvailableStreamList();
                // The first time, or after a stream change, only the sync flag is set; later calls
                // reload the stream name saved in preferences.
                if (!mIsSyncStreamWithSetting || mIsStreamChanged) {
                    mIsSyncStreamWithSetting = true;
                } else {
                    mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                }
                // 对于付费的视频，把所有清晰度设置为可付费
                if (1 == mIsPay) {
                    for (StreamModel stream : mAvailableStreamList) {
                        stream.setIsPay(1);
                    }
                }

                mRatio = SpRalreRenApp.getInstance().getScaleRatio();
                // Picks the URL for the current stream name; a null model or an empty URL ends in
                // the play_error_url message.
                StreamVideoModel.UrlModel selectVideoUrlModel = mStreamVideoModel.getInfos().getSelectVideoUrl(
                        getCurrentStreamName());
                if (selectVideoUrlModel != null && !TextUtils.isEmpty(selectVideoUrlModel.getPlayUrl())) {
                    mLogger.d("code:" + selectVideoUrlModel.getCode() + " isPay:"
                            + selectVideoUrlModel.getIsPay());
                    String streamName = SpRalreRenApp.getInstance().getPlayerStreamName();
                    // When the player stream name in preferences differs from the current one, it
                    // is adopted and a toast names the new quality.
                    if (!mCurrentStreamName.equals(streamName)) {
                        mCurrentStreamName = streamName;
                        com.ralreren.tv.widgets.RalreRenToast
                                .getInstance()
                                .makeText("已为您切换至" + mCurrentStreamName + "清晰度",
                                        Toast.LENGTH_SHORT).show();
                    }
                    showMemberToast();

                    // A video marked paid makes every stream paid; otherwise the chosen stream's
                    // own flag decides. For example, video isPay 0 with stream isPay 1 gives
                    // mIsPayVideo 1.
                    if (mStreamVideoModel.getIsPay() == 1) {
                        mIsPayVideo = 1;
                    } else {
                        mIsPayVideo = 1 == selectVideoUrlModel.getIsPay() ? 1 : 0;
                    }
                    if (mIsPayVideo == 1) {
                        // Paid playback goes through makeVodParamsAndPlay with the stream's encode
                        // id and store path, passed as appid.
                        String encodeId = selectVideoUrlModel.getEncodeId();
                        String appid = selectVideoUrlModel.getStorePath();
                        makeVodParamsAndPlay(mIsPayVideo, 0, selectVideoUrlModel.getPlayUrl(),
                                videoId, encodeId, appid);
                    } else {
                        // Free playback sets the URL on the player directly.
                        setVideoPath(selectVideoUrlModel.getPlayUrl());
                    }
                } else {
                    handPlayErrorMessage(getActivity().getResources().getString(R.string.play_error_url));
                }
            } else if (mStreamVideoModel.getStatus() == 11) {
                // 互踢提示
                showKickOutEachOtherDialog();
            } else {
                handPlayErrorMessage(ErrInfoUtil.getPlayerErrorInfo(getContext(),
                        mStreamVideoModel.getStatus()));
            }
        } else {
            handPlayErrorMessage(getActivity().getResources().getString(R.string.play_error_data_empty));
        }
    }

    /**
     * Plays mVideoList[position]. It sets curSelect, videoId and title, then links focus: the play
     * item's right goes to the selected package, and the package grid's left and the player's
     * right go to the selected play item. Both grids are selected without focus before
     * requestPlayUrl. With an empty list, videoId keeps its previous value.
     */
    public void startPlayVideo(int position) {
        showLoadingView(true);
        curSelect = position;
        if (mVideoList != null && mVideoList.size() > 0) {
            videoId = mVideoList.get(position).getId();
            mVideoTitleName = mVideoList.get(position).getName();
        }
        mLogger.d("startPlayVideo videoId = " + videoId);
        if (mPlayListAdapter != null) {
            mPlayListAdapter.setSelectedPosition(position);
            // mPackageListAdapter is assumed to exist here; initPackageList builds it before the
            // play adapter.
            mPlayListAdapter.setContentViewNextFocusRightId(mPackageListAdapter.getSelectedViewId());
            mPackageListGridView.setNextFocusLeftId(mPlayListAdapter.getSelectedViewId());
            mPlayListGridView.notifyDataSetChanged(true);
            mPlayListGridView.setSelectionPositionNotFocus(position);
            mPlayerView.setNextFocusRightId(mPlayListAdapter.getSelectedViewId());
            mPackageListAdapter.setContentViewFocusLeftId(mPlayListAdapter.getSelectedViewId());
            mPackageListGridView.notifyDataSetChanged(true);
            mPackageListGridView.setSelectionPositionNotFocus(mPackagePosition);
        }
        requestPlayUrl();
    }

    /**
     * Network up and not on the last video: toast, then gotoNextVideo after 3 s. On the last video
     * of the current package, even when more packages follow: toast, then finish after 3 s. No
     * network: toast only. For example, with 5 videos, curSelect 3 moves on and curSelect 4
     * finishes. Full screen is left in every case.
     */
    private void handPlayErrorMessage(String errorMsg) {
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {
            if (curSelect < (CollectionUtils.size(mVideoList) - 1)) {
                // 还有后续视频则提示并播放下一条
                RalreRenToast
                        .getInstance()
                        .makeText(
                                getActivity().getApplication().getString(R.string.play_error_continue_play_next,
                                        errorMsg), Toast.LENGTH_SHORT).show();
                final String finalErrorMsg = errorMsg;
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + finalErrorMsg);
                        gotoNextVideo();
                    }
                }, 3 * 1000);
            } else {
                // 展示Error数据然后退出播放器页面
                RalreRenToast.getInstance().makeText(errorMsg, Toast.LENGTH_SHORT).show();
                final String finalErrorMsg = errorMsg;
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + finalErrorMsg);
                        getActivity().finish();
                    }
                }, 3 * 1000);
            }
        } else {
            RalreRenToast.getInstance()
                    .makeText(RalreRenApplication.getApplication().getString(R.string.update_network_error_tip), Toast.LENGTH_SHORT).show();
        }
        if (isFullScreen) {
            // 退出大屏幕
            switchFullScreen(false);
        }
    }

    private void initPlayListAdapter() {
        // The adapter starts with item 0 selected; startPlayVideo(curSelect) then moves the
        // selection and starts playback.
        mPlayListAdapter = new TopicPlayListAdapter(mVideoList, RalreRenApplication.getApplication(), 0);

        mPlayListGridView.setListener(new VerticalPageGridView.IListener() {

            @Override
            public void onPageSelected(int currentPageNum, int totalPageNum) {
                // The up and down arrows follow the page reported by the video grid.
                setArrowVisibility(mPlayerListUpArrow, mPlayerListDownArrow, currentPageNum, totalPageNum);
            }
        });
        mPlayListAdapter.setOnPlayItemClickListener(this);
        mPlayListGridView.setAdapter(mPlayListAdapter);
        startPlayVideo(curSelect);
    }

    private void initPackageListAdapter() {
        mPackageListAdapter = new MultiplePackageListAdapter(mMultiplePackageList, getActivity()
                .getApplicationContext(), 0);
        mPackageListGridView.setListener(new VerticalPageGridView.IListener() {

            @Override
            public void onPageSelected(int currentPageNum, int totalPageNum) {
                setArrowVisibility(mPackageListUpArrow, mPackageListDownArrow, currentPageNum, totalPageNum);
            }
        });
        mPackageListAdapter.setOnPackageItemListener(this);
        mPackageListGridView.setAdapter(mPackageListAdapter);
        // Selects the package row at the curSelect index.
        mPackageListGridView.setSelection(curSelect);
    }

    /**
     * Switches to the package at mPackagePosition. It marks the package, replaces mVideoList and
     * the play adapter's data, resets the arrows and plays the first video. The adapter is created
     * here only if none exists yet.
     */
    private void playCurrentPackageVideo() {
        mPackageListAdapter.setSelectedPosition(mPackagePosition);
        mVideoList = mMultiplePackageList.get(mPackagePosition).getVideoList();
        if (mPlayListAdapter == null) {
            mPlayListAdapter = new TopicPlayListAdapter(mVideoList, RalreRenApplication.getApplication(), 0);
        }
        mPlayListAdapter.setDataList(mVideoList, false);
        updateArrowVisibility();
        startPlayVideo(0);
    }

    /**
     * A new list starts on its first page, so the up arrow is hidden. The down arrow shows only
     * for more than 3 videos; for example, 4 videos show it and 3 do not.
     */
    private void updateArrowVisibility() {
        mPlayerListUpArrow.setVisibility(View.INVISIBLE);
        if (CollectionUtils.size(mVideoList) > 3) {
            mPlayerListDownArrow.setVisibility(View.VISIBLE);
        } else {
            mPlayerListDownArrow.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Consumes every key-up before onStart, and in windowed mode. In full screen, with loading
     * shown only BACK gets through. Handlers then try the ad, the recommend ad, the error view,
     * the menu and the playbill in that order; a playbill result of -1 releases the key, 1
     * consumes it and anything else falls through.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!isStarted) {
            return true;
        }
        mLogger.e("onKeyUp" + " keyCode " + keyCode);
        if (isFullScreen && (!isLoadingViewVisible() || keyCode == KeyEvent.KEYCODE_BACK)) {
            if (handleAdKeyEvent(keyCode, event)) {
                return true;
            }

            if (handleRecommendAdKeyEvent(keyCode,event)) {
                return true;
            }

            if (isPlayerErrorViewVisible()) {
                if (handlePlayerErrorViewEvent(keyCode, event)) {
                    return true;
                }
            }
            if (isMenuViewVisible() && handleMenuViewEvent(keyCode, event)) {
                return true;
            }

            if (isPlaybillViewVisible()) {
                int result = handlePlaybillViewEvent(keyCode, event);
                if (result == -1) {
                    return false;
                } else if (result == 1) {
                    return true;
                }
            }

            // On Sony devices DOWN toggles the menu and LAST_CHANNEL toggles the playbill, and
            // these are handled before the shared switch below.
            if (DeviceUtil.isSonyDevice()) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isPlaybillViewVisible()) {
                        showPlaybillView(false);
                    }
                    if (!isPlayerErrorViewVisible()) {
                        showPlayerMenu(!isShowMenu);
                    }
                    handlePlayEndTipView();
                    return true;
                case KeyEvent.KEYCODE_LAST_CHANNEL:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    showPlaybillView(!isShowPlaybillView);
                    handlePlayEndTipView();
                    return true;
                }
            }

            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Seek keys are passed to the control layout on key-up, matching onKeyDown.
                return mPlayControlLayout.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_MENU:
                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                if (!isPlayerErrorViewVisible()) {
                    showPlayerMenu(!isShowMenu);
                }
                handlePlayEndTipView();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }
                // DOWN toggles the playbill, closing the control UI first.
                showPlaybillView(!isShowPlaybillView);
                handlePlayEndTipView();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                return false;
            // Channel and media next/previous step through the videos; gotoPreVideo wraps within
            // the package, while gotoNextVideo can cross into the next package.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                gotoNextVideo();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                gotoPreVideo();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Consumed here because onKeyDown already acted on these keys.
                return true;
            default:
                return false;
            }
        }

        return true;
    }

    /**
     * Consumes every key before onStart. In full screen, loading blocks all keys but BACK, the ad
     * handlers get the first chance, a visible menu swallows the key and a visible playbill
     * releases it to its own view. Windowed, BACK goes to exitCommon while UP and RIGHT are
     * released for focus movement.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isStarted) {
            return true;
        }
        mLogger.e("onKeyDown" + " keyCode " + keyCode);
        if (isFullScreen) {
            mLogger.e("isFullScreen == " + isFullScreen);
            if (isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
                return true;
            }

            if (handleAdKeyEvent(keyCode, event)) {
                return true;
            }

            if (handleRecommendAdKeyEvent(keyCode,event)) {
                return true;
            }

            if (isPlayerErrorViewVisible()) {
                if (handlePlayerErrorViewEvent(keyCode, event)) {
                    return true;
                }
            }

            if (isMenuViewVisible()) {
                return true;
            }

            // 如果分集页面显示，则直接让事件响应处理
            if (isPlaybillViewVisible()) {
                return false;
            }

            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Removing the auto-hide message first means pressing while the controls are up
                // restarts their hide timer instead of letting an earlier one fire.
                getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                if (!isControlViewVisible()) {
                    showPlayControlAutoHide();
                } else {
                    autoHidePlayControl();
                }
                return mPlayControlLayout.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return false;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // With the continue prompt up, center restarts from 0 (only in a playback state)
                // and closes the prompt, then still goes on to the pause toggle below.
                if (isPlayContinueViewShow()) {
                    if (mPlayerView.isInPlaybackState()) {
                        mPlayerView.seekTo(0);
                    }
                    showPlayContinueView(false);
                }
                // While the end tip is showing, center skips to the next video instead of toggling
                // pause.
                if (isPlayEndTipViewVisiable()) {
                    // 直接播放下一个
                    if (mReportManager != null) {
                        mReportManager.reportPlayEndTipClickEvent();
                    }
                    gotoNextVideo();
                    return true;
                }
                // 点击切换暂停状态
                if (mPlayerView != null) {
                    // showPauseView gets the current playing state, so a playing video shows the
                    // pause view.
                    showPauseView(mPlayerView.isPlaying(), false);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back closes one layer at a time: continue prompt, guide, pause view, then
                // whatever handleUILayoutBackPressed claims, and only then leaves full screen.
                if (isPlayContinueViewShow()) {
                    showPlayContinueView(false);
                    return true;
                }

                // 如果指引界面是显示状态,则隐藏
                if (isGuideShown()) {
                    showGuideView(false);
                    return true;
                }

                // 如果停播界面是显示状态,则隐藏
                if (isPauseViewVisible()) {
                    showPauseView(false, false);
                    return true;
                }

                if (!handleUILayoutBackPressed()) {
                    // 退出全屏
                    switchFullScreen(false);
                    mPlayerView.requestFocus();
                    // Restores the grid to the video that was playing when full screen began.
                    mPlayListGridView.setSelectionPositionNotFocus(tempPosition);
                }
                return true;
            default:
                return false;
            }
        } else {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                mLogger.e("KEYCODE_BACK == finish");
                exitCommon();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return false;
            }
        }
        return false;
    }

    @Override
    protected void exitCommon() {
        // Double-press exit. For example, the first back at t=10000 shows the toast and stores
        // 10000; a back at 12000 is only 2000 ms later and finishes, while one at 14000 would show
        // the toast again.
        if ((System.currentTimeMillis() - mExitTime) > EXIT_TIME) {
            RalreRenToast.getInstance().makeText(R.string.exit_player_tips, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        super.onCompletion(mediaPlayer);
    }

    /**
     * 切换到上一个视频
     */
    @Override
    protected void gotoPreVideo() {
        // Works only in full screen and stays within the current package, wrapping from the first
        // video to the last.
        if (isFullScreen) {
            mLogger.d("gotoPreVideo curSelect = " + curSelect);
            curSelect--;
            if (curSelect < 0) {
                curSelect = mVideoList.size() - 1;
            }

            startPlayVideo(curSelect);
            tempPosition = curSelect;
            lastPosition = curSelect;
            mPlayListGridView.setSelectionPositionNotFocus(curSelect);
            mPackageListGridView.setSelectionPositionNotFocus(mPackagePosition);
        }
    }

    /**
     * 切换到下一个视频
     */
    @Override
    protected void gotoNextVideo() {
        // Advances within the package, or moves to the first video of the next package; after the
        // last package, or with only one package, the activity finishes. In full screen the grid
        // and tempPosition follow curSelect. In windowed mode, a nonzero curSelect within 6 of
        // lastPosition scrolls the grid; for example, lastPosition 2 and curSelect 5 give a
        // distance of 3. Otherwise the player takes focus and MSG_REFRESH_VIEW follows after 200
        // ms.
        if (mPlayListGridView == null || CollectionUtils.size(mVideoList) == 0) {
            return;
        }
        if (curSelect < (CollectionUtils.size(mVideoList) - 1)) {
            curSelect++;
            startPlayVideo(curSelect);
        } else {
            if (CollectionUtils.size(mMultiplePackageList) == 1) {
                lastPosition = 0;
                curSelect = 0;
                getActivity().finish();
                return;
            }
            if (mPackagePosition >= (CollectionUtils.size(mMultiplePackageList) - 1)) {
                mPackagePosition = 0;
                getActivity().finish();
                return;
            }
            mPackagePosition++;

            playCurrentPackageVideo();
            mLogger.d("gotoNextVideo lastPosition " + lastPosition);

        }
        if (isFullScreen) {
            tempPosition = curSelect;
            mPlayListGridView.setSelectionPositionNotFocus(curSelect);
        } else {
            if (curSelect != 0 && Math.abs(lastPosition - curSelect) <= 6) {
                mPlayListGridView.setSelection(curSelect);
            } else {
                mPlayerView.requestFocus();
                getHander().sendEmptyMessageDelayed(MSG_REFRESH_VIEW, 200);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
        case MSG_START_PLAY:
            mLogger.e("初始化播放器");
            // Resumes at curSelect, the video that was last started.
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
            mPlayListGridView.setSelection(curSelect);
            mPlayerView.clearFocus();
            break;
        case MSG_QUERY_PLAYER_STATE:
            // Stops only once the player reports playing; see stopPlayer.
            stopPlayer();
            break;
        default:
            super.handleFragmentMessage(msg);
            break;
        }
    }

    @Override
    public void onDestroyView() {
        // Turning isStarted off first makes the key handlers ignore input while the listeners are
        // detached and the parent tears down the views.
        isStarted = false;
        if (mPlayListAdapter != null) {
            mPlayListAdapter.setOnPlayItemClickListener(null);
        }
        if (mPlayListGridView != null) {
            mPlayListGridView.setListener(null);
        }
        if (mPackageListGridView != null) {
            mPackageListGridView.setListener(null);
        }
        if (mPackageListAdapter != null) {
            mPackageListAdapter.setOnPackageItemListener(null);
        }

        if (mPlaybillView != null) {
            mPlaybillView.setOnSelectPlaybillListener(null);
        }

        if (mPlayerView != null) {
            mPlayerView.setOnKeyListener(null);
        }

        if (mPlayerView != null) {
            mPlayerView.setOnInterceptListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        // removeCallbacksAndMessages(null) drops every pending message and runnable, including the
        // 3 s next-or-finish from handPlayErrorMessage and any stop polling.
        SpRalreRenApp.getInstance().setInitPlayer(true);
        super.onStop();
        if (getHander() != null) {
            getHander().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both lists are emptied and dropped after the parent's onDestroy.
        if (mVideoList != null) {
            mVideoList.clear();
            mVideoList = null;
        }

        if (mMultiplePackageList != null) {
            mMultiplePackageList.clear();
            mMultiplePackageList = null;
        }
    }

    /**
     * Playing: stops playback, reports user action "6" and cancels the pending user-action upload.
     * Not playing: posts MSG_QUERY_PLAYER_STATE again to check later.
     */
    private void stopPlayer() {
        mLogger.d("stopPlayer isPlaying : " + mPlayerView.isPlaying());
        if (mPlayerView.isPlaying()) {
            mPlayerView.stopPlayback();
            uploadUserAction("6");
            getHander().removeMessages(MSG_UPLOAD_USER_ACTION_INFO);
        } else {
            getHander().sendEmptyMessage(MSG_QUERY_PLAYER_STATE);
        }
    }

    /**
     * currentPageNum is 0-based. For example, page 0 of 3 hides up and shows down, page 2 of 3
     * shows up and hides down, and a single page hides both.
     */
    private void setArrowVisibility(View upArrow, View downArrow, int currentPageNum, int totalPageNum) {
        if (currentPageNum >= 1) {
            upArrow.setVisibility(View.VISIBLE);
        } else {
            upArrow.setVisibility(View.INVISIBLE);
        }

        if (currentPageNum < (totalPageNum - 1)) {
            downArrow.setVisibility(View.VISIBLE);
        } else {
            downArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void selectPlaybill(int currentPageNum, int selectIndex, Object selectObj) {
        if (mReportManager != null) {
            mReportManager.reportRelatedVideoListClickEvent("5", String.valueOf(videoId));
        }
        if (isFullScreen && selectObj instanceof TopicVideoModel) {
            submitPlayRecord();
            // 关闭分集页面
            showPlaybillView(false);
            TopicVideoModel curVideoInfo = (TopicVideoModel) selectObj;
            videoId = curVideoInfo.getId();
            mVideoTitleName = curVideoInfo.getName();
            requestPlayUrl();
            curSelect = selectIndex;
            lastPosition = curSelect;
            mPlayListAdapter.setSelectedPosition(curSelect);
            mPlayListGridView.notifyDataSetChanged(true);
            mPlayerView.setNextFocusRightId(mPlayListAdapter.getSelectedViewId());
            mPackageListAdapter.setContentViewFocusLeftId(mPlayListAdapter.getSelectedViewId());
            mPackageListGridView.notifyDataSetChanged(true);
            tempPosition = curSelect;
            mLogger.d("selectPlaybill lastPosition " + lastPosition);
        }
    }

    @Override
    public void onPlayItemClick(int position) {
        TvLogger.error(TAG, "===onPlayItemClick ==");
        submitPlayRecord();
        startPlayVideo(position);
    }

    @Override
    public void onPackageItemClick(int position) {
        mPackagePosition = position;
        mVideoList = mMultiplePackageList.get(position).getVideoList();
        if (mBillPlayAdapter != null && mPlaybillView != null) {
            mPlaybillView.hide();
            mPlaybillView.setSelectedPosition(curSelect);
            mPlaybillView.setPlayingPosition(curSelect);
            if (mPlaybillView.getPlayBillAdapter() != null) {
                mPlaybillView.setVisibility(View.GONE);
                mPlaybillView.getPlayBillAdapter().setDataList(mVideoList, true);
            }
        }
        submitPlayRecord();
        playCurrentPackageVideo();
    }

    @Override
    public void onPackageItemSelected(int position, boolean hasFocus) {
        TvLogger.error(TAG, "===onPackageItemSelected ==");
        mPackageListGridView.setNextFocusLeftId(mPlayListAdapter.getSelectedViewId());
        mPlayListGridView.setNextFocusRightId(mPackageListAdapter.getSelectedViewId());
    }
    
    @Override
    protected void setTag() {
        // TAG comes from this object's toString, so each instance gets its own tag, which is also
        // used for API requests and logs.
        TAG = this + "";
    }
    
    @Override
    public void onClick(View view) {
        if (!isFullScreen) {
            switchFullScreen(true);
            return;
        }
        super.onClick(view);
    }
    
    @Override
    protected String getNextVideoTitle() {
        if (mPlayListGridView == null || CollectionUtils.size(mVideoList) == 0) {
            return null;
        }
        String nextVideoTitle = null;
        int position = curSelect + 1;
        if (position < CollectionUtils.size(mVideoList)) {
            TopicVideoModel topicVideo = mVideoList.get(position);
            if (topicVideo != null) {
                nextVideoTitle = topicVideo.getName();
            }
        } else {
            if (CollectionUtils.size(mMultiplePackageList) == 1) {
                return nextVideoTitle;
            }
            int packagePosition = mPackagePosition + 1;
            if (packagePosition >= CollectionUtils.size(mMultiplePackageList)) {
                return nextVideoTitle;
            }
            List<TopicVideoModel> nextPackageVideoList = mMultiplePackageList.get(packagePosition).getVideoList();
            if (nextPackageVideoList != null && nextPackageVideoList.size() > 0) {
                nextVideoTitle = nextPackageVideoList.get(0).getName();
            }
        }
        
        return nextVideoTitle;
    }
}
