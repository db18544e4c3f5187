/*
 * Lets the user pick a video stream from one of two sources, chosen by the "type" extra.
 * NORMAL_STREAM reads a JSON list saved in SpRalreRenApp, and DYMIC_STREAM takes a list passed in
 * by the calling fragment. initData must run before initView, because the adapter is built from
 * mType and mStreamList. Both launchers start with SettingActivity.VIDEO_CLARITY_CODE. Between
 * onStart and onStop the activity listens to LoginUtils, and after a login it either refreshes the
 * selection or starts a free or paid VIP flow that reports to the adapter's pay callback.
 */
package com.ralreren.tv.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.recyclerview.PageTVRecyclerView;
import com.ralreren.common.recyclerview.decoration.GridDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVGridLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.setting.adapter.SettingStreamRVAdapter;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.List;

public class SettingStreamActivity extends RalreRenActivity implements LoginUtils.BoolCallback {
    private final String TAG = "SettingStreamActivity";
    /**
     * These are the values of the "type" extra. The value read is also passed to the adapter.
     */
    public static final int NORMAL_STREAM = 1;
    public static final int DYMIC_STREAM = 2;
    private PageTVRecyclerView pageTVRecyclerView;
    private TVGridLayoutManager layoutManager;
    private GridDividerDecoration itemDecoration;
    private SettingStreamRVAdapter mRVAdapter;
    private List<StreamModel> mStreamList;
    private int mType;
    private String mCurrentStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_activity_setting_video_clarity);
        mLogger.setTagName(TAG);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which matches the empty case -1 and leaves mStreamList null.
        mType = intent.getIntExtra("type", -1);
        switch (mType) {
            case NORMAL_STREAM:
                String streamInfo = SpRalreRenApp.getInstance().getSettingStreamInfo();
                mLogger.i("streamInfo : " + streamInfo);
                // With no saved info the screen shows a tip and finishes. mStreamList is still set
                // to an empty list, because onCreate goes on to call initView after this return
                // and builds the adapter from it.
                if (StringUtils.isEmpty(streamInfo)) {
                    mStreamList = new ArrayList<>();
                    RalreRenToast.makeText(this,getString(R.string.setting_stream_info_tips), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else {
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<StreamModel> so Gson can build typed elements. Malformed JSON
                        // throws and reaches the catch below.
                        mStreamList  = gson.fromJson(streamInfo, new TypeToken<ArrayList<StreamModel>>() {
                        }.getType());
                        mCurrentStream = SpRalreRenApp.getInstance().getStreamName();
                    } catch (Exception e) {
                        mStreamList = new ArrayList<>();
                        RalreRenToast.makeText(this,getString(R.string.setting_stream_info_tips), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                break;
            case DYMIC_STREAM:
                // With no extras the list starts empty and the current name comes from the stored
                // stream name.
                if (getIntent() == null || getIntent().getExtras() == null) {
                    mStreamList = new ArrayList<>();
                    mCurrentStream = SpRalreRenApp.getInstance().getStreamName();
                } else {
                    // This is the Serializable ArrayList put in by gotoStreamActivity, cast
                    // without a check to List<StreamModel>.
                    mStreamList = UncheckedCast.cast(getIntent().getExtras().getSerializable("stream"));
                    mCurrentStream = getIntent().getExtras().getString("current");
                }
                // An empty list gets one placeholder entry named after the stored stream, so the
                // row is never empty. A null list skips this step.
                if (mStreamList != null && mStreamList.size() <= 0) {
                    StreamModel streamModel = new StreamModel();
                    streamModel.setName(SpRalreRenApp.getInstance().getStreamName());
                    mStreamList.add(streamModel);
                }

                break;
            case -1:
                break;
        }
    }

    private void initView() {

        findViewById(R.id.ralreren_setting_title_container).setBackgroundColor(getResources().getColor(R.color.top_navigation_bg));
        ((TextView) findViewById(R.id.ralreren_title)).setText(getResources().getString(R.string.setting_stream_title));

        pageTVRecyclerView = (PageTVRecyclerView) findViewById(R.id.setting_video_quality_grid);
        pageTVRecyclerView.setHasFixedSize(true);
        pageTVRecyclerView.setPageSize(DesignScaler.getInstance().scaleWidth(
                getResources().getDimensionPixelOffset(R.dimen.dimen_1190dp)));
        // one row, horizontal orientation (0)
        layoutManager = new TVGridLayoutManager(this, 1, 0, false);
        pageTVRecyclerView.setLayoutManager(layoutManager);
        int widthVSpacing = DesignScaler.getInstance().scaleWidth(
                getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
        itemDecoration = new GridDividerDecoration(widthVSpacing, 0, 0);
        pageTVRecyclerView.addItemDecoration(itemDecoration);

        mRVAdapter = new SettingStreamRVAdapter(this, mType, mStreamList);
        pageTVRecyclerView.setAdapter(mRVAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and removing in onStop means login callbacks only arrive while the
        // screen is started.
        LoginUtils.addListener((LoginUtils.BoolCallback) this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLogger.i("onStop");
        LoginUtils.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLogger.i("onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLogger.i("onDestroy");
    }

    /**
     * Launches from an Activity. The result reaches that activity's onActivityResult with
     * VIDEO_CLARITY_CODE, which SettingActivity answers by rebinding its row on RESULT_OK.
     */
    public static void gotoNormalStreamActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingStreamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", NORMAL_STREAM);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, SettingActivity.VIDEO_CLARITY_CODE);
    }

    /**
     * Launches from a Fragment, so the result is delivered to that fragment. The stream list
     * travels as a Serializable ArrayList, and currentStream becomes the "current" extra.
     */
    public static void gotoStreamActivity(Fragment fragment, String currentStream, ArrayList<StreamModel> streamModels) {
        Intent intent = new Intent(fragment.getActivity(), SettingStreamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", DYMIC_STREAM);
        bundle.putSerializable("stream", streamModels);
        bundle.putString("current", currentStream);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, SettingActivity.VIDEO_CLARITY_CODE);
    }

    @Override
    public void callBack(boolean canVip) {
        mLogger.i("LoginUtils.isLoggedIn() : " + LoginUtils.isLoggedIn() + "LoginUtils.isPresent() : " + LoginUtils.isPresent());
        if (LoginUtils.isLoggedIn() && mRVAdapter != null) {
            /**
             * 需要进入活动购买
             */
            if (LoginUtils.isSportVip()) {
                mRVAdapter.refreshSelectStream();
            } else if (LoginUtils.isPresent()) {
                PayUtils.getFreeVip(TAG, mRVAdapter.getPayTaskCallBack());
            } else {
                PayUtils.payVip(TAG, mRVAdapter.getPayTaskCallBack());
            }
        }
    }
}
