/*
 * Builds focus-change listeners for item views that pass focus gain and loss on to the
 * RalreRenViewHolder stored in the view's tag under R.id.tag_view_holder_object. Two variants also
 * change the view's scale through ViewScaleUtil, one with its default enlargement and one with a
 * caller-given rate, and reset it when focus leaves. In every variant the holder callback runs
 * before the scale change.
 */
package com.ralreren.tv.utils;

import android.view.View;

import com.ralreren.common.util.ViewScaleUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;

public class ViewFocusChangeUtil {

    /**
     * Each view must carry a RalreRenViewHolder under R.id.tag_view_holder_object, or the listener
     * throws on the first focus change.
     */
    public static View.OnFocusChangeListener newFocusBaseViewHolderListener() {
        return new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                RalreRenViewHolder viewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
                if (hasFocus) {
                    viewHolder.focusIn();
                    // On focus the holder is told first, then the view is enlarged; losing focus
                    // resets the scale the same way for both scaling variants.
                    ViewScaleUtil.enlargeView(v);
                } else {
                    viewHolder.focusOut();
                    ViewScaleUtil.resetScale(v);
                }
            }
        };
    }

    /**
     * Same holder contract as the scaling variants but leaves the view's scale untouched, for
     * views that draw their own focus state.
     */
    public static View.OnFocusChangeListener newViewHolderFocusChangeListener() {
        return new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                RalreRenViewHolder viewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
                if (hasFocus) {
                    viewHolder.focusIn();
                } else {
                    viewHolder.focusOut();
                }
            }
        };
    }

    /**
     * The scaleRate is captured once when the listener is built, so every view sharing this
     * listener scales by the same rate.
     */
    public static View.OnFocusChangeListener newFocusBaseViewHolderListener(final float scaleRate) {
        return new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                RalreRenViewHolder viewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
                if (hasFocus) {
                    viewHolder.focusIn();
                    ViewScaleUtil.scaleView(v, scaleRate);
                } else {
                    viewHolder.focusOut();
                    ViewScaleUtil.resetScale(v);
                }
            }
        };
    }
}
