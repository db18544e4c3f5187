/*
 * Shows a panel that loads a list of videos for the id in mCid and plays the chosen one in an
 * embedded player, or opens PlayerActivity for it when isBurrowType is set. Control runs from
 * show() to requestInfoList(), and a list response leads to showNormalContent(), which builds the
 * grid adapter. A key press on a grid item runs startPlayVideo(), then requestPlayUrl(), then
 * startNormalPlay(), and finally startPlay(), which registers player callbacks, requests audio
 * focus and starts playback. mDataList, mCurrentPosotion and mLastPosition are shared by the list,
 * poster and playback steps, and ReportManager is told of each player stage. hide() undoes show():
 * it cancels requests tagged TAG, stops playback and gives up audio focus.
 */
package com.ralreren.tv.business.player.view.cardView;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.base.VideoPlay;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.util.AnimationHelper;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.letv.component.player.VideoPlayerControl;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.adapter.cardInfo.CardInfoListAdapter;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.component.player.LetvVideoViewBuilder;
import com.media.ffmpeg.FFMpegPlayer;

import java.util.List;

/**
 * Acts as the DataErrorListener of its own DataErrorView, so the error view's retry leads to
 * retry() below. The listener is set in initView and show, and cleared in hide.
 */
public class CardInfoDetailView extends ScaleLinearLayout implements DataErrorView.DataErrorListener {
    private static final String TAG = "CardDetailView";
    private final TvLogger mLogger = new TvLogger(TAG);

    private ScaleLinearLayout mPlayerView;
    private ScaleLinearLayout mVideoTitleLayout;
    private VideoPlayerControl mMediaPlayerControl;
    private VerticalPageGridView mList;
    private int mLastPosition = 0;        //上一次焦点的位置
    //当前播放视频所在位置
    private int mCurrentPosotion = -1;
    private TextView mVideoTitle;
    private ImageView mPlayerDefaultPic, mPlayerPause;
    private DataErrorView mDataErrorView;
    private CardInfoListAdapter mAdapter;
    /**
     * Sent to getInfoList on every list request. It must be set through setCid before show(), or
     * the field's default of 0 is sent.
     */
    private long mCid;
    /**
     * Replaced on each list response that has data. The adapter, startPlayVideo and
     * setDefaultPlayerPic all index into it by position, so positions are only valid for the
     * current list.
     */
    private List<VideoModel> mDataList;
    private CdeManager cdeManager;
    /**
     * Derived from the selected play URL in startNormalPlay and kept so that onCompletion can pass
     * the same value to stopCdePlay.
     */
    private String mLinkshellUrl;
    private AudioManager mAudioManager;
    private ReportManager mReportManager;
    private View mLoadingView, mBufferView;

    protected StreamVideoModel mStreamVideoModel;
    /**
     * requestPlayUrl only sends a request when this is above 0, so the initial -1 leads straight
     * to the error toast.
     */
    protected long mVideoId = -1L;
    protected String mVideoTitleName = "";
    /**
     * Only the (Context, boolean) constructor can make this true; the XML constructors leave it
     * false.
     */
    private boolean isBurrowType = false;

    public CardInfoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardInfoDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CardInfoDetailView(Context context, boolean isBurrowType) {
        super(context);
        // Assigned before init() because initView reads it to choose the background color and to
        // hide the player container.
        this.isBurrowType = isBurrowType;
        init();
    }

    /**
     * initView must run first, since initPlayer adds the player's view into mPlayerView, which
     * initView looks up from the inflated layout.
     */
    private void init() {
        initView();
        initCde();
        initPlayer();
        initAudioManager();
        initReportManager();
    }

    private void initReportManager() {
        mReportManager = new ReportManager();
    }

    private void initAudioManager() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void initPlayer() {
        mMediaPlayerControl = LetvVideoViewBuilder.getInstants().build(getContext(),
                LetvVideoViewBuilder.Type.MOBILE_H264_M3U8);
        View playerView = mMediaPlayerControl.getView();
        // The video surface is made non-focusable and non-clickable so that D-pad focus stays on
        // the grid and the error view.
        if (playerView != null) {
            playerView.setFocusable(false);
            playerView.setClickable(false);
            playerView.clearFocus();
        }
        mPlayerView.addView(playerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void initCde() {
        cdeManager = CdeManager.getInstance();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_card_detail, this);
        if (view != null) {
            View backgroundView = view.findViewById(R.id.rl_background);
            setBackgroundLayout(getContext(), backgroundView, isBurrowType);
            mPlayerView = (ScaleLinearLayout) view.findViewById(R.id.ralreren_card_info_player);
            mList = (VerticalPageGridView) view.findViewById(R.id.ralreren_card_info_list);
            mVideoTitleLayout = (ScaleLinearLayout) view.findViewById(R.id.ralreren_card_info_player_title_layout);
            mVideoTitle = (TextView) view.findViewById(R.id.ralreren_card_info_player_title);
            mPlayerDefaultPic = (ImageView) view.findViewById(R.id.ralreren_card_info_player_pic);
            mPlayerPause = (ImageView) view.findViewById(R.id.ralreren_card_info_player_pause);
            mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
            mDataErrorView.setErrorListener(this);
            mLoadingView = view.findViewById(R.id.ralreren_play_loading);
            mBufferView = view.findViewById(R.id.ralreren_play_buffer);
            mBufferView.setVisibility(GONE);
            mList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    mLogger.info("onItemFocusChange i:" + position);
                    // Records the row the grid last reported as selected; the adapter's key-press
                    // callback later plays this position.
                    mLastPosition = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            if (isBurrowType) {
                // In burrow mode, playback happens in PlayerActivity, so the inline player area is
                // removed from the layout.
                findViewById(R.id.ralreren_card_info_player_container).setVisibility(GONE);
            }
        }
    }

    public void setBackgroundLayout(Context context, View view, boolean isBurrowType) {
        // A null view or context leaves the background unchanged.
        if (view == null || context == null) {
            return;
        }
        if (isBurrowType) {
            view.setBackgroundColor(context.getResources().getColor(R.color.black_85));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.black_20));
        }

    }

    /**
     * Every callback is registered before start() so that no prepare, error, completion or cache
     * event is missed. setVideoPath must already have been called, as startNormalPlay does.
     * start() runs whether or not audio focus is granted; the grant is only logged.
     */
    private void startPlay(final VideoPlayerControl mediaPlayer) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mLogger.info("OnPreparedListener.onPrepared()");
                // The loading spinner shown in startPlayVideo stays up until this point, and the
                // title layout becomes visible again with the name that startPlayVideo stored.
                hideLoadingView();
                if (mVideoTitle != null) {
                    mVideoTitle.setText(mVideoTitleName);
                }
                if (mReportManager != null) {
                    mReportManager.reportPlayerEndInit(0, false, "Player");
                    mReportManager.reportPlayerStartPlay(VideoPlay.PlayStart.Manual, 0,
                            0, 0L, 0,
                            false, "Player");
                }
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                mLogger.info("OnSeekCompleteListener.onSeekComplete()");
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                mLogger.info("OnErrorListener.onError():what=" + what + ", extra=" + extra);
                RalreRenToast.getInstance().makeText(RalreRenApplication
                        .getApplication().getString(R.string.news_the_video_cannot_be_played)
                        , Toast.LENGTH_SHORT).show();
                // This is the captured VideoPlayerControl passed to startPlay, not the callback's
                // argument, which is named player.
                mediaPlayer.stopPlayback();
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mLogger.info("OnCompletionListener.onCompletion()");
                // Uses the linkshell URL stored by startNormalPlay, then shows the poster and
                // pause icon again and reloads the poster for mCurrentPosotion.
                cdeManager.stopCdePlay(mLinkshellUrl);
                if (mPlayerPause != null) {
                    mPlayerPause.setVisibility(VISIBLE);
                }
                if (mPlayerDefaultPic != null) {
                    mPlayerDefaultPic.setVisibility(VISIBLE);
                }
                setDefaultPlayerPic();
                if (mAudioManager != null) {
                    // Focus is given up here as well as in hide(), so a finished video no longer
                    // holds audio focus while the panel stays open.
                    mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
                }
                if (mReportManager != null) {
                    mReportManager.reportPlayerFinish(0, false, "Player");
                }

            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                mLogger.info("OnInfoListener.onInfo() i:" + what + " i1:" + extra);
                return false;
            }
        });
        mediaPlayer.setOnBlockListener(new FFMpegPlayer.OnBlockListener() {
            @Override
            public void onBlock(FFMpegPlayer player, int what) {
                mLogger.info("OnBlockListener.onBlock() i:" + what);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                mLogger.info("OnBufferingUpdateListener.onBufferingUpdate() i:" + percent);
            }
        });
        mediaPlayer.setOnCacheListener(new FFMpegPlayer.OnCacheListener() {
            @Override
            public void onCache(FFMpegPlayer player, int what, int extra, long cachedTime) {
                mLogger.info("OnCacheListener.onCache() i:" + what + " i1:" + extra + " l:" + cachedTime);
                // Cache event 10003 shows the buffering spinner and reports a buffer start with
                // extra; 10004 hides it and reports the buffer end. Other codes are only logged.
                if (what == 10003) {
                    showBufferView();
                    if (mReportManager != null) {
                        mReportManager.reportPlayerBeginBuffer(extra, VideoPlay.BufferCause.BlockNormalPlay,
                                0, false, "Player");
                    }
                } else if (what == 10004) {
                    hideBufferView();
                    if (mReportManager != null) {
                        mReportManager.reportPlayerEndBuffer(0, false, "Player");
                    }
                }
            }
        });
        // Focus changes after this request arrive at mAudioFocusChangeListener, which mutes or
        // restores the player's volume.
        int ret = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == ret) {
            mLogger.info("request audio focus");
        }
        mediaPlayer.start();
    }

    private void playNextVideo() {
        // Wraps around with a modulo. With 5 items and index 4, the next index is 5 % 5 = 0, and
        // from the initial -1 it is 0. The list must be non-null and non-empty, since its size is
        // the divisor.
        mCurrentPosotion++;
        mCurrentPosotion = mCurrentPosotion % mDataList.size();
        startPlayVideo(mCurrentPosotion);
    }

    private void requestInfoList() {
        mLogger.debug("requestInfoList");
        // Tagged with TAG so that hide() can cancel it. A null body or null data shows the error
        // view, a null or empty entries list shows the empty view, and anything else fills the
        // grid.
        SportsTVApi.getInstance().getInfoList(TAG, mCid, new ApiCallback<ApiBeans.Hour24>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.Hour24 hour24) {
                if (hour24 != null && hour24.data != null) {
                    mDataList = hour24.data.entries;
                    if (mDataList == null || mDataList.size() == 0) {
                        showDataEmptyView();
                    } else {
                        showNormalContent();
                    }
                } else {
                    showDataErrorView();
                }
            }

            @Override
            public void onError() {
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                showDataEmptyView();
            }
        });
    }

    /**
     * Any loss of focus, whether transient, duckable or permanent, sets the volume to 0 instead of
     * pausing. Gaining focus sets the player's volume to the current STREAM_MUSIC level, or to 0
     * if there is no AudioManager. Both cases act only while the player is playing.
     */
    private AudioManager.OnAudioFocusChangeListener
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            mLogger.info("onAudioFocusChange focusChange:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mMediaPlayerControl != null && mMediaPlayerControl.isPlaying()) {
                        // The player keeps running silently, so it is still playing when focus
                        // returns and the GAIN branch can restore the volume.
                        mMediaPlayerControl.setVolume(0);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    int musicVolume = 0;
                    if (null != mAudioManager) {
                        musicVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    if (mMediaPlayerControl != null && mMediaPlayerControl.isPlaying()) {
                        mMediaPlayerControl.setVolume(musicVolume);
                    }
                    break;
            }
        }
    };

    private void startPlayVideo(int position) {
        // CollectionUtils.size covers a null list as well as an empty one; position must be a
        // valid index into mDataList.
        if (CollectionUtils.size(mDataList) == 0) {
            return;
        }
        if (mPlayerDefaultPic != null) {
            mPlayerDefaultPic.setVisibility(GONE);
        }
        if (mPlayerPause != null)
            mPlayerPause.setVisibility(GONE);

        // Shown in both modes; in inline mode onPrepared hides it again.
        showLoadingView();

        mCurrentPosotion = position;
        mVideoId = mDataList.get(position).getVid();
        mVideoTitleName = mDataList.get(position).getName();
        if (isBurrowType) {
            // Burrow mode hands the id and title to PlayerActivity and skips the play-URL request
            // and the player-init reports.
            PlayerActivity.gotoVideoPlayActivity(getContext(), mVideoTitleName, mVideoId, false, "pagePlayerCardDetail");
        } else {
            if (mReportManager != null) {
                mReportManager.reportPlayerLaunch(0, false, "Player");
                mReportManager.reportPlayerStartInit(0, 0,
                        String.valueOf(mVideoId), false, "Player");
            }

            // Continues asynchronously: the response reaches startNormalPlay, which sets the path
            // and calls startPlay.
            requestPlayUrl();
        }
        if (mReportManager != null) {
            // The click event is reported in both modes, labelled with a source string that
            // depends on isBurrowType.
            mReportManager.reportCardDetailClickEvent(isBurrowType ? "zhixin" : "RalreRenTV", String.valueOf(mVideoId));
        }
    }

    private void showNormalContent() {
        mLogger.debug("showNormalContent");
        mList.setVisibility(VISIBLE);
        mList.setFocusable(true);
        mDataErrorView.hide();

        // A new adapter is built for each list response, so the press-key listener always works on
        // the current mDataList.
        mAdapter = new CardInfoListAdapter(getContext(), mDataList, mList);
        mAdapter.setPressKeyListener(new CardInfoListAdapter.PressKeyListener() {
            @Override
            public void onPressKeyCode() {
                // Plays the row the grid last reported as selected, not a position supplied by the
                // adapter.
                startPlayVideo(mLastPosition);
                mCurrentPosotion = mLastPosition;
                if (mAdapter != null) {
                    // Tells the adapter which row is now playing, and notifyDataSetChanged redraws
                    // the rows to match.
                    mAdapter.setCusSelectPosition(mCurrentPosotion);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mList.setAdapter(mAdapter);
        mList.setSelection(0);
        // Right after show(), mCurrentPosotion is -1, so this loads the first item's image as the
        // poster.
        setDefaultPlayerPic();
    }

    private void showDataLoading() {
        mList.setVisibility(GONE);
        // The list is hidden while the error view shows its loading state, sized with the 56dp
        // dimension.
        mDataErrorView.showLoading();
        mDataErrorView.setProgressLayout(DesignScaler.getInstance().scaleWidth(
                (int) getContext().getResources().getDimension(R.dimen.dimen_56dp)), (int) getContext().getResources().getDimension(R.dimen.dimen_56dp));
        mDataErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    private void showDataErrorView() {
        mList.setVisibility(GONE);
        mDataErrorView.showStatusView(102);
        // Focus moves to the error view, whose listener is this class's retry().
        mDataErrorView.requestFocus();
    }

    private void showDataEmptyView() {
        mList.setVisibility(GONE);
        // Both the player area and the grid lose focusability. Unlike the error case, the error
        // view is not given focus here.
        mPlayerView.setFocusable(false);
        mList.setFocusable(false);
        mDataErrorView.showStatusView(100);
    }

    protected void requestPlayUrl() {
        // Ids of 0 or below, including the default -1, skip the request and go straight to the
        // error toast. A response leads to startNormalPlay, while an error or empty response leads
        // to the toast.
        if (mVideoId > 0) {
            PlayerTVApi.getInstance().getVideoPlayUrl(TAG, mVideoId, new ApiCallback<ApiBeans.PlayerVideoModel>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(ApiBeans.PlayerVideoModel result) {
                    mStreamVideoModel = result.data;
                    startNormalPlay();
                }

                @Override
                public void onError() {
                    handPlayErrorMessage();
                }

                @Override
                public void onEmptyData() {
                    handPlayErrorMessage();
                }
            });
        } else {
            handPlayErrorMessage();
        }
    }

    private void handPlayErrorMessage() {
        // The toast text depends on whether a network is available at the time of the failure.
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {
            RalreRenToast.getInstance()
                    .makeText(
                            RalreRenApplication.getApplication().getString(
                                    R.string.news_the_video_cannot_be_played),
                            Toast.LENGTH_SHORT).show();
        } else {
            RalreRenToast.getInstance().makeText(
                    RalreRenApplication.getApplication().getString(
                            R.string.update_network_error_tip), Toast.LENGTH_SHORT).show();
        }
    }

    protected void startNormalPlay() {
        mLogger.debug("startNormalPlay");
        if (mStreamVideoModel != null) {
            mLogger.info("startNormalPlay status:" + mStreamVideoModel.getStatus());
            // Any status other than 10000 is treated as unplayable and ends with the error toast.
            if (mStreamVideoModel.getStatus() != 10000) {
                handPlayErrorMessage();
                return;
            }
            // The URL model comes from getSelectVideoUrlFromLowRes; a null model or an empty play
            // URL leads to the error toast.
            StreamVideoModel.UrlModel selectUrlModel = mStreamVideoModel.getInfos().getSelectVideoUrlFromLowRes();

            if (selectUrlModel != null && !TextUtils.isEmpty(selectUrlModel.getPlayUrl())) {
                mLogger.info("code:" + selectUrlModel.getCode() + " isPay:" + selectUrlModel.getIsPay());

                // The play URL is turned into a linkshell URL, and that into the URL the player
                // opens. The linkshell form is stored for stopCdePlay on completion.
                mLinkshellUrl = cdeManager.getLinkshellUrl(selectUrlModel.getPlayUrl());
                final String playUrl = cdeManager.getPlayUrl(mLinkshellUrl);
                mMediaPlayerControl.setVideoPath(playUrl);

                startPlay(mMediaPlayerControl);
                if (mReportManager != null) {
                    // Reported after startPlay, with the stream type and the URL from the response
                    // rather than the derived one.
                    mReportManager.reportPlayerSetBitStream(selectUrlModel.getStreamType(),
                            selectUrlModel.getPlayUrl(), 0, false, "Player");
                }
            } else {
                handPlayErrorMessage();
                mLogger.info("selectUrlModel is null");
            }
        } else {
            handPlayErrorMessage();
        }
    }

    public VerticalPageGridView getListView() {
        return mList;
    }

    public int getLastPosition() {
        // Stays 0 until the grid reports its first selection.
        return mLastPosition;
    }

    public void show() {
        // Resets the playing index so that the poster falls back to the first item of the new
        // list.
        mCurrentPosotion = -1;
        // Asynchronous; the grid is filled only once the response arrives.
        requestInfoList();
        if (mPlayerDefaultPic != null) {
            mPlayerDefaultPic.setVisibility(VISIBLE);
        }
        if (mPlayerPause != null) {
            mPlayerPause.setVisibility(VISIBLE);
        }
        if (mDataErrorView != null) {
            // Registered again because hide() clears the listener.
            mDataErrorView.setErrorListener(this);
        }
        setVisibility(VISIBLE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void hide() {
        // Both the list request and the play-URL request use TAG, so pending ones are cancelled
        // together.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (mMediaPlayerControl != null) {
            mMediaPlayerControl.stopPlayback();
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
        setVisibility(GONE);
        if (mDataErrorView != null) {
            // Cleared so the hidden panel stops acting on retries from its error view.
            mDataErrorView.setErrorListener(null);
        }
    }

    private void showLoadingView() {
        if (mVideoTitleLayout != null) {
            // The title is hidden while loading and comes back in hideLoadingView, which
            // onPrepared calls.
            mVideoTitleLayout.setVisibility(GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(VISIBLE);
            ImageView progressView = (ImageView) mLoadingView.findViewById(R.id.ralreren_play_loading_progress);
            AnimationHelper.getInstance()
                    .startAnimation(getContext(), R.anim.ralreren_anim_progress, progressView);
        }
    }

    private void hideLoadingView() {
        if (mVideoTitleLayout != null) {
            mVideoTitleLayout.setVisibility(VISIBLE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    private void showBufferView() {
        if (mBufferView != null) {
            mBufferView.setVisibility(VISIBLE);
            TextView progressView = (TextView) mBufferView.findViewById(R.id.play_progress_view);
            ImageView bufferView = (ImageView) mBufferView.findViewById(R.id.play_buffer_view);

            // Width and height are both taken from the 56dp dimension through scaleWidth, which
            // makes the spinner square. The parameters are rebuilt on each buffering start.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().
                            getResources().getDimension(R.dimen.dimen_56dp)),
                    DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().
                            getResources().getDimension(R.dimen.dimen_56dp)));

            bufferView.setLayoutParams(layoutParams);

            AnimationHelper.getInstance()
                    .startAnimation(getContext(), R.anim.ralreren_anim_progress, bufferView);

            // Only the spinner is shown while buffering; the progress text stays hidden.
            if (progressView != null) progressView.setVisibility(GONE);

        }
    }

    private void hideBufferView() {
        if (mBufferView != null) {
            mBufferView.setVisibility(GONE);
        }
    }

    private void setDefaultPlayerPic() {
        // A negative index maps to 0. For example, after show() sets -1, the first item's image is
        // used.
        int position = mCurrentPosotion < 0 ? 0 : mCurrentPosotion;
        String imageUrl = null;
        if (mDataList != null && mDataList.size() > 0) {
            VideoModel item = mDataList.get(position);
            if (item != null) {
                imageUrl = getImageUrl(item.getImageUrl());
            }
        }
        // If no URL is found, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(imageUrl) && mPlayerDefaultPic != null) {
            ImageUtil.loadImage(getContext(), imageUrl, mPlayerDefaultPic, R.drawable.ralreren_default_icon);
        }
    }

    /**
     * Tries getImage400225, then getImage400300, then getImage960540, and returns the first
     * non-empty one. It returns null for a null ImageUrl, and otherwise the last getter's result,
     * which may be empty.
     */
    private String getImageUrl(ImageUrl imageUrl) {
        String url = null;
        if (imageUrl != null) {
            url = imageUrl.getImage400225();
            if (TextUtils.isEmpty(url)) {
                url = imageUrl.getImage400300();
                if (TextUtils.isEmpty(url)) {
                    url = imageUrl.getImage960540();
                    if (!TextUtils.isEmpty(url)) {
                    }
                }
            }
        }
        return url;
    }

    public void setCid(long cid) {
        // Read when each list request is made, so a change takes effect at the next show() or
        // retry().
        mCid = cid;
    }

    @Override
    public void retry() {
        // Called through DataErrorListener; it repeats the same list request, which shows the
        // loading state again.
        requestInfoList();
    }
}
