/*
 * Loads a channel's program items and lays them out by hand as a horizontal wall of blocks inside
 * a PageSlideHorizontalScrollView, with a DataErrorView for the loading, empty and error states.
 * requestRecommendData fetches the list. On success, showNormalContent builds a
 * ProgramChannelAdapter, clears the RelativeLayout container, widens it for the needed columns and
 * adds one adapter view per item with computed margins. Blocks repeat in groups of three: a tall
 * block filling one column, then two normal blocks stacked in the next column. Sizes are read in
 * initView as design values and scaled through DesignScaler at each use.
 */
package com.ralreren.tv.business.channel.fragment.americacup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.americacup.ProgramChannelAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.List;

/**
 * AmericaCup 节目频道
 */
public class CupProgramChannelFragment extends BaseChannelFragment implements
        DataErrorView.DataErrorListener {

    private final String TAG = "CupProgramChannelFragment";
    
    private PageSlideHorizontalScrollView mScrollView;
    private RelativeLayout mWholeContainer;
    private DataErrorView mDataErrorView;
    /**
     * Design-size dimensions from resources; they are not scaled here but passed through
     * DesignScaler wherever they are used.
     */
    private int blockWidth;
    private int blockHeight;
    private int bigBlockHeight;
    private int blockPadding;
    private int wallTopOrBottom;
    private int wallLeft;
    private int wallRight;
    private long mChannelId;
    private long mResourceId;
    private ProgramChannelAdapter mAdapter;
    /**
     * Last response list, handed to the adapter; cleared when replaced, and cleared and set to
     * null in onDestroy.
     */
    private List<ChannelHeadModel> mProgramList;
    private final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    public static CupProgramChannelFragment newInstance() {
        return new CupProgramChannelFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_america_cup_program, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View view){
        mScrollView = (PageSlideHorizontalScrollView) view.findViewById(R.id.americacup_program_scroll_view);
        mScrollView.setFocusable(false);
        // Pressing up from the scroll view moves focus to the channel tabs.
        mScrollView.setNextFocusUpId(R.id.ralreren_tab_channels);
        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mWholeContainer = (RelativeLayout) view.findViewById(R.id.americacup_program_whole_container);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        
        blockWidth = getResources().getDimensionPixelSize(R.dimen.program_normal_item_width);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.program_normal_item_height);
        bigBlockHeight = getResources().getDimensionPixelSize(R.dimen.program_big_item_height);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);
        // The top wall uses the same dimension as the block gap, and both side walls use the
        // global left margin.
        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.ralreren_global_margin_left);
        wallRight = getResources().getDimensionPixelSize(R.dimen.ralreren_global_margin_left);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The error listener is attached in onStart and onResume and removed in onPause.
        mDataErrorView.setErrorListener(this);
    }

    /**
     * Width is the left wall, plus one blockWidth + blockPadding per column, plus the right wall,
     * all scaled. With 5 items there are 4 columns, so the width is scale(wallLeft + 4 *
     * (blockWidth + blockPadding) + wallRight). mAdapter must already be set.
     */
    private void resetWallContainerWidth(){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWholeContainer.getLayoutParams();
        layoutParams.width = mScaleCalculator.scaleWidth(
                wallLeft + (blockWidth + blockPadding) * getBlockColumns(mAdapter.getCount()) + wallRight);
        mWholeContainer.setLayoutParams(layoutParams);
    }

    private void addBlocks(){
        // With no adapter or no items the container is left empty.
        if(mAdapter == null || mAdapter.getCount() == 0){
            return;
        }
        RelativeLayout.LayoutParams layoutParams;
        for(int i = 0; i < mAdapter.getCount(); i++){
            // getView is called with no convertView and no parent, so no view recycling is asked
            // for.
            View blockView = mAdapter.getView(i, null, null);
            layoutParams = null;
            // Every i matches exactly one branch because i % 3 is 0, 1 or 2, so layoutParams is
            // always set. Index 3k is the tall block at row 0 of column 2k; for i = 3 that is
            // column 2.
            if(i % 3 == 0){
                layoutParams = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(bigBlockHeight));
                layoutParams.topMargin = getBlockMarginTop(0);
                layoutParams.leftMargin = getBlockMarginLeft(i * 2 / 3);
            } else if((i - 1) % 3 == 0){
                layoutParams = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                layoutParams.topMargin = getBlockMarginTop(0);
                layoutParams.leftMargin = getBlockMarginLeft((i + 2) * 2 / 3 - 1);
            } else if((i + 1) % 3 == 0){
                layoutParams = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                layoutParams.topMargin = getBlockMarginTop(1);
                layoutParams.leftMargin = getBlockMarginLeft((i + 1) * 2 / 3 - 1);
            }

            blockView.setLayoutParams(layoutParams);
            mWholeContainer.addView(blockView);
        }
    }
    /**
     * Row 0 returns scale(wallTopOrBottom). Row 1 returns scale(wallTopOrBottom + blockHeight +
     * blockPadding), placing it just under a normal-height block.
     */
    private int getBlockMarginTop(int row){
        return row > 0 ? mScaleCalculator.scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * row) : mScaleCalculator.scaleHeight(wallTopOrBottom);
    }

    /**
     * Column c starts at scale(wallLeft + c * (blockWidth + blockPadding)); column 0 is just the
     * scaled left wall.
     */
    private int getBlockMarginLeft(int column){
        return column > 0 ? mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * column) : mScaleCalculator.scaleWidth(wallLeft);
    }

    /**
     * Column count for the three-item pattern: each full group of three fills two columns, a
     * leftover single item adds one, and a leftover pair adds two. So 3 items give 2 columns, 4
     * give 3, 5 give 4 and 6 give 4.
     */
    private int getBlockColumns(int itemCount){
        return itemCount % 3 == 0 ? itemCount * 2 / 3 : (itemCount - 1) % 3 == 0 ? (itemCount - 1) * 2 / 3 + 1 : (itemCount - 2) % 3 == 0 ? (itemCount + 1) * 2 / 3 : 0;
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        // The sub-model's resource id is the id sent to the API.
        requestRecommendData(model.getResourceId());
    }

    public void requestRecommendData(long superId) {
        mResourceId = superId;
        SportsTVApi.getInstance().getChannelCupProgramList(TAG, superId, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel data) {
                // A list of size zero shows the empty view, the same as onEmptyData.
                if (CollectionUtils.size(data.data) > 0) {
                    // The old list is emptied before the field is replaced.
                    if (mProgramList != null) {
                        mProgramList.clear();
                    }
                    mProgramList = data.data;
                    TvLogger.debug(TAG, "requestRecommendData size = " + CollectionUtils.size(data.data));
                    showNormalContent();
                } else {
                    showDataEmptyView();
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

    private void showNormalContent() {
        mScrollView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        // A response that arrives while the fragment has no activity builds nothing.
        if (getActivity() != null) {
            if (mAdapter != null) {
                mAdapter = null;
            }
            // The channel id comes from the host, which must be a ChannelRalreRenActivity.
            mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
            mAdapter = new ProgramChannelAdapter(getActivity().getApplicationContext(), mProgramList, mChannelId);
            TvLogger.info("mChannelId",mChannelId+"");
            if(mAdapter.getCount() > 0){
                // Old blocks are removed first so a repeated request does not stack views, and the
                // width is set before the blocks are added.
                mWholeContainer.removeAllViews();
                resetWallContainerWidth();
                addBlocks();
            }
        }
    }

    private void showDataLoading() {
        // Hides the wall while the request runs.
        mScrollView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.e("requestChannelList error");
        mScrollView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        // The retry button's up focus goes to the channel tabs, matching the scroll view's up
        // target.
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_channels);
    }

    private void showDataEmptyView() {
        mLogger.e("requestChannelList is empty");
        mScrollView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        // mResourceId holds the id of the last requested resource, set in requestRecommendData.
        requestRecommendData(mResourceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        // The listener is removed before super.onPause so no retry callback reaches a paused
        // fragment.
        mDataErrorView.setErrorListener(null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Requests tagged TAG are cancelled before the view is torn down, because the callbacks
        // use view fields.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is emptied and dropped when the fragment is destroyed.
        if (mProgramList != null) {
            mProgramList.clear();
            mProgramList = null;
        }
    }
}
