/*
 * Caches medal page state for later reuse: the clicked schedule item position, which adapter type
 * was showing, and a copy of the list data.
 */
package com.ralreren.tv.business.channel.model;

import java.util.ArrayList;
import java.util.List;

public class MedalCacheModel {

    /**
     * 当前奖牌赛程title item click position
       通过点击赛程 返回medal tub页面传递进来 用来判断加载哪个赛种列表数据
     */
    private int mItemClickPosition;

    /**
     * 奖牌列表，奖牌赛程分别为1,2; 默认-1为无状态
     */
    private int medalAdapterType = -1;

    /**
     * 缓存list 数据
     */
    private List<Object> mCacheList;

    public int getmItemClickPosition() {
        return mItemClickPosition;
    }

    public void setmItemClickPosition(int mItemClickPosition) {
        this.mItemClickPosition = mItemClickPosition;
    }

    public int getMedalAdapterType() {
        return medalAdapterType;
    }

    public void setMedalAdapterType(int medalAdapterType) {
        this.medalAdapterType = medalAdapterType;
    }

    public List<Object> getmCacheList() {
        return mCacheList;
    }

    /**
     * Copies the given items into the model's own list, so later changes to the caller's list do
     * not reach the cache. A null or empty argument is ignored and the previous cache is kept:
     * passing [a,b] and then an empty list still leaves [a,b].
     */
    public void setmCacheList(List<Object> mCacheList) {
        if (mCacheList != null && mCacheList.size() > 0) {
            if (this.mCacheList == null) {
                // Created lazily on the first non-empty set, so getmCacheList() returns null until
                // then.
                this.mCacheList = new ArrayList<>();
            }
            this.mCacheList.clear();
            this.mCacheList.addAll(mCacheList);
        }
    }

}
