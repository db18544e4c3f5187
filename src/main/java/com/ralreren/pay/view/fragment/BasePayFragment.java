/*
 * Base for the pay fragments, giving them a shared logger, whose tag subclasses rename in
 * onCreate, and a page title field; view creation and pausing go straight to the support Fragment.
 */
package com.ralreren.pay.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;

public class BasePayFragment extends Fragment {
    protected TvLogger logger = new TvLogger("BasePayFragment");
    protected String pageTitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
