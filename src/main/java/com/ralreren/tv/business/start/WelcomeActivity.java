/*
 * Runs the launch splash. It fetches an optional picture ad on a worker thread, waits a fixed
 * delay, then either shows the ad for a few seconds or goes straight to the main screen. Timing is
 * driven by messages on a handler that holds the screen weakly and forwards each message to
 * handleActivityMessage. The ad element fetched by the worker decides which path runs, and ad show
 * events go to the ad SDK's event listener. Each path to the main screen goes through
 * startHomePage, which clears queued messages so pending timers do not fire afterwards.
 */
package com.ralreren.tv.business.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.ad.PictureAdManager;
import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.client.ADEventListener;
import com.letv.ads.utils.LogInfo;

import java.lang.ref.WeakReference;

/**
 * 欢迎页，加载广告
 */
public class WelcomeActivity extends RalreRenActivity {
    private final String TAG = "WelcomeActivity";
    private static final int MSG_CHECK_UPDATE = 0x1;
    private static final int MSG_GOTO_HOME = 0x2;
    private static final int MSG_CHECK_SERVER_TIMEOUT = 0x03;// 检查app server访问超时
    private static final int MSG_AD_SHOW_COMPLETE = 0x4;

    /**
     * Delay before the ad decision. The worker fetch has this long to fill mAdElementMime; if it
     * has not, the splash goes straight home.
     */
    private final int DEFAULT_SHOW_TIME = 3000;
    private final int HALF_SECOND = 500;

    private TvLogger mLogger = new TvLogger(TAG);

    private ImageView mSplashImageView;
    private TextView tvAdTitle;
    private AdElementMime mAdElementMime;
    private ADEventListener mAdEventListener;

    /**
     * Created as a field initializer, so it binds to the main thread's looper, and every handled
     * message runs on the main thread.
     */
    private final BaseHandler mHandler = new BaseHandler(this);

    /**
     * MSG_CHECK_SERVER_TIMEOUT marks the end of the 3000 ms wait. MSG_AD_SHOW_COMPLETE follows
     * 5000 ms of ad display and reports the completion event before leaving.
     */
    public void handleActivityMessage(Message message) {
        switch (message.what) {
        case MSG_GOTO_HOME:
            mLogger.d("check app update");
            startHomePage();
            break;
        case MSG_CHECK_SERVER_TIMEOUT:
            showSplashImage();
            break;
        case MSG_AD_SHOW_COMPLETE:
            mLogger.d("show ad complete");
            // ad event: show complete
            sendShowAdMessage(204);
            startHomePage();
            break;
        default:
            break;
        }
    }

    private void showSplashImage() {
        if (mAdElementMime != null && !TextUtils.isEmpty(mAdElementMime.mediaFileUrl)) {
            mLogger.d(" spliceUri === " + mAdElementMime.mediaFileUrl);
            ImageUtil.loadImageWithOptions(this, mAdElementMime.mediaFileUrl, mSplashImageView, new RequestListener() {
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    // A picture that fails to load skips the ad and goes home.
                    mHandler.sendEmptyMessage(MSG_GOTO_HOME);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    tvAdTitle.setVisibility(View.VISIBLE);
                    // The ad stays on screen for 5000 ms. Its title is revealed only once the
                    // picture is in place.
                    mHandler.sendEmptyMessageDelayed(MSG_AD_SHOW_COMPLETE, 5000);
                    // ad event: shown successfully
                    sendShowAdMessage(201);
                    return false;
                }

            });
        } else {
            // With no ad, or an ad without a media URL, there is nothing to show, so the splash
            // goes home at once.
            mHandler.sendEmptyMessage(MSG_GOTO_HOME);
        }

    }

    /**
     * Does nothing without a loaded ad with a media URL, so show and complete events are reported
     * only for an ad that was fetched. The event code goes in Message.what and the ad element
     * rides in the bundle under adInfo. The listener is fetched lazily from the SDK singleton and
     * cached until onDestroy clears it.
     */
    private void sendShowAdMessage(int what) {
        if (mAdElementMime != null && !TextUtils.isEmpty(mAdElementMime.mediaFileUrl)) {
            Message msg = new Message();
            msg.what = what;
            Bundle bundle = new Bundle();
            bundle.putParcelable("adInfo", mAdElementMime);
            msg.setData(bundle);
            if (mAdEventListener == null) {
                mAdEventListener = AdSDKManagerProxy.getInstance().getAdEventListener();
            }
            mAdEventListener.onADEvent(msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they are already in place when the base
        // class's onCreate runs.
        setNeedCheckUpdate(false);// 不要更新
        setNeedCheckLicense(false);// 不要去拉取服务器信息
        super.onCreate(savedInstanceState);
        mLogger.d("app start WelcomeActivity");
        Intent intent = getIntent();
        if (intent != null) {
            boolean euiAppSplashAd = intent.getBooleanExtra("eui_app_splash_ad", false);
            TvLogger.debug(TAG, "intent  eui_app_splash_ad:" + euiAppSplashAd);
            // When the launching intent carries eui_app_splash_ad as true, the main screen starts
            // before any layout is inflated or ad is fetched.
            if (euiAppSplashAd) {
                startHomePage();
                return;
            }
        } else {
            TvLogger.debug(TAG, "intent == null");
        }
        setContentView(R.layout.ralreren_activity_welcome);
        mSplashImageView = (ImageView) findViewById(R.id.ad_image);
        tvAdTitle = (TextView) findViewById(R.id.tv_welcome_ad_title);
        getAdDatas();
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_SERVER_TIMEOUT, DEFAULT_SHOW_TIME);
    }

    /**
     * Holds the activity through a WeakReference so queued delayed messages do not keep a finished
     * screen in memory. Once the activity is collected, incoming messages are dropped.
     */
    public static class BaseHandler extends Handler {

        private final WeakReference<WelcomeActivity> mOuterClassRef;

        BaseHandler(WelcomeActivity outerClassRef) {
            super();
            this.mOuterClassRef = new WeakReference<WelcomeActivity>(outerClassRef);
        }

        @Override
        public void handleMessage(Message message) {
            WelcomeActivity outerClass = mOuterClassRef.get();
            if (outerClass != null) {
                outerClass.handleActivityMessage(message);
            }
        }
    }

    /**
     * 拼接输出url
     */
    public String spliceUri(String uri) {
        // Inserts /916 before the extension, so a/b.jpg becomes a/b/916.jpg. Null or empty input
        // returns an empty string. Input with no dot makes lastIndexOf return -1, and substring
        // then throws StringIndexOutOfBoundsException.
        String spliceStr = "";
        if (TextUtils.isEmpty(uri)) {
            return spliceStr;
        }

        String imgSuffix = uri.substring(uri.lastIndexOf("."));
        spliceStr = uri.substring(0, uri.lastIndexOf(".")) + "/916" + imgSuffix;
        return spliceStr;
    }

    private void getAdDatas() {
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread. Any exception is logged and leaves mAdElementMime
                    // null, which later sends the splash straight home.
                    mAdElementMime = PictureAdManager.getAdPicture(getApplicationContext(), 0);
                } catch (Exception e) {
                    LogInfo.log(TAG, "mRequestAdData is crashed:" + e.toString());
                }
            }
        });
    }

    private void startHomePage() {
        // Clears every queued message first, so a pending timeout or completion message cannot
        // start the home screen a second time.
        mHandler.removeCallbacksAndMessages(null);
        mLogger.d("start home page.");
        MainActivity.gotoMainActivity(this);
        WelcomeActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mLogger.d("onDestroy()");
        // Dropping queued messages here and calling the application's cancelRequest with this
        // screen's tag keeps late timers and callbacks from acting on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        RalreRenApplication.getApplication().cancelRequest(TAG);

        mAdEventListener = null;
    }
}
