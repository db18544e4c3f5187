/*
 * Base list adapter that keeps a data list, a Context and a LayoutInflater built from that
 * Context. getCount and getItem take the list's size from CollectionUtils.size.
 */
package com.ralreren.tv.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.List;

public abstract class RalrerenBaseAdapter<T> extends BaseAdapter {

    protected final TvLogger mLogger = new TvLogger("RalrerenBaseAdapter");

    protected List<T> dataList;
    protected Context context;
    protected LayoutInflater mInflater;

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList, boolean isNeedUpdate) {
        this.dataList = dataList;
        // When isNeedUpdate is false, the new list is stored without telling the view, and the
        // caller must call notifyDataSetChanged later.
        if (isNeedUpdate) {
            this.notifyDataSetChanged();
        }
    }

    public RalrerenBaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public RalrerenBaseAdapter(Context context, List<T> dataList) {
        this.dataList = dataList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(dataList);
    }

    @Override
    public T getItem(int position) {
        // Returns null only when the size is 0; otherwise the list is indexed directly, so an
        // out-of-range position throws.
        return CollectionUtils.size(dataList) > 0 ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
