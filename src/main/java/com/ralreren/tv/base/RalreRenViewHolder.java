/*
 * Base holder for one item view; it takes its Context from that view and carries the item's
 * position for key handling.
 */
package com.ralreren.tv.base;

import android.content.Context;
import android.view.View;

public abstract class RalreRenViewHolder implements IViewHolderFocusListener {

    protected Context mContext;

    /**
     * A value of -1 makes BaseGridViewAdapter's key listener ignore keys, so adapters must call
     * setPosition whenever they bind a view.
     */
    private int mPosition = -1;

    protected final View mBaseView;

    public RalreRenViewHolder(View baseView) {
        this.mBaseView = baseView;
        mContext = mBaseView.getContext();
    }

    public View getBaseView() {
        return mBaseView;
    }

    /**
     * 获取Index
     * @return
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 设置Index，在作为KEY的时候获取
     * @param mPosition
     */
    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
