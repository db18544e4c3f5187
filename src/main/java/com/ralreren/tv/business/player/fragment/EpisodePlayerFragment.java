/*
 * Drives the episode playback screen. It loads an episode's details and uses the live flag and
 * status (0 not started, 1 live, 2 ended, 3 replay) to choose between a live stream, a recording,
 * or the first entry of a related-video list (the playbill). Next and previous keys, play errors
 * and completions step through that list by mCurSelect. Every start goes through requestPlayUrl,
 * which fetches a video or live URL for mId according to mPlayerType, may start a pre-roll ad
 * first, and reaches startNormalPlay, which picks a stream and hands it to playVideo or playLive.
 * Timed work (polling for a live event's start and end, the barrage QR-code cycle, auto-hiding
 * panels) runs as messages on the inherited handler, dispatched in handleFragmentMessage. Overlays
 * are created lazily, added on show and removed on hide, and keys go to whichever overlay is
 * visible before any default handling.
 */
package com.ralreren.tv.business.player.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.letv.chat.listener.ChatListener;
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
import com.ralreren.tv.business.player.model.EpisodeSimpleModel;
import com.ralreren.tv.business.player.model.StreamLiveModel;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.utils.PlayMenuUtil;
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
import com.ralreren.tv.business.topic.fragment.EpisodeScrollFragment;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.RalreRenToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 视频播放页面
 */
public class EpisodePlayerFragment extends BasePlayerFragment implements OnCardEnterClickListener,
        OnSelectPlaybillListener, OnSelectPlayerChannelListener, BaseChannelView.OnItemSelectedListener,
        AbsPlayerControlView.onLiveSeekStartListener {

    /**
     * Start modes kept in the "startType" argument. onCreate reads mId from "episodeId" in each
     * mode. Only START_BY_LIVE_ID changes later behaviour: requestEpisodesDetail and
     * setMultiStreamView then treat the starting id as a live id. START_FROM_ROUND makes the
     * channel list show round information. START_BY_LIVE_ID's value 0 also serves as the
     * first-signal index for mCurLiveSignal.
     */
    public static final int START_BY_LIVE_ID = 0;
    public static final int START_BY_EPISODE_ID = 1;
    public static final int START_FROM_ROUND = 2;
    private static final int LIVE_MENU = 2;
    /**
     * Request tag for playbill fetches started while the playbill is open. Hiding the playbill can
     * then cancel just that request with cancelRequest(PLAY_BILL_VOLLEY) and leave the fragment's
     * other requests, tagged with TAG, running.
     */
    private static final String PLAY_BILL_VOLLEY = "play_bill";
    /**
     * Message codes matched in handleFragmentMessage. Any code matched there is consumed before
     * the default branch forwards the rest to the inherited handler, so a new code must not equal
     * one that the inherited handler needs.
     */
    private static final int MSG_INIT_BARRAGE = 23;
    private static final int MSG_SHOW_BARRAGE_QRCODE = 24;
    private static final int MSG_HIDE_BARRAGE_QRCODE = 25;
    protected static final int MSG_REMOVE_BARRAGE = 26;
    private static final int MSG_OPEN_BARRAGE_FAIL = 27;
    private static final int MSG_JOIN_CHATROOM_FAIL = 28;
    private static final int MSG_HIDE_LIVE_CHANNEL = 29;
    private static final int MSG_SHOW_TIPS = 30;
    protected static final int MSG_HIDDEN_BARRAGE = 31;
    protected static final int MSG_SHOW_BARRAGE = 32;
    protected static final int MSG_AUTO_HIDDEN_MULTI_STREAM_MENU = 33;
    private static final int MSG_REQUEST_TASK = 34;
    private static final int MSG_QUERY_LIVE_TO_END = 35;
    private static final int MSG_SHOW_LIVE_SIGNAL = 36;
    private static final int MSG_HIDE_LIVE_SIGNAL = 37;
    protected static final int MSG_ADD_BARRAGE = 38;
    protected static final int MSG_EPISODE_PLAYER_BASE = 39;
    /**
     * Re-poll interval of 60,000 ms (one minute), used by requestEpisodeStatus while it waits for
     * a live event to start or to end.
     */
    private static final int REQUEST_LIFE_CYCLE = 60000;
    /**
     * Window of 1,800,000 ms (30 minutes) that reminderLive uses. Start polling begins this long
     * before the scheduled start time, and a start time more than this far in the past is
     * rejected.
     */
    private static final int REQUEST_TASK_INIT = 1800000;
    private static final int VIDEO_MENU = 1;
    /**
     * Creates the statistics panel that matches the episode's card type; built once in onCreate
     * and used by showStatisticsViews.
     */
    private BaseCardViewFactory cardViewFactory;
    /**
     * Menu listener that opens the multi-stream panel when row 0 is clicked, unless the panel is
     * already visible; other rows do nothing.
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
     * Menu listener for the live-signal column. The clicked row is an index into the episode's
     * lives, and choosing a signal with a different live id restarts playback on it as a live
     * stream.
     */
    public class LiveSingleColumnListener implements OnMenuItemClickListener {
        @Override
        public void onClicked(int row) {
            // The row is stored as the current signal before the empty check, so it is kept even
            // when the method returns early because no lives exist.
            mCurLiveSignal = row;
            if (mEpisodeModel.getLives() == null || mEpisodeModel.getLives().size() <= 0) {
                return;
            }
            LiveInfo liveInfo = mEpisodeModel.getLives().get(mCurLiveSignal);
            final long tempId = liveInfo.getLiveId();
            mLogger.e("selectLiveStream mId:" + mId + " tempId:" + tempId);
            // Reload only when the chosen signal's live id differs from mId, so re-selecting the
            // signal that is already playing does not restart the stream.
            if (mId != tempId) {
                mId = liveInfo.getLiveId();
                mChatRoomId = liveInfo.getChatRoomId();
                mPlayerType = 1;
                mIsLiveSignalChnaged = true;
                requestPlayUrl();
            }
        }
    }


    private static final long USER_TIPE_DELAY_MILLIS = 5000;
    private int mStartType = START_BY_EPISODE_ID;
    private final long SHOW_DANMAKU_QRCODE_TIME = 30 * 1000;
    private final long HIDE_DANMAKU_QRCODE_TIME = 300 * 1000;
    protected RelativeLayout mPlayerViewBackgroundLayout;
    private LiveTipsLayout mLiveTipsLayout;
    private RelativeLayout mBarrageQRCodeLayout;
    private ImageView mBarrageQRCodeImg;
    private View mLiveTimeShiftLoadingBuffer;
    private View mLiveTimeShiftLoadingView;
    /**
     * Episode being played. requestEpisodesDetail, startPlayVideo and selectPlayerChannel replace
     * it, and its status and live flag steer playback type, tips, polling and card visibility
     * throughout the class.
     */
    protected EpisodeModel mEpisodeModel;
    protected boolean isVs;// 标识当前直播为PK赛
    private LivePlayerChannelView mLiveChannelView;
    private BackLivePlayingView mBackLivePlayingView;
    protected boolean isShowChannelView;
    protected CardInfoDetailView mCardInfoDetailView;
    /**
     * Signal list from the latest requestLiveSignal response, shown in the multi-stream panel. It
     * is kept apart from mEpisodeModel.getLives(), which the menu column uses.
     */
    private List<LiveInfo> mLiveSignalList;
    protected CardView mCardView;
    private BaseCardView mBaseCardView;
    private CardDataView mStatisticsView;
    private MultiStreamView mMultiStreamView;
    /**
     * Last play-URL responses for video and for live. startNormalPlay, channgeStream,
     * requestAdPlayUrl and submitPlayRecord read the one that matches mPlayerType.
     */
    private StreamVideoModel mStreamVideoModel;
    private StreamLiveModel mStreamLiveModel;
    /**
     * Chat room of the live signal that is playing. requestBarrageData needs it to be non-empty,
     * or it only shows a "not supported" toast.
     */
    private String mChatRoomId;
    /**
     * Player type of the last playback that actually started. clearMenuData compares it with
     * mPlayerType to decide whether the menu columns must be rebuilt.
     */
    private int mPrePlayerType = mPlayerType;
    /**
     * Id passed to the URL request. It is a recorded or related video id when mPlayerType is 0 and
     * a live id when it is 1; -1 means nothing is loaded, and requestPlayUrlByTag rejects any
     * value of 0 or less.
     */
    private long mId = -1;
    /**
     * Index of the playing entry in mPlayBillDataList, or -1 before the first entry. gotoNextVideo
     * increments it before reading, so -1 leads to entry 0.
     */
    private int mCurSelect = -1;
    /**
     * Makes sure the control bar's live end time is set only once per run of end polling; it is
     * reset while the event is still reported live.
     */
    private boolean mIsSetLiveEndTime;
    protected int mCurLiveSignal = START_BY_LIVE_ID;
    /**
     * True while a not-started episode is polled for its start through MSG_REQUEST_TASK; cleared
     * once the episode goes live or ends.
     */
    private boolean isLiveRemid = false;
    /**
     * True while a playing live event is polled for its end through MSG_QUERY_LIVE_TO_END.
     * playLive and startQueryEpisodeStatus set it.
     */
    private boolean mIsEndRemind = false;
    /**
     * While true, requestPlayUrlByTag keeps the timing log that the episode load began. Key
     * navigation, playbill picks and completion set it false, so the next URL request opens a
     * fresh timing section.
     */
    private boolean isPlayingCompe = true;
    /**
     * Category id string from settings. A card-type-4 episode whose cid, written as a string,
     * equals it gets no card entry and no automatic card view.
     */
    private String hideDataCard = "";
    /**
     * Chat callback. Each incoming message is parsed from JSON into ChatMessage and posted as
     * MSG_ADD_BARRAGE, so it is handled on the handler's thread. Malformed JSON is logged and
     * dropped. The other callbacks do nothing.
     */
    private ChatListener mIChatIOCallback = new ChatListener() {

        @Override
        public void onRecevieChatMsg(String message) {
            mLogger.e("onRecevieChatMsg message = " + message);
            try {
                Gson gson = new Gson();
                ChatMessage data = gson.fromJson(message, ChatMessage.class);
                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = MSG_ADD_BARRAGE;
                getHander().sendMessage(msg);
            } catch (Exception e) {
                mLogger.e("ChatIOCallback：updateChat exception = " + e.getMessage());
            }

        }

        @Override
        public void onReceiveBroadcastMsg() {

        }

        @Override
        public void onJoinChat(int code, String info, String extra) {
        }

        @Override
        public void onExitJoinChat(boolean exited) {
        }
    };

    /**
     * Signal picks from the multi-stream panel. The panel is closed first; then, as in
     * LiveSingleColumnListener, a different live id switches playback to that signal as a live
     * stream and records its index and chat room.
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
                mIsLiveSignalChnaged = true;
                requestPlayUrl();
            }
        }
    };

    /**
     * Builds the fragment with arguments from initArgument(startType, episodeId). onCreate reads
     * them back, so both keys must stay in step with it.
     */
    public static EpisodePlayerFragment newInstance(int startType, long episodeId) {
        EpisodePlayerFragment episodePlayerFragment = new EpisodePlayerFragment();
        episodePlayerFragment.setArguments(episodePlayerFragment.initArgument(startType, episodeId));
        return episodePlayerFragment;
    }

    /**
     * Reads the start mode and id from the arguments. Without a bundle the defaults remain:
     * episode mode and id -1, which requestEpisodesDetail later rejects with a toast and finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mStartType = bundle.getInt("startType");
            switch (mStartType) {
                case START_BY_LIVE_ID:
                    mId = bundle.getLong("episodeId", -1);
                    break;
                case START_BY_EPISODE_ID:
                case START_FROM_ROUND:
                    mId = bundle.getLong("episodeId", -1);
                    break;
                default:
                    break;
            }
        }
        cardViewFactory = new BaseCardViewFactory();
        // The barrage setting is switched off each time the fragment is created, so
        // handleBarrageQRcode and onFirstFrame show no QR code and start no barrage unless
        // something turns it on again.
        SpRalreRenApp.getInstance().setBarrage(false);
        hideDataCard = SpRalreRenApp.getInstance().getHideDataCardInfo();
    }
    /**
     * Adds a key listener to the player view. It acts only in card mode: the centre, enter and
     * play/pause keys on the focused small player return to full screen, and all other keys go on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPlayerViewBackgroundLayout = (RelativeLayout) view.findViewById(R.id.ralreren_player_bg_layout);
        mPlayerViewBackgroundLayout.setVisibility(View.VISIBLE);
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
                            return false;
                    }
                }

                return false;
            }
        });
        // Registers this fragment so that live seeks in the control bar arrive at onSeek;
        // onDestroyView unregisters it.
        if (mPlayControlLayout != null) {
            mPlayControlLayout.setOnLiveSeekStartListener(this);
        }
        return view;
    }

    /**
     * Calls super first so the inherited views exist, then starts loading through the overridable
     * hook.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mLogger.e(this + "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        onActivityCreatedCallBack();
    }

    /**
     * Default start path: load the details of the episode or live id from the arguments.
     * requestEpisodesDetail then decides what to play.
     */
    protected void onActivityCreatedCallBack(){
        requestEpisodesDetail(TAG, mId);
    }
    /**
     * Hook called by requestEpisodesDetail with the raw response data before that data is checked
     * for null, so an override can receive null.
     */
    protected void onEpisodeRequestFinishCallback(EpisodeModel episodeModel){}

    @Override
    public void onResume() {
        mLogger.e("onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        mLogger.e("onPause");
        super.onPause();
    }

    /**
     * 跳转到一下个视频的时候，调用次函数，重置播放器信息
     */
    public void startPlayVideo(EpisodeModel episodeModel) {
        // Switches to another episode without recreating the fragment (selectPlayerChannel calls
        // it). It resets the timing log and tips, then follows the same status branches as
        // requestEpisodesDetail. Live status 1 always starts from signal 0 here.
        if(episodeModel != null) {
            mLogger.e("startPlayVideo episodeModel:" + episodeModel.toString());
        }
        // Marks this start as part of an episode load, so requestPlayUrlByTag does not reset the
        // timing log that initTime just began.
        isPlayingCompe = true;
        initTime();
        setLogAppendString("-------Episode Player---------", null);
        mEpisodeModel = episodeModel;
        if (isPauseViewVisible()) {
            showPauseView(false, true);
        }
        showLiveTips(false);
        // An episode without a positive id cannot be played or given related videos, so the
        // activity is finished before any request is made.
        if (mEpisodeModel == null || mEpisodeModel.getId() <= 0) {
            RalreRenToast.getInstance().makeText(R.string.play_bill_id_error, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        //当节目为有直播权益的节目时：分别处理节目的状态
        if (mEpisodeModel.getIsLive() == 1) {
            isVs = mEpisodeModel.isVs();
            mPlayerView.setVisibility(View.VISIBLE);
            // Live-capable episode: each status stops the polling that no longer applies before a
            // new request starts, so a stale start or end poll cannot restart playback later.
            switch (mEpisodeModel.getStatus()) {
                // 【未开始】
                case 0:
                    // Not started: no live stream yet. Related videos are played instead, and
                    // requestRelateEpisodes then calls reminderLive to poll for the start.
                    mPlayerType = 0;
                    mIsEndRemind = false;
                    cancelQueryLiveToEnd();
                    requestRelateEpisodes(getActivity(), mEpisodeModel);
                    break;
                // 【直播中】
                case 1:
                    // 直播状态播放直播流
                    isLiveRemid = false;
                    // Live: start polling is cancelled because the event has begun. Signal index 0
                    // supplies both the live id and the chat room, and the related list is fetched
                    // with onlyGetData true, so it is ready for the playbill without opening it.
                    cancelPlayLive();
                    mCurLiveSignal = START_BY_LIVE_ID;
                    mChatRoomId = mEpisodeModel.getLives().get(mCurLiveSignal).getChatRoomId();
                    mId = mEpisodeModel.getLives().get(mCurLiveSignal).getLiveId();
                    mVideoTitleName = mEpisodeModel.getName();
                    mPlayerType = 1;
                    requestPlayUrl();
                    if(mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                        requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
                    }
                    break;
                // 【已结束】【回看中】
                case 2:
                case 3:
                    // Ended or replay: every poll stops. The recording plays when the episode has
                    // a recorded id; otherwise the related list supplies something to play or
                    // finishes the activity.
                    isLiveRemid = false;
                    cancelPlayLive();
                    mIsEndRemind = false;
                    cancelQueryLiveToEnd();
                    mPlayerType = 0;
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
            // Toast for the live status: a "related" hint for status 0, a "finished" hint for 2
            // and 3, and nothing for 1.
            showLiveEpisodeStatusTips(mEpisodeModel.getStatus());
            // 非直播节目
        } else {
            // Episode without live rights: the status only clears stale polling flags, and
            // playback is always type 0 (the recording or the related list).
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
            // Starts start polling for status 0 and end polling for status 1; for 2 and 3 there is
            // nothing to poll.
            startQueryEpisodeStatus(mEpisodeModel.getStatus());
        }
    }
    /**
     * Arguments read by onCreate: "startType" chooses the start mode and "episodeId" becomes mId.
     */
    protected Bundle initArgument(int type, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("startType", type);
        bundle.putLong("episodeId", id);
        return bundle;
    }
    /**
     * Overload that stores a serialized episode and two positions; onCreate here reads only
     * "startType" from these arguments, not the other three keys.
     */
    protected Bundle initArgument(int type, EpisodeModel episodeModel, int currentPosition, int totalPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("startType", type);
        bundle.putSerializable("episodeModel", episodeModel);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putInt("totalPosition", totalPosition);
        return bundle;
    }
    
    /**
     * Starts a live stream once the viewer may watch or try it. Pay streams go through
     * makeLiveParamsAndPlay with the stream's encodeId and streamName; free streams set the URL
     * directly. Without the right, the user is led toward membership.
     */
    private void playLive(StreamLiveModel.FlvUrlModel liveModel, String screenings, int seekTime) {
        mLogger.e("playLive");
        mLogger.e("try look end time：" + liveModel.getPreend() + "current time：" + liveModel.getCurTime());
        if (hasPlayOrTryLookAuthority(0, 1, 0)) {
            // Runs before mPrePlayerType is updated, so clearMenuData still sees the type of the
            // previous playback.
            clearMenuData();
            mPrePlayerType = 1;
            // An episode-level pay flag of 1 makes every stream paid; otherwise the chosen
            // stream's own flag decides. Example: episode isPay 0 and stream isPay 1 give
            // mIsPayVideo 1.
            if (mStreamLiveModel.getIsPay() == 1) {
                mIsPayVideo = 1;
            } else {
                mIsPayVideo = (1 == liveModel.getIsPay()) ? 1 : 0;
            }
            if (mIsPayVideo == 1) {
                String encodeId = liveModel.getEncodeId();
                String streamName = liveModel.getStreamName();
                makeLiveParamsAndPlay(mId, mIsPayVideo, 0, liveModel.getUrl(), screenings, encodeId, streamName);
            } else {
                setVideoPath(liveModel.getUrl());
            }
            // Starting a live stream also starts end polling at once; requestEpisodeStatus then
            // re-posts MSG_QUERY_LIVE_TO_END every minute until the event ends and the viewer
            // reaches the end.
            mIsEndRemind = true;
            getHander().sendEmptyMessage(MSG_QUERY_LIVE_TO_END);
        } else {
            // A logged-in viewer without sports VIP is offered a member activity when
            // LoginUtils.isPresent() is true, and a free VIP otherwise. Logged-out viewers and
            // VIPs get nothing here.
            boolean isLogged = LoginUtils.isLoggedIn();
            boolean isSportsVip = LoginUtils.isSportVip();
            if (isLogged && !isSportsVip) {
                if (LoginUtils.isPresent()) {
                    PayUtils.fetchMemberActivity(TAG, null);
                } else {
                    PayUtils.getFreeVip(TAG, null);
                }
            }
        }
    }

    /**
     * Entry point for every playback start: audio focus is requested and setLastPosition runs
     * before the new URL is fetched under this fragment's TAG.
     */
    @Override
    protected void requestPlayUrl() {
        requestAudioFocus();
        setLastPosition();
        requestPlayUrlByTag(TAG);
    }

    /**
     * Fetches the play URL for mId and mPlayerType. On success it either starts a pre-roll ad or
     * calls startNormalPlay. Before fetching it clears the UI, shows the loading view, ends any
     * showing ad and pauses the current stream.
     */
    protected  void requestPlayUrlByTag(String tag){
        mLogger.e("requestPlayUrl  mPlayType : " + mPlayerType + " tag:" + tag);
        // A start that is not part of an episode load opens a new timing section so the log
        // measures this video alone.
        if(!isPlayingCompe) {
            initTime();
            setLogAppendString("--------Video Player--------", null);
        }
        setStartPlayTime(System.currentTimeMillis());
        hideAllUILayout();
        showLoadingView(true);
        if (isDisplayingAd()) {
            destroyAdApi();
        }
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }

        // Ids of 0 or less (including the initial -1) go straight to the error path without any
        // network call.
        if (mId <= 0) {
            handleRequestPlayUrlError(
                    RalreRenApplication.getApplication().getString(R.string.play_error_data));
            return;
        }
        switch (mPlayerType) {
            case 0:
                // Video URL request, tagged with the caller's tag. All failures go through
                // handleRequestPlayUrlError, which may advance to the next playbill entry.
                PlayerTVApi.getInstance().getVideoPlayUrl(tag, mId, new ApiCallback<ApiBeans.PlayerVideoModel>() {
                    @Override
                    public void onLoading() {
                        mLogger.e("onLoading video requestPlayUrl");
                        showLoadingView(true);
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("start");
                        }
                    }

                    @Override
                    public void onResponse(ApiBeans.PlayerVideoModel videoModel) {
                        mLogger.e("onResponse video requestPlayUrl");
                        setLogAppendString(null, "request play url time:");
                        uploadPlayEvent();
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("success");
                        }
                        // The response is stored before requestAdPlayUrl reads its video info for
                        // ad targeting. A false return means no ad was requested, so playback
                        // starts at once.
                        mStreamVideoModel = videoModel.data;
                        getContinueTime();
                        if (requestAdPlayUrl()) {
                            mLogger.d("need load Ad");
                        } else {
                            startNormalPlay();
                        }
                    }

                    @Override
                    public void onError() {
                        String error = RalreRenApplication.getApplication().getResources()
                                .getString(R.string.play_error_data_error);
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("error");
                        }
                        handleRequestPlayUrlError(error);
                    }

                    @Override
                    public void onEmptyData() {
                        String error = RalreRenApplication.getApplication().getResources()
                                .getString(R.string.play_error_data_empty);
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("error");
                        }
                        handleRequestPlayUrlError(error);
                    }
                });
                break;
            case 1:
                // Live URL request, always tagged with TAG whatever tag was passed. Unlike the
                // video branch, an error or empty answer shows a toast and finishes the activity
                // instead of moving to the next entry.
                PlayerTVApi.getInstance().getLivePlayUrl(TAG, mId, new ApiCallback<ApiBeans.PlayerLiveModel>() {
                    @Override
                    public void onLoading() {
                        mLogger.e("onLoading live requestPlayUrl");
                        showLoadingView(true);
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("start");
                        }
                    }

                    @Override
                    public void onResponse(ApiBeans.PlayerLiveModel liveModel) {
                        mLogger.e("onResponse live requestPlayUrl");
                        setLogAppendString(null, "request play url time:");
                        uploadPlayEvent();
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("success");
                        }
                        mStreamLiveModel = liveModel.data;
                        if (requestAdPlayUrl()) {
                            mLogger.d("need load Ad");
                        } else {
                            startNormalPlay();
                        }
                    }


                    @Override
                    public void onError() {
                        mLogger.e("requestPlayUrl error");
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("error");
                        }
                        String error = RalreRenApplication.getApplication().getString(R.string.play_live_error_data_error);
                        RalreRenToast.getInstance().makeText(error, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }

                    @Override
                    public void onEmptyData() {
                        mLogger.e("requestPlayUrl empty data");
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("error");
                        }
                        String error = RalreRenApplication.getApplication().getString(R.string.play_live_error_data_empty);
                        RalreRenToast.getInstance().makeText(error, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });
                break;
            default:
                break;
        }

    }


    /**
     * Turns the stored URL response into playback. Status 10000 selects a stream by name and plays
     * it, status 11 shows the kick-out dialog, live status 10 leads to the pay guide, and any
     * other status becomes an error text from ErrInfoUtil.
     */
    @Override
    protected void startNormalPlay() {
        mLogger.e("startNormalPlay mPlayerType:" + mPlayerType);
        showLoadingView(true);
        switch (mPlayerType) {
            case 0:
                if (mStreamVideoModel != null) {
                    mLogger.d("startNormalPlay status:" + mStreamVideoModel.getStatus());
                    mIsPay = mStreamVideoModel.getIsPay();
                    // Playable video. The stream list feeds the menu, and the stream name comes
                    // from settings unless the user changed stream during this item. In that case
                    // the name is kept once and the sync flag is raised again for the next item.
                    if (mStreamVideoModel.getStatus() == 10000) {
                        mAvailableStreamList = mStreamVideoModel.getInfos().getAvailableStreamList();

                        if (mIsSyncStreamWithSetting && !mIsStreamChanged) {
                            mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                        } else {
                            mIsSyncStreamWithSetting = true;
                        }
                        // On a paid video every stream is marked paid, so the menu shows them all
                        // as paid whatever their own flags say.
                        if (1 == mIsPay) {
                            for (StreamModel streamModel : mAvailableStreamList) {
                                streamModel.setIsPay(1);
                            }
                        }
                        StreamVideoModel.UrlModel selectFlv = mStreamVideoModel.getInfos().getSelectVideoUrl(getCurrentStreamName());
                        mLogger.e("selectFlv:" + selectFlv + " CurrentStreamName:" + getCurrentStreamName() + " infos:" + mStreamVideoModel.getInfos());
                        // No matching stream, or an empty URL, is treated as a failed request,
                        // which can advance to the next playbill entry.
                        if (selectFlv == null || TextUtils.isEmpty(selectFlv.getPlayUrl())) {
                            handleRequestPlayUrlError(getActivity().getResources().getString(R.string.play_error_url));
                            return;
                        }
                        mLogger.d("code:" + selectFlv.getCode() + " isPay:" + selectFlv.getIsPay());

                        // If the name saved under getPlayerStreamName differs from the current
                        // one, the current name is replaced by it and a toast names it, so the
                        // menu selection and the toast match what is used.
                        String streamCode = SpRalreRenApp.getInstance().getPlayerStreamName();
                        if (!mCurrentStreamName.equals(streamCode)) {
                            mCurrentStreamName = streamCode;
                            RalreRenToast.getInstance().makeText(getString(R.string.player_reduce_stream_code, mCurrentStreamName), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        showMemberToast();
                        mPlayControlLayout.setPlayerType(BasePlayerControlView.PlayerType.Video);
                        playVideo(selectFlv, 0);
                    } else if (mStreamVideoModel.getStatus() == 11) {
                        showKickOutEachOtherDialog();
                    } else {
                        handleRequestPlayUrlError(
                                ErrInfoUtil.getPlayerErrorInfo(getContext(), mStreamVideoModel.getStatus()));
                    }
                } else {
                    handleRequestPlayUrlError(getActivity().getResources().getString(R.string.play_error_data_empty));
                }
                break;
            // Live follows the same stream selection as video, but failures are posted as
            // MSG_PLAY_FAILED to the handler instead of going through handleRequestPlayUrlError,
            // so they never advance the playbill.
            case 1:
                if (mStreamLiveModel != null) {
                    mLogger.d("startNormalPlay status:" + mStreamLiveModel.getStatus());
                    mIsPay = mStreamLiveModel.getIsPay();
                    if (mStreamLiveModel.getStatus() == 10000) {
                        mScreenings = mStreamLiveModel.getScreenings();
                        mAvailableStreamList = mStreamLiveModel.getInfos().getAvailableStreamList();
                        if (mIsSyncStreamWithSetting && !mIsStreamChanged) {
                            mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                        } else {
                            mIsSyncStreamWithSetting = true;
                        }
                        if (1 == mIsPay) {
                            for (StreamModel streamModel : mAvailableStreamList) {
                                streamModel.setIsPay(1);
                            }
                        }
                        StreamLiveModel.FlvUrlModel selectFlv = mStreamLiveModel.getInfos().getSelectFlvUrl(getCurrentStreamName());
                        mLogger.e("selectFlv:" + selectFlv + " CurrentStreamName:" + getCurrentStreamName() + " infos:" + mStreamLiveModel.getInfos());
                        if (selectFlv == null || TextUtils.isEmpty(selectFlv.getUrl())) {
                            Message message = Message.obtain();
                            message.what = MSG_PLAY_FAILED;
                            message.obj = getString(R.string.play_error_url);
                            getHander().sendMessage(message);
                            return;
                        }
                        mLogger.d("code:" + selectFlv.getCode() + " isPay:" + selectFlv.getIsPay());

                        String streamCode = SpRalreRenApp.getInstance().getPlayerStreamName();
                        if (!mCurrentStreamName.equals(streamCode)) {
                            mCurrentStreamName = streamCode;
                            RalreRenToast.getInstance().makeText(getString(R.string.player_reduce_stream_code, mCurrentStreamName), Toast.LENGTH_SHORT)
                                    .show();
                        }

                        showMemberToast();
                        // The live title hint text depends on a device check, and the control bar
                        // is switched to live mode before the stream starts.
                        mPlayControlLayout.setTitleDescTv(DeviceUtil.isSonyDevice() ? R.string.live_title_desc_sony : R.string.live_title_desc);
                        mPlayControlLayout.setPlayerType(BasePlayerControlView.PlayerType.Live);
                        mLogger.e("直播是否收费selectFlv.getIsPay()" + selectFlv.getIsPay());
                        playLive(selectFlv, mScreenings, 0);
                        return;
                    } else if (mStreamLiveModel.getStatus() == 10) {
                        if (LoginUtils.isLoggedIn()) {
                            if (LoginUtils.isSportVip()) {
                                mPayGuideTipType = 4;
                            } else if (LoginUtils.isPresent()) {
                                mPayGuideTipType = 1;
                            } else {
                                mPayGuideTipType = 0;
                            }
                        }
                        gotoPayGuide(1);
                        getActivity().finish();
                    } else if (mStreamLiveModel.getStatus() == 11) {
                        showKickOutEachOtherDialog();
                    } else {
                        Message message = Message.obtain();
                        message.what = MSG_PLAY_FAILED;
                        message.obj = ErrInfoUtil.getPlayerErrorInfo(getContext(), mStreamLiveModel.getStatus());
                        getHander().sendMessage(message);
                        return;
                    }
                } else {
                    Message message = Message.obtain();
                    message.what = MSG_PLAY_FAILED;
                    message.obj = getString(R.string.play_error_data_empty);
                    getHander().sendMessage(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Video counterpart of playLive with the same pay decision. Pay videos go through
     * makeVodParamsAndPlay with encodeId and storePath; without the right to play, the pay guide
     * opens and the activity finishes.
     */
    private void playVideo(StreamVideoModel.UrlModel videoModel, int seekTime) {
        mLogger.e("playVideo");
        if (hasPlayOrTryLookAuthority(0, 1, 0)) {
            clearMenuData();
            mPrePlayerType = 0;
            if (mStreamVideoModel.getIsPay() == 1) {
                mIsPayVideo = 1;
            } else {
                mIsPayVideo = (1 == videoModel.getIsPay()) ? 1 : 0;
            }
            if (mIsPayVideo == 1) {
                String encodeId = videoModel.getEncodeId();
                String storePath = videoModel.getStorePath();
                makeVodParamsAndPlay(mIsPayVideo, 0, videoModel.getPlayUrl(), mId, encodeId, storePath);
            } else {
                setVideoPath(videoModel.getPlayUrl());
            }
        } else {
            gotoPayGuide(1);
            getActivity().finish();
        }
    }

    /**
     * Clears the menu columns only when the new playback type differs from the previous one.
     * Example: going from live (1) to video (0) empties menuData, so the next menu build creates
     * the video columns instead of showing the live signal column.
     */
    private void clearMenuData() {
        mLogger.e("clearMenuData");
        if (mPrePlayerType != mPlayerType) {
            if (menuData != null) {
                menuData.clear();
            }
        }
    }

    /**
     * Returns true only when a pre-roll ad fetch was started, so the caller waits for the ad and
     * does not start playback now. Ads are tried only when pay features are on; every other case
     * returns false and playback starts directly.
     */
    @Override
    protected boolean requestAdPlayUrl() {
        mLogger.d("requestAdPlayUrl mId = " + mId);
        if (SpRalreRenApp.getInstance().isOpenPay()) {
            mPlayRecommendManager.fetchRecommendData();
            boolean isItWay = false;
            switch (mPlayerType) {
                case 0:
                    // Without video info there is nothing to target, so neither a pre-roll nor a
                    // local recommendation is used.
                    if (mStreamVideoModel == null || mStreamVideoModel.getVideoInfo() == null) {
                        isItWay = false;
                        mLogger.d("video ad info args exception");
                        mCanShowLocalAd = false;
                    } else {
                        // A local recommendation is considered only when the video has tag ids;
                        // canShowLocalRecommend decides from those tags.
                        if(mStreamVideoModel.getVideoInfo().getTagIds() != null && mStreamVideoModel.getVideoInfo().getTagIds().size() > 0) {
                            mCanShowLocalAd = canShowLocalRecommend(mStreamVideoModel.getVideoInfo().getTagIds());
                        } else {
                            mCanShowLocalAd = false;
                        }
                        // Video ads are described with ty 0 and the video's category, ids and
                        // duration. Live ads below use ty 1 with vlen "0".
                        AdVideoData data = AdVideoData.newAdVideoDataBuilder()
                                .categoryId(mStreamVideoModel.getVideoInfo().getCid())
                                .isCharge(LoginUtils.isSportVip())
                                .adBitRate(getCurrentStreamName())
                                .mmsid(mStreamVideoModel.getVideoInfo().getMid())
                                .pid(mStreamVideoModel.getVideoInfo().getPid())
                                .ty(0)
                                .vid(mStreamVideoModel.getVideoInfo().getVid())
                                .vlen(String.valueOf(mStreamVideoModel.getVideoInfo().getDuration()))
                                .build();
                        mAdApi = AdApiFactory.createAdApi(AdType.PRE_VIDEO_AD, data, mFetchAdCallback, mPreVideoDisplayCallback);
                        mAdApi.fetchAdData();
                        isItWay = true;
                    }
                    break;
                case 1:
                    // Live playback never shows the local recommendation.
                    mCanShowLocalAd = false;
                    if (mStreamLiveModel == null || mStreamLiveModel.getStreamInfos() == null) {
                        mLogger.d("live ad info args exception");
                        isItWay = false;
                    } else {
                        // Chooses the live stream by the stream name stored in settings and then
                        // finds the ad description whose URL matches that stream. Either lookup
                        // failing means no ad.
                        StreamLiveModel.FlvUrlModel select = mStreamLiveModel.getInfos().getSelectFlvUrl(SpRalreRenApp.getInstance().getStreamName());
                        if (select != null) {
                            mLogger.d("select.getUrl() : " + select.getUrl());
                            StreamLiveModel.AdLiveInfo videoData = mStreamLiveModel.getSelectAdLiveInfo(select.getUrl());
                            if (null != videoData) {
                                TvLogger.info("PreVideoAdApiImpl", "videoData.getStreamName() : " + videoData.getStreamName());
                                AdVideoData data = AdVideoData.newAdVideoDataBuilder()
                                        .streamId(videoData.getStreamId())
                                        .streamName(videoData.getStreamName())
                                        .streamURL(videoData.getStreamUrl())
                                        .adBitRate(getCurrentStreamName())
                                        .isCharge(LoginUtils.isSportVip())
                                        .ty(1)
                                        .vlen("0")
                                        .build();
                                mAdApi = AdApiFactory.createAdApi(AdType.PRE_VIDEO_AD, data, mFetchAdCallback, mPreVideoDisplayCallback);
                                mAdApi.fetchAdData();
                                isItWay = true;
                            } else {
                                mLogger.d("live ad info args exception");
                                isItWay = false;
                            }
                        }
                        else {
                            mLogger.d("live ad info args exception");
                            isItWay = false;
                        }
                    }
                    break;
                default:
                    break;
            }
            return isItWay;
        } else {
            return false;
        }
    }

    /**
     * Loads the next page (20 entries) of related videos for the current episode and appends it to
     * the playbill list. mCurrentPlayBillPage is not changed here, and errors or empty pages leave
     * the list as it is.
     */
    @Override
    protected void requestMorePlayBillList() {
        TvLogger.info("PAGE", "requestMorePlayBillList mCurrentPlayBillPage:" + mCurrentPlayBillPage);
        if (mEpisodeModel == null) {
            return;
        }
        SportsTVApi.getInstance().getRelatedEpisodes(TAG, mEpisodeModel.getId(), mCurrentPlayBillPage, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.VideoPlayBill playBillDataModel) {
                // Entries are appended only when the list already exists; the adapter and view
                // refresh only when both exist.
                if (null != playBillDataModel.data) {
                    mPlayBillTitle = playBillDataModel.data.getTitle();
                    if (mPlayBillDataList != null) {
                        mPlayBillDataList.addAll(playBillDataModel.data.getEntries());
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

    /**
     * TAG is this instance's string form, so cancelRequest(TAG) in onDestroyView cancels only this
     * fragment's requests.
     */
    @Override
    protected void setTag() {
        TAG = "" + this;
    }

    
    /**
     * Submits a play record only for video playback, using the player's current position and the
     * video's pid. Live playback records nothing.
     */
    @Override
    protected void submitPlayRecord() {
        if (mPlayerType == VIDEO_PLAYER) {
            long time = mPlayerView.getCurrentPosition();
            if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
                submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), (int)time);
            }
        }
    }

    /**
     * Plays from the related list when the episode has no stream to play now. It loads page 1 (20
     * entries), sets mCurSelect to -1 and calls gotoNextVideo so entry 0 plays. If nothing usable
     * comes back, it shows a toast and finishes the activity.
     */
    protected void requestRelateEpisodes(Context context, final EpisodeModel model) {
    	if(model != null) {
            mLogger.e("requestRelateEpisodes model:" + model.toString());
    	}
        // Resets paging so a later requestMorePlayBillList continues from page 1 of this list.
        mCurrentPlayBillPage = 1;
        mStartPlay = System.currentTimeMillis();
        // An invalid episode finishes the activity before any request.
        if (model == null || model.getId() <= 0) {
            RalreRenToast.getInstance().makeText(R.string.play_bill_id_error, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        SportsTVApi.getInstance().getRelatedEpisodes(TAG, model.getId(), 1,
                20, new ApiCallback<ApiBeans.VideoPlayBill>() {
                    @Override
                    public void onLoading() {
                    	mLogger.e("onLoading requestRelateEpisodes");
                    }

                    @Override
                    public void onResponse(ApiBeans.VideoPlayBill playBillDataModel) {
                    	mLogger.e("requestRelateEpisodes onResponse");
                        setLogAppendString(null, "request related episode time:");
                        playBillDataModel.data.getTitle();
                        List<VideoModel> videoModels = playBillDataModel.data.getEntries();
                        // Not started: related videos are played while the viewer waits, and
                        // reminderLive starts polling for the start. With no related videos the
                        // viewer only sees "not started" and the page closes.
                        switch (model.getStatus()) {
                            // 未开始
                            case 0:
                                // 若没有后续视频，则toast提示“节目暂未开始”直接退出播放页面
                                if (videoModels == null || videoModels.size() <= 0) {
                                    RalreRenToast.getInstance()
                                            .makeText(getString(R.string.play_competition_not_start), Toast.LENGTH_SHORT).show();
                                    if(getActivity() != null) {
                                        getActivity().finish();
                                    }
                                } else {
                                    mPlayBillTitle = playBillDataModel.data.getTitle();
                                    mPlayBillDataList = playBillDataModel.data.getEntries();
                                    // mCurSelect is set back to -1 so gotoNextVideo lands on index
                                    // 0 of the new list.
                                    mCurSelect = -1;
                                    gotoNextVideo();
                                    reminderLive();
                                }
                                break;
                            // 直播中
                            case 1:
                            case 2:
                            case 3:
                                // Live, ended or replay episodes that arrive here have no stream
                                // of their own, so the first related video plays or the page
                                // closes when there is none.
                                if (videoModels != null && videoModels.size() > 0) {
                                    mPlayBillTitle = playBillDataModel.data.getTitle();
                                    mPlayBillDataList = playBillDataModel.data.getEntries();
                                    mCurSelect = -1;
                                    gotoNextVideo();
                                } else {
                                    RalreRenToast.getInstance()
                                            .makeText(getString(R.string.play_no_related_data), Toast.LENGTH_SHORT).show();
                                    if(getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                    }

                    // Failure or an empty answer ends the page, because without a list nothing can
                    // be played.
                    @Override
                    public void onError() {
                    	mLogger.e("requestRelateEpisodes error");
                        RalreRenToast.getInstance()
                                .makeText(getString(R.string.play_related_video_get_failed), Toast.LENGTH_SHORT).show();
                        if(getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onEmptyData() {
                    	mLogger.e("requestRelateEpisodes empty data");
                        RalreRenToast.getInstance()
                                .makeText(getString(R.string.play_related_video_get_empty), Toast.LENGTH_SHORT).show();
                        if(getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Error handling for video URL failures. With a network and another playbill entry left, it
     * toasts the error and moves to the next entry after 3 seconds. At the last entry it toasts
     * and finishes the activity after 3 seconds. Without a network it only shows a network toast.
     */
    private void handleRequestPlayUrlError(String error) {
        mLogger.e("handleRequestPlayUrlError errorMsg:" + error);
        // 判断是否有网络
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {
            // Example: a list of 5 with mCurSelect 2 gives 2 < 4, so entry 3 plays next; with
            // mCurSelect 4 the condition fails and the page closes.
            int length = CollectionUtils.size(mPlayBillDataList);
            if (mCurSelect < length - 1) {
                RalreRenToast.getInstance().makeText(getActivity().getApplication().
                        getString(R.string.play_error_continue_play_next,error), Toast.LENGTH_SHORT).show();
                final String errorMsg = error;
                // 停3秒后自动播放下一个
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        gotoNextVideo();
                    }
                }, 3000);
            } else {
                RalreRenToast.getInstance().makeText(error, Toast.LENGTH_SHORT).show();
                final String errorMsg = error;
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        // The finish is skipped when the fragment sits in MainActivity, so the
                        // main screen is not closed by a playback error.
                        if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        }
                    }
                }, 3000);
            }
        } else {
            RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(
                            R.string.update_network_error_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Advances to the next playbill entry and requests its URL. Index 0 of a live episode's list
     * is played as live (insertLiveBillData puts the live entry there); every other entry plays as
     * video. After the last entry, start polling is cancelled and the activity finishes with a
     * toast.
     */
    protected void gotoNextVideo() {
        mCurSelect++;
        if (mPlayBillDataList != null && mCurSelect < mPlayBillDataList.size()) {
            // Example: a list of 3 with mCurSelect 1 moves to index 2; the next call gives 3,
            // which is not less than 3, so the else branch ends playback.
            mId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            if (mCurSelect == 0 && mEpisodeModel != null && mEpisodeModel.getStatus() == 1 && mEpisodeModel.getIsLive() == 1) {
                mPlayerType = 1;
            } else {
                mPlayerType = 0;
            }
            requestPlayUrl();
            mLogger.e("gotoNextVideo, mCurSelect:" + mCurSelect + " mVideoTitleName:" + mVideoTitleName);
        } else {
            cancelPlayLive();
            RalreRenToast.getInstance().makeText("相关视频播放完毕退出播放", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    /**
     * Moves back one entry, clamped at 0, so "previous" on the first entry replays it. The same
     * index-0 live rule as gotoNextVideo applies.
     */
    protected void gotoPreVideo() {
        mCurSelect--;
        if (mCurSelect < 0) mCurSelect = 0;
        // mCurSelect is already at least 0 here, so a null or empty list is what skips.
        if (mPlayBillDataList != null && mCurSelect < mPlayBillDataList.size()) {
            mId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            if (mCurSelect == 0 && mEpisodeModel != null && mEpisodeModel.getStatus() == 1 && mEpisodeModel.getIsLive() == 1) {
                mPlayerType = 1;
            } else {
                mPlayerType = 0;
            }
            mLogger.e("gotoPreVideo, mVideoTitleName:" + mVideoTitleName);
            requestPlayUrl();
        }
    }

    /**
     * Removes any pending start-polling message (MSG_REQUEST_TASK). A status request already sent
     * still delivers its response.
     */
    public void cancelPlayLive() {
        mLogger.d("remove query live episode message");
        if (getHander().hasMessages(MSG_REQUEST_TASK)) {
            getHander().removeMessages(MSG_REQUEST_TASK);
        }
    }

    /**
     * Removes any pending end-polling message (MSG_QUERY_LIVE_TO_END). mIsEndRemind is left
     * unchanged, so callers clear it when polling should stop.
     */
    private void cancelQueryLiveToEnd(){
        mLogger.e("remove query live to end message");
        if(getHander().hasMessages(MSG_QUERY_LIVE_TO_END)){
            getHander().removeMessages(MSG_QUERY_LIVE_TO_END);
        }
    }

    /**
     * Switches to another stream of the same item. It looks the name up in the stored URL response
     * and replays with the same pay rule as playLive and playVideo. mIsStreamChanged is set so
     * startNormalPlay keeps the user's choice until onFirstFrame clears it.
     */
    @Override
    protected void channgeStream(String streamName) {
        mLogger.e("changeStream streamName:" + streamName + "mPlayerType:" + mPlayerType);
        if (mPlayerType == LIVE_PLAYER) {
            if (mStreamLiveModel != null) {
                // Live stream switches also drop the barrage QR code and its pending show and hide
                // messages.
                getHander().sendEmptyMessage(MSG_REMOVE_BARRAGE);
                StreamLiveModel.FlvUrlModel select = mStreamLiveModel.getInfos().getSelectFlvUrl(streamName);
                if (select != null) {
                    mLogger.d("code:" + select.getCode() + " isPay:" + select.getIsPay());
                    mIsStreamChanged = true;
                    if (mStreamLiveModel.getIsPay() == 1) {
                        mIsPayVideo = 1;
                    } else {
                        mIsPayVideo = (1 == select.getIsPay()) ? 1 : 0;
                    }
                    if (mIsPayVideo == 1) {
                        makeLiveParamsAndPlay(mId, mIsPayVideo, 0, select.getUrl(), mScreenings, select.getEncodeId(), select.getStreamName());
                    } else {
                        setVideoPath(select.getUrl());
                    }
                }
            }
        } else {
            if(mStreamVideoModel != null && mStreamVideoModel.getInfos() != null) {
                mIsStreamChanged = true;
                StreamVideoModel.UrlModel select = mStreamVideoModel.getInfos().getSelectVideoUrl(streamName);
                if (select != null) {
                    mLogger.d("code:" + select.getCode() + " isPay:" + select.getIsPay());
                    if (mStreamVideoModel.getIsPay() == 1) {
                        mIsPayVideo = 1;
                    } else {
                        mIsPayVideo = (1 == select.getIsPay()) ? 1 : 0;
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
        return String.valueOf(mId);
    }

    /**
     * Returned as a string: "false" for video and "true" for any other player type.
     */
    @Override
    protected String isLive() {
        return mPlayerType == VIDEO_PLAYER ? "false" : "true";
    }

    /**
     * After a seek, a player that is not playing is restarted and the pause view hidden; otherwise
     * the play button is reset to the start image.
     */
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

    /**
     * Key-up routing. Card mode is left to the views, then the inherited handler, then each
     * visible overlay in turn: exit view, playbill, error view, menu, live channel list,
     * multi-stream panel. After that come the device-specific mappings and finally the defaults.
     * Overlay handlers returning -1 mean "not consumed", 1 means "consumed", and 0 continues the
     * chain.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        mLogger.d("zhaoyong onKeyUp keyCode:" + keyCode+mIsCardViewMode);
        // In card mode the card views handle their own keys, so the fragment consumes none on
        // key-up.
        if(mIsCardViewMode){
            return false;
        }
        if (super.onKeyUp(keyCode, event)) return true;
        // 退出播放页面
        if (isExitViewShow()) {
            int result = handleExitViewKeyEvent(keyCode, event);
            if (result == -1) {
                return false;
            } else if (result == 1) {
                return true;
            }
        }
        // 自制播放列表
        if (isPlaybillViewVisible()) {
            int result = handlePlaybillViewEvent(keyCode, event);
            if (result == -1) {
                return false;
            } else if (result == 1) {
                return true;
            }
        }

        // 错误提示页面
        if (isPlayerErrorViewVisible()) {
            boolean result = handlePlayerErrorViewEvent(keyCode, event);
            if (result) return result;
        }

        // 播放菜单
        if (isMenuViewVisible()) {
            boolean result = handleMenuViewEvent(keyCode, event);
            if (result) return result;
        }

        if (isLiveChannelViewVisible()) {
            boolean result = handleLiveChannelViewEvent(keyCode, event);
            if (result) return result;
        }

        if (isMultiStreamViewVisible()) {
            int result = handleMultiStreamViewEvent(keyCode, event);
            if (result == -1) {
                return false;
            } else if (result == 1) {
                return true;
            }
        }
        // On devices selected by DeviceUtil's device check, DPAD_DOWN acts as MENU and
        // LAST_CHANNEL opens the playbill. These cases return before the general switch, where
        // DOWN would open the playbill instead.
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
        // Defaults: MENU toggles the menu and closes other panels, UP toggles the live channel
        // list, DOWN opens the playbill, channel and media keys step through the playbill, and
        // seek keys go to the control bar.
        switch (keyCode) {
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
                handlePayTipShow(false);
                handlePlayEndTipView();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }
                if (!isPlaybillViewVisible()) {
                    // If the barrage QR code is showing, it is hidden before the channel list
                    // opens. The MSG_HIDE_BARRAGE_QRCODE sent here also queues the QR code to
                    // reappear after 5 minutes.
                    if (isShowBarrageCodeLayout()) {
                        showBarrageQRCode(false);
                        getHander().sendEmptyMessage(MSG_HIDE_BARRAGE_QRCODE);
                    }
                    showLiveChannelView(!isShowChannelView);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }
                if (!isShowPlaybillView) {
                    showPlaybillView(true);
                }
                handlePayTipShow(false);
                handlePlayEndTipView();
                return true;
            // Manual navigation clears isPlayingCompe, so the next URL request starts its own
            // timing log section.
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
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                handlePayTipShow(false);
                return mPlayControlLayout.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return mPlayControlLayout.onKeyUp(keyCode, event);
            default:
                break;
        }
        return false;
    }


    /**
     * Key-down routing. In card mode only BACK and DPAD_RIGHT get special handling. Outside it,
     * visible overlays block or pass keys before the default handling of BACK, seek keys and the
     * centre/play keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.d("onKeyDown keyCode:" + keyCode+mIsCardViewMode);
        if(mIsCardViewMode){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    // BACK in card mode first closes an open selection in the statistics panel and
                    // otherwise returns to full screen, so leaving card mode takes one or two
                    // presses.
                    if (isStatisticsViewShow()){
                        if(mBaseCardView.isShowSelectItem()){
                            mBaseCardView.resetViewState();
                        }else {
                            switchFullScreenByCardEnter(false);
                        }
                    }else {
                        switchFullScreenByCardEnter(false);
                    }
                    return true;
                // Moving right from the small player (or the card data view) into a panel restores
                // that panel's last list selection, so focus lands on the row the user left.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (((mPlayerView!=null && mPlayerView.isFocused())|| (mCardView!=null && mCardView.getCardDataView()!=null && mCardView.getCardDataView().isFocused())) && mCardInfoDetailView != null &&
                            mCardInfoDetailView.getListView() != null) {
                        mCardInfoDetailView.getListView().setSelection(mCardInfoDetailView.getLastPosition());
                    }
                    
                    if (mStatisticsView != null &&mStatisticsView.getmEventDataView() != null && mStatisticsView.getmEventDataView().getmListView() != null
                            && mStatisticsView.getmEventDataView().getmListView().isShown()) {
                        mStatisticsView.getmEventDataView().getmListView().setSelection(mStatisticsView.getmEventDataView().getLastPostion(), true);
                    }
                    break;
                default:
                    break;
            }
            // Card mode consumes only BACK; other keys go on to the focused card views.
            return false;
        }
        if (super.onKeyDown(keyCode, event)) return true;

        // 退出播放页面
        if (isExitViewShow() && keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        // While the barrage QR code shows, any key press hides it and is consumed; this hide also
        // schedules the QR code to reappear after 5 minutes.
        if (isShowBarrageCodeLayout()) {
            getHander().sendEmptyMessage(MSG_HIDE_BARRAGE_QRCODE);
            return true;
        }
        // 自制播放列表
        if (isPlaybillViewVisible()) {
            // With the playbill open, DOWN first sets the playbill's selection, but the key is
            // still left unconsumed so the list handles it.
            if (mPlaybillView != null && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                mPlaybillView.setSelection();
            }
            return false;
        }

        // 错误提示页面
        if (isPlayerErrorViewVisible()) {
            return true;
        }

        // 播放菜单
        if (isMenuViewVisible()) {
            return true;
        }
        //直播频道列表
        if (isLiveChannelViewVisible()) {
            return true;
        }

        if (isMultiStreamViewVisible()) {
            return false;
        }

        // BACK closes one thing per press, in order: continue-play view, guide, end tip (which
        // also turns the end tip off for good), then the page itself while loading or during an
        // ad, then the exit view (shown, or hidden if already shown).
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isPlayContinueViewShow()) {
                    showPlayContinueView(false);
                    return true;
                }
                 if (isGuideShown()) {
                    showGuideView(false);
                    return true;
                }
                if(handlePlayEndTipView()) {
                    mNeverShowPlayEndTip = true;
                    return true;
                }

                // While loading without playing, or during an ad, there is nothing to exit from,
                // so BACK finishes the activity directly.
                if ((isLoadingViewVisible() && mPlayerView != null && !mPlayerView.isPlaying())||isDisplayingAd() || isDisplayingRecommendAd()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return true;
                }

                if (!isExitViewShow()) {
                    showExit();
                    return true;
                }
                showExitView(false);
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // Seek keys show the control bar, or restart its auto-hide if it is already shown,
                // before the control bar handles the key.
                getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                if (!isControlViewVisible()) {
                    showPlayControlAutoHide();
                } else {
                    autoHidePlayControl();
                }
                return mPlayControlLayout.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // On the continue-play prompt, centre restarts from 0 when the player is in a
                // playback state, then hides the prompt and goes on with the checks below.
                if (isPlayContinueViewShow()) {
                    if(mPlayerView.isInPlaybackState()){
                        mPlayerView.seekTo(0);
                    }
                    showPlayContinueView(false);
                }
                // While the back-to-live view is up (after a time-shift seek), centre seeks to
                // offset 0, which returns to the live edge.
                if(isBackLivePlayingViewShow()) {
                    onSeek(0);
                    if (mReportManager != null) {
                        mReportManager.reportReviewLiveSwitch("live");
                    }
                    return true;
                }
                // Centre on the end tip plays the next playbill entry at once.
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
        return false;
    }

    protected boolean isLiveChannelViewVisible() {
        return mLiveChannelView != null && mLiveChannelView.getVisibility() == View.VISIBLE;
    }

    /**
     * Handles keys while the channel list shows. LEFT, ESCAPE and BACK close it; up, down, right
     * and the centre and play keys give it focus. Only those keys count as handled, and the rest
     * continue along onKeyUp's chain.
     */
    protected boolean handleLiveChannelViewEvent(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        TvLogger.info("zhaoyong", "handleLiveChannelViewEvent");
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                showLiveChannelView(false);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                mLiveChannelView.requestFocus();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mLiveChannelView.requestFocus();
                break;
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
     * Shows or hides the live channel list, creating it once on first use. Showing adds it to the
     * player UI layout if it is not a child yet and tells it the current episode (with round data
     * only in START_FROM_ROUND mode). Hiding removes it and cancels its pending auto-hide.
     */
    protected void showLiveChannelView(boolean isShow) {
        mLogger.e("showLiveChannelView isShow:" + isShow + " mStartType : " + mStartType);
        isShowChannelView = isShow;
        if (null == mLiveChannelView) {
            mLiveChannelView = new LivePlayerChannelView(getActivity());
            mLiveChannelView.setOnSelectPlayerChannelListener(this);
            mLiveChannelView.setOnItemSelectedListener(this);
        }
        if (isShow) {
            if (mReportManager != null) {
                mReportManager.reportLiveListShowEvent(String.valueOf(mId));
            }
            // The containment check keeps repeated shows from adding the same view twice, which
            // would throw.
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mLiveChannelView)) {
                ViewGroup.LayoutParams lytParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPlayerUILayout.addView(mLiveChannelView, lytParams);
            }
            if (mEpisodeModel != null) {
                switch (mStartType) {
                    case START_BY_LIVE_ID:
                    case START_BY_EPISODE_ID:
                        mLiveChannelView.setCurChannelId(false, -1, mEpisodeModel.getId(), mEpisodeModel.getStartTime(), null);
                        break;
                    case START_FROM_ROUND:
                        mLiveChannelView.setCurChannelId(true, mEpisodeModel.getCid(),
                                mEpisodeModel.getId(), mEpisodeModel.getStartTime(), mEpisodeModel.getRound());
                        break;
                    default:
                        break;
                }
            }

            mLiveChannelView.setVisibility(View.VISIBLE);
            mLiveChannelView.requestFocus();
            if (null != mPayTipManager) {
                mPayTipManager.hide(false);
            }
            // For a not-started episode the "starting soon" tips are hidden while the list covers
            // the screen and shown again when it closes.
            if (mEpisodeModel != null && 0 == mEpisodeModel.getStatus()) {
                showLiveTips(false);
            }
        } else {
            if (getHander().hasMessages(MSG_HIDE_LIVE_CHANNEL)) {
                getHander().removeMessages(MSG_HIDE_LIVE_CHANNEL);
            }
            mLiveChannelView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mLiveChannelView);
            handlePayTipShow(false);
            if (mEpisodeModel != null && 0 == mEpisodeModel.getStatus()) {
                showLiveTips(true);
            }

        }
    }


    protected boolean isShowBarrageCodeLayout() {
        return mBarrageQRCodeLayout != null && mBarrageQRCodeLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Shows or hides the barrage QR-code panel, inflated once and placed at the bottom right with
     * fixed margins. Showing hides the pay tip; hiding removes the panel and lets the pay tip come
     * back.
     */
    protected void showBarrageQRCode(boolean isShow) {
        mLogger.e("showBarrageQRCode isShow = " + isShow + "getActivity() : " + getActivity());
        if (isShow) {
            if (mBarrageQRCodeLayout == null) {
                mBarrageQRCodeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(
                        R.layout.ralreren_qrcode_layout, null);
                mBarrageQRCodeImg = (ImageView) mBarrageQRCodeLayout.findViewById(R.id.barrage_qr_code_img);
            }

            if (!LetvViewUtils.containChildView(mPlayerUILayout, mBarrageQRCodeLayout)) {
                RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.barrage_code_layout_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                lytParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lytParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lytParams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_34dp);
                lytParams.bottomMargin = (int) getResources().getDimension(R.dimen.dimen_34dp);
                mPlayerUILayout.addView(mBarrageQRCodeLayout, lytParams);
            }
            mBarrageQRCodeLayout.setVisibility(View.VISIBLE);
            if (null != mPayTipManager) {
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

    /**
     * Picking an entry on the exit screen finishes this player and starts a new player activity
     * for that video, with "pagePlayerExit" as its source.
     */
    @Override
    public void selectExitPlayBillItem(Object obj) {
        if (obj instanceof VideoModel) {
            VideoModel model = (VideoModel) obj;
            showExitView(false);
            getActivity().finish();
            PlayerActivity.gotoVideoPlayActivity(getActivity(), model.getName(), model.getVid(), false,
                    "pagePlayerExit");
        }
    }

    /**
     * Playbill pick: the current video's record is submitted, mId and the title move to the picked
     * entry, and its URL is requested. Position 0 of a live episode plays as live; the report code
     * is "1" for video playback and "3" otherwise.
     */
    @Override
    public void selectPlaybill(int group, int position,Object obj) {
        if (mReportManager != null) {
            if(mPlayerType == VIDEO_PLAYER) {
                mReportManager.reportRelatedVideoListClickEvent("1",
                        String.valueOf(mId));
            } else {
                mReportManager.reportRelatedVideoListClickEvent("3",
                        String.valueOf(mId));
            }
        }
        isPlayingCompe = false;
        showPlaybillView(false);
        if (obj instanceof VideoModel) {
            VideoModel model = (VideoModel) obj;

            if (null == model) {
                return;
            }
            submitPlayRecord();
            mId = model.getVid();
            mVideoTitleName = model.getName();
            mLogger.e("selectPlaybill id:" + String.valueOf(mId) + " name:" + mVideoTitleName);
            if (position == 0 && mEpisodeModel != null && mEpisodeModel.getStatus() == 1 && mEpisodeModel.getIsLive() == 1) {
                mPlayerType = 1;
            } else {
                mPlayerType = 0;
            }
            // mCurSelect follows the pick, so next, previous, error advance and getNextVideoTitle
            // continue from the chosen entry.
            mCurSelect = position;
            requestPlayUrl();
        }
    }

    /**
     * Channel pick from the live channel list: playback pauses, the record is submitted, the list
     * and barrage QR code close, and the picked episode is loaded through startPlayVideo in this
     * fragment.
     */
    @Override
    public void selectPlayerChannel(Object obj) {
        if (mReportManager != null) {
            mReportManager.reportLiveListClickEvent(String.valueOf(mId));
        }
        if (null != mPlayerView && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }

        if (null != obj && obj instanceof EpisodeModel) {
            mLogger.e("selectPlayerChannel model : " + obj.toString());
            EpisodeModel model = (EpisodeModel) obj;
            if (null == model) {
                RalreRenToast.getInstance().makeText(getString(R.string.play_channel_live_get_error),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            submitPlayRecord();
            showLiveChannelView(false);
            getHander().sendEmptyMessage(MSG_REMOVE_BARRAGE);

            mEpisodeModel = model;
            mVideoTitleName = mEpisodeModel.getName();
            startPlayVideo(model);
        }
    }

    /**
     * Teardown: this fragment's requests are cancelled, a final record with mLastPosition is
     * submitted for video, all handler messages and callbacks are dropped so no delayed task runs
     * after the view is gone, and listeners set on views from onCreateView are cleared.
     */
    @Override
    public void onDestroyView() {
        mLogger.d(" ljq :onDestroyView()");
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (mStreamVideoModel != null && mPlayerType == VIDEO_PLAYER) {
            if (mStreamVideoModel.getVideoInfo() != null) {
                submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), mLastPosition);
            }
        }
        if (null != mBarrageQRCodeLayout) {
            mBarrageQRCodeLayout = null;
        }
        onDestroyViewCallback();
        super.onDestroyView();
        getHander().sendEmptyMessage(MSG_REMOVE_BARRAGE);
        getHander().removeCallbacksAndMessages(null);
        if(mBaseCardView != null){
            mBaseCardView.hide();
        }
        if(mPlayControlLayout != null){
            mPlayControlLayout.setOnLiveSeekStartListener(null);
        }
        if(mPlayerView != null){
            mPlayerView.setOnKeyListener(null);
        }
    }
    /**
     * Overridable teardown step, called before super.onDestroyView; it also cancels requests
     * tagged with TAG.
     */
    public void onDestroyViewCallback() {
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    /**
     * While the episode detail is still loading the name is unknown, so the loading title is
     * hidden; afterwards it reads "going to play" with the current title, using an empty string
     * when the title is null.
     */
    @Override
    public void showLoadingView(boolean isShowLoading) {
        if (isShowLoading) {
            if(mIsRequestEpisodeDetail) {
                mLoadingTitleLayout.setVisibility(View.INVISIBLE);
            } else {
                mLoadingTitleLayout.setVisibility(View.VISIBLE);
                if (mVideoTitleName == null) {
                    mVideoTitleName = "";
                }
                String loadingText = RalreRenApplication.getApplication().getString(R.string.going_to_play, mVideoTitleName);

                mLoadingTitleTv.setText(loadingText);
            }
        }
        super.showLoadingView(isShowLoading);
    }

    /**
     * Shows or hides the playbill. Showing creates it once, sets the card-entry button, chooses
     * auto-hide and fills it from the cached list or from a fresh request. Hiding detaches its
     * listeners, cancels its request and restores the pay tip and end tip.
     */
    @Override
    protected void setPlaybillView(boolean isShow, boolean isAutoHide) {
        mLogger.e("setPlaybillView isShow:" + isShow + "isAutoHide:" + isAutoHide);
        isShowPlaybillView = isShow;

        if (isShow) { // 展示播放列表
            if (mReportManager != null) {
                if(mPlayerType == VIDEO_PLAYER) {
                    mReportManager.reportRelatedVideoListShowEvent("1",
                            String.valueOf(mId));
                } else {
                    mReportManager.reportRelatedVideoListShowEvent("3",
                            String.valueOf(mId));
                }
            }
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(getActivity());
                mPlaybillView.setOnSelectPlaybillListener(this);
            }
            mPlaybillView.setOnLoadMoreDataListener(this);
            mPlaybillView.setOnCardEnterClickListener(this);
            // The card entry shows only when the episode needs a card, is not a card-type-4
            // episode whose cid matches hideDataCard, and the device type is neither "S40" nor
            // "S50" nor TV model three. Example: card type 4, cid 12 and hideDataCard "12" hide
            // the button. onFirstFrame uses the same test.
            if (mEpisodeModel != null && mEpisodeModel.getIsNeedCard() == 1 &&
                    (mEpisodeModel.getCardType() != 4 ||
                    (mEpisodeModel.getCardType() == 4 && !hideDataCard.equals("" + mEpisodeModel.getCid()))
                    ) && mOriginalDevice != null && !mOriginalDevice.getType().equals("S40") && !mOriginalDevice.getType().equals("S50")
                    && !DeviceUtil.isTvModelThree()) {
                mPlaybillView.setCardEnterViewVisible(true);
            } else {
                mPlaybillView.setCardEnterViewVisible(false);
            }

            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lytParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, lytParams);
            }
            // The handler is passed only in auto-hide mode, so the playbill can time itself out;
            // without it the playbill stays until it is closed.
            if (isAutoHide) {
                mPlaybillView.setHandler(getHander());
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }

            if (mPlayBillDataList != null && mPlayBillDataList.size() != 0) {
                setPlayBillDataAndShow();
            } else {
                // With no cached list but a valid episode, the list shows a loading state and the
                // request uses PLAY_BILL_VOLLEY, so closing the playbill can cancel it.
                if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                    if (mPlaybillView != null) {
                        mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                    }
                    requestEpisodeReleatedList(mEpisodeModel.getId(), false, PLAY_BILL_VOLLEY);
                } else {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            }

            if (isGuideShown()) {
                showGuideView(false);
            }
        } else { // 隐藏播放列表
            if (mPlaybillView != null) {
                mPlaybillView.setOnLoadMoreDataListener(null);
                mPlaybillView.setOnCardEnterClickListener(null);
                mPlaybillView.hide();
                RalreRenApplication.getApplication().cancelRequest(PLAY_BILL_VOLLEY);
                mPlayerUILayout.removeView(mPlaybillView);
            }
            // The pay tip comes back when the card view is showing, otherwise it is hidden; the
            // end tip comes back if it may show.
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
     * 获取当前选中位置
     */
    protected int getCurSelectPosition(List<VideoModel> models) {
        // Returns the index of the first entry whose name equals the current title or whose vid
        // equals mId, or -1. An empty title gives -1 even when an id matches. Example: title "B"
        // on entries A, B, C gives 1.
        if (models == null || models.size() == 0) {
            return -1;
        }
        int position = 0;
        for (VideoModel videoModel : models) {
            if (!TextUtils.isEmpty(mVideoTitleName)) {
                if (mVideoTitleName.equals(videoModel.getName()) || mId == videoModel.getVid()) {
                    return position;
                }
            }
            position++;
        }
        return -1;
    }

    /**
     * Loads page 1 (20 entries) of related videos into the playbill list. For a live episode a
     * live entry goes first. onlyGetData true only caches the list; false also fills the open
     * playbill or shows its error or empty state.
     */
    public void requestEpisodeReleatedList(long episodeId, final boolean onlyGetData, String tag) {
        mLogger.e("requestEpisodeReleatedList episodeId:" + episodeId + " onlyGetData:" + onlyGetData
                + " tag:" + TAG);
        mCurrentPlayBillPage = 1;
        SportsTVApi.getInstance().getRelatedEpisodes(tag, episodeId, 1,
                20, new ApiCallback<ApiBeans.VideoPlayBill>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onResponse(ApiBeans.VideoPlayBill playBillDataModel) {
                        if (null != playBillDataModel.data) {
                            mPlayBillTitle = playBillDataModel.data.getTitle();
                            mPlayBillDataList = playBillDataModel.data.getEntries();
                            // Only a live-capable episode that is live right now gets the live
                            // entry, which makes index 0 the live stream for gotoNextVideo,
                            // gotoPreVideo and selectPlaybill.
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
                        if (!onlyGetData && mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        if (!onlyGetData && mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                        }
                    }
                });
    }

    /**
     * Puts an entry for the current live signal at index 0, with the episode's name and image. vid
     * is the signal's live id, or 0 when mCurLiveSignal is out of range.
     */
    private void insertLiveBillData() {
        mLogger.e("insertLiveBillData");
        if (mPlayBillDataList == null || mEpisodeModel == null) {
            return;
        }
        VideoModel videoModel = new VideoModel();
        List<LiveInfo> liveinfos = mEpisodeModel.getLives();
        if (liveinfos == null) {
            return;
        }
        long vid = 0;
        if (mCurLiveSignal >= 0 && mCurLiveSignal < liveinfos.size()) {
            vid = liveinfos.get(mCurLiveSignal).getLiveId();
        }
        String title = mEpisodeModel.getName();
        ImageUrl iu = mEpisodeModel.getImageUrl();
        videoModel.setName(title);
        videoModel.setVid(vid);
        videoModel.setImageUrl(iu);
        mPlayBillDataList.add(0, videoModel);
    }

    /**
     * Fills and shows the playbill. A found playing entry is both selected and marked as playing;
     * with none, the cursor goes to 0 and the playing mark is -1, so no entry is highlighted. The
     * adapter is created once and reused.
     */
    private void setPlayBillDataAndShow() {
        if (mPlaybillView != null) {
            int selection = getCurSelectPosition(mPlayBillDataList);
            mLogger.e("setPlayBillDataAndShow selection:" + selection);
            if (selection >= 0) {
                mPlaybillView.setSelectedPosition(selection);
                mPlaybillView.setPlayingPosition(selection);
            } else {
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
                mPlayBillAdapter.setSelectedPosition(selection,false);
                mPlaybillView.setPlayBillTitle(mPlayBillTitle);
                mPlaybillView.setPageGridViewAdapter(mPlayBillAdapter);
                if (mEpisodeModel != null) {
                    mPlaybillView.setEpisodeType(mEpisodeModel.getStatus(), mEpisodeModel.getIsLive());
                }
                mPlaybillView.setOnSelectPlaybillListener(this);
                mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
            } else {
                // Reached when the list is null.
                mPlaybillView.show(PlayListView.PlayBillStatus.DATA_TO_BE_EXPECTED);
            }
        }
    }

    /**
     * First frame of any stream. It sets the back-to-live view for time-shifted live playback and
     * records the start of a video. It shows status tips, starts the barrage for live events, and
     * for card episodes opens the data card automatically, except during ads and time-shift seeks.
     */
    @Override
    public void onFirstFrame() {
        if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
            if (mPlayerType == LIVE_PLAYER) {
                // A positive time shift means the stream started behind the live edge, so the
                // toast and back-to-live view offer a return. Offset 0 hides the view and resets
                // the live progress time.
                if (mLiveTimeShift > 0) {
                    RalreRenToast.getInstance().makeText(R.string.ralreren_player_back_to_live_playing,
                            Toast.LENGTH_LONG).show();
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
                    submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), 0);
                }
                // Clearing mIsStreamChanged here means the next new item's startNormalPlay takes
                // the stream name from settings again.
                mIsStreamChanged = false;
                break;
            case 1:
                mIsStreamChanged = false;
                break;
            default:
                break;
        }

        if(isDisplayingAd() || isDisplayingRecommendAd()) {
            showLiveTips(false);
        } else {
            // Not started: the "starting soon" tips appear after 1 second and any pending
            // auto-show of the top control is dropped. Live with the barrage setting on begins the
            // barrage for live playback.
            if (mEpisodeModel.getStatus() == 0) {
                getHander().sendEmptyMessageDelayed(MSG_SHOW_TIPS, 1000);
                if (getHander().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                    getHander().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
                }
            } else if (mEpisodeModel.getStatus() == 2 || mEpisodeModel.getStatus() == 3) {
                showLiveTips(false);
            } else {
                showLiveTips(false);
                if (SpRalreRenApp.getInstance().isBarrage() && mPlayerType == LIVE_PLAYER) {
                    requestBarrageData();
                }
            }

            // A time-shift seek only reloads the same stream, so the shift loading view is closed
            // and the automatic card opening is skipped.
            if (mIsLiveTimeShift) {
                showLiveTimeShiftLoadingView(false);
                mIsLiveTimeShift = false;
            } else {
                if (mEpisodeModel != null && mEpisodeModel.getIsNeedCard() == 1 &&
                        (mEpisodeModel.getCardType() != 4 ||
                                (mEpisodeModel.getCardType() == 4 && !hideDataCard.equals("" + mEpisodeModel.getCid()))
                        ) && mOriginalDevice != null && !mOriginalDevice.getType().equals("S40") && !mOriginalDevice.getType().equals("S50")
                        && !DeviceUtil.isTvModelThree() && !mIsCardViewMode && !(this instanceof EpisodeScrollFragment)) {
                    // Opens the data card (position 1) in card mode and gives the small player
                    // focus, so center returns to full screen through its key listener.
                    onCardEnterClicked(1);
                    mPlayerView.requestFocus();
                    if(isPlayContinueViewShow()) {
                        showPlayContinueView(false);
                    }
                }
            }
        }
        // The shift is consumed by this first frame; a later frame without a new seek counts as
        // live-edge playback.
        mLiveTimeShift = 0;
    }

    /**
     * Runs this fragment's timed and cross-thread work. Any message not listed here goes to the
     * inherited handler.
     */
    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            // The QR code shows for 30 seconds, is hidden, and is queued to return after 300
            // seconds, so it cycles until MSG_REMOVE_BARRAGE removes both pending messages.
            case MSG_SHOW_BARRAGE_QRCODE:
                showBarrageQRCode(true);
                getHander().sendEmptyMessageDelayed(MSG_HIDE_BARRAGE_QRCODE, 30 * 1000);
                break;
            case MSG_INIT_BARRAGE:
                showBarrageQRCode(true);
                getHander().sendEmptyMessageDelayed(MSG_HIDE_BARRAGE_QRCODE, 30 * 1000);
                break;
            case MSG_HIDE_BARRAGE_QRCODE://hidden Barrage qr-code layout
                showBarrageQRCode(false);
                getHander().sendEmptyMessageDelayed(MSG_SHOW_BARRAGE_QRCODE, 300 * 1000);//5 minutes of later on Show Barrage Qr-code Views
                break;
            case MSG_REMOVE_BARRAGE:// 删除消息
                getHander().removeMessages(MSG_SHOW_BARRAGE_QRCODE);
                getHander().removeMessages(MSG_HIDE_BARRAGE_QRCODE);
                showBarrageQRCode(false);
                break;
            case MSG_JOIN_CHATROOM_FAIL:
                RalreRenToast.getInstance().makeText(getString(R.string.play_join_chat_room_failed),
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
            // Start polling and end polling both request the episode status. Which flags
            // requestEpisodeStatus acts on (isLiveRemid or mIsEndRemind) sets the difference.
            case MSG_REQUEST_TASK:
                if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                    requestEpisodeStatus(mEpisodeModel.getId());
                }
                break;
            case MSG_QUERY_LIVE_TO_END:
                if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                    requestEpisodeStatus(mEpisodeModel.getId());
                }
                break;
            // Show and hide of the multi-stream panel arrive here from showMultiStreamView, so the
            // most recent request wins.
            case MSG_SHOW_LIVE_SIGNAL:
                setMultiStreamView(true);
                break;
            case MSG_HIDE_LIVE_SIGNAL:
                setMultiStreamView(false);
                break;
            case MSG_ADD_BARRAGE:
                ChatMessage data = (ChatMessage) msg.obj;
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    /**
     * Shows the "starting soon" overlay with the episode name and start time (formatted "MM月dd日
     * HH:mm", month, day, hour and minute). It is removed instead when hiding was asked for, while
     * loading, or during an ad, and kept gone while the pay tip shows.
     */
    public void showLiveTips(boolean isShow) {
        mLogger.e("showLiveTips isShow:" + isShow);
        if (mLiveTipsLayout == null) {
            mLiveTipsLayout = new LiveTipsLayout(getActivity());
        }

        if ( !isShow || isLoadingViewVisible() ||isDisplayingAd() || isDisplayingRecommendAd()) {
            mPlayerUILayout.removeView(mLiveTipsLayout);
            return;
        }

        if (!LetvViewUtils.containChildView(mPlayerUILayout, mLiveTipsLayout)) {
            RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPlayerUILayout.addView(mLiveTipsLayout, lytParams);
        }
        String competeName = mEpisodeModel.getName();
        String competeTime = TimeFormatUtil.getTimeFormat(mEpisodeModel.getStartTime(), "MM月dd日 HH:mm");
        String tipString = getString(R.string.play_soon, competeName, competeTime);
        mLiveTipsLayout.setLiveTipsName(tipString);

        if (mCanShowPayTip && mPayTipManager.isShowing()) {
            mLiveTipsLayout.setVisibility(View.GONE);
        } else {
            mLiveTipsLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Not-started episodes have no live controls, so the top part of the control bar is hidden for
     * them before the controls show.
     */
    @Override
    protected void showControlUI(boolean isShow) {
        if (mEpisodeModel != null && mEpisodeModel.getStatus() == 0) {
            mPlayControlLayout.hideTopLayoutControl(true);
        } else {
            mPlayControlLayout.hideTopLayoutControl(false);
        }
        super.showControlUI(isShow);
    }

    /**
     * The exit view is given the current episode id with the fixed type 1.
     */
    @Override
    protected void initExitViewData() {
        if (mExitView != null && mEpisodeModel != null) {
            mExitView.initData(mEpisodeModel.getId(), 1);
        }
    }

    /**
     * Builds the live or video menu for the current type, then selects the stream column row that
     * matches mCurrentStreamName.
     */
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
     * Builds the live menu once per emptied menuData: signal column (when lives exist), stream
     * column (when PlayMenuUtil returns one), scale and connect. Listeners and status rows are
     * filled by fixed index in that order, and the menu is restored from statusArray and the
     * current signal's VIP mark updated.
     */
    private void combineLetvLiveMenuViewData() {
        if (menuData == null) {
            menuData = new ArrayList<>();
        }
        if (menuData != null && menuData.size() == 0) {
            mLogger.e("load live menu data");
            if (mEpisodeModel.getLives() != null && mEpisodeModel.getLives().size() > 0) {
                Column liveSignal = PlayMenuUtil.getLiveStreams(getResources(), mEpisodeModel.getLives());
                menuData.add(liveSignal);
            }
            // 插入码流
            Column streamsColumn = PlayMenuUtil.getStreamsColumn(getResources(), mAvailableStreamList);
            if (streamsColumn != null) {
                menuData.add(streamsColumn);
            }
            // 插入菜单信息
            Column scaleColumn = PlayMenuUtil.getScaleColumn(getResources());
            menuData.add(scaleColumn);
            Column connectColumn = PlayMenuUtil.getConnectColumn(getResources());
            menuData.add(connectColumn);

            int len = menuData.size();
            statusArray = new int[len];
            mMenuViewClickListeners = new OnMenuItemClickListener[len];
            if (mEpisodeModel.getLives() != null && mEpisodeModel.getLives().size() > 0) {
                mMenuViewClickListeners[0] = new LiveSingleColumnListener();
                statusArray[0] = mCurLiveSignal;
                int streamSize = mAvailableStreamList.size();
                StreamModel streamCodeModel = null;
                int selectedcode = 0;
                // The selected stream row is the first stream whose name equals the current stream
                // name, or row 0 when none matches.
                for (int i = 0; i < streamSize; i++) {
                    mLogger.d("stream code:" + streamCodeModel);
                    streamCodeModel = mAvailableStreamList.get(i);
                    if (streamCodeModel != null && streamCodeModel.getName().equals(getCurrentStreamName())) {
                        selectedcode = i;
                        break;
                    }
                }
                mMenuViewClickListeners[1] = new StreamColumnListener();
                statusArray[1] = selectedcode;
                mMenuViewClickListeners[2] = new ScaleColumnListener();
                statusArray[2] = mRatio;
                mMenuViewClickListeners[3] = new ConnectColumnListener();
                statusArray[3] = 0;
            } else {
                int streamSize = mAvailableStreamList.size();
                StreamModel streamCodeModel = null;
                int selectedcode = 0;
                for (int i = 0; i < streamSize; i++) {
                    mLogger.d("stream code:" + streamCodeModel);
                    streamCodeModel = mAvailableStreamList.get(i);
                    if (streamCodeModel != null && streamCodeModel.getName().equals(getCurrentStreamName())) {
                        selectedcode = i;
                        break;
                    }
                }
                mMenuViewClickListeners[0] = new StreamColumnListener();
                statusArray[0] = selectedcode;
                mMenuViewClickListeners[1] = new ScaleColumnListener();
                statusArray[1] = mRatio;
                mMenuViewClickListeners[2] = new ConnectColumnListener();
                statusArray[2] = 0;
            }

            mLetvMenuView.setDataSource(menuData, 0, statusArray);
        }
        if (mLetvMenuView != null) {
            mLetvMenuView.recovery(statusArray);
        }
        handleLiveSignalVip(mCurLiveSignal);
    }
    /**
     * Builds the video menu once per emptied menuData: stream column (when PlayMenuUtil returns
     * one), scale and connect. Three columns mean the stream column exists; two mean only scale
     * and connect, whose listeners and status rows then move to indexes 0 and 1.
     */
    private void combineLetvVideoMenuViewData() {
        if (menuData == null) {
            menuData = new ArrayList<>();
        }
        if (menuData != null && menuData.size() == 0) {
            mLogger.e("load video menu data");

            // 插入码流
            Column streamsColumn = PlayMenuUtil.getStreamsColumn(getResources(), mAvailableStreamList);
            if (streamsColumn != null) {
                menuData.add(streamsColumn);
            }

            // 插入菜单信息
            Column scaleColumn = PlayMenuUtil.getScaleColumn(getResources());
            menuData.add(scaleColumn);

            Column connectColumn = PlayMenuUtil.getConnectColumn(getResources());
            menuData.add(connectColumn);

            int len = menuData.size();
            if (len == 3) {
                statusArray = new int[len];
                mMenuViewClickListeners = new OnMenuItemClickListener[len];
                mMenuViewClickListeners[0] = new StreamColumnListener();
                mMenuViewClickListeners[1] = new ScaleColumnListener();
                mMenuViewClickListeners[2] = new ConnectColumnListener();
                int streamSize = mAvailableStreamList.size();
                int selectedcode = 0;
                StreamModel streamCodeModel = null;
                for (int i = 0; i < streamSize; i++) {
                    mLogger.d("stream code:" + streamCodeModel);
                    streamCodeModel = mAvailableStreamList.get(i);
                    if (streamCodeModel != null && streamCodeModel.getName().equals(mCurrentStreamName)) {
                        selectedcode = i;
                        break;
                    }
                }
                statusArray[0] = selectedcode;
                statusArray[1] = mRatio;
                statusArray[2] = 0;
            } else if (len == 2) {
                statusArray = new int[len];
                mMenuViewClickListeners = new OnMenuItemClickListener[len];
                mMenuViewClickListeners[0] = new ScaleColumnListener();
                mMenuViewClickListeners[1] = new ConnectColumnListener();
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
     * Builds the barrage menu column from a string array, loaded only when the episode has lives.
     */
    public Column getBarrageColumn() {// 弹幕
        String[] items;
        if (mEpisodeModel == null || mEpisodeModel.getLives() == null || mEpisodeModel.getLives().size() <= 0) {
            items = null;
        } else {
            items = getResources().getStringArray(R.array.select_live_with_source);
        }
        Column column = new Column();
        column.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ralreren_icon_barrage));
        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, items);
        column.setItems(list);
        column.setName("弹幕");
        return column;
    }
    /**
     * Builds the "直播" (live) menu column from the fixed string array and icon.
     */
    public Column getLiveTeamColumn() {// 直播
        String[] items = getResources().getStringArray(R.array.select_live_team);
        Column column = new Column();
        column.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ralreren_icon_next));
        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, items);
        column.setItems(list);
        column.setName("直播");
        return column;
    }

    /**
     * Builds the "对战直播" (versus live) menu column. When competitor names exist, the first two
     * items become follow prompts with those names.
     */
    public Column getVsLiveTeamColumn() {// 对战直播
        String[] items = getResources().getStringArray(R.array.select_vs_live_team);
        if (mEpisodeModel != null && mEpisodeModel.getCompetitors() != null) {
            if (mEpisodeModel.getCompetitors().get(0) != null
                    && !TextUtils.isEmpty(mEpisodeModel.getCompetitors().get(0).getName())) {
                items[0] = getString(R.string.play_pay_attention, mEpisodeModel.getCompetitors().get(0).getName());
            }
            if (mEpisodeModel.getCompetitors().get(1) != null
                    && !TextUtils.isEmpty(mEpisodeModel.getCompetitors().get(1).getName())) {
                items[1] = getString(R.string.play_pay_attention,
                        mEpisodeModel.getCompetitors().get(1).getName());
            }
        }
        Column column = new Column();
        column.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ralreren_icon_next));
        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, items);
        column.setItems(list);
        column.setName("对战直播");
        return column;
    }
    /**
     * Card entry click: position 0 shows the info panel, position 1 the statistics panel. From
     * full screen it first closes the playbill, shows the card bar and enters card mode; the card
     * bar always marks the chosen card, and the click is reported as "info" or "data".
     */
    @Override
    public void onCardEnterClicked(int position) {
        mLogger.d("onCardEnterClicked position:"+position);
        if(isCardViewShow()){
            if(position == 0){
                showCardInfoDetailView(true);
                showStatisticsViews(false);
            }else if(position == 1){
                showCardInfoDetailView(false);
                showStatisticsViews(true);
            }
        }else {
            showPlaybillView(false);
            showCardView(true);
            if(position == 0){
                showCardInfoDetailView(true);
                showStatisticsViews(false);
            }else if(position == 1){
                showStatisticsViews(true);
                showCardInfoDetailView(false);
            }
            switchFullScreenByCardEnter(true);
        }
        mCardView.setCardSelected(position);
        if (mReportManager != null){
            mReportManager.reportCardDataClickEvent(position == 0 ? "info" : "data", "RalreRenTV");
        }
    }

    /**
     * Time-shift seek for live playback: the offset is kept in mLiveTimeShift, the UI cleared, the
     * shift loading view shown, and the stream replayed with the inherited live parameters or
     * mCurVedioStreamUrl. onFirstFrame then closes the loading view and shows or hides the
     * back-to-live view by the offset.
     */
    @Override
    public void onSeek(int time) {
        mLogger.d("livetimeshift onSeek progressOffset:" + time);

        mLiveTimeShift = time;
        mIsLiveTimeShift = true;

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
     * Shift loading view: inflated and added to the player UI once, then only shown or hidden,
     * with the spinner animation started or cancelled only when its state must change.
     */
    private void showLiveTimeShiftLoadingView(boolean isShowBuffer) {
        mLogger.e("Play:showBuffer: isShowBuffer = " + isShowBuffer);
        if (isShowBuffer) {
            if (null == mLiveTimeShiftLoadingView) {
                mLiveTimeShiftLoadingView = getActivity().getLayoutInflater().inflate(R.layout.ralreren_live_shift_buffer, null);
                mLiveTimeShiftLoadingBuffer = mLiveTimeShiftLoadingView.findViewById(R.id.play_buffer_view);
                RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lytParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mPlayerUILayout.addView(mLiveTimeShiftLoadingView, lytParams);
            }
            if (mLiveTimeShiftLoadingView.getVisibility() != View.VISIBLE) {
                mLiveTimeShiftLoadingView.setVisibility(View.VISIBLE);
            }


            if (!AnimationHelper.getInstance().isAnimating(mLiveTimeShiftLoadingBuffer)) {
                AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(),
                        R.anim.ralreren_anim_progress, mLiveTimeShiftLoadingBuffer);
            }

        } else if (null != mLiveTimeShiftLoadingView) {
            if (mLiveTimeShiftLoadingView.getVisibility() != View.GONE) {
                mLiveTimeShiftLoadingView.setVisibility(View.GONE);
            }

            if (AnimationHelper.getInstance().isAnimating(mLiveTimeShiftLoadingBuffer)) {
                AnimationHelper.getInstance().cancelAnimation(mLiveTimeShiftLoadingBuffer);
            }
        }
    }

    /**
     * Each selection in the channel list restarts an 8-second timer after which
     * MSG_HIDE_LIVE_CHANNEL closes the list.
     */
    @Override
    public void onItemSelected() {
        TvLogger.info("zhaoyong", "onItemSelected");
        if (getHander().hasMessages(MSG_HIDE_LIVE_CHANNEL)) {
            getHander().removeMessages(MSG_HIDE_LIVE_CHANNEL);
        }
        getHander().sendEmptyMessageDelayed(MSG_HIDE_LIVE_CHANNEL, 8 * 1000);
    }

    /**
     * Shows the QR code for 30 seconds only when the barrage setting is on, live playback is
     * active and showing is asked for; in every other case pending QR messages are dropped and the
     * panel is hidden.
     */
    private void handleBarrageQRcode(boolean isShow) {
        mLogger.e("handleBarrageQRcode visible:" + isShow);
        if (SpRalreRenApp.getInstance().isBarrage() && mPlayerType == LIVE_PLAYER && isShow) {
            showBarrageQRCode(true);
            getHander().sendEmptyMessageDelayed(MSG_HIDE_BARRAGE_QRCODE, 30 * 1000);
        } else {
            // 清空弹幕二维码消息，移除
            getHander().removeMessages(MSG_SHOW_BARRAGE_QRCODE);
            getHander().removeMessages(MSG_HIDE_BARRAGE_QRCODE);
            // 隐藏弹幕二维码布局
            showBarrageQRCode(false);
        }
    }
    /**
     * Starts the barrage: the QR cycle begins at once, then the chat history for the room is
     * requested to find the chat server address. Without a chat room a "not supported" toast
     * shows.
     */
    private void requestBarrageData() {
        // 初始化弹幕，显示二维码layout
        getHander().sendEmptyMessage(MSG_INIT_BARRAGE);
        mLogger.e("mChatRoomId  ： " + mChatRoomId);
        if (!TextUtils.isEmpty(mChatRoomId)) {
            SportsTVApi.getInstance().getChatHistory(TAG, mChatRoomId, new ApiCallback<ApiBeans.ChatHistory>() {

                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(ApiBeans.ChatHistory chatHistoryMode) {
                    if(null != chatHistoryMode.data && null != chatHistoryMode.data.getServer()) {
                        String chatRoomUrl = chatHistoryMode.data.getServer().getServer();
                        mLogger.e("chatRoomUrl :" + chatRoomUrl);
                        if (!TextUtils.isEmpty(chatRoomUrl)) {
                            String[] hostSplits = chatRoomUrl.split("//");
                            if (hostSplits != null && hostSplits.length > 1) {
                                String[] ipSplits = hostSplits[1].split(":");
                                if (ipSplits != null && ipSplits.length > 1) {
                                    TvLogger.debug("BarrageControl", "connect : ip," + ipSplits[0] + ",port:" + NumberUtils.parseInt(ipSplits[1], 0));
                                }
                            }
                        }
                    } else {
                        getHander().sendEmptyMessage(MSG_JOIN_CHATROOM_FAIL);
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
            RalreRenToast.getInstance().makeText(getString(R.string.play_live_not_support_barrage), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Loads an episode (or, in START_BY_LIVE_ID mode, the episode of a live id) and starts the
     * matching playback. Live status 1 plays the matching signal live; ended, replay and all
     * non-live episodes play the recording or related videos. Unknown non-live statuses, errors
     * and empty answers close the page.
     */
    protected void requestEpisodesDetail(String tag, final long episodesId) {
        mLogger.e("startPlay begin requestEpisodesDetail ==== " + episodesId);
        // Clearing these flags first makes the loading view hide its title and keeps
        // requestPlayUrlByTag from resetting the timing log started here.
        isPlayingCompe = true;
        mIsRequestEpisodeDetail = true;
        initTime();
        setStartPlayTime(System.currentTimeMillis());
        setLogAppendString("-----------Episode Player-------------", null);
        if (episodesId <= 0) {
            RalreRenToast.getInstance().makeText(getString(R.string.play_episode_data_not_exist), Toast.LENGTH_SHORT)
                    .show();
            getActivity().finish();
            return;
        }
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }
        SportsTVApi.getInstance().getEpisodeDetail(tag, mStartType, episodesId,
                new ApiCallback<ApiBeans.EpisodeDetailModel>() {

                    @Override
                    public void onLoading() {
                        showLoadingView(true);
                        mLogger.e("startPlay onLoading requestEpisodesDetail");
                    }

                    @Override
                    public void onResponse(ApiBeans.EpisodeDetailModel episodeDetailModel) {
                        mLogger.e("startPlay onResponse requestEpisodesDetail");
                        setLogAppendString(null, "request episode detail:");
                        mIsRequestEpisodeDetail = false;
                        // The hook runs before the data is checked, so subclasses see every
                        // response.
                        onEpisodeRequestFinishCallback(episodeDetailModel.data);
                        if (null != episodeDetailModel.data) {
                            mEpisodeModel = episodeDetailModel.data;
                            mCid = episodeDetailModel.data.getCid();
                            isVs = mEpisodeModel.isVs();
                            if (mEpisodeModel.getIsLive() == 1) {
                                switch (mEpisodeModel.getStatus()) {
                                    // 【未开始】
                                    case 0:
                                        mPlayerType = 0;
                                        requestRelateEpisodes(getActivity(), mEpisodeModel);
                                        break;
                                    // 【直播中】
                                    case 1:
                                        // 直播状态播放直播流
                                        if (mStartType == START_BY_LIVE_ID) {
                                            // In live-id mode the starting id is a live id, so the
                                            // signal with that id is chosen; an id not in the list
                                            // falls back to signal 0.
                                            mCurLiveSignal = getCurrentLiveSignalPosition(mEpisodeModel.getLives(), episodesId);
                                        } else {
                                            mCurLiveSignal = START_BY_LIVE_ID;
                                        }
                                        mChatRoomId = mEpisodeModel.getLives().get(mCurLiveSignal).getChatRoomId();
                                        mId = mEpisodeModel.getLives().get(mCurLiveSignal).getLiveId();
                                        mVideoTitleName = mEpisodeModel.getName();
                                        mPlayerType = 1;
                                        requestPlayUrl();
                                        requestEpisodeReleatedList(mEpisodeModel.getId(), true, TAG);
                                        // The control bar gets the event start time in
                                        // milliseconds, or 0 when the time string is empty or does
                                        // not parse.
                                        if(mPlayControlLayout != null) {
                                            mPlayControlLayout.setLiveEpisodeStartTime(strToLong(mEpisodeModel.getStartTime()));
                                        }
                                        break;
                                    // 【已结束】【回看中】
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
                                // 非直播节目
                            } else if (mEpisodeModel.getStatus() == 0
                                    || mEpisodeModel.getStatus() == 2
                                    || mEpisodeModel.getStatus() == 3
                                    || mEpisodeModel.getStatus() == 1 ) {
                                // Non-live episodes with status 0 to 3 play type 0.
                                // startQueryEpisodeStatus then polls for the start (0) or end (1).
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
                                // Any other status on a non-live episode leaves nothing to play,
                                // so the page closes.
                                RalreRenToast.getInstance().makeText(R.string.play_no_player_data, Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                                return;
                            }
                        } else {
                            Message msg = Message.obtain();
                            msg.what = MSG_PLAY_FAILED;
                            msg.obj = getString(R.string.play_episode_data_not_exist);
                            getHander().sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError() {
                        RalreRenToast.getInstance().makeText(getString(R.string.play_bill_detail_get_error), Toast.LENGTH_SHORT)
                                .show();
                        getActivity().finish();
                    }

                    @Override
                    public void onEmptyData() {
                        RalreRenToast.getInstance().makeText(getString(R.string.play_bill_detail_empty), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });
    }

    /**
     * Returns the index of the live whose id equals startID, or 0 when the list is null or nothing
     * matches. Example: ids 101, 205, 309 with startID 205 gives 1; startID 999 gives 0.
     */
    private int getCurrentLiveSignalPosition(List<LiveInfo> lives, long startID) {
        int position = 0;
        if (lives == null) {
            return position;
        }
        for (int i = 0; i < lives.size(); i++) {
            if (lives.get(i).getLiveId() == startID) {
                return i;
            }
        }
        return position;
    }

    /**
     * 显示直播状态tips
     */
    private void showLiveEpisodeStatusTips(int liveStatus) {
        // Toast for live-capable episodes: a "related" hint for 0, a "finished" hint for 2 and 3,
        // nothing for 1.
        mLogger.e("showLiveEpisodeStatusTips status:" + liveStatus);
        switch (liveStatus) {
            case 0:
                RalreRenToast.getInstance().makeText(R.string.play_reletive_live_tips,
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                break;
            case 2:
            case 3:
                RalreRenToast.getInstance().makeText(R.string.play_reletive_lived_tips,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Begins the polling that fits the status: start polling through reminderLive for 0, immediate
     * end polling for 1, none for 2 and 3.
     */
    private void startQueryEpisodeStatus(int liveStatus){
        switch (liveStatus) {
            case 0:
                reminderLive();
                break;
            case 1:
                mIsEndRemind = true;
                getHander().sendEmptyMessage(MSG_QUERY_LIVE_TO_END);
                break;
            case 2:
            case 3:
                break;
            default:
                break;
        }
    }

    private void showNoLiveEpisodeStatusTips(int liveStatus) {
        // Toast for episodes without live rights: a "no live" text for 0 and 1, a "finished" hint
        // for 2 and 3.
        mLogger.e("showNoLiveEpisodeStatusTips status:" + liveStatus);
        switch (liveStatus) {
            case 0:
                RalreRenToast.getInstance().makeText(getString(R.string.ralreren_player_no_live),
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                RalreRenToast.getInstance().makeText(getString(R.string.ralreren_player_no_live),
                        Toast.LENGTH_SHORT).show();
                break;
            case 2:
            case 3:
                RalreRenToast.getInstance().makeText(R.string.play_reletive_lived_tips,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    /**
     * End of playback. A pre-roll ad or recommendation is completed and torn down; a real video is
     * finished: the record is submitted with position -1 and the next playbill entry starts.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (isDisplayingAd()) {
            mAdApi.getDisplayApi().onComplete();
            destroyAdApi();
            if (mReportManager != null) {
                mReportManager.reportPlayerEndAD(mRatio, mIsBurrow,vFrom);
            }
        } else if(isDisplayingRecommendAd()) {
            mPlayRecommendManager.onComplete();
            mPlayRecommendManager.destroy();
        } else {
            isPlayingCompe = false;
            super.onCompletion(mediaPlayer);
            if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
                submitPlayRecords(mId, mStreamVideoModel.getVideoInfo().getPid(), -1);
            }
            gotoNextVideo();
        }
    }

    /**
     * Opening the customer service view hides the barrage QR code (the argument is false in this
     * branch) and the "starting soon" tips for not-started episodes; closing it brings the tips
     * back.
     */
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

    /**
     * BACK inside the UI layer closes the channel list first, then the QR code, and otherwise
     * defers to the inherited handling.
     */
    @Override
    protected boolean handleUILayoutBackPressed() {
        boolean isHandle = true;
        if (isLiveChannelViewVisible()) {
            showLiveChannelView(false);
        } else if (isShowBarrageCodeLayout()) {
            getHander().sendEmptyMessage(MSG_HIDE_BARRAGE_QRCODE);
        } else {
            isHandle = super.handleUILayoutBackPressed();
        }
        return isHandle;
    }

    /**
     * Does not touch the panel directly: it drops any pending show or hide message and posts the
     * new one, so quick repeated calls end in the last requested state.
     */
    private void showMultiStreamView(boolean isShow) {
        mLogger.e("showMultiStreamView show:" + isShow);
        if(getHander() != null) {
            getHander().removeMessages(MSG_SHOW_LIVE_SIGNAL);
            getHander().removeMessages(MSG_HIDE_LIVE_SIGNAL);
        }
        if (isShow) {
            if(getHander() != null) {
                getHander().sendEmptyMessage(MSG_SHOW_LIVE_SIGNAL);
            }
        } else {
            if(getHander() != null) {
                getHander().sendEmptyMessage(MSG_HIDE_LIVE_SIGNAL);
            }
        }
    }

    /**
     * Shows the multi-stream panel, building a new one if needed, and requests fresh signal data.
     * The panel auto-hides after 8 seconds. Hiding removes the view and sets it to null, so the
     * next show starts with an empty panel.
     */
    private void setMultiStreamView(boolean show) {
        if (show) {
            if (mMultiStreamView == null) {
                mMultiStreamView = new MultiStreamView(getContext());
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mMultiStreamView)) {
                RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lytParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mMultiStreamView, lytParams);
            }
            if (mEpisodeModel != null && mEpisodeModel.getId() > 0) {
                if (mMultiStreamView != null) {
                    mMultiStreamView.show(MultiStreamView.LiveSignalStatus.DATA_LOADING);
                }
                // In live-id mode mId is already a live id, so it is sent as is; otherwise the
                // episode id is used.
                if (mStartType == START_BY_LIVE_ID) {
                    requestLiveSignal(mId);
                } else {
                    requestLiveSignal(mEpisodeModel.getId());
                }
            } else {
                mMultiStreamView.show(MultiStreamView.LiveSignalStatus.DATA_EMPTY);
            }
            mMultiStreamView.setVisibility(View.VISIBLE);
            getHander().sendEmptyMessageDelayed(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU, 8000);
            if (null != mPayTipManager) {
                mPayTipManager.hide(false);
            }
        } else {
            if (mMultiStreamView != null) {
                mLogger.e("remove mMultiStreamView");
                mMultiStreamView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mMultiStreamView);
                if (getHander().hasMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU)) {
                    getHander().removeMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU);
                }
                mMultiStreamView = null;
            }
            handlePayTipShow(false);

        }
    }

    /**
     * Fills the panel from mLiveSignalList and marks the signal whose live id equals mId, falling
     * back to index 0; an empty or null list shows the "to be expected" state.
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
     * Re-fetches episode details only to get the current signal list for the multi-stream panel;
     * the episode being played is left as it is.
     */
    private void requestLiveSignal(long id) {
        SportsTVApi.getInstance().getEpisodeDetail(TAG, mStartType, id, new ApiCallback<ApiBeans.EpisodeDetailModel>() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.EpisodeDetailModel episodeDetailModel) {
                if (episodeDetailModel.data != null) {
                    EpisodeModel model = episodeDetailModel.data;
                    if(null != model ) {
                        mLiveSignalList = model.getLives();
                        setLiveSignalDataAndShow();
                    }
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
        return mMultiStreamView != null && mMultiStreamView.getVisibility() == View.VISIBLE;
    }

    /**
     * Keys while the multi-stream panel shows: each press restarts the 8-second auto-hide. LEFT
     * and RIGHT return -1 (unhandled), BACK, ESCAPE, UP and DOWN close the panel and return 1, and
     * any other key returns 0.
     */
    protected int handleMultiStreamViewEvent(int keyCode, KeyEvent event) {
        int isHandled = 1;
        if (getHander().hasMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU)) {
            getHander().removeMessages(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU);
        }
        getHander().sendEmptyMessageDelayed(MSG_AUTO_HIDDEN_MULTI_STREAM_MENU, 8000);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                isHandled = -1;
                break;
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                showMultiStreamView(false);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                showMultiStreamView(false);
                break;
            default:
                isHandled = 0;
                break;
        }
        return isHandled;
    }

    /**
     * Also hides the barrage QR code, the channel list and the live tips, which the inherited
     * hide-all does not know about.
     */
    @Override
    protected void executeHideAllUILayout() {
        super.executeHideAllUILayout();
        handleBarrageQRcode(false);
        if (isLiveChannelViewVisible()) {
            showLiveChannelView(false);
        }
        if(isShowLiveTipVisible()){
            showLiveTips(false);
        }
    }

    protected boolean isShowLiveTipVisible(){
        return mLiveTipsLayout != null && mLiveTipsLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Schedules start polling for a not-started episode. Polling begins at once if the start is
     * less than 30 minutes away, or 30 minutes before the start otherwise. Example: start in 2
     * hours gives a delay of 7,200,000 - 1,800,000 = 5,400,000 ms.
     */
    private void reminderLive() {
        mLogger.d("reminderLive if necessary.");
        if (mEpisodeModel == null || TextUtils.isEmpty(mEpisodeModel.getStartTime())) {
            mLogger.d("mStartTime null.");
        } else {
            long mStartTimeMillis = strToLong(mEpisodeModel.getStartTime());
            if (mStartTimeMillis == 0) {
                mLogger.d("can't calculate mStartTime .");
            } else {

                long currentTimeMills = System.currentTimeMillis();
                // A start time more than 30 minutes in the past is not polled. Example: 40 minutes
                // ago is rejected, while 20 minutes ago gives a negative distance below the window
                // and polls at once.
                if (mStartTimeMillis < currentTimeMills - REQUEST_TASK_INIT) {
                    mLogger.d("mStartTime wrong.");
                } else {
                    isLiveRemid = true;
                    Message msg = getHander().obtainMessage();
                    msg.what = MSG_REQUEST_TASK;
                    cancelPlayLive();
                    if (mStartTimeMillis - currentTimeMills < REQUEST_TASK_INIT) {
                        mLogger.d("msg sent out, task begin.");
                        getHander().sendMessage(msg);
                    } else {
                        mLogger.d("msg sent out after " + (
                                mStartTimeMillis - currentTimeMills - REQUEST_TASK_INIT
                        ) + " millis, then task begin.");
                        getHander().sendMessageDelayed(msg, mStartTimeMillis - currentTimeMills - REQUEST_TASK_INIT);
                    }
                }
            }
        }
    }

    /**
     * Parses "yyyyMMddHHmmss" in the default locale to epoch milliseconds; an empty string or a
     * parse failure returns 0.
     */
    private long strToLong(String startTime){
        long time = 0;
        if (!StringUtils.isEmpty(startTime)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            try {
                if (formatter.parse(startTime) != null) {
                    time = formatter.parse(startTime).getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * One status poll. The first entry of the response decides: it keeps start polling and end
     * polling going every 60 seconds while they apply, and reloads the episode when it goes live
     * or when the viewer has watched to the end. Errors and empty answers stop that poll.
     */
    private void requestEpisodeStatus(final long episodeID) {
        mLogger.e("requestEpisodeStatus episodeId:" + episodeID);
        SportsTVApi.getInstance().requestEpisodeStatus(TAG, episodeID, new ApiCallback<ApiBeans.SimpleEpisodeModel>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.SimpleEpisodeModel response) {
                mLogger.e("requestEpisodeStatus onResponse");
                if (null != response) {
                    ArrayList<EpisodeSimpleModel> data = response.data;
                    if (data != null && data.size() > 0) {
                        EpisodeSimpleModel model = data.get(0);
                        switch (model.getStatus()) {
                            // Still not started: start polling repeats after 60 seconds, and any
                            // end polling stops.
                            case 0:
                                if (isLiveRemid) {
                                    cancelPlayLive();
                                    getHander().sendEmptyMessageDelayed(MSG_REQUEST_TASK, REQUEST_LIFE_CYCLE);
                                }
                                mIsEndRemind = false;
                                cancelQueryLiveToEnd();
                                break;
                            case 1:
                                // The awaited start happened: start polling stops and the episode
                                // reloads, which then plays the live stream.
                                if (isLiveRemid) {
                                    isLiveRemid = false;
                                    cancelPlayLive();
                                    if(mEpisodeModel.getIsLive() == 1) {
                                        RalreRenToast.getInstance().makeText(getString(R.string.ralreren_play_from_notstart_to_live), Toast.LENGTH_SHORT).show();
                                    }
                                    requestEpisodesDetail(TAG, episodeID);
                                }
                                // Still live while checking for the end: the end-time flag is
                                // reset and the next check runs in 60 seconds.
                                if(mIsEndRemind){
                                    mIsSetLiveEndTime = false;
                                    cancelQueryLiveToEnd();
                                    getHander().sendEmptyMessageDelayed(MSG_QUERY_LIVE_TO_END, REQUEST_LIFE_CYCLE);

                                }
                                break;
                            case 2:
                            case 3:
                                if (isLiveRemid) {
                                    isLiveRemid = false;
                                    cancelPlayLive();
                                }
                                if (mIsEndRemind && mPlayControlLayout != null) {
                                    // Ended: the control bar's end time is set to the current
                                    // clock once per run, and while userWatchEnd() is false the
                                    // checks repeat every 60 seconds.
                                    if(!mIsSetLiveEndTime) {
                                        mPlayControlLayout.setLiveEpisodeEndTime(System.currentTimeMillis());
                                        mIsSetLiveEndTime = true;
                                    }
                                    // The viewer reached the end, so polling stops, the episode
                                    // reloads (which now plays the recording or related videos)
                                    // and try-look is cancelled.
                                    if(mPlayControlLayout.userWatchEnd()) {
                                        mIsEndRemind = false;
                                        cancelQueryLiveToEnd();
                                        requestEpisodesDetail(TAG, episodeID);
                                        cancelTryLook();
                                    } else {
                                        cancelQueryLiveToEnd();
                                        getHander().sendEmptyMessageDelayed(MSG_QUERY_LIVE_TO_END, REQUEST_LIFE_CYCLE);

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

    /**
     * A click closes the channel list or multi-stream panel first. In card mode (except in
     * EpisodeScrollFragment) it returns to full screen and skips the inherited click handling.
     */
    @Override
    public void onClick(View v) {
        if (isLiveChannelViewVisible()) {
            showLiveChannelView(false);
        } else if(isMultiStreamViewVisible()) {
            showMultiStreamView(false);
        } else if(!isFullScreen && !(this instanceof EpisodeScrollFragment)){
            switchFullScreenByCardEnter(false);
            return;
        }
        super.onClick(v);
    }

    /**
     * Switches between full screen and card mode. Full screen hides the card panels, stretches the
     * player and UI layouts to the parent on black, and makes the player unfocusable. Card mode
     * resizes both layouts to the scaled card-window size and position, makes the player focusable
     * and drops a pending user guide. Both end with switchScaleAndFocus.
     */
    public void switchFullScreenByCardEnter(boolean isCardViewMode){
        mIsCardViewMode = isCardViewMode;
        mLogger.d("switchFullScreen isCardViewMode " + mIsCardViewMode);
        if (!isCardViewMode) {
            showCardView(false);
            showCardInfoDetailView(false);
            showStatisticsViews(false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mPlayerLayout.setBackgroundColor(Color.BLACK);
                mPlayerLayout.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams uiLayoutParams = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (uiLayoutParams != null) {
                uiLayoutParams.leftMargin = 0;
                uiLayoutParams.rightMargin = 0;
                uiLayoutParams.topMargin = 0;
                uiLayoutParams.bottomMargin = 0;
                uiLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                uiLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mPlayerUILayout.setLayoutParams(uiLayoutParams);
            }
            // In full screen the player must not hold focus, so keys go to the fragment's own
            // handlers instead of the card-mode key listener.
            mPlayerView.setFocusable(false);
            mPlayerView.clearFocus();
            mPlayerView.setNextFocusUpId(View.NO_ID);
            switchScale(mRatio);
            if(this instanceof EpisodeScrollFragment) {
                mPlayerViewBackgroundLayout.setBackgroundResource(R.color.full_transparent_color);
            }
            isFullScreen = true;
            // The first-entry check runs only when no ad or recommendation is playing.
            if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
                checkFirstEnterPlayer();
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                // Card-window size and margins come from dimension resources scaled by
                // DesignScaler for the current screen.
                layoutParams.width = DesignScaler.getInstance().scaleWidth( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_width));
                layoutParams.height = DesignScaler.getInstance().scaleHeight( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_height));
                layoutParams.leftMargin = DesignScaler.getInstance().scaleWidth( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_margin_left));
                layoutParams.topMargin = DesignScaler.getInstance().scaleHeight( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_margin_top));
                mPlayerLayout.setBackgroundColor(Color.TRANSPARENT);
                mPlayerLayout.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams uiLayoutParams = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (uiLayoutParams != null) {
                uiLayoutParams.leftMargin = 0;
                uiLayoutParams.rightMargin = 0;
                uiLayoutParams.width = DesignScaler.getInstance().scaleWidth( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_width));
                uiLayoutParams.height = DesignScaler.getInstance().scaleHeight( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_height));
                uiLayoutParams.leftMargin = DesignScaler.getInstance().scaleWidth( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_margin_left));
                uiLayoutParams.topMargin = DesignScaler.getInstance().scaleHeight( (int)getResources().getDimension(R.dimen.ralreren_player_card_view_margin_top));
                mPlayerUILayout.setLayoutParams(uiLayoutParams);
            }
            // Focus on the small player lets its key listener take the centre and play keys back
            // to full screen.
            mPlayerView.setFocusable(true);
            if(this instanceof EpisodeScrollFragment) {
                mPlayerViewBackgroundLayout.setBackgroundResource(R.drawable.ralreren_default_bg);
            }
            isFullScreen = false;

            if (getHander().hasMessages(MSG_SHOW_USER_GUIDE)) {
                getHander().removeMessages(MSG_SHOW_USER_GUIDE);
            }
        }
        switchScaleAndFocus(isFullScreen);
    }
    /**
     * Shows the info panel on the right of the background layout, at the scaled info-panel width
     * and full-screen height, creating it once and passing the episode cid. Hiding removes it but
     * keeps the instance.
     */
    protected void showCardInfoDetailView(boolean isShow) {
        mLogger.d("showCardDetailView show:" + isShow);
        if (isShow) {
            if(!isCardInfoDetailShow()) {
                if(mCardInfoDetailView == null) {
                    mCardInfoDetailView = new CardInfoDetailView(getActivity(), false);
                }
                if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mCardInfoDetailView)) {
                    RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rparams.width = mScaleCalculator.scaleWidth((int) getResources().getDimension(R.dimen.ralreren_card_view_info_detail_width));
                    rparams.height = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                    rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mCardInfoDetailView.setLayoutParams(rparams);
                    mPlayerViewBackgroundLayout.addView(mCardInfoDetailView, rparams);
                }
                if(mEpisodeModel != null) {
                    mCardInfoDetailView.setCid(mEpisodeModel.getCid());
                }
                mCardInfoDetailView.show();
            }
        } else {
            if(mCardInfoDetailView != null) {
                mCardInfoDetailView.hide();
                mPlayerViewBackgroundLayout.removeView(mCardInfoDetailView);
            }
        }
    }

    private boolean isStatisticsViewShow() {
        return mBaseCardView != null && mBaseCardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the statistics panel for the episode's card type beside the small player. The BACK key
     * is swallowed on the panel itself. Hiding removes the panel and sets it to null, so the next
     * show builds one for the current episode's card type.
     */
    private void showStatisticsViews(boolean isShow){
        mLogger.d("showStatisticsViews show:" + isShow);
        if (isShow) {
            if(mBaseCardView == null) {
                mBaseCardView = cardViewFactory.createCardView(mEpisodeModel.getCardType(),getContext(),false);
                // Only a CardDataView is kept in mStatisticsView, which onKeyDown uses to restore
                // its list selection.
                if(mBaseCardView instanceof  CardDataView){
                    mStatisticsView = (CardDataView)mBaseCardView;
                }
                mBaseCardView.updateEpisodeInfo(mEpisodeModel);
            }
            if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mBaseCardView)) {
                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rparams.width = mScaleCalculator.scaleWidth( (int)getResources().getDimension(R.dimen.ralreren_card_view_info_detail_width));
                rparams.height = DesignScaler.getInstance().scaleHeight( (int)getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mBaseCardView.setLayoutParams(rparams);
                mPlayerViewBackgroundLayout.addView(mBaseCardView, rparams);
            }
            mBaseCardView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    mLogger.d("showStatisticsViews onKey");
                    if(keyCode == KeyEvent.KEYCODE_BACK) {
                        mLogger.d("showStatisticsViews KEYCODE_BACK");
                        return true;
                    }
                    return false;
                }
            });
            mBaseCardView.show();
        } else{
            if(mBaseCardView != null){
                mBaseCardView.setOnKeyListener(null);
                mBaseCardView.hide();
                mPlayerViewBackgroundLayout.removeView(mBaseCardView);
                mBaseCardView = null;
            }
        }
    }

    /**
     * Shows the card bar at the bottom of the background layout and makes this fragment receive
     * its entry clicks; hiding removes it and detaches the listener.
     */
    protected void showCardView(boolean isShow){
        mLogger.d("showCardView show:"+isShow);
        if(isShow){
            if(mCardView == null){
                mCardView = new CardView(getContext());
            }
            if(!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout,mCardView)){
                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerViewBackgroundLayout.addView(mCardView,rparams);
            }
            mCardView.setOnCardViewEnterListener(this);
            mCardView.show();
        }else {
            if(mCardView != null){
                mCardView.hide();
                mCardView.setOnCardViewEnterListener(null);
                mPlayerViewBackgroundLayout.removeView(mCardView);
            }
        }
    }

    private boolean isCardViewShow(){
        return mCardView != null && mCardView.getVisibility() == View.VISIBLE;
    }

    private boolean isCardInfoDetailShow(){
        return mCardInfoDetailView != null && mCardInfoDetailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Marks the chosen live signal as VIP in the menu when it is paid and pay features are on. It
     * reads the third child of the first row of the menu container as the mark; positions outside
     * the lives list change nothing.
     */
    @Override
    protected void handleLiveSignalVip(int position) {
        mLogger.e("handlLiveSignalVip row:" + position);
        if (mEpisodeModel !=null) {
            List<LiveInfo> lives = mEpisodeModel.getLives();
            if (lives == null || position < 0 || position >= lives.size()) {
                return;
            }
            LiveInfo liveInfo = lives.get(position);
            LinearLayout ll = (LinearLayout) mLetvMenuView.getContainer().getChildAt(0);
            ImageView liveSignVip = (ImageView) (ll.getChildAt(2));
            if (liveSignVip != null) {
                if (liveInfo.getIsPay() == 1 && SpRalreRenApp.getInstance().isOpenPay()) {
                    mLogger.d("handlLiveSignalVip vip visible");
                    liveSignVip.setVisibility(View.VISIBLE);
                } else {
                    mLogger.d("handlLiveSignalVip vip gone");
                    liveSignVip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Any of these visible counts as another view being shown.
     */
    @Override
    protected boolean isOtherViewShown() {
        return isPlaybillViewVisible() || isMenuViewVisible() || isLiveChannelViewVisible() ||
               isMultiStreamViewVisible() || isControlViewVisible();
    }

    /**
     * Returns the name of the entry after mCurSelect, or null at the end of the list, for an empty
     * list or a null entry. Example: mCurSelect 1 in a list of 3 returns entry 2's name.
     */
    @Override
    protected String getNextVideoTitle() {
        String episodeName = null;
        int position = mCurSelect + 1;
        if (mPlayBillDataList != null) {
            title:
            {
                if (position < mPlayBillDataList.size()) {
                    VideoModel videoModel = mPlayBillDataList.get(position);
                    if (null != videoModel) {
                        episodeName = videoModel.getName();
                        break title;
                    }
                }
            }
        }
        return episodeName;
    }
    /**
     * Full-screen back-to-live overlay, created once, added on show and removed on hide.
     */
    private void showBackLivePlayingView(boolean isShow) {
        if (isShow) {
            if(mBackLivePlayingView == null) {
                mBackLivePlayingView = new BackLivePlayingView(getContext());
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mBackLivePlayingView)) {
                RelativeLayout.LayoutParams uiLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPlayerUILayout.addView(mBackLivePlayingView, uiLayoutParams);
            }
            mBackLivePlayingView.setVisibility(View.VISIBLE);
        } else {
            if(mPlayerUILayout != null && mBackLivePlayingView != null) {
                mBackLivePlayingView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mBackLivePlayingView);
            }
        }
    }

    private boolean isBackLivePlayingViewShow() {
        return mBackLivePlayingView != null && mBackLivePlayingView.getVisibility() == View.VISIBLE;
    }

    /**
     * While the back-to-live view shows, requests to show the guide are ignored; requests to hide
     * it always go through.
     */
    @Override
    protected void showGuideView(boolean isShow) {
        if(!isShow || !isBackLivePlayingViewShow()) {
            super.showGuideView(isShow);
        }
    }

    @Override
    protected void showPlayerMenu(boolean isShow) {
		super.showPlayerMenu(isShow);
	}
}
