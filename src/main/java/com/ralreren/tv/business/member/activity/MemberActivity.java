/*
 * Hosts the member home screen: three tabs (live, stretch, programme) in a fixed order, each
 * backed by a fragment at the same index and shown in a pager under a tab strip. initViews turns
 * the launch code into a pager index, then showMemberData builds the tab list, the fragments and
 * the adapter, in that order. Tab selection and page changes both end in a requestListData call on
 * the fragment at that index, with the tab model from tabsList, so tabsList and fragmentList must
 * stay index-aligned. Each resume may schedule the VIP renewal page once, after a delay.
 */
package com.ralreren.tv.business.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.pay.control.focus.themefocus.DefaultThemeFocus;
import com.ralreren.pay.control.focus.themefocus.ThemeFocusBase;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.member.fragment.MemberLiveFragment;
import com.ralreren.tv.business.member.fragment.MemberProgramFragment;
import com.ralreren.tv.business.member.fragment.MemberStretchFragment;
import com.ralreren.tv.business.member.listener.RequestListener;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.business.member.model.MemberBlockModel;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.business.member.view.MemberTabView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;
import com.ralreren.tv.widgets.viewpager.FragmentViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员主页
 * */
public class MemberActivity extends RalreRenFragmentActivity implements TabSelectedListener<MemberItemModel>, DataErrorView.DataErrorListener {
    private final String TAG = "MemberActivity";
    public static final String KEY_MEMBER_ID = "MEMBER_DI";
    public static final String KEY_MEMBER_MODEL = "MEMBER_MODEL";
    public static final String KEY_MEMBER_TYPE = "MEMBER_TYPE";
    /**
     * Launch codes accepted in the KEY_MEMBER_TYPE extra: switchPosition maps 99 to page 0, 101 to
     * page 1 and 102 to page 2.
     */
    public static final int SWITCH_LIVE_FRAGMENT_POSITION = 99;
    public static final int SWITCH_STRETCH_FRAGMENT_POSITION = 101;
    public static final int SWITCH_PROGRAM_FRAGMENT_POSITION = 102;

    private PageSlideHorizontalScrollView mTagsNavScroll;
    private HomePageAdapter mAdapter;
    private FragmentViewPager mViewPager;

    private MemberTabView mTitleTabsView;
    /**
     * Holds the three page fragments in tab order. The adapter hands out these exact instances,
     * and onTabSelected and onPageSelected index this list with the same position they use for
     * tabsList.
     */
    private List<Fragment> fragmentList;
    private TextView mTopLeftTitle;
    private ArrayList<MemberItemModel> tabsList;//直播、精彩、节目单
    private DataErrorView mDataErrorView;
    private MemberBlockModel mSuperMemberModel;
    private long mSuperMemberModelId;
    private int mSupperMemberType;
    private ThemeFocusBase mThemeFocus;

    /**
     * Set only when the renewal message is handled, so the renewal page opens at most once per
     * activity instance; onResume checks it before scheduling again.
     */
    private boolean isVipRenewalPageLoaded = false;
    /**
     * Stays -1 until the first tab selection. onTabSelected treats -1 as the initial load and
     * afterwards compares against it to tell a re-select from a switch.
     */
    private int mCurrentPageType = -1;//当前显示的页面

    private final Handler mHandler = new BaseHandler(this);
    private static final int MSG_VIP_RENEWAL = 10002;
    // 过2秒后显示续费页面
    private static final long VIP_RENEWAL_PAGE_DELAY = 2000;

    /**
     * Holds the activity through a weak reference so a queued delayed message does not keep a
     * finished activity reachable; a message that arrives after the activity is collected is
     * dropped.
     */
    static class BaseHandler extends Handler {

        private final WeakReference<MemberActivity> mActivity;

        BaseHandler(final MemberActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final MemberActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Runs on the main thread when the delayed renewal message fires. The flag is set first, so a
     * later onResume will not schedule the message again.
     */
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case MSG_VIP_RENEWAL:
                isVipRenewalPageLoaded = true;
                SaleDataLoader.showVipRenewalPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.i("===onCreate===");
        setContentView(R.layout.ralreren_activity_member_home);
        mThemeFocus = new DefaultThemeFocus(this);
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mLogger.i("==onSaveInstanceState==");
        super.onSaveInstanceState(outState);
        // Drops the entry under getFragmentTagForSaveInstance() after super.onSaveInstanceState
        // has filled the bundle, so that entry is not carried into a recreated activity.
        outState.remove(getFragmentTagForSaveInstance());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mLogger.i("==onRestoreInstanceState==");
    }

    /**
     * Passes only the tab code, under KEY_MEMBER_TYPE. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start the screen. No model is attached, so mSuperMemberModel reads as null in
     * initViews.
     */
    public static void startMemberActivity(Context mContext, int memberId) {
        Intent intent = new Intent(mContext, MemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MEMBER_TYPE, memberId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Works like the other launcher but also attaches the block model, which initViews reads back
     * with getSerializableExtra.
     */
    public static void startMemberActivity(Context mContext, MemberBlockModel memberBlockModel, int memberId) {
        Intent intent = new Intent(mContext, MemberActivity.class);
        intent.putExtra(KEY_MEMBER_MODEL, memberBlockModel);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MEMBER_TYPE, memberId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. The tab
     * code is normalised by switchPosition before showMemberData uses it as an index.
     */
    protected void initViews() {
        mTagsNavScroll = (PageSlideHorizontalScrollView) findViewById(R.id.ralreren_member_tab_scroll);//标签滑动scrollView
        mTitleTabsView = (MemberTabView) findViewById(R.id.ralreren_member_title_tabs_view);//标签（直播、精彩、节目单）
        mViewPager = (FragmentViewPager) findViewById(R.id.ralreren_member_home_viewpager);//碎片主页
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);//异常页面
        mTopLeftTitle = (TextView) findViewById(R.id.ralreren_title);//会员页面标题
        mSuperMemberModel = (MemberBlockModel) getIntent().getSerializableExtra(KEY_MEMBER_MODEL);
        mSuperMemberModelId = getIntent().getLongExtra(KEY_MEMBER_ID, 0); //暂时不用
        mSupperMemberType = getIntent().getIntExtra(KEY_MEMBER_TYPE, 0);//选中的tab (直播 精彩 节目单)
        mDataErrorView.setErrorListener(this);
        mTopLeftTitle.setText(getResources().getText(R.string.home_member));
        // Example: a launch with 102 becomes index 2, so the programme tab is selected first.
        mSupperMemberType = switchPosition(mSupperMemberType);
        showMemberData();
    }

    private int switchPosition(int supperMemberType) {
        int newType;
        switch (supperMemberType) {
            case SWITCH_STRETCH_FRAGMENT_POSITION:
                newType = 1;
                break;
            case SWITCH_PROGRAM_FRAGMENT_POSITION:
                newType = 2;
                break;
            case SWITCH_LIVE_FRAGMENT_POSITION:
            // 99, any unknown code and the 0 default used when no extra is present all select the
            // live page.
            default:
                newType = 0;
                break;
        }
        return newType;
    }

    private void showMemberData() {
        // Hides the error view before building. The tab list is built first, then the fragments
        // and adapter, and only then does setTagList receive the list and the selected index.
        mDataErrorView.setVisibility(View.GONE);
        initTabDateList();
        initViewPager();
        mTitleTabsView.setTagList(mSupperMemberType, tabsList, true);//从数据(tabsList)加载 tab (直播 精彩 节目单)
        mTagsNavScroll.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
    }

    public MemberTabView getTitleView(){
        return mTitleTabsView;
    }

    /**
     * 初始化标签数据 (直播 精彩 节目单)
     * */
    private void initTabDateList() {
        // A fresh list is created only when tabsList has no entries. The three inserts below put
        // live, stretch and programme at indexes 0, 1 and 2.
        if(CollectionUtils.size(tabsList) == 0) {
            tabsList = new ArrayList<>();
        }
        //1 准备文本
        //初始化 直播
        MemberItemModel liveData = new MemberItemModel();
        String liveDataName = getResources().getString(R.string.ralreren_fragment_member_live);
        liveData.setTabName(liveDataName);
        //初始化 精彩
        MemberItemModel stretchData = new MemberItemModel();
        String stretchDataName = getResources().getString(R.string.ralreren_fragment_member_stretch);
        stretchData.setTabName(stretchDataName);
        //初始化 节目单
        MemberItemModel programmeData = new MemberItemModel();
        String programmeDataName = getResources().getString(R.string.ralreren_fragment_member_programme);
        programmeData.setTabName(programmeDataName);
        //2 按 直播 精彩 节目单 顺序存在容器中
        tabsList.add(0, liveData);
        tabsList.add(1,stretchData);
        tabsList.add(2,programmeData);
        //3 纠正可能的错误
        if(mSupperMemberType >= tabsList.size() || mSupperMemberType < 0){
            mSupperMemberType = 0;
        }
        mLogger.i("mSupperMemberType : " + mSupperMemberType);
        //4 设置标注监听器（本身）
        mTitleTabsView.setTabSelectedListener(this);
        mTitleTabsView.setNextNonFocusPostion(1);
    }

    private void initViewPager() {
        //-----页面内容准备------
        fragmentList = new ArrayList<Fragment>();
        //0 初始化 直播Fragment(MemberLiveFragment)
        MemberLiveFragment fragment = new MemberLiveFragment();
        fragmentList.add(fragment);
        //1 初始化 精彩Fragment
        MemberStretchFragment stretchFragment = new MemberStretchFragment();
        fragmentList.add(stretchFragment);
        //2 初始化 节目单Fragment
        MemberProgramFragment programFragment = new MemberProgramFragment();
        fragmentList.add(programFragment);

        //-----页面内容展示------
        //0 页面不可获得焦点
        mViewPager.setFocusable(false);
        //1 创建适配器 homeAdapter
        mAdapter = new HomePageAdapter(getSupportFragmentManager());
        //2 设置viewPager的适配器为 homePageAdapter(自定义)，此适配器还包括fragments（上方）
        mViewPager.setAdapter(mAdapter);
        //3 当前view左右各 保留2个
        mViewPager.setOffscreenPageLimit(2);
        //4 viewPager改变时回调，实现具体的页面逻辑(数据请求）
        mViewPager.setOnPageChangeListener(mListener);
    }

    /**
     * Loads data when the pager settles on a page, including switches started by setCurrentItem in
     * onTabSelected. Fragments that are not yet added or do not implement RequestListener are
     * skipped.
     */
    private ViewPager.OnPageChangeListener mListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mLogger.i("onPageSelected:" + position);
            // getItem returns the stored instance from fragmentList rather than a new one, so
            // isAdded reflects the fragment the pager actually holds.
            Fragment fragment = mAdapter.getItem(position);//对应position的fragment数据请求
            if (fragment != null && fragment.isAdded() && fragment instanceof RequestListener) {
                ((RequestListener) fragment).requestListData(tabsList.get(position));//请求 tabsList.get(position) 的数据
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

    };

    /**
     * Handles selection of the tab at index pageType. The first call loads data directly: when the
     * initial tab is already the pager's current page (index 0 at start), setCurrentItem fires no
     * page change and onPageSelected would never request it. Later, re-selecting the current tab
     * reloads it, while selecting another tab only moves the pager and leaves the request to
     * onPageSelected.
     */
    @Override
    public void onTabSelected(int pageType, MemberItemModel item) {
        if (item == null) {
            return;
        }
        mLogger.i("onTabSelected : " + pageType + "   mCurrentPageType :" + mCurrentPageType);
        //1 上报顶部标签点击事件
        ReportEvent.reportMemberActivityTopEvent(item.getTabName());
        //2 根据位置信息得到正在展示的fragment
        final Fragment fragment = fragmentList.get(pageType);
        // Called with the previous page type, before mCurrentPageType is updated below.
        getTitleView().setNextFocusDownId(mCurrentPageType, -1);
        //3 修改页面相应内容
        if (mCurrentPageType == -1) {
            mViewPager.setCurrentItem(pageType);
            if (fragment instanceof RequestListener) {
                ((RequestListener) fragment).requestListData(item);//请求fragment所对应栏目的数据
            }
            mCurrentPageType = pageType;
        } else {
            //3,1 同一栏目则重新请求数据，否则切换到那个栏目
            if (mCurrentPageType == pageType) {
                // A re-selection that comes before the fragment is attached is ignored and leaves
                // mCurrentPageType unchanged.
                if (fragment == null || !fragment.isAdded()) {
                    return;
                }
                if (fragment instanceof RequestListener) {
                    ((RequestListener) fragment).requestListData(item);
                }
            } else {
                mViewPager.setCurrentItem(pageType);
            }
            mCurrentPageType = pageType;
        }
    }

    /**
     * Serves the stored fragments by index instead of creating new ones in getItem; the count
     * follows fragmentList's size.
     */
    private class HomePageAdapter extends FragmentStatePagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            mLogger.i("getItem: " + position);
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {

            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mLogger.i("destroyItem position: " + position + " object:" + object);
            super.destroyItem(container, position, object);
        }

    }

    @Override
    public void retry() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mLogger.i("===onResume===");
        // Schedules the renewal page 2 seconds after resume unless a message is already queued or
        // the page has been shown. Example: a resume at 0 s and a pause at 1.5 s remove the
        // message, and the next resume starts a fresh 2 s wait.
        if (!mHandler.hasMessages(MSG_VIP_RENEWAL) && !isVipRenewalPageLoaded) {
            mHandler.sendEmptyMessageDelayed(MSG_VIP_RENEWAL, VIP_RENEWAL_PAGE_DELAY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending message so the renewal page never opens while the activity is paused,
        // and resets the flag so the next onResume schedules it again.
        if (mHandler.hasMessages(MSG_VIP_RENEWAL)) {
            mHandler.removeMessages(MSG_VIP_RENEWAL);
            isVipRenewalPageLoaded = false;
        }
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
        // Asks the application to cancel requests registered under this activity's TAG.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // Detaches listeners and drops references so the views, fragments and adapter are not held
        // through registered callbacks after destroy.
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

        // Releases the listener bound by the DefaultThemeFocus created in onCreate.
        if (mThemeFocus != null) {
            mThemeFocus.unBindListener();
            mThemeFocus = null;
        }
    }
}
