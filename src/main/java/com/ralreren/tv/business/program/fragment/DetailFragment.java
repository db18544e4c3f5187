/*
 * Shows the detail tab of a program: its name, the latest episode's title and description, a cover
 * image, a play button and a stream button. newInstance puts the ProgramModel in the argument
 * bundle. onCreate reads it back along with the latest episode id, onCreateView inflates and fills
 * the layout, and onStart asks PlayerTVApi for that episode's play info. The play button launches
 * the player only after that answer is stored in mSVM. The stream button opens the stream settings
 * screen, and an OK result reloads mStreamCode from SpRalreRenApp. A weak-referenced Handler moves
 * focus to the play button on request, and onDestroy cancels the requests tagged with TAG.
 */
package com.ralreren.tv.business.program.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.ViewUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.business.setting.SettingStreamActivity;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 节目详情Fragment
 */
public class DetailFragment extends DetailBaseFragment implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, Observer {
    /**
     * Serves both as the log tag and as the request tag, so that onDestroy can cancel the pending
     * play-info request with cancelRequest(TAG).
     */
    private final String TAG = "DetailFragment";

    private View mContentView;
    private Button mPlayBtn, mClarityBtn;
    private TextView mNameTv, mUpdateProgressTv, mDescriptionTv;
    private ImageView mCoverImg;

    /**
     * Makes the focus grab and showFocusView in onGlobalLayout run once for the life of this
     * fragment object, even if its view is later recreated.
     */
    private boolean mHasFocusedPlayButton;
    private final int MSG_FOCUS_PLAY_BUTTON = 0;
    /**
     * Replaced by every play-info response. The play button does nothing until this and its infos
     * are non-null.
     */
    private StreamVideoModel mSVM;
    protected List<StreamModel> mStreamList;
    /**
     * Starts as the saved stream name in onCreate and is replaced on an OK result from the stream
     * settings screen. It is the stream passed to the player.
     */
    private String mStreamCode;

    private ProgramModel model;
    /**
     * Stays 0 when the model has no latest video, and requestStreamList then sends no request.
     */
    private long vId;

    /**
     * Stores the model as a Serializable under "model", which is the key onCreate reads back.
     */
    public static DetailFragment newInstance(ProgramModel bean) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.info("onCreate");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bundle is expected to come from newInstance with a non-null model, because
            // getLatestVideoVo is called on it without a check.
            model = (ProgramModel) bundle.getSerializable("model");
            if (model.getLatestVideoVo() != null) {
                vId = model.getLatestVideoVo().getVid();
            }
        }
        //码流
        mStreamCode = SpRalreRenApp.getInstance().getStreamName();
        // onActivityResult reads the album player stream name back. Seeding it here means it
        // starts out equal to mStreamCode.
        SpRalreRenApp.getInstance().setAlbumPlayerStreamName(mStreamCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.error("onCreateView");
        mContentView = inflater.inflate(R.layout.ralreren_fragment_program_detail, container, false);
        DesignScaler.getInstance().scaleView(mContentView);
        // initView must come first, because initFocusMove and fillDetail use the buttons and text
        // views it looks up.
        initView();
        initFocusMove();
        fillDetail();
        return mContentView;
    }

    /**
     * Called from every onStart, so each return to this tab asks again. mSVM is set from every
     * response before the status is checked. The stream button text is changed only when the
     * status is 10000 and the stream list is non-empty. Errors, empty data and loading are
     * ignored, which leaves the previous mSVM and mStreamList in place.
     */
    private void requestStreamList() {
        //播放列表
        if (vId > 0)
            PlayerTVApi.getInstance().getVideoPlayUrl(TAG, vId, new ApiCallback<ApiBeans.PlayerVideoModel>() {

                @Override
                public void onResponse(ApiBeans.PlayerVideoModel bean) {
                    mSVM = bean.data;
                    if (mSVM != null) {
                        mLogger.info("mSVM =" + mSVM.getStatus());
                        if (mSVM.getStatus() == 10000) {
                            mStreamList = mSVM.getInfos().getAvailableStreamList();
                            if (mStreamList != null && mStreamList.size() > 0) {
                                setStreamCodeButtonText(checkStreamCode());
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

                @Override
                public void onLoading() {

                }
            });

    }

    private String checkStreamCode() {
        if (mStreamList != null) {
            int size = mStreamList.size();
            for (int i = 0; i < size; i++) {
                if (mStreamList.get(i).getName().equals(mStreamCode)) {
                    break;
                }
            }
        }
        return mStreamCode;
    }

    @Override
    public String getTitleName(Context context) {
        return context.getString(R.string.program_detail_tab);
    }

    @Override
    public int getWidth(Context context) {
        // The layout dimension in pixels, passed through DesignScaler so the tab width follows the
        // screen's scale.
        return DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelSize(R.dimen.dimen_1145dp));
    }

    /**
     * Posts to mHandler instead of focusing directly. The focus change therefore runs in a later
     * message, and handleMessage drops it if the fragment is no longer added.
     */
    public void focusPlayButton() {
        mHandler.sendEmptyMessage(MSG_FOCUS_PLAY_BUTTON);
    }

    private void fillDetail() {
        if (model != null) {
            // A null or empty name shows as "", and any other name is trimmed.
            mNameTv.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName().trim());
            mPlayBtn.setText(getString(R.string.program_detail_info_play_latest));
            // Shows the saved stream name until a play-info response or a stream-setting result
            // replaces it.
            mClarityBtn.setText(SpRalreRenApp.getInstance().getStreamName());
            // The update text, description and cover are filled only when the model has a latest
            // video. Otherwise they keep their layout defaults.
            if (model.getLatestVideoVo() != null) {
                StringBuffer updateText = new StringBuffer();
                updateText.append(getString(R.string.program_detail_info_updateto));
                updateText.append(TextUtils.isEmpty(model.getLatestVideoVo().getName()) ? "" : model.getLatestVideoVo().getName().trim());
                mUpdateProgressTv.setText(updateText.toString().trim());

                String description = model.getLatestVideoVo().getDesc();
                mDescriptionTv.setText(TextUtils.isEmpty(description) ? "" : description.trim());
                // The images object takes priority. Only without it is the TV image URL used,
                // sized to 593 by 790 through toSizedUrl34. With neither, no image is loaded.
                if (model.getImages() != null) {
                    ImageUtil.loadFragmentImageDefault(this, model.getImages().getImage399532(), mCoverImg);
                } else if (model.getImageTvUrl() != null && !TextUtils.isEmpty(model.getImageTvUrl())) {
                    int width = 593;
                    int height = 790;
                    ImageUtil.loadFragmentImageDefault(this, ImageUtil.toSizedUrl34(model.getImageTvUrl(), width,
                            height), mCoverImg);
                }
            }
        }
    }

    private void initView() {
        mPlayBtn = (Button) mContentView.findViewById(R.id.ralreren_detail_btn_play);
        mClarityBtn = (Button) mContentView.findViewById(R.id.ralreren_detail_btn_stream);
        mNameTv = (TextView) mContentView.findViewById(R.id.ralreren_detail_title);
        mCoverImg = (ImageView) mContentView.findViewById(R.id.ralreren_detail_cover_img);
        mUpdateProgressTv = (TextView) mContentView.findViewById(R.id.ralreren_detail_update_progress);
        mDescriptionTv = (TextView) mContentView.findViewById(R.id.ralreren_detail_tv_description);
        // onGlobalLayout removes this listener on its first call, so the focus logic there runs
        // after the first layout pass.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mPlayBtn.setOnClickListener(this);
        mClarityBtn.setOnClickListener(this);
        mPlayBtn.requestFocus();
    }

    private void initFocusMove() {
        // Reads mFocusUpView only at view creation. A focus-up view set after onCreateView does
        // not change where up-navigation goes from the play button.
        if (mFocusUpView != null) {
            mPlayBtn.setNextFocusUpId(mFocusUpView.getId());
        }
    }

    @Override
    public void onGetDetailData() {
        fillDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ralreren_detail_btn_play:
                // mSVM is only set after a request, and a request needs vId > 0 and so a latest
                // video. That makes getLatestVideoVo non-null here.
                if (mSVM != null && mSVM.getInfos() != null && model != null) {
                    PlayerActivity.gotoAlbumPlayerByStream(getActivity(), model.getAlbumType(), model.getId(), model.getLatestVideoVo().getVid(),
                            model.getLatestVideoVo().getName(), mStreamCode);
                }
                break;
            case R.id.ralreren_detail_btn_stream:
                // Copies the streams into a new list, which is empty when no play info has arrived
                // yet.
                ArrayList<StreamModel> streams = new ArrayList<StreamModel>();
                if (mStreamList != null && mStreamList.size() > 0) {
                    streams.addAll(mStreamList);
                }
                // Takes the current stream from the button text rather than from mStreamCode.
                String currStream = mClarityBtn.getText().toString().trim();
                // Passes this fragment so the settings screen's result comes back to
                // onActivityResult below.
                SettingStreamActivity.gotoStreamActivity(DetailFragment.this, currStream, streams);
                break;
            default:
                break;
        }
    }

    public void setStreamCodeButtonText(String taskCode) {
        mClarityBtn.setText(taskCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogger.debug("onPause");
    }

    @Override
    public void onResume() {
        mLogger.debug("onResume");
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        mLogger.debug("update");
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public String getPageId() {
        return "1000201";
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first so that later layout passes do not call this again.
        ViewUtils.removeOnGlobalLayoutListener(mContentView, this);
        if (!mHasFocusedPlayButton) {
            mHasFocusedPlayButton = true;
            mPlayBtn.requestFocus();
            // Casts the host to RalreRenFragmentActivity; any other host would throw here.
            if (getActivity() != null) {
                ((RalreRenFragmentActivity) getActivity()).showFocusView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener again in case the first layout pass never happened.
        ViewUtils.removeOnGlobalLayoutListener(mContentView, this);
        LoginUtils.removeObserver(this);
    }

    public void setHasRightPage(boolean hasRightPage) {

    }

    @Override
    public void onStart() {
        super.onStart();
        mLogger.info("onStart()");
        requestStreamList();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLogger.info("onStop()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLogger.info("onActivityResult requestCode ： " + requestCode + " resultCode : " + resultCode);
        // Only RESULT_OK is handled. Any other result leaves mStreamCode and the button text
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                mStreamCode = SpRalreRenApp.getInstance().getAlbumPlayerStreamName();
                mLogger.info("onActivityResult mStreamCode ： " + mStreamCode);
                mClarityBtn.setText(mStreamCode);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.info("onDestroy()");
        // Cancels any play-info request still pending under TAG.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    /**
     * 处理焦点消息的Handler
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the fragment
     * reachable. Messages that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DetailFragment> mWR;

        public MyHandler(DetailFragment itemView) {
            mWR = new WeakReference<>(itemView);
        }

        @Override
        public void handleMessage(Message msg) {
            DetailFragment itemView = mWR.get();
            if (itemView != null) {
                itemView.handleMessage(msg);
            }
        }
    }

    /**
     * Ignores messages once the fragment is detached. It requests focus only when the play button
     * is not already focused.
     */
    private void handleMessage(Message msg) {
        if (!isAdded()) {
            mLogger.debug("handleMessage: no added, will return");
            return;
        }

        switch (msg.what) {
            case MSG_FOCUS_PLAY_BUTTON:
                if (mPlayBtn != null && !mPlayBtn.isFocused()) {
                    mPlayBtn.requestFocus();
                }
                break;
        }
    }
}
