/*
 * Shows one subject. onCreate reads the subject id and content string from the intent and requests
 * the subject detail. The result either puts a loading, error or empty state in the DataErrorView
 * or hands the video list to a SinglePackageTopicFragment in the container. Once that fragment
 * exists, key presses go to it. A weakly referenced handler shows the VIP renewal page two seconds
 * after a resume, until it has been shown once. onPause cancels that timer and any in-flight
 * request, which onResume then repeats, and a HOME-key broadcast finishes the activity.
 */
package com.ralreren.tv.business.subject;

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
import android.widget.TextView;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.topic.fragment.MultiplePackageTopicFragment;
import com.ralreren.tv.business.topic.fragment.SinglePackageTopicFragment;
import com.ralreren.tv.business.topic.model.TopicVideoModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.tv.widgets.DataErrorView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public class SubjectActivity extends RalreRenFragmentActivity implements DataErrorView.DataErrorListener {
    private static final String TAG = "SubjectActivity";
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_SUBJECT_CONTENT = "content";

    /**
     * Message that triggers the VIP renewal page; it is posted with the 2000 ms delay below.
     */
    private static final int MSG_VIP_RENEWAL = 10002;
    private static final long VIP_RENEWAL_PAGE_DELAY = 2 * 1000;

    private DataErrorView mDataErrorView;

    private BaseFragment mFragment;
    private View mTitleContainer;
    private TextView mSubjectTitle;
    private ReportManager mReportManager;
    private String mContent;
    /**
     * Set once the renewal page has been shown, which stops onResume from scheduling it again for
     * this instance.
     */
    private boolean isVipRenewalPageLoaded = false;
    /**
     * True from the start of requestSubjectDetail until one of its result callbacks runs; onPause
     * copies it into mReloadSubjectOnResume.
     */
    private boolean mSubjectRequestPending = false;
    private boolean mReloadSubjectOnResume = false;
    private final Handler mHandler = new BaseHandler(this);

    /**
     * Marks the page as loaded before showing it, so a later resume does not post another message.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_VIP_RENEWAL:
                isVipRenewalPageLoaded = true;
                SaleDataLoader.showVipRenewalPage();
                break;
        }
    }


    /**
     * Static, so it holds no implicit reference to the activity. Once the SoftReference is
     * cleared, incoming messages are dropped.
     */
    static class BaseHandler extends Handler {
        private final SoftReference<SubjectActivity> mActivity;

        BaseHandler(SubjectActivity desktopActivity) {
            mActivity = new SoftReference<>(desktopActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SubjectActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_layout);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        mTitleContainer = findViewById(R.id.ralreren_channel_title_container);
        mSubjectTitle = (TextView) findViewById(R.id.ralreren_title);
        mTitleContainer.setVisibility(View.INVISIBLE);
        mReportManager = new ReportManager();
        // Kept in a field because startTopicFragment passes it on to the fragment.
        mContent = getIntent().getStringExtra(KEY_SUBJECT_CONTENT);
        mReportManager.reportSubjectPageShowEvent(mContent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestSubjectDetail();
    }

    /**
     * A null or empty vfrom is replaced by the TAG value "SubjectActivity". FLAG_ACTIVITY_NEW_TASK
     * lets the call work from a context that is not an activity.
     */
    public static void startSubjectActivity(Context context, long subjectId, String content, boolean isBurrowPlugin, String vfrom) {
        Intent intent = new Intent(context, SubjectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SUBJECT_ID, subjectId);
        bundle.putString(KEY_SUBJECT_CONTENT, content);
        bundle.putBoolean("isBurrow", isBurrowPlugin);
        if (vfrom == null || "".equals(vfrom)) {
            vfrom = TAG;
        }
        bundle.putString("vfrom", vfrom);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void requestSubjectDetail() {
        mLogger.i("requestSubjectDetail ==start==");
        // Falls back to 0 when the intent carries no subject id.
        long subjectId = getIntent().getLongExtra(KEY_SUBJECT_ID, 0);
        // Must be set before the call. Each result callback clears it, and onPause uses it to
        // decide whether to request again.
        mSubjectRequestPending = true;
        SportsTVApi.getInstance().getSubjectDetail(TAG, subjectId, new ApiCallback<ApiBeans.SubjectBean>() {
            @Override
            public void onLoading() {
                showDataLoadView();
            }

            @Override
            public void onResponse(ApiBeans.SubjectBean data) {
                mSubjectRequestPending = false;
                mLogger.i("requestSubjectDetail onResponse 更新UI开始");
                // A missing payload or an empty list shows the error view, not the empty view;
                // only onEmptyData and startTopicFragment choose the empty view.
                if (data.data == null || data.data.videoVos == null || CollectionUtils.size(data.data.videoVos) <= 0) {
                    showDataErrorView();
                    return;
                }
                mLogger.i("requestSubjectDetail onResponse subject size = " + CollectionUtils.size(data.data.videoVos));
                ArrayList<TopicVideoModel> subject = data.data.videoVos;
                mDataErrorView.hide();
                // A null name becomes "", so the fragment never receives null. With no name, the
                // title container keeps the visibility set by the earlier states.
                String subjectName = TextUtils.isEmpty(data.data.name) ? "" : data.data.name;
                if (!TextUtils.isEmpty(subjectName)) {
                    mSubjectTitle.setText(getString(R.string.subject_title, subjectName));
                    mTitleContainer.setVisibility(View.VISIBLE);
                }
                startTopicFragment(subject, subjectName);
            }

            @Override
            public void onError() {
                mSubjectRequestPending = false;
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                mSubjectRequestPending = false;
                showDataEmptyView();
            }
        });
    }

    /**
     * 显示加载视图
     */
    private void showDataLoadView() {
        mTitleContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * Unlike the empty view, this takes focus, so remote key presses reach the error view and its
     * retry.
     */
    private void showDataErrorView() {
        mLogger.i("subject is error  ");
        mDataErrorView.show();
        mTitleContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        mDataErrorView.requestFocus();
    }

    private void showDataEmptyView() {
        mLogger.i("subject is empty  ");
        mTitleContainer.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.showStatusView(100);
    }

    /**
     * Removes items with an id of 0 or below from the list itself. Removing through the iterator
     * avoids a ConcurrentModificationException; for ids 5, 0 and -3, only 5 remains.
     */
    private void startTopicFragment(ArrayList<TopicVideoModel> data, String subjectName) {
        for (Iterator<TopicVideoModel> iterator = data.iterator(); iterator.hasNext(); ) {
            VideoModel item = iterator.next();
            if (item.getId() <= 0) {
                iterator.remove();
            }
        }
        // If every item was dropped, the empty view is shown and no fragment is created.
        if (CollectionUtils.size(data) == 0) {
            showDataEmptyView();
        } else {
            mFragment = SinglePackageTopicFragment.newInstance(data, subjectName, true, mContent);
            mLogger.i(" start topic  success");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.subject_fragment_container, mFragment);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Once a fragment exists, its result is returned directly, so super.onKeyUp runs only when
     * there is no fragment of either type.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mFragment instanceof SinglePackageTopicFragment) {
            return ((SinglePackageTopicFragment) mFragment).onKeyUp(keyCode, event);
        } else if (mFragment instanceof MultiplePackageTopicFragment) {
            return ((MultiplePackageTopicFragment) mFragment).onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Used only while no fragment exists: Back finishes the activity, and every other key returns
     * false without reaching super.
     */
    private boolean onActivityKeyEvent(int keyCode) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the response has created a fragment, keys go to onActivityKeyEvent. A fragment of
        // another type falls through to super.
        if (mFragment == null) {
            return onActivityKeyEvent(keyCode);
        } else if (mFragment instanceof SinglePackageTopicFragment) {
            return ((SinglePackageTopicFragment) mFragment).onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by DataErrorView through the listener. It reruns the whole request, loading view
     * included.
     */
    @Override
    public void retry() {
        requestSubjectDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLogger.i("=== onStart ===");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLogger.i("=== onResume ===");
        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(this);
        }
        // Repeats a request that onPause cancelled while it was still in flight.
        if (mReloadSubjectOnResume) {
            mReloadSubjectOnResume = false;
            requestSubjectDetail();
        }
        // Posts only if no message is queued and the page has not been shown yet, so repeated
        // resumes do not stack messages.
        if (!mHandler.hasMessages(MSG_VIP_RENEWAL) && !isVipRenewalPageLoaded) {
            mHandler.sendEmptyMessageDelayed(MSG_VIP_RENEWAL, VIP_RENEWAL_PAGE_DELAY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels in-flight requests tagged with this class, so a response cannot arrive while
        // paused; a later resume requests again if one was still in flight.
        mReloadSubjectOnResume = mSubjectRequestPending;
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mLogger.i("=== onPause ===");
        if (mDataErrorView != null) {
            // With the listener removed, retry cannot fire while paused; onResume sets it again.
            mDataErrorView.setErrorListener(null);
        }
        // Drops a pending message so the page does not appear while paused. Resetting the flag
        // lets the next resume post the message again.
        if (mHandler.hasMessages(MSG_VIP_RENEWAL)) {
            mHandler.removeMessages(MSG_VIP_RENEWAL);
            isVipRenewalPageLoaded = false;
        }
    }

    @Override
    protected void onStop() {
        mLogger.i("=== onStop ===");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLogger.i("=== onDestroy ===");
        if (mFragment != null) {
            mFragment = null;
        }
        // Drops every queued message, so the renewal page cannot be shown after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered when the window attaches and unregistered on detach, which ties the receiver
        // to the window's lifetime.
        registerReceiver(mHomeKeyReceiver, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field after unregistering keeps a second detach from unregistering the same
        // receiver twice.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    /**
     * 接受HOME键广播的接收器
     */
    private BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");
            // Finishes only for a close-system-dialogs broadcast whose reason extra is "homekey";
            // any other reason is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) && "homekey".equals(reason)) {
                finish();
            }
        }
    };
}
