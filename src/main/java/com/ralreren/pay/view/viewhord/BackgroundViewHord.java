/*
 * Holder for a view whose focus state is shown only by swapping its background drawable between
 * focused and normal versions; the constructor also forces the view visible.
 */
package com.ralreren.pay.view.viewhord;

import android.view.View;

import com.ralreren.pay.PayResources;

public class BackgroundViewHord extends BaseViewHord{
    public BackgroundViewHord(View baseView) {
        super(baseView);
        mBaseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFocusView() {
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_focus_button);
    }

    @Override
    public void showUnFocusView() {
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_button);
    }
}
