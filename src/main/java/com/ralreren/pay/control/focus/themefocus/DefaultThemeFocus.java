/*
 * Focus listener that switches a view holder's focused look and also scales the view with
 * FocusAnimator. Views tagged with a BaseViewHord are always handled. Untagged views are scaled
 * only after bindActivity, which gives the Activity a SimpleFocusDispatcher with this listener
 * fixed, so every focused view in it reacts.
 */
package com.ralreren.pay.control.focus.themefocus;

import android.app.Activity;
import android.view.View;

import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.focus.FocusAnimator;
import com.ralreren.pay.control.focus.dispatch.SimpleFocusDispatcher;
import com.ralreren.pay.view.viewhord.BaseViewHord;

public class DefaultThemeFocus extends ThemeFocusBase {
    /**
     * Set by bindActivity; once true, untagged views are scaled as well.
     */
    private boolean bound = false;
   public DefaultThemeFocus(){}
    public DefaultThemeFocus(Activity activity) {
        super(activity);
    }
    @Override
    public void onFocusView(View oldView, View newView) {

        if (oldView != null) {
            Object tagObject = oldView.getTag(PayResources.Id.view_holder_type);
            if (tagObject != null) {
                if (tagObject instanceof BaseViewHord) {
                    ((BaseViewHord) tagObject).showUnFocusView();
                    FocusAnimator.scaleDown(oldView);
                }
            } else {
                if (bound) {
                    FocusAnimator.scaleDown(oldView);
                }
            }
        }
        if (newView != null) {
            Object tagObject = newView.getTag(PayResources.Id.view_holder_type);
            if (tagObject != null) {
                if (tagObject instanceof BaseViewHord) {
                    BaseViewHord baseViewHord = (BaseViewHord) tagObject;
                    baseViewHord.showFocusView();
                    // A Float tag on the holder replaces the default scale; a tag of 1.2f, for
                    // example, is passed to animateScale instead of calling scaleUp.
                    if (baseViewHord.getTag() != null && baseViewHord.getTag() instanceof Float) {
                        FocusAnimator.animateScale(newView, (Float) baseViewHord.getTag());
                    } else {
                        FocusAnimator.scaleUp(newView);
                    }
                }
            } else {
                if (bound) {
                    FocusAnimator.scaleUp(newView);
                }
            }
        }
    }

    /*
     *增加Activty焦点主题
     */
    public void bindActivity(Activity activity) {
        // Drops any earlier dispatcher first, so the previous one stops delivering to this
        // listener.
        unBindListener();
        SimpleFocusDispatcher dispatcher = new SimpleFocusDispatcher(activity);
        dispatcher.setListener(this);
        mImpl = dispatcher;
        bound = true;
    }
}
