/*
 * Holder for a text button: the wrapped view is cast to TextView for color changes, and focus
 * swaps both the text color and the background between two drawables. The constructor makes the
 * view visible and looks up a child content view.
 */
package com.ralreren.pay.view.viewhord;

import android.view.View;
import android.widget.TextView;

import com.ralreren.pay.PayResources;

public class TextViewHord extends BaseViewHord {

    private TextView titleView;
    public TextViewHord(View baseView) {
        super(baseView);
        mBaseView.setVisibility(View.VISIBLE);
        titleView = (TextView)mBaseView.findViewById(PayResources.Id.activity_details_standard_content);
    }

    @Override
    public void showFocusView() {
        ((TextView)mBaseView).setTextColor(mBaseView.getResources().getColor(PayResources.ColorRes._20272a));
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_button);
    }

    @Override
    public void showUnFocusView() {
        ((TextView)mBaseView).setTextColor(mBaseView.getResources().getColor(PayResources.ColorRes._ddb778));
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_dialog_finish_later_button);

    }
}
