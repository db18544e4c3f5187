package com.zenromex.login.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenromex.login.network.LogInfo;

/**
 * LinearLayoutManager of the account row. The row's list shrinks while it is shown (an account is
 * deleted or its token is refused), so a layout pass that meets the list between the removal and
 * the adapter's notice is logged and skipped instead of ending the app.
 */
class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught. That pass lays out nothing, the adapter's
            // notice brings the next pass, and other exceptions still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogInfo.log("layout skipped: " + e.getMessage());
        }
    }
}
