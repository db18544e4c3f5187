package com.ralreren.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Adapter over a list of T, shown with BaseViewHolders; subclasses make the holders and fill them
 * in onBindData. A null list counts as no items.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    protected List<T> mDataList;

    protected LayoutInflater mInflate;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
        // The inflater is taken once from the given context, for subclasses to create item views.
        mInflate = LayoutInflater.from(context);
    }

    /** Shows the item at position in the holder. */
    protected abstract void onBindData(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public T getItem(int position) {
        // A position outside the list throws, as List.get does. Only a null list gives null.
        return mDataList == null ? null : mDataList.get(position);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** Shows the given list in place of the one shown. */
    public void setDataList(List<T> dataList) {
        // The list is replaced and the whole view is redrawn; the previous list is dropped.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /** Adds the given items after the ones shown. */
    public void addDataList(List<T> dataList) {
        // A null or empty addition changes nothing and sends no notification.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (mDataList == null) {
            // The first non-empty list becomes the held list itself, so later additions go into
            // the caller's list.
            mDataList = dataList;
            notifyDataSetChanged();
            return;
        }
        int start = mDataList.size();
        mDataList.addAll(dataList);
        // Needs a modifiable list. With 3 items shown and 2 added, insertion is reported at 3 with
        // a count of 2.
        notifyItemRangeInserted(start, dataList.size());
    }
}
