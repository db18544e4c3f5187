package com.ralreren.common.base;

import android.content.Context;

import java.util.List;

/**
 * The hall cards' name for {@link BaseRecyclerAdapter}: the same adapter over a list of T.
 */
public abstract class BaseAdapter<VH extends BaseViewHolder, T> extends BaseRecyclerAdapter<VH, T> {

    /**
     * The list is kept as given, not copied, and a null list is allowed.
     */
    public BaseAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }
}
