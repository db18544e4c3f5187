package com.ralreren.tv.business.player.base;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.AnimationHelper;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayRecommendManager;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.LetvMenuView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.playcontrol.AbsPlayerControlView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import java.util.Observer;

/**
 * @desc 长视频播放器 ,所有的播放界面继承这个播放器，在这个父类封装所有长视频所需要的播放功能
 */

public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        View.OnClickListener, OnLoadMoreDataListener, PlayerExitView.OnSelectPlayBillListener,
        OnMenuViewListener, BufferListener, FirstFrameListener,
        MediaPlayerReleaser, SoonEndListener,
        BaseLetvPlayView.DataSourceSwitchCompleteListener, BaseLetvPlayView.SurfaceChangeListener,
        Observer {

    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");

    //是否是全屏显示
    public boolean isFullScreen;

    //是否显示预播放界面
    protected boolean mCanShowPlayEndTip;

    //如果小窗播放，记录原来的大小
    protected int mWidth;

    protected int mHeight;

    protected int mLeftMargin;

    protected int mTopmargin;

    //播放器类型
    protected int mPlayerType;

    //设计图适配计算
    protected final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    //播放器Layout
    protected PlayerLayout mPlayerLayout;

    //播放控制Layout
    protected BasePlayerControlView mPlayControlLayout;

    //选集Layout
    protected RelativeLayout mPlayerMenuLayout;

    //选集控制MenuView
    protected LetvMenuView mLetvMenuView;

    /****************************************** 播放器 BGN ******************************************/

    protected RelativeLayout mPlayerUILayout;

    protected RelativeLayout mPlayerViewBackgroundLayout;

    //竞赛播放器
    protected BaseLetvPlayView mPlayerView;

    //缓存界面
    private View mPlayBufferTip;

    private ImageView mPlayBufferProgress;

    private TextView mPlayBufferProgressText;

    private TextView mPlayBufferDownloadSpeed;

    private RelativeLayout mPlayProgress;

    private boolean mIsNeedSmallBufferLayout = false;
    /******************************************* 状态界面 BGN *************************************/

    protected View mLoadingLayout;

    protected TextView mLoadingTitleTv;

    protected TextView mLoadingTip;

    protected ImageView mLoadingImage;

    protected TextView mLoadingProvideTitle;

    protected ImageView mLoadingProgressBar;

    protected View mLoadingTitleLayout;

    protected ImageView mLabelView;

    //推荐广告
    protected PlayRecommendManager mPlayRecommendManager;

    /******************************************* 状态界面 END *************************************/


    //是否可以显示会员标识
    protected boolean mCanShowPayTip;

    //会员标识以及相关流程处理
    protected PlayTopPayTipManager mPayTipManager;

    protected int mRatio;

    private CdeManager cdeManager;

    private String mLinkshellUrl;

    /**
     * 切换全屏和非全屏
     *
     * @param isFull
     */
    public void switchFullScreen(boolean isFull) {
        isFullScreen = isFull;
        mLogger.info("switchFullScreen isFullScreen " + isFullScreen);
        if (isFullScreen) {
            // Each layer's params are cast to the parent's layout type (FrameLayout for the outer
            // layout, RelativeLayout for the inner ones); a different parent type throws
            // ClassCastException.
            FrameLayout.LayoutParams parentParam = (FrameLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            if (parentParam != null) {
                parentParam.leftMargin = 0;
                parentParam.rightMargin = 0;
                parentParam.topMargin = 0;
                parentParam.bottomMargin = 0;
                parentParam.width = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
                parentParam.height = DesignScaler.getInstance().scaleHeight(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                mPlayerLayout.setBackgroundColor(Color.BLACK);
                mPlayerLayout.setLayoutParams(parentParam);
            }

            RelativeLayout.LayoutParams playerParam = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerParam != null) {
                playerParam.leftMargin = 0;
                playerParam.rightMargin = 0;
                playerParam.topMargin = 0;
                playerParam.bottomMargin = 0;
                playerParam.width = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
                playerParam.height = DesignScaler.getInstance().scaleHeight(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                mPlayerUILayout.setLayoutParams(playerParam);
            }

            RelativeLayout.LayoutParams parram1 = (RelativeLayout.LayoutParams) mPlayerViewBackgroundLayout.getLayoutParams();
            if (parram1 != null) {
                parram1.leftMargin = 0;
                parram1.rightMargin = 0;
                parram1.topMargin = 0;
                parram1.bottomMargin = 0;
                parram1.width = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
                parram1.height = DesignScaler.getInstance().scaleHeight(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                mPlayerViewBackgroundLayout.setLayoutParams(parram1);
            }

            if(getActivity() instanceof MainActivity){
                ((MainActivity) getActivity()).displayTabLayout(false);
            }


            // In full screen the player view gives up focus and has no up target, so D-pad focus
            // cannot move from the video to the tab bar hidden above.
            mPlayerView.setFocusable(false);
            mPlayerView.clearFocus();
            mPlayerView.setNextFocusUpId(-1);

            // Full screen reapplies the stored ratio, so mRatio must hold the last chosen value
            // (0, 1 or 2) before the player grows.
            switchScale(mRatio);

        } else {
            // The switch listener hears of the zoom-out before any layout params change, so it
            // still sees the full-screen geometry.
            if (null != mPlayerLayout.getSwitchListener())
                mPlayerLayout.getSwitchListener().zoomOutPlayer(this);

            FrameLayout.LayoutParams parentParam = (FrameLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            if (parentParam != null) {
                // Restoring uses mLeftMargin, mTopmargin, mWidth and mHeight as recorded for the
                // small window; if they were never set they are 0 and the player collapses to zero
                // size.
                parentParam.leftMargin = mLeftMargin;
                parentParam.rightMargin = 0;
                parentParam.topMargin = mTopmargin;
                parentParam.bottomMargin = 0;
                parentParam.width = mWidth;
                parentParam.height = mHeight;
                mPlayerLayout.setBackgroundColor(Color.TRANSPARENT);
                mPlayerLayout.setLayoutParams(parentParam);
            }

            RelativeLayout.LayoutParams playerParam = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerParam != null) {

                playerParam.leftMargin = 0;
                playerParam.rightMargin = 0;
                playerParam.topMargin = 0;
                playerParam.bottomMargin = 0;
                playerParam.width = mWidth;
                playerParam.height = mHeight;
                // Passing 0 as the anchor clears ALIGN_PARENT_RIGHT so the restored UI layer is
                // not pinned to the right edge.
                playerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                mPlayerUILayout.setLayoutParams(playerParam);
            }

            RelativeLayout.LayoutParams parram1 = (RelativeLayout.LayoutParams) mPlayerViewBackgroundLayout.getLayoutParams();
            if (parram1 != null) {
                parram1.leftMargin = 0;
                parram1.rightMargin = 0;
                parram1.topMargin = 0;
                parram1.bottomMargin = 0;
                parram1.width = mWidth;
                parram1.height = mHeight;
                mPlayerViewBackgroundLayout.setLayoutParams(parram1);
            }

            // The small window's up-key target is the tab carousel, which is shown again just
            // below.
            mPlayerView.setNextFocusUpId(R.id.ralreren_tab_carousel);
            if(getActivity() instanceof MainActivity){
                ((MainActivity) getActivity()).displayTabLayout(true);
            }
        }

        // Scale and focus are switched after the layout params in both branches, so the child
        // views resize against the new container size.
        switchScaleAndFocus(isFullScreen);
        // The small-window tip shows only when leaving full screen and no loading view covers the
        // player.
        if (!isLoadingViewVisible()) {
            showWindowTip(!isFullScreen);
        }
    }

    @Override
    public void onClick(View v) {
        handlePlayerClickEvent();
        return;
    }

    /**
     * Checks run in priority order: loading view, video ad, recommend ad and exit view each
     * swallow the click; otherwise at most one overlay closes and play/pause toggles.
     */
    protected void handlePlayerClickEvent() {
        if (isLoadingViewVisible()) {
            //正在显示loading界面，不相应点击事件
            return;
        }
        if (handleAdClickEvent()) {
            //如果是在播放广告，则不处理
            return;
        }

        if (handleRecommendAdClickEvent()) {
            return;
        }

        if (isExitViewShow()) {
            //正在显示退出界面，则不处理
            return;
        }

        if (isMenuViewVisible()) {
            showPlayerMenu(false);
        } else if (isCustomServiceShown()) {
            showCustomServiceView(false);
        } else if (null != mPayTipManager && mPayTipManager.isShowing()) {
            mPayTipManager.hide(true);
        } else if (isPlaybillViewVisible()) {
            showPlaybillView(false);
        }

        // This runs even after an overlay has just closed, so one click both closes the overlay
        // and toggles the pause view.
        showPauseView(mPlayerView.isPlaying(), false);
    }

    /**
     * Only ratios 0, 1 and 2 are applied; any other value leaves mRatio unchanged and calls no
     * adjust, yet the toast below still shows.
     */
    protected void switchScale(int ratio) {
        mLogger.info("switchScale ratio:" + ratio);
        mLogger.info("switchScale isFullScreen:" + isFullScreen);
        // setKeep(true) runs before the ratio switch on every call, including the ignored-ratio
        // case.
        mPlayerView.setKeep(true);
         switch (ratio) {
            case 0:
                mRatio = 0;
                mPlayerView.adjust(0);
                break;
            case 1:
                mRatio = 1;
                mPlayerView.adjust(1);
                break;
            case 2:
                mRatio = 2;
                mPlayerView.adjust(2);
                break;
        }
        RalreRenToast.makeText(RalreRenApplication.getApplication(),"调整画面比例", Toast.LENGTH_SHORT,R.layout.ralreren_toast,
                R.id.ralreren_toast_text,true).show();
    }

    /**
     * 切换播放时label 标签的缩放
     *
     * @param isFull
     */
    protected void switchLabelScale(boolean isFull) {
        // The label view is optional; with no label the method does nothing.
        if (mLabelView != null) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mLabelView.getLayoutParams();
            if (isFull) {
                // Width is scaled with scaleHeight too, so the label keeps its aspect ratio
                // whatever the screen's proportions.
                rlp.width = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_135_3dp));
                rlp.height = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_57_3dp));
                rlp.topMargin = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_30dp));
                rlp.rightMargin = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_50dp));
            } else {
                rlp.width = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_60dp));
                rlp.height = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_25dp));
                rlp.topMargin = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_15dp));
                rlp.rightMargin = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_25dp));
            }

            // The rules are added on each call; adding the same rule again just replaces it, so
            // repeated switches leave no stale state.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mLabelView.setLayoutParams(rlp);
        }
    }

    private void initLabelView() {
        mLabelView = new ImageView(getActivity());
        mLabelView.setBackgroundResource(R.drawable.player_label);
        RelativeLayout.LayoutParams lpl = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLabelView.setLayoutParams(lpl);
    }

    /**
     * 根据横竖屏，切换不同的填充模式，以及焦点的切换
     *
     * @param isFull
     */
    protected void switchScaleAndFocus(boolean isFull) {

        mLogger.error("switchScaleAndFocus  isFullScreen:" + isFull);
        mLogger.error("switchScaleAndFocus  mCanShowPayTip:" + mCanShowPayTip);

        // The pay tip is always passed true here, whatever the screen mode.
        handlePayTipShow(true);
        switchLoadingScale(isFull);
        handlePlayEndTip(isFull);
        if (isLabelViewVisible()) {
            switchLabelScale(isFull);
        }

        // The recommend panel takes focus only in full screen, so in the small window it cannot
        // steal D-pad focus from the page.
        if (null != mPlayRecommendManager) {
            if (isFull) {
                mPlayRecommendManager.setFocusable(true);
            } else {
                mPlayRecommendManager.setFocusable(false);
            }
        }

        switchBufferViewScale(isFull, mPlayerType);
        // The buffer spinner animation restarts after each resize because new layout params are
        // set on it.
        AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mPlayBufferProgress);
    }

    /**
     * 切换缓冲界面的缩放
     *
     * @param isFull
     */
    private void switchBufferViewScale(boolean isFull, int mPlayerType) {
        // All three buffer views must exist, or the resize is skipped; the visibility switch below
        // runs either way.
        if (null != mPlayBufferProgress && null != mPlayBufferProgressText && null != mPlayBufferDownloadSpeed) {
            if (isFull) {
                mPlayBufferProgressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mPlayBufferDownloadSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // mPlayProgress must hold a view id, or BELOW has no anchor and the speed text
                // sits at the top.
                layoutParams.addRule(RelativeLayout.BELOW, mPlayProgress.getId());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources()
                                .getDimension(R.dimen.dimen_17dp));
                mPlayBufferDownloadSpeed.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams bufferViewLayoutParams = new RelativeLayout.LayoutParams(
                        DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)),
                        DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)));
                mPlayBufferProgress.setLayoutParams(bufferViewLayoutParams);

            } else {
                // In the small window the buffer views are resized only when
                // mIsNeedSmallBufferLayout is set; otherwise they keep their full-screen size.
                if (mIsNeedSmallBufferLayout) {
                    // Small mode sizes text in raw pixels while full screen uses sp, so
                    // small-window text does not follow the system font scale.
                    mPlayBufferProgressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
                    mPlayBufferDownloadSpeed.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, mPlayProgress.getId());
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.topMargin = DesignScaler.getInstance().scaleWidth(
                            (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_10dp));
                    mPlayBufferDownloadSpeed.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams bufferViewLayoutParams = new RelativeLayout.LayoutParams(
                            DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)),
                            DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)));
                    mPlayBufferProgress.setLayoutParams(bufferViewLayoutParams);
                }
            }
        }
        // The buffer tip is visible only in full screen and hidden in the small window.
        showBufferloadTip(isFull);
    }

    /**
     * 全屏显示buffer提示
     *
     * @param isFull
     */
    private void showBufferloadTip(boolean isFull) {
        if (mPlayBufferTip != null) {
            if (isFull) {
                mPlayBufferTip.setVisibility(View.VISIBLE);
            } else {
                mPlayBufferTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 全屏时按需显示播放结束提示，非全屏时隐藏
     *
     * @param isFull
     */
    private void handlePlayEndTip(boolean isFull) {
        // In full screen the end tip appears only when mCanShowPlayEndTip is set; leaving full
        // screen always hides it.
        if (isFull) {
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        } else {
            showPlayEndTipView(false);
        }
    }

    /**
     * 状态界面的缩放
     *
     * @param isFullScreen
     */
    protected void switchLoadingScale(boolean isFullScreen) {
        // All loading views must be initialised first (see initLoadingView), or this throws
        // NullPointerException.
        if (isFullScreen) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources()
                            .getDimension(R.dimen.ralreren_player_loading_logo_margin_bottom));
            mLoadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mLoadingTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
            mLoadingProvideTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29.3f);
            mLoadingImage.setLayoutParams(lp);

            LinearLayout.LayoutParams loadingProgressBarParams = new LinearLayout.LayoutParams(
                    DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)),
                    DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)));
            loadingProgressBarParams.topMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_13_3dp));
            mLoadingProgressBar.setLayoutParams(loadingProgressBarParams);
            AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mLoadingProgressBar);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.height = DesignScaler.getInstance().scaleHeight(
                    (int) RalreRenApplication.getApplication().getResources()
                            .getDimension(R.dimen.dimen_40dp));
            lp.bottomMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources()
                            .getDimension(R.dimen.dimen_13_3dp));
            // The scale type is set only in the small branch; after a switch back to full screen
            // it stays CENTER_INSIDE.
            mLoadingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mLoadingTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            mLoadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
            mLoadingProvideTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
            mLoadingImage.setLayoutParams(lp);

            LinearLayout.LayoutParams loadingProgressBarParams = new LinearLayout.LayoutParams(
                    DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)),
                    DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)));
            loadingProgressBarParams.topMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_14dp));
            mLoadingProgressBar.setLayoutParams(loadingProgressBarParams);
            AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mLoadingProgressBar);
        }
    }

    private void initLoadingView() {
        // The layout is inflated with no parent, so root layout params from the XML are dropped
        // until the caller adds it to a container.
        mLoadingLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_loading_layout, null);
        mLoadingTitleLayout = mLoadingLayout.findViewById(R.id.ralreren_loading_title_layout);
        mLoadingTitleTv = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_title);
        mLoadingTip = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_tip);
        mLoadingImage = (ImageView) mLoadingLayout.findViewById(R.id.ralreren_loading_logo);
        mLoadingProvideTitle = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_provider);
        mLoadingProgressBar = (ImageView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_progress);
    }

    protected void initPlayControl() {
        mPlayControlLayout = new BasePlayerControlView(RalreRenApplication.getApplication());
        mPlayControlLayout.setPlayerView(mPlayerView);
        mPlayControlLayout.setOnSeekBarChangeListener(new BasePlayerControlView.OnSeekBarChangeListener() {
            @Override
            public void onSeekBarSeekStart() {
                // Seek start reports event code 3 and seek end code 4; the channel seek position
                // is passed to cdeManager only when it exists.
                uploadCdePlayDate(3);
            }
            @Override
            public void onSeekBarSeekEnd(int progress) {
                if (cdeManager != null)
                    cdeManager.setChannelSeekPosition(mLinkshellUrl, progress);
                uploadCdePlayDate(4);
            }
        });

        mPlayControlLayout.setOnMouseHandleProgress(new AbsPlayerControlView.OnMouseHandleProgressListener() {
            @Override
            public void onStartTrackingTouch() {
                // Dragging cancels pending message 2, and releasing reschedules it for 8000 ms, so
                // whatever it triggers waits until 8 s after the last drag.
                if (getHandler() != null && getHandler().hasMessages(2)) {
                    getHandler().removeMessages(2);
                }
            }

            @Override
            public void onStopTrackingTouch() {
                if (getHandler() != null) {
                    getHandler().sendEmptyMessageDelayed(2, 8000L);
                }
            }
        });
    }

    private void initMenuView() {
        // The menu container is a fixed design height (306dp scaled) pinned to the bottom; the
        // menu view fills it.
        mPlayerMenuLayout = new ScaleRelativeLayout(getActivity().getApplicationContext());
        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_306dp)));
        menuLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mPlayerMenuLayout.setLayoutParams(menuLayoutParams);

        mLetvMenuView = new LetvMenuView(RalreRenApplication.getApplication());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLetvMenuView.setLayoutParams(layoutParams);
        mLetvMenuView.setSelectedColumnBgResId(R.drawable.menu_selected_wheelview_bg);
        mLetvMenuView.setBannerBgResId(R.drawable.menu_banner);
        mLetvMenuView.setBackgroundResource(R.drawable.ralreren_player_menu_bg);
        mLetvMenuView.setFocusResId(R.color.color_009deb);
        // This class gets the menu callbacks, so it must stay alive as long as the menu view does.
        mLetvMenuView.setMenuViewListener(this);
        mPlayerMenuLayout.addView(mLetvMenuView);
    }
}
