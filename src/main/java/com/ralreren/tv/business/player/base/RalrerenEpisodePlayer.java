/*
 * Plays one sports episode inside a player layout. It fetches episode detail, then uses the
 * episode's isLive flag and status to choose between an on-demand video and a live stream. It
 * requests a play URL, may run a pre-roll ad, and finally hands the URL to the player. A
 * related-video list (the playbill) backs next and previous navigation through mCurSelect, and a
 * failed item can move on to the next one after a delay. A single Handler carries every delayed
 * message, including episode-status polling, the barrage QR-code cycle and overlay auto-hide, so
 * each cancel and re-arm step depends on distinct message ids. Remote keys pass through a chain of
 * overlays before the default actions, and a separate card mode shrinks the video beside info and
 * statistics panels.
 */
package com.ralreren.tv.business.player.base;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.AnimationHelper;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.ad.AdApiFactory;
import com.ralreren.tv.business.ad.model.AdType;
import com.ralreren.tv.business.ad.model.AdVideoData;
import com.ralreren.tv.business.barrage.model.ChatMessage;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.hall.model.LiveInfo;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.adapter.playbill.NormalPlayBillBillAdapter;
import com.ralreren.tv.business.player.listener.OnCardEnterClickListener;
import com.ralreren.tv.business.player.listener.OnMenuItemClickListener;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.business.player.listener.OnSelectPlayerChannelListener;
import com.ralreren.tv.business.player.model.EpisodeParam;
import com.ralreren.tv.business.player.model.EpisodeSimpleModel;
import com.ralreren.tv.business.player.model.StreamLiveModel;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.utils.PlayMenuUtil;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.player.view.backLivePlaying.BackLivePlayingView;
import com.ralreren.tv.business.player.view.card.BaseCardView;
import com.ralreren.tv.business.player.view.card.BaseCardViewFactory;
import com.ralreren.tv.business.player.view.card.CardDataView;
import com.ralreren.tv.business.player.view.cardView.CardInfoDetailView;
import com.ralreren.tv.business.player.view.cardView.CardView;
import com.ralreren.tv.business.player.view.channel.BaseChannelView;
import com.ralreren.tv.business.player.view.channel.LivePlayerChannelView;
import com.ralreren.tv.business.player.view.liveTips.LiveTipsLayout;
import com.ralreren.tv.business.player.view.menu.model.Column;
import com.ralreren.tv.business.player.view.multistream.MultiStreamView;
import com.ralreren.tv.business.player.view.multistream.OnStreamSelectedListener;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.AbsPlayerControlView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.chat.listener.ChatListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements the listeners for playbill selection, channel selection, card entry, channel-list
 * item focus and live seek. Views created here receive `this` and call straight back into the
 * player, so these callbacks run against the same fields the playback flow uses.
 */
public class RalrerenEpisodePlayer extends RalrerenBasePlayer implements OnCardEnterClickListener, OnSelectPlaybillListener, OnSelectPlayerChannelListener,
        BaseChannelView.OnItemSelectedListener, AbsPlayerControlView.onLiveSeekStartListener {
    /**
     * Message ids for getHandler(). They share one queue with the base class's messages such as
     * MSG_PLAY_FAILED and MSG_AUTO_HIDE_TOP_CONTROL, so a new id here must not take a value the
     * base class already handles. Otherwise handleFragmentMessage would catch it before super sees
     * it.
     */
    protected static final int MSG_SHOW_BARRAGE = 32;
    private static final int VIDEO_MENU = 1;
    private static final int LIVE_MENU = 2;
    protected static final int MSG_EPISODE_PLAYER_BASE = 39;
    private static final long USER_TIPE_DELAY_MILLIS = 5000;
    private static final int MSG_OPEN_BARRAGE_FAIL = 27;
    private static final int MSG_INIT_BARRAGE = 23;
    protected static final int MSG_ADD_BARRAGE = 38;
    protected static final int MSG_AUTO_HIDDEN_MULTI_STREAM_MENU = 33;
    protected static final int MSG_REMOVE_BARRAGE = 26;
    private static final int MSG_HIDE_LIVE_CHANNEL = 29;
    private static final int MSG_JOIN_CHATROOM_FAIL = 28;
    private static final int MSG_QUERY_LIVE_TO_END = 35;
    private static final int MSG_SHOW_LIVE_SIGNAL = 36;
    private static final int MSG_HIDE_LIVE_SIGNAL = 37;
    private static final int MSG_SHOW_BARRAGE_QRCODE = 24;
    protected static final int MSG_HIDE_BARRAGE_QRCODE = 25;
    protected static final int MSG_HIDDEN_BARRAGE = 31;
    private static final int MSG_SHOW_TIPS = 30;
    private static final int MSG_REQUEST_TASK = 34;

    /**
     * Poll period for episode status: 60 × 1000 = 60,000 ms. Both the pre-start poll
     * (MSG_REQUEST_TASK) and the end-of-live poll (MSG_QUERY_LIVE_TO_END) re-query once a minute
     * at this rate.
     */
    private static final int REQUEST_LIFE_CYCLE = 60 * 1000;
    /**
     * Lead window before the scheduled start: 30 × 60 × 1000 = 1,800,000 ms. Inside this window
     * reminderLive polls at once. Earlier than that, it delays the first poll until the window
     * opens.
     */
    private static final int REQUEST_TASK_INIT = 30 * 60 * 1000;

    /**
     * Request tag for this player's network calls. setTag replaces it with the instance's
     * toString, so cancelRequest(TAG) in onDestroy cancels only this instance's requests.
     */
    protected String TAG = "RalrerenEpisodePlayer";
    /**
     * Start types read from EpisodeParam. They are passed with the id to the detail API, and they
     * change how the channel list and signal list interpret the id. START_BY_LIVE_ID treats mId as
     * a live id when the signal list is requested.
     */
    public static final int START_BY_LIVE_ID = 0;
    public static final int START_BY_EPISODE_ID = 1;
    public static final int START_FROM_ROUND = 2;
    private int mStartType = START_BY_EPISODE_ID;
    /**
     * Current episode detail. Most branches read getStatus() and getIsLive() from it, and it is
     * replaced on each detail response, each startPlayVideo call and each channel pick.
     */
    protected EpisodeModel mEpisodeModel;
    protected CardView mCardView;
    protected CardInfoDetailView mCardInfoDetailView;

    private CardDataView mStatisticsView;
    /**
     * Separate request tag for playbill list loads. Hiding the playbill can then cancel them
     * without touching play-URL or detail requests filed under TAG.
     */
    private static final String PLAY_BILL_VOLLEY = "play_bill";
    /**
     * Holds the last argument given to showLiveChannelView. DPAD_UP toggles based on this flag,
     * not on the view's actual visibility.
     */
    protected boolean isShowChannelView;
    /**
     * QR-code cycle timing. The code stays visible for 30,000 ms, then hidden for 300,000 ms
     * before it shows again, driven by the show and hide messages in handleFragmentMessage.
     */
    private final long SHOW_DANMAKU_QRCODE_TIME = 30 * 1000;
    private final long HIDE_DANMAKU_QRCODE_TIME = 5 * 60 * 1000;
    /**
     * Player type of the last stream handed to playVideo or playLive. clearMenuData compares it
     * with mPlayerType so a menu built for the other type is dropped before reuse.
     */
    private int mPrePlayerType;
    private RelativeLayout mBarrageQRCodeLayout;
    private ImageView mBarrageQRCodeImg;
    /**
     * Index into mPlayBillDataList of the item now playing. -1 means none yet, so the next
     * gotoNextVideo moves to index 0.
     */
    private int mCurSelect;
    private LivePlayerChannelView mLiveChannelView;
    /**
     * Index into the episode's live signal list. It picks the live id and chat room, and it is the
     * selected row of the signal column in the live menu.
     */
    protected int mCurLiveSignal;
    /**
     * True while waiting for a not-yet-started episode to begin. requestEpisodeStatus re-arms
     * MSG_REQUEST_TASK only while this holds, and clears it once a start is seen.
     */
    private boolean isLiveRemid;
    /**
     * True while a live play is being watched for its end. requestEpisodeStatus re-arms
     * MSG_QUERY_LIVE_TO_END only while this holds.
     */
    private boolean mIsEndRemind;
    /**
     * When false, requestPlayUrlByTag starts a fresh timing log labelled as a plain video play.
     * Manual navigation and completion set it false; starting a new episode or detail request sets
     * it true.
     */
    private boolean isPlayingCompe;
    /**
     * Chat room of the current live signal, copied from the LiveInfo whenever the signal changes.
     * requestBarrageData needs it to fetch chat history.
     */
    private String mChatRoomId;
    private LiveTipsLayout mLiveTipsLayout;
    protected boolean isVs;
    private BaseCardViewFactory cardViewFactory;
    private BaseCardView mBaseCardView;
    /**
     * Category id, as a string read from preferences, for which card type 4 is suppressed. The
     * card-entry checks compare it with getCid() + "".
     */
    private String hideDataCard = "";
    private BackLivePlayingView mBackLivePlayingView;
    /**
     * False only while card mode is on. onClick uses it to send a click in card mode back to full
     * video.
     */
    private boolean mIsVideoFullScreen = true;
    private View mLiveTimeShiftLoadingView;
    private View mLiveTimeShiftLoadingBuffer;
    private MultiStreamView mMultiStreamView;
    /**
     * Signal list from the latest requestLiveSignal response, shown in the multi-stream view.
     */
    private List<LiveInfo> mLiveSignalList;
    /**
     * Chat callback that handles only incoming messages. Each message is parsed from JSON with
     * Gson and posted as MSG_ADD_BARRAGE, so UI work happens on the handler's thread; a message
     * that fails to parse is logged and dropped.
     */
    private ChatListener mIChatIOCallback = new ChatListener() {
        @Override
        public void onJoinChat(int statusCode, String cookie, String reason) {

        }

        @Override
        public void onExitJoinChat(boolean success) {

        }

        @Override
        public void onRecevieChatMsg(String message) {
            mLogger.e("onRecevieChatMsg message = " + message);
            try {
                Gson gson = new Gson();
                ChatMessage chatMessage = gson.fromJson(message, ChatMessage.class);
                Message msg = Message.obtain();
                msg.obj = chatMessage;
                msg.what = MSG_ADD_BARRAGE;
                getHandler().sendMessage(msg);
            } catch (Exception e) {
                mLogger.e("ChatIOCallback：updateChat exception = " + e.getMessage());
            }
        }

        @Override
        public void onReceiveBroadcastMsg() {

        }
    };
    /**
     * Set once the end time has been pushed to the control layout after a status 2 or 3 poll, so
     * later polls keep the first end time. A status 1 poll during end watching clears it again.
     */
    private boolean mIsSetLiveEndTime;
    /**
     * Last live play-URL response. startNormalPlay, channgeStream and the live ad setup read it
     * whenever mPlayerType is 1.
     */
    private StreamLiveModel mStreamLiveModel;
    /**
     * Last video play-URL response. It is read by startNormalPlay, channgeStream, the video ad
     * setup and progress reporting.
     */
    private StreamVideoModel mStreamVideoModel;
    /**
     * Handles a pick in the multi-stream view. It always closes the view, but switches signal only
     * when the chosen live id differs from mId; picking the signal already playing just closes the
     * list.
     */
    private OnStreamSelectedListener mOnStreamSelectedListener = new OnStreamSelectedListener() {

        @Override
        public void selectLiveStream(LiveInfo liveInfo, int curLiveSignal) {
            showMultiStreamView(false);
            long tempId = liveInfo.getLiveId();
            mLogger.e("selectLiveStream mId:" + mId + " tempId:" + tempId);
            if (mId != tempId) {
                mId = liveInfo.getLiveId();
                mCurLiveSignal = curLiveSignal;
                mChatRoomId = liveInfo.getChatRoomId();
                mPlayerType = 1;
                // Raised for the base class before the new live URL is requested, marking this as
                // a signal switch rather than a fresh start.
                mIsLiveSignalChnaged = true;
                requestPlayUrl();
            }
        }
    };

    /**
     * Reads the start type and id from episodeParam but does not start playback; startPlay does
     * that. It also resets the barrage setting, loads the hidden card category and wires key
     * handling for card mode.
     */
    public RalrerenEpisodePlayer(Context activity, PlayerLayout liveProvider, EpisodeParam episodeParam, boolean isDefaultFullScreem, boolean isHomeEntry) {
        super(activity, liveProvider, isDefaultFullScreem, isHomeEntry);
        // Captured before any play so the first clearMenuData compares against the type the base
        // class started with.
        mPrePlayerType = mPlayerType;
        mCurSelect = -1;
        mCurLiveSignal = 0;
        isLiveRemid = false;
        mIsEndRemind = false;
        isPlayingCompe = true;
        // A player with no source label that is not the home entry is labelled as the small
        // home-page source.
        if ((vFrom == null || "".equals(vFrom)) && !isHomeEntry) {
            vFrom = "pageHome_small";
        }
        mStartType = episodeParam.getStartType();
        // All three start types read the same episode id into mId. The start type still matters
        // later, in detail requests, channel lists and signal lookups.
        switch (mStartType) {
            case START_BY_LIVE_ID:
                mId = episodeParam.getEpisodeId();
                break;
            case START_BY_EPISODE_ID:
            case START_FROM_ROUND:
                mId = episodeParam.getEpisodeId();
                break;
            default:
                break;
        }
        mEpisodeId = episodeParam.getEpisodeId();
        cardViewFactory = new BaseCardViewFactory();
        // Barrage is switched off for every new player, so onFirstFrame calls requestBarrageData
        // only after the setting is turned on again.
        SpRalreRenApp.getInstance().setBarrage(false);
        hideDataCard = SpRalreRenApp.getInstance().getHideDataCardInfo();
        mPlayerViewBackgroundLayout.setVisibility(View.VISIBLE);
        // In card mode the video view holds focus. On key down, OK and play/pause keys on it leave
        // card mode instead of pausing, and are consumed.
        mPlayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (mIsCardViewMode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            switchFullScreenByCardEnter(false);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // Registers for onSeek, which is called when the user seeks back within a live stream.
        if (mPlayControlLayout != null) {
            mPlayControlLayout.setOnLiveSeekStartListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void startPlay(Object param) {
        EpisodeParam episodeParam = (EpisodeParam) param;
        mStartType = episodeParam.getStartType();
        switch (mStartType) {
            case START_BY_LIVE_ID:
                mId = episodeParam.getEpisodeId();
                break;
            case START_BY_EPISODE_ID:
            case START_FROM_ROUND:
                mId = episodeParam.getEpisodeId();
                break;
            default:
                break;
        }

        requestEpisodesDetail(TAG, mId);
    }

    /**
     * Subclass hook. It is called with the detail data, which may be null, before that data is
     * applied to mEpisodeModel.
     */
    protected void onEpisodeRequestFinishCallback(EpisodeModel model) {

    }

    /**
     * Starts play from an episode model already in hand, with no detail request;
     * selectPlayerChannel uses it. It branches by isLive and status like the requestEpisodesDetail
     * response, but here a live status 1 always starts on signal index 0.
     */
    public void startPlayVideo(EpisodeModel episodeModel) {
        if (episodeModel != null) {
            mLogger.e("startPlayVideo episodeModel:" + episodeModel.toString());
        }
        isPlayingCompe = true;
        initTime();
        setLogAppendString("-------Episode Player---------", null);
        this.mEpisodeModel = episodeModel;
        // A pause overlay left from the previous item is removed before the new episode loads.
        if (isPauseViewVisible()) {
            showPauseView(false, true);
        }
        showLiveTips(false);
        // An absent model or a non-positive id aborts. A toast shows unless the player is small
        // inside MainActivity. Then the activity finishes outside MainActivity, or
        // mOnPlayFailListener is told inside it.
        if (mEpisodeModel == null || mEpisodeModel.getId() <= 0) {
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(R.string.play_bill_id_error, Toast.LENGTH_SHORT).show();
            }

            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            } else {
                if (mOnPlayFailListener != null) {
                    mOnPlayFailListener.handlePlayError();
                }
            }
            return;
        }

        if (mEpisodeModel.getIsLive() == 1) {
            isVs = mEpisodeModel.isVs();
            mPlayerView.setVisibility(View.VISIBLE);
            // For isLive 1, status 0 plays the related list and schedules the start reminder.
            // Status 1 plays the first live signal. Statuses 2 and 3 play the recording when
            // recordedId > 0 and the related list otherwise.
            switch (mEpisodeModel.getStatus()) {
                case 0:
                    mPlayerType = 0;
                    mIsEndRemind = false;
                    cancelQueryLiveToEnd();
                    requestRelateEpisodes(getActivity(), mEpisodeModel);
                    break;
                // get(0) here requires a non-empty lives list; an empty or null list throws before
                // any URL is requested.
                case 1:
                    isLiveRemid = false;
                    cancelPlayLive();
                    mCurLiveSignal = 0;
                    mChatRoomId = mEpisodeModel.getLives().get(mCurLiveSignal).getChatRoomId();
                    mId = mEpisodeModel.getLives().get(mCurLiveSignal).getLiveId();
                    mVideoTitleName = mEpisodeModel.getName();
                    mPlayerType = 1;
                    // The URL request starts play. The related list that follows is only cached
                    // (onlyGetData true), with the live entry prepended, so next/previous work
                    // later.
                    requestPlayUrl();
                    if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                        requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
                    }
                    break;
                case 2:
                case 3:
                    isLiveRemid = false;
                    cancelPlayLive();
                    mIsEndRemind = false;
                    cancelQueryLiveToEnd();
                    mPlayerType = 0;
                    // A positive recordedId is played as a video. Without one, the related list
                    // supplies what to play.
                    if (mEpisodeModel.getRecordedId() > 0) {
                        mId = mEpisodeModel.getRecordedId();
                        mVideoTitleName = mEpisodeModel.getName();
                        mPlayerType = 0;
                        requestPlayUrl();
                        requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
                    } else {
                        requestRelateEpisodes(getActivity(), mEpisodeModel);
                    }
                    break;
                default:
                    break;
            }

            // Toast by status: one text for status 0 and another for 2 or 3. Status 1 shows none.
            showLiveEpisodeStatusTips(mEpisodeModel.getStatus());

        } else {

            // Non-live episodes always play as video. Status here only resets the polling flags;
            // the toast and startQueryEpisodeStatus then depend on it.
            switch (mEpisodeModel.getStatus()) {
                case 0:
                    mIsEndRemind = false;
                    break;
                case 1:
                    isLiveRemid = false;
                    cancelPlayLive();
                    break;
                case 2:
                case 3:
                    isLiveRemid = false;
                    cancelPlayLive();
                    mIsEndRemind = false;
                    cancelQueryLiveToEnd();
                    break;
                default:
                    break;
            }
            mPlayerType = 0;
            showNoLiveEpisodeStatusTips(mEpisodeModel.getStatus());
            if (mEpisodeModel.getRecordedId() > 0) {
                mId = mEpisodeModel.getRecordedId();
                mVideoTitleName = mEpisodeModel.getName();
                requestPlayUrl();
                requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
            } else {
                requestRelateEpisodes(getActivity(), mEpisodeModel);
            }

            startQueryEpisodeStatus(mEpisodeModel.getStatus());
        }
    }

    /**
     * Packs a start type and episode id into a Bundle under the keys "startType" and "episodeId".
     */
    protected Bundle initArgument(int startType, long episodeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("startType", startType);
        bundle.putLong("episodeId", episodeId);
        return bundle;
    }

    /**
     * Packs start type, the serialized episode model and two positions under "startType",
     * "episodeModel", "currentPosition" and "totalPosition".
     */
    protected Bundle initArgument(int startType, EpisodeModel episodeModel, int currentPosition, int totalPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("startType", startType);
        bundle.putSerializable("episodeModel", episodeModel);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putInt("totalPosition", totalPosition);
        return bundle;
    }

    /**
     * Plays a chosen live stream once the authority check passes. It then starts watching for the
     * end of the live event. When the check fails, a logged-in user without sport VIP is sent to
     * the VIP purchase flow.
     */
    private void playLive(StreamLiveModel.FlvUrlModel select, String screenings, int drm) {
        mLogger.e("playLive");
        mLogger.e("try look end time：" + select.getPreend() + "current time：" + select.getCurTime());
        if (hasPlayOrTryLookAuthority(0, 1, 0)) {
            // clearMenuData must run before mPrePlayerType is updated, because it compares the old
            // value with mPlayerType.
            clearMenuData();
            mPrePlayerType = 1;
            // The model-wide pay flag overrides the stream's own flag. Model flag 1 means paid;
            // otherwise a stream flag of 1 means paid and anything else means free.
            if (mStreamLiveModel.getIsPay() == 1) {
                mIsPayVideo = 1;
            } else {
                mIsPayVideo = select.getIsPay() == 1 ? 1 : 0;
            }
            // Paid streams go through makeLiveParamsAndPlay with the encode id and stream name.
            // Free ones pass the URL straight to setVideoPath.
            if (mIsPayVideo == 1) {
                String encodeId = select.getEncodeId();
                String streamName = select.getStreamName();
                makeLiveParamsAndPlay(mId, mIsPayVideo, 0, select.getUrl(), screenings, encodeId, streamName);
            } else {
                setVideoPath(select.getUrl());
            }
            // Starts end-of-live polling at once. requestEpisodeStatus keeps it running every
            // REQUEST_LIFE_CYCLE while mIsEndRemind holds.
            mIsEndRemind = true;
            getHandler().sendEmptyMessage(MSG_QUERY_LIVE_TO_END);
        } else if (LoginUtils.isLoggedIn() && !LoginUtils.isSportVip()) {
            // Both branches call payVip with this tag and no callback.
            if (LoginUtils.isSportSuperVip()) {
                PayUtils.payVip(TAG, (PayCallback) null);
            } else {
                PayUtils.payVip(TAG, null);
            }
        }
    }

    @Override
    protected void requestPlayUrl() {
        requestAudioFocus();
        setLastPosition();
        requestPlayUrlByTag(TAG);
    }

    /**
     * Resets the UI to loading, destroys any running ad and pauses the player. It then asks for a
     * video URL (type 0) or a live URL (type 1) for mId. A non-positive mId fails at once through
     * handleRequestPlayUrlError; any other type stops after the loading view.
     */
    protected void requestPlayUrlByTag(String tag) {
        mLogger.e("requestPlayUrl  mPlayType : " + mPlayerType + " tag:" + tag);
        // After manual navigation or completion, the timing log restarts, labelled as a video
        // play.
        if (!isPlayingCompe) {
            initTime();
            setLogAppendString("--------Video Player--------", null);
        }

        setStartPlayTime(System.currentTimeMillis());
        hideAllUILayout();
        showLoadingView(true);
        // A pre-roll still running from the previous item is destroyed before the new request goes
        // out.
        if (isDisplayingAd()) {
            destroyAdApi();
        }
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }

        if (mId > 0) {
            switch (mPlayerType) {
                case 0:
                    PlayerTVApi.getInstance().getVideoPlayUrl(tag, mId,
                            new ApiCallback<ApiBeans.PlayerVideoModel>() {

                                @Override
                                public void onLoading() {
                                    mLogger.e("onLoading video requestPlayUrl");
                                    showLoadingView(true);
                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("start");
                                    }
                                }

                                @Override
                                public void onResponse(ApiBeans.PlayerVideoModel model) {
                                    mLogger.e("onResponse video requestPlayUrl");
                                    setLogAppendString(null, "request play url time:");

                                    uploadPlayEvent();
                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("success");
                                    }
                                    // Stored before the ad check, because both requestAdPlayUrl
                                    // and startNormalPlay read mStreamVideoModel.
                                    mStreamVideoModel = model.data;
                                    //获取本次的续播时间
                                    getContinueTime();
                                    // If an ad fetch started, normal play is not started here;
                                    // otherwise play begins at once.
                                    if (requestAdPlayUrl()) {
                                        mLogger.d("need load Ad");
                                    } else {
                                        startNormalPlay();
                                    }

                                }

                                // Errors and empty data both go through handleRequestPlayUrlError,
                                // which may move to the next playbill item after three seconds.
                                @Override
                                public void onError() {
                                    String errorInfo = RalreRenApplication.getApplication().getResources().getString(R.string.play_error_data_error);
                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("error");
                                    }
                                    handleRequestPlayUrlError(errorInfo);
                                }

                                @Override
                                public void onEmptyData() {
                                    String errorInfo = RalreRenApplication.getApplication().getResources().getString(R.string.play_error_data_empty);
                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("error");
                                    }
                                    handleRequestPlayUrlError(errorInfo);
                                }
                            });
                    break;
                case 1:
                    PlayerTVApi.getInstance().getLivePlayUrl(TAG, mId,
                            new ApiCallback<ApiBeans.PlayerLiveModel>() {

                                @Override
                                public void onLoading() {
                                    mLogger.e("onLoading live requestPlayUrl");
                                    showLoadingView(true);
                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("start");
                                    }
                                }

                                @Override
                                public void onResponse(ApiBeans.PlayerLiveModel model) {
                                    mLogger.e("onResponse live requestPlayUrl");
                                    setLogAppendString(null, "request play url time:");

                                    uploadPlayEvent();

                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("success");
                                    }
                                    // Stored before the ad check, because the live ad lookup and
                                    // startNormalPlay both read mStreamLiveModel.
                                    mStreamLiveModel = model.data;
                                    if (requestAdPlayUrl()) {
                                        mLogger.d("need load Ad");
                                    } else {
                                        startNormalPlay();
                                    }

                                }

                                // Live URL failures never move along the playbill. They only
                                // toast, then finish the activity or notify mOnPlayFailListener.
                                @Override
                                public void onError() {
                                    mLogger.e("requestPlayUrl error");
                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("error");
                                    }
                                    if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                        RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getResources().getString(R.string.play_live_error_data_error),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    if (!(getActivity() instanceof MainActivity)) {
                                        getActivity().finish();
                                    } else {
                                        if (mOnPlayFailListener != null) {
                                            mOnPlayFailListener.handlePlayError();
                                        }
                                    }
                                }

                                @Override
                                public void onEmptyData() {
                                    mLogger.e("requestPlayUrl empty data");
                                    if (mReportManager != null) {
                                        mReportManager.reportPlayAdressRequest("error");
                                    }
                                    if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                        RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getResources().getString(R.string.play_live_error_data_empty),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    if (!(getActivity() instanceof MainActivity)) {
                                        getActivity().finish();
                                    } else {
                                        if (mOnPlayFailListener != null) {
                                            mOnPlayFailListener.handlePlayError();
                                        }
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        } else {
            // A non-positive mId is treated like a failed request, with the play_error_data text.
            handleRequestPlayUrlError(RalreRenApplication.getApplication().getResources().getString(R.string.play_error_data));
        }
    }

    @Override
    protected void startNormalPlay() {
        mLogger.e("startNormalPlay mPlayerType:" + mPlayerType);

        showLoadingView(true);
        switch (mPlayerType) {
            case 0:
                if (mStreamVideoModel != null) {
                    mLogger.d("startNormalPlay status:" + mStreamVideoModel.getStatus());
                    // mIsPay is taken from the model before the status check, so it is set even
                    // when play does not go ahead.
                    mIsPay = mStreamVideoModel.getIsPay();
                    if (mStreamVideoModel.getStatus() == 10000) {
                        mAvailableStreamList = mStreamVideoModel.getInfos().getAvailableStreamList();
                        // The first play, or a play after a manual stream change, keeps
                        // mCurrentStreamName and marks the setting as synced. Later plays reload
                        // the stream name saved in preferences.
                        if (!mIsSyncStreamWithSetting || mIsStreamChanged) {
                            mIsSyncStreamWithSetting = true;
                        } else {
                            mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                        }
                        // A paid model marks every entry of mAvailableStreamList as paid before
                        // the menu is built from that list.
                        if (1 == mIsPay) {
                            for (StreamModel stream : mAvailableStreamList) {
                                stream.setIsPay(1);
                            }
                        }

                        // The saved scale ratio is reloaded here; the menu's scale column reads it
                        // as its selected row.
                        mRatio = SpRalreRenApp.getInstance().getScaleRatio();
                        StreamVideoModel.UrlModel selectFlv = mStreamVideoModel.getInfos().getSelectVideoUrl(getCurrentStreamName());
                        mLogger.e("selectFlv:" + selectFlv + " CurrentStreamName:" + getCurrentStreamName() + " infos:" + mStreamVideoModel.getInfos());
                        // No stream matching the name, or an empty URL, is handled like a failed
                        // URL request, which can move on to the next playbill item.
                        if (selectFlv == null || TextUtils.isEmpty(selectFlv.getPlayUrl())) {
                            handleRequestPlayUrlError(RalreRenApplication.getApplication().getResources().getString(R.string.play_error_url));
                            return;
                        }
                        mLogger.d("code:" + selectFlv.getCode() + " isPay:" + selectFlv.getIsPay());
                        // When the name stored under getPlayerStreamName differs from
                        // mCurrentStreamName, the stored name replaces it and a toast names it.
                        String tempStreamName = SpRalreRenApp.getInstance().getPlayerStreamName();
                        if (!mCurrentStreamName.equals(tempStreamName)) {

                            mCurrentStreamName = tempStreamName;
                            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                RalreRenToast.getInstance().makeText(
                                        RalreRenApplication.getApplication()
                                                .getString(R.string.player_reduce_stream_code, mCurrentStreamName),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        showMemberToast();
                        // The control layout switches to video mode before the URL is handed over.
                        mPlayControlLayout.setPlayerType(BasePlayerControlView.PlayerType.Video);
                        playVideo(selectFlv, 0);
                    } else if (mStreamVideoModel.getStatus() == 11) {
                        showKickOutEachOtherDialog();
                    } else {
                        handleRequestPlayUrlError(ErrInfoUtil.getPlayerErrorInfo(RalreRenApplication.getApplication(),
                                mStreamVideoModel.getStatus()));
                    }
                } else {
                    handleRequestPlayUrlError(RalreRenApplication.getApplication().getResources().getString(R.string.play_error_data_empty));
                }

                break;
            case 1:
                // Same flow as the video branch, except that failures post MSG_PLAY_FAILED to the
                // handler instead of moving along the playbill.
                if (mStreamLiveModel != null) {
                    mLogger.d("startNormalPlay status:" + mStreamLiveModel.getStatus());
                    mIsPay = mStreamLiveModel.getIsPay();
                    if (mStreamLiveModel.getStatus() == 10000) {
                        // mScreenings is kept from this response and reused later by channgeStream
                        // for paid live streams.
                        mScreenings = mStreamLiveModel.getScreenings();
                        mAvailableStreamList = mStreamLiveModel.getInfos().getAvailableStreamList();
                        if (!mIsSyncStreamWithSetting || mIsStreamChanged) {
                            mIsSyncStreamWithSetting = true;
                        } else {
                            mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                        }

                        if (1 == mIsPay) {
                            for (StreamModel stream : mAvailableStreamList) {
                                stream.setIsPay(1);
                            }
                        }
                        mRatio = SpRalreRenApp.getInstance().getScaleRatio();
                        StreamLiveModel.FlvUrlModel selectFlv = mStreamLiveModel.getInfos().getSelectFlvUrl(getCurrentStreamName());
                        mLogger.e("selectFlv:" + selectFlv + " CurrentStreamName:" + getCurrentStreamName() + " infos:" + mStreamLiveModel.getInfos());
                        // A missing stream or empty URL posts MSG_PLAY_FAILED with the
                        // play_error_url text and stops.
                        if (selectFlv == null || TextUtils.isEmpty(selectFlv.getUrl())) {
                            Message msg = Message.obtain();
                            msg.what = MSG_PLAY_FAILED;
                            msg.obj = RalreRenApplication.getApplication().getResources().getString(R.string.play_error_url);
                            getHandler().sendMessage(msg);
                            return;
                        } else {
                            mLogger.d("code:" + selectFlv.getCode() + " isPay:" + selectFlv.getIsPay());
                            String tempStreamName = SpRalreRenApp.getInstance().getPlayerStreamName();
                            if (!mCurrentStreamName.equals(tempStreamName)) {
                                mCurrentStreamName = tempStreamName;
                                if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                    RalreRenToast.getInstance().makeText(
                                            RalreRenApplication.getApplication()
                                                    .getString(R.string.player_reduce_stream_code, mCurrentStreamName),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        showMemberToast();
                        // Title text and player type are set for live before playLive runs.
                        mPlayControlLayout.setTitleDescTv(DeviceUtil.isSonyDevice() ? R.string.live_title_desc_sony : R.string.live_title_desc);
                        mPlayControlLayout.setPlayerType(BasePlayerControlView.PlayerType.Live);
                        mLogger.e("直播是否收费selectFlv.getIsPay()" + selectFlv.getIsPay());
                        playLive(selectFlv, mScreenings, 0);
                    } else if (mStreamLiveModel.getStatus() == 10) {
                        if (LoginUtils.isLoggedIn()) {
                            if (LoginUtils.isSportVip()) {
                                mPayGuideTipType = 4;
                            } else if (LoginUtils.isSportSuperVip()) {
                                mPayGuideTipType = 1;
                            } else {
                                mPayGuideTipType = 0;
                            }
                        }
                        // 跳转到付费引导页
                        gotoPayGuide(1);
                        if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        }
                    } else if (mStreamLiveModel.getStatus() == 11) {
                        showKickOutEachOtherDialog();
                    } else {
                        Message msg = Message.obtain();
                        msg.what = MSG_PLAY_FAILED;
                        msg.obj = ErrInfoUtil.getPlayerErrorInfo(RalreRenApplication.getApplication(),
                                mStreamLiveModel.getStatus());
                        getHandler().sendMessage(msg);
                    }
                } else {
                    Message msg = Message.obtain();
                    msg.what = MSG_PLAY_FAILED;
                    msg.obj = RalreRenApplication.getApplication().getResources().getString(R.string.play_error_data_empty);
                    getHandler().sendMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Plays a chosen video stream once the authority check passes, using the same pay rule as
     * playLive. When the check fails, it opens the pay guide and finishes the activity outside
     * MainActivity.
     */
    private void playVideo(StreamVideoModel.UrlModel select, int drm) {
        mLogger.e("playVideo");
        if (hasPlayOrTryLookAuthority(0, 1, 0)) {
            clearMenuData();
            mPrePlayerType = 0;
            if (mStreamVideoModel.getIsPay() == 1) {
                mIsPayVideo = 1;
            } else {
                mIsPayVideo = select.getIsPay() == 1 ? 1 : 0;
            }
            if (mIsPayVideo == 1) {
                String encodeId = select.getEncodeId();
                String storePath = select.getStorePath();
                makeVodParamsAndPlay(mIsPayVideo, 0, select.getPlayUrl(), mId, encodeId, storePath);
            } else {
                setVideoPath(select.getPlayUrl());
            }
        } else {
            // 跳转到付费引导页
            gotoPayGuide(1);
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Empties the cached menu when the player type changed since the last play. The combine
     * methods rebuild a menu only while menuData is empty.
     */
    private void clearMenuData() {
        mLogger.e("clearMenuData");
        if (mPrePlayerType != mPlayerType) {
            if (menuData != null) {
                menuData.clear();
            }
        }
    }

    @Override
    protected boolean requestAdPlayUrl() {
        boolean isDisplayingAd = false;
        mLogger.d("requestAdPlayUrl mId = " + mId);
        if (SpRalreRenApp.getInstance().isOpenPay()) {
            mPlayRecommendManager.fetchRecommendData();
            switch (mPlayerType) {
                case 0:
                    if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
                        // Local recommendation is allowed only when the video has tag ids and
                        // canShowLocalRecommend accepts them; otherwise it is off.
                        if (mStreamVideoModel.getVideoInfo().getTagIds() != null && mStreamVideoModel.getVideoInfo().getTagIds().size() > 0) {
                            mCanShowLocalAd = canShowLocalRecommend(mStreamVideoModel.getVideoInfo().getTagIds());
                        } else {
                            mCanShowLocalAd = false;
                        }
                        // Ad request data for a video: category, charge state, bit rate from the
                        // current stream name, media ids, type 0 and the video length as a string.
                        AdVideoData data = AdVideoData.newAdVideoDataBuilder().categoryId(mStreamVideoModel.getVideoInfo().getCid())
                                .isCharge(LoginUtils.isSportVip()).adBitRate(getCurrentStreamName())
                                .mmsid(mStreamVideoModel.getVideoInfo().getMid())
                                .pid(mStreamVideoModel.getVideoInfo().getPid())
                                .ty(0)
                                .vid(mStreamVideoModel.getVideoInfo().getVid())
                                .vlen(String.valueOf(mStreamVideoModel.getVideoInfo().getDuration())).build();
                        mAdApi = AdApiFactory.createAdApi(AdType.PRE_VIDEO_AD, data, mFetchAdCallback, mPreVideoDisplayCallback);
                        mAdApi.fetchAdData();
                        isDisplayingAd = true;
                    } else {
                        mLogger.d("video ad info args exception");
                        mCanShowLocalAd = false;
                        isDisplayingAd = false;
                    }
                    break;
                case 1:
                    // Live never allows the local recommendation.
                    mCanShowLocalAd = false;
                    // The live ad looks up its stream by the name saved in preferences, not by
                    // getCurrentStreamName, then matches ad info by that stream's URL. Any missing
                    // step returns false and play continues without an ad.
                    if (mStreamLiveModel != null && mStreamLiveModel.getStreamInfos() != null) {
                        StreamLiveModel.FlvUrlModel select = mStreamLiveModel.getInfos().getSelectFlvUrl(SpRalreRenApp.getInstance().getStreamName());
                        if (select != null) {
                            mLogger.d("select.getUrl() : " + select.getUrl());
                            StreamLiveModel.AdLiveInfo videoData = mStreamLiveModel.getSelectAdLiveInfo(select.getUrl());
                            if (videoData != null) {
                                TvLogger.info("PreVideoAdApiImpl", "videoData.getStreamName() : " + videoData.getStreamName());
                                // Ad data for live: the matched stream's id, name and URL, type 1
                                // and a length of "0".
                                AdVideoData data = AdVideoData.newAdVideoDataBuilder()
                                        .streamId(videoData.getStreamId())
                                        .streamName(videoData.getStreamName())
                                        .streamURL(videoData.getStreamUrl())
                                        .adBitRate(getCurrentStreamName())
                                        .isCharge(LoginUtils.isSportVip())
                                        .ty(1)
                                        .vlen("0").build();
                                mAdApi = AdApiFactory.createAdApi(AdType.PRE_VIDEO_AD, data, mFetchAdCallback, mPreVideoDisplayCallback);
                                mAdApi.fetchAdData();
                                isDisplayingAd = true;
                            } else {
                                mLogger.d("live ad info args exception");
                                isDisplayingAd = false;
                            }
                        } else {
                            mLogger.d("live ad info args exception");
                            isDisplayingAd = false;
                        }
                    } else {
                        mLogger.d("live ad info args exception");
                        isDisplayingAd = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return isDisplayingAd;
    }

    @Override
    protected void requestMorePlayBillList() {
        TvLogger.info("PAGE", "requestMorePlayBillList mCurrentPlayBillPage:" + mCurrentPlayBillPage);
        if (mEpisodeModel != null) {
            SportsTVApi.getInstance().getRelatedEpisodes(TAG, mEpisodeModel.getId(), mCurrentPlayBillPage, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(ApiBeans.VideoPlayBill videoPlayBill) {
                    if (videoPlayBill.data != null) {
                        mPlayBillTitle = videoPlayBill.data.getTitle();

                        if (mPlayBillDataList != null) {
                            mPlayBillDataList.addAll(videoPlayBill.data.getEntries());
                        }

                        if (mPlaybillView != null && mPlayBillAdapter != null) {
                            mPlayBillAdapter.setDataList(mPlayBillDataList, false);
                            mPlaybillView.notifyDataSetChanged(false);
                        }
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
    }

    @Override
    protected void setTag() {
        TAG = "" + this;
    }

    @Override
    protected void submitPlayRecord() {
        if (mPlayerType == VIDEO_PLAYER) {
            long mCurrentPosition = mPlayerView.getCurrentPosition();
            if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
                submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), (int) mCurrentPosition);
            }
        }
    }

    /**
     * Loads page 1 of related episodes (20 items). It plays from the first entry by setting
     * mCurSelect to -1 and calling gotoNextVideo. This is the fallback when there is no recording
     * or live URL to play.
     */
    protected void requestRelateEpisodes(Context context, EpisodeModel em) {
        if (em != null) {
            mLogger.e("requestRelateEpisodes model:" + em.toString());
        }

        // Resets paging so a later requestMorePlayBillList continues from this first page.
        mCurrentPlayBillPage = 1;
        mStartPlay = System.currentTimeMillis();
        if (em != null && em.getId() > 0) {
            SportsTVApi.getInstance().getRelatedEpisodes(TAG, em.getId(), 1, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {
                @Override
                public void onLoading() {
                    mLogger.e("onLoading requestRelateEpisodes");
                }

                @Override
                public void onResponse(ApiBeans.VideoPlayBill videoPlayBill) {
                    mLogger.e("requestRelateEpisodes onResponse");
                    setLogAppendString(null, "request related episode time:");
                    videoPlayBill.data.getTitle();
                    List<VideoModel> playBills = videoPlayBill.data.getEntries();
                    // The status is read from em as captured when the request was made. Status 0
                    // also schedules the start reminder; statuses 1 to 3 only play. An empty list
                    // ends play with a toast that depends on the status.
                    switch (em.getStatus()) {
                        case 0:
                            if (playBills != null && playBills.size() > 0) {
                                mPlayBillTitle = videoPlayBill.data.getTitle();
                                mPlayBillDataList = videoPlayBill.data.getEntries();
                                // Set to -1 so gotoNextVideo moves to index 0.
                                mCurSelect = -1;
                                gotoNextVideo();
                                reminderLive();
                            } else {
                                if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                    RalreRenToast.getInstance().makeText(R.string.play_competition_not_start, Toast.LENGTH_SHORT).show();
                                }

                                if (getActivity() != null) {
                                    if (!(getActivity() instanceof MainActivity)) {
                                        getActivity().finish();
                                    } else {
                                        if (mOnPlayFailListener != null) {
                                            mOnPlayFailListener.handlePlayError();
                                        }
                                    }
                                }
                            }

                            break;
                        case 1:
                        case 2:
                        case 3:
                            if (playBills != null && playBills.size() > 0) {
                                mPlayBillTitle = videoPlayBill.data.getTitle();
                                mPlayBillDataList = videoPlayBill.data.getEntries();
                                mCurSelect = -1;
                                gotoNextVideo();
                            } else {
                                if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                    RalreRenToast.getInstance().makeText(R.string.play_no_related_data, Toast.LENGTH_SHORT).show();
                                }

                                if (getActivity() != null) {
                                    if (!(getActivity() instanceof MainActivity)) {
                                        getActivity().finish();
                                    } else {
                                        if (mOnPlayFailListener != null) {
                                            mOnPlayFailListener.handlePlayError();
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                // A request error ends play: a toast unless small in MainActivity, then finish
                // outside MainActivity or report inside it.
                @Override
                public void onError() {
                    mLogger.e("requestRelateEpisodes error");
                    if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                        RalreRenToast.getInstance().makeText(R.string.play_related_video_get_failed, Toast.LENGTH_SHORT).show();
                    }

                    if (getActivity() != null) {
                        if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        } else {
                            if (mOnPlayFailListener != null) {
                                mOnPlayFailListener.handlePlayError();
                            }
                        }
                    }
                }

                @Override
                public void onEmptyData() {
                    mLogger.e("requestRelateEpisodes empty data");
                    if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                        RalreRenToast.getInstance().makeText(R.string.play_related_video_get_empty, Toast.LENGTH_SHORT).show();
                    }

                    if (getActivity() != null) {
                        if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        } else {
                            if (mOnPlayFailListener != null) {
                                mOnPlayFailListener.handlePlayError();
                            }
                        }
                    }
                }
            });
        } else {
            // A null episode or non-positive id ends play in the same way, before any request.
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(R.string.play_bill_id_error, Toast.LENGTH_SHORT).show();
            }
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            } else {
                if (mOnPlayFailListener != null) {
                    mOnPlayFailListener.handlePlayError();
                }
            }
        }
    }

    /**
     * With network, it skips to the next playbill item after 3 s when one remains, or shows the
     * error and exits after 3 s when the current item is last. Without network it only shows a
     * toast. Example: with 5 items and mCurSelect 2, 2 < 4 so item 3 is tried; with mCurSelect 4,
     * 4 < 4 fails and play ends.
     */
    private void handleRequestPlayUrlError(final String errorMsg) {
        mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
        // 有网络时才提示并继续处理
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {
            if (mCurSelect < CollectionUtils.size(mPlayBillDataList) - 1) {
                if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                    RalreRenToast.getInstance().makeText(getActivity().getApplication().getString(R.string.play_error_continue_play_next, errorMsg),
                            Toast.LENGTH_SHORT).show();
                }

                // The Runnable goes on the shared handler, so onDestroy's
                // removeCallbacksAndMessages(null) drops it if the player is destroyed within the
                // 3 s.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        gotoNextVideo();
                    }
                }, 3000);
            } else {
                if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                    RalreRenToast.getInstance().makeText(errorMsg, Toast.LENGTH_SHORT).show();
                }

                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        } else {
                            if (mOnPlayFailListener != null) {
                                mOnPlayFailListener.handlePlayError();
                            }
                        }
                    }
                }, 3000);
            }
        } else {
            RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.update_network_error_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves mCurSelect forward and plays that entry. Index 0 plays as live only for an isLive 1,
     * status 1 episode (the entry prepended by insertLiveBillData); every other index plays as
     * video. Past the end, it cancels the start poll and leaves or reports.
     */
    protected void gotoNextVideo() {
        mCurSelect++;
        if (mPlayBillDataList != null && mCurSelect < mPlayBillDataList.size()) {
            // For the live entry, vid holds the live id, so it can become mId for a live URL
            // request.
            mId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            if (mCurSelect == 0) { // 是不是第一个直播
                if (mEpisodeModel != null && mEpisodeModel.getStatus() == 1 && mEpisodeModel.getIsLive() == 1) {
                    mPlayerType = 1;
                } else {
                    mPlayerType = 0;
                }
            } else {
                mPlayerType = 0;
            }
            requestPlayUrl();
            mLogger.e("gotoNextVideo, mCurSelect:" + mCurSelect + " mVideoTitleName:" + mVideoTitleName);
        } else {
            // Once the list is exhausted, the pending start poll is removed before leaving.
            cancelPlayLive();
            if (!(getActivity() instanceof MainActivity)) {
                RalreRenToast.getInstance().makeText("相关视频播放完毕退出播放", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                if (mOnPlayFailListener != null) {
                    mOnPlayFailListener.handlePlayError();
                }
            }
        }
    }

    /**
     * The index is clamped to 0, so pressing previous on the first item replays it. An empty list
     * does nothing.
     */
    protected void gotoPreVideo() {
        mCurSelect--;
        if (mCurSelect < 0) {
            mCurSelect = 0;
        }
        // The player type is chosen by the same position-0 live rule as gotoNextVideo.
        if (mPlayBillDataList != null && mCurSelect >= 0 && mCurSelect < mPlayBillDataList.size()) {
            mId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            if (mCurSelect == 0) { // 是不是第一个直播
                if (mEpisodeModel != null && mEpisodeModel.getStatus() == 1 && mEpisodeModel.getIsLive() == 1) {
                    mPlayerType = 1;
                } else {
                    mPlayerType = 0;
                }
            } else {
                mPlayerType = 0;
            }
            mLogger.e("gotoPreVideo, mVideoTitleName:" + mVideoTitleName);
            requestPlayUrl();
        }
    }

    /**
     * Removes only a pending pre-start status poll; isLiveRemid is left as it is.
     */
    public void cancelPlayLive() {
        mLogger.d("remove query live episode message");
        if (getHandler().hasMessages(MSG_REQUEST_TASK)) {
            getHandler().removeMessages(MSG_REQUEST_TASK);
        }
    }

    /**
     * Removes only a pending end-of-live poll; mIsEndRemind is left as it is.
     */
    private void cancelQueryLiveToEnd() {
        mLogger.e("remove query live to end message");
        if (getHandler().hasMessages(MSG_QUERY_LIVE_TO_END)) {
            getHandler().removeMessages(MSG_QUERY_LIVE_TO_END);
        }

    }

    @Override
    protected void channgeStream(String streamName) {
        mLogger.e("changeStream streamName:" + streamName + "mPlayerType:" + mPlayerType);
        if (mPlayerType == LIVE_PLAYER) {
            if (mStreamLiveModel != null) {
                // The barrage QR cycle is stopped before the live stream changes.
                getHandler().sendEmptyMessage(MSG_REMOVE_BARRAGE);
                StreamLiveModel.FlvUrlModel select = mStreamLiveModel.getInfos().getSelectFlvUrl(streamName);
                if (select != null) {
                    mLogger.d("code:" + select.getCode() + " isPay:" + select.getIsPay());
                    mIsStreamChanged = true;
                    // Same pay rule as playLive. The paid path reuses mScreenings from the last
                    // live response.
                    if (mStreamLiveModel.getIsPay() == 1) {
                        mIsPayVideo = 1;
                    } else {
                        mIsPayVideo = select.getIsPay() == 1 ? 1 : 0;
                    }
                    if (mIsPayVideo == 1) {
                        makeLiveParamsAndPlay(mId, mIsPayVideo, 0, select.getUrl(), mScreenings, select.getEncodeId(), select.getStreamName());
                    } else {
                        setVideoPath(select.getUrl());
                    }
                }
            }
        } else {
            // For video, mIsStreamChanged is raised before the lookup, so it is set even when no
            // stream matches the name.
            if (mStreamVideoModel != null && mStreamVideoModel.getInfos() != null) {
                mIsStreamChanged = true;
                StreamVideoModel.UrlModel select = mStreamVideoModel.getInfos().getSelectVideoUrl(streamName);
                if (select != null) {
                    mLogger.d("code:" + select.getCode() + " isPay:" + select.getIsPay());
                    if (mStreamVideoModel.getIsPay() == 1) {
                        mIsPayVideo = 1;
                    } else {
                        mIsPayVideo = select.getIsPay() == 1 ? 1 : 0;
                    }
                    if (mIsPayVideo == 1) {
                        makeVodParamsAndPlay(mIsPayVideo, 0, select.getPlayUrl(), mId, select.getEncodeId(), select.getStorePath());
                    } else {
                        setVideoPath(select.getPlayUrl());
                    }
                }
            }

        }
    }

    @Override
    protected String getVId() {
        // The id reported for the current item: a video id or a live id, depending on mPlayerType.
        return String.valueOf(mId);
    }

    @Override
    protected String isLive() {
        return mPlayerType == VIDEO_PLAYER ? "false" : "true";
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mPlayControlLayout.setIsSeek(false);
        if (mp != null && !mPlayerView.isPlaying()) {
            mPlayerView.start(mp);
            showPauseView(false, false);
        } else {
            mPlayControlLayout.changePlayBtnMarkDrawable(BasePlayerControlView.PlayBtnStatus.START);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        mLogger.d("devlog onKeyUp keyCode:" + keyCode + mIsCardViewMode);
        // 播放器处于全屏且非卡片模式时才响应遥控器事件
        if (isFullScreen && !mIsCardViewMode) {
            isHandled = super.onKeyUp(keyCode, event);
            if (isHandled) {
                return isHandled;
            }

            if (isExitViewShow()) {
                int hanleExitViewKeyEventResult = handleExitViewKeyEvent(keyCode, event);
                if (hanleExitViewKeyEventResult == -1) {
                    //-1 不响应
                    return false;
                } else if (hanleExitViewKeyEventResult == 1) {
                    //1 不再下发
                    return true;
                }
            }

            // 播放列表显示时交给播放列表处理
            if (isPlaybillViewVisible()) {
                // Playbill result uses the same codes: -1 stops with false, 1 stops with true, and
                // 0 continues down the chain.
                int hanleExitViewKeyEventResult = handlePlaybillViewEvent(keyCode, event);
                if (hanleExitViewKeyEventResult == -1) {
                    return false;
                } else if (hanleExitViewKeyEventResult == 1) {
                    return true;
                }
            }

            // 错误界面处理
            if (isPlayerErrorViewVisible()) {
                isHandled = handlePlayerErrorViewEvent(keyCode, event);
                if (isHandled) {
                    return isHandled;
                }
            }

            // 菜单处理
            if (isMenuViewVisible()) {
                isHandled = handleMenuViewEvent(keyCode, event);
                if (isHandled) {
                    return isHandled;
                }
            }

            // 频道选择处理
            if (isLiveChannelViewVisible()) {
                isHandled = handleLiveChannelViewEvent(keyCode, event);
                if (isHandled) {
                    return isHandled;
                }
            }

            // 直播信号切换处理
            if (isMultiStreamViewVisible()) {
                // While the signal list is open, left and right return -1 so they go no further;
                // other codes behave as for the playbill.
                int hanleExitViewKeyEventResult = handleMultiStreamViewEvent(keyCode, event);
                if (hanleExitViewKeyEventResult == -1) {
                    return false;
                } else if (hanleExitViewKeyEventResult == 1) {
                    return true;
                }
            }

            // On the device family that DeviceUtil flags here, DPAD_DOWN opens the menu and
            // LAST_CHANNEL opens the playbill, ahead of the defaults below.
            if (DeviceUtil.isSonyDevice()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (isLiveChannelViewVisible()) {
                            showLiveChannelView(false);
                        }
                        if (isPlaybillViewVisible()) {
                            showPlaybillView(false);
                        }
                        if (!isPlayerErrorViewVisible()) {
                            showPlayerMenu(!isShowMenu);
                        }
                        if (isMultiStreamViewVisible()) {
                            showMultiStreamView(false);
                        }
                        handlePayTipShow(false);
                        handlePlayEndTipView();
                        return true;
                    case KeyEvent.KEYCODE_LAST_CHANNEL:
                        if (isControlViewVisible()) {
                            showControlUI(false);
                        }
                        if (!isShowPlaybillView) {
                            showPlaybillView(true);
                        }
                        handlePayTipShow(false);
                        handlePlayEndTipView();
                        return true;
                    default:
                        break;
                }

            }

            switch (keyCode) {
                // UP toggles the live channel list unless the playbill is open, hiding the QR code
                // first. The MSG_HIDE_BARRAGE_QRCODE post also schedules the QR code to show again
                // after five minutes.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    if (!isPlaybillViewVisible()) {
                        if (isShowBarrageCodeLayout()) {
                            showBarrageQRCode(false);
                            getHandler().sendEmptyMessage(MSG_HIDE_BARRAGE_QRCODE);
                        }
                        showLiveChannelView(!isShowChannelView);
                    }
                    return true;
                // DOWN opens the playbill and hides the control bar, the pay tip and the play-end
                // tip.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    if (!isShowPlaybillView) {
                        showPlaybillView(true);
                    }

                    // 隐藏支付引导浮层
                    handlePayTipShow(false);
                    handlePlayEndTipView();
                    return true;
                // Left and right only hide the pay tip and are forwarded to the control layout,
                // which returns whether it handled them.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 隐藏支付引导浮层
                    handlePayTipShow(false);
                    return mPlayControlLayout.onKeyUp(keyCode, event);
                // MENU closes the channel list, playbill and signal list, and toggles the menu
                // unless the error view is up.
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

                    if (isMultiStreamViewVisible()) {
                        showMultiStreamView(false);
                    }

                    // 隐藏支付引导浮层
                    handlePayTipShow(false);
                    handlePlayEndTipView();
                    return true;
                // Next and channel-up mark isPlayingCompe false, so the new URL request starts a
                // fresh timing log, then move forward along the playbill.
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    isPlayingCompe = false;
                    gotoNextVideo();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    isPlayingCompe = false;
                    gotoPreVideo();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    return mPlayControlLayout.onKeyUp(keyCode, event);
                default:
                    return false;
            }
        }

        return isHandled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        mLogger.d("onKeyDown keyCode:" + keyCode + mIsCardViewMode);
        if (isFullScreen) {
            if (!mIsCardViewMode) {
                isHandled = super.onKeyDown(keyCode, event);
                if (isHandled) {
                    return isHandled;
                }
                // While the exit view shows, every key except BACK is left to it.
                if (isExitViewShow() && keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Any key pressed while the QR code shows hides it and is consumed.
                if (isShowBarrageCodeLayout()) {
                    getHandler().sendEmptyMessage(MSG_HIDE_BARRAGE_QRCODE);
                    return true;
                }
                // The playbill handles its own keys; DPAD_DOWN first restores its selection.
                if (isPlaybillViewVisible()) {
                    if (mPlaybillView != null && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        mPlaybillView.setSelection();
                    }
                    return false;
                }
                // The error view, menu and channel list swallow key-downs, and act on key-up in
                // onKeyUp.
                if (isPlayerErrorViewVisible() || isMenuViewVisible() || isLiveChannelViewVisible()) {
                    return true;
                }
                if (isMultiStreamViewVisible()) {
                    return false;
                }
                switch (keyCode) {
                    // BACK closes the first of these that is open: the resume prompt, the guide,
                    // the play-end tip. The play-end tip is then suppressed for good. While
                    // loading without play and without screen-size switching, or during an ad,
                    // BACK finishes the activity outside MainActivity.
                    case KeyEvent.KEYCODE_BACK:
                        if (isPlayContinueViewShow()) {
                            showPlayContinueView(false);
                            return true;
                        }

                        if (isGuideShown()) {
                            showGuideView(false);
                            return true;
                        }

                        if (handlePlayEndTipView()) {
                            mNeverShowPlayEndTip = true;
                            return true;
                        }

                        if ((isLoadingViewVisible() && mPlayerView != null && !mPlayerView.isPlaying() && !mCanSwitchScreenSize)
                                || isDisplayingAd() || isDisplayingRecommendAd()) {
                            if (getActivity() != null) {
                                if (!(getActivity() instanceof MainActivity)) {
                                    getActivity().finish();
                                }
                            }

                            return true;
                        }

                        // Otherwise BACK removes the pause view, closes an overlay, or shrinks
                        // from full screen when switching is allowed. When switching is not
                        // allowed, the exit view is toggled instead.
                        if (isPauseViewVisible()) {
                            showPauseView(false, false);
                        } else {
                            if (!handleUILayoutBackPressed()) {
                                if (mCanSwitchScreenSize) {
                                    switchFullScreen(false);
                                    mPlayerView.requestFocus();
                                }
                            }
                        }

                        if (!mCanSwitchScreenSize) {
                            if (!isExitViewShow()) {
                                showExit();
                            } else {
                                showExitView(false);
                            }
                        }

                        return true;
                    // Seek keys show the control bar or restart its auto-hide timer; the control
                    // layout then performs the seek.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        getHandler().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                        if (!isControlViewVisible()) {
                            showPlayControlAutoHide();
                        } else {
                            autoHidePlayControl();
                        }
                        return mPlayControlLayout.onKeyDown(keyCode, event);
                    // OK and play keys: dismiss the resume prompt, restarting from 0, then return
                    // to live from a time-shift, accept the play-end tip by moving to the next
                    // video, or else toggle pause.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        if (isPlayContinueViewShow()) {
                            if (mPlayerView.isInPlaybackState()) {
                                mPlayerView.seekTo(0);
                            }
                            showPlayContinueView(false);
                        }

                        if (isBackLivePlayingViewShow()) {
                            onSeek(0);
                            if (mReportManager != null) {
                                mReportManager.reportReviewLiveSwitch("live");
                            }
                            return true;
                        }

                        if (isPlayEndTipViewVisiable()) {
                            if (mReportManager != null) {
                                mReportManager.reportPlayEndTipClickEvent();
                            }
                            gotoNextVideo();
                            return true;
                        }

                        showPauseView(mPlayerView.isPlaying(), false);
                        return true;
                    default:
                        break;
                }

            } else {
                switch (keyCode) {
                    // In card mode BACK first clears a selection inside the statistics panel. Only
                    // when there is none does it return to full video.
                    case KeyEvent.KEYCODE_BACK: {
                        if (isStatisticsViewShow()) {
                            if (mBaseCardView.isShowSelectItem()) {
                                mBaseCardView.resetViewState();
                                return true;
                            } else {
                                switchFullScreenByCardEnter(false);
                                return true;
                            }
                        } else {
                            switchFullScreenByCardEnter(false);
                            return true;
                        }
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {

                        // When focus is on the video or the card data view, the info list
                        // selection is restored to its last position.
                        if (((mPlayerView != null && mPlayerView.isFocused())
                                || (mCardView != null && mCardView.getCardDataView() != null
                                && mCardView.getCardDataView().isFocused()))
                                && mCardInfoDetailView != null
                                && mCardInfoDetailView.getListView() != null) {
                            mCardInfoDetailView.getListView().setSelection(mCardInfoDetailView.getLastPosition());
                        }


                        if (mStatisticsView != null && mStatisticsView.getmEventDataView() != null
                                && mStatisticsView.getmEventDataView().getmListView() != null
                                && mStatisticsView.getmEventDataView().getmListView().isShown()) {
                            mStatisticsView.getmEventDataView().getmListView().
                                    setSelection(mStatisticsView.getmEventDataView().getLastPostion(), true);
                        }

                        break;
                    }
                    default:
                        break;
                }
            }

            return false;
        }
        return isHandled;
    }


    //处理频道事件选择
    protected boolean isLiveChannelViewVisible() {
        if (mLiveChannelView != null && mLiveChannelView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for keys it handles. Back, left and escape close the list; navigation and OK
     * keys put focus back in the list so it acts on them; any other key falls through.
     */
    protected boolean handleLiveChannelViewEvent(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        TvLogger.info("devlog", "handleLiveChannelViewEvent");
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ESCAPE:
                showLiveChannelView(false);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                mLiveChannelView.requestFocus();
                break;
            default:
                isHandled = false;
                break;
        }

        return isHandled;
    }

    /**
     * The view is created once and reused. Showing attaches it, passes the current episode,
     * focuses it and hides the pay and start tips. Hiding detaches it, cancels its auto-hide and
     * brings back the start tip for a not-started episode.
     */
    protected void showLiveChannelView(boolean isShow) {
        mLogger.e("showLiveChannelView isShow:" + isShow + " mStartType : " + mStartType);

        isShowChannelView = isShow;

        if (mLiveChannelView == null) {
            mLiveChannelView = new LivePlayerChannelView(getActivity());
            mLiveChannelView.setOnSelectPlayerChannelListener(this);
            mLiveChannelView.setOnItemSelectedListener(this);
        }

        if (isShow) {
            if (mReportManager != null) {
                mReportManager.reportLiveListShowEvent(String.valueOf(mId));
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mLiveChannelView)) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPlayerUILayout.addView(mLiveChannelView, params);
            }
            if (mEpisodeModel != null) {
                // Round starts pass the category id and round to the list. The other start types
                // pass false, -1 and no round.
                switch (mStartType) {
                    case START_BY_LIVE_ID:
                    case START_BY_EPISODE_ID:
                        mLiveChannelView.setCurChannelId(false, -1L, mEpisodeModel.getId(), mEpisodeModel.getStartTime(), null);
                        break;
                    case START_FROM_ROUND:
                        mLiveChannelView.setCurChannelId(true, mEpisodeModel.getCid(), mEpisodeModel.getId(), mEpisodeModel.getStartTime(),
                                mEpisodeModel.getRound());
                        break;
                    default:
                        break;
                }
            }
            mLiveChannelView.setVisibility(View.VISIBLE);
            mLiveChannelView.requestFocus();

            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }

            if (mEpisodeModel != null && mEpisodeModel.getStatus() == 0) {
                showLiveTips(false);
            }
        } else {
            if (getHandler().hasMessages(MSG_HIDE_LIVE_CHANNEL)) {
                getHandler().removeMessages(MSG_HIDE_LIVE_CHANNEL);
            }

            mLiveChannelView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mLiveChannelView);
            handlePayTipShow(false);
            if (mEpisodeModel != null && mEpisodeModel.getStatus() == 0) {
                showLiveTips(true);
            }
        }
    }

    protected boolean isShowBarrageCodeLayout() {
        return mBarrageQRCodeLayout != null && mBarrageQRCodeLayout.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * Inflates the QR layout once and pins it bottom-right with dimen_34dp margins. onDestroy
     * nulls the reference. Hiding detaches the layout and calls handlePayTipShow(false).
     */
    protected void showBarrageQRCode(boolean isShow) {
        mLogger.e("showBarrageQRCode isShow = " + isShow + "getActivity() : " + getActivity());
        if (isShow) {
            if (mBarrageQRCodeLayout == null) {
                mBarrageQRCodeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.ralreren_qrcode_layout, null);
                mBarrageQRCodeImg = (ImageView) mBarrageQRCodeLayout.findViewById(R.id.barrage_qr_code_img);
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mBarrageQRCodeLayout)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.barrage_code_layout_width),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_34dp);
                params.bottomMargin = (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_34dp);

                mPlayerUILayout.addView(mBarrageQRCodeLayout, params);
            }
            mBarrageQRCodeLayout.setVisibility(View.VISIBLE);

            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }
        } else {
            if (mBarrageQRCodeLayout != null) {
                mBarrageQRCodeLayout.setVisibility(View.GONE);
                mPlayerUILayout.removeView(mBarrageQRCodeLayout);
            }

            handlePayTipShow(false);
        }
    }

    @Override
    public void selectExitPlayBillItem(Object obj) {
        if (obj instanceof VideoModel) {
            VideoModel data = (VideoModel) obj;
            showExitView(false);

            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
            PlayerActivity.gotoVideoPlayActivity(getActivity(), data.getName(), data.getVid(), false, "Player");
        }
    }

    @Override
    public void selectPlaybill(int from, int position, Object object) {
        if (mReportManager != null) {
            if (mPlayerType == VIDEO_PLAYER) {
                mReportManager.reportRelatedVideoListClickEvent("1", String.valueOf(mId));
            } else {
                mReportManager.reportRelatedVideoListClickEvent("3", String.valueOf(mId));
            }
        }

        isPlayingCompe = false;
        showPlaybillView(false);
        if (object instanceof VideoModel) {
            submitPlayRecord();

            VideoModel model = (VideoModel) object;
            if (model != null) {
                mId = model.getVid();
                mVideoTitleName = model.getName();
                mLogger.e("selectPlaybill id:" + String.valueOf(mId) + " name:" + mVideoTitleName);
                if (position == 0) { // 是不是第一个直播
                    if (mEpisodeModel != null && mEpisodeModel.getStatus() == 1 && mEpisodeModel.getIsLive() == 1) {
                        mPlayerType = 1;
                    } else {
                        mPlayerType = 0;
                    }
                } else {
                    mPlayerType = 0;
                }
                mCurSelect = position;
                requestPlayUrl();
            }
        }
    }

    @Override
    public void selectPlayerChannel(Object data) {
        if (mReportManager != null) {
            mReportManager.reportLiveListClickEvent(String.valueOf(mId));
        }

        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }
        if (data != null) {
            if (data instanceof EpisodeModel) {
                mLogger.e("selectPlayerChannel model : " + data.toString());
                EpisodeModel model = (EpisodeModel) data;
                if (model != null) {
                    submitPlayRecord();
                    showLiveChannelView(false);
                    getHandler().sendEmptyMessage(MSG_REMOVE_BARRAGE);
                    mEpisodeModel = model;
                    mVideoTitleName = mEpisodeModel.getName();
                    startPlayVideo(model);
                } else {
                    RalreRenToast.getInstance().makeText(
                            RalreRenApplication.getApplication().getResources().getString(R.string.play_channel_live_get_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        mLogger.e("onDestroy()");
        // Cancels every request filed under this instance's tag before saving progress and tearing
        // down.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (mStreamVideoModel != null) {
            // Saves mLastPosition for a video, so the next entry can resume from it.
            if (mPlayerType == VIDEO_PLAYER) {
                if (mStreamVideoModel.getVideoInfo() != null) {
                    submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), mLastPosition);
                }
            }
        }
        mBarrageQRCodeLayout = null;
        RalreRenApplication.getApplication().cancelRequest(TAG);
        getHandler().sendEmptyMessage(MSG_REMOVE_BARRAGE);
        // Drops every pending message and posted Runnable, including polls, QR cycles and delayed
        // next-video calls, so none run after destruction.
        getHandler().removeCallbacksAndMessages(null);
        if (mBaseCardView != null) {
            mBaseCardView.hide();
        }
        if (mPlayControlLayout != null) {
            mPlayControlLayout.setOnLiveSeekStartListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingView(boolean isShowBuffer) {
        if (isShowBuffer) {
            // 如果正在请求详情，则不显示loading页的标题
            if (mIsRequestEpisodeDetail) {
                mLoadingTitleLayout.setVisibility(View.INVISIBLE);
            } else {
                mLoadingTitleLayout.setVisibility(View.VISIBLE);
                if (mVideoTitleName == null) {
                    mVideoTitleName = "";
                }
                String name = RalreRenApplication.getApplication().getResources().getString(R.string.going_to_play, mVideoTitleName);
                mLoadingTitleTv.setText(name);
            }
        }

        super.showLoadingView(isShowBuffer);
    }

    /**
     * Each opening shows the cached list, and loads it again only when it is empty.
     */
    @Override
    protected void setPlaybillView(boolean isShow, boolean isAuto) {
        // The listeners are set again on each open, because closing clears them.
        mLogger.e("setPlaybillView isShow:" + isShow + "isAutoHide:" + isAuto);

        isShowPlaybillView = isShow;
        if (isShow) {
            if (mReportManager != null) {
                if (mPlayerType == VIDEO_PLAYER) {
                    mReportManager.reportRelatedVideoListShowEvent("1", String.valueOf(mId));
                } else {
                    mReportManager.reportRelatedVideoListShowEvent("3", String.valueOf(mId));
                }
            }
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(getActivity());
                mPlaybillView.setOnSelectPlaybillListener(this);
            }
            mPlaybillView.setOnLoadMoreDataListener(this);
            mPlaybillView.setOnCardEnterClickListener(this);
            // Card entry shows only when all of these hold: the episode needs a card; its card
            // type is not 4, or its category is not the hidden one; the device type is neither of
            // the two listed values; DeviceUtil.isTvModelThree() is false. onFirstFrame uses the
            // same test.
            if (mEpisodeModel != null && mEpisodeModel.getIsNeedCard() == 1 &&
                    (mEpisodeModel.getCardType() != 4 || (mEpisodeModel.getCardType() == 4 && !hideDataCard.equals(mEpisodeModel.getCid() + "")))
                    && mOriginalDevice != null && !mOriginalDevice.getType().equals("S40") && !mOriginalDevice.getType().equals("S50") && !DeviceUtil.isTvModelThree()) {
                mPlaybillView.setCardEnterViewVisible(true);
            } else {
                mPlaybillView.setCardEnterViewVisible(false);
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, params);
            }

            // Auto mode passes the handler to the view and turns auto-hide on; manual mode clears
            // both.
            if (isAuto) {
                mPlaybillView.setHandler(getHandler());
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }

            if (mPlayBillDataList != null && mPlayBillDataList.size() != 0) {
                setPlayBillDataAndShow();
            } else {
                if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                    if (mPlaybillView != null) {
                        mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                    }
                    // With an empty cache the view shows loading and the list is requested under
                    // PLAY_BILL_VOLLEY, so closing the playbill can cancel it.
                    requestEpisodeReleatedList(mEpisodeModel.getId(), false, PLAY_BILL_VOLLEY);
                } else {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            }
            if (isGuideShown()) {
                showGuideView(false);
            }
        } else {
            // Hiding detaches the listeners, cancels playbill requests and removes the view. The
            // pay tip is shown again only while the card menu is visible, and the play-end tip
            // comes back when mCanShowPlayEndTip allows.
            if (mPlaybillView != null) {
                mPlaybillView.setOnLoadMoreDataListener(null);
                mPlaybillView.setOnCardEnterClickListener(null);
                mPlaybillView.hide();
                RalreRenApplication.getApplication().cancelRequest(PLAY_BILL_VOLLEY);
                mPlayerUILayout.removeView(mPlaybillView);
            }

            if (isCardViewShow()) {
                handlePayTipShow(true);
            } else {
                handlePayTipShow(false);
            }

            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    /**
     * Returns the index of the first item whose name equals mVideoTitleName or whose vid equals
     * mId, or -1. With an empty title nothing matches. Example: title "B" with items A, B, C gives
     * 1.
     */
    protected int getCurSelectPosition(List<VideoModel> playbills) {
        if (playbills == null || playbills.size() == 0) {
            return -1;
        }
        int i = 0;
        for (VideoModel item : playbills) {
            if (!TextUtils.isEmpty(mVideoTitleName) && (mVideoTitleName.equals(item.getName()) || mId == item.getVid())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Replaces mPlayBillDataList with page 1 (20 items) of related episodes. With onlyGetData the
     * list is only cached. Otherwise it is shown in the playbill, and errors or empty data update
     * the playbill's status.
     */
    public void requestEpisodeReleatedList(long id, boolean onlyGetData, String tag) {
        mLogger.e("requestEpisodeReleatedList episodeId:" + id + " onlyGetData:" + onlyGetData + " tag:" + TAG);
        mCurrentPlayBillPage = 1;
        SportsTVApi.getInstance().getRelatedEpisodes(tag, id, 1, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.VideoPlayBill videoPlayBill) {
                if (videoPlayBill.data != null) {
                    mPlayBillTitle = videoPlayBill.data.getTitle();
                    mPlayBillDataList = videoPlayBill.data.getEntries();
                    // For an episode that is live now, the live entry is put first, so index 0
                    // stands for the live stream. This matches the position-0 rule in
                    // gotoNextVideo and selectPlaybill.
                    if (mEpisodeModel != null && mEpisodeModel.getStatus() == 1 && mEpisodeModel.getIsLive() == 1) {
                        insertLiveBillData();
                    }
                    if (!onlyGetData && mPlaybillView != null) {
                        setPlayBillDataAndShow();
                    }
                }
            }

            @Override
            public void onError() {
                if (!onlyGetData) {
                    if (mPlaybillView != null) {
                        mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
                    }
                }
            }

            @Override
            public void onEmptyData() {
                if (!onlyGetData) {
                    if (mPlaybillView != null) {
                        mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                    }
                }
            }
        });
    }

    /**
     * Builds a list entry with the episode's name and image, and a vid taken from signal
     * mCurLiveSignal (0 when that index is out of range), then inserts it at index 0. If the lives
     * list is null, nothing is added.
     */
    private void insertLiveBillData() {
        mLogger.e("insertLiveBillData");
        if (mPlayBillDataList != null && mEpisodeModel != null) {
            VideoModel item = new VideoModel();
            String name;
            ImageUrl imageUrl;
            List<LiveInfo> currentLives;
            long vid;
            currentLives = mEpisodeModel.getLives();
            if (currentLives != null) {
                vid = 0;
                if (mCurLiveSignal >= 0 && mCurLiveSignal < currentLives.size()) {
                    vid = currentLives.get(mCurLiveSignal).getLiveId();
                }
                name = mEpisodeModel.getName();
                imageUrl = mEpisodeModel.getImageUrl();
                item.setName(name);
                item.setVid(vid);
                item.setImageUrl(imageUrl);
                mPlayBillDataList.add(0, item);
            }
        }
    }

    /**
     * Marks the playing item in the list. When it is not found, focus goes to item 0 but the
     * playing marker stays at -1. The adapter is created once and refreshed on later calls.
     */
    private void setPlayBillDataAndShow() {
        if (mPlaybillView != null) {
            int selection = getCurSelectPosition(mPlayBillDataList);
            mLogger.e("setPlayBillDataAndShow selection:" + selection);

            if (selection >= 0) {
                mPlaybillView.setSelectedPosition(selection);
                mPlaybillView.setPlayingPosition(selection);
            } else { // 正在播放的视频不在列表中时，默认选中第一项
                mPlaybillView.setSelectedPosition(0);
                mPlaybillView.setPlayingPosition(selection);
            }

            if (mPlayBillDataList != null && mPlayBillDataList.size() >= 0) {
                if (mPlayBillAdapter == null) {
                    mPlayBillAdapter = new NormalPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList, selection);
                } else {
                    mPlayBillAdapter.setDataList(mPlayBillDataList, false);
                    mPlaybillView.notifyDataSetChanged(false);
                }
                mPlayBillAdapter.setSelectedPosition(selection, false);
                mPlaybillView.setPlayBillTitle(mPlayBillTitle);
                mPlaybillView.setPageGridViewAdapter(mPlayBillAdapter);
                if (mEpisodeModel != null) {
                    mPlaybillView.setEpisodeType(mEpisodeModel.getStatus(), mEpisodeModel.getIsLive());
                }
                mPlaybillView.setOnSelectPlaybillListener(this);
                mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
            } else {
                mPlaybillView.show(PlayListView.PlayBillStatus.DATA_TO_BE_EXPECTED);
            }
        }
    }

    @Override
    public void onFirstFrame() {
        if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
            if (mPlayerType == LIVE_PLAYER) {
                // mLiveTimeShift > 0 means this frame comes from an onSeek into the past.
                if (mLiveTimeShift > 0) {
                    RalreRenToast.getInstance().makeText(R.string.ralreren_player_back_to_live_playing, Toast.LENGTH_LONG).show();
                    showBackLivePlayingView(true);
                } else {
                    showBackLivePlayingView(false);
                    if (mPlayControlLayout != null) {
                        mPlayControlLayout.initLiveProgressTime();
                    }
                }
            } else {
                showBackLivePlayingView(false);
            }
        }

        super.onFirstFrame();
        switch (mPlayerType) {
            case 0:
                if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
                    // A video's start is recorded at position 0 as soon as it renders.
                    submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), 0);
                }
                mIsStreamChanged = false;
                break;
            case 1:
                mIsStreamChanged = false;
                break;
            default:
                break;
        }

        if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
            if (mEpisodeModel != null && mEpisodeModel.getStatus() == 0) {
                // A not-started episode shows the start tip after 1 s and cancels any pending
                // auto-show of the top controls.
                getHandler().sendEmptyMessageDelayed(MSG_SHOW_TIPS, 1000);
                if (getHandler().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                    getHandler().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
                }
            } else if (mEpisodeModel != null && (mEpisodeModel.getStatus() == 2 || mEpisodeModel.getStatus() == 3)) {
                showLiveTips(false);
            } else {
                showLiveTips(false);
                // Barrage loads only for a live play with the setting on; the constructor turns
                // the setting off for each new player.
                if (SpRalreRenApp.getInstance().isBarrage() && mPlayerType == LIVE_PLAYER) {
                    requestBarrageData();
                }
            }

            // After a time-shift seek only the shift loading view is cleared; automatic card entry
            // runs only on a normal start.
            if (mIsLiveTimeShift) {//在直播时移界面来清除直播时移界面
                showLiveTimeShiftLoadingView(false);
                mIsLiveTimeShift = false;
            } else {
                if (mEpisodeModel != null && mEpisodeModel.getIsNeedCard() == 1 &&
                        (mEpisodeModel.getCardType() != 4 || (mEpisodeModel.getCardType() == 4 && !hideDataCard.equals(mEpisodeModel.getCid() + "")))
                        && mOriginalDevice != null && !mOriginalDevice.getType().equals("S40") && !mOriginalDevice.getType().equals("S50") && !DeviceUtil.isTvModelThree() && !mIsCardViewMode && isFullScreen) {
                    onCardEnterClicked(1);
                    mPlayerView.requestFocus();
                    if (isPlayContinueViewShow()) {
                        showPlayContinueView(false);
                    }
                }
            }
        } else {
            showLiveTips(false);
        }

        // Reset last, so later frames count as live unless onSeek sets a new offset.
        mLiveTimeShift = 0;
    }

    @Override
    public void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            // QR-code cycle: INIT or SHOW display it and schedule HIDE after 30 s; HIDE removes it
            // and schedules SHOW after 5 min. REMOVE cancels both pending messages, which ends the
            // loop.
            case MSG_INIT_BARRAGE:
                showBarrageQRCode(true);
                getHandler().sendEmptyMessageDelayed(MSG_HIDE_BARRAGE_QRCODE, SHOW_DANMAKU_QRCODE_TIME);
                break;
            case MSG_SHOW_BARRAGE_QRCODE:
                showBarrageQRCode(true);
                getHandler().sendEmptyMessageDelayed(MSG_HIDE_BARRAGE_QRCODE, SHOW_DANMAKU_QRCODE_TIME);
                break;
            case MSG_HIDE_BARRAGE_QRCODE:
                showBarrageQRCode(false);
                getHandler().sendEmptyMessageDelayed(MSG_SHOW_BARRAGE_QRCODE, HIDE_DANMAKU_QRCODE_TIME);
                break;
            case MSG_REMOVE_BARRAGE:
                getHandler().removeMessages(MSG_SHOW_BARRAGE_QRCODE);
                getHandler().removeMessages(MSG_HIDE_BARRAGE_QRCODE);
                showBarrageQRCode(false);
                break;
            case MSG_JOIN_CHATROOM_FAIL:
                RalreRenToast.getInstance().makeText(
                        RalreRenApplication.getApplication().getResources().getString(R.string.play_join_chat_room_failed),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_HIDE_LIVE_CHANNEL:
                showLiveChannelView(false);
                break;
            case MSG_SHOW_TIPS:
                showLiveTips(true);
                break;
            case MSG_HIDDEN_BARRAGE:
            case MSG_SHOW_BARRAGE:
                break;
            case MSG_AUTO_HIDDEN_MULTI_STREAM_MENU:
                if (isMultiStreamViewVisible()) {
                    showMultiStreamView(false);
                }

                break;
            case MSG_REQUEST_TASK:
                // Pre-start poll: asks for the status of the current episode id. A missing model
                // or non-positive id ends the polling.
                if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                    requestEpisodeStatus(mEpisodeModel.getId());
                }

                break;
            case MSG_QUERY_LIVE_TO_END:
                if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                    requestEpisodeStatus(mEpisodeModel.getId());
                }
                break;
            case MSG_SHOW_LIVE_SIGNAL:
                setMultiStreamView(true);
                break;
            case MSG_HIDE_LIVE_SIGNAL:
                setMultiStreamView(false);
                break;
            case MSG_ADD_BARRAGE:
                ChatMessage message = (ChatMessage) msg.obj;
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    /**
     * Shows the scheduled-start tip, built from the episode name and start time in the "MM月dd日
     * HH:mm" pattern, only when no loading view or ad is up. Showing needs mEpisodeModel. While
     * the pay tip shows, the tip is attached but kept GONE. Hiding removes it from the layout.
     */
    public void showLiveTips(boolean isShow) {
        mLogger.e("showLiveTips isShow:" + isShow);
        if (mLiveTipsLayout == null) {
            mLiveTipsLayout = new LiveTipsLayout(getActivity());
        }
        if (isShow && !isLoadingViewVisible() && !isDisplayingAd() && !isDisplayingRecommendAd()) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mLiveTipsLayout)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPlayerUILayout.addView(mLiveTipsLayout, params);
            }
            String tips = RalreRenApplication.getApplication().getResources().getString(R.string.play_soon, mEpisodeModel.getName(),
                    TimeFormatUtil.getTimeFormat(mEpisodeModel.getStartTime(), "MM月dd日 HH:mm"));
            mLiveTipsLayout.setLiveTipsName(tips);
            if (mCanShowPayTip && mPayTipManager.isShowing()) {
                mLiveTipsLayout.setVisibility(View.GONE);
            } else {
                mLiveTipsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mPlayerUILayout.removeView(mLiveTipsLayout);
        }
    }

    @Override
    protected void showControlUI(boolean isShow) {
        if (mEpisodeModel != null && mEpisodeModel.getStatus() == 0) {
            mPlayControlLayout.hideTopLayoutControl(true);
        } else {
            mPlayControlLayout.hideTopLayoutControl(false);
        }
        super.showControlUI(isShow);
    }

    @Override
    protected void initExitViewData() {
        if (mExitView != null && mEpisodeModel != null) {
            mExitView.initData(mEpisodeModel.getId(), 1);
        }
    }

    @Override
    protected void combineLetvMenuViewData() {
        mLogger.e("combineLetvMenuViewData mPlayerType:" + mPlayerType);
        if (mPlayerType == LIVE_PLAYER) {
            combineLetvLiveMenuViewData();
        } else {
            combineLetvVideoMenuViewData();
        }
        handlerSelectStream(mLetvMenuView.setClumnSelectedItem("码流", mCurrentStreamName));
    }

    /**
     * Builds the live menu once, while menuData is empty. The optional signal column comes first,
     * then streams, scale and connect. statusArray holds each column's selected row, and
     * mMenuViewClickListeners holds its handler at the same index; without lives every column
     * shifts left by one.
     */
    private void combineLetvLiveMenuViewData() {
        StreamModel stream = null;
        if (menuData == null) {
            menuData = new ArrayList<>();
        }
        if (menuData != null && menuData.size() == 0) {
            mLogger.e("load live menu data");
            if (mEpisodeModel.getLives() != null && mEpisodeModel.getLives().size() > 0) {
                Column liveStreams = PlayMenuUtil.getLiveStreams(RalreRenApplication.getApplication().getResources(),
                        mEpisodeModel.getLives());
                menuData.add(liveStreams);
            }
            Column streamsColumn = PlayMenuUtil.getStreamsColumn(RalreRenApplication.getApplication().getResources(),
                    mAvailableStreamList);
            if (streamsColumn != null) {
                menuData.add(streamsColumn);
            }
            Column scaleColumn = PlayMenuUtil.getScaleColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(scaleColumn);
            Column connectColumn = PlayMenuUtil.getConnectColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(connectColumn);
            int size = menuData.size();
            statusArray = new int[size];
            mMenuViewClickListeners = new OnMenuItemClickListener[size];
            if (mEpisodeModel.getLives() != null && mEpisodeModel.getLives().size() > 0) {
                mMenuViewClickListeners[0] = new LiveSingleColumnListener();
                statusArray[0] = mCurLiveSignal;
                int streamIndex = 0;
                // Finds the index of the current stream name, falling back to 0. Example: streams
                // A, B, C with current B give 1; current D gives 0.
                while (true) {
                    if (streamIndex >= mAvailableStreamList.size()) {
                        streamIndex = 0;
                        break;
                    }
                    mLogger.d("stream code:" + stream);
                    stream = mAvailableStreamList.get(streamIndex);
                    if (stream != null && stream.getName().equals(getCurrentStreamName())) {
                        break;
                    }
                    streamIndex++;
                }
                mMenuViewClickListeners[1] = new RalrerenBasePlayer.StreamColumnListener();
                statusArray[1] = streamIndex;
                mMenuViewClickListeners[2] = new RalrerenBasePlayer.ScaleColumnListener();
                statusArray[2] = mRatio;
                mMenuViewClickListeners[3] = new RalrerenBasePlayer.ConnectColumnListener();
                statusArray[3] = 0;
            } else {
                int streamIndex = 0;
                while (true) {
                    if (streamIndex >= mAvailableStreamList.size()) {
                        streamIndex = 0;
                        break;
                    }
                    mLogger.d("stream code:" + stream);
                    stream = mAvailableStreamList.get(streamIndex);
                    if (stream != null && stream.getName().equals(getCurrentStreamName())) {
                        break;
                    }
                    streamIndex++;
                }
                mMenuViewClickListeners[0] = new RalrerenBasePlayer.StreamColumnListener();
                statusArray[0] = streamIndex;
                mMenuViewClickListeners[1] = new RalrerenBasePlayer.ScaleColumnListener();
                statusArray[1] = mRatio;
                mMenuViewClickListeners[2] = new RalrerenBasePlayer.ConnectColumnListener();
                statusArray[2] = 0;
            }
            mLetvMenuView.setDataSource(menuData, 0, statusArray);
        }
        // recovery runs on every call, restoring the selected rows even when the cached menu is
        // reused.
        if (mLetvMenuView != null) {
            mLetvMenuView.recovery(statusArray);
        }
        // Refreshes the pay icon for the selected signal each time the menu is prepared.
        handleLiveSignalVip(mCurLiveSignal);
    }

    /**
     * Video menu: streams, scale, connect. When getStreamsColumn returns null, only scale and
     * connect remain and their indexes shift down by one. Listeners and selections are set up only
     * for sizes 3 and 2.
     */
    private void combineLetvVideoMenuViewData() {
        if (menuData == null) {
            menuData = new ArrayList<>();
        }
        if (menuData != null && menuData.size() == 0) {
            mLogger.e("load video menu data");
            Column streamsColumn = PlayMenuUtil.getStreamsColumn(RalreRenApplication.getApplication().getResources(),
                    mAvailableStreamList);
            if (streamsColumn != null) {
                menuData.add(streamsColumn);
            }
            Column scaleColumn = PlayMenuUtil.getScaleColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(scaleColumn);
            Column connectColumn = PlayMenuUtil.getConnectColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(connectColumn);
            int size = menuData.size();
            if (size == 3) {
                statusArray = new int[size];
                mMenuViewClickListeners = new OnMenuItemClickListener[size];
                mMenuViewClickListeners[0] = new RalrerenBasePlayer.StreamColumnListener();
                mMenuViewClickListeners[1] = new RalrerenBasePlayer.ScaleColumnListener();
                mMenuViewClickListeners[2] = new RalrerenBasePlayer.ConnectColumnListener();
                StreamModel stream = null;
                int streamIndex = 0;
                while (true) {
                    if (streamIndex >= mAvailableStreamList.size()) {
                        streamIndex = 0;
                        break;
                    }
                    mLogger.d("stream code:" + stream);
                    stream = mAvailableStreamList.get(streamIndex);
                    // Matches against mCurrentStreamName directly, where the live menu uses
                    // getCurrentStreamName().
                    if (stream != null && stream.getName().equals(mCurrentStreamName)) {
                        break;
                    }
                    streamIndex++;
                }
                statusArray[0] = streamIndex;
                statusArray[1] = mRatio;
                statusArray[2] = 0;
            } else if (size == 2) {
                statusArray = new int[size];
                mMenuViewClickListeners = new OnMenuItemClickListener[size];
                mMenuViewClickListeners[0] = new RalrerenBasePlayer.ScaleColumnListener();
                mMenuViewClickListeners[1] = new RalrerenBasePlayer.ConnectColumnListener();
                statusArray[0] = mRatio;
                statusArray[1] = 0;
            }
            mLetvMenuView.setDataSource(menuData, 0, statusArray);
        }
        if (mLetvMenuView != null) {
            mLetvMenuView.recovery(statusArray);
        }
    }

    /**
     * Column titled "弹幕" whose items come from select_live_with_source when the episode has lives;
     * the items array is null otherwise.
     */
    public Column getBarrageColumn() {
        String[] items = mEpisodeModel != null && mEpisodeModel.getLives() != null && mEpisodeModel.getLives().size() > 0
                ? RalreRenApplication.getApplication().getResources().getStringArray(R.array.select_live_with_source)
                : null;
        Column column = new Column();
        column.setIcon(BitmapFactory.decodeResource(RalreRenApplication.getApplication().getResources(),
                R.drawable.ralreren_icon_barrage));
        ArrayList list = new ArrayList<>();
        Collections.addAll(list, items);
        column.setItems(list);
        column.setName("弹幕");
        return column;
    }

    /**
     * Column titled "直播" listing the select_live_team items, with the next icon.
     */
    public Column getLiveTeamColumn() {
        String[] items = RalreRenApplication.getApplication().getResources()
                .getStringArray(R.array.select_live_team);
        Column column = new Column();
        column.setIcon(BitmapFactory.decodeResource(RalreRenApplication.getApplication().getResources(),
                R.drawable.ralreren_icon_next));
        ArrayList list = new ArrayList<>();
        Collections.addAll(list, items);
        column.setItems(list);
        column.setName("直播");
        return column;
    }

    /**
     * Replaces the first two items with follow texts naming each competitor, when present. A
     * non-null competitor list needs at least two entries.
     */
    public Column getVsLiveTeamColumn() {
        String[] items = RalreRenApplication.getApplication().getResources()
                .getStringArray(R.array.select_vs_live_team);
        if (mEpisodeModel != null && mEpisodeModel.getCompetitors() != null) {
            if (mEpisodeModel.getCompetitors().get(0) != null
                    && !TextUtils.isEmpty(mEpisodeModel.getCompetitors().get(0).getName())) {
                items[0] = RalreRenApplication.getApplication().getResources()
                        .getString(R.string.play_pay_attention,
                                mEpisodeModel.getCompetitors().get(0).getName());
            }
            if (mEpisodeModel.getCompetitors().get(1) != null
                    && !TextUtils.isEmpty(mEpisodeModel.getCompetitors().get(1).getName())) {
                items[1] = RalreRenApplication.getApplication().getResources()
                        .getString(R.string.play_pay_attention,
                                mEpisodeModel.getCompetitors().get(1).getName());
            }
        }
        Column column = new Column();
        column.setIcon(BitmapFactory.decodeResource(RalreRenApplication.getApplication().getResources(),
                R.drawable.ralreren_icon_next));
        ArrayList list = new ArrayList<>();
        Collections.addAll(list, items);
        column.setItems(list);
        column.setName("对战直播");
        return column;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isDisplayingAd()) {
            mAdApi.getDisplayApi().onComplete();
            destroyAdApi();
            if (mReportManager != null) {
                mReportManager.reportPlayerEndAD(mRatio, mIsBurrow, vFrom);
            }
        } else if (isDisplayingRecommendAd()) {
            mPlayRecommendManager.onComplete();
            mPlayRecommendManager.destroy();
        } else {
            // Marked false so the next URL request starts a fresh timing log.
            isPlayingCompe = false;
            super.onCompletion(mp);
            // 播放完毕时提交一次播放记录
            if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
                submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), -1);
            }
            gotoNextVideo();
        }
    }

    @Override
    protected void showCustomServiceView(boolean isShow) {
        super.showCustomServiceView(isShow);
        if (isShow) {
            handleBarrageQRcode(isShow ? false : true);
            if (mEpisodeModel != null && mEpisodeModel.getStatus() == 0) {
                showLiveTips(false);
            }
        } else {
            if (mEpisodeModel != null && mEpisodeModel.getStatus() == 0) {
                showLiveTips(true);
            }
        }
    }

    @Override
    protected boolean handleUILayoutBackPressed() {
        boolean isGoBack = true;
        if (isLiveChannelViewVisible()) {
            showLiveChannelView(false);
        } else if (isShowBarrageCodeLayout()) {
            getHandler().sendEmptyMessage(MSG_HIDE_BARRAGE_QRCODE);
        } else {
            isGoBack = super.handleUILayoutBackPressed();
        }

        return isGoBack;
    }

    /**
     * Clears any pending show or hide and posts the new one, so the last call made before the
     * handler runs wins. The work is done in setMultiStreamView.
     */
    private void showMultiStreamView(boolean isShow) {
        mLogger.e("showMultiStreamView show:" + isShow);
        if (getHandler() != null) {
            getHandler().removeMessages(MSG_SHOW_LIVE_SIGNAL);
            getHandler().removeMessages(MSG_HIDE_LIVE_SIGNAL);
        }
        if (isShow) {
            if (getHandler() != null) {
                getHandler().sendEmptyMessage(MSG_SHOW_LIVE_SIGNAL);
            }
        } else {
            if (getHandler() != null) {
                getHandler().sendEmptyMessage(MSG_HIDE_LIVE_SIGNAL);
            }
        }
    }

    /**
     * Showing creates the view when needed, attaches it at the bottom, loads the signal list and
     * schedules auto-hide after 8000 ms. Hiding detaches it and cancels the auto-hide.
     */
    private void setMultiStreamView(boolean isShow) {
        if (isShow) {
            if (mMultiStreamView == null) {
                mMultiStreamView = new MultiStreamView(RalreRenApplication.getApplication());
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mMultiStreamView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mMultiStreamView, params);
            }
            if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                if (mMultiStreamView != null) {
                    mMultiStreamView.show(MultiStreamView.LiveSignalStatus.DATA_LOADING);
                }
                // Started by live id, mId is the live id and is sent as the request id; otherwise
                // the episode id is sent.
                if (mStartType == START_BY_LIVE_ID) {
                    //id为liveId
                    requestLiveSignal(mId);
                } else {
                    requestLiveSignal(mEpisodeModel.getId());
                }
            } else {
                mMultiStreamView.show(MultiStreamView.LiveSignalStatus.DATA_EMPTY);
            }

            mMultiStreamView.setVisibility(View.VISIBLE);
            getHandler().sendEmptyMessageDelayed(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU, 8000);
            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }

        } else {
            if (mMultiStreamView != null) {
                mLogger.e("remove mMultiStreamView");
                mMultiStreamView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mMultiStreamView);
                if (getHandler().hasMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU)) {
                    getHandler().removeMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU);
                }
                // The view is dropped on hide, so the next show builds a fresh one.
                mMultiStreamView = null;
            }

            handlePayTipShow(false);
        }
    }

    /**
     * Selects the signal whose live id equals mId, defaulting to 0, and shows the list. An empty
     * list shows DATA_TO_BE_EXPECTED.
     */
    private void setLiveSignalDataAndShow() {
        if (mLiveSignalList != null && mLiveSignalList.size() > 0) {
            mCurLiveSignal = getCurrentLiveSignalPosition(mLiveSignalList, mId);
            mLogger.e("mCurLiveSignal:" + mCurLiveSignal);
            if (mMultiStreamView != null) {
                mMultiStreamView.setLiveInfoData(mLiveSignalList, mCurLiveSignal, mOnStreamSelectedListener);
                mMultiStreamView.show(MultiStreamView.LiveSignalStatus.PLAY_BILL);
            }

        } else {
            if (mMultiStreamView != null) {
                mMultiStreamView.show(MultiStreamView.LiveSignalStatus.DATA_TO_BE_EXPECTED);
            }
        }

    }

    /**
     * Fetches episode detail only to read its lives list for the signal view. Errors and empty
     * data set the matching view status.
     */
    private void requestLiveSignal(long id) {
        SportsTVApi.getInstance().getEpisodeDetail(TAG, mStartType, id, new ApiCallback<ApiBeans.EpisodeDetailModel>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.EpisodeDetailModel model) {

                EpisodeModel em = model.data;
                if (em != null) {
                    mLiveSignalList = em.getLives();
                    setLiveSignalDataAndShow();
                }
            }

            @Override
            public void onError() {
                if (mMultiStreamView != null) {
                    mMultiStreamView.show(MultiStreamView.LiveSignalStatus.DATA_ERROR);
                }
            }

            @Override
            public void onEmptyData() {
                if (mMultiStreamView != null) {
                    mMultiStreamView.show(MultiStreamView.LiveSignalStatus.DATA_EMPTY);
                }
            }
        });
    }

    protected boolean isMultiStreamViewVisible() {
        if (mMultiStreamView != null && mMultiStreamView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Each key restarts the 8000 ms auto-hide. Back, down, escape and up close the view and return
     * 1. Left and right return -1 so the signal view keeps them. Any other key returns 0.
     */
    protected int handleMultiStreamViewEvent(int keyCode, KeyEvent event) {
        int hanleResult = 1;
        if (getHandler().hasMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU)) {
            getHandler().removeMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU);
        }

        getHandler().sendEmptyMessageDelayed(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU, 8000);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_ESCAPE:
                showMultiStreamView(false);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                showMultiStreamView(false);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 返回-1表示信号菜单显示的时候不下发事件
                hanleResult = -1;
                break;
            default:
                hanleResult = 0;
                break;
        }

        return hanleResult;
    }

    @Override
    protected void executeHideAllUILayout() {
        super.executeHideAllUILayout();
        handleBarrageQRcode(false);
        if (isLiveChannelViewVisible()) {
            showLiveChannelView(false);
        }

        if (isShowLiveTipVisible()) {
            showLiveTips(false);
        }
    }

    protected boolean isShowLiveTipVisible() {
        if (mLiveTipsLayout != null && mLiveTipsLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Schedules pre-start polling from the episode's start time. Example: a start 2 h ahead gives
     * a delay of 7,200,000 − 1,800,000 = 5,400,000 ms, and a start 10 min ahead polls at once. A
     * start more than 30 min in the past returns without polling.
     */
    private void reminderLive() {
        mLogger.d("reminderLive if necessary.");
        if (mEpisodeModel == null || TextUtils.isEmpty(mEpisodeModel.getStartTime())) {
            mLogger.d("mStartTime null.");
            return;
        }

        long mmStartTime = strToLong(mEpisodeModel.getStartTime());

        if (mmStartTime == 0) {
            mLogger.d("can't calculate mStartTime .");
            return;
        }

        long currentTime = System.currentTimeMillis();
        // A start time more than REQUEST_TASK_INIT before now is skipped, so a long-past start
        // does not begin polling.
        if (mmStartTime < currentTime - REQUEST_TASK_INIT) {
            mLogger.d("mStartTime wrong.");
            return;
        }

        isLiveRemid = true;
        Message msg = getHandler().obtainMessage();
        msg.what = MSG_REQUEST_TASK;

        // Any earlier poll is removed, so only one MSG_REQUEST_TASK is queued.
        cancelPlayLive();
        //判断时间30分钟之内
        if (mmStartTime - currentTime < REQUEST_TASK_INIT) {
            //直播前30分钟开启直播轮询
            mLogger.d("msg sent out, task begin.");
            // A start already past, but within 30 min, also gives a negative gap here, and polling
            // begins at once.
            getHandler().sendMessage(msg);
        } else {
            //直播前30分钟之外的时间一个延时发送
            mLogger.d("msg sent out after " + ((mmStartTime - currentTime) - REQUEST_TASK_INIT) + " millis, then task begin.");
            getHandler().sendMessageDelayed(msg, (mmStartTime - currentTime) - REQUEST_TASK_INIT);
        }
    }

    /**
     * Parses a yyyyMMddHHmmss string into epoch milliseconds, in the default locale's time zone
     * handling. Empty input or a parse failure returns 0, which callers treat as an unknown time.
     */
    private long strToLong(String time) {
        long timeStamp = 0;
        if (StringUtils.isEmpty(time)) {
            return timeStamp;
        }
        String pattern = "yyyyMMddHHmmss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            if (simpleDateFormat.parse(time) != null) {
                timeStamp = simpleDateFormat.parse(time).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStamp;
    }

    /**
     * Reads the status of the first returned entry and re-arms whichever poll is active. Errors
     * and empty data re-arm nothing, so polling stops after them.
     */
    private void requestEpisodeStatus(long id) {
        mLogger.e("requestEpisodeStatus episodeId:" + id);
        SportsTVApi.getInstance().requestEpisodeStatus(TAG, id, new ApiCallback<ApiBeans.SimpleEpisodeModel>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.SimpleEpisodeModel model) {
                mLogger.e("requestEpisodeStatus onResponse");

                if (model != null) {
                    ArrayList<EpisodeSimpleModel> list = model.data;
                    if (list != null && list.size() > 0) {
                        switch (list.get(0).getStatus()) {
                            // Still not started: poll again in 60 s while waiting for the start,
                            // and stop end watching.
                            case 0:
                                if (isLiveRemid) {
                                    // 一分钟查询一次信息
                                    cancelPlayLive();
                                    getHandler().sendEmptyMessageDelayed(MSG_REQUEST_TASK, REQUEST_LIFE_CYCLE);

                                }
                                mIsEndRemind = false;
                                cancelQueryLiveToEnd();
                                break;
                            // During the start wait, a status 1 ends the wait and reloads the
                            // detail, which starts live play. An active end watch polls again in
                            // 60 s and clears the recorded end time.
                            case 1:
                                if (isLiveRemid) {
                                    isLiveRemid = false;
                                    cancelPlayLive();
                                    //从未开始到开始直播了
                                    if (mEpisodeModel.getIsLive() == 1) {
                                        if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                            RalreRenToast.getInstance().makeText(R.string.ralreren_play_from_notstart_to_live, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    requestEpisodesDetail(TAG, id);
                                }

                                if (mIsEndRemind) {
                                    mIsSetLiveEndTime = false;
                                    cancelQueryLiveToEnd();
                                    getHandler().sendEmptyMessageDelayed(MSG_QUERY_LIVE_TO_END, REQUEST_LIFE_CYCLE);
                                }
                                break;
                            // During end watching, status 2 or 3 records the end time once. Once
                            // userWatchEnd() is true it reloads the detail and ends the trial;
                            // until then it polls again in 60 s.
                            case 2:
                            case 3:
                                if (isLiveRemid) {
                                    isLiveRemid = false;
                                    cancelPlayLive();
                                }
                                if (mIsEndRemind && mPlayControlLayout != null) {
                                    if (!mIsSetLiveEndTime) {
                                        mPlayControlLayout.setLiveEpisodeEndTime(System.currentTimeMillis());
                                        mIsSetLiveEndTime = true;
                                    }
                                    if (mPlayControlLayout.userWatchEnd()) {
                                        mIsEndRemind = false;
                                        cancelQueryLiveToEnd();
                                        requestEpisodesDetail(TAG, id);
                                        cancelTryLook();
                                    } else {
                                        // 一分钟查询一次信息
                                        cancelQueryLiveToEnd();
                                        getHandler().sendEmptyMessageDelayed(MSG_QUERY_LIVE_TO_END, REQUEST_LIFE_CYCLE);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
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

    @Override
    public void onClick(View v) {
        if (isLiveChannelViewVisible()) {
            showLiveChannelView(false);
        } else if (isMultiStreamViewVisible()) {
            showMultiStreamView(false);
        } else if (!mIsVideoFullScreen) {
            switchFullScreenByCardEnter(false);
            return;
        }
        super.onClick(v);
    }

    /**
     * 处理卡片功能
     *
     * @param isCardViewMode 是否进入卡片视图模式
     */
    public void switchFullScreenByCardEnter(boolean isCardViewMode) {
        mIsCardViewMode = isCardViewMode;
        mLogger.d("switchFullScreen isCardViewMode " + isCardViewMode);
        // 视频全屏播放
        if (!mIsCardViewMode) {
            // Leaving card mode closes all three card panels and stretches the video and UI
            // layouts to fill the screen with zero margins.
            showCardView(false);
            showCardInfoDetailView(false);
            showStatisticsViews(false);
            RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) mPlayerViewLayout.getLayoutParams();
            if (playerViewParams != null) {
                playerViewParams.leftMargin = 0;
                playerViewParams.rightMargin = 0;
                playerViewParams.topMargin = 0;
                playerViewParams.bottomMargin = 0;
                playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mPlayerViewLayout.setBackgroundColor(0xff000000);
                mPlayerViewLayout.setLayoutParams(playerViewParams);
            }

            RelativeLayout.LayoutParams playerUILayoutParams = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerUILayoutParams != null) {
                playerUILayoutParams.leftMargin = 0;
                playerUILayoutParams.rightMargin = 0;
                playerUILayoutParams.topMargin = 0;
                playerUILayoutParams.bottomMargin = 0;
                playerUILayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerUILayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mPlayerUILayout.setLayoutParams(playerUILayoutParams);
            }

            // Focus is cleared in full video. Card mode makes the view focusable so it can take
            // keys through the listener set in the constructor.
            mPlayerView.setFocusable(false);
            mPlayerView.clearFocus();
            mPlayerView.setNextFocusUpId(-1);
            switchScale(mRatio);
            mPlayerViewBackgroundLayout.setBackgroundResource(R.color.full_transparent_color);
            isFullScreen = true;
            mIsVideoFullScreen = true;
            // The first-entry check is skipped while an ad or recommendation is playing.
            if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
                checkFirstEnterPlayer();
            }
        } else { //卡片全屏时候的代码
            // Card mode sizes and places the video from the card dimens, scaled through
            // DesignScaler.
            RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) mPlayerViewLayout.getLayoutParams();
            if (playerViewParams != null) {
                playerViewParams.leftMargin = 0;
                playerViewParams.topMargin = 0;
                playerViewParams.width = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_width));
                playerViewParams.height = DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_height));
                playerViewParams.leftMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_margin_left));
                playerViewParams.topMargin = DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_margin_top));
                mPlayerViewLayout.setBackgroundColor(0x00000000);
                mPlayerViewLayout.setLayoutParams(playerViewParams);
            }

            RelativeLayout.LayoutParams playerUILayoutParams = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerUILayoutParams != null) {
                playerUILayoutParams.leftMargin = 0;
                playerUILayoutParams.rightMargin = 0;
                playerUILayoutParams.width = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_width));
                playerUILayoutParams.height = DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_height));
                playerUILayoutParams.leftMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_margin_left));
                playerUILayoutParams.topMargin = DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_card_view_margin_top));
                mPlayerUILayout.setLayoutParams(playerUILayoutParams);
            }

            mPlayerView.setFocusable(true);
            mPlayerViewBackgroundLayout.setBackgroundResource(R.drawable.ralreren_default_bg);
            // isFullScreen stays true in card mode as well; mIsVideoFullScreen is what tells the
            // two apart.
            isFullScreen = true;
            mIsVideoFullScreen = false;
            // A pending user guide is cancelled so it does not appear over the card layout.
            if (getHandler().hasMessages(MSG_SHOW_USER_GUIDE)) {
                getHandler().removeMessages(MSG_SHOW_USER_GUIDE);
            }
        }

        switchScaleAndFocus(isFullScreen);
    }

    /**
     * 显示或隐藏卡片详情界面
     *
     * @param isShow 是否显示，true-显示，false-不显示
     */
    protected void showCardInfoDetailView(boolean isShow) {
        mLogger.d("showCardDetailView show:" + isShow);
        if (isShow) {
            // Already visible means nothing to do. Otherwise the panel is created once, attached
            // on the right, given the category id and shown.
            if (!isCardInfoDetailShow()) {
                if (mCardInfoDetailView == null) {
                    mCardInfoDetailView = new CardInfoDetailView(getActivity(), false);
                }
                if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mCardInfoDetailView)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.width = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_card_view_info_detail_width));
                    params.height = DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mCardInfoDetailView.setLayoutParams(params);
                    mPlayerViewBackgroundLayout.addView(mCardInfoDetailView, params);
                }

                if (mEpisodeModel != null) {
                    mCardInfoDetailView.setCid(mEpisodeModel.getCid());
                }
                mCardInfoDetailView.show();
            }
        } else {
            if (mCardInfoDetailView != null) {
                mCardInfoDetailView.hide();
                mPlayerViewBackgroundLayout.removeView(mCardInfoDetailView);
            }
        }
    }

    /**
     * The statistics panel is built from mEpisodeModel's card type on each show after a hide, and
     * dropped on hide. mStatisticsView is set only when the factory returns a CardDataView. The
     * key listener reports BACK as handled.
     */
    private void showStatisticsViews(boolean isShow) {
        mLogger.d("showStatisticsViews show:" + isShow);
        if (isShow) {
            if (mBaseCardView == null) {
                mBaseCardView = cardViewFactory.createCardView(mEpisodeModel.getCardType(), RalreRenApplication.getApplication(), false);
                if (mBaseCardView instanceof CardDataView) {
                    mStatisticsView = (CardDataView) mBaseCardView;
                }

                mBaseCardView.updateEpisodeInfo(mEpisodeModel);
            }

            if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mBaseCardView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.width = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_card_view_info_detail_width));
                params.height = DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mBaseCardView.setLayoutParams(params);
                mPlayerViewBackgroundLayout.addView(mBaseCardView, params);
            }

            mBaseCardView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    boolean isGoBack = false;
                    mLogger.d("showStatisticsViews onKey");
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            mLogger.d("showStatisticsViews KEYCODE_BACK");
                            isGoBack = true;
                            break;
                        default:
                            break;
                    }

                    return isGoBack;
                }
            });

            mBaseCardView.show();

        } else {
            if (mBaseCardView != null) {
                mBaseCardView.setOnKeyListener(null);
                mBaseCardView.hide();
                mPlayerViewBackgroundLayout.removeView(mBaseCardView);
                mBaseCardView = null;
            }
        }
    }

    /**
     * 显示或隐藏卡片菜单
     *
     * @param isShow 是否显示
     */
    protected void showCardView(boolean isShow) {
        // The card menu is created once and attached at the bottom. Its enter listener is set on
        // show and cleared on hide.
        mLogger.d("showCardView show:" + isShow);
        if (isShow) {
            if (mCardView == null) {
                mCardView = new CardView(RalreRenApplication.getApplication());
            }

            if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mCardView)) {
                RelativeLayout.LayoutParams cardViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cardViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerViewBackgroundLayout.addView(mCardView, cardViewParams);
            }

            mCardView.setOnCardViewEnterListener(this);
            mCardView.show();
        } else {
            if (mCardView != null) {
                mCardView.hide();
                mCardView.setOnCardViewEnterListener(null);
                mPlayerViewBackgroundLayout.removeView(mCardView);
            }
        }
    }

    /**
     * 卡片菜单是否显示
     *
     * @return boolean
     */
    private boolean isCardViewShow() {
        return mCardView != null && mCardView.getVisibility() == View.VISIBLE ? true : false;
    }

    private boolean isCardInfoDetailShow() {
        return mCardInfoDetailView != null && mCardInfoDetailView.getVisibility() == View.VISIBLE ? true : false;
    }

    private boolean isStatisticsViewShow() {
        return mBaseCardView != null && mBaseCardView.getVisibility() == View.VISIBLE ? true : false;
    }

    // 处理菜单中直播信号付费标识的显示
    @Override
    protected void handleLiveSignalVip(int row) {
        // Shows the pay icon, the third child of the menu's first row, for the given signal row
        // when that signal is paid and the pay switch is on. Rows outside the lives list change
        // nothing.
        mLogger.e("handlLiveSignalVip row:" + row);
        if (mEpisodeModel != null) {
            List<LiveInfo> currentLives = mEpisodeModel.getLives();
            if (currentLives != null && row >= 0 && row < currentLives.size()) {
                LiveInfo liveInfo = currentLives.get(row);
                ImageView vipIcon = (ImageView) ((LinearLayout) mLetvMenuView.getContainer().getChildAt(0)).getChildAt(2);
                if (vipIcon != null) {
                    if (liveInfo.getIsPay() == 1 && SpRalreRenApp.getInstance().isOpenPay()) {
                        mLogger.d("handlLiveSignalVip vip visible");
                        vipIcon.setVisibility(View.VISIBLE);
                    } else {
                        mLogger.d("handlLiveSignalVip vip gone");
                        vipIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected boolean isOtherViewShown() {
        return isPlaybillViewVisible() || isMenuViewVisible() || isLiveChannelViewVisible()
                || isMultiStreamViewVisible() || isControlViewVisible();
    }

    @Override
    protected String getNextVideoTitle() {
        int nextPosition = mCurSelect + 1;
        if (mPlayBillDataList == null) {
            return null;
        }
        if (nextPosition < mPlayBillDataList.size()) {
            VideoModel videoModel = mPlayBillDataList.get(nextPosition);
            if (videoModel != null) {
                return videoModel.getName();
            }
        }
        return null;
    }

    /**
     * 显示直播时移返回直播view
     *
     * @param isShow
     */
    private void showBackLivePlayingView(boolean isShow) {
        // The badge is created once, attached full size and sized for the current screen mode;
        // hiding detaches it.
        if (isShow) {
            if (mBackLivePlayingView == null) {
                mBackLivePlayingView = new BackLivePlayingView(RalreRenApplication.getApplication());

            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mBackLivePlayingView)) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                mPlayerUILayout.addView(mBackLivePlayingView, param);
            }
            mBackLivePlayingView.setVisibility(View.VISIBLE);
            switchBackLivePlayingView(isFullScreen);
        } else {
            if (mPlayerUILayout != null && mBackLivePlayingView != null) {
                mBackLivePlayingView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mBackLivePlayingView);
            }
        }
    }

    /**
     * 直播返回播放浮层变换
     *
     * @param isFullScreen
     */
    private void switchBackLivePlayingView(boolean isFullScreen) {
        // Full screen uses the dimen_148dp by dimen_66dp size with dimen_60dp top and dimen_40dp
        // right margins; otherwise it uses the smaller dimen_90dp, dimen_40dp and dimen_20dp
        // values. All of them are scaled with scaleHeight.
        if (mBackLivePlayingView != null) {
            LinearLayout.LayoutParams viewLayoutParams = mBackLivePlayingView.getViewLayoutParams();
            if (isFullScreen) {
                if (viewLayoutParams != null) {
                    viewLayoutParams.width = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_148dp));
                    viewLayoutParams.height = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_66dp));
                    viewLayoutParams.topMargin = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_60dp));
                    viewLayoutParams.rightMargin = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_40dp));
                    mBackLivePlayingView.setViewLayoutParams(viewLayoutParams);
                }
            } else {
                if (viewLayoutParams != null) {
                    viewLayoutParams.width = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_90dp));
                    viewLayoutParams.height = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_40dp));
                    viewLayoutParams.topMargin = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_20dp));
                    viewLayoutParams.rightMargin = DesignScaler.getInstance().scaleHeight((int) getActivity().getResources()
                            .getDimension(R.dimen.dimen_20dp));
                    mBackLivePlayingView.setViewLayoutParams(viewLayoutParams);
                }
            }
        }
    }

    /**
     * 直播时移返回直播浮层是否显示
     *
     * @return
     */
    private boolean isBackLivePlayingViewShow() {
        return mBackLivePlayingView != null && mBackLivePlayingView.getVisibility() == View.VISIBLE ? true : false;
    }

    @Override
    protected void showGuideView(boolean show) {
        // 返回直播浮层显示时不显示引导浮层
        if (show) {
            if (!isBackLivePlayingViewShow()) {
                super.showGuideView(show);
            }
        } else {
            super.showGuideView(show);
        }
    }

    @Override
    protected void showPlayerMenu(boolean isShow) {
        super.showPlayerMenu(isShow);
    }

    @Override
    protected void switchScaleAndFocus(boolean isFullScreen) {
        super.switchScaleAndFocus(isFullScreen);
        switchBackLivePlayingView(isFullScreen);
        switchLiveTimeShiftLoadingView(isFullScreen);
    }

    @Override
    public void onCardEnterClicked(int type) {
        mLogger.d("onCardEnterClicked position:" + type);
        if (isCardViewShow()) {
            if (type == 0) {
                showCardInfoDetailView(true);
                showStatisticsViews(false);
            } else if (type == 1) {
                showCardInfoDetailView(false);
                showStatisticsViews(true);
            }
        } else {
            showPlaybillView(false);
            showCardView(true);
            if (type == 0) {
                showCardInfoDetailView(true);
                showStatisticsViews(false);
            } else if (type == 1) {
                showStatisticsViews(true);
                showCardInfoDetailView(false);
            }
            switchFullScreenByCardEnter(true);
        }

        // mCardView exists here: either it was visible already, or showCardView(true) has just
        // created it.
        mCardView.setCardSelected(type);
        if (mReportManager != null) {
            String info = type == 0 ? "info" : "data";
            mReportManager.reportCardDataClickEvent(info, "RalreRenTV");
        }
    }

    @Override
    public void onSeek(int progressOffset) {
        mLogger.d("livetimeshift onSeek progressOffset:" + progressOffset);
        mLiveTimeShift = progressOffset;
        mIsLiveTimeShift = true;
        //清除播放界面UI,播放直播时移视频
        executeHideAllUILayout();
        showLiveTimeShiftLoadingView(true);
        if (mIsPayVideo == 1) {
            makeLiveParamsAndPlay(vid, isPay, isDrm, path, screenings, encodeId, streamName);
        } else {
            setVideoPath(mCurVedioStreamUrl);
        }

        if (mReportManager != null) {
            mReportManager.reportReviewLiveSwitch("review");
        }
    }

    /**
     * 加载中布局  直播时移loading
     *
     * @param isShowBuffer 显示、隐藏
     */
    private void showLiveTimeShiftLoadingView(boolean isShowBuffer) {
        mLogger.e("Play:showBuffer: isShowBuffer = " + isShowBuffer);

        if (isShowBuffer) {
            // Inflated and attached once; later hides only set it GONE and leave it in the layout.
            if (mLiveTimeShiftLoadingView == null) {
                mLiveTimeShiftLoadingView = getActivity().getLayoutInflater().inflate(R.layout.ralreren_live_shift_buffer, null);
                mLiveTimeShiftLoadingBuffer = mLiveTimeShiftLoadingView.findViewById(R.id.play_buffer_view);
                RelativeLayout.LayoutParams bftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bftParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mPlayerUILayout.addView(mLiveTimeShiftLoadingView, bftParams);
            }

            if (mLiveTimeShiftLoadingView.getVisibility() != View.VISIBLE) {
                mLiveTimeShiftLoadingView.setVisibility(View.VISIBLE);
            }
            switchLiveTimeShiftLoadingView(isFullScreen);
            // The spinner animation is started only when it is not already running.
            if (!AnimationHelper.getInstance().isAnimating(mLiveTimeShiftLoadingBuffer)) {
                AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress,
                        mLiveTimeShiftLoadingBuffer);
            }
        } else {
            if (mLiveTimeShiftLoadingView != null) {
                if (mLiveTimeShiftLoadingView.getVisibility() != View.GONE) {
                    mLiveTimeShiftLoadingView.setVisibility(View.GONE);
                }
                if (AnimationHelper.getInstance().isAnimating(mLiveTimeShiftLoadingBuffer)) {
                    AnimationHelper.getInstance().cancelAnimation(mLiveTimeShiftLoadingBuffer);
                }
            }
        }
    }

    /**
     * Acts only while the loading view is visible, setting the spinner size and top margin for
     * full screen or card mode and restarting its animation.
     */
    private void switchLiveTimeShiftLoadingView(boolean isFullScreen) {
        if (mLiveTimeShiftLoadingView != null && mLiveTimeShiftLoadingView.getVisibility() == View.VISIBLE) {
            if (isFullScreen) {
                RelativeLayout.LayoutParams bufferLayoutParams = new RelativeLayout.LayoutParams(
                        DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)),
                        DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp))
                );
                bufferLayoutParams.topMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_13_3dp));
                bufferLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mLiveTimeShiftLoadingBuffer.setLayoutParams(bufferLayoutParams);
                AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mLiveTimeShiftLoadingBuffer);
            } else { //卡片界面Loading界面显示
                RelativeLayout.LayoutParams bufferLayoutParams = new RelativeLayout.LayoutParams(
                        DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)),
                        DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp))
                );
                bufferLayoutParams.topMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_14dp));
                bufferLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mLiveTimeShiftLoadingBuffer.setLayoutParams(bufferLayoutParams);
                AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mLiveTimeShiftLoadingBuffer);
            }
        }
    }

    @Override
    public void onItemSelected() {
        if (getHandler().hasMessages(MSG_HIDE_LIVE_CHANNEL)) {
            getHandler().removeMessages(MSG_HIDE_LIVE_CHANNEL);
        }
        getHandler().sendEmptyMessageDelayed(MSG_HIDE_LIVE_CHANNEL, 1000 * 8);
    }

    /**
     * Starts the QR cycle only when barrage is on, the player is live and isShow is true; any
     * other case stops the cycle and hides the code.
     */
    private void handleBarrageQRcode(boolean isShow) {
        mLogger.e("handleBarrageQRcode visible:" + isShow);
        if (SpRalreRenApp.getInstance().isBarrage() && mPlayerType == LIVE_PLAYER && isShow) {
            showBarrageQRCode(true);
            getHandler().sendEmptyMessageDelayed(MSG_HIDE_BARRAGE_QRCODE, SHOW_DANMAKU_QRCODE_TIME);
        } else {
            getHandler().removeMessages(MSG_SHOW_BARRAGE_QRCODE);
            getHandler().removeMessages(MSG_HIDE_BARRAGE_QRCODE);
            showBarrageQRCode(false);
        }
    }

    /**
     * Starts the QR cycle, then fetches chat history for mChatRoomId. A server value of the form
     * prefix//host:port is split into host and port, with the port parsed using 0 as the fallback.
     * A missing server posts MSG_JOIN_CHATROOM_FAIL; with no chat room id, the
     * play_live_not_support_barrage toast shows instead.
     */
    private void requestBarrageData() {
        getHandler().sendEmptyMessage(MSG_INIT_BARRAGE);
        mLogger.e("mChatRoomId  ： " + mChatRoomId);
        if (!TextUtils.isEmpty(mChatRoomId)) {
            SportsTVApi.getInstance().getChatHistory(TAG, mChatRoomId, new ApiCallback<ApiBeans.ChatHistory>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(ApiBeans.ChatHistory chatHistory) {
                    if (chatHistory.data != null && chatHistory.data.getServer() != null) {
                        String result = chatHistory.data.getServer().getServer();
                        mLogger.e("chatRoomUrl :" + result);
                        if (!TextUtils.isEmpty(result)) {
                            String[] address = result.split("//");
                            if (address != null && address.length > 1) {
                                String[] ips = address[1].split(":");
                                if (ips != null && ips.length > 1) {
                                    TvLogger.debug("BarrageControl", "connect : ip," + ips[0] + ",port:" + NumberUtils.parseInt(ips[1], 0));
                                }
                            }
                        }
                    } else {
                        getHandler().sendEmptyMessage(MSG_JOIN_CHATROOM_FAIL);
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
            mLogger.e("mChatRoomId is ==== null");
            RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getResources().getString(R.string.play_live_not_support_barrage),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void requestEpisodesDetail(String tag, long id) {
        mLogger.e("startPlay begin requestEpisodesDetail ==== " + id);
        isPlayingCompe = true;
        mIsRequestEpisodeDetail = true;
        initTime();
        setStartPlayTime(System.currentTimeMillis());
        setLogAppendString("-----------Episode Player-------------", null);
        if (id <= 0) {
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getResources().getString(R.string.play_episode_data_not_exist),
                        Toast.LENGTH_SHORT).show();
            }
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            } else {
                if (mOnPlayFailListener != null) {
                    mOnPlayFailListener.handlePlayError();
                }
            }
            return;
        }

        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }
        SportsTVApi.getInstance().getEpisodeDetail(tag, mStartType, id, new ApiCallback<ApiBeans.EpisodeDetailModel>() {
            @Override
            public void onLoading() {
                showLoadingView(true);
                mLogger.e("startPlay onLoading requestEpisodesDetail");
            }

            @Override
            public void onResponse(ApiBeans.EpisodeDetailModel model) {

                mLogger.e("startPlay onResponse requestEpisodesDetail");
                setLogAppendString(null, "request episode detail:");
                mIsRequestEpisodeDetail = false;
                // The hook runs before the null check, so subclasses also see a null result.
                onEpisodeRequestFinishCallback(model.data);
                if (model.data != null) {
                    mEpisodeModel = model.data;
                    isVs = mEpisodeModel.isVs();
                    mCid = model.data.getCid();

                    if (mEpisodeModel.getIsLive() == 1) {
                        switch (mEpisodeModel.getStatus()) {
                            case 0:
                                mPlayerType = 0;
                                requestRelateEpisodes(getActivity(), mEpisodeModel);

                                break;
                            case 1:
                                //从直播列表启动时，根据直播id确定当前的直播信号位
                                if (mStartType == START_BY_LIVE_ID) {
                                    // Example: lives with ids 11, 22 and 33 and an id of 22 select
                                    // index 1; an id with no match selects 0.
                                    mCurLiveSignal = getCurrentLiveSignalPosition(mEpisodeModel.getLives(), id);
                                } else {
                                    mCurLiveSignal = 0;
                                }

                                // Requires a non-empty lives list; get on an empty list throws
                                // before the URL request.
                                mChatRoomId = mEpisodeModel.getLives().get(mCurLiveSignal).getChatRoomId();
                                mId = mEpisodeModel.getLives().get(mCurLiveSignal).getLiveId();
                                mVideoTitleName = mEpisodeModel.getName();
                                mPlayerType = 1;
                                requestPlayUrl();
                                requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
                                if (mPlayControlLayout != null) {
                                    // Gives the control layout the start time for live progress;
                                    // an unparsable time arrives as 0.
                                    mPlayControlLayout.setLiveEpisodeStartTime(strToLong(mEpisodeModel.getStartTime()));
                                }

                                break;
                            case 2:
                            case 3:
                                mPlayerType = 0;
                                if (mEpisodeModel.getRecordedId() > 0) {
                                    mId = mEpisodeModel.getRecordedId();
                                    mVideoTitleName = mEpisodeModel.getName();
                                    requestPlayUrl();
                                    requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
                                } else {
                                    requestRelateEpisodes(getActivity(), mEpisodeModel);
                                }

                                break;
                            default:
                                break;
                        }

                        showLiveEpisodeStatusTips(mEpisodeModel.getStatus());
                    } else { //非直播

                        // Non-live statuses 0 to 3 all play as video; any other status ends play
                        // with a toast.
                        if (mEpisodeModel.getStatus() == 0 || mEpisodeModel.getStatus() == 2
                                || mEpisodeModel.getStatus() == 3 || mEpisodeModel.getStatus() == 1) {
                            mPlayerType = 0;
                            showNoLiveEpisodeStatusTips(mEpisodeModel.getStatus());
                            if (mEpisodeModel.getRecordedId() > 0) {
                                mId = mEpisodeModel.getRecordedId();
                                mVideoTitleName = mEpisodeModel.getName();
                                requestPlayUrl();
                                requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
                            } else {
                                requestRelateEpisodes(getActivity(), mEpisodeModel);
                            }

                            startQueryEpisodeStatus(mEpisodeModel.getStatus());
                        } else {
                            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                                RalreRenToast.getInstance().makeText(R.string.play_no_player_data, Toast.LENGTH_SHORT).show();
                            }
                            if (!(getActivity() instanceof MainActivity)) {
                                getActivity().finish();
                            } else {
                                if (mOnPlayFailListener != null) {
                                    mOnPlayFailListener.handlePlayError();
                                }
                            }
                        }

                    }
                } else {
                    // Null detail data posts MSG_PLAY_FAILED instead of leaving directly.
                    Message msg = Message.obtain();
                    msg.what = MSG_PLAY_FAILED;
                    msg.obj = RalreRenApplication.getApplication().getResources().getString(R.string.play_episode_data_not_exist);
                    getHandler().sendMessage(msg);
                }
            }

            @Override
            public void onError() {
                if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                    RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getResources().getString(R.string.play_bill_detail_get_error),
                            Toast.LENGTH_SHORT).show();
                }
                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                } else {
                    if (mOnPlayFailListener != null) {
                        mOnPlayFailListener.handlePlayError();
                    }
                }
            }

            @Override
            public void onEmptyData() {
                if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                    RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getResources().getString(R.string.play_bill_detail_empty),
                            Toast.LENGTH_SHORT).show();
                }

                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                } else {
                    if (mOnPlayFailListener != null) {
                        mOnPlayFailListener.handlePlayError();
                    }
                }
            }
        });
    }

    /**
     * Returns the index of the first signal whose live id equals id. It returns 0 when nothing
     * matches or the list is null.
     */
    private int getCurrentLiveSignalPosition(List<LiveInfo> liveInfos, long id) {
        int selectPositon = 0;
        if (liveInfos != null) {
            for (int i = 0; i < liveInfos.size(); i++) {
                if (liveInfos.get(i).getLiveId() == id) {
                    selectPositon = i;
                    break;
                }
            }
        }
        return selectPositon;
    }

    /**
     * Live episodes get one toast for status 0 and another for statuses 2 and 3; status 1 gets
     * none.
     */
    private void showLiveEpisodeStatusTips(int status) {
        mLogger.e("showLiveEpisodeStatusTips status:" + status);
        if (status == 0) {
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(R.string.play_reletive_live_tips, Toast.LENGTH_SHORT).show();
            }
        } else if (status == 2 || status == 3) {
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(R.string.play_reletive_lived_tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Status 0 schedules pre-start polling and status 1 starts end polling at once; other statuses
     * start nothing.
     */
    private void startQueryEpisodeStatus(int status) {
        if (status == 0) {
            reminderLive();
        } else if (status == 1) {
            mIsEndRemind = true;
            getHandler().sendEmptyMessage(MSG_QUERY_LIVE_TO_END);
        }
    }

    /**
     * Non-live episodes get the same no-live toast for status 0 or 1, and the ended-episode toast
     * for 2 or 3.
     */
    private void showNoLiveEpisodeStatusTips(int status) {
        mLogger.e("showNoLiveEpisodeStatusTips status:" + status);
        if (status == 0) {
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(R.string.ralreren_player_no_live, Toast.LENGTH_SHORT).show();
            }
        } else if (status == 1) {
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(R.string.ralreren_player_no_live, Toast.LENGTH_SHORT).show();
            }
        } else if (status == 2 || status == 3) {
            if (!(getActivity() instanceof MainActivity) || isFullScreen) {
                RalreRenToast.getInstance().makeText(R.string.play_reletive_lived_tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Menu handler where row 0 opens the signal list if it is not already open; other rows do
     * nothing.
     */
    public class NormalColumnListener implements OnMenuItemClickListener {
        @Override
        public void onClicked(int row) {
            mLogger.e("onClicked row:" + row);
            switch (row) {
                case 0:
                    if (!isMultiStreamViewVisible()) {
                        showMultiStreamView(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A menu pick of a signal row is stored as mCurLiveSignal even when it does not change. A new
     * live URL is requested only when that signal's live id differs from mId.
     */
    public class LiveSingleColumnListener implements OnMenuItemClickListener {
        @Override
        public void onClicked(int row) {
            mCurLiveSignal = row;
            if (mEpisodeModel.getLives() != null && mEpisodeModel.getLives().size() > 0) {
                LiveInfo liveInfo = mEpisodeModel.getLives().get(mCurLiveSignal);
                long tempId = liveInfo.getLiveId();
                mLogger.e("selectLiveStream mId:" + mId + " tempId:" + tempId);
                if (mId != tempId) {
                    mId = liveInfo.getLiveId();
                    mChatRoomId = liveInfo.getChatRoomId();
                    mPlayerType = 1;
                    mIsLiveSignalChnaged = true;
                    requestPlayUrl();
                }
            }
        }
    }

}
