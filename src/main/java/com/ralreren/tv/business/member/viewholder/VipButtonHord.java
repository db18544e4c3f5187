/*
 * Styles a TextView button for focus changes: dark text when focused and white text when not, with
 * the same background in both states. It is made visible on construction and passes 1.139f to
 * setTag from BaseViewHord. The casts require the base view to be a TextView.
 */
package com.ralreren.tv.business.member.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ralreren.pay.view.viewhord.BaseViewHord;
import com.ralreren.tv.R;

public class VipButtonHord extends BaseViewHord {
    public VipButtonHord(View baseView) {
        super(baseView);
        mBaseView.setVisibility(View.VISIBLE);
        setTag(1.139f);
    }

    @Override
    public void showFocusView() {
        ((TextView) mBaseView).setTextColor(mBaseView.getResources().getColor(R.color._443214));
        mBaseView.setBackgroundResource(R.drawable.ralreren_action_dialog_button);
    }

    @Override
    public void showUnFocusView() {
        ((TextView) mBaseView).setTextColor(mBaseView.getResources().getColor(R.color.white));
        mBaseView.setBackgroundResource(R.drawable.ralreren_action_dialog_button);
    }
}
