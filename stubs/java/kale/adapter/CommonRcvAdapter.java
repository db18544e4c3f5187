/*
 * Stand-in for kale.adapter.CommonRcvAdapter of the "CommonAdapter" library (not served by any
 * registry here): a RecyclerView adapter over a list whose rows are AdapterItems, one kind per item
 * type, made by createItem and held by the row's view holder.
 */
package kale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> {

    private List<T> mDataList;
    /** The item types met so far, in order; a type's index is its view type. */
    private final List<Object> mItemTypes = new ArrayList<>();

    protected CommonRcvAdapter(List<T> data) {
        mDataList = data;
    }

    public List<T> getData() {
        return mDataList;
    }

    public void setData(List<T> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /** The type of the given item; rows of one type share an AdapterItem kind. */
    public Object getItemType(T t) {
        return -1;
    }

    /** Makes the row for items of the given type. */
    public abstract AdapterItem createItem(Object type);

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(mDataList.get(position));
        int index = mItemTypes.indexOf(type);
        if (index < 0) {
            mItemTypes.add(type);
            index = mItemTypes.size() - 1;
        }
        return index;
    }

    @Override
    public RcvAdapterItem onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = createItem(mItemTypes.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        return new RcvAdapterItem(view, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RcvAdapterItem holder, int position) {
        holder.item.handleData(mDataList.get(position), position);
    }

    /** The view holder of one row: the row's view and its AdapterItem. */
    public static class RcvAdapterItem extends RecyclerView.ViewHolder {
        protected final AdapterItem item;

        protected RcvAdapterItem(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
            item.bindViews(itemView);
            item.setViews();
        }
    }
}
