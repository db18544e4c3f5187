/*
 * Hosts a TV app's six-tab home screen: a row of focusable tab buttons drives a ViewPager of six
 * fragments, and tab focus or click, page swipes, voice commands and incoming intents all feed one
 * shared current-tab index. Tab changes are debounced through a handler message that moves the
 * pager 100 ms later, while a second delayed message shows a sale page once per resume.
 * Remote-control keys go to the visible home, carousel or game-hall fragment before default
 * handling, and Back returns to the home tab before offering an exit dialog. Voice, login,
 * navigation and platform-exit listeners are attached and detached across the lifecycle methods.
 */
package com.ralreren.tv.business;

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
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.carousel.CarouselFragment;
import com.ralreren.tv.business.channel2.ChannelFragment;
import com.ralreren.tv.business.common.ExitAppDialog;
import com.ralreren.tv.business.hall.GameHallFragment;
import com.ralreren.tv.business.home.HomeFragmentSuggest;
import com.ralreren.tv.business.member.MemberFragment;
import com.ralreren.tv.business.program.ProgramFragment;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.setting.SettingActivity;
import com.ralreren.tv.business.usercenter.activity.UserActivity;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.tv.widgets.RalrerenNavigation;
import com.ralreren.tv.widgets.TabButton;
import com.ralreren.tv.widgets.viewpager.FragmentViewPager;

import eui.tv.info.SdkInfo;
import eui.tv.exit.AppExitUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import letv.voice.OnSceneCodeListener;
import letv.voice.SceneEvent;
import letv.voice.VoiceManager;

/**
 * 体育主界面
 * */

public class MainActivity extends RalreRenFragmentActivity implements
		ViewPager.OnPageChangeListener, LoginUtils.BoolCallback, OnSceneCodeListener {
	private final String TAG = "MainActivity";
	/**
	 * Nine voice labels: indexes 0 to 5 match the six tabs in order, 6 opens the user center, 7
	 * search and 8 settings; onSceneCode depends on this order.
	 */
	private int[] items = { R.string.home_home, R.string.home_hall,
			R.string.home_24hour, R.string.home_category, R.string.home_self,
			R.string.home_member, R.string.navigation_persion,
			R.string.home_search, R.string.navigation_set };
	/**
	 * Debounced message that moves the pager to mJumpType; switchHeadChannel replaces any pending
	 * copy so only the last tab change within 100 ms takes effect.
	 */
	private final int MSG_UPDATE_ITEM = 1000;
	/**
	 * Message posted by onResume after SALE_PAGE_DELAY milliseconds; onPause cancels it if it has
	 * not yet run.
	 */
	private final int MSG_SALE_PAGE = 1001;
	private final int SALE_PAGE_DELAY = 2000;

	/**
	 * Set once the sale-page message has run, so later resumes do not post it again; onPause
	 * clears it only when it cancels a pending message.
	 */
	private boolean isSalePageLoaded = false;

	/**
	 * Used both as the pager's off-screen page limit and as the tab distance in onNewIntent beyond
	 * which a jump is treated as landing on a destroyed page.
	 */
	private static final int PRELOAD_PAGE = 4;
	private final int MENU_REQUEST_CODE = 100;
	/**
	 * Number of tabs and fragments; the clamps in the focus methods and the member-tab index
	 * (PAGE_COUNT - 1 = 5) are derived from it.
	 */
	private final int PAGE_COUNT = 6;

	private final TabButton[] mTabs = new TabButton[PAGE_COUNT];
	private HomePageAdapter mAdapter;
	private List<Fragment> fragmentList;
	private FragmentViewPager mViewPager;
	private RalrerenNavigation mNavigation;
	private RelativeLayout mTabsLayout;

	/**
	 * Index of the current tab, 0 to 5, shared by the focus, key, back and message handlers;
	 * "JumpType" intent extras write it directly.
	 */
	private int mJumpType = 0;
	/**
	 * Set when an intent targets tab 1 or when onNewIntent jumps more than PRELOAD_PAGE tabs;
	 * nothing in this class clears it.
	 */
	private boolean mIsGotoHallTab = false;

	private VoiceManager mVoiceManager;

	/**
	 * Decides whether Back on the home tab simply finishes or shows an exit dialog.
	 */
	private boolean isFromOutApp = false; // 是否是从外部程序过来，true：是；false：不是

	/**
	 * Runs on the main thread through BaseHandler. The sale page is told to show only when neither
	 * the launch intent's JumpType nor the current tab is 2 (the carousel); for example a launch
	 * with JumpType 2 passes false.
	 */
	public void handleActivityMessage(Message msg) {
		switch (msg.what) {
		case MSG_UPDATE_ITEM:
			mViewPager.setCurrentItem(mJumpType);
			break;
		case MSG_SALE_PAGE:
			isSalePageLoaded = true;
			int index = 0;
			if (getIntent() != null) {
				index = getIntent().getIntExtra("JumpType", 0);
			}
			mLogger.i("index : " + index);
			mLogger.i("mJumpType : " + mJumpType);
			SaleDataLoader
					.showSalePage(!(index == 2 || mJumpType == 2));
			break;
		default:
			break;
		}
	}

	/**
	 * Serves the fragments built in initViews by position, so pager position and tab index are the
	 * same number.
	 */
	private class HomePageAdapter extends FragmentPagerAdapter {

		public HomePageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero pages.
			return CollectionUtils.size(fragmentList);
		}

		@Override
		public Fragment getItem(int index) {
			mLogger.d("getItem: " + index);
			Fragment f = null;
			// When the list is empty or already cleared, null is returned instead of an element.
			if (CollectionUtils.size(fragmentList) > 0) {
				f = fragmentList.get(index);
			} else {
				mLogger.d("getItem: " + f);
			}
			return f;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			mLogger.d("destroyItem position: " + position + " object:" + object);
			super.destroyItem(container, position, object);
		}

		/**
		 * Empty body: saved pager state is ignored, so pages are not restored from a saved state.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * The position is the stable id, so each slot keeps its fragment identity for the fragment
		 * manager.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Launches or re-targets this screen with the tab index, a selected position and the
	 * external-caller flag; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
	 */
	public static void gotoMainActivity(Context context, int toTabIndex,
			int selectedPosition, boolean isFromOutApp) {
		Intent mainActivityIntent = new Intent(context, MainActivity.class);
		mainActivityIntent.putExtra("JumpType", toTabIndex);
		mainActivityIntent.putExtra("selectedPosition", selectedPosition);
		mainActivityIntent.putExtra("isFromOutApp", isFromOutApp);
		mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mainActivityIntent);
	}

	/**
	 * Starts without extras, so JumpType reads as 0 (home tab) and isFromOutApp as false.
	 */
	public static void gotoMainActivity(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.setTag(TAG);
		mLogger.d("onCreate()");
		// A restored bundle only supplies an initial index; initViews overwrites mJumpType with
		// the intent's JumpType whenever an intent is present.
		if (savedInstanceState != null) {
			mJumpType = savedInstanceState.getInt("pageIndex", 0);
		}

		isFromOutApp = getIntent().getBooleanExtra("isFromOutApp", false);
		mLogger.i("isFromOutApp value = " + isFromOutApp);

		setContentView(R.layout.ralreren_activity_main);
		// Views must exist before initVoice and the login listener, because callbacks from either
		// touch mTabs and mNavigation.
		initViews();
		initVoice();

		LoginUtils.addListener(this);

		if (AppBuildConfig.getInstance().isDebug()) {
			DisplayMetrics displayMetrics = new DisplayMetrics(); // 创建了一张白纸
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int mScreenWidth = displayMetrics.widthPixels;
			int mScreenHeight = displayMetrics.heightPixels;
			float density = displayMetrics.density;
			int densityDpi = displayMetrics.densityDpi; // 屏幕密度dpi（120 /
														// 160 / 240）
			mLogger.i("屏幕信息: " + mScreenWidth + " * " + mScreenHeight
					+ "\n density : " + density + " \n densityDpi"
					+ densityDpi + "JumpType: " + mJumpType);
		}

		mLogger.i("getManufacturer = " + DeviceUtil.getManufacturer());
		// The exit receiver is registered only on supported platforms; onDestroy repeats the same
		// check before unregistering.
		if (SdkInfo.isSupportPlatform2(RalreRenApplication.getApplication())) {
			registerReceiver(mExitEventReceiver,
					AppExitUtils.getExitIntentFilter());
		}
	}

	/**
	 * Receives a new target tab when the activity is already running.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mLogger.d("=== onNewIntent===");
		if (intent != null) {
			int lastJumpType = mJumpType;
			mJumpType = intent.getIntExtra("JumpType", 0);
			isFromOutApp = intent.getBooleanExtra("isFromOutApp", false);
			mLogger.i("lastJumpType == " + lastJumpType);
			mLogger.i("mJumpType == " + mJumpType);
			mLogger.i("isFromOutApp value = " + String.valueOf(isFromOutApp));

			// When leaving the carousel tab (2) for another tab, an added carousel in full screen
			// is switched back so the tab row stays usable.
			if (mJumpType != 2 && lastJumpType == 2 && mAdapter != null) {
				if (mAdapter.getItem(2) != null) {
					if (mAdapter.getItem(2)
							.isAdded()) {
						CarouselFragment carouselFragment = (CarouselFragment) mAdapter
								.getItem(2);
						if (carouselFragment.isFullScreen()) {
							carouselFragment.switchFullScreen(false);
						}
					}
				}
			}
			// A jump further than the off-screen limit is taken as landing on a destroyed page:
			// for example 0 to 5 gives a distance of 5, which is more than 4, so the hall flag is
			// set and focusCurrentSelectTab clamps the index and focuses its tab.
			if (Math.abs(lastJumpType - mJumpType) > PRELOAD_PAGE) {
				mLogger.i("current tab is destroy");
				int selectedPosition = 1;
				Intent mIntent = getIntent();
				if (mIntent != null) {
					selectedPosition = mIntent.getIntExtra("selectedPosition",
							intent.getIntExtra("selectedPosition", 1));
				}
				setGotoHallTab(true);
				focusCurrentSelectTab();
			} else {
				mLogger.i("current tab is not destroy");
				// Nearby jumps only move focus; the focus listener then runs switchHeadChannel,
				// which moves the pager.
				focusTabByIndex(mJumpType, -1);
			}
		}
	}

	public void setGotoHallTab(boolean isGotoHall) {
		this.mIsGotoHallTab = isGotoHall;
	}

	public boolean isGotoHallTab() {
		return mIsGotoHallTab;
	}

	private void initViews() {
		mTabsLayout = (RelativeLayout) findViewById(R.id.ralreren_tabs_layout);
		mNavigation = (RalrerenNavigation) findViewById(R.id.ralreren_navigation);
		mTabs[0] = (TabButton) findViewById(R.id.ralreren_tab_home);
		mTabs[1] = (TabButton) findViewById(R.id.ralreren_tab_game_hall);
		mTabs[2] = (TabButton) findViewById(R.id.ralreren_tab_carousel);
		mTabs[3] = (TabButton) findViewById(R.id.ralreren_tab_channels);
		mTabs[4] = (TabButton) findViewById(R.id.ralreren_tab_program);
		mTabs[5] = (TabButton) findViewById(R.id.ralreren_tab_member);

		// The first tab swallows Left so focus cannot leave the row on that side.
		mTabs[0]
				.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
		for (int i = 0; i < mTabs.length; i++) {
			final int tabIndex = i;
			// Both focus and click route to switchHeadChannel, so moving the D-pad over the tabs
			// is enough to change pages.
			mTabs[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						switchHeadChannel(tabIndex);
					}
				}
			});
			mTabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switchHeadChannel(tabIndex);
				}
			});
		}

		// Insertion order must match the tab order in mTabs: home, game hall, carousel, channels,
		// program, member.
		fragmentList = new ArrayList<Fragment>();
		HomeFragmentSuggest homeFragment = HomeFragmentSuggest.newInstance();
		fragmentList.add(homeFragment);

		GameHallFragment gameHallFragment = GameHallFragment.newInstance();
		fragmentList.add(gameHallFragment);

		CarouselFragment carouselFragment = CarouselFragment.newInstance();
		fragmentList.add(carouselFragment);

		ChannelFragment channelFragment = ChannelFragment.newInstance();
		fragmentList.add(channelFragment);

		ProgramFragment programFragment = ProgramFragment.newInstance();
		fragmentList.add(programFragment);

		MemberFragment memberFragment = MemberFragment.newInstance();
		fragmentList.add(memberFragment);

		mViewPager = (FragmentViewPager) findViewById(R.id.ralreren_home_viewpager);
		// The pager itself is not focusable, so D-pad focus stays on the tabs and fragment views.
		mViewPager.setFocusable(false);
		mViewPager.setOffscreenPageLimit(PRELOAD_PAGE);
		mAdapter = new HomePageAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(this);

		// Initial tab comes from the launch intent; JumpType 1 (game hall) also sets the hall
		// flag.
		if (getIntent() != null) {
			mJumpType = getIntent().getIntExtra("JumpType", 0);
			if (mJumpType == 1) {
				setGotoHallTab(true);
			}
			focusCurrentSelectTab();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes reach the same path as tab focus, so the selected tab follows the pager.
		switchHeadChannel(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Stores the index, focuses and marks only that tab selected, lets the navigation bar take
	 * focus only on the member tab (5), then schedules the pager move. Focusing a tab fires its
	 * focus listener and calls this method again, but it ends with the same state.
	 */
	private void switchHeadChannel(int jumpType) {
		mJumpType = jumpType;
		mTabs[mJumpType].requestFocus();
		mNavigation
				.setViewFocusable(mJumpType == 5);
		for (int i = mTabs.length - 1; i >= 0; i--) {
			mTabs[i].setSelected(i == mJumpType);
		}
		// Removing the pending message before posting again means rapid focus changes, such as 0
		// to 1 to 2 within 100 ms, move the pager only once, to 2.
		if (mHandler.hasMessages(MSG_UPDATE_ITEM)) {
			mHandler.removeMessages(MSG_UPDATE_ITEM);
		}
		mHandler.sendEmptyMessageDelayed(MSG_UPDATE_ITEM, 100);
	}

	private void initVoice() {
		// Any failure while setting up the voice manager is only printed; later calls check
		// mVoiceManager for null.
		try {
			mVoiceManager = new VoiceManager(getApplicationContext());

			if (mVoiceManager.isLeleVoice()) {
				// Only the first five labels are given as scene prompts, while all nine are
				// registered as commands.
				mVoiceManager.setScenePrompt(getString(items[0]),
						getString(items[1]), getString(items[2]),
						getString(items[3]), getString(items[4]));

				mVoiceManager.addCustomCommands(getString(items[0]),
						getString(items[1]), getString(items[2]),
						getString(items[3]), getString(items[4]),
						getString(items[5]), getString(items[6]),
						getString(items[7]), getString(items[8]));

				mVoiceManager.setOnSceneCodeListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSceneCode(int type, String input, String sceneAnswer) {
		mLogger.i(" code : " + type + " input : " + input + " s1 : "
				+ sceneAnswer);
		// The custom-command code is the only scene code handled here; every other type is logged and ignored.
		if (type == SceneEvent.SCENE_CUSTOM) {
			// Labels 0 to 5 only move focus to the matching tab, and the focus listener then
			// switches pages.
			if (input.equals(getString(items[0]))) {

				mTabs[0].requestFocus();
			} else if (input.equals(getString(items[1]))) {

				mTabs[1].requestFocus();
			} else if (input.equals(getString(items[2]))) {

				mTabs[2].requestFocus();
			} else if (input.equals(getString(items[3]))) {

				mTabs[3].requestFocus();
			} else if (input.equals(getString(items[4]))) {

				mTabs[4]
						.requestFocus();
			} else if (input.equals(getString(items[5]))) {

				mTabs[5].requestFocus();
			} else if (input.equals(getString(items[6]))) {// 个人中心
				// The user-center command needs a signed-in user and otherwise starts the login
				// flow instead.
				if (LoginUtils.isLoggedIn()) {
					startActivity(new Intent(MainActivity.this,
							UserActivity.class));
				} else {
					LoginUtils.login();
				}
			} else if (input.equals(getString(items[7]))) {
				startActivity(new Intent(MainActivity.this,
						SearchActivity.class));

			} else if (input.equals(getString(items[8]))) {
				startActivity(new Intent(MainActivity.this,
						SettingActivity.class));
			}
			// A spoken answer is added for any custom-command input, even one that matches none of the
			// nine labels.
			mVoiceManager
					.addSceneAnswer(getString(R.string.voice_tips, input));
		}
	}

	/**
	 * 聚焦到当前选择的Tab
	 **/
	public void focusCurrentSelectTab() {
		// Clamps out-of-range indexes before indexing mTabs, for example -1 becomes 0 and 7
		// becomes 5, and writes the clamped value back.
		if (mJumpType < 0) {
			mJumpType = 0;
		} else if (mJumpType > 5) {
			mJumpType = 5;
		}
		mTabs[mJumpType].requestFocus();
		mLogger.i("focusCurrentSelectTab " + mJumpType);
	}

	/**
	 * 聚焦到当前选择的Tab
	 **/
	public void focusLoginSelectTab(int selectTab) {
		// After clamping, focus is restored only when the requested tab is already the current
		// one; other requests are ignored.
		if (selectTab < 0) {
			selectTab = 0;
		} else if (selectTab > 5) {
			selectTab = 5;
		}
		mLogger.i("selectTab " + selectTab);
		mLogger.i("mJumpType " + mJumpType);
		if (selectTab == mJumpType) {
			mTabs[selectTab].requestFocus();
		}
	}

	/**
	 * 聚焦到指定Tab
	 **/
	public void focusTabByIndex(int tabIndex, int childIndex) {
		// Clamps to 0..PAGE_COUNT-1 but, unlike focusCurrentSelectTab, leaves mJumpType alone; the
		// focus listener updates it.
		if (tabIndex < 0) {
			tabIndex = 0;
		} else if (tabIndex > PAGE_COUNT - 1) {
			tabIndex = PAGE_COUNT - 1;
		}
		mTabs[tabIndex].requestFocus();
		mLogger.i("focusTabByIndex " + tabIndex);
	}

	/**
	 * 返回首页
	 **/
	public void backHomeTab() {
		// Focusing tab 0 triggers switchHeadChannel(0), so this also returns the pager to the home
		// page.
		mTabs[0].requestFocus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back from any other tab first goes to the home tab; only a Back on the home tab can
		// leave.
		if (mJumpType != 0) {
			backHomeTab();
		} else {
			mLogger.i("onBackPressed isFromOutApp = " + isFromOutApp);
			if (isFromOutApp) {
				finish();
			} else {

				// On supported platforms the platform exit dialog is tried first, and the app's
				// own ExitAppDialog activity is used when that call returns false.
				if (SdkInfo.isSupportPlatform2(RalreRenApplication
						.getApplication())) {
					if (!AppExitUtils.showExitDialog(MainActivity.this, null)) {
						startActivity(new Intent(this, ExitAppDialog.class));
					}
				} else {
					startActivity(new Intent(this, ExitAppDialog.class));
				}

			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		mLogger.d("onKeyUp: " + keyCode);
		boolean onKeyUpReturn;
		mLogger.d("onKeyUp -> mJumpType: " + mJumpType + "  isAdded ="
				+ mAdapter.getItem(mJumpType).isAdded());
		// A visible, added carousel takes every key-up and its result is returned as is, even
		// false.
		if (mAdapter.getItem(mJumpType) instanceof CarouselFragment
				&& mAdapter.getItem(mJumpType).isVisible()
				&& mAdapter.getItem(mJumpType).isAdded()) {
			onKeyUpReturn = ((CarouselFragment) mAdapter.getItem(mJumpType))
					.onKeyUp(keyCode, event);
			mLogger.d("onKeyUp: " + onKeyUpReturn);
			return onKeyUpReturn;
		}
		// The home fragment gets first try but falls through to the default handling when it
		// returns false.
		if (mAdapter.getItem(mJumpType) instanceof HomeFragmentSuggest
				&& mAdapter.getItem(mJumpType).isVisible()
				&& mAdapter.getItem(mJumpType).isAdded()) {
			onKeyUpReturn = ((HomeFragmentSuggest) mAdapter
					.getItem(mJumpType)).onKeyUp(keyCode, event);
			mLogger.d("onKeyUp: " + onKeyUpReturn);
			if (onKeyUpReturn) {
				return onKeyUpReturn;
			}
		}

		onKeyUpReturn = super.onKeyUp(keyCode, event);
		return onKeyUpReturn;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		mLogger.d("onKeyDown: " + keyCode + " mSelectPageIndex : " + mJumpType);
		boolean onKeyDownReturn;
		mLogger.d("onKeyDown -> mJumpType: " + mJumpType + "  isAdded ="
				+ mAdapter.getItem(mJumpType).isAdded());

		// Holds the current tab's fragment whatever its type; the instanceof checks below decide
		// which one it is.
		Fragment gameHallFragment = mAdapter.getItem(mJumpType);
		if (gameHallFragment instanceof GameHallFragment
				&& gameHallFragment.isAdded() && gameHallFragment.isVisible()) {
			// On the game-hall tab the Menu key, and code 229 on Sony devices, are consumed here;
			// other keys fall through.
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				showMenuDialog();
				return true;
			case 229: // SONY机顶盒menu键
				if (DeviceUtil.isSonyDevice()) {
					showMenuDialog();
					return true;
				} else {
					break;
				}
			}
		} else if (gameHallFragment instanceof CarouselFragment) {
			if (gameHallFragment.isAdded()
					&& gameHallFragment.isVisible()) {
				onKeyDownReturn = ((CarouselFragment) gameHallFragment)
						.onKeyDown(keyCode, event);
				mLogger.i("onKeyDown: " + onKeyDownReturn);
				return onKeyDownReturn;
			}
		} else if (gameHallFragment instanceof HomeFragmentSuggest) {
			if (gameHallFragment.isAdded()
					&& gameHallFragment.isVisible()) {
				onKeyDownReturn = ((HomeFragmentSuggest) gameHallFragment)
						.onKeyDown(keyCode, event);
				mLogger.i("onKeyDown: " + onKeyDownReturn);
				if (onKeyDownReturn) {
					return onKeyDownReturn;
				}
			}
		}

		mLogger.d("onKeyDown is not handle");
		onKeyDownReturn = super.onKeyDown(keyCode, event);
		return onKeyDownReturn;
	}

	public void showMenuDialog() {
	}

	/**
	 * Login state changed: the navigation bar refreshes user info and focus, and the member
	 * fragment (last index) reloads its data only if it is added.
	 */
	@Override
	public void callBack(boolean isLogin) {
		mLogger.i("===体育会员callBack中===");
		mNavigation.displayUserInfo();
		mNavigation.updateLoginFocusStatus();
		mLogger.i("====MainActivity update===");
		if (mAdapter != null) {
			if (mAdapter.getItem(PAGE_COUNT - 1).isAdded()) {

				((MemberFragment) mAdapter.getItem(PAGE_COUNT - 1))
						.upMemberData();
			}
		}
	}

	public TabButton[] getTabs() {
		return mTabs;
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden tab row takes no layout space.
	 */
	public void displayTabLayout(boolean display) {
		mLogger.d("MainActivity displayTabLayout" + display);
		if (display) {
			mTabsLayout.setVisibility(View.VISIBLE);
		} else {
			mTabsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		// Cancelling a pending sale-page message also clears the loaded flag, so the next onResume
		// posts it again.
		if (mHandler.hasMessages(MSG_SALE_PAGE)) {
			mHandler.removeMessages(MSG_SALE_PAGE);
			isSalePageLoaded = false;
		}
		super.onPause();

		if (mVoiceManager != null) {

			// The voice scene is left while paused and re-entered in onResume, with the listener
			// detached and reattached in step.
			mVoiceManager.setOnSceneCodeListener(null);
			mVoiceManager.exitScene();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		mLogger.d("onResume()");

		if (mVoiceManager != null) {
			mVoiceManager.setOnSceneCodeListener(this);
			mVoiceManager.enterScene();
		}

		IntentFilter timeChangeFilter = new IntentFilter();
		timeChangeFilter.addAction("android.intent.action.TIME_TICK");
		mNavigation.updateLoginFocusStatus();

		// Posts the sale-page message only when none is pending and it has not yet run since the
		// last cancellation.
		if (!mHandler.hasMessages(MSG_SALE_PAGE) && !isSalePageLoaded)
			mHandler.sendEmptyMessageDelayed(MSG_SALE_PAGE, SALE_PAGE_DELAY);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mLogger.d("onStart()");
		// Navigation listeners are registered here and removed in onStop, once per visible period.
		mNavigation.registerListener();
	}

	/**
	 * Empty body without a call to super, so nothing is written to outState.
	 */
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
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}

		if (mVoiceManager != null) {
			mVoiceManager.exitScene();
			mVoiceManager.clearData();
		}

		LoginUtils.removeListener(this);
		RalreRenApplication.getApplication().cancelRequest(TAG);

		mLogger.d("onDestroy()");
		// Listeners are detached so the anonymous handlers stop referencing this activity.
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

		// Unregistering is wrapped so an exception thrown here is only printed and does not escape
		// onDestroy.
		try {
			if (SdkInfo.isSupportPlatform2(RalreRenApplication.getApplication())) {
				unregisterReceiver(mExitEventReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver mExitEventReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (AppExitUtils.isExitAction(intent.getAction())) {
					// Process code 102 finishes the activity and exits the application; every
					// other code is only logged.
					switch (AppExitUtils.getProcessNo(intent)) {
					case 0:
						mLogger.i(TAG, "KEYCODE_DEFAULT");
						break;

					case 1:
						mLogger.i(TAG, "KEYCODE_SHOW_LOADDING");
						break;

					case 2:
						mLogger.i(TAG, "KEYCODE_SHOW_LOAD_FINISH");
						break;

					case -3:
						mLogger.i(TAG, "KEYCODE_MISS_LEVEL_NAME");
						break;

					case -2:
						mLogger.i(TAG, "KEYCODE_MISS_PKG_NAME");
						break;

					case -1:
						mLogger.i(TAG, "KEYCODE_MISS_APP_NAME");
						break;

					case 100:
						mLogger.i(TAG, "KEYCODE_CLICK_HOME");
						break;

					case 104:
						mLogger.i(TAG, "KEYCODE_CLICK_AD");
						break;

					case 101:
						mLogger.i(TAG, "click back key, do nothing");
						break;

					case 105:
						mLogger.i(TAG, "KEYCODE_CLICK_CONTENT");
						break;

					case 102:
						mLogger.i(TAG, "click exit key, exit...");
						finish();
						RalreRenApplication.getApplication().exitApp();
						break;

					case 103:
						mLogger.i(TAG, "click jump key, exit...");
						break;

					default:
						mLogger.i(TAG, "click unknow key, not support");
						break;
					}
				}
			}
		}
	};

	/**
	 * Holds the activity through a SoftReference so queued messages do not keep it strongly
	 * reachable; a message whose activity has been collected is dropped.
	 */
	public static class BaseHandler extends Handler {

		private final SoftReference<MainActivity> mOuterClassRef;

		BaseHandler(MainActivity outerInstance) {
			mOuterClassRef = new SoftReference<MainActivity>(outerInstance);
		}

		@Override
		public void handleMessage(Message msg) {
			MainActivity outer = mOuterClassRef.get();
			if (outer != null) {
				outer.handleActivityMessage(msg);
			}
		}
	}

	/**
	 * Created during field initialization, so it exists before onCreate and every lifecycle method
	 * that posts or removes messages.
	 */
	private final BaseHandler mHandler = new BaseHandler(this);
}
