/*
 * Stand-in for kale.adapter.item.AdapterItem of the "CommonAdapter" library (not served by any
 * registry here): one kind of list row, which names its layout, finds its views once and shows the
 * data of each position that it is bound to.
 */
package kale.adapter.item;

import android.view.View;

public interface AdapterItem<T> {

    /** The layout that the row is inflated from. */
    int getLayoutResId();

    /** Finds the row's views, once, after the layout was inflated. */
    void bindViews(View root);

    /** Sets the views up, once, after bindViews. */
    void setViews();

    /** Shows the data of the given position. */
    void handleData(T t, int position);
}
