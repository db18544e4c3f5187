/*
 * Switches the wrapped view's text color between two color resources as focus is gained or lost.
 * The view must be a TextView or the cast throws.
 */
package com.ralreren.tv.business.start.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ralreren.pay.view.viewhord.BaseViewHord;
import com.ralreren.tv.R;

public class VipButtonHolder extends BaseViewHord{

    public VipButtonHolder(View view) {
        super(view);
    }

    @Override
    public void showFocusView() {
        ((TextView)mBaseView).setTextColor(mBaseView.getResources().getColor(R.color._443214));
    }

    @Override
    public void showUnFocusView() {
        ((TextView)mBaseView).setTextColor(mBaseView.getResources().getColor(R.color._E0BE85));
    }
}
