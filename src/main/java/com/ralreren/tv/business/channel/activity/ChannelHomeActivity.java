/*
 * Channel page that puts a single recommend tab ahead of the channel's server sub-items. The pager
 * holds the recommend page at 0, a normal page at 1 when any sub-item exists, and then a data list
 * or schedule page for each type-2 or type-6 tab. The activity itself listens for page changes,
 * but only between onResume and onPause, and asks the shown BaseChannelFragment to load data for
 * mSelectModel. Tab titles and launches are reported through ChannelReport.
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
import com.ralreren.tv.business.channel.fragment.normal.ChannelNormalFragment;
import com.ralreren.tv.business.channel.fragment.normal.ChannelRecommendFragment;
import com.ralreren.tv.business.channel.fragment.normal.ScheduleTableFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.fragment.DataListFragment;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;

@Deprecated
public class ChannelHomeActivity extends ChannelRalreRenActivity implements ViewPager.OnPageChangeListener {

	private final String TAG = "ChannelHomeActivity";

	private final int TYPE_RECOMMEND = 0;
	private final int TYPE_NORMAL = 1;
	private final int TYPE_EVENT = 2;
	private final int TYPE_ROUND = 3;

	/**
	 * Index of the page being shown; only tab selection sets it.
	 */
	private int mType = TYPE_RECOMMEND;

	public static void startChannelHomeActivity(Context context, Long resourceId, String resourceName) {
		switchChannelHomeActivity(context, resourceId, resourceName, ChannelHomeActivity.class);
	}

	public static void startChannelHomeActivity(Context context, ChannelModel channelModel) {
		switchChannelHomeActivity(context, channelModel, ChannelHomeActivity.class);
		if (channelModel != null) {
			// Only this overload reports the launch, and only when a model is given.
			ChannelReport.reportOlympicActivity(channelModel.getResourceId(), channelModel.getName());
		}
	}

	@Override
	protected void onChannelCreate(Bundle savedInstanceState) {
		mLogger.setTag(TAG);
		mLogger.i("===onCreate===");
	}

	@Override
	protected void initTabDateList() {
		tabsList = mSuperChannelModel.getSubItems();

		if (CollectionUtils.size(tabsList) == 0) {
			tabsList = new ArrayList<ChannelModel.SubModel>();
		}
		ChannelModel.SubModel recommend = new ChannelModel.SubModel();
		recommend.setResourceId(mSuperChannelModel.getResourceId());
		recommend.setName(getResources().getString(R.string.channel_recommend));
		// The recommend tab at index 0 shifts every server sub-item one place to the right.
		tabsList.add(TYPE_RECOMMEND, recommend);

		for (int i = 0; i < CollectionUtils.size(tabsList); i++) {
			ChannelModel.SubModel model = tabsList.get(i);
			if (model == null) {
				continue;
			}
			// Type-2 tabs send down-focus to the data list tabs and type-6 tabs to the round
			// gallery, matching the pages built for those types in initViewPager.
			if (model.getResourceType() == 2) {
				model.setNextFocusDownId(R.id.data_list_tab_layout);
			} else if (model.getResourceType() == 6) {
				model.setNextFocusDownId(R.id.tournament_round_gallery);
			}
		}

		mTitleTabsView.setTagList(tabsList);

		// At creation mType is TYPE_RECOMMEND, so the recommend tab's title is reported.
		ChannelReport.reportOlympicTopTitle(tabsList.get(mType).getName());
	}

	@Override
	protected void initViewPager() {
		fragmentList = new ArrayList<Fragment>();
		ChannelRecommendFragment recommendFragment = new ChannelRecommendFragment();
		fragmentList.add(recommendFragment);

		// A size of 2 or more means at least one server sub-item follows the recommend tab. With
		// none, only the recommend page is built.
		if (CollectionUtils.size(tabsList) >= 2) {
			ChannelNormalFragment normalFragment = new ChannelNormalFragment();
			fragmentList.add(normalFragment);
		}

		for (int i = 0; i < CollectionUtils.size(tabsList); i++) {
			if (tabsList.get(i) == null) {
				continue;
			}
			if (tabsList.get(i).getResourceType() == 2) {
				// Without a parent channel model the data list page gets id 0L.
				DataListFragment dataListFragment = DataListFragment.getInstances(mSuperChannelModel != null ? mSuperChannelModel.getResourceId() : 0L);
				fragmentList.add(dataListFragment);
			} else if (tabsList.get(i).getResourceType() == 6) {
				ScheduleTableFragment scheduleTableFragment = new ScheduleTableFragment();
				fragmentList.add(scheduleTableFragment);
			}
		}

		mViewPager.setFocusable(false);
		mAdapter = new HomePageAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setCurrentItem(mType);
	}

	@Override
	protected void onTopTabSelected(int position, ChannelModel.SubModel channelName) {
		if (channelName.getResourceType() == 2) {
			mType = getExtraPageIndex(TYPE_EVENT, position);
		} else if (channelName.getResourceType() == 6) {
			mType = getExtraPageIndex(TYPE_EVENT, position);
		} else if (position == 0) {
			mType = TYPE_RECOMMEND;
		} else {
			// Every other tab shares the normal page at index 1.
			mType = TYPE_NORMAL;
		}

		if (mType == mViewPager.getCurrentItem()) {
			Fragment currentFragment = mAdapter.getItem(mType);
			// Unlike in onPageSelected, the fragment must be added here, as well as be a
			// BaseChannelFragment, before data is requested.
			if (currentFragment != null && currentFragment.isAdded() && currentFragment instanceof BaseChannelFragment) {
				((BaseChannelFragment) currentFragment).requestData(mSelectModel);
			}
		} else {
			mViewPager.setCurrentItem(mType);
		}

		TvLogger.error(TAG, "resourceId" + mSuperChannelModel.getResourceId());

		// The check keeps the position inside tabsList before its title is reported.
		if (position <= tabsList.size() - 1) {
			ChannelReport.reportOlympicTopTitle(tabsList.get(position).getName());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mLogger.i("onPageSelected:" + position);
		Fragment currentFragment = mAdapter.getItem(position);

		if (currentFragment == null || !currentFragment.isAdded() || !(currentFragment instanceof BaseChannelFragment)) {
			return;
		}
		((BaseChannelFragment) currentFragment).requestData(mSelectModel);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mViewPager != null) {
			// The listener is attached here and removed in onPause, so page changes while paused
			// request no data.
			mViewPager.addOnPageChangeListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
	}


}
