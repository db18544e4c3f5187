/*
 * Shows a channel menu as a screen that returns a result: it requests the menu list, lays the
 * returned channels out as a grid of MenuTabView tiles, and hands the chosen channel back to the
 * caller. requestMenuList drives the flow. Its callbacks switch between the loading, empty, error
 * and content views. On success, addDefaultChannel, the HallMenuAdapter, resetWallContainerWidth
 * and addBlocks run in that order. Both a tile click and the back key end in goBack, which packs
 * the selected channel and the three type fields into a RESULT_OK intent and finishes. Requests
 * carry TAG so onStop can cancel them.
 */
package com.ralreren.tv.business.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.hall.adapter.HallMenuAdapter;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.MenuTabView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜单页
 *
 */
public class OlypicScheduleTableMenuDialog extends RalreRenActivity implements View.OnClickListener, PageSlideHorizontalScrollView.PageChangeListener, DataErrorView.DataErrorListener {

    /**
     * 日志标签
     */
    private final String TAG = "OlypicScheduleTableMenuDialog";

    private RelativeLayout mMenuContainer;
    private DesignScaler mScaleCalculator;

    /**
     * Rows per column; it starts at 3, but addBlocks recomputes it from the list size before
     * laying out tiles, so getBlockColumns sees whichever value was set last.
     */
    private int CHANNELWALL_ROW_COUNT = 3;

    /**
     * Tag set on every channel tile; onClick switches on it to recognise tile clicks.
     */
    private final int CHENNAL_MENU_TYPE = 13;

    /**
     * Read only by setTimeSelected, where index i is selected when i equals the time type.
     */
    private List<MenuTabView> mTimeTypeViewList = new ArrayList<MenuTabView>();

    private HallMenuAdapter mMenuAdapter;
    private List<ChannelModel> mChannelList = new ArrayList<ChannelModel>();
    private String channelName = "";
    private int careType = 0; //记录竞猜type
    private int liveStatusType = -1; //记录的频道type
    private int timeType = 0;       //记录的时间type
    /**
     * Compared with each channel's resource id in addDefaultChannel, and overwritten in goBack
     * with the adapter's selected id before being returned.
     */
    private long channelId = 0; //记录的频道id

    private DataErrorView mDataErrorView;
    private View mMenuParentContainer;

    /**
     * Raw pixel sizes from dimension resources; every use passes them through the DesignScaler
     * before applying them to layout params.
     */
    private int blockWidth, blockHeight, blockPadding, wallTopOrBottom, wallLeft, wallRight;
    /**
     * Indexes mChannelList, the adapter data and mMenuList alike, since tiles are created in list
     * order; goBack reads the name and model at this index.
     */
    private int itemSelecetPosition; //默认选中频道
    /**
     * Tiles in the order addBlocks created them, so a tile's index here equals its adapter
     * position.
     */
    private List<MenuTabView> mMenuList = new ArrayList<MenuTabView>();

    /*** 生命周期 ***/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTag(TAG);
        setContentView(R.layout.ralreren_olympic_schedule_table_dialog_menu);
        initView();
    }

    private void initView() {
        mScaleCalculator = DesignScaler.getInstance();
        mMenuContainer = (RelativeLayout) findViewById(R.id.hall_menu_container);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mMenuParentContainer = findViewById(R.id.menu_parent_container);
        mDataErrorView.setErrorListener(this);

        // Tile width and height; together with blockPadding they set the grid pitch used by
        // getBlockMarginLeft and getBlockMarginTop.
        blockWidth = getResources().getDimensionPixelSize(R.dimen.topic_live_player_margin_top);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_height);

        blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);
        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);

        wallLeft = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_0dp);
        // The request starts last, so the block sizes above are already set when a response lays
        // out tiles.
        initIntentData();
    }

    /**
     * 请求菜单数据
     */
    private void initIntentData() {
        requestMenuList();
    }


    /**
     * 设置时间的选中
     */
    private void setTimeSelected(int type) {
        // Selects only the view whose index equals type and clears the rest; a type outside the
        // list clears every view.
        for (int index = 0; index < mTimeTypeViewList.size(); index++) {
            if (index == type) {
                mTimeTypeViewList.get(index).setSelected(true);
            } else {
                mTimeTypeViewList.get(index).setSelected(false);
            }
        }
    }

    /**
     * 获取默认频道
     */
    public void addDefaultChannel() {
        // Takes the first channel whose resource id equals channelId; with no match,
        // itemSelecetPosition keeps its earlier value, which is 0 on first load.
        if (CollectionUtils.size(mChannelList) > 0) {
            for (int mChannelPosition = 0; mChannelPosition < mChannelList.size(); mChannelPosition++) {
                if (mChannelList.get(mChannelPosition).getResourceId() == channelId) {//指定频道，根据频道id判定
                    itemSelecetPosition = mChannelPosition;
                    mLogger.d("位置position-->" + mChannelPosition + "selected");
                        return;
                }
            }
        }
    }


    /*** 点击事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back returns the current selection as a result via goBack instead of the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * 返回选中结果并关闭页面
     */
    private void goBack() {
        Intent returnIntent = new Intent();

        // Channel extras are added only when the adapter exists and holds data; otherwise the
        // result carries just the three type fields.
        if (mMenuAdapter != null) {
            if (CollectionUtils.size(mMenuAdapter.getDataList()) > 0) {
                // The id comes from the adapter, while the name and model come from
                // itemSelecetPosition; onClick updates both the adapter's selected position and
                // itemSelecetPosition.
                channelId = mMenuAdapter.getSelectedChannelId();
                channelName = mMenuAdapter.getDataList().get(itemSelecetPosition).getName();
                returnIntent.putExtra("channelName", channelName);
                returnIntent.putExtra("channelId", channelId);
                returnIntent.putExtra("channelModel", (Serializable) mMenuAdapter.getDataList().get(itemSelecetPosition));
            }

        }
        returnIntent.putExtra("careType", careType);
        returnIntent.putExtra("timeType", timeType);
        returnIntent.putExtra("liveStatusType", liveStatusType);
        mLogger.d("channelName:----> " + channelName);
        mLogger.d("传入timeType:----> " + timeType);
        mLogger.d("传入careType:----> " + careType);
        mLogger.d("传入timeType:----> " + timeType);
        mLogger.d("liveStatusType:----> " + liveStatusType);

        // The result is RESULT_OK on every path, including when no channel data was loaded.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * 重置容器大小
     */
    private void resetWallContainerWidth() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMenuContainer.getLayoutParams();
        // The width always fits five columns, whatever the item count: wallLeft + 5 × (blockWidth
        // + blockPadding) + wallRight, scaled to the screen.
        lp.width = mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * 5 + wallRight);
        mMenuContainer.setLayoutParams(lp);
    }

    /**
     * Ceiling division of items by rows per column: 7 items with 3 rows give (6 / 3) + 1 = 3
     * columns. Zero items still yield 1, because -1 / 3 truncates to 0.
     */
    private int getBlockColumns(int itemCount) {
        return ((itemCount - 1) / CHANNELWALL_ROW_COUNT + 1);
    }

    /**
     * 开始布局
     */
    private void addBlocks() {
        if (mMenuAdapter != null && mMenuAdapter.getCount() != 0) {
            if (CollectionUtils.size(mChannelList) > 0) {
                // Rows per column become ceil(size / 5) so five columns hold every channel; for 12
                // channels, 12 % 5 = 2, so 12 / 5 + 1 = 3 rows.
                CHANNELWALL_ROW_COUNT = mChannelList.size() % 5 == 0 ? mChannelList.size() / 5 : mChannelList.size() / 5 + 1;
            }
            if (null != mChannelList) {
                mLogger.i("columns = " + 5 + " CHANNELWALL_ROW_COUNT = " + CHANNELWALL_ROW_COUNT + ": mChannelList.Size() = " + mChannelList.size());
            }

            int mChannelPosition = 0;

            // Tiles fill column by column: with 3 rows, positions 0–2 go in column 0, 3–5 in
            // column 1, and so on, so 12 channels leave column 4 empty.
            for (int columns = 0; columns < 5; columns++) {
                for (int rows = 0; rows < CHANNELWALL_ROW_COUNT; rows++) {
                    // Ends the column once every adapter item is placed; each later column also
                    // breaks at once.
                    if(mChannelPosition >= mMenuAdapter.getCount()){
                        break;
                    }

                    MenuTabView tile = (MenuTabView) mMenuAdapter.getView(mChannelPosition, null, null);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                    int marginTop = getBlockMarginTop(rows);
                    int marginLeft = getBlockMarginLeft(columns);

                    lp.topMargin = marginTop;
                    lp.leftMargin = marginLeft;
                    tile.setLayoutParams(lp);
                    mMenuContainer.addView(tile);
                    // The tag routes clicks to the channel case in onClick.
                    tile.setTag(CHENNAL_MENU_TYPE);
                    tile.setOnClickListener(this);
                    mMenuList.add(tile);
                    mChannelPosition++;
                }
            }
        }
    }

    /**
     * 获取块距离顶部的高度
     */
    private int getBlockMarginTop(int rows) {
        int marginTop;
        if (rows > 0) {
            // The top margin is wallTopOrBottom plus one pitch per row: row 2 sits at
            // wallTopOrBottom + 2 × (blockHeight + blockPadding) before scaling, and row 0 gets
            // just the wall margin.
            marginTop = mScaleCalculator.scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * rows);
        } else {
            marginTop = mScaleCalculator.scaleHeight(wallTopOrBottom);
        }
        return marginTop;
    }

    /**
     * 获取块距离左边的边界
     */
    private int getBlockMarginLeft(int columns) {
        int marginLeft;
        if (columns > 0) {
            // The same pitch rule applies horizontally: column 3 sits at wallLeft + 3 ×
            // (blockWidth + blockPadding) before scaling.
            marginLeft = mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * columns);
        } else {
            marginLeft = mScaleCalculator.scaleWidth(wallLeft);
        }
        return marginLeft;
    }


    @Override
    public void onClick(View view) {
        // Every view that uses this listener must carry an Integer tag; channel tiles carry
        // CHENNAL_MENU_TYPE.
        final int typeTag = (Integer) view.getTag();
        mLogger.d("typeTag == " + typeTag);
        switch (typeTag) {
            case CHENNAL_MENU_TYPE: //频道选中

                // Finds the clicked tile by view id. If it is not yet selected, it becomes
                // selected and its index is stored in itemSelecetPosition and the adapter, while
                // any other selected tile is cleared. Clicking the already selected tile changes
                // nothing.
                for (int index = 0; index < mMenuList.size(); index++) {
                    MenuTabView mView = mMenuList.get(index);
                    if (mView.getId() == view.getId()) {
                        if (!mView.isSelected()) {
                            mView.setSelected(true);
                            itemSelecetPosition = index;
                            mMenuAdapter.setSelectedPosition(index);
                            channelName = mChannelList.get(itemSelecetPosition).getName();
                            TvLogger.d(TAG, "channelName ------>" + channelName);
                            TvLogger.d(TAG, "itemSelecetPosition ------>" + itemSelecetPosition);
                        }
                    } else {
                        if (mView.isSelected()) {
                            mView.setSelected(false);
                        }
                    }
                }
                // Any tile click closes the screen with the result, so a selection takes effect at
                // once.
                goBack();
                break;
        }
    }

    /**
     * 请求菜单列表接口
     */
    private void requestMenuList() {
        // TAG lets onStop cancel this request through the application.
        SportsTVApi.getInstance().getMenuOlympicScheduleTableMenuList(TAG, new ApiCallback<ApiBeans.MenuListModel>() {

            @Override
            public void onLoading() {
                TvLogger.d(TAG, "加载中...");
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MenuListModel responseData) {
                // Content is shown before the data check; an empty list then replaces it with the
                // empty view.
                showNormalContent();
                if (responseData.data != null && responseData.data.items != null && responseData.data.items.size() > 0) {
                    TvLogger.d(TAG, "菜单请求数据的大小：" + responseData.data.items.size());
                    mChannelList = responseData.data.items;
                    if (CollectionUtils.size(mChannelList) > 0) {
                        // The default position must be found before the adapter is built so that
                        // setSelectedPosition marks it.
                        addDefaultChannel();
                        mMenuAdapter = new HallMenuAdapter(mChannelList, OlypicScheduleTableMenuDialog.this,1);
                        mMenuAdapter.setSelectedPosition(itemSelecetPosition);
                        if (mMenuAdapter.getCount() > 0) {
                            // The container width is set before tiles are added, so their margins
                            // fall inside it.
                            resetWallContainerWidth();
                            addBlocks();
                        }
                        mLogger.d("dialog收到channelId--->" + channelId);
                        setTimeSelected(timeType);
                    }
                } else {
                    TvLogger.d(TAG, "菜单数据为空...");
                    showDataEmptyView();
                }

            }

            @Override
            public void onError() {
                TvLogger.d(TAG, "菜单系统错误");
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                TvLogger.d(TAG, "菜单数据为空...");
                showDataEmptyView();
            }
        });
    }

    /**
     * 显示数据加载中定义
     */
    private void showDataLoading() {
        // Each status state hides the menu container; only showNormalContent makes it visible
        // again.
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * 显示正常界面
     */
    private void showNormalContent() {
        mDataErrorView.hide();
        mDataErrorView.setVisibility(View.GONE);
        mMenuParentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载失败界面
     */
    private void showDataErrorView() {
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
    }

    /**
     * 显示空数据界面
     */
    private void showDataEmptyView() {
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }


    /**
     * 重试点击监听
     */
    @Override
    public void retry() {
        // Retry reruns the full request, whose callbacks again drive the loading and result views.
        requestMenuList();
    }

    /**
     * 页码改变回调
     */
    @Override
    public void onPageChanged(int position) {

    }

    /**
     * 获取总页数
     */
    private int getTotalPageCount() {
        // Counts pages of ten items, rounded up: 23 items give ceil(2.3) = 3, and no adapter
        // yields 0.
        return mMenuAdapter != null ? (int) Math.ceil(mMenuAdapter.getCount() * 1.0f / 10) : 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests tagged TAG so no callback updates this screen after it stops.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
