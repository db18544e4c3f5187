/*
 * Backs a settings list of three fixed rows, where the row's position decides what it shows and
 * does: row 0 is video quality, row 1 is picture scale and row 2 is the app version. newViewHolder
 * inflates one layout per row and wraps it in a SettingHolder. The holder's bindData fills the row
 * from stored preferences, and its onItemClick opens the matching screen. The list passed in must
 * keep this order. The context must be the SettingActivity, because clicks cast it to that class
 * and also to Activity and RalreRenActivity.
 */
package com.ralreren.tv.business.setting.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.update.UpdateActivity;
import com.ralreren.common.update.model.CommonUpdate;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.tv.R;
import com.ralreren.tv.business.setting.SettingActivity;
import com.ralreren.tv.business.setting.SettingScaleActivity;
import com.ralreren.tv.business.setting.SettingStreamActivity;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.util.List;

public class SettingRVAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {

    /**
     * These constants are compared with adapter positions, so each must equal the index of its
     * entry in the list given to the constructor.
     */
    private final int VIDEO_QUALITY_OPTION = 0;
    private final int PICTURE_SCALE_OPTION = 1;
    private final int UPGRADE_APP = 2;

    public SettingRVAdapter(Context context, List<String> mList) {
        super(context, mList);
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        final View root = mInflater.inflate(R.layout.ralreren_setting_item_options, parent, false);
        return new SettingHolder(root);
    }

    @Override
    protected void onDestory() {

    }

    /**
     * Holds the views of one settings row; tvHotCornerBanner is used only by the version row.
     */
    public class SettingHolder extends BaseViewHolder<String> {

        public TextView tvItemName;
        public ImageView ivItemLogo;
        public TextView tvItemValue;
        public TextView tvHotCornerBanner;

        public SettingHolder(View itemView) {
            super(itemView);
            tvItemName = (TextView)itemView.findViewById(R.id.setting_list_item_name);
            ivItemLogo = (ImageView)itemView.findViewById(R.id.setting_list_item_logo);
            tvItemValue = (TextView)itemView.findViewById(R.id.setting_list_item_value);
            tvHotCornerBanner = (TextView)itemView.findViewById(R.id.setting_corner_banner);
        }

        @Override
        public float getScaleValue() {
            return 1.1f;
        }

        @Override
        public int getScaleSize() {
            return SCALE_SIZE;
        }

        @Override
        public boolean getScaleMode() {
            return false;
        }

        @Override
        public void bindData(String s, int fromPosition, int position) {
            // The item text is set first for every row, but rows 0 to 2 then overwrite it with the
            // current value. For those rows, tvItemName shows the value and tvItemValue shows the
            // label, while any later row keeps only its item text.
            tvItemName.setText(getItem(position));
            switch (position) {
                case VIDEO_QUALITY_OPTION:
                    ivItemLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ralreren_setting_video_quality));

                    String streamName = SpRalreRenApp.getInstance().getStreamName();
                    tvItemValue.setText(mContext.getString(R.string.setting_selected_stream));
                    tvItemName.setText(streamName);
                    break;

                case PICTURE_SCALE_OPTION:
                    ivItemLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ralreren_setting_picture_scale));

                    tvItemValue.setText(mContext.getString(R.string.setting_selected_scale));
                    // The stored scale ratio is used directly as an index into the aspect ratio
                    // array, so a stored 1 shows the array's second entry; the value must stay
                    // within the array's bounds.
                    tvItemName.setText(mContext.getResources()
                            .getStringArray(R.array.playersetting_aspect_ratios)
                            [SpRalreRenApp.getInstance().getScaleRatio()]);
                    break;

                case UPGRADE_APP:
                    ivItemLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ralreren_setting_system_version));
                    tvItemValue.setText(mContext.getString(R.string.setting_version));
                    tvItemName.setText(NetworkUtils.getVersionName(mContext));

                    // The corner banner is made visible and filled with the new version name only
                    // when the update store flags a pending update.
                    if (UpdateVersionStore.getInstance().isShowUpdateTip()) {
                        tvHotCornerBanner.setVisibility(View.VISIBLE);
                        tvHotCornerBanner.setText(mContext.getString(R.string.setting_new_version,
                            UpdateVersionStore.getInstance().getVersionName()));
                    }
                    break;
            }
        }

        @Override
        public void onItemClick(View v) {
            switch(getAdapterPosition()) {
                case VIDEO_QUALITY_OPTION:
                    SettingStreamActivity.gotoNormalStreamActivity((Activity) mContext);
                    break;

                case PICTURE_SCALE_OPTION:
                    // Started for result with VIDEO_SCALE_CODE, so SettingActivity is told when
                    // the scale screen returns RESULT_OK after a new choice.
                    Intent intent = new Intent(v.getContext(), SettingScaleActivity.class);
                    ((SettingActivity)mContext).startActivityForResult(intent, SettingActivity.VIDEO_SCALE_CODE);
                    break;

                case UPGRADE_APP:
                    // With an update pending, the details come from the host activity's
                    // CommonUpdate and go to UpdateActivity along with their status. Otherwise a
                    // long toast reports that the installed version is already current.
                    if (UpdateVersionStore.getInstance().isShowUpdateTip()) {
                        CommonUpdate update = ((RalreRenActivity)mContext).getCommonUpdate();
                        int status = update.getUpgradeInfo().getStatus();
                        UpdateActivity.start(mContext, status, update.getUpgradeInfo());
                    } else {
                        Toast.makeText(mContext, "当前版本已是最新版本", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

        @Override
        public void onDestory() {
        }

    }
}
