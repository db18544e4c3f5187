/*
 * Recycler adapter for the search category column, building each row in code as a TextView. One
 * index, mSelectionPosition, decides which row gets the selected background. onBindData paints
 * each row from that index. A row gaining focus makes itself the selection, refreshes the old row
 * through notifyItemChanged, and tells the OnItemSelectListener. Losing focus changes nothing, so
 * the last focused row stays highlighted.
 */
package com.ralreren.tv.business.search.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.base.BaseRecyclerAdapter;
import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.search.model.SearchCategoryModel;

import java.util.List;

/**
 * The category list beside the search results. Moving the focus onto a category selects it and
 * tells the listener, which searches in that category; the selected row keeps its highlight when
 * the focus leaves the list.
 */
public class SearchCategoryAdapter extends BaseRecyclerAdapter<BaseViewHolder, SearchCategoryModel> {

    /**
     * Starts at 0, so the first category shows as selected before any row has had focus.
     */
    private int mSelectionPosition = 0;
    private OnItemSelectListener mOnItemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelected(int position, SearchCategoryModel model);
    }

    public SearchCategoryAdapter(Context context, List<SearchCategoryModel> dataList) {
        super(context, dataList);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public int getSelectionPosition() {
        return mSelectionPosition;
    }

    /**
     * Only stores the index; rows already on screen keep their background until they are bound
     * again.
     */
    public void setSelectionPosition(int position) {
        mSelectionPosition = position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The TextView itself is the row's root view, which is why CategoryHolder casts itemView
        // straight to a TextView.
        TextView item = new TextView(parent.getContext());
        item.setId(R.id.tv_category_name);
        item.setGravity(Gravity.CENTER);
        item.setFocusable(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        item.setTextColor(0xFFFFFFFF);
        item.setLayoutParams(new ViewGroup.LayoutParams(
                parent.getResources().getDimensionPixelSize(R.dimen.search_category_width),
                parent.getResources().getDimensionPixelSize(R.dimen.search_category_height)));
        return new CategoryHolder(item);
    }

    @Override
    protected void onBindData(final BaseViewHolder holder, final int position) {
        final SearchCategoryModel model = mDataList.get(position);
        final CategoryHolder categoryHolder = (CategoryHolder) holder;
        categoryHolder.mName.setText(model.categoryName);
        // Set on every bind, because a recycled view would otherwise keep the background of the
        // row it showed before.
        categoryHolder.setSelected(position == mSelectionPosition);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when a row gains focus and is not already selected. Refocusing the
                // selected row, or losing focus, neither notifies nor repaints.
                if (hasFocus && position != mSelectionPosition) {
                    // The field must change before notifyItemChanged, so the rebind of the old row
                    // reads it as no longer selected. Example: selection 0, focus moves to row 2:
                    // old is 0, the field becomes 2, row 0 rebinds with 0 != 2 and turns normal,
                    // row 2 turns selected directly, and the listener gets (2, model).
                    int old = mSelectionPosition;
                    mSelectionPosition = position;
                    notifyItemChanged(old);
                    categoryHolder.setSelected(true);
                    // With no listener set, the selection still moves, but no search follows.
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelected(position, model);
                    }
                }
            }
        });
    }

    public static class CategoryHolder extends BaseViewHolder {

        TextView mName;

        public CategoryHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView;
        }

        /**
         * Picks between two colour resources, the selected background and the normal one.
         */
        void setSelected(boolean selected) {
            itemView.setBackgroundColor(itemView.getResources().getColor(selected
                    ? R.color.search_category_item_selected_bg : R.color.search_category_item_normal_bg));
        }

        /**
         * Focus alone changes nothing in the holder; a row's look is set only through setSelected.
         */
        @Override
        public void focusIn() {
        }

        @Override
        public void focusOut() {
        }
    }
}
