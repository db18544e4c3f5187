/*
 * Hosts a channel page with six top tabs, each bound by index to one fragment in a ViewPager, and
 * keeps the selected tab, the visible page and mType in step. The two static starters open it
 * through switchChannelHomeActivity and report the launch. initTabDateList builds the tabs and
 * initViewPager builds the fragments in the same order, so the TYPE constants index both. Tab
 * selections and page swipes both end by asking the visible BaseChannelFragment to requestData
 * with mSelectModel. The page listener is attached only while the activity is resumed.
 */
package com.ralreren.tv.business.channel.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.channelreport.ChannelReport;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.fragment.twelvewinner.TwelveWinnerAsianHotNewsFragment;
import com.ralreren.tv.business.channel.fragment.twelvewinner.TwelveWinnerChinaHotNewsFragment;
import com.ralreren.tv.business.channel.fragment.twelvewinner.TwelveWinnerProgramChannelFragment;
import com.ralreren.tv.business.channel.fragment.twelvewinner.TwelveWinnerRecommendFragment;
import com.ralreren.tv.business.channel.fragment.twelvewinner.TwelveWinnerScheduleTableFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.fragment.DataListFragment;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 十二冠频道详情页
 *
 */
@Deprecated
public class TwelveWinnerChannelActivity extends ChannelRalreRenActivity implements ViewPager.OnPageChangeListener {
    private final String TAG = "TwelveWinnerChannelActivity";
    protected TvLogger mLogger = new TvLogger(TAG);
    /**
     * Constants 0 to 5 are both tab positions and fragment indexes; TYPE_NORMAL has no tab or
     * fragment.
     */
    private final int TYPE_RECOMMEND = 0; //推荐
    private final int TYPE_HOT_CHINA = 1; //中国热点
    private final int TYPE_HOT_ASIAN = 2; //亚洲热点
    private final int TYPE_TABLE = 3; //赛程表
    private final int TYPE_EVENT = 4;//分组赛程列表
    private final int TYPE_ROUND = 5;
    private final int TYPE_NORMAL = 6; //默认

    private int mType = TYPE_RECOMMEND;
    /**
     * The index that gotoProgramPage selects.
     */
    private int mProgramIndex = TYPE_ROUND; //视频筛选的位置

    public static void startTwelveWinnerActivity(Context context, Long channelId, String channelName) {
        switchChannelHomeActivity(context, channelId, channelName, TwelveWinnerChannelActivity.class);
        ChannelReport.reportOlympicActivity(channelId, channelName);
    }

    public static void startTwelveWinnerActivity(Context context, ChannelModel channelSelModel) {
        switchChannelHomeActivity(context, channelSelModel, TwelveWinnerChannelActivity.class);
        // The launch is reported only when a model is given; the switch call itself also runs for
        // null.
        if(channelSelModel != null) ChannelReport.reportOlympicActivity(channelSelModel.getResourceId(), channelSelModel.getName());
    }

    @Override
    protected void onChannelCreate(Bundle savedInstanceState) {
        mLogger.setTagName(TAG);
        mLogger.d("===onCreate===");
    }

    @Override
    protected void initTabDateList() {
        // A list that is empty or null is replaced; any entries already present stay and are
        // shifted behind the six inserted at indexes 0 to 5.
        if (CollectionUtils.size(tabsList) == 0) {
            tabsList = new ArrayList<ChannelModel.SubModel>();
        }
        tabsList.add(TYPE_RECOMMEND, new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_recommend)));
        tabsList.add(TYPE_HOT_CHINA, new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.chnnel_news_china)));
        tabsList.add(TYPE_HOT_ASIAN, new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.chnnel_news_asian)));
        ChannelModel.SubModel scheduleTotalModel = new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_olympic_total_schedule));
        scheduleTotalModel.setNextFocusDownId(R.id.data_list_tab_layout);
        tabsList.add(TYPE_TABLE,scheduleTotalModel);
        ChannelModel.SubModel scheduleTableModel = new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.chnnel_schedule_table));
        scheduleTableModel.setNextFocusDownId(R.id.tournament_round_gallery);
        tabsList.add(TYPE_EVENT, scheduleTableModel);
        tabsList.add(TYPE_ROUND, new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_olympic_total_original)));
        if (mTitleTabsView != null && tabsList != null) {
            mTitleTabsView.setTagList(tabsList);
        }
        // Reports the name of the tab at mType, which is TYPE_RECOMMEND until a tab is chosen.
        ChannelReport.reportOlympicTopTitle(tabsList.get(mType).getName());
    }

    @Override
    protected void initViewPager() {
        // The six fragments are added in TYPE order; reordering them here without reordering the
        // tabs would send tab clicks to the wrong page.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.clear();
        //推荐
        TwelveWinnerRecommendFragment recommendFragment = new TwelveWinnerRecommendFragment();
        fragmentList.add(recommendFragment);
        //热点新闻
        TwelveWinnerChinaHotNewsFragment chinaHotNewsFragment = new TwelveWinnerChinaHotNewsFragment();
        fragmentList.add(chinaHotNewsFragment);
        //亚洲热点
        TwelveWinnerAsianHotNewsFragment asianHotNewsFragment = new TwelveWinnerAsianHotNewsFragment();
        fragmentList.add(asianHotNewsFragment);
        //赛程列表
        TwelveWinnerScheduleTableFragment scheduleTableFragment = new TwelveWinnerScheduleTableFragment();
        fragmentList.add(scheduleTableFragment);
        //数据列表
         DataListFragment dataListFragment = DataListFragment.getInstances((mSuperChannelModel != null) ? mSuperChannelModel.getResourceId() : 0);
        fragmentList.add(dataListFragment);
        //赛程视频
        TwelveWinnerProgramChannelFragment twelvewinnerProgramChannelFragment = new TwelveWinnerProgramChannelFragment();

        fragmentList.add(twelvewinnerProgramChannelFragment);
        mViewPager.setFocusable(false);
        mAdapter = new ChannelRalreRenActivity.HomePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby fragments are
        // not rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(mType);
        mViewPager.setOnPageChangeListener(this);
    }

    /**********
     * TAB加载的选中回调
     **/
    @Override
    protected void onTopTabSelected(int position, ChannelModel.SubModel model) {
        // Positions 0 to 5 map to themselves and any other position becomes TYPE_NORMAL, which
        // overrides the clamp on this line.
        mType = (position >= fragmentList.size()) ? fragmentList.size() - 1 : position;
        if (position == TYPE_RECOMMEND) {
            mType = TYPE_RECOMMEND;
        } else if (position == TYPE_HOT_CHINA) {
            mType = TYPE_HOT_CHINA;
        } else if (position == TYPE_HOT_ASIAN) {
            mType = TYPE_HOT_ASIAN;
        } else if (position == TYPE_TABLE) {
            mType = TYPE_TABLE;
        } else if (position == TYPE_EVENT) {
            mType = TYPE_EVENT;
        } else if (position == TYPE_ROUND) {
            mType = TYPE_ROUND;
        } else {
            mType = TYPE_NORMAL;
        }
        // When the tab already matches the visible page, setCurrentItem would not trigger
        // onPageSelected, so data is requested directly. Otherwise the page change reaches
        // onPageSelected, which makes the request.
        if (mType == mViewPager.getCurrentItem()) {

            Fragment fragment = mAdapter.getItem(mType);
            if (fragment != null && fragment instanceof BaseChannelFragment) {
                ((BaseChannelFragment) fragment).requestData(mSelectModel);
            }
        } else {
            mViewPager.setCurrentItem(mType);
        }
        ChannelReport.reportOlympicTopTitle(tabsList.get(mType).getName());
        TvLogger.d(TAG,"resourceId"+mSuperChannelModel.getResourceId() );
    }


    /**
     * 切换到视频筛选固定位置
     */
    public void gotoProgramPage(){
        // Acts only once tabs exist and the tab view is bound.
        if(CollectionUtils.size(tabsList) > 0 && mTitleTabsView != null){
            // mProgramIndex is TYPE_ROUND, which falls on the tab of the program fragment at
            // index 5.
            mTitleTabsView.setSelection(mProgramIndex);
        }
    }

    public void intoMedalTabFragment() {
        // The medal tab is the TYPE_EVENT index, 4.
        initToTypeFragmen(TYPE_EVENT);
    }

    private void initToTypeFragmen(int intoType) {
        // Selects the tab only when both the fragment list and the tab list have an entry at
        // intoType.
        if (fragmentList != null && fragmentList.size() > intoType && tabsList != null && tabsList.size() > intoType) {
            mTitleTabsView.setSelection(intoType);
        }
    }


    /**********
     * ViewPager滑动回调
     **/
    @Override
    public void onPageSelected(int currentIndex) {
        mLogger.d("onPageSelected:" + currentIndex);
        // mType follows the selected page, so a swipe that onTopTabSelected did not set still
        // refreshes the fragment now shown.
        mType = currentIndex;
        Fragment fragment = mAdapter.getItem(mType);
        // Unlike the tab path, this path also requires the fragment to be attached before
        // requesting data.
        if (fragment != null && fragment.isAdded() && fragment instanceof BaseChannelFragment) {
            ((BaseChannelFragment) fragment).requestData(mSelectModel);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mLogger.d("onPageScrolled:" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mLogger.d("onPageScrollStateChanged:" + state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on resume because onPause clears it, so page changes while
        // paused trigger no requests.
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.setOnPageChangeListener(null);
    }

}
