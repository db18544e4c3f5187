/*
 * Base RecyclerView holder that scales each item view through DesignScaler when it is created, and
 * turns the view's focus gain and loss into calls to the subclass's focusIn and focusOut.
 */
package com.ralreren.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralreren.common.scaleview.DesignScaler;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        DesignScaler.getInstance().scaleView(itemView);
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusIn();
                } else {
                    focusOut();
                }
            }
        });
        // The context comes from the item view, so it is the context that view was created with.
        mContext = itemView.getContext();
    }

    public abstract void focusIn();

    public abstract void focusOut();
}
