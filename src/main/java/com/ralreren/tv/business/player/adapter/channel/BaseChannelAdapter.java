package com.ralreren.tv.business.player.adapter.channel;

import android.content.Context;
import android.view.LayoutInflater;

import com.ralreren.common.scaleview.ScaleBaseAdapter;

import java.util.List;

/**
 * Base of the player's channel and signal lists: holds the rows and the position drawn as
 * selected; subclasses build each row in getScaleView.
 */
public abstract class BaseChannelAdapter<T> extends ScaleBaseAdapter {

    protected Context mContext;
    protected List<T> mDataList;
    protected LayoutInflater mInflater;

    /**
     * Position of the row that is shown as the current one.
     */
    protected int cusSelectPosition;

    public BaseChannelAdapter(Context context, List<T> list) {
        mContext = context;
        // The caller's list is held by reference, not copied, so later changes to it show on the
        // next redraw.
        mDataList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * This only stores the position; nothing is redrawn here. The default of 0 marks the first row
     * as current.
     */
    public void setCurSelectPosition(int position) {
        cusSelectPosition = position;
    }
}
