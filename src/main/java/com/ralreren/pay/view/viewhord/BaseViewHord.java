/*
 * Base holder that wraps one view and registers itself as that view's tag under view_holder_type,
 * so code that only has the view can recover the holder. Subclasses supply the focused and
 * unfocused looks; the theme focus class defaults to DefaultThemeFocus, and mTag is a separate
 * slot from the view's own tag.
 */
package com.ralreren.pay.view.viewhord;

import android.support.annotation.Keep;
import android.view.View;

import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.focus.themefocus.DefaultThemeFocus;
import com.ralreren.pay.control.focus.themefocus.ThemeFocusBase;

@Keep
public abstract class BaseViewHord {

    public View mBaseView;

    private Class<? extends ThemeFocusBase> mThemeFocus = DefaultThemeFocus.class;

    private Object mTag;

    public BaseViewHord(View baseView) {
        mBaseView = baseView;
        mBaseView.setTag(PayResources.Id.view_holder_type, this);
    }

    public Class<? extends ThemeFocusBase> getThemeFocus() {
        return mThemeFocus;
    }

    public void setThemeFocus(Class<? extends ThemeFocusBase> mThemeFocus) {
        this.mThemeFocus = mThemeFocus;
    }

    public abstract void showFocusView();

    public abstract void showUnFocusView();

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }
}
