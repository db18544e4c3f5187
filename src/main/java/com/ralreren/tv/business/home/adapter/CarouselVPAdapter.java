/*
 * Feeds a fragment-per-page carousel from a list of RecommendModel entries, and makes the list
 * appear to loop. It reports a page count many times the list size and maps each page back to an
 * entry with a modulo. getData and getDataCount read the same wrapped entries without a fragment,
 * and getMultiple lets callers work out a starting page.
 */
package com.ralreren.tv.business.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralreren.tv.business.home.CarouselItemFragment;
import com.ralreren.tv.business.home.model.RecommendModel;

import java.util.List;

/**
 * 轮播图ViewPage适配器
 * 
 */

public class CarouselVPAdapter extends FragmentStatePagerAdapter {

    private List<RecommendModel> data;

    /**
     * Repeat factor for the virtual page count; with 5 items the pager sees 500000 pages.
     */
    private int multiple = 100000;

    public CarouselVPAdapter(FragmentManager fm, List<RecommendModel> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // The position wraps onto the real list: with 5 items, page 12 shows item 12 % 5 = 2.
        return CarouselItemFragment.newInstance(data.get(position % data.size()));
    }

    @Override
    public int getCount() {
        return data.size() * multiple;
    }

    /**
     * Only the list reference changes here, so the pager sees the new size only after the caller
     * notifies it.
     */
    public void setData(List<RecommendModel> data) {
        this.data = data;
    }

    public RecommendModel getData(int position) {
        // The null and empty guard keeps the modulo from dividing by zero; callers get null
        // instead.
        if (data != null && data.size() > 0) {
            return data.get(position % data.size());
        } else {
            return null;
        }
    }

    public int getDataCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    public int getMultiple() {
        return multiple;
    }
}
