/*
 * Runs the TV home screen: a row of seven focusable tab buttons above a ViewPager holding seven
 * fragments. Focusing or clicking a tab, or swiping a page, goes through switchHeadChannel. That
 * method stores the index in mJumpType, marks the selected tab, and posts a delayed message
 * through a weakly held Handler that moves the pager. mJumpType is the shared current-page index
 * read by key routing, back handling and the menu result. Launch and new intents set the starting
 * tab from the JumpType and isFromOutApp extras. On platforms the SdkInfo check accepts, an exit
 * broadcast receiver lives from onCreate to onDestroy.
 */
package com.ralreren.tv.business.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.carousel.CarouselFragment;
import com.ralreren.tv.business.common.ExitAppDialog;
import com.ralreren.tv.business.hall.CompetitionHallFragment;
import com.ralreren.tv.business.hall.dialog.HallMenuDialog;
import com.ralreren.tv.business.home.HomeFragment;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.tv.widgets.RalrerenNavigation;
import com.ralreren.tv.widgets.TabButton;
import eui.tv.info.SdkInfo;
import eui.tv.exit.AppExitUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目主界面
 */
public class NewHomePageActivity extends RalreRenFragmentActivity implements ViewPager.OnPageChangeListener {
    private final String TAG = "NewHomePageActivity";

    private RalrerenNavigation mNavigation;
    private RelativeLayout mTabsLayout;
    private ViewPager mViewPager;
    private HomePageAdapter mAdapter;
    private List<Fragment> fragmentList;
    private int[] items = {R.string.home_home, R.string.home_hall, R.string.home_news,
            R.string.home_24hour, R.string.home_category, R.string.home_self, R.string.home_member,
            R.string.navigation_persion, R.string.home_search, R.string.navigation_set};

    /**
     * Number of pages the pager keeps alive on each side of the current one; onNewIntent also
     * compares the jump distance against it.
     */
    private static final int PRELOAD_PAGE = 4;
    private final int MSG_UPDATE_ITEM = 1000;
    private final int MSG_SALE_PAGE = 1001;
    private final int MENU_REQUEST_CODE = 100;
    /**
     * Tab and page count; mTabs, fragmentList and every index stored in mJumpType must stay within
     * 0..6 for this value.
     */
    private final int PAGE_COUNT = 7;
    private final TabButton[] mTabs = new TabButton[PAGE_COUNT];
    /**
     * Index of the current tab and page, shared by focus handling, key routing, back handling and
     * the menu result; launch and new intents set it from the JumpType extra.
     */
    private int mJumpType = 0;
    //判断是否需要tab触发切换跳转赛事大厅
    private boolean mIsGotoHallTab = false;
    /**
     * Set from the isFromOutApp extra; when true, back on the home tab finishes the activity
     * instead of showing an exit prompt.
     */
    private boolean isFromOutApp = false;

    /**
     * Holds the activity only through a weak reference, so a queued delayed message does not keep
     * a finished activity reachable, and a message arriving after it is collected is dropped.
     */
    public static class BaseHandler extends Handler {
        private final WeakReference<NewHomePageActivity> mOuterClassRef;

        BaseHandler(NewHomePageActivity outerClass) {
            this.mOuterClassRef = new WeakReference<>(outerClass);
        }

        @Override
        public void handleMessage(Message msg) {
            NewHomePageActivity activity = mOuterClassRef.get();
            if (activity != null) {
                activity.handleActivityMessage(msg);
            }
        }
    }

    private final BaseHandler mHandler = new BaseHandler(this);

    /**
     * Both cases read mJumpType when the message is delivered, not when it was posted.
     */
    public void handleActivityMessage(Message msg) {
        switch (msg.what) {
            // Moves the pager to whatever index switchHeadChannel stored last, so only the most
            // recent of a burst of tab changes takes effect.
            case MSG_UPDATE_ITEM:
                mViewPager.setCurrentItem(mJumpType);
                break;
            case MSG_SALE_PAGE:
                int index = 0;
                if (getIntent() != null) {
                    index = getIntent().getIntExtra("JumpType", 0);
                }
                mLogger.i("index : " + index);
                mLogger.i("mJumpType : " + mJumpType);
                // Playing first is allowed only when neither the launch intent's JumpType nor the
                // current index is 2; for example, index 0 with mJumpType 2 gives false.
                boolean isPlayFirst = (2 != index && 2 != mJumpType);
                SaleDataLoader.showSalePage(isPlayFirst);
                break;
        }
    }

    public static void gotoNewHomePageActivity(Context context) {
        context.startActivity(new Intent(context, NewHomePageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTag(TAG);
        mLogger.d("onCreate()");
        // The restored pageIndex is only a starting value; initViews reassigns mJumpType from the
        // intent's JumpType extra whenever getIntent() is non-null.
        if (savedInstanceState != null) {
            mJumpType = savedInstanceState.getInt("pageIndex", 0);
        }
        isFromOutApp = getIntent().getBooleanExtra("isFromOutApp", false);
        mLogger.i("isFromOutApp value = " + isFromOutApp);
        // The layout must be set before initViews, which looks up every tab, the navigation and
        // the pager by id.
        setContentView(R.layout.ralreren_activity_main);
        initViews();
        if (AppBuildConfig.getInstance().isDebug()) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            float density = dm.density;
            int densityDpi = dm.densityDpi;
            mLogger.i("屏幕信息: " + width + " * " + height + "\n density : " + density + " \n densityDpi" + densityDpi + "JumpType: " + mJumpType);
        }
        mLogger.i("getManufacturer = " + DeviceUtil.getManufacturer());

        // The exit receiver is registered only on platforms this check accepts; onDestroy
        // unregisters it under the same check.
        if (SdkInfo.isSupportPlatform2(RalreRenApplication.getApplication())) {
            registerReceiver(mExitEventReceiver, AppExitUtils.getExitIntentFilter());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mLogger.d("=== onNewIntent===");
        if (intent != null) {
            // Previous index, kept to detect leaving index 2 and to measure how far the jump is.
            final int lastJumpType = mJumpType;
            mJumpType = intent.getIntExtra("JumpType", 0);
            isFromOutApp = intent.getBooleanExtra("isFromOutApp", false);
            mLogger.i("lastJumpType == " + lastJumpType);
            mLogger.i("mJumpType == " + mJumpType);
            mLogger.i("isFromOutApp value = " + isFromOutApp);

            if (mJumpType != 2 && lastJumpType == 2 && mAdapter != null && mAdapter.getItem(2) instanceof CarouselFragment && mAdapter.getItem(2).isAdded()) {//之前在直播界面，new之后就不在直播界面，需要退出直播的全屏模式
                // The cast runs only when the fragment at index 2 is a CarouselFragment; with the
                // current list it is a HomeFragment and this block is skipped.
                CarouselFragment fragment = (CarouselFragment) (mAdapter.getItem(2));
                if (fragment.isFullScreen()) {
                    fragment.switchFullScreen(false);
                }
            }

            // A jump of more than PRELOAD_PAGE pages, such as 0 to 6 (distance 6 > 4), takes this
            // branch, while 2 to 5 (distance 3) takes the else branch. Both branches end by
            // focusing the tab for mJumpType. When focus actually moves, that tab's listener calls
            // switchHeadChannel to move the pager.
            if ((Math.abs(lastJumpType - mJumpType) > PRELOAD_PAGE)) {
                mLogger.i("current tab is destroy");
                if (getIntent() != null) {
                    getIntent().getIntExtra("selectedPosition", intent.getIntExtra("selectedPosition", 1));
                }
                setGotoHallTab(true);//不管之前是哪里，都要重设
                focusCurrentSelectTab();
            } else {
                mLogger.i("current tab is not destroy");
                focusTabByIndex(mJumpType, -1);
            }
        }
    }

    public void setGotoHallTab(boolean isGotoHallTab) {
        this.mIsGotoHallTab = isGotoHallTab;
    }

    public boolean isGotoHallTab() {
        return mIsGotoHallTab;
    }

    @SuppressWarnings("static-access")
    private void initViews() {
        mTabsLayout = (RelativeLayout) findViewById(R.id.ralreren_tabs_layout);
        mNavigation = (RalrerenNavigation) findViewById(R.id.ralreren_navigation);
        // Slot i is the tab for pager position i: focusing or clicking it shows fragmentList entry
        // i.
        mTabs[0] = (TabButton) findViewById(R.id.ralreren_tab_home);

        mTabs[1] = (TabButton) findViewById(R.id.ralreren_tab_game_hall);
        mTabs[2] = (TabButton) findViewById(R.id.ralreren_tab_24_hour);
        mTabs[3] = (TabButton) findViewById(R.id.ralreren_tab_carousel);

        mTabs[4] = (TabButton) findViewById(R.id.ralreren_tab_channels);
        mTabs[5] = (TabButton) findViewById(R.id.ralreren_tab_program);
        mTabs[6] = (TabButton) findViewById(R.id.ralreren_tab_member);
        mTabs[0].setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        for (int i = 0; i < mTabs.length; i++) {
            // Copied to a final local so each anonymous listener captures its own index.
            final int currentTabIndex = i;
            // Focus alone switches pages, so moving across the tabs with the D-pad changes the
            // pager without a click.
            mTabs[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        switchHeadChannel(currentTabIndex);
                    }
                }
            });
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchHeadChannel(currentTabIndex);
                }
            });
        }
        // Seven pages, matching PAGE_COUNT; getItem indexes this list directly with mJumpType, so
        // its size must not drop below the tab count.
        fragmentList = new ArrayList<>();
        HomeFragment mHomeFragment = TestFragment.newInstance();
        fragmentList.add(mHomeFragment);
        HomeFragment mHomeFragment1 = TestFragment.newInstance();
        fragmentList.add(mHomeFragment1);
        HomeFragment mHomeFragment2 = TestFragment.newInstance();
        fragmentList.add(mHomeFragment2);
        HomeFragment mHomeFragment3 = TestFragment.newInstance();
        fragmentList.add(mHomeFragment3);
        HomeFragment mHomeFragment4 = TestFragment.newInstance();
        fragmentList.add(mHomeFragment4);
        HomeFragment mHomeFragment5 = TestFragment.newInstance();
        fragmentList.add(mHomeFragment5);
        HomeFragment mHomeFragment6 = TestFragment.newInstance();
        fragmentList.add(mHomeFragment6);

        mViewPager = (ViewPager) findViewById(R.id.ralreren_home_viewpager);
        // The pager itself takes no focus, so D-pad focus lands on the tabs or on page content.
        mViewPager.setFocusable(false);
        mViewPager.setOffscreenPageLimit(PRELOAD_PAGE);
        mAdapter = new HomePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Swipes report back through onPageSelected, which runs the same switchHeadChannel path as
        // a tab.
        mViewPager.setOnPageChangeListener(this);
        if (getIntent() != null) {
            int index = getIntent().getIntExtra("JumpType", 0);
            // JumpType 1 also sets the hall-tab flag before the matching tab is focused.
            if (index == 1) {
                setGotoHallTab(true);
            }
            mJumpType = index;
            focusCurrentSelectTab();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switchHeadChannel(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The index must be 0..6, otherwise the mTabs lookup throws. The pager move is posted rather
     * than done here; the handler performs it.
     */
    private void switchHeadChannel(int index) {
        mJumpType = index;
        mTabs[mJumpType].requestFocus();

        // The navigation bar accepts focus only while the last tab, index 6, is current.
        mNavigation.setViewFocusable(mJumpType == 6);
        for (int i = PAGE_COUNT - 1; i >= 0; i--) {
            mTabs[i].setSelected(i == mJumpType);
        }
        // Replacing any pending update means rapid focus changes move the pager once, 100 ms after
        // the last change. When the pager already shows that index, setCurrentItem leaves it in
        // place, so the call coming from onPageSelected does not loop.
        if (mHandler.hasMessages(MSG_UPDATE_ITEM)) {
            mHandler.removeMessages(MSG_UPDATE_ITEM);
        }
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_ITEM, 100);
    }

    /**
     * 处理当前选中的Tab
     */
    public void focusCurrentSelectTab() {
        // Keeps mJumpType inside the tab array before it is used as an index, writing the adjusted
        // value back.
        if (mJumpType < 0) {
            mJumpType = 0;
        } else if (mJumpType > 6) {
            mJumpType = 5;
        }
        mTabs[mJumpType].requestFocus();
        mLogger.i("focusCurrentSelectTab " + mJumpType);
    }

    /**
     * 切换Tab
     */
    public void focusLoginSelectTab(int jumpType) {
        // Clamps only the local copy, then focuses the tab only when it equals the current index;
        // any other value leaves focus where it is.
        if (jumpType < 0) {
            jumpType = 0;
        } else if (jumpType > 6) {
            jumpType = 5;
        }
        mLogger.i("selectTab " + jumpType);
        mLogger.i("mJumpType " + mJumpType);
        if (jumpType == mJumpType) {
            mTabs[jumpType].requestFocus();
        }
    }

    /**
     * 切换Tab
     */
    public void focusTabByIndex(int jumpType, int postion) {
        // Clamps a local copy and leaves mJumpType unchanged; the tab's focus listener updates it
        // when focus actually moves.
        if (jumpType < 0) {
            jumpType = 0;
        } else if (jumpType > 6) {
            jumpType = 5;
        }
        mTabs[jumpType].requestFocus();
        mLogger.i("focusTabByIndex " + jumpType);
    }

    /**
     * 回到首页Tab
     */
    public void backHomeTab() {
        // Focusing tab 0 runs its focus listener, which switches the pager back to the first page.
        mTabs[0].requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the menu dialog started by showMenuDialog, and only when it returned
        // RESULT_OK. The result goes to the page current at return time, if that page is a
        // CompetitionHallFragment.
        if (requestCode == MENU_REQUEST_CODE && resultCode == RESULT_OK) {
            Fragment fragment = mAdapter.getItem(mJumpType);
            if (fragment instanceof CompetitionHallFragment) {
                ((CompetitionHallFragment) fragment).refreshData(data, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the home tab; only a back press on tab 0 leaves.
        if (mJumpType != 0) {
            backHomeTab();
        } else {
            mLogger.i("onBackPressed isFromOutApp = " + isFromOutApp);
            if (isFromOutApp) {
                finish();
            } else {
                // showExitDialog is called only on supported platforms; the ExitAppDialog activity
                // is used when the platform is unsupported or showExitDialog returns false.
                if (!SdkInfo.isSupportPlatform2(RalreRenApplication.getApplication())
                        || !AppExitUtils.showExitDialog(this, null)) {
                    startActivity(new Intent(this, ExitAppDialog.class));
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        mLogger.d("onKeyUp: " + keyCode);
        mLogger.d("onKeyUp -> mJumpType: " + mJumpType + "  isAdded =" + mAdapter.getItem(mJumpType).isAdded());
        boolean result = false;
        // Key releases go to the current page only when it is a CarouselFragment that is added and
        // visible; otherwise the activity's default handling runs.
        if (!(mAdapter.getItem(mJumpType) instanceof CarouselFragment)
                || !mAdapter.getItem(mJumpType).isVisible()
                || !mAdapter.getItem(mJumpType).isAdded()) {
            result = super.onKeyUp(keyCode, event);
        } else {
            result = ((CarouselFragment) (mAdapter.getItem(mJumpType))).onKeyUp(keyCode, event);
            mLogger.d("onKeyUp: " + result);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.d("onKeyDown: " + keyCode + " mSelectPageIndex : " + mJumpType);
        mLogger.d("onKeyDown -> mJumpType: " + mJumpType + "  isAdded =" + mAdapter.getItem(mJumpType).isAdded());
        Fragment currentFragment = mAdapter.getItem(mJumpType);
        // Menu handling applies only when the current page is an added, visible
        // CompetitionHallFragment.
        if (currentFragment instanceof CompetitionHallFragment
                && currentFragment.isAdded()
                && currentFragment.isVisible()) {

            switch (keyCode) {
                // In that state the menu key is always consumed here by opening the hall menu.
                case KeyEvent.KEYCODE_MENU:
                    showMenuDialog();
                    return true;
                // Key code 229 opens the same menu only when DeviceUtil's device check passes;
                // otherwise it breaks out to the default handling below.
                case 229:
                    if (DeviceUtil.isSonyDevice()) {
                        showMenuDialog();
                        return true;
                    }
                    break;
            }
        } else if (currentFragment instanceof CarouselFragment
                && currentFragment.isAdded()
                && currentFragment.isVisible()) {
            // The carousel's answer is returned as is, so when it returns false the activity's
            // default handling is skipped.
            boolean onKeyDown = ((CarouselFragment) currentFragment).onKeyDown(keyCode, event);
            mLogger.i("onKeyDown: " + onKeyDown);
            return onKeyDown;
        }
        mLogger.d("onKeyDown is not handle");
        return super.onKeyDown(keyCode, event);
    }

    public void showMenuDialog() {
        Fragment competitionHallFragment = mAdapter.getItem(mJumpType);
        Intent intent;
        // Does nothing unless the current page is a CompetitionHallFragment. The fragment receives
        // the intent before launch, and the result comes back through onActivityResult under
        // MENU_REQUEST_CODE.
        if (competitionHallFragment instanceof CompetitionHallFragment) {
            intent = new Intent(this, HallMenuDialog.class);
            ((CompetitionHallFragment) competitionHallFragment).setStartDialogIntent(intent);
            startActivityForResult(intent, MENU_REQUEST_CODE);
        }
    }

    /**
     * Serves pages straight from fragmentList. FragmentPagerAdapter calls getItem only when no
     * fragment for that position is already in the FragmentManager, but this activity also calls
     * getItem itself to look up the current page.
     */
    private class HomePageAdapter extends FragmentPagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            mLogger.d("getItem: " + position);
            Fragment item = null;
            // Returns null when CollectionUtils.size reports no fragments.
            if (CollectionUtils.size(fragmentList) > 0) {
                item = fragmentList.get(position);
            } else {
                mLogger.d("getItem: " + item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return CollectionUtils.size(fragmentList);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mLogger.d("destroyItem position: " + position + " object:" + object);
            super.destroyItem(container, position, object);
        }

        @Override
        public long getItemId(int position) {
            // Position serves as the item id, which FragmentPagerAdapter uses to tag each page's
            // fragment, so the fragment for a slot is found again by position.
            return position;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }
    }

    public TabButton[] getTabs() {
        return mTabs;
    }


    /**
     * 显示隐藏Tab
     */
    public void displayTabLayout(boolean isShow) {
        mLogger.d("MainActivity displayTabLayout" + isShow);
        // GONE also removes the tab row from layout, unlike INVISIBLE.
        if (isShow == true) {
            mTabsLayout.setVisibility(View.VISIBLE);
        } else {
            mTabsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLogger.d("onResume()");
        IntentFilter dateFilter = new IntentFilter();
        dateFilter.addAction(Intent.ACTION_TIME_TICK);
        mNavigation.updateLoginFocusStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLogger.d("onStart()");
        // Paired with unRegisterListener in onStop, so the navigation listens only while the
        // activity is started.
        mNavigation.registerListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLogger.d("onStop()");
        mNavigation.unRegisterListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mLogger.d("onDestroy()");
        // Listeners are cleared so the tabs stop referencing this activity through the anonymous
        // listener classes.
        if (mTabs != null) {
            for (TabButton tab : mTabs) {
                tab.setOnFocusChangeListener(null);
            }
            for (TabButton tab : mTabs) {
                tab.setOnClickListener(null);
            }
        }

        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch lets onDestroy complete in that case.
        try {
            if (SdkInfo.isSupportPlatform2(RalreRenApplication.getApplication())) {
                unregisterReceiver(mExitEventReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * 退出应用广播
    * */
    private BroadcastReceiver mExitEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // Only intents AppExitUtils recognizes as exit actions are handled. Among process
            // numbers, only 102 acts: it finishes this activity and calls exitApp. Every other
            // value, including unlisted ones, is only logged.
            if (data != null && AppExitUtils.isExitAction(data.getAction())) {
                switch (AppExitUtils.getProcessNo(data)) {
                    case -1:
                        mLogger.i(TAG, "KEYCODE_MISS_APP_NAME");
                        break;
                    case -3:
                        mLogger.i(TAG, "KEYCODE_MISS_LEVEL_NAME");
                        break;
                    case -2:
                        mLogger.i(TAG, "KEYCODE_MISS_PKG_NAME");
                        break;
                    case 0:
                        mLogger.i(TAG, "KEYCODE_DEFAULT");
                        break;
                    case 2:
                        mLogger.i(TAG, "KEYCODE_SHOW_LOAD_FINISH");
                        break;
                    case 1:
                        mLogger.i(TAG, "KEYCODE_SHOW_LOADDING");
                        break;
                    case 100:
                        mLogger.i(TAG, "KEYCODE_CLICK_HOME");
                        break;
                    case 101:
                        mLogger.i(TAG, "click back key, do nothing");
                        break;
                    case 102:
                        mLogger.i(TAG, "click exit key, exit...");
                        finish();
                        RalreRenApplication.getApplication().exitApp();
                        break;
                    case 103:
                        mLogger.i(TAG, "click jump key, exit...");
                        break;
                    case 104:
                        mLogger.i(TAG, "KEYCODE_CLICK_AD");
                        break;
                    case 105:
                        mLogger.i(TAG, "KEYCODE_CLICK_CONTENT");
                        break;
                    default:
                        mLogger.i(TAG, "click unknow key, not support");
                        break;
                }
            }
        }
    };

}
