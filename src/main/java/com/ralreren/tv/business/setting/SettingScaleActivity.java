/*
 * Shows the video scale choices as a horizontal linear list built from the setting_scale_array
 * resource, under the same title bar style as the other setting screens. Its spacing is a scaled
 * 32dp gap. The activity itself sets no result and handles no keys, so any choice logic sits in
 * SettingScaleRVAdapter.
 */
package com.ralreren.tv.business.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.decoration.LinearDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVLinearLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.setting.adapter.SettingScaleRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingScaleActivity extends RalreRenActivity {

    private static final String TAG = "SettingScaleActivity";
    private TVRecyclerView mTVRecyclerView;
    private TVLinearLayoutManager layoutManager;
    private SettingScaleRVAdapter mRVAdapter;
    private LinearDividerDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        // The layout has to be in place before initView, which finds the title and list views by
        // id.
        setContentView(R.layout.ralreren_activity_setting_video_scale);
        initView();
    }

    private void initView() {

        findViewById(R.id.ralreren_setting_title_container).setBackgroundColor(getResources().getColor(R.color.top_navigation_bg));
        ((TextView) findViewById(R.id.ralreren_title)).setText(getResources().getString(R.string.setting_scale_title));

        // This screen uses a plain TVRecyclerView with a linear layout manager. It sets no page
        // size, unlike the paged grid on the other setting screens.
        mTVRecyclerView = (TVRecyclerView) findViewById(R.id.setting_video_scale_grid);
        mTVRecyclerView.setHasFixedSize(true);

        // horizontal orientation (0)
        layoutManager = new TVLinearLayoutManager(this, 0, false);
        mTVRecyclerView.setLayoutManager(layoutManager);
        int widthVSpacing = DesignScaler.getInstance().scaleWidth(
                getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
        // The horizontal gap is 32dp converted to pixels and scaled by DesignScaler. The second
        // spacing value is zero.
        itemDecoration = new LinearDividerDecoration(widthVSpacing, 0);
        mTVRecyclerView.addItemDecoration(itemDecoration);

        // The scale labels are copied from the resource array into a list. An empty array shows an
        // empty list.
        String[] contentsArray = getResources().getStringArray(R.array.setting_scale_array);
        List<String> contentList = new ArrayList<String>();
        if (contentsArray != null) {
            for (int i = 0; i < contentsArray.length; i++) {
                contentList.add(contentsArray[i]);
            }
        }
        // The adapter gets this activity as its context, along with the labels in resource order.
        mRVAdapter = new SettingScaleRVAdapter(this, contentList);
        mTVRecyclerView.setAdapter(mRVAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
