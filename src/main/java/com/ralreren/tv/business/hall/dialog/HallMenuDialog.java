/*
 * Shows the hall's channel menu as a grid of five columns and returns the chosen channel to the
 * caller. On creation it reads channelId from the intent and requests the menu list. It then puts
 * a default entry (R.string.all_game, resource id 0) in front of the response list, takes the
 * entry matching channelId as mSelectedPosition, and builds an adapter whose MenuTabView blocks
 * addBlocks places by margins. A block click or the Back key calls goBack, which puts the name and
 * id in the result, sets RESULT_OK and finishes. While the request runs or fails, the title and
 * menu are hidden and DataErrorView shows a loading, error or empty state, and retry sends the
 * request again.
 */
package com.ralreren.tv.business.hall.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事单类别菜单选择弹窗
 */
public class HallMenuDialog extends RalreRenActivity implements View.OnClickListener, DataErrorView.DataErrorListener {
    private final String TAG = "HallMenuDialog";
    /**
     * Tag put on every menu block and checked in onClick to recognise block clicks.
     */
    private final int CHENNAL_MENU_TYPE = 13;    //频道类型
    //活动的布局
    private RelativeLayout mMenuContainer;
    private DataErrorView mDataErrorView;

    private DesignScaler mScaleCalculator;

    /**
     * These sizes are read from dimension resources in initView and passed through
     * mScaleCalculator each time they are used for layout.
     */
    private int blockWidth;  //每块的宽
    private int blockHeight;   //每块的高
    private int blockPadding;  //每块的margin

    private int wallLeft;      //大框左padding
    private int wallTopOrBottom; //大框顶部或底部padding
    private int wallRight;    //大框右padding

    private static final int COLUMN_COUNT = 5;   //总列数
    /**
     * Starts empty and is replaced by the response list; after the default entry is added, its
     * indexes match the adapter positions and the blocks in mMenuList.
     */
    private List<ChannelModel> mChannelList = new ArrayList<ChannelModel>();   //总数据
    private HallMenuAdapter mMenuAdapter;

    private String channelName = "";//频道名
    private long channelId = 0;//频道ID

    /**
     * Blocks in the order addBlocks created them, so index i here is the same entry as index i in
     * mChannelList.
     */
    private List<MenuTabView> mMenuList = new ArrayList<MenuTabView>();
    private int rowCount = 0;//总行数

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mLogger.setTag(TAG);

        setContentView(R.layout.ralreren_dialog_hall_menu);
        initView();

    }

    private View mMenuParentContainer;
    private TextView tvTitle;

    /**
     * 初始化View
     */
    private void initView(){
        mScaleCalculator = DesignScaler.getInstance();
        mMenuContainer = (RelativeLayout) findViewById(R.id.hall_menu_container);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mMenuParentContainer = findViewById(R.id.menu_parent_container);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        mDataErrorView.setErrorListener(this);

        blockWidth = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_width);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_height);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);

        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.dimen_13_33dp);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_0dp);

        initIntentData();


    }

    /**
     * 处理intent数据
     */
    private void initIntentData(){
        // A missing extra gives 0, which matches the default entry added with resource id 0.
        channelId = getIntent().getLongExtra("channelId", 0);
        // On first creation nothing has filled the list yet, so the request branch runs; the other
        // branch repeats the build steps done in onResponse.
        if(CollectionUtils.size(mChannelList) > 0){
            addDefaultChannel();
            mMenuAdapter = new HallMenuAdapter(mChannelList,getApplicationContext(),1);
            mMenuAdapter.setSelectedPosition(mSelectedPosition);
            if (mMenuAdapter.getCount() > 0) {
                resetWallContainerWidth();
                addBlocks();
            }
            mLogger.d("dialog收到channelId--->" + channelId);
        }else{
            requestMenuList();
        }
    }

    /**
     * Index into mChannelList after the default entry is in front; it keeps its previous value (0
     * at first) when no entry matches channelId.
     */
    private int mSelectedPosition;
    public void addDefaultChannel() {
        if (CollectionUtils.size(mChannelList) > 0) {
            ChannelModel moduleModel = new ChannelModel();
            moduleModel.setResourceId(0l);
            moduleModel.setName(getResources().getString(R.string.all_game));
            // Each call puts another default entry in front, so it must run only once per loaded
            // list.
            mChannelList.add(0, moduleModel);
            // The first match wins, so with channelId 0 the default entry at index 0 is chosen
            // even if a server item also has id 0.
            for (int i = 0; i < mChannelList.size(); i++) {
                if (mChannelList.get(i).getResourceId() == channelId) {
                    mSelectedPosition = i;
                    mLogger.d("位置position-->" + mSelectedPosition + "selected");
                    return;
                }
            }
        }
    }

    /**
     * 监听按键
     * 返回键---->关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit;
        switch (keyCode) {
            // Back is consumed here, so the dialog returns its selection through goBack instead of
            // the default finish.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                isExit = true;
                break;
            default:
                isExit = super.onKeyDown(keyCode, event);
                break;
        }
        return isExit;
    }



    /**
     * 返回
     */
    private void goBack(){
        Intent intent = new Intent();
        // With no loaded data the result is still RESULT_OK but the intent has no channel extras,
        // so the caller must handle their absence.
        if(mMenuAdapter != null && CollectionUtils.size(mMenuAdapter.getDataList()) > 0){
            // The id comes from the adapter and the name from the list at mSelectedPosition; both
            // depend on the adapter having been given that same position.
            channelId = mMenuAdapter.getSelectedChannelId();
            channelName = mMenuAdapter.getDataList().get(mSelectedPosition).getName();
            intent.putExtra("channelName",channelName);
            intent.putExtra("channelId",channelId);
        }
        mLogger.d("channelName:----> "+ channelName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 重新计算菜单总长度
     */
    private void resetWallContainerWidth(){
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) mMenuContainer.getLayoutParams();
        // The width covers left padding, five block-plus-padding columns and right padding; e.g.
        // wallLeft 13, block 200, padding 13 and wallRight 0 give 13 + 213 * 5 = 1078 before
        // scaling.
        flp.width = mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * COLUMN_COUNT + wallRight);
        mMenuContainer.setLayoutParams(flp);
    }

    /**
     * 动态增加菜单块
     */
    private void addBlocks(){
        if(mMenuAdapter == null || mMenuAdapter.getCount() == 0) return;
        if(CollectionUtils.size(mChannelList) > 0){
            // This is the ceiling of size / 5; e.g. 12 entries give 12 % 5 = 2, so the count is 12
            // / 5 + 1 = 3 rows.
            rowCount = mChannelList.size() % COLUMN_COUNT == 0? mChannelList.size() / COLUMN_COUNT : mChannelList.size() / COLUMN_COUNT + 1; //求出当前页面的总行数
        }

        int index = 0; //采集数据数组index索引
        for(int j = 0; j < rowCount; j++){
            // The index bound stops the last partial row, so with 12 entries the third row gets
            // only 2 blocks.
            for(int k = 0; k < COLUMN_COUNT && index < mMenuAdapter.getCount(); k++, index++){
                // A new view is requested with no convertView and cast to MenuTabView, so the
                // adapter must return that type.
                MenuTabView item = (MenuTabView) mMenuAdapter.getView(index, null, null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        mScaleCalculator.scaleWidth(blockWidth),
                        mScaleCalculator.scaleHeight(blockHeight));
                // Blocks are placed by absolute margins inside the RelativeLayout, not by relative
                // layout rules.
                lp.topMargin = getBlockMarginTop(j);
                lp.leftMargin = getBlockMarginLeft(k);

                item.setLayoutParams(lp);
                mMenuContainer.addView(item);

                // onClick unboxes this tag as an Integer, so only views tagged here should use
                // this listener.
                item.setTag(CHENNAL_MENU_TYPE);
                item.setOnClickListener(this);

                mMenuList.add(item);
            }
        }
    }

    private int getBlockMarginTop(int row){
        int top;
        if (row > 0) {

            // This is the row 0 formula with row set to 0; e.g. row 2 gives wallTopOrBottom + 2 *
            // (blockHeight + blockPadding) before scaling.
            top = mScaleCalculator.scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * row);
        } else {

            top = mScaleCalculator.scaleHeight(wallTopOrBottom);
        }
        return top;
    }

    private int getBlockMarginLeft(int col){
        int left;
        if (col > 0) {

            // Same shape as the top margin: column 3 gives wallLeft + 3 * (blockWidth +
            // blockPadding) before scaling.
            left = mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * col);
        } else {

            left = mScaleCalculator.scaleWidth(wallLeft);
        }
        return left;
    }

    @Override
    public void onClick(View v) {
        int typeTag = (Integer) v.getTag();
        mLogger.d("typeTag == " + typeTag);

        switch (typeTag){
            case CHENNAL_MENU_TYPE:

                for (int i = 0; i < mMenuList.size(); i++) {
                    MenuTabView item = mMenuList.get(i);
                    // The clicked block is matched by view id, so each block needs a distinct id
                    // for the right position to be picked.
                    if (item.getId() == v.getId()) {
                        // Clicking the block that is already selected leaves mSelectedPosition
                        // unchanged; the dialog still closes below.
                        if (item.isSelected()) {
                            continue;
                        }
                        item.setSelected(true);
                        mSelectedPosition = i;
                        mMenuAdapter.setSelectedPosition(mSelectedPosition);
                        channelName = mChannelList.get(mSelectedPosition).getName();
                        TvLogger.error(TAG,"channelName ------>"+channelName);
                        TvLogger.error(TAG,"mSelectedPosition ------>"+mSelectedPosition);
                    } else {
                        if (item.isSelected()) {
                            item.setSelected(false);
                        }
                    }
                }

                // Every block click ends the dialog and returns the current selection.
                goBack();

                break;
        }
    }




    /**
     * 请求菜单列表
     */
    private void requestMenuList(){
        // The request is tagged with TAG, the same tag onDestroy uses to cancel pending requests.
        SportsTVApi.getInstance().getMenuList(TAG, "hall", new ApiCallback<ApiBeans.MenuListModel>() {
            @Override
            public void onLoading() {
                TvLogger.error(TAG, "加载中...");
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MenuListModel response) {
                // Content is shown before the empty check; if the item list is empty, the next
                // branch switches to the empty view.
                showNormalContent();
                if (response.data != null && response.data.items != null && response.data.items.size() > 0) {

                    // The response list itself becomes the data, and addDefaultChannel then
                    // changes it in place.
                    mChannelList = response.data.items;
                    if(CollectionUtils.size(mChannelList) > 0){
                        addDefaultChannel();
                        mMenuAdapter = new HallMenuAdapter(mChannelList,HallMenuDialog.this,1);
                        mMenuAdapter.setSelectedPosition(mSelectedPosition);
                        if (mMenuAdapter.getCount() > 0) {
                            resetWallContainerWidth();
                            addBlocks();
                        }
                        mLogger.d("dialog收到channelId--->" + channelId);
                    }
                } else {
                    TvLogger.error(TAG, "菜单数据为空...");
                    showDataEmptyView();
                }
            }

            @Override
            public void onError() {
                TvLogger.error(TAG, "菜单系统错误");
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                TvLogger.error(TAG, "菜单数据为空...");
                showDataEmptyView();
            }
        });
    }

    /**
     * 显示数据加载中...
     */
    private void showDataLoading(){
        tvTitle.setVisibility(View.INVISIBLE);
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * 显示内容
     */
    private void showNormalContent(){
        tvTitle.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        mDataErrorView.setVisibility(View.GONE);
        mMenuParentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络错误
     */
    private void showDataErrorView(){
        tvTitle.setVisibility(View.INVISIBLE);
        // Focus goes to the retry button so the remote can trigger retry() directly.
        mDataErrorView.setRetryButtonRequestFocus();
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
    }

    /**
     * 显示数据为空的页面
     */
    private void showDataEmptyView(){
        tvTitle.setVisibility(View.INVISIBLE);
        mMenuParentContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        requestMenuList();
    }

    /**
     * 根据位置position 换算出当前的page
     */
    private int getCurrentPage(int pos) {
        int currentPage = 0;
        if (mMenuAdapter != null) {
            // Pages hold ten positions: 0 to 9 give page 0 and 10 to 19 give page 1; e.g. pos 10
            // gives ceil(1.1 - 1) = 1. The result is 0 while no adapter exists.
            currentPage = (int) Math
                    .ceil((pos + 1) * 1.0f / 10
                            - 1);
        }
        return currentPage;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests made under TAG, then drops both lists and the error listener
        // reference.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if(mChannelList != null){
            mChannelList.clear();
            mChannelList = null;
        }
        if(mDataErrorView != null){
            mDataErrorView.setErrorListener(null);
        }
        if (mMenuList != null) {
            mMenuList.clear();
            mMenuList = null;
        }
    }
}
