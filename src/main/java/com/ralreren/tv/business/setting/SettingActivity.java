/*
 * Shows the settings screen as one horizontal row of entries read from a string-array resource. It
 * lays out a paged recycler view with scaled spacing and hands the entries to SettingRVAdapter.
 * When a child screen started with VIDEO_CLARITY_CODE or VIDEO_SCALE_CODE returns RESULT_OK, it
 * rebinds the row so the entries show the new choice. Back closes the screen.
 */
package com.ralreren.tv.business.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.recyclerview.PageTVRecyclerView;
import com.ralreren.common.recyclerview.decoration.GridDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVGridLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.setting.adapter.SettingRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends RalreRenActivity {

    /**
     * Request codes for child screens. Both SettingStreamActivity launchers start with
     * VIDEO_CLARITY_CODE, so a stream choice that returns RESULT_OK refreshes this screen's row in
     * onActivityResult.
     */
    public static final int VIDEO_CLARITY_CODE = 1001;
    public static final int VIDEO_SCALE_CODE = 1002;
    private final String TAG = "SettingActivity";
    private PageTVRecyclerView pageTVRecyclerView;
    private TVGridLayoutManager layoutManager;
    private GridDividerDecoration itemDecoration;
    private SettingRVAdapter mRVAdapter;

    /**
     * Uses plain startActivity, so the caller gets no result back from this screen.
     */
    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.i("onCreate");
        // The layout must be set before initViews, because every findViewById there would
        // otherwise return null and the casts and calls that follow would throw.
        setContentView(R.layout.ralreren_activity_set);

        initViews();
    }

    protected void initViews() {

        findViewById(R.id.ralreren_setting_title_container).setBackgroundColor(getResources().getColor(R.color.top_navigation_bg));
        ((TextView) findViewById(R.id.ralreren_title)).setText(R.string.navigation_set);

        pageTVRecyclerView = (PageTVRecyclerView) findViewById(R.id.setting_recycler_view);
        pageTVRecyclerView.setHasFixedSize(true);
        // The page width is the 1190dp design dimension converted to pixels, then scaled by
        // DesignScaler for the current screen width.
        pageTVRecyclerView.setPageSize(DesignScaler.getInstance().scaleWidth(
                getResources().getDimensionPixelOffset(R.dimen.dimen_1190dp)));
        // one row, horizontal orientation (0)
        layoutManager = new TVGridLayoutManager(this, 1, 0, false);
        pageTVRecyclerView.setLayoutManager(layoutManager);
        int widthVSpacing = DesignScaler.getInstance().scaleWidth(
                getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
        // The scaled 32dp value is the only non-zero spacing, so only the first spacing argument
        // of the decoration is set.
        itemDecoration = new GridDividerDecoration(widthVSpacing, 0, 0);
        pageTVRecyclerView.addItemDecoration(itemDecoration);

        // The resource array is copied into a mutable list for the adapter. An empty array gives
        // an empty list and an empty row.
        String[] contentsArray = getResources().getStringArray(R.array.setting_info_array);
        List<String> contentList = new ArrayList<String>();
        if (contentsArray != null) {
            for (int i = 0; i < contentsArray.length; i++) {
                contentList.add(contentsArray[i]);
            }
        }
        mRVAdapter = new SettingRVAdapter(this, contentList);
        pageTVRecyclerView.setAdapter(mRVAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLogger.i("onStop");
    }

    @Override
    protected void onDestroy() {
        mLogger.d("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLogger.i("onActivityResult requestCode \uff1a " + requestCode + " resultCode : " + resultCode);
        // A cancelled or failed child screen leaves the row as it is. Either known code rebinds
        // all items with notifyDataSetChanged. The null check covers a result that arrives before
        // initViews has created the adapter.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VIDEO_CLARITY_CODE) {
                if (mRVAdapter != null) {
                    mRVAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == VIDEO_SCALE_CODE) {
                if (mRVAdapter != null) {
                    mRVAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Back finishes the screen and returns true so the event goes no further. Every other key is
     * passed to the superclass, and its result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
