/*
 * A scalable row that shows one category name next to a marker view and stores the category's
 * numeric id for lookup by the list. Selection is shown by selecting the text and showing or
 * hiding the marker.
 */
package com.ralreren.tv.business.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;

public class CategoryListItem extends ScaleLinearLayout {
    private View mMarker;
    private TextView mName;
    private String mCategoryName;
    private int mId;

    public CategoryListItem(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child views exist only after inflation, so the setters must not run before this.
        mMarker = findViewById(R.id.category_marker);
        mName = (TextView) findViewById(R.id.category_item_text);
    }

    /**
     * Sets the category name and shows it in this item.
     * @param category The category name.
     */
    public void setCategoryName(String category) {
        mCategoryName = category;
        mName.setText(mCategoryName);
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryId(int id) {
        mId = id;
    }

    public int getCategoryId() {
        return mId;
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the row's own selected state never changes;
        // INVISIBLE keeps the marker's space reserved.
        mName.setSelected(selected);
        mMarker.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
