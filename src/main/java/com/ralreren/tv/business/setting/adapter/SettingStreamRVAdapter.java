/*
 * Lists playback streams; a click saves the chosen stream name and closes SettingStreamActivity
 * with RESULT_OK. The name is written as the normal stream name or the album player stream name,
 * depending on the type given to the constructor. When pay is open, a charged stream first goes
 * through login and VIP checks. If a payment is needed, payTaskCallBack completes the selection on
 * STATE_ACTIVE, using the position kept in mPayPosition. bindData marks and focuses the stream
 * that matches the saved normal stream name and keeps its position in mSelection for
 * refreshSelectStream.
 */
package com.ralreren.tv.business.setting.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.setting.SettingStreamActivity;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.util.List;

public class SettingStreamRVAdapter extends BaseRecyclerAdapter<StreamModel, BaseViewHolder> {
    /**
     * Stays 0 when no bound item matches the saved name, in which case refreshSelectStream picks
     * the first stream.
     */
    private int mSelection;
    private int mPayPosition;
    private String defaultStreamName;
    private int itemMaxSize;
    /**
     * Compared in selectStream with NORMAL_STREAM and DYMIC_STREAM; any other value makes a
     * selection do nothing.
     */
    private int mType;

    public SettingStreamRVAdapter(Context context, int type, List<StreamModel> titles) {
        super(context, titles);
        mType = type;
        // Read from the normal stream name even when mType is DYMIC_STREAM, so the highlight
        // always follows that preference.
        defaultStreamName = SpRalreRenApp.getInstance().getStreamName();
        itemMaxSize = DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelOffset(R.dimen.setting_item_height));
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        final View root = mInflater.inflate(R.layout.ralreren_setting_video_stream, parent, false);
        return new SettingStreamHolder(root);
    }

    @Override
    protected void onDestory() {
    }

    public class SettingStreamHolder extends BaseViewHolder<StreamModel> {

        public TextView tvBroadWidth;
        public ImageView tvVipInfo;
        public TextView tvOptionName;

        public SettingStreamHolder(View itemView) {
            super(itemView);
            tvBroadWidth = (TextView) itemView.findViewById(R.id.setting_video_broad_width);
            tvVipInfo = (ImageView) itemView.findViewById(R.id.setting_option_vip);
            tvOptionName = (TextView) itemView.findViewById(R.id.setting_option_name);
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
        public void bindData(StreamModel bean, int fromPosition, int position) {
            // A match here records the position used later by refreshSelectStream.
            if (defaultStreamName.equals(bean.getName())) {
                mSelection = position;
                itemView.setSelected(true);
                itemView.requestFocus();
            } else {
                itemView.setSelected(false);
            }
            tvOptionName.setText(bean.getName());
            tvBroadWidth.setText(getBroadWidth(getItem(position).getName()));
            // The VIP icon shows only for a charged stream while pay is open. Otherwise it is
            // INVISIBLE, which keeps its space in the row.
            if (getItem(position).isNeedCharge() && SpRalreRenApp.getInstance().isOpenPay()) {
                tvVipInfo.setVisibility(View.VISIBLE);
            } else {
                tvVipInfo.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onItemClick(View v) {
            int position = getAdapterPosition();
            // A click does nothing while no stream name is saved.
            if (!TextUtils.isEmpty(SpRalreRenApp.getInstance().getStreamName())) {
                if (getItem(position).isNeedCharge() && SpRalreRenApp.getInstance().isOpenPay()) {
                    // The stream is chosen after payment through payTaskCallBack, also after a
                    // login, using the clicked position.
                    mPayPosition = position;
                    // When the user is not logged in, only login is started and no stream is
                    // chosen on this click, though mPayPosition stays set for payTaskCallBack.
                    if (!LoginUtils.isLoggedIn()) {
                        LoginUtils.login();
                    } else if (LoginUtils.isSportVip()) {
                        selectStream(getItem(position).getName());
                    } else {
                        // For a user who is not a sports VIP, the free VIP route is tried when
                        // isPresent holds, and the paid route otherwise; both report to
                        // payTaskCallBack.
                        if (LoginUtils.isPresent()) {
                            PayUtils.getFreeVip(TAG, payTaskCallBack);
                        } else {
                            PayUtils.payVip(TAG, payTaskCallBack);
                        }
                    }
                } else {
                    selectStream(getItem(position).getName());
                }
            }
        }

        @Override
        public void onDestory() {

        }

        @Override
        public void focusIn(View v) {
            if (getScaleMode()) {
                if (getScaleValue() != 0.0f) {
                    FocusAnimUtil.getInstance()
                            .focusWithScale(v, getScaleValue());
                }
            } else if (getScaleSize() > 0) {
                FocusAnimUtil.getInstance().focusWithSizeAndMargin(v, itemMaxSize, getScaleSize());
            }
        }

        /**
         * Maps known stream names to their description strings, so "1080P" gives
         * stream_1080p_desc. Any other non-empty name falls back to the smooth description, and an
         * empty or null name gives an empty string.
         */
        private String getBroadWidth(String streamName) {
            if (!TextUtils.isEmpty(streamName)) {
                if (streamName.equals("1080P")) {
                    return mContext.getString(R.string.stream_1080p_desc);
                } else if (streamName.equals("超清")) {
                    return mContext.getString(R.string.stream_super_hd_desc);
                } else if (streamName.equals("高清")) {
                    return mContext.getString(R.string.stream_hd_desc);
                } else if (streamName.equals("标清")) {
                    return mContext.getString(R.string.stream_standard_desc);
                } else {
                    return mContext.getString(R.string.stream_smooth_desc);
                }
            }
            return "";
        }
    }

    private PayCallback payTaskCallBack = new PayCallback() {
        @Override
        public void callback(int status, String msg) {
            // Any status other than STATE_ACTIVE is ignored, so the screen stays open with the old
            // selection.
            if(status == PayConstants.STATE_ACTIVE) {
                selectStream(getItem(mPayPosition).getName());
            }
        }
    };

    /**
     * Returns the same callback instance, so payment results delivered elsewhere also select the
     * stream at mPayPosition.
     */
    public PayCallback getPayTaskCallBack() {
        return payTaskCallBack;
    }

    /**
     * Selects the stream recorded by bindData again, which saves it and closes the screen.
     */
    public void refreshSelectStream() {
        selectStream(getItem(mSelection).getName());
    }

    private void selectStream(String streamName) {
        // Both branches need the context to be a SettingStreamActivity, because they cast it to
        // set the result and finish.
        switch(mType) {
            case SettingStreamActivity.NORMAL_STREAM:
                SpRalreRenApp.getInstance().setStreamName(streamName);
                ((SettingStreamActivity)mContext).setResult(Activity.RESULT_OK);
                ((SettingStreamActivity)mContext).finish();
                break;

            case SettingStreamActivity.DYMIC_STREAM:
                SpRalreRenApp.getInstance().setAlbumPlayerStreamName(streamName);
                ((SettingStreamActivity)mContext).setResult(Activity.RESULT_OK);
                ((SettingStreamActivity)mContext).finish();
                break;
        }
    }
}
