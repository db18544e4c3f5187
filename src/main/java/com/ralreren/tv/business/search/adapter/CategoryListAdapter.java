/*
 * Binds a list of SearchCategory entries to rows inflated from ralreren_category_list_item,
 * writing each entry's name and id into the row's CategoryListItem. Focus and click callbacks
 * registered beforehand are attached to the row's inner text view rather than to the row itself.
 * As a result they receive that TextView as their view argument.
 */
package com.ralreren.tv.business.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.search.model.SearchCategory;
import com.ralreren.tv.business.search.views.CategoryListItem;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
    private List<SearchCategory> mSearchCategories;

    private LayoutInflater mInflater;

    private View.OnFocusChangeListener mItemOnFocusChangeListener;
    private View.OnClickListener mItemOnClickListener;

    public CategoryListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setItemOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mItemOnFocusChangeListener = onFocusChangeListener;
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        mItemOnClickListener = onClickListener;
    }

    /**
     * Only stores the reference: a null list gives a count of 0, and callers must notify the
     * adapter themselves.
     */
    public void setSearchCategories(List<SearchCategory> searchCategories) {
        mSearchCategories = searchCategories;
    }

    @Override
    public int getCount() {
        return mSearchCategories == null ? 0 : mSearchCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CategoryListItem getView(int position, View view, ViewGroup viewGroup) {

        // Scaling runs only on fresh inflation, so recycled views are not scaled twice. Name, id
        // and listeners are rebound on every call.
        if (view == null) {
            view = mInflater.inflate(R.layout.ralreren_category_list_item, viewGroup, false);
            DesignScaler.getInstance().scaleView(view);
        }
        CategoryListItem categoryItem = (CategoryListItem) view.findViewById(R.id.category_item);
        categoryItem.setCategoryName(mSearchCategories.get(position).getCategoryName());
        categoryItem.setCategoryId(mSearchCategories.get(position).getCategoryId());
        TextView textView = (TextView) view.findViewById(R.id.category_item_text);
        // A listener set after a row is bound reaches that row only on its next getView.
        textView.setOnFocusChangeListener(mItemOnFocusChangeListener);
        textView.setOnClickListener(mItemOnClickListener);
        // Returns the CategoryListItem, which is the inflated root.
        return categoryItem;
    }
}
