/*
 * Backs a RecyclerView with a list of items that subclasses turn into BaseViewHolder rows.
 * Subclasses create holders in newViewHolder. This class links each new holder to its parent when
 * the parent is a TVRecyclerView. On bind it passes the holder the item, the whole list, the count
 * and the position. The list is held by reference, so setDataList, addDataList and destory act on
 * the caller's own list, and each change refreshes every row at once.
 */
package com.ralreren.common.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, V extends BaseViewHolder> extends RecyclerView.Adapter<V> {

    protected String TAG = "RVAdapter";

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected List<T> mDataList;

    private BaseRecyclerAdapter() {

    }

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDataList = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        V vh = newViewHolder(parent, viewType);
        if (parent instanceof TVRecyclerView) {
            vh.setTvRecyclerView((TVRecyclerView) parent);
        }
        return vh;
    }

    public abstract V newViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(V holder, int position) {
        holder.bindData(getItem(position), mDataList, getItemCount(), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show until data is set.
        return mDataList == null ? 0 : mDataList.size();
    }

    public T getItem(int position) {
        // Returns null only for a null list; an out-of-range position still throws from List.get.
        return mDataList == null ? null : mDataList.get(position);
    }

    public void setDataList(List<T> datas) {
        mDataList = datas;
        notifyDataSetChanged();
    }

    public void addDataList(List<T> datas) {
        if (mDataList == null) {
            // With no list yet, the passed list itself is adopted, so later additions go into that
            // same object, which must support addAll.
            mDataList = datas;
        } else {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    protected abstract void onDestory();

    public void destory() {
        mContext = null;
        mInflater = null;
        if (mDataList != null) {
            // This empties the list the caller passed in, since it was stored without copying.
            mDataList.clear();
            mDataList = null;
        }
        onDestory();
    }
}
