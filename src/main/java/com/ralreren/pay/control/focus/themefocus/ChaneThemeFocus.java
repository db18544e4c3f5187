/*
 * Focus listener that only switches a view holder between its focused and unfocused look, with no
 * animation. The view losing focus gets showUnFocusView and the view gaining it gets
 * showFocusView, each only when its holder tag is a BaseViewHord.
 */
package com.ralreren.pay.control.focus.themefocus;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;

import com.ralreren.pay.PayResources;
import com.ralreren.pay.view.viewhord.BaseViewHord;

@Keep
public class ChaneThemeFocus extends ThemeFocusBase {


    /**
     * Public no-argument constructor needed by FocusDispatcher.createListener, which builds theme
     * listeners by reflection.
     */
    public ChaneThemeFocus(){
    }
    public ChaneThemeFocus(Activity activity) {
        super(activity);
    }

    @Override
    public void onFocusView(View oldView, View newView) {
        if (oldView != null) {
            Object tagObject = oldView.getTag(PayResources.Id.view_holder_type);
            if (tagObject != null) {
                if (tagObject instanceof BaseViewHord) {
                    ((BaseViewHord) tagObject).showUnFocusView();
                }
            }
        }
        if (newView != null) {
            Object tagObject = newView.getTag(PayResources.Id.view_holder_type);
            if (tagObject != null) {
                if (tagObject instanceof BaseViewHord) {
                    ((BaseViewHord) tagObject).showFocusView();
                }
            }
        }
    }
}
