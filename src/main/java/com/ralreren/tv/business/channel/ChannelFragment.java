/*
 * Shows a horizontally scrolling wall of channel blocks arranged in columns of three rows. Once
 * the activity is created it requests the "channel" menu list, and the callback switches the
 * screen between the loading state, an error or empty status view, and the wall. On success the
 * items feed a ChannelListAdapter. The container is then widened to fit the needed columns, and
 * each adapter view is placed by absolute margins built from dimension resources and scaled
 * through DesignScaler. initView must have run before any callback arrives, because the callbacks
 * use the views and sizes it reads.
 */
package com.ralreren.tv.business.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel.adapter.ChannelListAdapter;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.List;

/**
 * a fragment for channel wall
 *
 */
public class ChannelFragment extends BaseFragment implements DataErrorView.DataErrorListener {

    
    private final String TAG =  "ChannelFragment";
    private PageSlideHorizontalScrollView mScrollView;
    private RelativeLayout mWholeContainer;
    private DataErrorView mDataErrorView;
    private ChannelListAdapter mAdapter;
    /**
     * Creates a new instance of the channel fragment.
     */
    public static ChannelFragment newInstance() {
        return new ChannelFragment();
    }

    /**
     * Blocks per column. Blocks fill a column top to bottom before moving right, and the column
     * count is derived from this value.
     */
    private final int CAROUUSEL_WALL_ROW_COUNT = 3;
    
    // the size and the margin of the block in carousel wall
    private int blockWidth, blockHeight, blockPadding;
    /**
     * Unscaled wall margins read in initView. wallLeft positions every block column, and wallRight
     * only adds width to the container.
     */
    private int wallTopOrBottom, wallLeft, wallRight;
    private List<ChannelModel> mChannelList;
    private final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ralreren_fragment_channel, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here, after onCreateView has run initView, because every callback
        // touches mWholeContainer and mDataErrorView.
        requestChannelList();
    }

    private void initView(View view) {
        mScrollView = (PageSlideHorizontalScrollView) view.findViewById(R.id.channel_navigation_scroll_view);
        mScrollView.setFocusable(false);
        mScrollView.setNextFocusUpId(R.id.ralreren_tab_channels);
        // The key listener comes from KeyEventUtil and is removed again in onStop.
        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mWholeContainer = (RelativeLayout) view.findViewById(R.id.channel_navigation_whole_container);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        // These are raw pixel sizes; every later use passes them through mScaleCalculator rather
        // than scaling them here.
        blockWidth = getResources().getDimensionPixelSize(R.dimen.ralreren_channel_grid_width);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_channel_grid_height);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.normal_interver_distance);
        //上下边距一样大
        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.normal_image_margin_top_with_not_image_edge);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.ralreren_global_margin_left);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The retry listener is set in onStart and cleared in onStop, so retries reach this
        // fragment only while it is started.
        mDataErrorView.setErrorListener(this);
    }

    /**
     * 根据模块的多少，重置mWholeContainer宽度，决定该容器有多宽
     */
    private void resetWallContainerWidth() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWholeContainer.getLayoutParams();
        // Width is the left margin, plus one block-and-padding step per column, plus the right
        // margin, scaled once as a whole; for 7 channels, 3 columns give wallLeft + 3 *
        // (blockWidth + blockPadding) + wallRight. The cast requires the container's parent to
        // hand out FrameLayout.LayoutParams.
        layoutParams.width = mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * getBlockColumns(mAdapter.getCount()) + wallRight);
        mWholeContainer.setLayoutParams(layoutParams);
    }
    
    /**
     * 将每一个模块放入到 mWholeContainer容器中
     */
    private void addBlocks() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // blockPosition counts across the whole grid in column order, and the break below cuts off
        // the unused rows of a partly filled last column.
        int blockPosition = 0;
        int blockColumns = getBlockColumns(mAdapter.getCount());
        for (int blockColumnIndex = 0; blockColumnIndex < blockColumns; blockColumnIndex++) {
            for (int blockRowIndex = 0; blockRowIndex < CAROUUSEL_WALL_ROW_COUNT; blockRowIndex++) {
                if (blockPosition >= mAdapter.getCount()) {
                    break;
                }
                // Each block view is created fresh, with no convertView and no parent.
                View vwChannelBlock = mAdapter.getView(blockPosition, null, null);
                RelativeLayout.LayoutParams blockParams = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                // Blocks are placed only by top and left margins inside the RelativeLayout, so
                // each position is absolute from the container's corner.
                blockParams.topMargin = getBlockMarginTop(blockRowIndex);
                blockParams.leftMargin = getBlockMarginLeft(blockColumnIndex);
                vwChannelBlock.setLayoutParams(blockParams);
                mWholeContainer.addView(vwChannelBlock);
                blockPosition ++;
            }
        }
    }

    private int getBlockMarginTop(int blockRowIndex) {
        // For row 2 the margin is scale(wallTopOrBottom + 2 * (blockHeight + blockPadding)); row 0
        // uses just the top margin, which is what the formula gives for 0 anyway.
        return blockRowIndex > 0 ? mScaleCalculator.scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * blockRowIndex) : mScaleCalculator.scaleHeight(wallTopOrBottom);
    }

    private int getBlockMarginLeft(int blockColumnIndex) {
        // The horizontal counterpart of getBlockMarginTop; column 1 sits at scale(wallLeft +
        // blockWidth + blockPadding).
        return blockColumnIndex > 0 ? mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * blockColumnIndex) : mScaleCalculator.scaleWidth(wallLeft);
    }

    private int getBlockColumns(int totalCount) {
        // Ceiling division by the row count: 1 or 3 items give 1 column, 4 give 2 and 7 give 3. A
        // count of 0 also yields 1, because Java truncates -1/3 to 0, so callers must check for
        // empty first, as addBlocks does.
        return (totalCount - 1) / CAROUUSEL_WALL_ROW_COUNT + 1;
    }

    protected void requestChannelList() {
        mLogger.debug("requestChannelList ====start=====");
        // TAG doubles as the request tag, so onDestroyView can cancel this request by the same
        // value.
        String requestTag = TAG;
        SportsTVApi.getInstance().getMenuList(requestTag, "channel", new ApiCallback<ApiBeans.MenuListModel>() {
            @Override
            public void onLoading() {
               showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MenuListModel object) {
                // Only a non-empty item list counts as content. Missing data or an empty list
                // leads to the same empty view as onEmptyData.
                if (object.data != null && CollectionUtils.size(object.data.items) > 0) {
                    mChannelList = object.data.items;
                    mLogger.debug("requestChannelList size == " + CollectionUtils.size(mChannelList));
                    showNormalContent();
                } else {
                    showDataEmptyView();
                }
                mLogger.debug("requestChannelList ==== end === ");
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
    

    private void showNormalContent(){
        mWholeContainer.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        // The adapter needs an activity context; if the fragment is detached, nothing is built
        // even though the container was already made visible.
        if (getActivity() != null) {
            mAdapter = new ChannelListAdapter(getActivity().getApplicationContext(), mChannelList);
            if (mAdapter.getCount() > 0) {
                resetWallContainerWidth();
                // The first block's id is given to the fourth main tab as its down-focus target,
                // so this step depends on addBlocks having added at least one child.
                addBlocks();
                ((MainActivity) getActivity()).getTabs()[3].setNextFocusDownId(mWholeContainer.getChildAt(0).getId());
            }
        }
    }
    
    private void showDataLoading() {
        mWholeContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.debug("requestChannelList error");
        mWholeContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        // From the retry button, pressing up moves focus back to the channels tab.
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_channels);
    }
    
    private void showDataEmptyView() {
        mLogger.debug("requestChannelList is empty");
        mWholeContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        // Focus returns to the selected main tab before the new request, whose onLoading callback
        // hides the wall again.
        requestChannelList();
    }

    @Override
    public void onResume() {
        super.onResume();
        TvLogger.info(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataErrorView.setErrorListener(null);
        // Clears the listeners set in onStart and initView.
        mScrollView.setOnKeyListener(null);
    }

    @Override
    public void onDestroyView() {
        // Requests tagged with TAG are cancelled before the views their callbacks update are torn
        // down.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChannelList != null) {
            // The response list is emptied and dropped when the fragment is destroyed.
            mChannelList.clear();
            mChannelList = null;
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        TvLogger.debug(TAG, "onDetach");
    }

}
