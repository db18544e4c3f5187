/*
 * Channel page built from a title tab bar over a ViewPager. The tab list is the channel's
 * sub-items, with recommend, hot news and program tabs inserted at the front. Pages are built in a
 * matching order: those three, one shared normal page, then one page for each tab of resource type
 * 2 or 6. Tab selections and page swipes both update mType and ask the shown BaseChannelFragment
 * to load data for mSelectModel. Navigation clicks and page loads are reported as events through
 * EventReporter.
 */
package com.ralreren.tv.business.channel.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralreren.common.base.Event;
import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.fragment.americacup.CupChannelNormalFragment;
import com.ralreren.tv.business.channel.fragment.americacup.CupProgramChannelFragment;
import com.ralreren.tv.business.channel.fragment.americacup.CupRecommendFragment;
import com.ralreren.tv.business.channel.fragment.americacup.CupScheduleTableFragment;
import com.ralreren.tv.business.channel.fragment.americacup.HotNewsFragment;
import com.ralreren.tv.business.channel.fragment.normal.EventDataFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 美洲杯频道页
 */
public class AmericaCupChannelActivity extends ChannelRalreRenActivity {
    private final String TAG = "AmericaCupChannelActivity";

    private final int TYPE_RECOMMEND = 0;
    private final int TYPE_HOT_NEWS = 1;
    private final int TYPE_PROGRAM = 2;
    private final int TYPE_NORMAL = 3;
    private final int TYPE_EVENT = 4;
    private final int TYPE_ROUND = 5;

    /**
     * Index of the page being shown. Tab selection and the page change listener both update it.
     */
    private int mType = TYPE_RECOMMEND;


    public static void startChannelHomeActivity(Context context, Long resourceId, String resourceName) {
        switchChannelHomeActivity(context, resourceId, resourceName, AmericaCupChannelActivity.class);
        // The load event is reported after the launch request, with the channel id as its only
        // property.
        reportSelectedLoadEvent(resourceId);
    }

    public static void startChannelHomeActivity(Context context, ChannelModel channelModel) {
        switchChannelHomeActivity(context, channelModel, AmericaCupChannelActivity.class);
        reportSelectedLoadEvent(channelModel.getResourceId());
    }

    @Override
    protected void onChannelCreate(Bundle savedInstanceState) {
        mLogger.setTag(TAG);
        mLogger.i("===onCreate===");
    }

    @Override
    protected void initTabDateList() {
        tabsList = mSuperChannelModel.getSubItems();

        // A null or empty list is replaced so the fixed tabs below still have a list to go into.
        if (CollectionUtils.size(tabsList) == 0) {
            tabsList = new ArrayList<ChannelModel.SubModel>();
        }
        // Inserting by index puts the fixed tabs at 0 to 2 and pushes any server sub-items to
        // index 3 onward, so tab positions match TYPE_RECOMMEND, TYPE_HOT_NEWS and TYPE_PROGRAM.
        // All three carry the parent channel's resource id.
        tabsList.add(TYPE_RECOMMEND, new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_recommend)));
        tabsList.add(TYPE_HOT_NEWS, new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_hot_news)));
        tabsList.add(TYPE_PROGRAM, new ChannelModel.SubModel(mSuperChannelModel.getResourceId(), getString(R.string.channel_program)));

        mTitleTabsView.setTagList(tabsList);
    }

    @Override
    protected void initViewPager() {
        fragmentList = new ArrayList<Fragment>();
        CupRecommendFragment recommendFragment = new CupRecommendFragment();
        fragmentList.add(recommendFragment);

        HotNewsFragment hotNewsFragment = new HotNewsFragment();
        fragmentList.add(hotNewsFragment);

        CupProgramChannelFragment programChannelFragment = new CupProgramChannelFragment();
        fragmentList.add(programChannelFragment);

        // Index 1 is the hot-news tab inserted in initTabDateList, so the normal page receives the
        // parent channel's resource id.
        CupChannelNormalFragment channelNormalFragment = CupChannelNormalFragment.newInstance(tabsList.get(1).getResourceId());
        fragmentList.add(channelNormalFragment);
        // Extra pages are appended after index 3 in tab order: an EventDataFragment for each
        // type-2 tab and a CupScheduleTableFragment for each type-6 tab. Tabs of any other type
        // add no page.
        for (int i = 0; i < CollectionUtils.size(tabsList); i++) {
            if (tabsList.get(i) == null) {
                continue;
            }
            if (tabsList.get(i).getResourceType() == 2) {
                EventDataFragment fragment = EventDataFragment.newInstance(1, mSuperChannelModel != null && mSuperChannelModel.isEnterTeamPage());
                fragmentList.add(fragment);
            } else if (tabsList.get(i).getResourceType() == 6) {
                CupScheduleTableFragment scheduleTableFragment = new CupScheduleTableFragment();
                fragmentList.add(scheduleTableFragment);
            }
        }

        mViewPager.setFocusable(false);
        mAdapter = new HomePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Up to three pages on each side of the current one stay alive, so nearby fragments remain
        // added while the user moves between tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(mType);

        // The listener is attached once the adapter and first page are set, and onDestroy removes
        // it.
        mViewPager.addOnPageChangeListener(mListener);
    }

    @Override
    protected void onTopTabSelected(int position, ChannelModel.SubModel channelName) {
        if (channelName.getResourceType() == 2) {
            // Type-2 and type-6 tabs are both resolved through getExtraPageIndex with TYPE_EVENT
            // as the base, because their pages sit after the fixed ones.
            mType = getExtraPageIndex(TYPE_EVENT, position);
        } else if (channelName.getResourceType() == 6) {
            mType = getExtraPageIndex(TYPE_EVENT, position);
        } else if (position == TYPE_RECOMMEND) {
            mType = TYPE_RECOMMEND;
        } else if (position == TYPE_HOT_NEWS) {
            mType = TYPE_HOT_NEWS;
        } else if (position == TYPE_PROGRAM) {
            mType = TYPE_PROGRAM;
        } else {
            // Any other tab, at position 3 or beyond, shares the single normal page at index 3.
            mType = TYPE_NORMAL;
        }

        // ViewPager does not call onPageSelected when the item stays the same, so a re-selected
        // page is asked for data directly here; otherwise the page change listener makes the
        // request.
        if (mType == mViewPager.getCurrentItem()) {
            Fragment currentFragment = mAdapter.getItem(mType);
            if (currentFragment != null && currentFragment instanceof BaseChannelFragment) {
                ((BaseChannelFragment) currentFragment).requestData(mSelectModel);
            }
        } else {
            mViewPager.setCurrentItem(mType);
        }

        reportSelectedNaviEvent(mSuperChannelModel.getResourceId(), channelName.getName());
        TvLogger.error(TAG, "resourceId" + mSuperChannelModel.getResourceId());
    }

    private ViewPager.OnPageChangeListener mListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            mLogger.i("onPageSelected:" + position);
            // mType follows the selected page, so a swipe that does not pass through a tab
            // selection still loads the newly selected page.
            mType = position;
            Fragment currentFragment = mAdapter.getItem(mType);

            // Pages that are not yet added, or that are not BaseChannelFragment, get no data
            // request.
            if (currentFragment == null || !currentFragment.isAdded() || !(currentFragment instanceof BaseChannelFragment)) {
                return;
            }
            ((BaseChannelFragment) currentFragment).requestData(mSelectModel);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            mLogger.i("onPageScrolled:" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mLogger.i("onPageScrollStateChanged:" + state);
        }
    };

    public void gotoEventDataPage() {
        if (CollectionUtils.size(tabsList) > 0 && mTitleTabsView != null) {
            for (int i = 0; i < tabsList.size(); i++) {
                // The loop does not stop at the first match, so with several type-2 tabs the last
                // one ends up selected.
                if (tabsList.get(i).getResourceType() == 2) {
                    mTitleTabsView.setSelection(i);
                }
            }
        }
    }

    public void gotoProgramPage() {
        if (CollectionUtils.size(tabsList) > 0 && mTitleTabsView != null) {
            // The program tab is always at index 2, because initTabDateList inserts it there.
            mTitleTabsView.setSelection(TYPE_PROGRAM);
        }
    }

    /**
     * 导航栏选中事件
     */
    public void reportSelectedNaviEvent(long channelId, String channelName) {
        Event event = new Event("navi_click");
        // The channel id is sent as a string property, alongside the clicked tab's name.
        event.addProp("channelid", "" + channelId);
        event.addProp("name", channelName);
        EventReporter.getInstance().reportEvent(event);
    }

    public static void reportSelectedLoadEvent(long channelId) {
        Event event = new Event("pageRecommend_load");
        event.addProp("channelid", "" + channelId);
        EventReporter.getInstance().reportEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            // Removes the listener added at the end of initViewPager.
            mViewPager.removeOnPageChangeListener(mListener);
        }
    }
}
