/*
 * Draws the focus frame. The shared placeholder view gets a background chosen by FocusType and is
 * laid out around the target rect, enlarged by the placeholder's own padding plus a per-type
 * margin for text, tab and icon frames.
 */
package com.le.lepay.libs.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.le.lepay.libs.ui.dp.DisplayScaler;
import com.le.lepay.resources.ResourceIds;

/**
 * 焦点绘制
 * 
 */
public class FocusView extends AbsFocusView {

    private int posterResId;
    private int normalResId;

    private Rect iconPadding;
    private Rect textPadding;
    private Rect tabViewPadding;

    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setupDefaults(context);
        Resources res = getResources();
        DisplayScaler scaler = DisplayScaler.getInstance();
        int textVerticalPadding = res.getDimensionPixelSize(ResourceIds.DimenIds.dimen_6_7dp);
        int iconPaddingDp = res.getDimensionPixelSize(ResourceIds.DimenIds.dimen_10dp);
        int textHorizontalPadding = res.getDimensionPixelSize(ResourceIds.DimenIds.dimen_12_7dp);
        // Per-type margins come from dimension resources passed through DisplayScaler; the tab
        // margin equals the text margin with a smaller bottom.
        iconPadding = new Rect(scaler.scaleWidth(iconPaddingDp), scaler.scaleHeight(iconPaddingDp), scaler.scaleWidth(iconPaddingDp),
                scaler.scaleHeight(iconPaddingDp));
        textPadding = new Rect(scaler.scaleWidth(textHorizontalPadding), scaler.scaleHeight(textVerticalPadding),
                scaler.scaleWidth(textHorizontalPadding), scaler.scaleHeight(textVerticalPadding));
        tabViewPadding = new Rect(textPadding);
        tabViewPadding.bottom -= scaler.scaleHeight(res.getDimensionPixelSize(ResourceIds.DimenIds.dimen_6_33dp));
    }

    private void setupDefaults(Context context) {
    }

    @Override
    protected void layoutFocusView(Rect rect, boolean visible, FocusType fcType, int offset, int resId) {

        // The visibility test comes first, so the null type sent when nothing is focused never
        // reaches the switch, which would throw on null.
        if (fcType == FocusType.NONE || !visible || rect.width() <= 0 || rect.height() <= 0) {
            focusView.setVisibility(View.INVISIBLE);
        } else {
            Rect customPadding = null;
            switch (fcType) {
            case POSTER:
                resId = posterResId;
                break;
            case NORMAL:
                resId = normalResId;
                break;
            case TEXT:
                resId = normalResId;
                customPadding = textPadding;
                break;
            case TAB_VIEW:
                resId = normalResId;
                customPadding = tabViewPadding;
                break;
            case ICON:
                resId = normalResId;
                customPadding = iconPadding;
                break;
            // Keeps the resId passed in, which focusTo took from the view's focus_resource tag or
            // from customFocusResId.
            case CUSTOME:
                break;
            default:
                resId = 0;
                break;
            }

            // Set before reading padding: a background with padding, such as a nine-patch, sets
            // the view's padding, and the frame must grow by it.
            focusView.setBackgroundResource(resId);

            if(customPadding == null){
                layoutFocus(rect.left - focusView.getPaddingLeft(), rect.top - focusView.getPaddingTop(),
                        rect.right + focusView.getPaddingRight(), rect.bottom + focusView.getPaddingBottom());
            } else {
                // Example: rect (100,100,300,200), placeholder padding 8 and text margin
                // (12,6,12,6) give (80,86,320,214).
                int left = rect.left - focusView.getPaddingLeft() - customPadding.left;
                int top = rect.top - focusView.getPaddingTop() - customPadding.top;
                int right = rect.right + focusView.getPaddingRight() + customPadding.right;
                int bottom = rect.bottom + focusView.getPaddingBottom() + customPadding.bottom;
                layoutFocus(left, top, right, bottom);
            }
            
            focusView.setVisibility(View.VISIBLE);
        }
    }

}
