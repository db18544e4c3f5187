/*
 * Lets a list ask its owner to load the next batch of data.
 */
package com.ralreren.tv.business.player.listener;

/**
 * 加载更多接口
 */
public interface OnLoadMoreDataListener {
    void onLoadMoreData();
}
