/*
 * Lists the picture scale choices and saves the clicked one as the scale ratio, which is simply
 * its list position. mSelection is read from the stored ratio when the adapter is built, so
 * bindData marks and focuses the saved choice. A click writes the new position, returns RESULT_OK
 * and closes the SettingScaleActivity, which must be the context.
 */
package com.ralreren.tv.business.setting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.setting.SettingScaleActivity;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.util.List;

public class SettingScaleRVAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {
    /**
     * Read only once, at construction; a click never updates it because the click closes the
     * screen.
     */
    private int mSelection = SpRalreRenApp.getInstance().getScaleRatio();
    private int itemMaxSize;

    public SettingScaleRVAdapter(Context context, List<String> mList) {
        super(context, mList);

        // The item height dimension, scaled to the screen width by DesignScaler, is passed to
        // FocusAnimUtil in focusIn as the row size.
        itemMaxSize = DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelOffset(R.dimen.setting_item_height));
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        final View root = mInflater.inflate(R.layout.ralreren_setting_video_scale, parent, false);
        return new SettingScaleHolder(root);
    }

    @Override
    protected void onDestory() {

    }

    public class SettingScaleHolder extends BaseViewHolder<String> {
        private TextView info;
        public SettingScaleHolder(View itemView) {
            super(itemView);
            info = (TextView)itemView.findViewById(R.id.setting_scale_name);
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
        public void bindData(String streamName,  int fromPosition,int position) {
            // Only the first row shows the recommend badge. The else branch hides it again,
            // because a recycled view may have shown it for an earlier row.
            if (position == 0) {
                itemView.findViewById(R.id.setting_option_recommend).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.setting_option_recommend).setVisibility(View.GONE);
            }

            info.setText(streamName);
            // Requesting focus on the saved row makes navigation start from the current choice.
            if (mSelection == position) {
                itemView.setSelected(true);
                itemView.requestFocus();
            } else {
                itemView.setSelected(false);
            }
        }

        @Override
        public void onItemClick(View v) {
            // The position itself is stored as the ratio, so the list order must match the aspect
            // ratio array that SettingRVAdapter indexes with this value.
            SpRalreRenApp.getInstance().setScaleRatio(getAdapterPosition());
            ((SettingScaleActivity)mContext).setResult(Activity.RESULT_OK);
            ((SettingScaleActivity)mContext).finish();
        }

        @Override
        public void onDestory() {
        }

        @Override
        public void focusIn(View v) {
            // getScaleMode returns false here, so only the size branch can run, and only when
            // SCALE_SIZE is positive.
            if (getScaleMode()) {
                if (getScaleValue() != 0.0f) {
                    FocusAnimUtil.getInstance()
                            .focusWithScale(v, getScaleValue());
                }
            } else if (getScaleSize() > 0) {
                FocusAnimUtil.getInstance().focusWithSizeAndMargin(v, itemMaxSize, getScaleSize());
            }
        }
    }
}
