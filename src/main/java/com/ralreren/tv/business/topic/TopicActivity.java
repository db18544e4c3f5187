/*
 * Shows a topic page for the topic id carried by the launching intent. It fetches the topic detail
 * and picks one of four fragment kinds by the topic's type string. In parallel it fetches a list
 * of entrance entries that decide what the bottom button does and says. The button either starts a
 * VIP payment or turns the chosen entry's JSON command into a jump to another screen. Login
 * changes reselect the entry, key events go to the shown fragment, pausing cancels requests tagged
 * with TAG, and closing system dialogs with the home key finishes the activity.
 */
package com.ralreren.tv.business.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.burrow.model.BurrowModel;
import com.ralreren.tv.business.burrow.model.CarouselBurrowModel;
import com.ralreren.tv.business.burrow.model.ChannelBurrowModel;
import com.ralreren.tv.business.burrow.model.EpisodePlayerBurrowModel;
import com.ralreren.tv.business.burrow.model.H5BurrowModel;
import com.ralreren.tv.business.burrow.model.HomeBurrowModel;
import com.ralreren.tv.business.burrow.model.MemberPageModel;
import com.ralreren.tv.business.burrow.model.PayDeskBurrowModel;
import com.ralreren.tv.business.burrow.model.PicGalleryModel;
import com.ralreren.tv.business.burrow.model.PlayerBurrowModel;
import com.ralreren.tv.business.burrow.model.ProgramBurrowModel;
import com.ralreren.tv.business.burrow.model.SearchBurrowModel;
import com.ralreren.tv.business.burrow.model.SubjectRecommendBurrowModel;
import com.ralreren.tv.business.burrow.model.TopicBurrowModel;
import com.ralreren.tv.business.burrow.model.UEFAGameModel;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel2.activity.ChannelDetailActivity;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.member.activity.MemberActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramDetailActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.subject.SubjectActivity;
import com.ralreren.tv.business.topic.fragment.AlbumTopicFragment;
import com.ralreren.tv.business.topic.fragment.LiveTopicListFragment;
import com.ralreren.tv.business.topic.fragment.MultiplePackageTopicFragment;
import com.ralreren.tv.business.topic.fragment.SinglePackageTopicFragment;
import com.ralreren.tv.business.topic.model.MultiplePackageBean;
import com.ralreren.tv.business.topic.model.TopicEntranceModel;
import com.ralreren.tv.business.usercenter.activity.UserActivity;
import com.ralreren.tv.business.usercenter.activity.UserDetailActivity;
import com.ralreren.tv.h5.H5CommonActivity;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.tv.widgets.DataErrorView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements three callbacks: clicks on the purchase button, login-state changes from LoginUtils
 * (callBack) and retry requests from the error view (retry).
 */
public class TopicActivity extends RalreRenFragmentActivity implements View.OnClickListener, LoginUtils.BoolCallback, DataErrorView.DataErrorListener {
    private final String TAG = "TopicActivity";
    /**
     * Channel ids compared in the hot-channel jump to pick which channel screen opens; an id that
     * matches none of them goes to ChannelDetailActivity.
     */
    private static final long OG_CHANNEL_ID = 100507001l;
    private static final long UEFA_CHANNEL_ID = 100493001;
    private static final long CA_CHANNEL_ID = 234001;
    private static final long TWELVE_CHANNEL_ID = 101425001;
    /**
     * Values of the integer "type" field in an entrance command, matched in jumpToActivity; a type
     * not listed there launches nothing, and JUMP_DATA_CARD_PAGE is matched but also launches
     * nothing.
     */
    private static final int JUMP_HOME_PAGE = 0;
    private static final int JUMP_HOT_CHANNEL = 1;
    private static final int JUMP_TOPIC = 2;
    private static final int JUMP_PROGRAM = 3;
    private static final int JUMP_PAY_DESK = 4;
    private static final int JUMP_EPISODE_PLAYER = 5;
    private static final int JUMP_VIDEO_PLAYER = 6;
    private static final int JUMP_GAME_UEFA = 7;
    private static final int JUMP_TCL_EPISODE_PLAYER = 8;
    private static final int JUMP_USER_CENTER = 9;
    private static final int JUMP_PAY_RECORDS = 10;
    private static final int JUMP_H5_PAGE = 11;
    private static final int JUMP_MEMBER_PAGE = 12;
    private static final int JUMP_DATA_CARD_PAGE = 13;
    private static final int JUMP_PIC_GALLERY = 14;
    private static final int JUMP_CAROUSEL_PLAYER = 15;
    private static final int JUMP_SEARCH = 16;
    private static final int JUMP_RECOMMEND_DETAIL = 17;
    /**
     * Topic type strings matched in startTopicFragment; TIME_LINE_TYPE always ends in the empty
     * view, and a type not listed here ends in the error view.
     */
    public final String ALBUM_TYPE = "tv_1";
    public final String SINGLE_TYPE = "tv_2";
    public final String LIVE_TYPE = "tv_3";
    public final String TIME_LINE_TYPE = "tv_5";
    public final String MULTIPLE_TYPE = "tv_6";

    private TvLogger mLogger = new TvLogger(TAG);

    private final static long VIP_RENEWAL_PAGE_DELAY = 2000;
    /**
     * Message code handled by handleMessage, which marks the renewal page as loaded before asking
     * SaleDataLoader to show it.
     */
    private final static int MSG_VIP_RENEWAL = 10002;
    private boolean isVipRenewalPageLoaded = false;
    /**
     * True from the start of requestTopicDetail until any of its onResponse, onError or
     * onEmptyData callbacks runs; onPause copies it into mReloadTopicOnResume, and onResume
     * consumes that copy once.
     */
    private boolean mTopicRequestPending = false;
    private boolean mReloadTopicOnResume = false;
    /**
     * The fragment currently placed in the container; it stays null until startTopicFragment
     * succeeds, and key routing depends on whether it is null and on its concrete class.
     */
    private BaseFragment mFragment;
    /**
     * Raw entrance list from the server; mTopicEntranceModel is the single entry the button acts
     * on, and while it is null a click starts a VIP payment instead of a jump.
     */
    private List<TopicEntranceModel> mTopicEntranceList;
    private TopicEntranceModel mTopicEntranceModel;
    /**
     * Re-read from the intent on every requestTopicDetail call, defaulting to 0 when the "topicId"
     * extra is absent.
     */
    private long mTopicId;
    private Button mVipPurchaseBtn;
    private DataErrorView mDataErrorView;
    /**
     * Keeps the activity only through a soft reference (see BaseHandler), so queued messages do
     * not pin it.
     */
    private final Handler mHandler = new BaseHandler(this);
    /**
     * Topic cover URL, stored before the fragment is built because the live fragment receives it.
     */
    private String mUrl;


    /**
     * Finishes the activity when the system closes its dialogs with the reason "homekey"; it is
     * registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
     */
    private BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if ("homekey".equals(reason)) {
                    finish();
                }
            }
        }
    };

    /**
     * Runs on the thread of mHandler's looper, called by BaseHandler only while the activity is
     * still reachable.
     */
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_VIP_RENEWAL:
                isVipRenewalPageLoaded = true;
                SaleDataLoader.showVipRenewalPage();
                break;
            default:
                break;
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mLogger.error("=== onCreate ===");
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.ralreren_activity_topic);
        mVipPurchaseBtn = (Button) findViewById(R.id.btn_topic_vip_purchase);

        // Both branches set the same label; the real entrance title replaces it once
        // requestEntrance or setVipPurchaseContent picks an entry.
        if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
            mVipPurchaseBtn.setText(getString(R.string.topic_vip_purchase));
        } else {
            mVipPurchaseBtn.setText(getString(R.string.topic_vip_purchase));
        }
        // Swaps the button background between focused and normal drawables as remote-control focus
        // moves.
        mVipPurchaseBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    //焦点框
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_topic_vip_purchase_focused));
                } else {
                    //非焦点框
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_topic_vip_purchase_normal));
                }
            }
        });
        mVipPurchaseBtn.setOnClickListener(this);

        // The error view and the button must both exist before requestTopicDetail runs, because
        // its onLoading callback uses both at once.
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The two requests run independently and may answer in either order; the button text
        // depends only on the entrance response, and the button's visibility only on the topic
        // response.
        requestEntrance();
        requestTopicDetail();

		// Registers for login changes so the entrance entry is reselected; onDestroy removes this
		// listener again.
		LoginUtils.addListener(this);
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_topic_vip_purchase:
                // No entrance entry chosen (none received, or the request failed or came back
                // empty): the button falls back to a plain VIP payment.
                if (mTopicEntranceModel == null) {
                    PayUtils.payVip("TopicActivity", new PayCallback() {

                        @Override
                        public void callback(int resultCode, String errorCode) {
                            if (LoginUtils.isSportVip()) {
                                mVipPurchaseBtn.setText(getString(R.string.topic_vip_purchase));
                            } else {
                                mVipPurchaseBtn.setText(getString(R.string.topic_vip_purchase));
                            }
                        }
                    });
                } else {
                    // An entry is chosen, so its command decides where the button leads.
                    jumpToActivity();
                }
                break;

            default:
                break;
        }
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

    /**
     * Starts this activity for a topic id; a null or empty fromTag is stored as "vfrom" =
     * "TopicActivity", and FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void gotoTopicActivityById(Context context, long topicId, boolean isBurrow, String fromTag) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("isBurrow", isBurrow);
        intent.putExtra("vfrom", (fromTag == null || "".equals(fromTag)) ? "TopicActivity" : fromTag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Selects the button's entrance entry: with two or more entries whose first two are non-null,
     * setVipPurchaseContent chooses by login and VIP state; otherwise a non-null first entry is
     * used for everyone. For example [A, B, C] for a non-VIP user selects B, while [A, null]
     * selects A. A response with null data leaves the current selection unchanged.
     */
    private void requestEntrance() {
        SportsTVApi.getInstance().getTopicEntrance(TAG, new ApiCallback<ApiBeans.TopicEntranceBean>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.TopicEntranceBean topicEntranceBeans) {
                /*
                 判断Beans 数据是否存在，多层判断
                */
                if (topicEntranceBeans != null
                        && topicEntranceBeans.data != null) {
                    mTopicEntranceList = topicEntranceBeans.data;
                    if (mTopicEntranceList.size() >= 2 && mTopicEntranceList.get(0) != null && mTopicEntranceList.get(1) != null) {
                        setVipPurchaseContent();
                    } else if (mTopicEntranceList.size() > 0 && mTopicEntranceList.get(0) != null) {
                        mTopicEntranceModel = mTopicEntranceList.get(0);
                        // An empty title keeps the button's existing label while the entry still
                        // drives the click.
                        if (!TextUtils.isEmpty(mTopicEntranceModel.getTitle())) {
                            mVipPurchaseBtn.setText(mTopicEntranceModel.getTitle());
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // Clearing the entry makes the next button click start a VIP payment.
                mTopicEntranceModel = null;
            }

            @Override
            public void onEmptyData() {
                mTopicEntranceModel = null;
            }
        });
    }

    /**
     * Loads the topic for the intent's id, showing the loading state and hiding the button while
     * it is in flight. On success it sets the background and builds the fragment; otherwise it
     * shows the error view (unusable response or failure) or the empty view (empty data).
     */
    private void requestTopicDetail() {
        mLogger.info("requestTopicDetail ==start==");
        mTopicId = getIntent().getLongExtra("topicId", 0l);
        // Set before the call so an onPause that comes before any callback marks the request for
        // reload on resume.
        mTopicRequestPending = true;
        SportsTVApi.getInstance().getTopicList(TAG, mTopicId, new ApiCallback<ApiBeans.TopicBean>() {
            @Override
            public void onLoading() {
                mDataErrorView.showLoading();
                mVipPurchaseBtn.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(ApiBeans.TopicBean topicBeans) {
                mTopicRequestPending = false;
                mLogger.info("requestTopicDetail onResponse 更新UI开始");
                // A response is usable only when it has data and at least one package; anything
                // less counts as an error rather than as empty.
                if (topicBeans != null
                        && topicBeans.data != null
                        && CollectionUtils.size(topicBeans.data.getPackageList()) > 0) {
                    ArrayList<MultiplePackageBean> mPackageList = topicBeans.data.getPackageList();
                    if (topicBeans.data != null
                            && !TextUtils.isEmpty(topicBeans.data.getCover())) {
                        ImageUtil.loadImageDefault(
                                getBaseContext(),
                                topicBeans.data.getCover(),
                                (ImageView) findViewById(R.id.iv_topic_background));
                    } else {
                        // No cover URL: an empty path is passed together with the default
                        // background drawable so the image view still shows a placeholder.
                        ImageUtil.loadImage(
                                getBaseContext(),
                                "",
                                (ImageView) findViewById(R.id.iv_topic_background),
                                R.drawable.ralreren_default_bg);
                    }

                    mLogger.info("requestTopicDetail CollectionUtils.size(mPackageList)= " + CollectionUtils.size(mPackageList));
                    if (CollectionUtils.size(mPackageList) > 0) {
                        // mUrl must be set before startTopicFragment, because the live fragment is
                        // created with it.
                        mUrl = topicBeans.data.getCover();
                        startTopicFragment(topicBeans.data.getType(), mPackageList, topicBeans.data.getName());
                        mDataErrorView.hide();
                        mVipPurchaseBtn.setVisibility(View.VISIBLE);
                    } else {
                        showDataEmptyView();
                    }
                } else {
                    showDataErrorView();
                }

                mLogger.info("requestTopicDetail ===end=== ");
            }

            @Override
            public void onError() {
                mTopicRequestPending = false;
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                mTopicRequestPending = false;
                showDataEmptyView();
            }
        });
    }


    /**
     * Hides the button and shows error status 102; unlike the empty view it also takes focus, so
     * the remote lands on the error view and its retry action.
     */
    private void showDataErrorView() {
        mLogger.info("Topic is error  ");
        mVipPurchaseBtn.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.showStatusView(102);
        mDataErrorView.requestFocus();
    }


    /**
     * Same as the error view but with status 100 and without taking focus.
     */
    private void showDataEmptyView() {
        mLogger.info("Topic is empty  ");
        mVipPurchaseBtn.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.showStatusView(100);
    }


    /**
     * Builds the fragment for the topic type. The single, album and live types read only the first
     * package and need its video, album or episode list to be non-empty. The multiple type keeps
     * every package that still has videos. Each rejected case shows the empty or error view and
     * returns without touching the container.
     */
    private void startTopicFragment(String type, ArrayList<MultiplePackageBean> mPackageList, String topicName) {
        if (SINGLE_TYPE.equals(type)) {
            mLogger.info(" start  SINGLE_TYPE");
            if (CollectionUtils.size(mPackageList.get(0).getVideoList()) <= 0) {
                showDataEmptyView();
                return;
            }

            mFragment = SinglePackageTopicFragment.newInstance(mPackageList.get(0).getVideoList(), topicName, false, null);
        } else if (MULTIPLE_TYPE.equals(type)) {
            mLogger.info(" start  MULTIPLE_TYPE");

            // Removes packages with a null or empty video list from the caller's list in place;
            // the iterator's remove avoids a ConcurrentModificationException. For example three
            // packages whose middle one has no videos leave two, and if all three are empty the
            // empty view is shown.
            Iterator it = mPackageList.iterator();
            while(it.hasNext()){
                MultiplePackageBean multiplePackageBean = (MultiplePackageBean) it.next();
                if(multiplePackageBean.getVideoList() == null || multiplePackageBean.getVideoList().size() == 0){
                    it.remove();
                }
            }

            if (CollectionUtils.size(mPackageList) == 0) {
                showDataEmptyView();
                return;
            }

            mLogger.info("mMultiplePackageList final size = " + CollectionUtils.size(mPackageList));
            mFragment = MultiplePackageTopicFragment.newInstance(mPackageList, topicName);
        } else if (ALBUM_TYPE.equals(type)) {
            mLogger.info(" start  ALBUM_TYPE");
            if (CollectionUtils.size(mPackageList.get(0).getAlbumList()) <= 0) {
                showDataEmptyView();
                return;
            }
            mFragment = AlbumTopicFragment.newInstance(mPackageList.get(0).getAlbumList());
        } else if (TIME_LINE_TYPE.equals(type)) {
            mLogger.info(" start  TIME_LINE_TYPE");
            showDataEmptyView();
            return;
        } else if (LIVE_TYPE.equals(type)) {
            mLogger.info(" start  LIVE_TYPE");
            if (CollectionUtils.size(mPackageList.get(0).getEpisodeList()) <= 0) {
                showDataEmptyView();
                return;
            }

            mFragment = LiveTopicListFragment.newInstance(mPackageList.get(0).getEpisodeList(), mUrl, mTopicId);
        } else {
            mLogger.info(" start  error");
            showDataErrorView();
            return;
        }
        mLogger.info(" start topic  success");
        // replace drops any fragment already in the container, so a retry swaps the fragment
        // instead of stacking a second one; commit only schedules the change.
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.topic_fragment_container, mFragment);
        manager.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the single- and multiple-package fragments get key-up events, and their result is
     * returned as is, even false, without reaching super; album and live topics use the default
     * handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mFragment instanceof SinglePackageTopicFragment) {
            SinglePackageTopicFragment pkgTopicFragment = (SinglePackageTopicFragment) mFragment;
            return pkgTopicFragment.onKeyUp(keyCode, event);
        } else if (mFragment instanceof MultiplePackageTopicFragment) {
            MultiplePackageTopicFragment mplFragment = (MultiplePackageTopicFragment) mFragment;
            return mplFragment.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Used only while no fragment is shown: Back finishes the activity, and every other key is
     * reported as unhandled without going to super.
     */
    private boolean onActivityKeyEvent(int keyCode) {
        boolean isHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                isHandled = true;
                break;
            default:
                break;
        }
        return isHandled;
    }

	/**
	 * Once a fragment is shown, each of the four known fragment classes receives key-down and its
	 * result is final; a fragment of any other class falls through to super.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment == null) {
            return onActivityKeyEvent(keyCode);
        } else {
            if (mFragment instanceof SinglePackageTopicFragment) {
                SinglePackageTopicFragment pkgTopicFragment = (SinglePackageTopicFragment) mFragment;
                return pkgTopicFragment.onKeyDown(keyCode, event);
            } else if (mFragment instanceof MultiplePackageTopicFragment) {
                MultiplePackageTopicFragment mplFragment = (MultiplePackageTopicFragment) mFragment;
                return mplFragment.onKeyDown(keyCode, event);
            } else if (mFragment instanceof AlbumTopicFragment) {
                AlbumTopicFragment mAlbumFragment = (AlbumTopicFragment) mFragment;
                return mAlbumFragment.onKeyDown(keyCode, event);
            } else if (mFragment instanceof LiveTopicListFragment) {
                LiveTopicListFragment mLiveFragment = (LiveTopicListFragment) mFragment;
                return mLiveFragment.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the error view; repeats the topic request with the same intent id, and the new
     * fragment replaces any old one.
     */
    @Override
    public void retry() {
        requestTopicDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLogger.info("=== onStart ===");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLogger.info("=== onResume ===");

        // Reattaches the retry listener that onPause removed.
        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(this);
        }
        // Reloads only when the request was still in flight at pause time and so had been
        // cancelled; the flag is cleared first so a single resume reloads at most once.
        if (mReloadTopicOnResume) {
            mReloadTopicOnResume = false;
            requestTopicDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All pending requests tagged with TAG are cancelled here. Callbacks that arrive after a
        // pause will not update the views; a later resume requests the topic again if it was
        // still in flight.
        mReloadTopicOnResume = mTopicRequestPending;
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mLogger.info("=== onPause ===");

        if (mDataErrorView != null) {
            // Detached while paused so the error view cannot start a retry request after TAG's
            // requests were cancelled.
            mDataErrorView.setErrorListener(null);
        }
    }

    @Override
    protected void onStop() {
        mLogger.info("=== onStop ===");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLogger.info("=== onDestroy ===");
        if (mFragment != null) {
            mFragment = null;
        }
        // Stops login callbacks from reaching a destroyed activity and touching its button.
        LoginUtils.removeListener(this);

		// Drops any queued renewal message so the renewal page cannot open after the activity is
		// gone.
		mHandler.removeCallbacksAndMessages(null);
        if (mVipPurchaseBtn != null) {
            mVipPurchaseBtn.setOnFocusChangeListener(null);
            mVipPurchaseBtn.setOnClickListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS; mHomeKeyReceiver checks for the home-key reason
        // itself.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the receiver after unregistering makes a second detach skip unregisterReceiver,
        // which would otherwise throw for a receiver that is not registered.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the live-topic fragment receives activity results; the activity's own handling then
        // still runs.
        if (mFragment != null
                && mFragment instanceof LiveTopicListFragment) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public hook to show or hide the purchase button from outside this class.
     */
    public void showVipPurchaseButton(boolean show) {
        mVipPurchaseBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards messages to the activity through a soft reference, so the handler never keeps it
     * alive; a message that arrives after the activity has been reclaimed is dropped.
     */
    static class BaseHandler extends Handler {
        private final SoftReference<TopicActivity> mActivity;

        BaseHandler(TopicActivity activity) {
            mActivity = new SoftReference<TopicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TopicActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Parses the chosen entry's command as JSON with an integer "type" and a string "value"; the
     * value is itself JSON, which Gson decodes into the model for that type before the matching
     * screen starts. For example type 2 reads a topic model and opens another TopicActivity with
     * an empty tag, stored as "TopicActivity". Any failure, such as a null or malformed command,
     * is caught and printed, and nothing opens.
     */
    private void jumpToActivity() {

        try {
            JSONObject jsonObj = new JSONObject(mTopicEntranceModel.getCommand());
            BurrowModel burrowModel = new BurrowModel();
            if (jsonObj.has("type")) {
                burrowModel.setType(jsonObj.getInt("type"));
            }
            if (jsonObj.has("value")) {
                burrowModel.setValue(jsonObj.getString("value"));
            }

            mLogger.info("burrowModel = " + burrowModel);
            Gson gson = new Gson();
            String burrowContent = mTopicEntranceModel.getCommand();
            // Gson serializes the command string as a quoted, escaped JSON string, so the log
            // shows the raw text rather than a parsed object.
            mLogger.info("burrowContent = " + gson.toJson(burrowContent));

            switch (burrowModel.getType()) {
                case JUMP_HOME_PAGE:
                    HomeBurrowModel homeBurrowModel = gson.fromJson(burrowModel.getValue(), HomeBurrowModel.class);
                    MainActivity.gotoMainActivity(this, homeBurrowModel.getJumpType(), homeBurrowModel.getSelectPosition(), true);
                    break;
                case JUMP_HOT_CHANNEL:
                    ChannelBurrowModel channelBurrowModel = gson.fromJson(burrowModel.getValue(), ChannelBurrowModel.class);
                    // Two channel ids share the cup-style screen, one has its own Olympic screen
                    // with a start position, and every other id opens the generic channel detail.
                    if (UEFA_CHANNEL_ID == channelBurrowModel.getChannelId() || CA_CHANNEL_ID == channelBurrowModel.getChannelId()) {
                        AmericaCupChannelActivity.startChannelHomeActivity(this, channelBurrowModel.getChannelId(), channelBurrowModel.getChannelName());
                    } else if (OG_CHANNEL_ID == channelBurrowModel.getChannelId()) {
                        OlympicChannelActivity.startOlympicChannelActivity(this, channelBurrowModel.getChannelId(),
                                channelBurrowModel.getChannelName(), channelBurrowModel.getPosition());
                    } else if (TWELVE_CHANNEL_ID == channelBurrowModel.getChannelId()) {
                        ChannelDetailActivity.intent(this, channelBurrowModel.getChannelId(), channelBurrowModel.getChannelName(), false);
                    } else {
                        ChannelDetailActivity.intent(this, channelBurrowModel.getChannelId(), channelBurrowModel.getChannelName(), false);
                    }
                    break;
                case JUMP_TOPIC:
                    TopicBurrowModel topicBurrowModel = gson.fromJson(burrowModel.getValue(), TopicBurrowModel.class);
                    // The nested topic opens as a new topic page; isBurrow is passed as false
                    // here.
                    gotoTopicActivityById(this, topicBurrowModel.getTopicId(), false, "");
                    break;
                case JUMP_GAME_UEFA:
                    UEFAGameModel uefaGameModel = gson.fromJson(burrowModel.getValue(), UEFAGameModel.class);
                    AmericaCupChannelActivity.startChannelHomeActivity(this, uefaGameModel.getGameId(), uefaGameModel.getGameName());
                    break;
                case JUMP_PROGRAM:
                    ProgramBurrowModel programBurrowModel = gson.fromJson(burrowModel.getValue(), ProgramBurrowModel.class);
                    ProgramDetailActivity.gotoProgramDetailActivity(this,
                            programBurrowModel.getProgramId());
                    break;
                case JUMP_VIDEO_PLAYER:
                    PlayerBurrowModel player = gson.fromJson(burrowModel.getValue(), PlayerBurrowModel.class);
                    PlayerActivity.gotoBurrowVideoPlayer(this, player.getVideoName(), player.getVid(), false, "");
                    break;
                case JUMP_EPISODE_PLAYER:
                    EpisodePlayerBurrowModel episodePlayerBurrowModel = gson.fromJson(burrowModel.getValue(), EpisodePlayerBurrowModel.class);
                    // A live id of -1 means no live id was given, so the episode id is passed to
                    // the episode-id launcher instead.
                    if (-1 != episodePlayerBurrowModel.getLiveId()) {
                        PlayerActivity.gotoBurrowEpisodePlayerByLiveId(this, episodePlayerBurrowModel.getLiveId(), false, "");
                    } else {
                        PlayerActivity.gotoEpisodePlayerByEpisodeId(this, episodePlayerBurrowModel.getEpisodeId(), false, "");
                    }
                    break;
                case JUMP_TCL_EPISODE_PLAYER:
                    // The TCL variant always passes the episode id.
                    episodePlayerBurrowModel = gson.fromJson(burrowModel.getValue(), EpisodePlayerBurrowModel.class);
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(this, episodePlayerBurrowModel.getEpisodeId(), false, "");
                    break;
                case JUMP_PAY_DESK:
                    PayDeskBurrowModel payDeskBurrowModel = gson.fromJson(burrowModel.getValue(), PayDeskBurrowModel.class);
                    // The payment result is ignored here, and the button label is not refreshed
                    // afterwards.
                    PayUtils.payVip(payDeskBurrowModel.getFromTag(), new PayCallback() {

                        @Override
                        public void callback(int resultCode, String errorCode) {

                        }
                    });
                    break;
                case JUMP_USER_CENTER:
                    UserActivity.startUserActivity(this);
                    break;
                case JUMP_PAY_RECORDS:
                    UserDetailActivity.gotoUserPayRecordsActivity(this);
                    break;
                // Matched so this type counts as known, but no screen is launched.
                case JUMP_DATA_CARD_PAGE:
                    break;
                case JUMP_MEMBER_PAGE:
                    MemberPageModel memberPageModel = gson.fromJson(burrowModel.getValue(), MemberPageModel.class);
                    MemberActivity.startMemberActivity(this, memberPageModel.getPageIndex());
                    break;
                case JUMP_H5_PAGE:
                    H5BurrowModel realH5BurrowModel = gson.fromJson(burrowModel.getValue(), H5BurrowModel.class);
                    H5CommonActivity.gotoH5CommonActivity(this, realH5BurrowModel.getUrl());
                    break;
                case JUMP_PIC_GALLERY:
                    PicGalleryModel picGalleryModel = gson.fromJson(burrowModel.getValue(), PicGalleryModel.class);
                    mLogger.info("picGalleryModel = " + picGalleryModel);
                    ImageViewerActivity.gotoImageViewerActivity(this, picGalleryModel.getId());
                    break;
                case JUMP_CAROUSEL_PLAYER:
                    CarouselBurrowModel carouselBurrowModel = gson.fromJson(burrowModel.getValue(), CarouselBurrowModel.class);
                    PlayerActivity.gotoCarouselPlayActivity(this, carouselBurrowModel.getCarouselId(), carouselBurrowModel.getCarouselName(), false, "");
                    break;
                case JUMP_SEARCH:
                    SearchBurrowModel searchBurrowModel = gson.fromJson(burrowModel.getValue(), SearchBurrowModel.class);
                    SearchActivity.startSearchActivity(this, searchBurrowModel.getFrom());
                    break;
                case JUMP_RECOMMEND_DETAIL:
                    SubjectRecommendBurrowModel subRecommendBurrowModel = gson.fromJson(burrowModel.getValue(), SubjectRecommendBurrowModel.class);
                    SubjectActivity.startSubjectActivity(this, subRecommendBurrowModel.getSubjectId(), "", false, "");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by LoginUtils after a login change; the success flag is ignored and the entry is
     * simply reselected from the current login and VIP state.
     */
    @Override
    public void callBack(boolean isSuccessful) {
        setVipPurchaseContent();
    }

    /**
     * Chooses between the first two entrance entries: a logged-in sport VIP gets entry 0 and
     * anyone else gets entry 1, labelled with its title or with the default purchase string when
     * the title is empty. For example a user who is logged in but not VIP gets entry 1. With fewer
     * than two usable entries nothing changes, so a selection made from a single-entry list stays
     * in place.
     */
    private void setVipPurchaseContent() {
        if (mTopicEntranceList != null
                && mTopicEntranceList.size() >= 2
                && mTopicEntranceList.get(0) != null
                && mTopicEntranceList.get(1) != null) {
            if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
                mTopicEntranceModel = mTopicEntranceList.get(0);
                if (!TextUtils.isEmpty(mTopicEntranceList.get(0).getTitle())) {
                    mVipPurchaseBtn.setText(mTopicEntranceList.get(0).getTitle());
                } else {
                    mVipPurchaseBtn.setText(getString(R.string.topic_vip_purchase));
                }
            } else {
                mTopicEntranceModel = mTopicEntranceList.get(1);
                if (!TextUtils.isEmpty(mTopicEntranceList.get(1).getTitle())) {
                    mVipPurchaseBtn.setText(mTopicEntranceList.get(1).getTitle());
                } else {
                    mVipPurchaseBtn.setText(getString(R.string.topic_vip_purchase));
                }
            }
        }
    }
}
