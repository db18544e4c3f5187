/*
 * Runs the carousel channel page: a small player window beside a channel grid and detail panel,
 * which can switch to full screen with channel, playbill, menu, program-tip and try-look overlays.
 * onActivityCreated loads the channel list through requestCarouselList. Later, on resume or when
 * the page becomes visible, requestPlayUrl fetches the stream and the current program in parallel.
 * The current program drives checkTryLookAuthority, which handles paid live DRM auth, try-look
 * timing and the low-stream fallback. It also drives startQueryCurProgramStatus, which polls for
 * program changes. Delayed work goes through handler messages that handleFragmentMessage
 * dispatches, and onKeyDown/onKeyUp pass keys to whichever overlay is visible before the default
 * handling.
 */
package com.ralreren.tv.business.carousel;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.carousel.adapter.CarouselAdapter;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.business.carousel.model.CarouselModel;
import com.ralreren.tv.business.carousel.view.CarouselDetailView;
import com.ralreren.tv.business.carousel.view.TryLookEndView;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.adapter.playbill.CarouselPlayBillBillAdapter;
import com.ralreren.tv.business.player.fragment.BasePlayerFragment;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.business.player.listener.OnSelectPlayerChannelListener;
import com.ralreren.tv.business.player.listener.OnSelectRecommendPlayBillListener;
import com.ralreren.tv.business.player.model.DrmPlayAuthModel;
import com.ralreren.tv.business.player.model.StreamCarsouselModel;
import com.ralreren.tv.business.player.model.StreamLiveModel;
import com.ralreren.tv.business.player.model.TryLookInfo;
import com.ralreren.tv.business.player.view.channel.BaseChannelView;
import com.ralreren.tv.business.player.view.channel.CarouselPlayerChannelView;
import com.ralreren.tv.business.player.view.channel.CarouselPlayerTipView;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.sp.SpDataInfo;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.utils.LongKeyDownUtil;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 轮播频道播放页面
 */
public class CarouselFragment extends BasePlayerFragment implements
        CarouselAdapter.CarouselChangeListener, CarouselDetailView.OnSelectPlaySoonListener,
        OnSelectPlaybillListener, OnSelectPlayerChannelListener, OnSelectRecommendPlayBillListener, BaseChannelView.OnItemSelectedListener,
        LongKeyDownUtil.LongKeyListener, DataErrorView.DataErrorListener {


    /**
     * Preference file name and key under which changeCarousel stores the last chosen channel id;
     * requestCarouselList reads it back so the same channel is selected on the next launch.
     */
    private static final String PLAYER_CAROUSEL_CHANNEL_SPNAME = "PLAYER_CAROUSEL_CHANNLE";
    private static final String PLAYER_CAROUSEL_CHANNEL_ID_SPNAME = "PLAYER_CAROUSEL_CHANNLE_ID";

    /**
     * Posted with an 8000 ms delay after the channel list loads, and re-posted on each
     * channel-list selection, so the full-screen channel overlay hides itself after 8 seconds
     * without input.
     */
    private static final int MSG_HIDE_CHANNEL = 23; // 通道选择界面的帮助消失
    /**
     * Posted once the channel list arrives so that an already created channel overlay is refilled
     * with the new list.
     */
    private static final int MSG_GET_CHANNEL_INFO = 24;
    /**
     * One tick of the program-tip countdown; each delivery runs checkCountDownEnd, which
     * reschedules it every second until mCountDownTime has passed.
     */
    private static final int MSG_COUNDOWN_START = 26;

    /**
     * Id of the playing channel. Zero means none is chosen yet, and requestPlayUrl only requests a
     * stream while it is positive.
     */
    private int mCarouselId;
    /**
     * 1-based position of the current channel in carouselList, shown by the player plug.
     */
    private int mCarouselOrder;
    /**
     * Id of the current program item, set from the current-program response.
     */
    private long mVideoId;
    /**
     * Set to LIVE_DRM_PLAYER by makeLiveParamsAndPlay; resumePlayer re-authorises a paid video
     * only when it holds that value.
     */
    private int mVideoType;
    /**
     * Channel list from the last successful list request; requestPlayUrl does nothing while it is
     * null or empty.
     */
    private List<CarouselModel> carouselList;
    private View mPlayListLayout;
    private String mCarouselName;
    /**
     * Neighbours of the current channel, worked out on a background thread after the first frame;
     * channel up/down keys and the try-look "next" button switch to them, and a toast is shown
     * while they are still null.
     */
    private CarouselModel mNextCarouselModel;
    private CarouselModel mPreCarouselModel;
    /**
     * Posted with a delay when the page becomes visible or on retry; delivery calls
     * requestPlayUrl.
     */
    private final int MSG_START_PLAY = 27;
    /**
     * Posted 500 ms after the page becomes hidden; stopPlayer re-posts it until it finds the
     * player playing and stops it.
     */
    private final int MSG_QUERY_PLAYER_STATE = 28;
    /**
     * Posted 10 s after falling back to the low stream; delivery shows the try-look end view.
     */
    private final int MSG_TRY_LOOK_END_SHOW = 29;
    /**
     * Delay in ms before playback starts after the page becomes visible (1000 ms).
     */
    private final int UPDATE_INTERVAL = 1 * 1000;
    private VerticalPageGridView mPlayPageView; // 播放列表
    private DataErrorView mDataErrorView; // 精彩推荐-轮播-数据异常界面
    private CarouselDetailView mCarouselDetailView; // 精彩推荐-轮播-边栏详情界面
    /**
     * Program list for today fetched by requestCarouselRecommendPlaybill; the detail view and the
     * program tip view show it as upcoming items.
     */
    private List<CarouseItem> mPlayBillRecommendList;
    private AbsFocusView mFocusView;

    /**
     * Program currently on air, from the current-program endpoint. It feeds the live flag, the
     * try-look check, the detail view and the try-look end view.
     */
    private CarouseItem mCurCarouseItem;
    private CarouselAdapter mWallAdapter;
    /**
     * Key under which the channel list is cached in SpDataInfo; initPreNextCarouselModel reads the
     * same key to find neighbouring channels.
     */
    private String KEY_CAROUSEL_DATA = "carousel_data";
    /**
     * Playbill for the full-screen playbill overlay. setPlaybillView clears it on each show and
     * hide, so the overlay refetches it every time it opens.
     */
    private List<CarouseItem> mPlayBillDataList; // Playbill解析的数据
    /**
     * Request tag used only for playbill requests, so hiding the overlay cancels only those
     * requests.
     */
    private final String PLAY_BILL_VOLLEY = "play_bill"; // PlayBill网络请求volley
    /**
     * Corner-mark flag of the current channel from the list response; the player plug is shown
     * only when getShowMark is also true, that is, when the saved channel was found in the list.
     */
    private boolean showCornerMark = false;
    private boolean getShowMark = false;
    private SharedPrefsHelper mCommonSp;
    private boolean isShowChannelList = false;
    /**
     * End time in ms of the current program, parsed by strToLong; 0 means unknown and disables
     * program-change polling.
     */
    private long curProgramEndTime = 0;
    /**
     * Id of the program last seen on air; requestCurProgramInfo compares new responses against it
     * to detect a program change.
     */
    private long curId = 0;

    private long lastShowTime = 0; // 选择界面上次展示时间
    private long curShowTime = 0; // 选择界面开始展示时间

    /**
     * 推荐节目tip展示时间
     */
    private int mCountDownTime = 5 * 1000;
    /**
     * Program-change tip overlay, created lazily by showProgramTipView and added to
     * mPlayerUILayout only while shown.
     */
    private CarouselPlayerTipView mTipView;
    /**
     * Milliseconds of the countdown already elapsed; reset to 0 on each show and raised by 1000
     * per tick.
     */
    private int mPassTime = 0;
    /**
     * Tag for stream-URL requests, kept apart from TAG so a new requestPlayUrl cancels only the
     * previous stream request and not the list or program requests.
     */
    private final String PLAY_TAG = "PLAY_CAROUSEL_TAG";
    /**
     * Set in onStart and cleared in onDestroyView; setUserVisibleHint ignores visibility changes
     * while it is false.
     */
    private boolean isStarted = false;
    private final String SCREEN_SAVER_ACTION = "com.letv.action.screen_saver_exposure";
    /**
     * True while playback is forced onto the last stream of mAvailableStreamList because try-look
     * is not allowed; on a program change the preferred stream is restored.
     */
    private boolean isLowStreamPlay = false;

    /**
     * Parameters of the last live DRM auth request, stored by saveDrmAuthInfo so resumePlayer can
     * repeat the same request after returning from another activity.
     */
    protected String encodeId;
    protected String path;
    protected String screenings;
    protected String storepath;
    protected String streamName;
    protected int isDrm;
    protected int isPay;
    protected long vid;

    /**
     * Values for mVideoType; only LIVE_DRM_PLAYER is ever assigned in this class.
     */
    private static final int LIVE_DRM_PLAYER = 1;
    private static final int VIDEO_DRM_PLAYER = 0;

    /**
     * Program-change polling starts 10 minutes (600000 ms) before the current program's end time.
     */
    private static final int REQUEST_TASK_TIME = 10 * 60 * 1000;
    /**
     * Once polling has started, the current-program endpoint is queried again every 30 s while the
     * program id is unchanged.
     */
    private static final int REQUEST_CYCLE = 30 * 1000;
    /**
     * Delivery calls requestCurProgramInfo for the current channel.
     */
    private static final int MSG_REQUEST_PROGRAM_END = 25;
    /**
     * Receives left/right and seek keys in full screen and reports them back through onShortClick,
     * onLongClick and onShortClickUp.
     */
    private LongKeyDownUtil mLongKeyDown;

    private RelativeLayout videoListLayout;
    /**
     * Stream response for the current channel: its status, pay flag and per-stream URLs.
     * startNormalPlay and channgeStream read the URLs from it.
     */
    private StreamCarsouselModel mCarouselModel;

    public static CarouselFragment newInstance() {
        return new CarouselFragment();
    }

    /**
     * Reads back the full-screen state saved by onSaveInstanceState and uses "page24hour_small" as
     * the play source when none was given. It also flags the app-wide init state before the base
     * class sets up the player; onResume clears that flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SpRalreRenApp.getInstance().setInitPlayer(true);
        super.onCreate(savedInstanceState);
        mCommonSp = SharedPrefsHelper.getInstance();
        isFullScreen = false;
        if (savedInstanceState != null) {
            isFullScreen = savedInstanceState.getBoolean("isFullScreen", false);
        }

        if (vFrom == null || "".equals(vFrom)) {
            vFrom = "page24hour_small";
        }
        mLogger.setTagName("CarouselFragment");

        mLongKeyDown = new LongKeyDownUtil(this);
    }

    /**
     * Puts the carousel list layout (channel grid, detail panel and error view) into the base
     * player layout. Player and list start hidden until requestCarouselList decides what to show,
     * and switchFullScreen(false) applies the small-window geometry.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.e("onCreateView()");
        View parent = super.onCreateView(inflater, container, savedInstanceState);

        if (parent != null) {
            videoListLayout = (RelativeLayout) parent.findViewById(R.id.ralreren_player_bg_layout);
            videoListLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // The layout is shown even if the base view is null, so the base fragment must return a
        // view containing ralreren_player_bg_layout.
        videoListLayout.setVisibility(View.VISIBLE);
        // Inflated with a null parent and then added to videoListLayout, so its own layout params
        // come from that addView call.
        mPlayListLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_view_carousel_list_layout, null, false);
        // 轮播，落地播放界面
        mDataErrorView = (DataErrorView) mPlayListLayout.findViewById(R.id.tv_data_error_view);
        mPlayPageView = (VerticalPageGridView) mPlayListLayout.findViewById(R.id.carousel_gridview);
        mCarouselDetailView = (CarouselDetailView) mPlayListLayout.findViewById(R.id.carousel_detail_view);
        mCarouselDetailView.setOnSelectPlaySoonListener(this);

        // full screen and list
        mPlayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // In the small window, OK, Enter and the media play keys on the focused player
                // open full screen and are consumed. All other keys, and every key in full screen,
                // go on to the fragment's own key handling.
                if (!isFullScreen && event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            switchFullScreen(true);
                            if (isDisplayingAd() || isDisplayingRecommendAd()) {
                                return true;
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // Adds the list layout to the background layout first and hides it right after, so the
        // data-state methods only need to toggle visibility later.
        videoListLayout.addView(mPlayListLayout);

        mPlayListLayout.setVisibility(View.GONE);
        mPlayerLayout.setVisibility(View.GONE);

        switchFullScreen(false);

        return parent;
    }

    /**
     * The channel list is requested as soon as the activity exists; playback itself waits for
     * onResume or a visibility change.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestCarouselList();
    }

    /**
     * Switches between the full-screen and the small-window layout. It resizes both the player and
     * its UI layer, shows or hides the main tab bar and the channel list, and moves focus rules to
     * match. It then refreshes the window tip, the try-look end view and the focus highlight for
     * the new mode.
     */
    public void switchFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        mLogger.d("switchFullScreen isFullScreen " + this.isFullScreen);
        // Full screen: all margins 0 and width/height from the full-screen dimens, scaled by
        // DesignScaler to the screen. The player is taken out of focus and the list hidden, so key
        // events reach onKeyDown/onKeyUp instead of the grid.
        if (this.isFullScreen) {
            // full screen
            RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            // 修改页面布局
            if (playerLayoutParams != null) {
                // layout_margin change
                playerLayoutParams.leftMargin = 0;
                playerLayoutParams.rightMargin = 0;
                playerLayoutParams.topMargin = 0;
                playerLayoutParams.bottomMargin = 0;

                // layout_height change
                playerLayoutParams.width = DesignScaler.getInstance().scaleWidth((int) getResources().
                        getDimension(R.dimen.ralreren_player_full_screen_width));
                playerLayoutParams.height = DesignScaler.getInstance().scaleHeight((int) getResources().
                        getDimension(R.dimen.ralreren_player_full_screen_height));

                mPlayerLayout.setBackgroundColor(Color.BLACK);
                mPlayerLayout.setLayoutParams(playerLayoutParams);
            }

            RelativeLayout.LayoutParams playerUILayoutParams = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerUILayoutParams != null) {
                // modify layout_margin
                playerUILayoutParams.leftMargin = 0;
                playerUILayoutParams.rightMargin = 0;
                playerUILayoutParams.topMargin = 0;
                playerUILayoutParams.bottomMargin = 0;

                // modify layout_height
                playerUILayoutParams.width = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
                playerUILayoutParams.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                mPlayerUILayout.setLayoutParams(playerUILayoutParams);
            }

            ((MainActivity) getActivity()).displayTabLayout(false);
            mPlayListLayout.setFocusable(false);
            mPlayPageView.setFocusable(false);
            mPlayerView.setFocusable(false);
            mPlayerView.clearFocus();
            mPlayListLayout.setVisibility(View.GONE);

            // -1 clears the up-focus link that the small-window mode points at the carousel tab.
            mPlayerView.setNextFocusUpId(-1);
            switchScale(mRatio);
        } else {
            // mini-screen
            RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            // Small window: size and left/top/bottom margins come from the carousel dimens, and
            // addRule(ALIGN_PARENT_RIGHT, 0) removes the right alignment so the left margin
            // positions the window.
            if (playerLayoutParams != null) {
                // modify layout_margin
                playerLayoutParams.leftMargin = 0;
                playerLayoutParams.rightMargin = 0;
                playerLayoutParams.topMargin = 0;
                playerLayoutParams.bottomMargin = 0;

                // modify layout_height
                playerLayoutParams.width = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.ralreren_carousel_player_width));
                playerLayoutParams.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_carousel_player_height));

                // modify layout_margin
                playerLayoutParams.leftMargin = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.ralreren_carousel_player_margin_left));
                playerLayoutParams.topMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_carousel_player_margin_top));
                playerLayoutParams.bottomMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_carousel_player_margin_bottom));

                playerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                mPlayerLayout.setBackgroundColor(Color.TRANSPARENT);
                mPlayerLayout.setLayoutParams(playerLayoutParams);
            }

            RelativeLayout.LayoutParams playerUILayoutParams = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerUILayoutParams != null) {
                // modify layout_margin
                playerUILayoutParams.leftMargin = 0;
                playerUILayoutParams.rightMargin = 0;
                playerUILayoutParams.topMargin = 0;
                playerUILayoutParams.bottomMargin = 0;

                // modify layout_height
                playerUILayoutParams.width = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.ralreren_carousel_player_width));
                playerUILayoutParams.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_carousel_player_height));

                // modify layout_margin
                playerUILayoutParams.leftMargin = DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.ralreren_carousel_player_margin_left));
                playerUILayoutParams.topMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_carousel_player_margin_top));
                playerUILayoutParams.bottomMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_carousel_player_margin_bottom));

                playerUILayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                mPlayerUILayout.setLayoutParams(playerUILayoutParams);
            }

            // Pressing up from the small player moves focus to the carousel tab in the main tab
            // bar.
            mPlayerView.setNextFocusUpId(R.id.ralreren_tab_carousel);
            mPlayListLayout.setVisibility(View.VISIBLE);
            mPlayListLayout.setFocusable(true);
            mPlayPageView.setFocusable(true);
            mPlayerView.setFocusable(true);
            ((MainActivity) getActivity()).displayTabLayout(true);
        }

        // Runs after the layout change in both modes, so the scale and focus match the new size.
        switchScaleAndFocus(this.isFullScreen);
        if (!isLoadingViewVisible()) {
            showWindowTip(!isFullScreen);
        }

        // On entering full screen with no loading view, try-look end view or pending pay tip, any
        // queued message 4 is dropped and one new message 4 is posted.
        if (!isTryLookEndViewVisible() && isFullScreen && !isLoadingViewVisible() && !mCanShowPayTip) {
            if (getHander().hasMessages(4)) {
                getHander().removeMessages(4);
            }
            getHander().sendEmptyMessage(4);
        }

        // The try-look end view stays up across mode switches. It is resized to the new mode, the
        // pay tip is hidden, and the player's focus highlight is hidden in full screen and shown
        // in the small window.
        if (isTryLookEndViewVisible()) {
            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }
            mTryLookEndView.switchFullScreen(isFullScreen);

            if (isFullScreen) {
                hideFocusView();
            } else {
                showFocusView();
            }
        }

        if (!isFullScreen) {
            showFocusView();
        }
    }

    /**
     * A click on the small window opens full screen; only in full screen does the click reach the
     * base player's handling.
     */
    @Override
    public void onClick(View v) {
        if (!isFullScreen) {
            switchFullScreen(true);
        } else {
            super.onClick(v);
        }
    }


    /**
     * Finds the channels before and after the current one in the cached channel list, wrapping
     * around at both ends, on a cached-pool thread. Example with four channels A,B,C,D: at A
     * (position 0) pre is D and next is B; at D (position 3) pre is C and next is A; at B, pre is
     * A and next is C. With a single channel, both are that channel. If the name is not found,
     * both fields keep their earlier values.
     */
    private void initPreNextCarouselModel() {
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                try {
                    // The list comes from SpDataInfo under KEY_CAROUSEL_DATA, written by
                    // requestCarouselList; read failures are only logged and leave the neighbours
                    // unchanged.
                    List<CarouselModel> carouselModelList = (List<CarouselModel>) UncheckedCast.cast(SpDataInfo.getInstance()
                            .getData(KEY_CAROUSEL_DATA));
                    if (carouselModelList == null || carouselModelList.size() == 0) {
                        return;
                    }
                    boolean isContainCurrentCarousel = false;
                    int position = 0;
                    for (CarouselModel model : carouselModelList) {
                        if (mCarouselName.equals(model.getChannelName())) {
                            isContainCurrentCarousel = true;
                            break;
                        }
                        position++;
                    }
                    if (isContainCurrentCarousel) {
                        if (position == 0) {
                            mPreCarouselModel = carouselModelList.get(carouselModelList.size() - 1);
                            mNextCarouselModel = carouselModelList.get(carouselModelList.size() > 1 ? 1 : 0);
                        } else if (position == carouselModelList.size() - 1) {
                            mPreCarouselModel = carouselModelList.get(carouselModelList.size() - 2);
                            mNextCarouselModel = carouselModelList.get(0);
                        } else {
                            mPreCarouselModel = carouselModelList.get(position - 1);
                            mNextCarouselModel = carouselModelList.get(position + 1);
                        }
                        mLogger.e("initPreNextCarouselModel, CurrentCarouselName=" + mCarouselName + "PreCarouselName" + mPreCarouselModel.getChannelName() + "NextCarouselName" + mNextCarouselModel.getChannelName());
                    }
                } catch (IOException ioException) {
                    mLogger.w("get CarouselModel List failed! IOException");
                } catch (ClassNotFoundException cfe) {
                    mLogger.w("get CarouselModel List failed! ClassNotFoundException");
                }
            }
        });
    }

    /**
     * Same control setup as the base class, but with the Carousel player type.
     */
    @Override
    protected void initPlayControl() {
        super.initPlayControl();
        mPlayControlLayout.setPlayerType(BasePlayerControlView.PlayerType.Carousel);
    }

    /**
     * Besides the base handling, sets the channel name with its 1-based position in carouselList,
     * and the live flag, which is true only for a current program of carousel type 1.
     */
    @Override
    public void showPlayerPlug(boolean active) {
        super.showPlayerPlug(active);
        // 从carouselList列表中遍历找到当前频道的序号
        for (int index = 0; index < CollectionUtils.size(carouselList); index++) {
            // If the id is not in the list, mCarouselOrder keeps its earlier value, for example
            // the order set by changeCarousel.
            if (carouselList.get(index).getChannelId() == mCarouselId) {
                mCarouselOrder = index + 1;
            }
        }
        mPlayPlugView.setChannelName(mCarouselName, mCarouselOrder);
        boolean isLive = false;
        isLive = mCurCarouseItem != null && 1 == mCurCarouseItem.getCarouselType();
        mPlayPlugView.setIsLive(isLive);
    }

    /**
     * Attaches the retry listener and opens setUserVisibleHint handling; onStop and onDestroyView
     * undo these.
     */
    @Override
    public void onStart() {
        mLogger.e("==onStart==");
        mDataErrorView.setErrorListener(this);
        isStarted = true;
        super.onStart();
    }

    /**
     * Clears the init flag set in onCreate. Playback restarts here only when mIsBackFromOtherFlag
     * is false and the page is visible to the user.
     */
    @Override
    public void onResume() {
        SpRalreRenApp.getInstance().setInitPlayer(false);
        super.onResume();

        if (!mIsBackFromOtherFlag && mIsVisibleToUser) {
            mLogger.e("continue playing from other activity");
            requestPlayUrl();
        }
    }

    /**
     * 从其他activity回来，恢复播放器时，需要请求鉴权接口
     */
    @Override
    protected void resumePlayer() {
        // Free streams replay the cached URL. Paid live streams repeat the DRM auth with the
        // parameters saved by saveDrmAuthInfo, but only when the last setup went through
        // makeLiveParamsAndPlay (mVideoType == LIVE_DRM_PLAYER).
        mLogger.e("resumePlayer");
        if (!TextUtils.isEmpty(mCurVedioStreamUrl)) {
            if (mIsPayVideo == 1) {
                // 重新取鉴权，而非用已有的数据
                mIsSyncStreamWithSetting = false;
                // Resetting both flags before the new auth request makes the next stream selection
                // keep mCurrentStreamName instead of reloading it from preferences, and makes the
                // player treat the next open as a new one.
                BaseLetvPlayView.oPenVideoFlag = false;

                hideAllUILayout();
                showLoadingView(true);

                if (mVideoType == LIVE_DRM_PLAYER) {
                    makeLiveParamsAndPlay(vid, isPay, isDrm, path, screenings, encodeId, streamName);
                }
            } else if (mIsPayVideo == 0 && !TextUtils.isEmpty(mCurVedioStreamUrl)) {
                hideAllUILayout();
                showLoadingView(true);
                setVideoPath(mCurVedioStreamUrl);
            }
        }
        if (isPauseViewVisible()) {
            showPauseView(false, false);
        }
    }

    /**
     * Cancels the list and program requests under TAG and detaches the retry listener. Removing
     * every handler message also stops program polling, countdowns and delayed starts until the
     * next requestPlayUrl.
     */
    @Override
    public void onStop() {
        super.onStop();
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }

        mDataErrorView.setErrorListener(null);
        getHander().removeCallbacksAndMessages(null);
    }

    /**
     * Saves the full-screen flag that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isFullScreen", isFullScreen);
        }

    }

    /**
     * Starts playback of mCarouselId by issuing two independent requests: the stream URL under
     * PLAY_TAG, whose response leads to startNormalPlay, and the current program under TAG, whose
     * response sets up try-look checks and program polling. Logging, timing and audio focus are
     * reset first, and a playing stream is paused while the new URL loads.
     */
    @Override
    protected void requestPlayUrl() {
        // 请求地址的过程中再次点击就取消上次请求,刷新地址信息
        RalreRenApplication.getApplication().cancelRequest(PLAY_TAG);
        mLogger.e("requestPlayUrl mCarouselId:" + mCarouselId);
        initTime();
        setLogAppendString("-------Carousel Player--------", null);
        setStartPlayTime(System.currentTimeMillis());
        requestAudioFocus();

        // Player type 2 is set before the requests, and playTryLook timing and playPayVideo pass
        // mPlayerType on later.
        setLastPosition();
        hideAllUILayout();
        mPlayerType = 2;
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }

        // Without a channel list there is nothing to select a stream for, so the call is dropped
        // silently; requestCarouselList and retry start playback again later.
        if (CollectionUtils.size(carouselList) == 0) {
            return;
        }
        if (mCarouselId > 0) {
            SportsTVApi.getInstance().getCarouselStream(PLAY_TAG,
                    mCarouselId, new ApiCallback<ApiBeans.ApiCarsouselStream>() {
                        @Override
                        public void onLoading() {
                            showLoadingView(true);
                            if (mReportManager != null) {
                                mReportManager.reportPlayAdressRequest("start");
                            }
                        }

                        @Override
                        public void onResponse(
                                com.ralreren.tv.api.ApiBeans.ApiCarsouselStream response) {
                            // Each stream response raises mWillPlayingVideoCount and onFirstFrame
                            // lowers it, so while it is above zero stopPlayer keeps checking for a
                            // late start after the page is hidden.
                            uploadPlayEvent();
                            mWillPlayingVideoCount++;
                            setLogAppendString(null, "request play url time : ");
                            mCarouselModel = response.data;
                            if (mCarouselModel != null) {
                                if (mReportManager != null) {
                                    mReportManager.reportPlayAdressRequest("success");
                                }
                                // Status 11 opens showKickOutEachOtherDialog instead of playing;
                                // any other status plays the selected stream.
                                if (mCarouselModel.getStatus() == 11) {
                                    showKickOutEachOtherDialog();
                                } else {
                                    startNormalPlay();
                                }
                            } else {
                                if (mReportManager != null) {
                                    mReportManager.reportPlayAdressRequest("error");
                                }
                                handPlayErrorMessage(RalreRenApplication.getApplication().
                                        getString(R.string.get_carousel_play_info_error));
                            }
                        }

                        @Override
                        public void onError() {
                            if (mReportManager != null) {
                                mReportManager.reportPlayAdressRequest("error");
                            }
                            handPlayErrorMessage(RalreRenApplication.getApplication().
                                    getString(R.string.get_carousel_play_info_error));
                        }

                        @Override
                        public void onEmptyData() {
                            if (mReportManager != null) {
                                mReportManager.reportPlayAdressRequest("error");
                            }
                            handPlayErrorMessage(RalreRenApplication.getApplication().
                                    getString(R.string.get_carousel_play_info_empty));
                        }
                    });

            // Sent under TAG rather than PLAY_TAG, so a later requestPlayUrl does not cancel it.
            // Two overlapping calls can therefore both deliver and both reschedule polling, and
            // startQueryCurProgramStatus drops the older schedule first.
            SportsTVApi.getInstance().getCarouselCurrent(TAG, mCarouselId, new ApiCallback<ApiBeans.CarsouselCurPlayBill>() {
                @Override
                public void onLoading() {
                }

                @Override
                public void onResponse(ApiBeans.CarsouselCurPlayBill response) {
                    if (response == null || response.data == null) {
                        return;
                    }
                    if (response.data.getCur() == null) {
                        return;
                    }

                    mCurCarouseItem = response.data.getCur();
                    if (mCurCarouseItem != null) {
                        // An empty or unparsable end time gives 0, which makes
                        // startQueryCurProgramStatus skip polling for this program.
                        curProgramEndTime = strToLong(mCurCarouseItem.getEndTime());

                        startQueryCurProgramStatus(mCarouselId);

                        mVideoTitleName = mCurCarouseItem.getTitle();
                        mVideoId = mCurCarouseItem.getId();
                        mCarouselDetailView.setCarsouselCurPlayData(mCurCarouseItem);
                        mCarouselDetailView.setCarsouselList(mPlayBillRecommendList, mCarouselId);
                        curId = mCurCarouseItem.getId();
                        // Runs for every current-program response, so switching channels also
                        // re-checks try-look and pay status for the new program.
                        checkTryLookAuthority(mCurCarouseItem);
                    }
                    if (mPlayPlugView != null && mCurCarouseItem != null) {
                        boolean isLive = mCurCarouseItem.getCarouselType() == 1;
                        mPlayPlugView.setIsLive(isLive);
                    }
                }

                @Override
                public void onError() {
                }

                @Override
                public void onEmptyData() {

                }
            });

        } else {
            // Reached when no channel id was resolved (still 0), for example when the list came
            // back without the saved channel.
            handPlayErrorMessage(RalreRenApplication.getApplication().getString(R.string.get_carousel_play_info_failed));
        }
    }

    /**
     * Shows the given message only when the network is up; otherwise it shows the generic network
     * error text. Either way a full-screen player drops back to the small window so the list stays
     * reachable.
     */
    public void handPlayErrorMessage(String message) {
        mLogger.e("handPlayErrorMessage");
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {
            RalreRenToast.getInstance().makeText(message, Toast.LENGTH_SHORT).show();
        } else {
            RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.update_network_error_tip),
                    Toast.LENGTH_SHORT).show();
        }
        if (isFullScreen) {
            switchFullScreen(false);
        }

    }

    /**
     * Plays the free carousel stream. It needs at least one row in the stream response, takes the
     * pay flag and available streams from it, and picks the URL that matches the stream name saved
     * in preferences. If no URL exists, message 11 carries the "data not exist" text to the base
     * handler instead of playing.
     */
    @Override
    protected void startNormalPlay() {
        mLogger.e("startNormalPlay");
        if (mCarouselModel == null || mCarouselModel.getRows() == null || mCarouselModel.getRows().size() <= 0) {
            return;
        }
        mIsPay = mCarouselModel.getIsPay();
        mAvailableStreamList = mCarouselModel.getAvailableStreamList();

        // Stream name and scale ratio are reloaded from app preferences on every play, so a
        // setting changed elsewhere applies to the next channel.
        mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
        mRatio = SpRalreRenApp.getInstance().getScaleRatio();
        StreamCarsouselModel.CarouselUrlModel model = mCarouselModel.getSelectCarouselStream(getCurrentStreamName());
        if (model == null || TextUtils.isEmpty(model.getStreamUrl())) {
            // 没有数据
            Message message = Message.obtain();
            message.what = 11;
            message.obj = getString(R.string.player_carousel_play_data_not_exist);
            getHander().sendMessage(message);
            return;
        }

        setVideoPath(model.getStreamUrl());
    }

    /**
     * Once the page is started, becoming visible schedules playback 1 s later and cancels a
     * pending stop. Becoming hidden cancels try-look, program polling, countdowns, pending starts
     * and the stream request, then schedules stopPlayer 500 ms later and releases audio focus.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.d("CarouselFragment setUserVisibleHint = " + isVisibleToUser);
        if (!isStarted) {
            return;
        }
        if (isVisibleToUser) {
            showLoadingView(true);
            // Only the flag is reset here; the layout is expected to be in the small window
            // already, since leaving full screen goes through switchFullScreen(false).
            mWillPlayingVideoCount = 0;
            isFullScreen = false;
            getHander().removeMessages(MSG_QUERY_PLAYER_STATE);
            getHander().sendEmptyMessageDelayed(MSG_START_PLAY, UPDATE_INTERVAL);
            mRatio = SpRalreRenApp.getInstance().getScaleRatio();
        } else {
            if (mPayTipManager != null) {
                mPlayTryLookManager.cancelTryLook();
            }
            getHander().removeMessages(MSG_TRY_LOOK_END_SHOW);
            getHander().removeMessages(MSG_REQUEST_PROGRAM_END);
            getHander().removeMessages(MSG_COUNDOWN_START);
            getHander().removeMessages(MSG_START_PLAY);
            RalreRenApplication.getApplication().cancelRequest(PLAY_TAG);
            getHander().sendEmptyMessageDelayed(MSG_QUERY_PLAYER_STATE, 500);
            abandonAudioFocus();

            if (mPlayRecommendManager != null) {
                mPlayRecommendManager.destroy();
            }
        }
    }

    /**
     * Always reports success without any request; the carousel player plays no pre-roll ad URL.
     */
    @Override
    protected boolean requestAdPlayUrl() {
        mLogger.d("requestAdPlayUrl ");
        return true;
    }

    @Override
    protected void requestMorePlayBillList() {

    }

    /**
     * Each fragment instance uses its own toString() as the request tag, so cancelling TAG only
     * affects this instance's requests.
     */
    @Override
    protected void setTag() {
        TAG = this + "";
    }

    @Override
    protected void submitPlayRecord() {
        // do nothing;
    }

    /**
     * Opens the chosen program in the player activity: carousel type 0 by video id, type 1 by
     * episode id, with "Player" as the source. Any other type does nothing.
     */
    private void switchVideoPlayer(final CarouseItem item) {
        switch (item.getCarouselType()) {
            case 0:
                mLogger.e("switchVideoPlayer -> VIDEO_PLAYER");
                PlayerActivity.gotoVideoPlayActivity(getActivity(), item.getTitle(), item.getVid()
                         , false, "Player");
                break;
            case 1:
                mLogger.e("switchVideoPlayer -> EPISODE_PLAYER");
                PlayerActivity.gotoEpisodePlayerByEpisodeId(getActivity(), item.getEid(), false, "Player");
                break;
            default:
                break;
        }
    }

    /**
     * A paid channel must run auth again for the new stream, so the whole requestPlayUrl flow is
     * repeated. A free channel takes the new stream's URL straight from the cached stream
     * response.
     */
    @Override
    protected void channgeStream(String newStreamName) {
        mLogger.e("changeStream:" + newStreamName);

        if (mIsPay == 1) {
            mIsStreamChanged = true;
            requestPlayUrl();
        } else if (mCarouselModel != null) {
            mIsStreamChanged = true;
            setVideoPath(mCarouselModel.getSelectCarouselStream(newStreamName).getStreamUrl());
        }
    }

    /**
     * Loads the channel list, caches it in SpDataInfo for the neighbour lookup, and restores the
     * last chosen channel id from preferences, falling back to the first entry when none is saved
     * (0). It then fills the grid, or shows the empty or error state, and on success refreshes the
     * channel overlay. Every outcome schedules the channel overlay to hide after 8 s.
     */
    protected void requestCarouselList() {
        mLogger.e("requestCarouselList");
        SportsTVApi.getInstance().getCarouselList(TAG, new ApiCallback<ApiBeans.CarouselList>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.CarouselList response) {
                if (response.data != null) {
                    carouselList = response.data.entries;
                    // Cached before the empty check, so an empty or null list also replaces the
                    // old cache and stops neighbour lookup.
                    SpDataInfo.getInstance().setData(carouselList, KEY_CAROUSEL_DATA);
                    if (carouselList != null && carouselList.size() > 0) {
                        // A saved id that is no longer in the list leaves mCarouselName unset here
                        // and no corner mark, although mCarouselId keeps the saved value.
                        mCarouselId = mCommonSp.getInt(PLAYER_CAROUSEL_CHANNEL_SPNAME,
                                PLAYER_CAROUSEL_CHANNEL_ID_SPNAME);
                        if (mCarouselId == 0) {
                            mCarouselId = carouselList.get(0).getChannelId();
                            mLogger.e("mCarouseId:" + mCarouselId);
                            mCarouselName = carouselList.get(0).getChannelName();

                        }
                        for (int i = 0; i < CollectionUtils.size(carouselList); i++) {
                            CarouselModel carouselModel = carouselList.get(i);
                            if (carouselModel.getChannelId() == mCarouselId) {
                                mCarouselDetailView.setCarouselCurTitle(carouselModel.getCurrentEpisodeTitle());
                                mCarouselName = carouselModel.getChannelName();
                                getShowMark = true;
                                showCornerMark = response.data.entries.get(i).isShowCornerMark();
                                break;
                            }
                        }

                        showNormalContent();
                    } else {
                        showDataEmptyView();
                    }

                    // While loading is on screen the plug waits; onFirstFrame applies the same
                    // corner-mark rule once the first frame arrives.
                    if (!isLoadingViewVisible()) {
                        if (getShowMark && showCornerMark) {
                            showPlayerPlug(true);
                        } else {
                            showPlayerPlug(false);
                        }

                    }
                    getHander().sendEmptyMessage(MSG_GET_CHANNEL_INFO);
                } else {
                    showDataEmptyView();
                }

                getHander().removeMessages(MSG_HIDE_CHANNEL);
                getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
            }

            @Override
            public void onError() {
                mLogger.e("requestCarouselList onError");
                showDataErrorView();

                getHander().removeMessages(MSG_HIDE_CHANNEL);
                getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
            }

            @Override
            public void onEmptyData() {
                mLogger.e("requestCarouselList onEmptyData");
                showDataEmptyView();

                getHander().removeMessages(MSG_HIDE_CHANNEL);
                getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
            }
        });
    }

    /**
     * Reloads the list and schedules a play attempt 1 s later; if the list has not arrived by
     * then, requestPlayUrl returns early and waits for the next trigger.
     */
    @Override
    public void retry() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        requestCarouselList();
        getHander().removeMessages(MSG_START_PLAY);
        getHander().sendEmptyMessageDelayed(MSG_START_PLAY, 1000);
    }

    /**
     * Shows the player, list, grid and detail panel, and builds a new grid adapter with the
     * current channel selected. The adapter is skipped if the fragment is no longer attached to an
     * activity.
     */
    private void showNormalContent() {
        mLogger.e("showNormalContent()");
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlayerUILayout.setVisibility(View.VISIBLE);
        mPlayListLayout.setVisibility(View.VISIBLE);
        mPlayPageView.setVisibility(View.VISIBLE);
        mCarouselDetailView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        if (getActivity() != null) {
            mWallAdapter = new CarouselAdapter(getActivity().getApplicationContext(), carouselList, mCarouselDetailView, mPlayPageView, this);
            mWallAdapter.setSelectedPositionByCarouselId(mCarouselId);
            mPlayPageView.setAdapter(mWallAdapter);
        }
    }

    /**
     * Loading state: only the list layout with the error view's loading indicator stays visible;
     * the grid, detail panel and player UI are hidden.
     */
    private void showDataLoading() {
        mPlayListLayout.setVisibility(View.VISIBLE);
        mPlayPageView.setVisibility(View.GONE);
        mCarouselDetailView.setVisibility(View.GONE);
        mPlayerUILayout.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * Error state with retry. Up from the retry button goes to the carousel tab, and retry() in
     * this class handles a press on it.
     */
    private void showDataErrorView() {
        mPlayListLayout.setVisibility(View.VISIBLE);
        mPlayPageView.setVisibility(View.GONE);
        mCarouselDetailView.setVisibility(View.GONE);
        mPlayerUILayout.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_carousel);
    }

    /**
     * Empty state, shown for a null list, an empty list or an empty-data callback; unlike the
     * error state it sets no retry focus link.
     */
    private void showDataEmptyView() {
        mPlayListLayout.setVisibility(View.VISIBLE);
        mPlayerUILayout.setVisibility(View.GONE);
        mPlayPageView.setVisibility(View.GONE);
        mCarouselDetailView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    /**
     * 获取精彩推荐界面给播放器UI显示的播放回放列表
     */
    public void requestCarouselPlaybill(long id, String volleyTag) {
        // Requests today's playbill ("yyyyMMdd" from the device clock). The response is shown only
        // if the playbill view still exists, with the item on air now preselected. On error or
        // empty data the view shows the matching state.
        mLogger.e("requestCarouselPlaybill id:" + id);
        String date = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");

        SportsTVApi.getInstance().getCarouselPlayBill(volleyTag, id, date, new ApiCallback<ApiBeans.CarsouselPlayBill>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(com.ralreren.tv.api.ApiBeans.CarsouselPlayBill response) {
                if (response.data != null && mPlaybillView != null) {
                    mPlayBillDataList = response.data;
                    // May be -1 when no item has started yet; the adapter and setSelectedPosition
                    // receive that value unchanged.
                    int currentPosition = getCurrentProgramInfoPosition(mPlayBillDataList);
                    CarouselPlayBillBillAdapter adapter = new CarouselPlayBillBillAdapter(RalreRenApplication.
                            getApplication(), mPlayBillDataList,
                            currentPosition);
                    mPlaybillView.setPlayBillTitle(getString(R.string.ralreren_carousel_player_bill, mCarouselName));
                    mPlaybillView.setPageGridViewAdapter(adapter);
                    mPlaybillView.setOnSelectPlaybillListener(CarouselFragment.this);
                    mPlaybillView.setSelectedPosition(currentPosition);
                    mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
                }
            }

            @Override
            public void onError() {
                if (mPlaybillView != null) {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
                }
            }

            @Override
            public void onEmptyData() {
                if (mPlaybillView != null) {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            }
        });
    }

    /**
     * Handles key releases in full screen. In the small window every release is consumed with no
     * action. While loading, everything but Back is consumed. Then each visible overlay gets the
     * key in a fixed order: try-look end, error, menu, playbill, channel list, program tip. For
     * the tri-state handlers, -1 returns false, 1 returns true and 0 passes the key on. The last
     * step is the default mapping of up, down, seek, menu and channel keys.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        mLogger.d("onKeyUp keyCode " + keyCode + "isFullScreen = " + isFullScreen);
        if (!isFullScreen) {
            return true;
        }

        if (isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }

        // Try-look end view: menu and channel keys are swallowed (1), D-pad keys are left
        // unhandled (-1) so the view's own buttons can take focus, and other keys fall through
        // (0).
        if (isTryLookEndViewVisible()) {
            int ret = handleTryLookEndViewEvent(keyCode, event);
            if (ret == -1) {
                return false;
            } else if (ret == 1) {
                return true;
            }
        }

        if (isPlayerErrorViewVisible() && handlePlayerErrorViewEvent(keyCode, event)) {
            return true;
        }

        if (isMenuViewVisible() && handleMenuViewEvent(keyCode, event)) {
            return true;
        }

        if (isPlaybillViewVisible()) {
            mLogger.e("PlaybillViewIsVisible");
            int ret = handlePlaybillViewEvent(keyCode, event);
            if (ret == -1) {
                return false;
            } else if (ret == 1) {
                return true;
            }
        }

        if (isPlayerChannelViewVisible() && handleChannelViewEvent(keyCode, event)) {
            return true;
        }

        if (isProgramTipViewVisible()) {
            int ret = handleProgramViewEvent(keyCode, event);
            if (ret == -1) {
                return false;
            } else if (ret == 1) {
                return true;
            }
        }

        // Sony设备的按键特殊处理
        if (DeviceUtil.isSonyDevice()) {
            // On these devices down opens the menu instead of the playbill, and the last-channel
            // key toggles the playbill instead.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isPlaybillViewVisible()) {
                        showPlaybillView(false);
                    }
                    if (isCarouselChannelViewVisible()) {
                        showCarouseChannelView(false);
                    }
                    if (!isPlayerErrorViewVisible()) {
                        showPlayerMenu(!isShowMenu);
                    }
                    return true;
                case KeyEvent.KEYCODE_LAST_CHANNEL:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    showPlaybillView(!isShowPlaybillView);
                    return true;
                default:
                    break;
            }
        }

        // handle PlayerUILayout view
        boolean isHandled = true;
        // Up and down toggle the channel list and the playbill and close the control bar first.
        // Left, right and seek keys go to the control layout, which decides whether they count as
        // handled. Menu closes the list overlays and toggles the menu unless the error view is up.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }

                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                // 进入频道选择列表
                showCarouseChannelView(!isShowChannelList);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }
                // 进入播放列表
                showPlaybillView(!isShowPlaybillView);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                if (mPlayControlLayout != null) {
                    isHandled = mPlayControlLayout.onKeyUp(keyCode, event);
                }
            }
            break;
            case KeyEvent.KEYCODE_MENU:
                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                if (isCarouselChannelViewVisible()) {
                    showCarouseChannelView(false);
                }
                if (!isPlayerErrorViewVisible()) {
                    showPlayerMenu(!isShowMenu);
                }
                break;
            // Next and previous keys switch channels using the neighbours from
            // initPreNextCarouselModel, which stay null until the first frame of some channel has
            // played.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                if (mNextCarouselModel != null) {
                    if (isPlaybillViewVisible()) {
                        setPlaybillView(false, true);
                    }
                    selectPlayerChannel(mNextCarouselModel);
                } else {
                    RalreRenToast.getInstance().makeText(R.string.switch_to_next_channel_failed, Toast.LENGTH_LONG).show();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (mPreCarouselModel != null) {
                    if (isPlaybillViewVisible()) {
                        setPlaybillView(false, true);
                    }
                    selectPlayerChannel(mPreCarouselModel);
                } else {
                    RalreRenToast.getInstance().makeText(R.string.switch_to_pre_channel_failed, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                isHandled = false;
                break;
        }

        return isHandled;
    }

    /**
     * Handles key presses. In the small window only Back (home tab) and the up/down moves between
     * the player and the carousel tab (index 2 of the tabs) are acted on, and up is still reported
     * unhandled so normal focus search also runs. In full screen, overlays and loading block
     * presses, and the rest map to seek, back and pause.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.d("onKeyDown keyCode " + keyCode + "isFullScreen = " + isFullScreen);

        if (!isFullScreen) {
            boolean isHandled = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // 当不是全屏,按下  back 键, 返回主页.
                    ((MainActivity) getActivity()).backHomeTab();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up jumps to the carousel tab only when the detail panel or the player holds
                    // focus, so up moves inside the grid are left to the grid.
                    if (mCarouselDetailView.hasFocus() || (mPlayerView != null && mPlayerView.hasFocus())) {
                        ((MainActivity) getActivity()).getTabs()[2].requestFocus();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (((MainActivity) getActivity()).getTabs()[2].hasFocus()
                            && mPlayerLayout.getVisibility() == View.VISIBLE) {
                        mPlayerView.requestFocus();
                        return true;
                    }
                    break;

                default:
                    break;
            }
            return isHandled;
        }

        // Order matters: loading blocks everything but Back, the try-look end view and the
        // playbill leave keys unhandled for their own focus handling, and error, menu and channel
        // overlays swallow them.
        if (isFullScreen) {

            if (isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
                // 如果正在加载中，屏蔽除返回键以外所有按键
                return true;
            }

            if (isTryLookEndViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }

            if (isPlaybillViewVisible()) {
                mLogger.e("isPlaybillViewVisible");
                return false;
            }

            if (isPlayerErrorViewVisible() || isMenuViewVisible() || isPlaybillViewVisible() || isPlayerChannelViewVisible()) {
                // 屏蔽所有菜单界面的按键
                return true;
            }

            // While the program tip is up, only up and down presses are consumed; the rest are
            // handled on release by handleProgramViewEvent.
            if (isProgramTipViewVisible()) {
                if (mTipView == null) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                    return true;
                } else {
                    return false;
                }
            }


            boolean isHandled = true;

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    // Removes any pending message 5 before handing the key to mLongKeyDown; a
                    // short press ends in onShortClick, which shows the "left/right" toast instead
                    // of seeking.
                    getHander().removeMessages(5);
                    isHandled = mLongKeyDown.onKeyDown(keyCode, event);
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // 暂停时back暂停消失
                    if (isPauseViewVisible()) {
                        // The first Back in full screen only clears the pause view; the next one
                        // goes on to close overlays or leave full screen.
                        showPauseView(false, false);
                        break;
                    }

                    // 当是全屏,按下  back 键,监听是否正在显示菜单,
                    // 有就执行隐藏菜单操作.否则,返回上屏幕
                    if (!handleUILayoutBackPressed()) {
                        // handleUILayoutBackPressed returns false when it had nothing to close, so
                        // only then does Back leave full screen. Focus goes to the carousel tab
                        // and then to the player, leaving the player focused.
                        switchFullScreen(false);
                        // 全屏返回小屏,自动获取焦点
                        ((MainActivity) getActivity()).getTabs()[2].requestFocus();
                        // 播放器requestFocus
                        mPlayerView.requestFocus();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    // Pause view is shown when playing and removed when paused, so these keys
                    // toggle pause.
                    showPauseView(mPlayerView.isPlaying(), false);
                    break;
                default:
                    isHandled = false;
                    break;
            }

            return isHandled;
        }

        return false;
    }

    // *********************Carousel  频道选择和详情页切换******************************************
    protected boolean handleChannelViewEvent(int keyCode, KeyEvent event) {
        // Left, Back and Escape close the channel list. Up, down, OK and the play keys pull focus
        // back into the list, so a list that lost focus can still be driven. Other keys are left
        // unhandled.
        boolean isHandled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                showCarouseChannelView(false);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                menuChannelView.requestFocus();
                break;
            default:
                isHandled = false;
                break;
        }
        return isHandled;
    }

    /**
     * Returns 1 to swallow a key, -1 to report it unhandled, and 0 to let onKeyUp continue with
     * the next handler.
     */
    private int handleTryLookEndViewEvent(int keyCode, KeyEvent event) {
        mLogger.e("handleTryLookEndViewEvent, keyCode=" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                return 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return -1;
            default:
                return 0;
        }
    }

    /**
     * Full-screen channel list, created lazily and attached to mPlayerUILayout only while shown.
     */
    private CarouselPlayerChannelView menuChannelView;

    /**
     * Shows or hides the channel list overlay and keeps isShowChannelList in step. On show, the
     * view is added if needed, refilled with the current name and list, and focused. On hide it is
     * removed from the layout, so each show starts from a fresh attach.
     */
    private void showCarouseChannelView(boolean isShowCarouseChannelView) {
        mLogger.e("showCarouseChannelView isShow:" + isShowCarouseChannelView);
        isShowChannelList = isShowCarouseChannelView;

        if (menuChannelView == null) {
            menuChannelView = new CarouselPlayerChannelView(RalreRenApplication.getApplication());
            menuChannelView.setOnSelectPlayerChannelListener(this);
            menuChannelView.setOnItemSelectedListener(this);
        }
        if (isShowCarouseChannelView) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, menuChannelView)) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPlayerUILayout.addView(menuChannelView, params);
            }
            menuChannelView.setChannelList(mCarouselName, carouselList);
            menuChannelView.setVisibility(View.VISIBLE);
            menuChannelView.requestFocus();
        } else {
            menuChannelView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(menuChannelView);
        }
    }

    private TryLookEndView mTryLookEndView;
    private StreamLiveModel mStreamLiveModel;
    /**
     * Count of stream responses not yet followed by a first frame; see requestPlayUrl and
     * stopPlayer.
     */
    private int mWillPlayingVideoCount = 0;

    protected boolean isPlayerChannelViewVisible() {
        return menuChannelView != null && menuChannelView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows or hides the full-screen playbill. With auto-hide the view gets the fragment handler,
     * without it gets null. Hiding clears the data, cancels pending playbill requests and detaches
     * the view.
     */
    @Override
    protected void setPlaybillView(boolean isShow, final boolean isAutoHide) {
        mLogger.e("setPlaybillView isShow:" + isShow + "isAutoHide:" + isAutoHide);
        isShowPlaybillView = isShow;

        if (isShow) {
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(getActivity());
                mPlaybillView.setOnSelectPlaybillListener(CarouselFragment.this);
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams paramsPlayBillView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsPlayBillView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, paramsPlayBillView);
            }
            if (isAutoHide) {
                mPlaybillView.setHandler(getHander());
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }

            // Clearing first means the check below always finds the list empty or null, so every
            // show shows loading and fetches the playbill again.
            if (mPlayBillDataList != null && mPlayBillDataList.size() > 0) {
                mPlayBillDataList.clear();
            }

            if (mPlayBillDataList == null || mPlayBillDataList.size() == 0) {
                if (mPlaybillView != null) {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                }
                requestCarouselPlaybill(mCarouselId, PLAY_BILL_VOLLEY);
            } else {
                setPlayBillDataAndShow(true);
            }
        } else {
            if (mPlaybillView != null) {
                mPlaybillView.hide();

                if (mPlayBillDataList != null && mPlayBillDataList.size() > 0) {
                    mPlayBillDataList.clear();
                }
                RalreRenApplication.getApplication().cancelRequest(PLAY_BILL_VOLLEY);
                mPlayerUILayout.removeView(mPlaybillView);
            }
        }
    }

    /**
     * Fills the playbill view from mPlayBillDataList with the item on air now preselected, or item
     * 0 when nothing is on air. The playing marker goes on that item only if isSetPlayingTag is
     * true, and -1 removes it.
     */
    private void setPlayBillDataAndShow(boolean isSetPlayingTag) {
        int curSelectPosition = 0;
        mLogger.e("setPlayBillDataAndShow isSetPlayingTag:" + isSetPlayingTag);
        int currentPosition = getCurrentProgramInfoPosition(mPlayBillDataList);
        if (currentPosition >= 0) {
            curSelectPosition = currentPosition;
            mPlaybillView.setSelectedPosition(currentPosition);
            if (isSetPlayingTag) {
                mPlaybillView.setPlayingPosition(currentPosition);
            } else {
                mPlaybillView.setPlayingPosition(-1);
            }
        } else {
            mPlaybillView.setSelectedPosition(0);
        }
        CarouselPlayBillBillAdapter adapter = new CarouselPlayBillBillAdapter(RalreRenApplication.
                getApplication(), mPlayBillDataList,
                curSelectPosition);
        mPlaybillView.setPlayBillTitle(getString(R.string.ralreren_carousel_player_bill, mCarouselName));
        mPlaybillView.setPageGridViewAdapter(adapter);
        mPlaybillView.setOnSelectPlaybillListener(this);
        mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
    }

    /**
     * Returns the index of the first item whose id equals mVideoId, or -1 for a null or empty list
     * or no match. Null entries are skipped but still counted, so indexes match the list.
     */
    protected int getCurSelectPosition(List<CarouseItem> list) {
        if (list == null || list.size() == 0) {
            return -1;
        }
        int position = 0;
        for (CarouseItem item : list) {
            if (item != null && mVideoId == item.getId()) {
                return position;
            }
            position++;
        }
        return -1;
    }

    protected boolean isCarouselChannelViewVisible() {
        return menuChannelView != null && menuChannelView.getVisibility() == View.VISIBLE;
    }

    /**
     * Both overlay checks need the view to exist, so they are false until the view is first shown.
     */
    protected boolean isTryLookEndViewVisible() {
        return mTryLookEndView != null && mTryLookEndView.getVisibility() == View.VISIBLE;
    }

    /**
     * Back closes the channel list first; only with no channel list does it reach the base
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (isCarouselChannelViewVisible()) {
            showCarouseChannelView(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The loading title reads "going to play <channel>", and a null channel name is replaced by an
     * empty string before formatting.
     */
    @Override
    protected void showLoadingView(boolean isShowLoadingView) {
        mLogger.e("showLoadingView isShow:" + isShowLoadingView);
        if (isShowLoadingView) {
            if (mCarouselName == null) {
                mCarouselName = "";
            }
            String showText = getResources().getString(R.string.going_to_play, mCarouselName);
            mLoadingTitleTv.setText(showText);
        }
        super.showLoadingView(isShowLoadingView);
    }

    /**
     * When the stream ends, a full-screen player returns to the small window; nothing else reacts
     * to the end here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isFullScreen) {
            switchFullScreen(false);
        }
    }

    @Override
    public void onNeedBuffer() {
        super.onNeedBuffer();
    }

    /**
     * First frame of a new stream: lowers the pending-play count, clears the stream-change flag so
     * a later stop is reported as a cancel again, and recomputes the neighbouring channels. The
     * window tip shows only in the small window, and the corner mark is shown once the channel
     * list is present.
     */
    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        mWillPlayingVideoCount--;
        mIsStreamChanged = false;
        initPreNextCarouselModel();
        showWindowTip(!isFullScreen);
        if (carouselList != null && carouselList.size() > 0) {
            if (getShowMark && showCornerMark) {
                showPlayerPlug(true);
            } else {
                showPlayerPlug(false);
            }
        }
    }

    /**
     * After a seek the player is started again if it is not already playing.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mp != null && !mPlayerView.isPlaying()) {
            mPlayerView.start(mp);
        }
    }

    /**
     * A playbill item opens the player activity for that program through switchVideoPlayer, after
     * the pending message 14 is removed and the playbill is hidden.
     */
    @Override
    public void selectPlaybill(int playType, int position, Object playBillModel) {
        mLogger.e("selectPlaybill playType:" + playType + "position:" + position);
        getHander().removeMessages(14);
        showPlaybillView(false);
        if (playBillModel != null) {
            switchVideoPlayer((CarouseItem) playBillModel);
        }
    }

    /**
     * Switches to the chosen channel from the overlay, the channel keys or the try-look "next"
     * button. The auto-hide timer is cancelled and the list closed first. Only a CarouselModel
     * triggers the switch, and the grid selection then follows the new id.
     */
    @Override
    public void selectPlayerChannel(Object object) {
        mLogger.e("selectPlayerChannel");
        getHander().removeMessages(MSG_HIDE_CHANNEL);
        // 如果频道列表打开,执行关闭频道列表
        showCarouseChannelView(false);
        if (object != null && object instanceof CarouselModel) {
            CarouselModel carouselModel = (CarouselModel) object;
            hideAllUILayout();
            changeCarousel(carouselModel);
            if (mWallAdapter != null) {
                mWallAdapter.setSelectedPositionByCarouselId(mCarouselId);
            }
        }
    }

    /**
     * Clearing isStarted before super makes later visibility changes ignored until the next
     * onStart.
     */
    @Override
    public void onDestroyView() {
        showPlayerPlug(false);
        isStarted = false;
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mPlayerView.setOnKeyListener(null);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.e("==onDestroy==");
        getHander().removeCallbacksAndMessages(null);
    }

    /**
     * The carousel channel id is the video id reported by the base class, and the stream always
     * counts as live.
     */
    @Override
    protected String getVId() {
        return String.valueOf(mCarouselId);
    }

    @Override
    protected String isLive() {
        return "true";
    }

    /**
     * Handles the carousel-specific handler messages and passes any other what-value to the base
     * class. Message 18 shows the pay tip, but only in full screen with a pay tip manager.
     */
    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case 18:
                if (isFullScreen && mPayTipManager != null) {
                    mPayTipManager.show();
                }
                break;
            case MSG_HIDE_CHANNEL:
                showCarouseChannelView(false);
                break;
            case MSG_GET_CHANNEL_INFO:
                if (menuChannelView != null) {
                    menuChannelView.setChannelList(mCarouselName, carouselList);
                }
                break;
            case MSG_REQUEST_PROGRAM_END:
                requestCurProgramInfo(mCarouselId);
                break;
            case MSG_COUNDOWN_START:
                checkCountDownEnd();
                break;
            case MSG_START_PLAY:
                mLogger.d("start player");
                requestPlayUrl();
                break;
            case MSG_QUERY_PLAYER_STATE:
                stopPlayer();
                break;
            case MSG_TRY_LOOK_END_SHOW:
                handleTryLookEnd();
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    /**
     * Runs 500 ms after the page is hidden. If nothing is playing yet it checks again every 500
     * ms. Once it finds playback it stops it, reports a manual cancel unless the stream ended or
     * is being changed, and clears pending messages 16 and 19. If stream responses are still
     * waiting for a first frame, it schedules one more check and lowers the count.
     */
    private void stopPlayer() {
        if (mPlayerView.isPlaying()) {
            mPlayerView.stopPlayback();

            if (mWillPlayingVideoCount > 0) {
                getHander().sendEmptyMessageDelayed(MSG_QUERY_PLAYER_STATE, 500);
                mWillPlayingVideoCount--;
            }

            if (!mNormalComplete && !mIsStreamChanged && mReportManager != null) {//手动取消播放
                mReportManager.reportPlayerCancel(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                if (!isDisplayingAd()) {
                    uploadPlayerHeartBeat(true, false, true);
                }
            }

            uploadUserAction("6");
            getHander().removeMessages(16);
            if (getHander().hasMessages(19)) {
                getHander().removeMessages(19);
            }
        } else {
            getHander().sendEmptyMessageDelayed(MSG_QUERY_PLAYER_STATE, 500);
        }
    }

    /**
     * While the control bar is up, its progress updates pause during buffering and resume after.
     */
    @Override
    protected void showBuffer(boolean isShowBuffer, int bufferProgress) {
        super.showBuffer(isShowBuffer, bufferProgress);
        mLogger.e("showBuffer isShowBuffer:" + isShowBuffer + "progress:" + bufferProgress);
        if (isControlViewVisible()) {
            if (isShowBuffer) {
                mPlayControlLayout.stopAutoUpdateProgess();
            } else {
                mPlayControlLayout.startAutoUpdateProgess();
            }
        }
    }

    /**
     * 获取当前时间节目单信息的位置
     */
    public int getCurrentProgramInfoPosition(List<CarouseItem> lists) {
        mLogger.e("getCurrentProgramInfoPosition");

        // Finds the playbill item on air now by comparing the device clock with each item's
        // "yyyy-MM-dd HH:mm:ss" play time, starting from the middle item. It assumes the list is
        // sorted by play time. It returns -1 for a null or empty list, or when every item starts
        // after now.
        if (lists == null || lists.size() == 0) {
            return -1;
        }

        long now = System.currentTimeMillis();
        int middle = lists.size() / 2;
        long middleTime = TimeFormatUtil.getTime(lists.get(middle).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
        // Later than the middle: scan forward and return the item before the first one that starts
        // after now. Example with starts 08:00, 09:00, 10:00, 11:00, 12:00 (middle index 2) and
        // now 10:30: index 3 starts after now, so the result is 2. At 12:30 no later item exists
        // and the last index, 4, is returned.
        if (now > middleTime) {
            for (int j = middle; j < lists.size(); j++) {
                long itemTime = TimeFormatUtil.getTime(lists.get(j).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
                if (itemTime > now) {
                    return (j - 1);
                } else if (j == lists.size() - 1) {
                    if (itemTime <= now) {
                        return j;
                    }
                }
            }
        } else if (now == middleTime) {
            return middle;
        } else {
            // Earlier than the middle: scan backward to the first item that started before now.
            // With the same list and now 09:30, index 2 (10:00) is skipped and 1 (09:00) is
            // returned; at 07:30 nothing matches and -1 is returned.
            for (int i = middle; i >= 0; i--) {
                long itemTime = TimeFormatUtil.getTime(lists.get(i).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
                if (itemTime < now) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * A short left/right press only shows a toast, since seeking is not offered here, and reports
     * the key as unhandled; long presses also do nothing.
     */
    @Override
    public boolean onShortClick(int keyCode) {
        RalreRenToast.getInstance().makeText(R.string.carousel_play_left_right_msg,
                Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onLongClick(int keyCode) {
        return false;
    }

    @Override
    public boolean onShortClickUp(int keyCode) {
        return false;
    }

    @Override
    protected void showCustomServiceView(boolean isShow) {
        super.showCustomServiceView(isShow);
    }

    /**
     * Before showing the control bar, the title is taken from the playbill item on air now when
     * the playbill is loaded. The top part of the control bar is hidden in the small window.
     */
    @Override
    protected void showControlUI(boolean isShowControlUI) {
        int currentPosition = getCurrentProgramInfoPosition(mPlayBillDataList);
        if (mPlayBillDataList != null && mPlayBillDataList.size() > 0 && currentPosition >= 0) {
            if (null != mPlayBillDataList.get(currentPosition)) {
                mVideoTitleName = mPlayBillDataList.get(currentPosition).getTitle();
            }
        }
        mPlayControlLayout.hideTopLayoutControl(!isFullScreen);
        super.showControlUI(isShowControlUI);
    }

    /**
     * 在距离当前节目结束时间还有10min的时候加入到消息列表
     */
    private void startQueryCurProgramStatus(long id) {
        // Schedules the first program-change check REQUEST_TASK_TIME (10 min) before the program
        // ends, after removing any earlier schedule. Example: ending in 25 min gives a delay of 15
        // min; ending in 4 min, or ended up to 10 min ago, checks at once. An unknown end (0), or
        // one more than 10 min in the past, schedules nothing.
        cancelQueryCurProgramStatus();

        mLogger.e("节目切换：当前节目结束时间curProgramEndTime:" + curProgramEndTime);
        if (curProgramEndTime == 0) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curProgramEndTime < curTime - REQUEST_TASK_TIME) {
            mLogger.d("curProgramEndTime wrong.");
            return;
        }
        Message msg = getHander().obtainMessage();
        msg.what = MSG_REQUEST_PROGRAM_END;
        if (curProgramEndTime - curTime < REQUEST_TASK_TIME) {
            mLogger.d("msg sent out, task begin.");
            getHander().sendMessage(msg);
        } else {
            mLogger.d("msg sent out after " + (curProgramEndTime - curTime - REQUEST_TASK_TIME) + " millis, then task begin.");
            getHander().sendMessageDelayed(msg, (curProgramEndTime - curTime - REQUEST_TASK_TIME));
        }
    }

    private void cancelQueryCurProgramStatus() {
        if (getHander().hasMessages(MSG_REQUEST_PROGRAM_END)) {
            getHander().removeMessages(MSG_REQUEST_PROGRAM_END);
        }
    }

    /**
     * 获取当前播放节目信息，包括节目结束时间
     */
    private void requestCurProgramInfo(final long id) {
        // Fetches the current program and compares its id with curId. If it is unchanged or has no
        // end time, another check is scheduled in 30 s. If it changed, the new program is stored,
        // the preferred stream is restored after a low-stream fallback, try-look is checked again,
        // the detail view is updated, and polling is rescheduled from the new end time. The
        // upcoming list is fetched again whenever it is empty.
        mLogger.e("节目切换：查询当前节目是否切换");
        SportsTVApi.getInstance().getCarouselCurrent(TAG, id, new ApiCallback<ApiBeans.CarsouselCurPlayBill>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.CarsouselCurPlayBill response) {
                if (response == null || response.data == null) {
                    return;
                }
                if (response.data.getCur() == null) {
                    return;
                }
                CarouseItem curItem = response.data.getCur();

                // Any queued check is dropped before one of the branches below schedules the next,
                // so only one poll stays pending.
                cancelQueryCurProgramStatus();
                if (curItem == null || TextUtils.isEmpty(curItem.getEndTime()) || curItem.getId() == curId) {
                    // 节目批次没变，隔一段时间继续查询
                    getHander().sendEmptyMessageDelayed(MSG_REQUEST_PROGRAM_END, REQUEST_CYCLE);
                } else {
                    // 节目批次变化，更新数据
                    mCurCarouseItem = response.data.getCur();
                    curProgramEndTime = strToLong(mCurCarouseItem.getEndTime());
                    curId = mCurCarouseItem.getId();

                    mLogger.e("节目切换,需要更新即将播放列表");
                    mLogger.e("节目切换：上次展示时间lastShowTime:" + lastShowTime);
                    curShowTime = System.currentTimeMillis();
                    // Leaves the forced lowest stream now that a new program's access is about to
                    // be checked again.
                    if (isLowStreamPlay) {
                        mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                        changeStreamCode(mCurrentStreamName);
                    }

                    checkTryLookAuthority(mCurCarouseItem);
                    mCarouselDetailView.setCarsouselCurPlayData(mCurCarouseItem);
                    mCarouselDetailView.setCarsouselList(mPlayBillRecommendList, mCarouselId);
                    startQueryCurProgramStatus(id);
                    // Cleared after being handed to the detail view; being empty, it is then
                    // refetched by the check below for the new program.
                    if (mPlayBillRecommendList != null) {
                        mPlayBillRecommendList.clear();
                    }
                }
                if (mPlayBillRecommendList == null || mPlayBillRecommendList.size() == 0) {

                    requestCarouselRecommendPlaybill(id);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    /**
     * 日期string 转换成 long类型
     */
    private long strToLong(String longStr) {
        // Parses a "yyyy-MM-dd HH:mm:ss" time in the default time zone into epoch ms. Empty input
        // and parse failures both return 0, which callers read as an unknown time.
        if (StringUtils.isEmpty(longStr)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long longTime = 0;
        try {
            if (format.parse(longStr) != null) {
                longTime = format.parse(longStr).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }
    // *********************节目切换提示******************************************

    private void showProgramTipView(boolean isShow) {
        // Shows or hides the program-change tip. Showing it closes the other overlays, pauses the
        // player, fills the tip with the current program and the upcoming list, and starts a
        // countdown that resumes play after mCountDownTime (5 s). The button, Back, or the end of
        // the countdown hides it and restarts the player.
        if (mTipView == null) {
            mTipView = new CarouselPlayerTipView(getActivity());
            mTipView.setOnSelectRecommendListener(this);
        }

        if (isShow) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mTipView)) {
                RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPlayerUILayout.addView(mTipView, tipParams);
            }

            // The label starts at "5s", since 5000 / 1000 = 5, and mPassTime restarts at 0 each
            // time the tip is shown.
            mTipView.setCountDown((mCountDownTime / 1000) + "s");
            mPassTime = 0;
            mTipView.setCarsouselCurPlayData(mCurCarouseItem);
            executeHideAllUILayout();
            mPlayerView.pause();
            mTipView.show(true);
            mTipView.setCarsouselList(mPlayBillRecommendList, mCarouselId);
            mTipView.setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipView.show(false);
                    mPlayerView.start();
                }
            });
            if (getHander().hasMessages(MSG_COUNDOWN_START)) {
                getHander().removeMessages(MSG_COUNDOWN_START);
            }
            getHander().sendEmptyMessageDelayed(MSG_COUNDOWN_START, 1000);
        } else {
            mTipView.setButtonClick(null);
            mTipView.show(false);
            if (getHander().hasMessages(MSG_COUNDOWN_START)) {
                getHander().removeMessages(MSG_COUNDOWN_START);
            }
            mPlayerUILayout.removeView(mTipView);
            mPlayerView.start();
        }
    }

    /**
     * 当前是否有节目切换tip显示
     */
    private boolean isProgramTipViewVisible() {
        return mTipView != null && mTipView.getVisibility() == View.VISIBLE;
    }

    /**
     * Tri-state result for onKeyUp: 1 consumed, -1 reported unhandled, 0 passed on. Back and
     * Escape close the tip; up and down go to the tip view; left, right and OK return -1 so they
     * reach the tip's own controls.
     */
    protected int handleProgramViewEvent(int keyCode, KeyEvent event) {

        mLogger.e("handleProgramViewEvent, keyCode=" + keyCode);
        int isHandled = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
                isHandled = 1;
                showProgramTipView(false);
                break;
            case KeyEvent.KEYCODE_BACK:
                isHandled = 1;
                showProgramTipView(false);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                isHandled = mTipView.handleOnKeyUp(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                isHandled = -1;
                // 拦截左右及确认按键事件
                break;
            default:

                break;
        }
        return isHandled;
    }

    /**
     * One countdown tick: adds 1000 ms and updates the label. Traced from 5000 ms the labels read
     * 4s, 3s, 2s, 1s, 0s, and on the fifth tick mPassTime reaches 5000, so the tip hides and play
     * resumes without another tick.
     */
    private void checkCountDownEnd() {
        if (this != null) {
            mPassTime += 1000;
        }
        mTipView.setCountDown(((mCountDownTime - mPassTime) / 1000) + "s");
        if (mPassTime >= mCountDownTime) {
            mTipView.show(false);
            mPlayerView.start();
        } else {
            startCountDownTime();
        }
    }

    /**
     * Replaces any pending tick with one new tick 1 s from now, so at most one countdown message
     * is queued.
     */
    private void startCountDownTime() {
        if (getHander().hasMessages(MSG_COUNDOWN_START)) {
            getHander().removeMessages(MSG_COUNDOWN_START);
        }
        getHander().sendEmptyMessageDelayed(MSG_COUNDOWN_START, 1000);
    }

    /**
     * Fetches today's playbill under TAG and keeps it as the upcoming list for the detail and tip
     * views. Errors and empty data leave the previous value unchanged.
     */
    public void requestCarouselRecommendPlaybill(long id) {
        String date = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");

        SportsTVApi.getInstance().getCarouselPlayBill(TAG, id, date, new ApiCallback<ApiBeans.CarsouselPlayBill>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(com.ralreren.tv.api.ApiBeans.CarsouselPlayBill response) {
                if (response.data != null) {
                    mPlayBillRecommendList = response.data;
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {

            }
        });
    }


    /**
     * A recommended program chosen in the tip view opens the player activity the same way a
     * playbill item does.
     */
    @Override
    public void selectPlayerRecommend(Object object) {
        if (object != null) {
            switchVideoPlayer((CarouseItem) object);
        }
    }


    /**
     * Reports another view as shown whenever any overlay or the control bar is up, and always in
     * the small window.
     */
    @Override
    protected boolean isOtherViewShown() {
        if (isPlaybillViewVisible() || isCarouselChannelViewVisible() || isControlViewVisible() ||
                isCustomServiceShown() || isMenuViewVisible() || !isFullScreen) {
            return true;
        }

        return false;
    }


    @Override
    protected String getNextVideoTitle() {
        return null;
    }


    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Makes the given channel current. The playbill view and both program lists are dropped so
     * they are rebuilt for the new channel. The new id is saved in preferences for the next launch
     * and a channel click is reported.
     */
    @Override
    public void changeCarousel(CarouselModel model) {
        mCarouselId = model.getChannelId();
        mCarouselName = model.getChannelName();
        mCarouselOrder = model.getOrder();
        mPlaybillView = null;
        mPlayBillDataList = null;
        mPlayBillRecommendList = null;
        showCornerMark = model.isShowCornerMark();
        requestPlayUrl();
        mCommonSp.putInt(PLAYER_CAROUSEL_CHANNEL_SPNAME, PLAYER_CAROUSEL_CHANNEL_ID_SPNAME, mCarouselId);
        reportChannleAction(mCarouselId, mCarouselName);
    }

    /**
     * An upcoming item picked in the detail panel reports a program click and opens the player
     * activity. Type 0 opens by video id and type 1 by episode id, both with "pageCarousel" as the
     * source; other types do nothing.
     */
    @Override
    public void selectPlaySoonItem(Object model) {
        if (model != null) {
            final CarouseItem item = (CarouseItem) model;
            reportChannleProgramAction(mCarouselId, mCarouselName);
            switch (item.getCarouselType()) {
                case 0:
                    mLogger.e("selectPlaySoonItem -> VIDEO_PLAYER");
                    PlayerActivity.gotoVideoPlayActivity(getActivity(), item.getTitle(), item.getVid(),
                             false, "pageCarousel");
                    break;
                case 1:
                    mLogger.e("selectPlaySoonItem -> EPISODE_PLAYER");
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(getActivity(), item.getEid(), false, "pageCarousel");
                    break;
                default:
                    break;
            }
        }
    }

    private void reportChannleProgramAction(int mCarouselId, String mCarouselName) {
        if (mReportManager != null) {
            mReportManager.reportCarouselProgramClickEvent(mCarouselId, mCarouselName);
        }
    }

    private void reportChannleAction(int mCarouselId, String mCarouselName) {
        if (mReportManager != null) {
            mReportManager.reportCarouselClickEvent(mCarouselId, mCarouselName);
        }
    }

    /**
     * Resets pay state for a new program and, when it has a live id above 0, asks the live
     * play-URL endpoint whether it is paid. A paid program with status 10000 goes on to DRM auth
     * through makeLiveParamsAndPlay. Status 10 falls back to the low stream, and status 11 shows
     * the kick-out dialog. A free program or one without a live id leaves the carousel stream as
     * it is.
     */
    private void checkTryLookAuthority(CarouseItem picture) {
        mCanShowPayTip = false;
        isLowStreamPlay = false;
        mIsPayVideo = 0;
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
        if (isTryLookEndViewVisible()) {
            showTryLookEndView(false, isFullScreen);
        }
        if (!TextUtils.isEmpty(picture.getLiveId())) {
            // A live id that does not parse, or parses to 0 or less, stops the check with the pay
            // state already reset.
            final long liveId = NumberUtils.parseLong(picture.getLiveId().trim(), 0);
            if (liveId <= 0) {
                return;
            }
            PlayerTVApi.getInstance().getLivePlayUrl(TAG, liveId, new ApiCallback<ApiBeans.PlayerLiveModel>() {
                @Override
                public void onLoading() {
                    mLogger.e("onLoading live requestPlayUrl");
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("start");
                    }

                }

                @Override
                public void onResponse(com.ralreren.tv.api.ApiBeans.PlayerLiveModel response) {
                    mLogger.e("onResponse live requestPlayUrl");
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("success");
                    }
                    mStreamLiveModel = response.data;
                    if (mStreamLiveModel != null && 1 == mStreamLiveModel.getIsPay()) {
                        // 付费视频
                        // 1.请求鉴权
                        mIsPayVideo = 1;
                        if (mStreamLiveModel.getStatus() == 10000) {
                            // 可以试看
                            screenings = mStreamLiveModel.getScreenings();

                            // With sync on and no manual stream change, the stream name is
                            // reloaded from preferences. Otherwise sync is switched back on, so
                            // this one call keeps the current name; resumePlayer relies on this by
                            // switching sync off first.
                            if (mIsSyncStreamWithSetting && !mIsStreamChanged) {
                                mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                            } else {
                                mIsSyncStreamWithSetting = true;
                            }

                            StreamLiveModel.FlvUrlModel selectedFlvUrl = mStreamLiveModel.getInfos().getSelectFlvUrl(getCurrentStreamName());
                            mLogger.e("selectFlv:" + selectedFlvUrl + " CurrentStreamName:" + getCurrentStreamName() + " infos:" + mStreamLiveModel.getInfos());

                            // Without a URL for the chosen stream, no auth request is made and the
                            // free-play state set at the top of the method stays.
                            if (selectedFlvUrl == null || TextUtils.isEmpty(selectedFlvUrl.getUrl())) {
                                return;
                            }

                            mLogger.d("code:" + selectedFlvUrl.getCode() + " isPay:" + selectedFlvUrl.getIsPay());

                            final String streamName = selectedFlvUrl.getStreamName();
                            final String encodeId = selectedFlvUrl.getEncodeId();

                            // Passes 0 as the DRM flag for this request.
                            makeLiveParamsAndPlay(liveId, mIsPayVideo, 0, selectedFlvUrl.getUrl(), screenings, encodeId, streamName);
                        } else if (mStreamLiveModel.getStatus() == 10) {
                            // 没有试看权限
                            tryLookEndAndPlayLowStream();
                        } else if (mStreamLiveModel.getStatus() == 11) {
                            showKickOutEachOtherDialog();
                        }
                    } else {
                        mCanShowPayTip = false;
                        mIsPayVideo = 0;
                    }
                }

                @Override
                public void onError() {
                    mLogger.e("requestPlayUrl error");
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }

                }

                @Override
                public void onEmptyData() {
                    mLogger.e("requestPlayUrl empty data");
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }
                }
            });
        } else {
            mCanShowPayTip = false;
        }
    }

    /**
     * Stores the auth parameters of the last live DRM request in fields so resumePlayer can repeat
     * it unchanged.
     */
    private void saveDrmAuthInfo(String path, String screenings, String encodeId, String streamName, int isDrm, int isPay, long vid, String
            storepath) {
        this.path = path;
        this.screenings = screenings;
        this.encodeId = encodeId;
        this.streamName = streamName;
        this.isDrm = isDrm;
        this.isPay = isPay;
        this.vid = vid;
        this.storepath = storepath;
    }

    /**
     * Records the start time, marks the player as live DRM, saves the parameters for resumePlayer,
     * and requests DRM auth for the live stream. A response with data goes to playPayVideo; a
     * response without data and any failure are only reported.
     */
    @Override
    protected void makeLiveParamsAndPlay(long liveId, final int isPay, final int isDrm, final String path,
                                         final String screenings, final String encodeId, final String streamName) {

        mLogger.d("makeLiveParamsAndPlay liveId:" + liveId + ", isPay" + isPay + ", isDrm:" + isDrm + ", path:" + path + ", screenings:" +
                screenings + ", encodeId:" + encodeId + ", streamName:" + streamName);
        setStartPlayTime(System.currentTimeMillis());
        mVideoType = LIVE_DRM_PLAYER;
        saveDrmAuthInfo(path, screenings, encodeId, streamName, isDrm, isPay, liveId, null);
                    PlayerTVApi.getInstance().getDrmLiveAuth(TAG, liveId, screenings, encodeId, streamName, isDrm, new ApiCallback<ApiBeans
                            .PlayerDrmModel>() {
                        @Override
                        public void onLoading() {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("start", "");
                            }
                        }

                        @Override
                        public void onResponse(com.ralreren.tv.api.ApiBeans.PlayerDrmModel response) {
                            setLogAppendString(null, "request live drm auth time:");
                            DrmPlayAuthModel drm = response.data;
                            if (drm != null) {
                                playPayVideo(drm, isPay, path, encodeId, isDrm);
                            } else {
                                if (mReportManager != null) {
                                    mReportManager.reportAuthorityRequest("error", "error");
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "httpError");
                            }
                        }

                        @Override
                        public void onEmptyData() {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "httpError");
                            }
                        }
                    });


    }

    /**
     * 处理鉴权信息
     */
    @Override
    protected void playPayVideo(DrmPlayAuthModel data, int isPay, String path, String encodeId, int isDrm) {
        // Acts only when the auth status is 1 or 0 for a paid video. Status 1 grants full play.
        // Status 0 with try info grants try-look while the window is still open. A closed window,
        // or status 0 without try info, falls back to the low stream. Status -1 and any other
        // status are only reported as auth failures.
        if (data != null) {
            mLogger.d("playPayVideo data:" + data.toString());

            if (data.getStatus() == 1 || data.getStatus() == 0) {
                mLogger.d("playPayVideo isPay:" + isPay);
                if (isPay == 1) {
                    // 付费视频
                    if (data.getStatus() == 1) {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("success", "");
                        }
                        hasPlayOrTryLookAuthority(0, 1, 0);
                    } else {
                        if (data.getStatus() == 0 && data.getTryInfo() != null) {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("success", "");
                            }
                            TryLookInfo tryInfo = data.getTryInfo();
                            // The window must have a positive length and end after the server
                            // time; the seconds left are (end - server) / 1000. Example: server
                            // time 1,000,000 ms and end 1,300,000 ms give 300 s of try-look.
                            if (tryInfo.getTryEndTime() - tryInfo.getTryStartTime() > 0 && (tryInfo.getTryEndTime() - tryInfo.getServerTime()) > 0) {
                                mLogger.e("startTryLook");
                                mCanShowPayTip = true;
                                hasPlayOrTryLookAuthority(1, 1, (int) ((tryInfo.getTryEndTime() - tryInfo.getServerTime()) / 1000));
                                // While loading is on screen the pay tip and timer wait;
                                // checkToShowPayTip can start them later since mCanShowPayTip is
                                // already true.
                                if (!isLoadingViewVisible()) {
                                    if (mPayTipManager != null) {
                                        mPlayTryLookManager.cancelTryLook();
                                    }
                                    getHander().sendEmptyMessage(18);
                                    mPlayTryLookManager.setTryLookTime(mTryLookTime);
                                    mPlayTryLookManager.startTryLookTime(mPlayerType);
                                }
                            } else {
                                mCanShowPayTip = false;
                                tryLookEndAndPlayLowStream();
                            }

                        } else {
                            mCanShowPayTip = false;
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "autorityfail");
                            }
                            tryLookEndAndPlayLowStream();
                        }
                    }

                }
            } else if (data.getStatus() == -1) {//鉴权未通过
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
            } else {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
            }
        }
    }

    /**
     * When try-look is not allowed, plays the last stream of mAvailableStreamList and shows the
     * try-look end view 10 s later through MSG_TRY_LOOK_END_SHOW. If no stream list exists, it
     * hands the end of try-look to mPlayTryLookListener instead.
     */
    private void tryLookEndAndPlayLowStream(){
        mLogger.e("tryLookEndAndPlayLowStream()");
        //播放最低流畅度的流 替代试看结束
        if(mAvailableStreamList != null && mAvailableStreamList.size() > 0){
            // Marks the fallback so requestCurProgramInfo restores the preferred stream when the
            // program changes.
            isLowStreamPlay = true;
            int count = mAvailableStreamList.size();
            mCurrentStreamName = mAvailableStreamList.get(count - 1).getName();
            changeStreamCode(mCurrentStreamName);

            if (getHander().hasMessages(MSG_TRY_LOOK_END_SHOW)) {
                getHander().removeMessages(MSG_TRY_LOOK_END_SHOW);
            }
            getHander().sendEmptyMessageDelayed(MSG_TRY_LOOK_END_SHOW, 10*1000);
        }else if(mPlayTryLookListener != null){
            mPlayTryLookListener.tryLookEnd();
        }
    }

    /**
     * Hides the pay tip and shows the try-look end view in the current screen mode.
     */
    @Override
    protected void handleTryLookEnd() {
        mLogger.e("handleTryLookEnd()");
        if (mPayTipManager != null) {
            mPayTipManager.hide(false);
        }
        showTryLookEndView(true, isFullScreen);
    }

    /**
     * Besides the base overlays, also closes the channel list and the program tip; the program
     * tip's hide also restarts the player.
     */
    @Override
    protected void executeHideAllUILayout() {
        super.executeHideAllUILayout();
        if (isPlayerChannelViewVisible()) {
            showCarouseChannelView(false);
        }
        if (isProgramTipViewVisible()) {
            showProgramTipView(false);
        }
    }

    /**
     * When try-look is allowed and mPlayTopTipType is neither 6 nor 7 (or no pay tip manager
     * exists), sends message 18 and starts the try-look timer; otherwise cancels try-look and
     * hides a showing pay tip.
     */
    @Override
    protected void checkToShowPayTip() {
        if (mCanShowPayTip) {
            if (mPayTipManager == null || (mPlayTopTipType != 7 && mPlayTopTipType != 6)) {
                if (mPayTipManager != null) {
                    mPlayTryLookManager.cancelTryLook();
                }
                getHander().sendEmptyMessage(18);
                mPlayTryLookManager.startTryLookTime(mPlayerType);
                mPlayTryLookManager.setTryLookTime(mTryLookTime);
            }
        } else {
            if (mPayTipManager != null) {
                mPlayTryLookManager.cancelTryLook();
            }
            if (mPayTipManager != null && mPayTipManager.isShowing()) {
                mPayTipManager.hide(false);
            }
        }
    }

    /**
     * Shows or hides the try-look end view. The view is attached bottom-right of the player UI
     * with "pay" and "next channel" actions and filled from the current program. In the small
     * window the carousel tab and then the player are focused, leaving the player focused. Hiding
     * detaches it.
     */
    public void showTryLookEndView(boolean isShow, boolean isFullScreen) {
        if (mTryLookEndView == null) {
            mTryLookEndView = new TryLookEndView(getActivity().getApplicationContext());
        }
        if (isShow) {
            executeHideAllUILayout();
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mTryLookEndView)) {
                RelativeLayout.LayoutParams paramsLockView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsLockView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                paramsLockView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerUILayout.addView(mTryLookEndView, paramsLockView);
            }
            mTryLookEndView.setVisibility(View.VISIBLE);
            mTryLookEndView.setOnClickPayListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoVipPayActivity();
                }
            });
            mTryLookEndView.setOnClickNextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNextCarouselModel != null) {
                        if (isPlaybillViewVisible()) {
                            setPlaybillView(false, true);
                        }
                        selectPlayerChannel(mNextCarouselModel);
                    } else {
                        RalreRenToast.getInstance().makeText(R.string.switch_to_next_channel_failed, Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Needs mCurCarouseItem, which the current-program response sets before any path that
            // leads here.
            mTryLookEndView.initDatas(mCurCarouseItem.getLiveId(), mCurCarouseItem.getTitle());
            mTryLookEndView.switchFullScreen(isFullScreen);

            if (isFullScreen) {
                hideFocusView();
            } else {
                showFocusView();
                ((MainActivity) getActivity()).getTabs()[2].requestFocus();
                mPlayerView.requestFocus();
            }

        } else {
            mTryLookEndView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mTryLookEndView);
        }
    }

    /**
     * Both helpers look up the focus highlight inside the player layout each time and skip when
     * none is found.
     */
    private void showFocusView() {
        mFocusView = FocusViewUtil.findFocusView(mPlayerLayout);
        if (mFocusView != null) {
            mFocusView.show();
        }
    }

    private void hideFocusView() {
        mFocusView = FocusViewUtil.findFocusView(mPlayerLayout);
        if (mFocusView != null) {
            mFocusView.hide();
        }
    }

    /**
     * Starts the VIP purchase. Whatever state the callback reports, the end view is hidden and
     * playback is requested again, so a completed purchase is picked up by a fresh auth check.
     */
    private void gotoVipPayActivity() {
        PayUtils.payVip(TAG, new PayCallback() {
            @Override
            public void callback(int state, String message) {
                if (isTryLookEndViewVisible()) {
                    showTryLookEndView(false, isFullScreen);
                }
                // Set before requestPlayUrl and left set, so the following onResume does not issue
                // a second play request.
                mIsBackFromOtherFlag = true;
                requestPlayUrl();
                mIsNeedCallResumePlayer = false;
                BaseLetvPlayView.oPenVideoFlag = false;
            }


        });
    }

    /**
     * Called on each move inside the channel list, so the list stays open while it is used and
     * closes 8 s after the last move.
     */
    @Override
    public void onItemSelected() {
        // 频道列表有操作时，重新计时自动隐藏
        if (getHander().hasMessages(MSG_HIDE_CHANNEL)) {
            getHander().removeMessages(MSG_HIDE_CHANNEL);
        }
        getHander().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 8000);
    }

}
