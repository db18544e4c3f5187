/*
 * Builds the player's exit overlay: an exit button plus a recommendation area that shows either
 * one picture or a grid of up to six videos. initData sends one request tagged with TAG. Its
 * callbacks pick a PlayBillStatus, and showStatus switches the visibility of the title, grid,
 * picture, error image and loading view to match, moves focus to the exit button and reports which
 * kind of content was shown. Hiding the view with show(false) cancels requests under TAG and drops
 * the grid data. Grid clicks come back through onItemClicked and are forwarded to the registered
 * OnSelectPlayBillListener.
 */
package com.ralreren.tv.business.player.view.exit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.view.exit.adapter.PlayExitBillAdapter;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器退出界面：显示退出按钮，以及推荐图片或推荐视频列表
 */
public class PlayerExitView extends ScaleRelativeLayout implements View.OnFocusChangeListener,
        BasePlayBillAdapter.PlayListListener {

    private static final String TAG = PlayerExitView.class.getSimpleName();

    private TextView mExitButton;
    private TextView mPlayTitle;
    private ImageView mPlayBillImage;
    private ImageView mDataErrorImageView;
    /**
     * Full entry list from the response. mDataList holds the at most six items actually given to
     * the adapter.
     */
    protected List<VideoModel> mPlayBillDataList;

    public PageGridView mPageGridView;
    private DataErrorView mDataErrorView;

    private PlayExitBillAdapter mAdapter;
    private OnSelectPlayBillListener onSelectPlayBillListener;
    protected List<VideoModel> mDataList;
    private ReportManager mReportManager;

    /**
     * Focus enlargement size, derived from the 16dp dimension scaled by DesignScaler for width. It
     * is used by both onFocusChange and show(true).
     */
    private int scaleSize;
    private String mImageUrl;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimUtil.getInstance().focusWithSize(view, scaleSize);
        } else {
            FocusAnimUtil.getInstance().unfocusWithSize(view, scaleSize);
        }
    }

    /**
     * States handled by showStatus. SHOW_PIC and PLAY_BILL are alternatives, and an image URL
     * takes precedence over video entries.
     */
    public enum PlayBillStatus {
        SHOW_PIC, PLAY_BILL, DATA_LOADING, DATA_EMPTY, DATA_ERROR
    }

    public PlayerExitView(Context context) {
        this(context, null, 0);
    }

    public PlayerExitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerExitView(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the layout into this view itself, so the findViewById calls below must come
        // after it.
        inflate(context, R.layout.ralreren_player_exit_layout, this);

        mExitButton = (TextView) findViewById(R.id.tv_exit);
        mPlayTitle = (TextView) findViewById(R.id.play_bill_title);
        mPlayBillImage = (ImageView) findViewById(R.id.play_bill_image);
        mPageGridView = (PageGridView) findViewById(R.id.play_list_pageview);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorImageView = (ImageView) findViewById(R.id.data_error_view);

        // Pressing right on the exit button moves focus to the view with id play_bill.
        mExitButton.setNextFocusRightId(R.id.play_bill);
        mReportManager = new ReportManager();

        scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
        mExitButton.setOnFocusChangeListener(this);
    }

    public void initData(long clipId, int type) {
        requestPlayExitbill(clipId, type);
    }

    /**
     * Showing applies the focus enlargement to the exit button directly. Hiding first cancels
     * pending requests and clears mDataList before the view becomes GONE.
     */
    public void show(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
            FocusAnimUtil.getInstance().focusWithSize(mExitButton, scaleSize);
        } else {
            clearDatas();
            setVisibility(View.GONE);
        }
    }

    public void clearDatas() {
        // Cancels requests under this class's TAG, the same tag requestPlayExitbill sends its
        // request with.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mDataList = null;
    }

    public void setOnClickExitButtonListener(OnClickListener listener) {
        mExitButton.setOnClickListener(listener);
    }

    public void setOnSelectPlayBillListener(OnSelectPlayBillListener listener) {
        this.onSelectPlayBillListener = listener;
    }

    /**
     * Decision order in onResponse: a non-empty image URL shows the picture. Otherwise a non-empty
     * entry list shows the grid, and otherwise, or when data is null, the view shows the empty
     * state.
     */
    private void requestPlayExitbill(long clipId, int type) {
        SportsTVApi.getInstance().getPlayerExitDatas(TAG, clipId, type, 6, new ApiCallback<ApiBeans.PlayerExitDataList>() {
            @Override
            public void onLoading() {
                showStatus(PlayBillStatus.DATA_LOADING);
            }

            @Override
            public void onResponse(ApiBeans.PlayerExitDataList response) {
                if (response.data != null) {
                    if (!TextUtils.isEmpty(response.data.getImageUrl())) {
                        mImageUrl = response.data.getImageUrl();
                        ImageUtil.loadImageDefault(getContext(), mImageUrl, mPlayBillImage);
                        showStatus(PlayBillStatus.SHOW_PIC);
                    } else if (response.data.getEntries() != null && response.data.getEntries().size() > 0){
                        mPlayBillDataList = response.data.getEntries();
                        mDataList = getPlayBillDatas(mPlayBillDataList);
                        showStatus(PlayBillStatus.PLAY_BILL);
                    }else {
                        showStatus(PlayBillStatus.DATA_EMPTY);
                    }
                } else {
                    showStatus(PlayBillStatus.DATA_EMPTY);
                }
            }

            @Override
            public void onError() {
                // Error and empty callbacks change the UI only while the view is shown, whereas
                // onResponse updates it regardless.
                if (isShown()) {
                    showStatus(PlayBillStatus.DATA_ERROR);
                }
            }

            @Override
            public void onEmptyData() {
                if (isShown()) {
                    showStatus(PlayBillStatus.DATA_EMPTY);
                }
            }
        });
    }

    /**
     * Keeps the first six entries in order: 10 entries give items 0 to 5, and 3 entries give all
     * 3. The loop still walks the whole list.
     */
    private List<VideoModel> getPlayBillDatas(List<VideoModel> playBills) {
        List<VideoModel> tempList = new ArrayList<>();
        for (VideoModel datewithPlayBill : playBills) {
            if (tempList.size() < 6) {
                tempList.add(datewithPlayBill);
            }
        }
        return tempList;
    }

    /**
     * Every state except DATA_LOADING moves focus to the exit button and sends a show report. The
     * report is "video" only for a populated grid, and "photo" for the picture, empty, error and
     * empty-grid cases.
     */
    private void showStatus(PlayBillStatus status) {
        switch (status) {
            case DATA_LOADING:
                mPlayTitle.setVisibility(View.GONE);
                mPageGridView.setVisibility(View.GONE);
                mPlayBillImage.setVisibility(GONE);
                mDataErrorImageView.setVisibility(View.GONE);
                // Loading hides all content and leaves only the loading indicator of
                // mDataErrorView.
                mDataErrorView.showLoading();
                break;
            case DATA_EMPTY:
                mExitButton.requestFocus();
                mPlayTitle.setVisibility(View.GONE);
                mPageGridView.setVisibility(View.GONE);
                mPlayBillImage.setVisibility(View.GONE);
                mDataErrorView.hide();
                mDataErrorImageView.setVisibility(VISIBLE);
                if(null != mReportManager) mReportManager.reportPlayerExitShowEvent("photo");
                break;
            case SHOW_PIC:
                mExitButton.requestFocus();
                mPlayTitle.setVisibility(View.GONE);
                mPageGridView.setVisibility(View.GONE);
                mDataErrorView.hide();
                mDataErrorImageView.setVisibility(View.GONE);
                mPlayBillImage.setVisibility(VISIBLE);
                if(null != mReportManager) mReportManager.reportPlayerExitShowEvent("photo");
                break;
            case DATA_ERROR:
                mExitButton.requestFocus();
                mPlayTitle.setVisibility(View.GONE);
                mPageGridView.setVisibility(View.GONE);
                mPlayBillImage.setVisibility(View.GONE);
                mDataErrorView.hide();
                mDataErrorImageView.setVisibility(VISIBLE);
                if(null != mReportManager) mReportManager.reportPlayerExitShowEvent("photo");
                break;
            case PLAY_BILL:
                if (mDataList != null && mDataList.size() > 0) {
                    // A new adapter is built on each call, with this view as its list listener so
                    // grid clicks reach onItemClicked.
                    mAdapter = new PlayExitBillAdapter(RalreRenApplication.getApplication(), mDataList, 0);
                    mAdapter.setPlayListListener(this);
                    mPageGridView.setAdapter(mAdapter);
                    mPageGridView.refreshLayout(false);
                    mDataErrorView.hide();
                    mPlayBillImage.setVisibility(View.GONE);
                    mDataErrorImageView.setVisibility(View.GONE);
                    mPlayTitle.setVisibility(View.VISIBLE);
                    mPageGridView.setVisibility(View.VISIBLE);
                    mExitButton.requestFocus();
                    if(null != mReportManager) mReportManager.reportPlayerExitShowEvent("video");
                } else {
                    // With no grid items, the layout falls back to the same one as DATA_EMPTY.
                    mExitButton.requestFocus();
                    mDataErrorImageView.setVisibility(VISIBLE);
                    mPageGridView.setVisibility(View.GONE);
                    mPlayTitle.setVisibility(View.GONE);
                    mPlayBillImage.setVisibility(GONE);
                    mDataErrorView.hide();
                    if(null != mReportManager) mReportManager.reportPlayerExitShowEvent("photo");
                }
                break;
        }
    }

    @Override
    public void onItemSelected(View item, int position) {
    }

    @Override
    public void onItemClicked(View item, int position) {
        // The click is reported before the lookup, so it is counted even when no listener is set.
        // The item is passed on untyped, as returned by the adapter.
        if(null != mReportManager) mReportManager.reportPlayerExitClickEvent("video");
        Object videoModel = mAdapter.getItem(position);
        if (onSelectPlayBillListener != null){
            onSelectPlayBillListener.selectExitPlayBillItem(videoModel);
        }
    }

    /**
     * Receives the adapter item for a clicked grid entry, passed as Object.
     */
    public interface OnSelectPlayBillListener {
        public void selectExitPlayBillItem(Object model);
    }
}
