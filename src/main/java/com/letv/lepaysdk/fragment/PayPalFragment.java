package com.letv.lepaysdk.fragment;

import android.support.v4.app.Fragment;

import com.letv.lepaysdk.model.Channel;

/**
 * HK cashier: pays with the PayPal account the user bound before ("paypalFast"). Same screen and
 * flow as CardPayFragment, but nothing has to be entered: the user only confirms.
 */
public class PayPalFragment extends CardPayFragment {

    /**
     * Needed so that the arguments end up on this subclass rather than on a CardPayFragment.
     */
    public static Fragment newInstance(String response, Channel cardInfo, String lepay_context) {
        Fragment fragment = new PayPalFragment();
        fragment.setArguments(createArguments(response, cardInfo, lepay_context));
        return fragment;
    }

    @Override
    protected boolean needsSecurityCode() {
        return false;
    }
}
