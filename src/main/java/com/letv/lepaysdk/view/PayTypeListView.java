package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The cashier's list of ways to pay, on the left of the screen. Rows are chosen with the remote;
 * the list itself draws no selector, since CashierFragment colours the chosen row.
 */
public class PayTypeListView extends ListView {

    public PayTypeListView(Context context) {
        this(context, null);
    }

    public PayTypeListView(Context context, AttributeSet attrs) {
        // Passing listViewStyle keeps the theme's list styling, which a 0 here would drop.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PayTypeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Single choice: checking a row unchecks the one checked before it.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setSelector(android.R.color.transparent);
        setFocusable(true);
    }
}
