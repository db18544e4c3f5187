/*
 * Holds a title text and a horizontally scrolling strip of tabs, all inflated from a layout, and
 * passes title text, strip visibility and tab names on to those child views. Tab behaviour such as
 * selection and key handling lives in the TitleBarTabView that getTitleBarTabView returns.
 */
package com.ralreren.tv.business.channel2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.List;

/**
 * Title bar laid out from view_title_bar_ralreren, holding a title and a horizontally scrolling
 * tab strip.
 */
public class TitleBar extends ScaleRelativeLayout {

    private ScaleTextView title;
    private TitleBarTabView titleBarTabView;
    private PageSlideHorizontalScrollView pageSlideHorizontalScrollView;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Every constructor ends here. The layout is inflated into this view before the children are
     * looked up, so the lookups find them, and the background comes from a color resource.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_title_bar_ralreren, this);
        title = (ScaleTextView) findViewById(R.id.ralreren_title);
        pageSlideHorizontalScrollView = (PageSlideHorizontalScrollView) findViewById(R.id.ralreren_tabview_sview);
        titleBarTabView = (TitleBarTabView) findViewById(R.id.ralreren_tabview);
        setBackgroundColor(getResources().getColor(R.color.top_navigation_bg));
    }

    public TitleBarTabView getTitleBarTabView() {
        return this.titleBarTabView;
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * This uses INVISIBLE rather than GONE, so a hidden strip still keeps its space in the layout.
     */
    public void setTabViewVisible(boolean isVisible) {
        if (isVisible) {
            pageSlideHorizontalScrollView.setVisibility(View.VISIBLE);
        } else {
            pageSlideHorizontalScrollView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the tabs and selects the first one, through setTabList with position 0; a null or
     * empty list removes every tab.
     */
    public void setTabViewData(List<String> list) {
        if (titleBarTabView != null) {
            titleBarTabView.setTabList(list);
        }
    }


}
