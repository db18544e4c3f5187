package com.ralreren.tv.business.search.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.ralreren.common.scaleview.ScaleLinearLayout;

/**
 * A vertical list that keeps one child per adapter row, so that the suggestion panel can move the
 * focus through getChildAt; it rebuilds its rows whenever the adapter's data changes.
 */
public class SuggestionListView extends ScaleLinearLayout {

    private BaseAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public SuggestionListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SuggestionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SuggestionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregister from the old adapter so its later changes no longer rebuild this list.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Rebuild at once, since registering an observer gives no first callback; a null adapter
        // leaves the list empty.
        populate();
    }

    private void populate() {
        // Every change rebuilds all rows, and getView gets a null convertView, so no row is reused
        // and focus on an old row is lost.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // n rows give children 0 to n-1, matching adapter positions for getChildAt.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }
}
