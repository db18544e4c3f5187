/*
 * Shows a grid of recent-match channels for one team and hands the chosen channel back to the
 * caller. onCreate reads the title, cid and id from the starting intent and then requests the list
 * for id. While the request loads, fails or comes back empty, the DataErrorView replaces the menu
 * container. A non-empty response is stored, the entry whose id equals cid becomes the selected
 * position, and an adapter is built whose views are placed in rows of four with absolute margins.
 * A block click or the back key ends the screen through goBack, which sets RESULT_OK and adds the
 * selected name and cid when the adapter holds data.
 */
package com.ralreren.tv.business.playerandteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.playerandteam.adapter.RecentMatchMenuAdapter;
import com.ralreren.tv.business.playerandteam.model.RecentMatchBean;
import com.ralreren.tv.business.playerandteam.model.RecentMatchModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.MenuTabView;

import java.util.ArrayList;
import java.util.List;

public class TeamFilterActivity extends RalreRenActivity implements View.OnClickListener,
        DataErrorView.DataErrorListener {
    /**
     * Used as the log tag and as the request tag passed to getRecentMathsList, so onDestroy can
     * cancel this screen's pending request by the same value.
     */
    private final String TAG = "TeamFilterActivity";
    protected TvLogger mLogger = new TvLogger(TAG);
    private RelativeLayout mMenuContainer;
    private DataErrorView mDataErrorView;
    private DesignScaler mScaleCalculator;
    /**
     * Block size and spacing in pixels, read from dimension resources in initView and passed
     * through the scaler each time a block is sized or placed.
     */
    private int blockPadding;
    private int blockWidth;
    private int blockHeight;
    private int wallLeft;
    private int wallRight;
    private int wallTopOrBottom;
    private int CHANNELWALL_ROW_COUNT = 3;
    /**
     * Blocks per row: addBlocks fills a row left to right with this many before starting the next
     * row down.
     */
    private static final int COLUMN_COUNT = 4;
    /**
     * Tag given to every menu block; onClick acts only on views carrying this value.
     */
    private final int CHENNAL_MENU_TYPE = 13;

    private List<MenuTabView> mTimeTypeViewList = new ArrayList<>();
    private ScaleTextView mTextViewTitle;
    private View mMenuParentContainer;
    private RecentMatchMenuAdapter mMenuAdapter;
    /**
     * Replaced by the response list; indexes into it match adapter positions and mMenuList
     * positions, because blocks are added in list order.
     */
    private List<RecentMatchBean> mChannelList = new ArrayList<>();
    private String channelName = "";
    /**
     * Index into mChannelList of the chosen channel; it stays 0 unless cid matches an entry or a
     * block is clicked.
     */
    private int itemSelectedPosition;
    private List<MenuTabView> mMenuList = new ArrayList<>();
    /**
     * Channel to preselect, defaulting to -1 when the intent lacks it; goBack overwrites it with
     * the adapter's selected id before returning it.
     */
    private long cid = -1;
    /**
     * Team whose recent matches are requested; -1 when the intent lacks it.
     */
    private long id = -1;
    private int rowCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        // The layout must be set before initView looks up views. initView must run before
        // requestMenuList, because the request sends id from the intent and its callbacks touch
        // those views.
        setContentView(R.layout.activity_team_filter);
        initView();
        requestMenuList();
    }


    private void initView() {
        mScaleCalculator = DesignScaler.getInstance();
        mMenuContainer = (RelativeLayout) findViewById(R.id.hall_menu_container);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mTextViewTitle = (ScaleTextView) findViewById(R.id.tv_title);
        mMenuParentContainer = findViewById(R.id.menu_parent_container);
        mDataErrorView.setErrorListener(this);

        blockWidth = getResources().getDimensionPixelSize(R.dimen.dimen_267dp);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_height);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);
        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_0dp);
        // Runs last because it writes into the title view looked up above.
        initIntentData();
    }


    private void initIntentData() {
        String teamName = getIntent().getStringExtra("clubName");
        cid = getIntent().getLongExtra("cid", -1);
        id = getIntent().getLongExtra("id", -1);
        mLogger.info("teamId  initIntentData id = " + id);
        // An empty or absent club name leaves the layout's own title text.
        if (!TextUtils.isEmpty(teamName)) {
            mTextViewTitle.setText(teamName);
        }
    }

    /**
     * Marks the entry at index id as selected and clears every other entry; an index outside the
     * list clears all of them.
     */
    private void setTimeSelected(int id) {
        for (int i = 0; i < mTimeTypeViewList.size(); i++) {
            if (i == id) {
                mTimeTypeViewList.get(i).setSelected(true);
            } else {
                mTimeTypeViewList.get(i).setSelected(false);
            }
        }
    }

    /**
     * 添加默认赛事频道---即cid
     */
    public void addDefaultChannel() {
        // Takes the first entry whose id equals cid. With no match, itemSelectedPosition keeps its
        // previous value, which is 0 on the first load.
        if (CollectionUtils.size(mChannelList) > 0) {
            for (int i = 0; i < mChannelList.size(); i++) {
                if (mChannelList.get(i).id == cid) {
                    itemSelectedPosition = i;
                    mLogger.debug("位置position-->" + i + "selected");
                    break;
                }
            }
        }
    }

    /**
     * 点击返回键时，获取选中的位置，和赛事名字
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; every other key goes to the superclass.
        boolean isHandle = false;
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                goBack();
                isHandle = true;
                break;
        }
        return isHandle ? isHandle : super.onKeyDown(keyCode, event);
    }

    private void goBack() {

        Intent intent = new Intent();
        // With no adapter or an empty list, the result intent carries no extras, so the caller
        // gets RESULT_OK with nothing chosen.
        if (mMenuAdapter != null && CollectionUtils.size(mMenuAdapter.getDataList()) > 0) {
            // The id comes from the adapter's own selection while the name is looked up by
            // itemSelectedPosition; onClick and onResponse update both together.
            cid = mMenuAdapter.getSelectedChannelId();
            channelName = mMenuAdapter.getDataList().get(itemSelectedPosition).name;
            intent.putExtra("name", channelName);
            intent.putExtra("cid", cid);
            mLogger.info("name:----> " + channelName);
            mLogger.info("cid:----> " + cid);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * description: 重新计算wall的宽度
     */
    private void resetWallContainerWidth() {
        RelativeLayout.LayoutParams wallParams = (RelativeLayout.LayoutParams) mMenuContainer.getLayoutParams();
        // Left inset plus five block-and-gap widths plus right inset, scaled. For example, with
        // wallLeft 13, block 267, padding 13 and right 0, the unscaled width is 13 + 5 × 280 =
        // 1413.
        wallParams.width = mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * 5 + wallRight);
        mMenuContainer.setLayoutParams(wallParams);
    }

    private int getBlockColumns(int mUserSportsCount) {

        // Ceiling of count / 3 for counts of 1 or more; for example, 7 gives (6 / 3) + 1 = 3.
        int mColumns = (mUserSportsCount - 1) / CHANNELWALL_ROW_COUNT + 1;

        return mColumns;
    }

    /***
     * 添加赛事频道
     */
    private void addBlocks() {
        //如果没有菜单数据，直接返回
        if (mMenuAdapter == null || mMenuAdapter.getCount() == 0) {
            // Also guards the layout when the adapter exists but has no items.
            return;
        }

        if (CollectionUtils.size(mChannelList) > 0) {


            // Ceiling division. For example, 10 entries gives 10 % 4 = 2, so 10 / 4 + 1 = 3 rows.
            rowCount = mChannelList.size() % COLUMN_COUNT == 0 ?
                    mChannelList.size() / COLUMN_COUNT : mChannelList.size() / COLUMN_COUNT + 1;
        }
        // Runs across rows, so it is the flat list position of the block being placed.
        int index = 0;

        //循环行
        for (int row = 0; row < rowCount; row++) {
            //循环列
            for (int col = 0; col < COLUMN_COUNT; col++) {

                //如果大于适配器的加载数量了，不要加载了，退出方法
                if (index >= mMenuAdapter.getCount()) {
                    // Stops partway through the last row; with 10 entries the third row holds only
                    // two blocks.
                    return;
                }
                // No view is offered for reuse, so every block is requested fresh for its
                // position.
                MenuTabView blockItemView = (MenuTabView) mMenuAdapter.getView(index, null, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                // Absolute placement inside the RelativeLayout: each block's margins come from its
                // row and column alone, not from neighbouring views.
                layoutParams.topMargin = getBlockMarginTop(row);
                layoutParams.leftMargin = getBlockMarginLeft(col);
                blockItemView.setLayoutParams(layoutParams);
                mMenuContainer.addView(blockItemView);
                // onClick uses this tag to recognise menu blocks.
                blockItemView.setTag(CHENNAL_MENU_TYPE);
                blockItemView.setOnClickListener(this);
                // Records blocks in list order so onClick can map a block back to its index.
                mMenuList.add(blockItemView);
                index++;
            }
        }

    }

    /**
     * 获取垂直间距
     */
    private int getBlockMarginTop(int index) {
        // Row 0 sits at the top inset; row n adds n × (blockHeight + blockPadding). For example,
        // row 2 is wallTopOrBottom + 2 × (blockHeight + blockPadding) before scaling.
        return index > 0 ? mScaleCalculator.scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * index)
                : mScaleCalculator.scaleHeight(wallTopOrBottom);
    }

    /***
     * 获取横向间距
     */
    private int getBlockMarginLeft(int index) {
        // Column 0 sits at the left inset; column n adds n × (blockWidth + blockPadding). For
        // example, column 3 is wallLeft + 3 × (blockWidth + blockPadding) before scaling.
        return index > 0 ? mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * index)
                : mScaleCalculator.scaleWidth(wallLeft);
    }

    @Override
    public void onClick(View v) {
        // Only blocks registered in addBlocks use this listener, and each carries an int tag.
        int typeTag = (int) v.getTag();
        mLogger.debug("typeTag == " + typeTag);
        switch (typeTag) {
            case CHENNAL_MENU_TYPE:
                // Selects the block whose id matches the clicked view and clears the others. This
                // keeps itemSelectedPosition, the adapter selection and channelName in step.
                for (int i = 0; i < mMenuList.size(); i++) {
                    MenuTabView blockItemView = mMenuList.get(i);
                    if (blockItemView.getId() == v.getId()) {
                        //这里代表用户点击的是当前的block
                        if (!blockItemView.isSelected()) {
                            blockItemView.setSelected(true);
                            itemSelectedPosition = i;
                            mMenuAdapter.setSelectedPosition(itemSelectedPosition);
                            channelName = mChannelList.get(itemSelectedPosition).name;
                            mLogger.info("channelName ------>" + channelName);
                            mLogger.info("itemSelectedPosition ------>" + itemSelectedPosition);
                        }
                    } else {
                        //这里代表用户拿焦点的不是当前的block
                        if (blockItemView.isSelected()) {
                            blockItemView.setSelected(false);
                        }
                    }
                }
                // Any click in this branch closes the screen with a result, even on a block that
                // was already selected.
                goBack();
                break;
        }
    }

    /**
     * 请求赛事频道菜单
     */
    private void requestMenuList() {
        // The request is tagged with TAG and asks for the recent matches of team id.
        SportsTVApi.getInstance().getRecentMathsList(
                TAG, id, new ApiCallback<RecentMatchModel>() {

                    @Override
                    public void onLoading() {
                        mLogger.info("加载中...");
                        showDataLoading();
                    }

                    @Override
                    public void onResponse(RecentMatchModel response) {

                        // The menu is shown before the data is checked; an empty list then
                        // switches to the empty view.
                        showNormalContent();
                        if (response.data != null && response.data != null && response.data.size() > 0) {
                            mLogger.info("菜单请求数据的大小：" + response.data.size());
                            mChannelList = response.data;
                            if (CollectionUtils.size(mChannelList) > 0) {
                                // Runs before the adapter is built so the adapter starts with the
                                // cid entry selected.
                                addDefaultChannel();
                                mMenuAdapter = new RecentMatchMenuAdapter(mChannelList, TeamFilterActivity.this
                                        , RecentMatchMenuAdapter.HALL_TYPE);
                                mMenuAdapter.setSelectedPosition(itemSelectedPosition);
                                if (mMenuAdapter.getCount() > 0) {
                                    // The container is widened before blocks are added, so margins
                                    // computed in addBlocks fall inside it.
                                    resetWallContainerWidth();
                                    addBlocks();
                                }
                                mLogger.debug("cid--->" + cid + "itemSelectedPosition = " + itemSelectedPosition);
                                setTimeSelected(4);
                            }
                        } else {
                            mLogger.info("菜单数据为空...");
                            showDataEmptyView();
                        }
                    }

                    @Override
                    public void onError() {
                        mLogger.info("菜单系统错误");
                        showDataErrorView();
                    }

                    @Override
                    public void onEmptyData() {
                        mLogger.info("菜单数据为空...");
                        showDataEmptyView();
                    }
                });
    }

    /**
     * 显示请求中
     */
    private void showDataLoading() {
        // The menu is hidden while the status view shows loading.
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /***
     * 默认显示中
     */
    private void showNormalContent() {
        mDataErrorView.hide();
        mDataErrorView.setVisibility(View.GONE);
        mMenuParentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误提示框
     */
    private void showDataErrorView() {
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        // Gives the retry button focus so a remote press can reach retry, which repeats
        // requestMenuList.
        mDataErrorView.setRetryButtonRequestFocus();
    }

    /**
     * 显示没数据
     */
    private void showDataEmptyView() {
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        // Re-runs the same request for id, passing through the loading, content, empty and error
        // views again.
        requestMenuList();
    }

    private int getTotalPageCount() {
        // Pages of ten items, rounded up. For example, 25 items gives ceil(2.5) = 3; with no
        // adapter the result is 0.
        return (mMenuAdapter != null) ? (int) Math.ceil(mMenuAdapter.getCount() * 1.0f / 10) : 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests made under TAG when the screen is destroyed.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // Drops this activity from the error view's listener.
        mDataErrorView.setErrorListener(null);
        if (mMenuList != null) {
            mMenuList.clear();
            mMenuList = null;
        }
    }

}
