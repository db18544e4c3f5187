/*
 * Pager adapter that builds one fragment per SubModel, choosing the fragment class from its
 * resource type, and records the page the pager marks as primary. NavigationVPActivity reads that
 * record through getCurrentFragment to notify the shown page. As a FragmentStatePagerAdapter, it
 * creates pages on demand through getItem.
 */
package com.ralreren.tv.business.channel2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.fragment.ChannelDetailDataListFragment;
import com.ralreren.tv.business.channel2.fragment.ChannelDetailHomeFragment;
import com.ralreren.tv.business.channel2.fragment.ChannelDetailScheduleFragment;
import com.ralreren.tv.business.channel2.fragment.ChannelDetailTeamFragment;
import com.ralreren.tv.business.channel2.impl.NavigationVPAdapterImpl;

import java.util.List;

/**
 * 频道二级页的ViewpageAdapter
 */

public class ChannelDetailVPAdapter extends FragmentStatePagerAdapter implements NavigationVPAdapterImpl {
    private List<ChannelModel.SubModel> subModelList;
    private Fragment currentFragment;

    public ChannelDetailVPAdapter(FragmentManager fm, List<ChannelModel.SubModel> subModelList) {
        super(fm);
        this.subModelList = subModelList;
    }

    @Override
    public Fragment getItem(int position) {
        // Resource type 0 gives the home fragment, 2 the data list, 5 the team fragment and 6 the
        // schedule fragment with the submodel's schedule type; any other value falls back to the
        // team fragment.
        ChannelModel.SubModel subModel = subModelList.get(position);
        BaseFragment fragment;
        switch (subModel.getResourceType()) {
            case 0:
                fragment = ChannelDetailHomeFragment.getInstance(subModel.getResourceId());
                break;
            case 2:
                //积分榜
                fragment = ChannelDetailDataListFragment.getInstances(subModel.getResourceId());
                break;
            case 5:
                //赛季团队
                fragment = ChannelDetailTeamFragment.getInstance(subModel.getResourceId());
                break;
            case 6:
                //赛程
                fragment = ChannelDetailScheduleFragment.getInstance(subModel.getResourceId(), subModel.getScheduleType());
                break;
            default:
                fragment = ChannelDetailTeamFragment.getInstance(subModel.getResourceId());
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list given to the constructor must not be
        // null.
        return subModelList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the fragment getItem built for the primary page, so getCurrentFragment
        // returns null until the pager first sets a primary item.
        currentFragment = (Fragment) object;
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
