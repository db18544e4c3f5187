/*
 * Android TV channel screen that shows six Olympic pages in a ViewPager, paired with a title tab
 * view. It builds its channel model locally from the launch extras instead of requesting one. It
 * then fixes the resource id, asks for an ad image and fills the tab list and fragment list in
 * matching order. mType holds the index of the active tab and page, and it is shared by every
 * path. The burrowType extra picks the opening tab. Tab selection, page swipes and key presses
 * keep mType in step and trigger data loads on the visible fragment.
 */
package com.ralreren.tv.business.channel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.channelreport.ChannelReport;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.fragment.americacup.CupProgramChannelFragment;
import com.ralreren.tv.business.channel.fragment.americacup.HotNewsFragment;
import com.ralreren.tv.business.channel.fragment.olympic.ChineseArmyFragment;
import com.ralreren.tv.business.channel.fragment.olympic.MedalTableFragment;
import com.ralreren.tv.business.channel.fragment.olympic.OlympicRecommendFragment;
import com.ralreren.tv.business.channel.fragment.olympic.OlympicScheduleTableFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 奥运频道首页
 */
public class OlympicChannelActivity extends ChannelRalreRenActivity  implements ViewPager.OnPageChangeListener{

    /**
     * Used as the logger tag, as the request tag for the ad API call and as the tag of every debug
     * line.
     */
    private final String TAG = "OlympicChannelActivity";
    /**
     * Passes channelId, channelName and burrowType as extras. NEW_TASK lets a non-activity context
     * start the screen. The report is sent after the launch call, whichever tab opens.
     */
    public static void startOlympicChannelActivity(Context packageContext, Long subChannelId, String subChannelName, int burrowType) {
        Intent intent = new Intent(packageContext, OlympicChannelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("channelId", subChannelId);
        bundle.putString("channelName", subChannelName);
        bundle.putInt("burrowType", burrowType);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        packageContext.startActivity(intent);
        ChannelReport.reportOlympicActivity(subChannelId, subChannelName);
    }
    /**
     * 跳转至奥运频道
     */
    public static void startOlympicChannelActivity(Context packageContext, ChannelModel modelInfo) {
        // The report is skipped when modelInfo is null, but the launch is still delegated with the
        // null model.
        switchChannelHomeActivity(packageContext, modelInfo, OlympicChannelActivity.class);
        if(null != modelInfo)
            ChannelReport.reportOlympicActivity(modelInfo.getResourceId(), modelInfo.getName());
    }

    /**
     * Each value is a position in both tabsList and fragmentList, so the insertion order in
     * initTabDateList and initViewPager must follow these numbers.
     */
    private static final int TYPE_RECOMMEND = 0;
    private static final int TYPE_ADVICE = 1;
    private static final int TYPE_PROGRAM = 2;
    private static final int TYPE_CHINESE_ARMY = 3;
    private static final int TYPE_ROUND = 4;
    private static final int TYPE_MEDAL_TABLE= 5;
    /**
     * Values accepted in the burrowType extra. Any other value, including 0, opens the recommend
     * tab.
     */
    public static final int TYPE_BURROW_CHINESE_ARMY = 3;
    public static final int TYPE_BURROW_ROUND = 4;
    public static final int TYPE_BURROW_MEDAL_TABLE = 5;
    /**
     * Index of the current tab and page, read by initFragmentTabSelected, onTopTabSelected,
     * onPageSelected and onKeyDown.
     */
    private int mType = TYPE_RECOMMEND;

    /**
     * Stays -1 until onContentView reads the extra, and -1 maps to the recommend tab.
     */
    private int mBurrowType = -1;

    private AbsFocusView focusView;
    private Bitmap mBitmap;

    @Override
    public boolean onContentView() {
        setContentView(R.layout.ralreren_activity_channel_olympic_home);
        mAdImageView = (ImageView)findViewById(R.id.ralreren_ad_logo);
        // A missing extra yields -1.
        mBurrowType = getIntent().getIntExtra("burrowType",-1);
        return true;
    }

    @Override
    protected void onChannelCreate(Bundle bundle) {
        mLogger.setTag(TAG);
        mLogger.i("===onCreate===");
    }

    private ImageView mAdImageView;
    @Override
    protected void initTabDateList() {
        // Overwrites whatever id the model had, so the ad request and all six tabs use this fixed
        // id rather than the launch channelId.
        mSuperChannelModel.setResourceId(100507001L);
        requestAd(mSuperChannelModel.getResourceId());
        // An existing non-empty list is kept. The six tabs are then inserted at indices 0 to 5
        // ahead of its entries.
        if(CollectionUtils.size(tabsList) == 0)
            tabsList = new ArrayList<>();
        // add(index, element) requires index <= size, so these calls only work in this exact
        // ascending order.
        tabsList.add(TYPE_RECOMMEND,new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_recommend)));
        //奥运最全资讯
        tabsList.add(TYPE_ADVICE,new ChannelModel.SubModel(mSuperChannelModel.getResourceId(),getString(R.string.channel_olympic_total_news)));
        tabsList.add(TYPE_PROGRAM,new ChannelModel.SubModel(mSuperChannelModel.getResourceId(),getString(R.string.channel_olympic_total_original)));
        //中国军团
        tabsList.add(TYPE_CHINESE_ARMY,new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_chinese_army)));
        //赛程表
        tabsList.add(TYPE_ROUND,new ChannelModel.SubModel(mSuperChannelModel.getResourceId(),getString(R.string.channel_olympic_total_schedule)));
        tabsList.add(TYPE_MEDAL_TABLE,new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_medal_table)));
        // Selects the burrowType tab in the title view, for example burrowType 5 selects the medal
        // table tab.
        mType = getCurrentType();
        mTitleTabsView.setTagList(tabsList, mType);
    }

    @Override
    public void requestChannelList() {
        // Falls back to an empty title rather than leaving the layout's default text.
        if (!StringUtils.isEmpty(mSuperChannelName)) {
            titleTv.setText(mSuperChannelName);
        } else {
            titleTv.setText("");
        }
        //不用请求频道数据，直接构造
        if (mSuperChannelModelId > 0) {
            mSuperChannelModel = new ChannelModel();
            mSuperChannelModel.setResourceId(mSuperChannelModelId);
            mSuperChannelModel.setName(mSuperChannelName);
            // Sub items stay empty because the tabs are built in initTabDateList, not taken from
            // the model.
            mSuperChannelModel.setSubItems(new ArrayList<ChannelModel.SubModel>());
            setChannelData();
        }

    }

    @Override
    public void initFragmentTabSelected() {
        // Checks that mType is a valid index in both lists before loading the opening page with
        // its tab model and reporting that tab's name.
        if(fragmentList != null && fragmentList.size() > mType && tabsList != null && tabsList.size() > mType) {
            ((BaseChannelFragment)fragmentList.get(mType)).requestData(tabsList.get(mType));
            ChannelReport.reportOlympicTopTitle(tabsList.get(mType).getName());
        }
    }

    /**
     * Example: burrowType 4 gives TYPE_ROUND (4), while -1 or 2 gives 0, the recommend tab.
     */
    private int getCurrentType() {
        int type = 0;
        switch (mBurrowType) {
            case TYPE_BURROW_ROUND:
                type = TYPE_ROUND;
            break;
            case TYPE_BURROW_CHINESE_ARMY:
                type = TYPE_CHINESE_ARMY;
            break;
            case TYPE_BURROW_MEDAL_TABLE:
                type = TYPE_MEDAL_TABLE;
            break;
            default:
            break;
        }
        return type;
    }

    @Override
    protected void initViewPager() {
        // Fragments are added in the same order as the TYPE_ constants and the tabs.
        fragmentList = new ArrayList<>();
        OlympicRecommendFragment mRecommendFragment = new OlympicRecommendFragment();
        fragmentList.add(mRecommendFragment);
        HotNewsFragment msubjectFragment = new HotNewsFragment();
        fragmentList.add(msubjectFragment);
        //原创节目
        CupProgramChannelFragment mSubVideoFragment = new CupProgramChannelFragment();
        fragmentList.add(mSubVideoFragment);
        //中国军团
        ChineseArmyFragment  mChineseArmyFragment = new ChineseArmyFragment();
        fragmentList.add(mChineseArmyFragment);
        //赛程表
        OlympicScheduleTableFragment mOlympicScheduleTableFragment = new OlympicScheduleTableFragment();
        fragmentList.add(mOlympicScheduleTableFragment);
        //奖牌榜
        MedalTableFragment medalTableFragment = new MedalTableFragment();
        fragmentList.add(medalTableFragment);
        // Recomputed here so that the pager opens on the same index the title tabs selected.
        mType = getCurrentType();
        mViewPager.setFocusable(false);
        mAdapter = new HomePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // ViewPager keeps up to four pages on each side of the current one. From page 0 that
        // retains pages 1 to 4 but not page 5.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(mType);
        // Registered here and also re-registered in onResume, then cleared in onPause.
        mViewPager.setOnPageChangeListener(this);
    }

    public void intoMedalTabFragment() {
        // 5 is the medal table index. Selection goes through the title tabs view rather than the
        // pager.
        initToTypeFragmen(5);
    }

    private void initToTypeFragmen(int mType) {
        // Same index check as initFragmentTabSelected, so an out-of-range index is ignored.
        if(fragmentList != null && fragmentList.size() > mType && tabsList != null && tabsList.size() > mType) {
            mTitleTabsView.setSelection(mType);
        }
    }


    /**
     * 请求ad图片
     */
    private void requestAd(long channelId) {
        // The ad URL comes from the tvPic of the first entry. Every failure path passes an empty
        // string.
        SportsTVApi.getInstance().getOlympicActivityAd(TAG, channelId,new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
            }
            @Override
            public void onResponse(ApiBeans.ChannelFocusModel response) {
                if(CollectionUtils.size(response.data) > 0) {
                    if (!TextUtils.isEmpty(response.data.get(0).getTvPic())) {
                        setAdImage(response.data.get(0).getTvPic());
                    } else {
                        // setAdImage ignores an empty URL, so the ad view keeps its current state.
                        setAdImage("");
                        TvLogger.debug(TAG, "requestData is empty");
                    }
                } else {
                    setAdImage("");
                    TvLogger.debug(TAG, "requestData is empty");
                }
                TvLogger.debug(TAG, "requestData ====end===");
            }

            @Override
            public void onError() {
                TvLogger.debug(TAG, "requestData is onError");
                setAdImage("");
            }
            @Override
            public void onEmptyData() {
                TvLogger.debug(TAG, "requestData is onEmptyData");
                setAdImage("");
            }
        });
    }

    public void setAdImage(String bgUrl) {
        if(!TextUtils.isEmpty(bgUrl)) {
            // The image view is hidden on load failure and shown once the image is ready.
            // Returning false lets the image library carry on with its default handling.
            ImageUtil.loadImageWithOptions(this, bgUrl, mAdImageView, new RequestListener(){

                @Override
                public boolean onException(Exception e,Object model,Target target,boolean isFirstResource) {
                    mAdImageView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource,Object model,Target target,
                        boolean isFromMemoryCache,boolean isFirstResource) {
                    mAdImageView.setVisibility(View.VISIBLE);
                    return false;
                }
            });
        }
    }

    @Override
    protected void onTopTabSelected(int position, ChannelModel.SubModel subModel) {
        mLogger.i("position : "+position);
        // Clamps to the last page, for example position 7 with six fragments becomes 5.
        mType = position >= fragmentList.size() ? fragmentList.size()-1 : position;
        // Setting the pager to its current item does not fire onPageSelected, so the data is
        // requested directly. Otherwise the page change triggers onPageSelected, which does the
        // load.
        if(mType == mViewPager.getCurrentItem()) {
            Fragment fragment = mAdapter.getItem(mType);
            if(fragment != null && fragment instanceof  BaseChannelFragment){
                ((BaseChannelFragment) fragment).requestData(mSelectModel);
            }
        } else{
            mViewPager.setCurrentItem(mType);
        }
        // Reports the name of the clamped tab index.
        ChannelReport.reportOlympicTopTitle(tabsList.get(mType).getName());
        TvLogger.info(TAG, "resourceId"+mSuperChannelModel.getResourceId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On the medal table page the fragment can claim the back key. When
                // isRequestBackFocus is true, the event is consumed and the activity's back
                // handling is skipped.
                if (mType == TYPE_MEDAL_TABLE && fragmentList != null && fragmentList.size() > TYPE_MEDAL_TABLE){
                    Fragment fragment = fragmentList.get(mType);
                    if (fragment.isAdded() && fragment instanceof MedalTableFragment) {
                        boolean isRequestBackFocus = ((MedalTableFragment) fragment).isRequestBackFocus();
                        if(isRequestBackFocus) {
                            return true;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:
            // Key code 229 is handled the same way as the menu key.
            case 229:
                // The size check ensures all six pages exist before indexing by the pager's
                // current item.
                if (mViewPager != null && fragmentList != null && fragmentList.size() > TYPE_MEDAL_TABLE) {
                    Fragment fragment = fragmentList.get(mViewPager.getCurrentItem());
                    // Forwarded and consumed only when the visible page is the schedule fragment.
                    // Otherwise the key falls through to the superclass.
                    if (fragment.isAdded() && fragment instanceof OlympicScheduleTableFragment) {
                        ((OlympicScheduleTableFragment)fragment).onKeyDown(keyCode,event);
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mType is reset from burrowType, so the result goes to the fragment the activity opened
        // on, and only if that is an added schedule fragment.
        mType = getCurrentType();
        Fragment fragment = mAdapter.getItem(mType);
        if (fragment != null && fragment.isAdded() && fragment instanceof OlympicScheduleTableFragment) {
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so page events reach this activity only while it is in the
        // foreground.
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.setOnPageChangeListener(null);
    }

    @Override
    public void onPageSelected(int position) {
        mLogger.i("onPageSelected:" + position);
        // mType follows the selected page, so a swipe that does not pass through a tab selection
        // still loads the newly selected page.
        mType = position;
        // Only a fragment that is attached gets a data request. It loads with mSelectModel.
        Fragment fragment = mAdapter.getItem(mType);
        if(fragment != null && fragment.isAdded() && fragment instanceof BaseChannelFragment){
            ((BaseChannelFragment)fragment).requestData(mSelectModel);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Logging only. Scroll progress does not change mType or load data.
        mLogger.i("onPageScrolled:" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Logging only. State changes are not acted on.
        mLogger.i("onPageScrollStateChanged:" + state);
    }

}
