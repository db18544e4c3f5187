/*
 * A card header that shows the episode's show name above a VS view. updateEpisodeInfo fills both,
 * refreshHeadInfo asks the VS view to reload its own data, and hide cancels requests tagged
 * "HeadInfoView".
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;

/**
 * desc:头数据信息
 */
public class HeadInfoView extends ScaleLinearLayout {
    private final String TAG = "HeadInfoView";

    private TextView mHeadInfoView;

    private VSView mVSView;

    public HeadInfoView(Context context) {
        super(context);
        initView();
    }

    public HeadInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ralreren_view_player_card_statistics_head_info, this);
        mHeadInfoView = (TextView) findViewById(R.id.tv_race_description);
        mVSView = (VSView) findViewById(R.id.id_head_vsview);
    }

    public void updateEpisodeInfo(EpisodeModel episodeModel) {
        if (episodeModel != null) {
            // An empty or null name leaves the previously shown text in place.
            if (!TextUtils.isEmpty(episodeModel.getShowName())) {
                mHeadInfoView.setText(episodeModel.getShowName());
            }
            mVSView.updateEpisodeInfo(episodeModel);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void refreshHeadInfo() {
        // Called by the card's one-minute refresh; only the VS part reloads, while the name
        // changes only through updateEpisodeInfo.
        if (mVSView != null) {
            mVSView.requestHeadData();
        }
    }

    public void hide() {
        // Cancels pending requests tagged with the same string as TAG.
        RalreRenApplication.getApplication().cancelRequest("HeadInfoView");
    }
}
