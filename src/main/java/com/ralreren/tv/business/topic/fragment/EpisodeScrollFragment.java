/*
 * Plays an episode in a small window next to a ViewPager of episode background images, and
 * switches between that windowed layout and full screen. newInstance packs the episode list and
 * start position into the arguments, onCreate reads them back, and onCreateView puts the pager
 * into the background layout before it lays out the windowed mode. When the page becomes visible,
 * setUserVisibleHint schedules MSG_START_PLAY, and handleFragmentMessage turns it into an
 * episode-detail request whose result goes to the registered listener. Key events are routed by
 * mode: card-view mode goes to the superclass, full screen goes to overlays and player controls,
 * and windowed mode goes to the pager or the full-screen switch. Pending handler messages are
 * cleared in onStop, and the pager's page-change listener is attached only between onResume and
 * onPause.
 */
package com.ralreren.tv.business.topic.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.fragment.EpisodePlayerFragment;
import com.ralreren.tv.business.topic.LiveScrollActivity;
import com.ralreren.tv.business.topic.listener.OnSwitchFullScreenListener;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.util.ArrayList;

public class EpisodeScrollFragment extends EpisodePlayerFragment {
    /**
     * Told about every mode change before isFullScreen is updated, so it receives the new value;
     * when null, no one is told.
     */
    private OnSwitchFullScreenListener onScreenListener;

    /**
     * The listener given here receives the EpisodeModel each time an episode-detail request
     * finishes, through onEpisodeRequestFinishCallback.
     */
    public void setOnEpisodeStatusChangeListener(OnEpisodeStatusChangeListener onEpisodeStatusChangeListener) {
        this.onEpisodeStatusChangeListener = onEpisodeStatusChangeListener;
    }

    /**
     * Read from the arguments in onCreate; the list feeds the pager adapter and the position picks
     * the pager's first page.
     */
    private ArrayList<EpisodeModel> mEpisodeModelList;
    private int mCurrentPosition;
    private ViewPager mViewPager;
    /**
     * Handled in handleFragmentMessage before any other code; a code equal to one the superclass
     * uses would keep that message from ever reaching super.handleFragmentMessage.
     */
    private final int MSG_START_PLAY = 40;
    private final int MSG_PAUSE_PLAY = 41;
    private final int MSG_REFRESH_VIEW = 42;
    private final int MSG_QUERY_PLAYER_STATE = 43;
    /**
     * Visible only in windowed mode; switchFullScreen hides it for full screen and shows it again
     * on return.
     */
    private RelativeLayout mPlayerFocusView;
    private TvLogger mLogger = new TvLogger(TAG);
    /**
     * Taken from the arguments, or -1 if the key is missing; MSG_START_PLAY always requests this
     * id.
     */
    private long episodeId;
    private OnEpisodeStatusChangeListener onEpisodeStatusChangeListener;

    public EpisodeScrollFragment() {
        super();
    }

    /**
     * Builds on the base arguments from initArgument and adds the list as a Serializable, so the
     * list must be an ArrayList; for example, currentPosition 2 opens the pager on its third
     * image.
     */
    public static EpisodeScrollFragment newInstance(int appChannel, long episodeId, int currentPosition, ArrayList<EpisodeModel>
            episodeModelList) {
        EpisodeScrollFragment f = new EpisodeScrollFragment();
        Bundle args = f.initArgument(appChannel, episodeId);
        args.putSerializable("episodeModelList", episodeModelList);
        args.putInt("currentPosition", currentPosition);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        episodeId = getArguments().getLong("episodeId", -1);
        // The cast is unchecked, so an argument of another type would only fail when an element is
        // read as EpisodeModel.
        mEpisodeModelList = (ArrayList<EpisodeModel>) UncheckedCast.cast(getArguments().getSerializable("episodeModelList"));
        mCurrentPosition = getArguments().getInt("currentPosition", 0);
        mLogger.info("===onCreate===");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLogger.info("== onCreateView ==");

        // The loading view stays up until playback replaces it; the check avoids showing it a
        // second time.
        if (!isLoadingViewVisible()) {
            showLoadingView(true);
        }

        // Needs mPlayerViewBackgroundLayout from super.onCreateView, and must run before
        // switchFullScreen below, which uses mViewPager and mPlayerFocusView.
        initViewPager(view);

        // In windowed or card-view mode, the centre, enter and play/pause keys are consumed: card
        // mode calls switchFullScreenByCardEnter(false), and any other case goes full screen.
        // Other keys return false so they keep propagating.
        mPlayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean used = false;
                if (!isFullScreen || mIsCardViewMode) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_ENTER:
                            if (mIsCardViewMode) {
                                switchFullScreenByCardEnter(false);
                            } else {
                                switchFullScreen(true);
                            }

                            used = true;
                            break;
                        default:
                            break;
                    }
                }
                return used;
            }
        });
        // Hidden here, but switchFullScreen(false) shows it again after the windowed layout params
        // are applied.
        mPlayerView.setVisibility(View.GONE);
        switchFullScreen(false);

        return view;
    }

    /**
     * Inflates the pager layout into the player's background layout and gives the pager one image
     * page per episode. An offscreen limit of 1 keeps one page on each side of the current one.
     */
    private void initViewPager(View view) {
        mPlayerViewBackgroundLayout.setVisibility(View.VISIBLE);
        View viewPagerLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_live_episode_status_view_layout, null, false);
        mViewPager = (ViewPager) viewPagerLayout.findViewById(R.id.ralreren_live_viewpager);
        mPlayerFocusView = (RelativeLayout) viewPagerLayout.findViewById(R.id.player_view_focus_view);
        mPlayerViewBackgroundLayout.addView(viewPagerLayout);
        LivePagerAdapter adapter = new LivePagerAdapter(mEpisodeModelList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentPosition);
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // After the first frame, a pending automatic show of the top control bar is cancelled, so
        // the bar does not pop up over the picture.
        getHander().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mLogger.debug(this + "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onEpisodeRequestFinishCallback(EpisodeModel episodeModel) {
        // With no listener set, the loaded episode is dropped silently.
        if (onEpisodeStatusChangeListener != null) {
            onEpisodeStatusChangeListener.onEpisodeStatusChange(episodeModel);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, play starts 500 ms later, so swiping quickly past a page
        // removes the pending MSG_START_PLAY before any request is made. mRatio is reloaded so
        // switchScale uses the current saved ratio.
        if (isVisibleToUser) {
            getHander().removeMessages(MSG_QUERY_PLAYER_STATE);
            getHander().sendEmptyMessageDelayed(MSG_START_PLAY, 500);
            mRatio = SpRalreRenApp.getInstance().getScaleRatio();
        } else {
            getHander().removeMessages(MSG_START_PLAY);
            getHander().sendEmptyMessage(MSG_QUERY_PLAYER_STATE);
        }
    }

    /**
     * The listener is told first, and then isFullScreen changes. Full screen hides the pager and
     * focus frame, resizes both player layouts, applies the scale ratio, and runs
     * checkFirstEnterPlayer only while no ad is showing. Windowed mode restores the pager and
     * cancels a pending user guide. Both paths end in switchScaleAndFocus.
     */
    public void switchFullScreen(boolean isFull) {
        if (onScreenListener != null) {
            onScreenListener.onSwitchScreen(isFull);
        }
        isFullScreen = isFull;
        mLogger.info("switchFullScreen isFullScreen " + isFullScreen);
        if (isFullScreen) {
            mPlayerFocusView.setVisibility(View.GONE);
            generateFullScreenParams(mPlayerLayout);
            mPlayerLayout.setBackgroundColor(Color.BLACK);
            generateFullScreenParams(mPlayerUILayout);
            mPlayerView.setFocusable(false);
            mPlayerView.clearFocus();
            mViewPager.setVisibility(View.GONE);

            switchScale(mRatio);
            isFullScreen = true;
            if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
                checkFirstEnterPlayer();
            }
        } else {
            mPlayerFocusView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            generateNotFullScreenParams(mPlayerLayout);
            generateNotFullScreenParams(mPlayerUILayout);
            mPlayerView.setFocusable(false);
            mPlayerView.setVisibility(View.VISIBLE);
            isFullScreen = false;
            if (getHander().hasMessages(MSG_SHOW_USER_GUIDE)) {
                getHander().removeMessages(MSG_SHOW_USER_GUIDE);
            }
        }
        switchScaleAndFocus(isFullScreen);
    }

    /**
     * A null layout or null params leave the layout unchanged. The margins are zeroed and then set
     * from dimension resources passed through DesignScaler, while rightMargin stays 0.
     */
    private void generateNotFullScreenParams(RelativeLayout playerScrollLayout) {
        if (playerScrollLayout == null) {
            return;
        }
        LayoutParams params = (LayoutParams) playerScrollLayout.getLayoutParams();
        if (params != null) {
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            // getDimension returns float pixels, which are cut to int before DesignScaler scales
            // them to the screen.
            params.width = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.topic_live_player_width));
            params.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.topic_live_player_height));
            params.leftMargin = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen
                    .topic_live_player_margin_left));
            params.topMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.topic_live_player_margin_top));
            params.bottomMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen
                    .topic_live_player_margin_bottom));
            // A value of 0 removes the ALIGN_PARENT_LEFT rule, so only the scaled margins place
            // the window.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            playerScrollLayout.setBackgroundColor(Color.TRANSPARENT);
            playerScrollLayout.setLayoutParams(params);
        }
    }

    /**
     * Unlike the windowed version, this has no null check on the layout. The params are set on the
     * layout passed in, while the black background is always set on mPlayerLayout.
     */
    private void generateFullScreenParams(RelativeLayout playerScrollLayout) {
        LayoutParams params = (LayoutParams) playerScrollLayout.getLayoutParams();
        if (params != null) {
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.width = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
            params.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
            mPlayerLayout.setBackgroundColor(Color.BLACK);
            playerScrollLayout.setLayoutParams(params);
        }
    }

    /**
     * Drops this fragment's pending requests, tears down the ad API and the shared thread pool,
     * and then requests details for the id passed in, not for the episodeId field.
     */
    public void startPlayEpisode(long episodeId) {
        RalreRenApplication.getApplication().cancelRequest(TAG);
        RalreRenApplication.getApplication().cancelRequest(TAG);
        destroyAdApi();
        ThreadPoolManager.shutdown();
        requestEpisodesDetail(TAG, episodeId);
        mLogger.info("requestTag EpisodesDetail tag = " + TAG);
    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_PLAY:
                // Always loads the episodeId from the arguments; the result comes back through
                // onEpisodeRequestFinishCallback.
                requestEpisodesDetail(TAG, episodeId);
                break;
            case MSG_PAUSE_PLAY:
                if (mPlayerView != null) {
                    mPlayerView.stop();
                }
                break;
            // These codes are consumed here with no action, so they never reach the superclass.
            case MSG_QUERY_PLAYER_STATE:
                break;
            case MSG_REFRESH_VIEW:
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be LiveScrollActivity; any other host throws
        // ClassCastException when the fragment resumes.
        mViewPager.setOnPageChangeListener((LiveScrollActivity) getActivity());
    }

    @Override
    public void onPause() {
        // Detached before pausing, so a paused fragment no longer forwards page changes to the
        // activity.
        mViewPager.setOnPageChangeListener(null);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getHander() != null) {
            // Passing null removes every pending message, including a scheduled MSG_START_PLAY, so
            // a stopped fragment does not start playing.
            getHander().removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A no-argument overload that always shows the loading view.
     */
    public void showLoadingView() {
        super.showLoadingView(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Starts as true, so every key that reaches a switch without setting false is reported as
        // handled.
        boolean result = true;

        mLogger.info(" onKeyUp isFullScreen  == " + isFullScreen);
        if (mIsCardViewMode) {
            return super.onKeyUp(keyCode, event);
        }

        if (isFullScreen) {
            // In full screen, a visible loading view swallows every key except BACK, and the ad
            // handlers get the next chance to consume the key.
            if ((isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) || handleAdKeyEvent(keyCode, event) || handleRecommendAdKeyEvent
                    (keyCode, event)) {
                return true;
            }

            if (isCustomServiceShown()) {
                showCustomServiceView(false);
                return true;
            }

            // While any of these overlays is up, the key-up is consumed; the error and menu views
            // count only when their own handler takes the key.
            if (isPlaybillViewVisible()
                    || (isPlayerErrorViewVisible() && handlePlayerErrorViewEvent(keyCode, event))
                    || (isMenuViewVisible() && handleMenuViewEvent(keyCode, event))
                    || isLiveChannelViewVisible() || isMultiStreamViewVisible()) {
                return true;
            }

            // On devices that this DeviceUtil check flags, LAST_CHANNEL toggles the playbill and
            // DOWN toggles the player menu. Both return before the generic switch below.
            if (DeviceUtil.isSonyDevice()) {


                switch (keyCode) {
                    case KeyEvent.KEYCODE_LAST_CHANNEL:
                        if (isControlViewVisible()) {
                            showControlUI(false);
                        }
                        showPlaybillView(isShowPlaybillView ? false : true);
                        handlePlayEndTipView();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (isLiveChannelViewVisible()) {
                            showLiveChannelView(false);
                        }

                        if (isPlaybillViewVisible()) {
                            showPlaybillView(false);
                        }
                        if (!isPlayerErrorViewVisible()) {
                            showPlayerMenu(isShowMenu ? false : true);
                        }
                        handlePlayEndTipView();
                        return true;
                }
            }
            mLogger.info(" onKeyUp keyCode == second " + keyCode);
            // Next and previous go to the neighbouring video, and seek keys use the control
            // layout's own result. UP toggles the channel list, MENU toggles the player menu, and
            // DOWN toggles the playbill. ENTER is consumed without any action.
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    gotoNextVideo();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    gotoPreVideo();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    result = mPlayControlLayout.onKeyUp(keyCode, event);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    if (isPlaybillViewVisible()) {
                        showPlaybillView(false);
                    }
                    if (isShowBarrageCodeLayout()) {
                        showBarrageQRCode(false);
                        // Besides hiding the QR code, this sends handler message 25, the same
                        // message that onKeyDown sends while that layout is shown.
                        getHander().sendEmptyMessage(25);
                    }
                    showLiveChannelView(isShowChannelView ? false : true);
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (isLiveChannelViewVisible()) {
                        showLiveChannelView(false);
                    }
                    if (isPlaybillViewVisible()) {
                        showPlaybillView(false);
                    }
                    if (!isPlayerErrorViewVisible()) {
                        showPlayerMenu(!isShowMenu);
                    }
                    handlePlayEndTipView();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    showPlaybillView(isShowPlaybillView ? false : true);
                    handlePlayEndTipView();
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    break;
                default:
                    result = false;
            }
        } else {
            // In windowed mode, left and right page the ViewPager and the play keys go full
            // screen. The default case leaves result true, so every other key-up is also reported
            // as handled.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    result = mViewPager.onKeyUp(keyCode, event);
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_ENTER:
                    switchFullScreen(true);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The full-screen checks run in a fixed order: loading and ads, the custom-service view,
        // the barrage QR layout, the playbill, the error view or menu, the channel list, the
        // multi-stream view, and only then the key switch.
        boolean result = true;

        mLogger.info(" onKeyDown keyCode first == " + keyCode + " mIsCardViewMode:" + mIsCardViewMode);
        if (mIsCardViewMode) {
            return super.onKeyDown(keyCode, event);
        }

        if (isFullScreen) {
            if ((isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) || handleAdKeyEvent(keyCode, event) || handleRecommendAdKeyEvent
                    (keyCode, event)) {
                return true;
            }

            if (isCustomServiceShown()) {
                showCustomServiceView(false);
                return true;
            }

            if (isShowBarrageCodeLayout()) {
                // Any key while the QR layout is shown sends handler message 25 and is consumed.
                getHander().sendEmptyMessage(25);
                return true;
            }

            if (isPlaybillViewVisible()) {
                // The playbill gets the event, but false is returned whatever it does, so the key
                // is not reported as handled.
                handlePlaybillViewEvent(keyCode, event);
                return false;
            }

            if (isPlayerErrorViewVisible()
                    || isMenuViewVisible())
                return true;

            if (isLiveChannelViewVisible()) {
                // The channel list's handler returns true when it takes the key; otherwise the key
                // falls through to the switch below.
                if (handleLiveChannelViewEvent(keyCode, event))
                    return true;
            }

            if (isMultiStreamViewVisible()) {
                // A result of -1 reports the key as unhandled and 1 reports it as handled; any
                // other value falls through to the switch below.
                int multiRst = handleMultiStreamViewEvent(keyCode, event);
                if (multiRst == -1)
                    return false;
                if (multiRst == 1)
                    return true;
            }
            mLogger.info("onKeyDown keyCode second == " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // BACK closes the topmost of the continue view, guide and pause view. Only
                    // when none is shown and the UI layout does not take BACK does it leave full
                    // screen and put focus back on the player.
                    if (isPlayContinueViewShow()) {
                        showPlayContinueView(false);
                    } else if (isGuideShown()) {
                        showGuideView(false);
                    } else if (isPauseViewVisible()) {
                        showPauseView(false, false);
                    } else {
                        if (!handleUILayoutBackPressed()) {
                            switchFullScreen(false);
                            mPlayerView.requestFocus();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    // 快进，快退时不隐藏控制条和进度条
                    getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                    if (!isControlViewVisible()) {
                        showPlayControlAutoHide();
                    } else {
                        autoHidePlayControl();
                    }
                    result = mPlayControlLayout.onKeyDown(keyCode, event);
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    // The continue view is dismissed first, restarting from 0 when playback is
                    // ready. Then a visible end tip reports a click and moves to the next video;
                    // otherwise the pause view is toggled according to whether the player is
                    // playing.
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
                    } else {
                        showPauseView(mPlayerView.isPlaying() ? true : false, false);
                    }
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            switch (keyCode) {
                // Windowed BACK finishes the host activity with RESULT_OK; a detached fragment
                // does nothing.
                case KeyEvent.KEYCODE_BACK:
                    mLogger.info("KEYCODE_BACK == finish");
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    result = mViewPager.onKeyDown(keyCode, event);
                    break;
                default:
                    result = false;
            }
        }
        return result;
    }

    /**
     * Any running ad is destroyed first, audio focus is requested and the last position is saved
     * before the URL is requested under this instance's TAG.
     */
    @Override
    protected void requestPlayUrl() {
        if (isDisplayingAd()) {
            destroyAdApi();
        }
        requestAudioFocus();
        setLastPosition();

        requestPlayUrlByTag(TAG);
    }

    /**
     * Implemented by whoever needs the loaded EpisodeModel, for example to update views outside
     * this fragment.
     */
    public interface OnEpisodeStatusChangeListener {
        void onEpisodeStatusChange(EpisodeModel episodeModel);
    }

    @Override
    public void onDestroyViewCallback() {
        super.onDestroyViewCallback();
    }

    @Override
    public void onDestroyView() {
        if (mPlayerView != null) {
            // The key listener is cleared before the view is torn down, so the player view no
            // longer holds this fragment.
            mPlayerView.setOnKeyListener(null);
        }
        super.onDestroyView();
    }

    @Override
    protected void setTag() {
        // Each instance gets its own TAG from its toString, so cancelRequest(TAG) and
        // requestPlayUrlByTag(TAG) touch only this fragment's requests.
        TAG = "" + this;
    }

    @Override
    public void onClick(View v) {
        // In windowed mode a click only enters full screen; in full screen the superclass handles
        // the click.
        if (!isFullScreen) {
            switchFullScreen(true);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnSwitchFullScreenListener(OnSwitchFullScreenListener listener) {
        onScreenListener = listener;
    }
}
