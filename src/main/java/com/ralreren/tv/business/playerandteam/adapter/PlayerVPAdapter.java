/*
 * Supplies the pages of a player screen to a ViewPager and tracks which page is shown. Position 0
 * builds a home fragment from the player id and page id; position 1 builds a related-players
 * fragment from the player id. The page count follows the tab name list. setPrimaryItem records
 * the page the pager marks as primary so getCurrentFragment can return it.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.tv.business.channel2.impl.NavigationVPAdapterImpl;
import com.ralreren.tv.business.playerandteam.fragment.PlayerHomeFragment;
import com.ralreren.tv.business.playerandteam.fragment.RelatedPlayerFragment;

import java.util.List;

/**
 * 球员页面viewpager适配器
 */
public class PlayerVPAdapter extends FragmentPagerAdapter implements NavigationVPAdapterImpl {
    private List<String> tabNames;
    private long playerId;
    private String pageId;

    public PlayerVPAdapter(FragmentManager fm, long playerId, List<String> tabNames, String pageId) {
        super(fm);
        this.tabNames = tabNames;
        this.playerId = playerId;
        this.pageId = pageId;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 build a fragment; any other position yields null.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = PlayerHomeFragment.getInstances(playerId, pageId);
                break;
            case 1:
                fragment = RelatedPlayerFragment.getInstances(playerId);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the number of tab names, not the number of fragment cases.
        return tabNames.size();
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager changes its primary page, so getCurrentFragment follows the
        // visible page.
        currentFragment = (Fragment) object;
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
