/*
 * Team screen with a tab strip above a pager of four fragments: team home, schedule, lineup and
 * all teams. onCreate reads the team ID from the intent, builds tab models from a string array and
 * fills fragmentList in the order the TYPE_ constants expect. Tab selection and page swipes both
 * update mType, which picks the fragment that gets requestData, the header model from getTeamInfo
 * and forwarded activity results. onDestroy cancels requests tagged with TAG and releases
 * listeners and lists.
 */
package com.ralreren.tv.business.playerandteam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.business.playerandteam.fragment.AllTeamFragment;
import com.ralreren.tv.business.playerandteam.fragment.BasePlayerAndTeamFragment;
import com.ralreren.tv.business.playerandteam.fragment.TeamHomeFragment;
import com.ralreren.tv.business.playerandteam.fragment.TeamLineupFragment;
import com.ralreren.tv.business.playerandteam.fragment.TeamScheduleTableFragment;
import com.ralreren.tv.business.playerandteam.model.TeamInfoModel;
import com.ralreren.tv.business.playerandteam.report.TeamReport;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.RalrerenTabView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;
import com.ralreren.tv.widgets.viewpager.FragmentViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队页面
 */
public class TeamActivity extends RalreRenFragmentActivity implements ChannelTabsView.OnTabSelectedListener,
        DataErrorView.DataErrorListener {
    protected ScaleTextView titleTv;
    protected PageSlideHorizontalScrollView mTagsNavScroll;
    protected ChannelTabsView mTitleTabsView;
    protected FragmentViewPager mViewPager;

    /**
     * Tab models built from team_home_item_list. Their list positions match the tab positions
     * passed to onTopTabSelected.
     */
    protected ArrayList<ChannelModel.SubModel> tabsList;
    /**
     * Pages in TYPE_ order. The adapter, initHeadView and onActivityResult all index into this
     * list with mType.
     */
    protected List<Fragment> fragmentList;
    protected HomePageAdapter mAdapter;
    private long id;
    private String[] itemArray;

    /**
     * Page indexes into fragmentList, so initViewPager must add the fragments in this same order.
     */
    private final int TYPE_TEAMHOME = 0;
    private final int TYPE_TEAMSCHEDULE = 1;
    private final int TYPE_LINEUP = 2;
    private final int TYPE_ALLTEAM = 3;

    protected DataErrorView mDataErrorView;
    /**
     * Index of the page currently treated as selected; it starts on the team home page.
     */
    private int mType = TYPE_TEAMHOME;
    /**
     * Cached team details. Once set, getTeamInfo reuses them and sends no further request.
     */
    private TeamInfoModel mTeamInfoModel;

    public long getId() {
        return id;
    }
    private final String TAG = "TeamActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.ralreren_activity_team);
        // Order matters: initViews reads the team ID and tab titles that initTabDateList and
        // initViewPager then use.
        initViews();
        initTabDateList();
        initViewPager();

    }

    /**
     * 获取球队详情
     * @param id 球队ID
     */
    public void getTeamInfo(long id) {
        // A cached model goes to the current page straight away, so repeated calls send no
        // request.
        if (mTeamInfoModel != null) {
            initHeadView(mTeamInfoModel);
            return;
        }

        // The request is tagged with TAG so that onDestroy can cancel it through cancelRequest.
        SportsTVApi.getInstance().getTeamInfo(TAG, id, new ApiCallback<TeamInfoModel>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(TeamInfoModel teamInfoModel) {
                mTeamInfoModel = teamInfoModel;
                initHeadView(mTeamInfoModel);

            }

            @Override
            public void onError() {
                // Errors and empty responses both pass null to the page. The cache stays unset, so
                // a later call sends the request again.
                initHeadView(null);
            }

            @Override
            public void onEmptyData() {
                initHeadView(null);
            }
        });
    }

    private void initHeadView(TeamInfoModel model) {
        // Only the fragment on the current page receives the model, and only once it is attached;
        // the other pages get nothing.
        if (CollectionUtils.size(fragmentList) > 0){
            BasePlayerAndTeamFragment fragment = (BasePlayerAndTeamFragment)fragmentList.get(mType) ;
            if (fragment.isAdded()){
                fragment.initHeadView(model);
            }
        }
    }

    /**
     * from and fromName go only to the report, not into the intent. The new-task flag lets callers
     * pass a context that is not an Activity.
     */
    public static void startTeamActivity(Context context, long id, String from, String fromName) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        TeamReport.reportStartActivity(id, from, fromName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mLogger.i("==onSaveInstanceState==");
        super.onSaveInstanceState(outState);
        // The entry stored under getFragmentTagForSaveInstance() is dropped after the superclass
        // writes it, so that state is not restored when the activity is recreated.
        outState.remove(getFragmentTagForSaveInstance());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mLogger.i("==onRestoreInstanceState==");
    }

    protected void initViews() {
        titleTv = (ScaleTextView) findViewById(R.id.ralreren_title);
        mTagsNavScroll = (PageSlideHorizontalScrollView) findViewById(R.id.ralreren_channel_tab_scroll);
        mTitleTabsView = (ChannelTabsView) findViewById(R.id.ralreren_channel_title_tabs_view);
        mViewPager = (FragmentViewPager) findViewById(R.id.ralreren_channel_home_viewpager);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);

        // Defaults to -1 when no "id" extra was passed, and that value then goes unchanged to the
        // fragments and requests.
        id = getIntent().getLongExtra("id",-1);

        mDataErrorView.setErrorListener(this);
        mDataErrorView.hide();
        mTitleTabsView.setTabSelectedListener(this);
        itemArray = getResources().getStringArray(R.array.team_home_item_list);

        titleTv.setText(getString(R.string.team_title));

        setChannelData();
    }

    protected void initTabDateList() {
        // A null or empty list is replaced. A non-empty list would keep its entries, with the new
        // ones inserted before them.
        if (CollectionUtils.size(tabsList) == 0) {
            tabsList = new ArrayList<>();
        }

        for (int i = 0; i < itemArray.length; i++) {
            // Each tab model takes its array index as its ID; four titles, for example, give IDs 0
            // to 3 in order.
            tabsList.add(i, new ChannelModel.SubModel(i, itemArray[i]));

        }
        if (mTitleTabsView != null && tabsList != null) {
            mTitleTabsView.setTagList(tabsList);
        }
    }







    protected void initViewPager() {
        fragmentList = new ArrayList<Fragment>();

        TeamHomeFragment homeFragment = TeamHomeFragment.newInstance(id);
        fragmentList.add(homeFragment);
        TeamScheduleTableFragment scheduleTableFragment = TeamScheduleTableFragment.newInstance(id);
        fragmentList.add(scheduleTableFragment);
        TeamLineupFragment teamLineupFragment = TeamLineupFragment.newInstance(id);
        fragmentList.add(teamLineupFragment);
        // Unlike the other three pages, the all-teams page gets no team ID.
        AllTeamFragment allTeamFragment = new AllTeamFragment();
        fragmentList.add(allTeamFragment);
        mViewPager.setFocusable(false);
        mAdapter = new HomePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With four pages, a limit of 3 covers every other page from any current page, so all four
        // stay alive while switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(mType);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mLogger.i("onPageSelected:" + position);
                // mType follows the selected page, so a swipe that does not pass through a tab
                // selection still loads the newly selected page.
                mType = position;
                Fragment fragment = mAdapter.getItem(mType);
                if (fragment != null && fragment.isAdded()) {
                    if (fragment instanceof BasePlayerAndTeamFragment) {
                        (( BasePlayerAndTeamFragment)fragment).requestData(id);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mLogger.i("onPageScrolled:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mLogger.i("onPageScrollStateChanged:" + state);
            }
        });
    }

    public void setChannelData() {
        mDataErrorView.setVisibility(View.GONE);
        mTagsNavScroll.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mTitleTabsView.setTabSelectedListener(this);
    }





    protected void onTopTabSelected(int position, ChannelModel.SubModel subModel) {
        mLogger.i("onTopTabSelected()...");
        // Positions past the last page are clamped, so position 5 with four pages gives 3.
        // Positions 0 to 3 then map to the TYPE_ value with the same number.
        mType = position < fragmentList.size() ? position : fragmentList.size() - 1;
        if (position == 0) {
            mType = TYPE_TEAMHOME;
        } else if (position == 1) {
            mType = TYPE_TEAMSCHEDULE;
        } else if (position == 2) {
            mType = TYPE_LINEUP;

        } else if (position == 3) {
            mType = TYPE_ALLTEAM;

        }
        // When the tab's page is already showing, setCurrentItem would not fire onPageSelected, so
        // data is requested here instead.
        if (mType != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(mType);
        } else {
            Fragment fragment = mAdapter.getItem(mType);
            if (fragment != null && fragment instanceof BasePlayerAndTeamFragment) {
                ((BasePlayerAndTeamFragment) fragment).requestData(id);
            }
        }
    }

    @Override
    public void onTabSelected(int position, ChannelModel.SubModel subModel) {
        mLogger.i("onTabSelected()");
        onTopTabSelected(position, subModel);
    }


    @Override
    public void retry() {
    }

    public long getSuperChannelId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLogger.i("===onStop===");
    }

    @Override
    protected void onDestroy() {
        mLogger.i("===onDestroy===");
        super.onDestroy();
        // Cancels pending requests tagged with TAG, including any getTeamInfo call still in
        // flight.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (mTitleTabsView != null) {
            mTitleTabsView.setTabSelectedListener(null);
            mTitleTabsView = null;
        }
        if (mTagsNavScroll != null) {
            mTagsNavScroll.setOnKeyListener(null);
            mTagsNavScroll = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
            mViewPager = null;
        }
        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(null);
            mDataErrorView = null;
        }
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }

        if (tabsList != null) {
            tabsList.clear();
            tabsList = null;
        }

        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back on any page other than the first moves focus and selection to the first tab
                // and consumes the key. On the first page the key falls through to the default
                // handling.
                if (mViewPager != null && mViewPager.getCurrentItem() != 0 && fragmentList != null && fragmentList.size() > 0
                        && mTitleTabsView != null) {
                    mTitleTabsView.getTabView(0).requestFocus();
                    mTitleTabsView.setSelection(0);
                    handle = true;
                }
                break;
        }
        if (handle) {
            return handle;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 转发给当前页的Fragment
        if (CollectionUtils.size(fragmentList) > 0 && fragmentList.get(mType) != null && fragmentList.get(mType).isAdded()) {
            // Forwarded only when the current page's fragment is attached, and before the
            // activity's own handling.
            fragmentList.get(mType).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public RalrerenTabView getTabsView(int index) {
        // Returns null when the tab strip is gone, as after onDestroy, or when it has no tab at
        // that index.
        return mTitleTabsView != null && mTitleTabsView.getTabView(index) != null ? mTitleTabsView.getTabView(index) : null;
    }


    /**
     * Serves the prebuilt fragments from fragmentList instead of creating new ones. getItem
     * therefore returns the same instance each time, which onPageSelected and onTopTabSelected
     * rely on when they call requestData.
     */
    public class HomePageAdapter extends FragmentStatePagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the live list, so the page count equals the number of fragments added in
            // initViewPager.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            mLogger.i("getItem: " + position);
            return fragmentList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mLogger.i("destroyItem position: " + position + " object:" + object);
            super.destroyItem(container, position, object);
        }

    }
}
