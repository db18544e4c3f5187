/*
 * Stand-in for kale.adapter.CommonAdapter of the "CommonAdapter" library (not served by any
 * registry here): a ListView adapter over a list whose rows are AdapterItems, one kind per item
 * type, made by createItem and kept in the row view's tag.
 */
package kale.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonAdapter<T> extends BaseAdapter {

    private List<T> mDataList;
    private final int mViewTypeCount;
    /** The item types met so far, in order; a type's index is its view type. */
    private final List<Object> mItemTypes = new ArrayList<>();
    private LayoutInflater mInflater;

    public CommonAdapter(List<T> data, int viewTypeCount) {
        mDataList = data;
        mViewTypeCount = Math.max(1, viewTypeCount);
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
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mViewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(mDataList.get(position));
        int index = mItemTypes.indexOf(type);
        if (index < 0) {
            mItemTypes.add(type);
            index = mItemTypes.size() - 1;
        }
        if (index >= mViewTypeCount) {
            throw new IllegalStateException("more item types than the " + mViewTypeCount + " given");
        }
        return index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem<T> item;
        if (convertView == null) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }
            item = createItem(getItemType(mDataList.get(position)));
            convertView = mInflater.inflate(item.getLayoutResId(), parent, false);
            convertView.setTag(item);
            item.bindViews(convertView);
            item.setViews();
        } else {
            item = (AdapterItem<T>) convertView.getTag();
        }
        item.handleData(mDataList.get(position), position);
        return convertView;
    }
}
