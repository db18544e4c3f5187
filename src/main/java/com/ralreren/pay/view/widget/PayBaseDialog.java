/*
 * Hosts a dialog as an overlay inside an existing view group. The constructor inflates a base
 * layout, appends it as the parent's last child, lets the subclass fill it through
 * addDialogLayout, then hides it and listens for its keys. show brings it forward and makes it
 * visible; dismiss hides it and fires the dismiss listener.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.pay.PayResources;

public abstract class PayBaseDialog implements View.OnKeyListener{

    public TvLogger mLogger = new TvLogger("PayBaseDialog");
    public Context mContext;
    private ViewGroup mBaseLayout;
    public static final int CODE_DISMISS = 3;
    private OnDismissListener dismissListener;

    public PayBaseDialog(Context context, ViewGroup baseLayout) {
        mContext = context;
        mBaseLayout = (ViewGroup) LayoutInflater.from(context).inflate(
                PayResources.LayoutIds.ralreren_dialog_base_layout, baseLayout, false);
        baseLayout.addView(mBaseLayout, baseLayout.getChildCount());
        // This call runs inside the base constructor, before subclass field initializers. A
        // subclass field assigned here must not also have an initializer, which would run
        // afterwards and overwrite it.
        addDialogLayout(context, mBaseLayout);
        mBaseLayout.setVisibility(View.GONE);
        mBaseLayout.setOnKeyListener(this);
    }

    public void setBackgroundColor(int colorId) {
        mBaseLayout.setBackgroundColor(mContext.getResources().getColor(colorId));
    }

    public void show() {
        // The layout is raised on every show so views added to the parent later don't draw over
        // it.
        mBaseLayout.bringToFront();
        mBaseLayout.setVisibility(View.VISIBLE);
    }

    public ViewGroup getBaseLayout() {
        return mBaseLayout;
    }

    public void dismiss() {
        mBaseLayout.setVisibility(View.GONE);
        if (dismissListener != null){
            dismissListener.onDismiss();
            // The listener is cleared after it fires, so it runs at most once and must be set
            // again before the next show.
            dismissListener = null;
        }
    }

    public boolean isShow() {
        if (mBaseLayout.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }

    public abstract  void addDialogLayout(Context context, ViewGroup baseLayout);

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public void setOnDismissListener(OnDismissListener listener) {
         dismissListener = listener;
    }

    public interface OnDismissListener{
        void onDismiss();
    }

}
