/*
 * Holder for a dialog button whose view must be a TextView. Both focus states use the same
 * background drawable, so focus shows only as a change of text color; the constructor makes the
 * view visible.
 */
package com.ralreren.pay.view.viewhord;

import android.view.View;
import android.widget.TextView;

import com.ralreren.pay.PayResources;

public class DialogButtonViewHord extends BaseViewHord {
    public DialogButtonViewHord(View baseView) {
        super(baseView);
        mBaseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFocusView() {
        ((TextView)mBaseView).setTextColor(mBaseView.getResources().getColor(PayResources.ColorRes._443214));
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_button);
    }

    @Override
    public void showUnFocusView() {
        ((TextView)mBaseView).setTextColor(mBaseView.getResources().getColor(PayResources.ColorRes.white));
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_button);
    }
}
