/*
 * Binds the same payment-record layout through a RecyclerView-style adapter instead of a paged
 * grid. newViewHolder inflates one row against its parent without attaching it.
 * UserRecordsRVHolder.bindData then fills the row from a record: expiry decides the badge and
 * colours, the status picks a label, and the timestamps are formatted and cut to their date part.
 * The holder supplies fixed scale settings and has empty click and destroy hooks.
 */
package com.ralreren.tv.business.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.usercenter.model.RecordModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserRecordsRVAdapter extends BaseRecyclerAdapter<RecordModel, BaseViewHolder> {
    public static int START_ID = 50000;
    /**
     * Created once per adapter in the constructor and reused for every bind. The date cut in
     * bindData assumes the pattern begins with yyyy-MM-dd.
     */
    private SimpleDateFormat mSimpleDateFormat;

    public UserRecordsRVAdapter(Context context, List<RecordModel> list) {
        super(context, list);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row layout parameters from the parent and leaves
        // attaching it to the list.
        View view = mInflater.inflate(R.layout.ralreren_item_user_pay_record, parent, false);
        return new UserRecordsRVHolder(view);
    }

    public class UserRecordsRVHolder extends BaseViewHolder<RecordModel> {
        private TextView itemDuration;
        private TextView itemDurationUnit;
        private TextView itemOrderStatus;
        private TextView itemPrice;
        private TextView itemOrderNumber;

        private TextView itemAvailableTime;
        private TextView itemOrderDate;
        private ImageView itemLabel;

        public UserRecordsRVHolder(View itemView) {
            super(itemView);
            itemLabel = (ImageView) itemView.findViewById(R.id.record_label);
            itemDuration = (TextView) itemView.findViewById(R.id.key_value);
            itemDurationUnit = (TextView) itemView.findViewById(R.id.key_value_unit);
            itemOrderStatus = (TextView) itemView.findViewById(R.id.record_status);
            itemPrice = (TextView) itemView.findViewById(R.id.record_price);
            itemOrderNumber = (TextView) itemView.findViewById(R.id.record_number);
            itemAvailableTime = (TextView) itemView.findViewById(R.id.record_available_time);
            itemOrderDate = (TextView) itemView.findViewById(R.id.record_order_date);
        }

        @Override
        public void bindData(RecordModel data, int position, int size) {
            // data must not be null, since there is no guard before its fields are read. Both
            // expiry branches set every colour, so a reused holder does not keep the other state's
            // colours.
            if (data.isExpire()) {
                itemLabel.setVisibility(View.VISIBLE);
                itemLabel.setImageResource(R.drawable.ralreren_pay_record_unavailable);
                itemDuration.setTextColor(mContext.getResources().getColor(R.color.white_40));
                itemDurationUnit.setTextColor(mContext.getResources().getColor(R.color.white_40));
                itemOrderStatus.setTextColor(mContext.getResources().getColor(R.color.white_40));
                itemPrice.setTextColor(mContext.getResources().getColor(R.color.white_40));
                itemAvailableTime.setTextColor(mContext.getResources().getColor(R.color.white_40));
            } else {
                itemLabel.setVisibility(View.GONE);
                itemDuration.setTextColor(mContext.getResources().getColor(R.color.tab_select_color));
                itemDurationUnit.setTextColor(mContext.getResources().getColor(R.color.tab_select_color));
                itemOrderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                itemPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                itemAvailableTime.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            TvLogger.info("UserRecordsAdapter", "productDurationType : " + data.getProductDurationType());
            TvLogger.info("UserRecordsAdapter", "productDuration : " + data.getProductDuration());
            itemDuration.setText(data.getOrderName() + "");
            // This overrides the expiry colour just set, so the order name always shows in white.
            itemDuration.setTextColor(mContext.getResources().getColor(R.color.white));
            // Status 0 means unpaid, 1 paid, and 2 to 4 refund. Any other value keeps the status
            // text from the previous bind.
            switch (data.getStatus()) {
                case 0:
                    itemOrderStatus.setText(mContext.getResources().getString(R.string.pay_item_order_status_unpaid));
                    break;
                case 1:
                    itemOrderStatus.setText(mContext.getResources().getString(R.string.pay_item_order_status_paid));
                    break;
                case 2:
                case 3:
                case 4:
                    itemOrderStatus.setText(mContext.getResources().getString(R.string.pay_item_order_status_refund));
                    break;
                default:
                    break;
            }
            itemPrice.setText(String.format(mContext.getString(R.string.pay_item_price), data.getSellingPrice() + ""));
            // When an order id exists, it is put into the order-number template. Otherwise the
            // number view keeps whatever a previous bind left.
            if (!TextUtils.isEmpty(data.getOrderid())) {
                itemOrderNumber.setTextColor(mContext.getResources().getColor(R.color.white));
                itemOrderNumber.setText(String.format(mContext.getString(R.string.pay_item_order_number), data.getOrderid()));
            }

            // The empty defaults remain if formatting throws, and the check below then skips the
            // date rows.
            String createTime = "";
            String cancelTime = "";
            String payTime = "";
            try {
                if (mSimpleDateFormat != null) {
                    createTime = mSimpleDateFormat.format(new Date(data.getCreateTime()));
                    cancelTime = mSimpleDateFormat.format(new Date(data.getCancelTime()));
                    payTime = mSimpleDateFormat.format(new Date(data.getPayTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both rows are hidden first. The validity period then shows only for a non-zero
            // cancel time, and the order date only for a non-zero pay time. Their texts are filled
            // either way.
            if (!(TextUtils.isEmpty(createTime) || TextUtils.isEmpty(cancelTime) || TextUtils.isEmpty(cancelTime))) {
                itemAvailableTime.setVisibility(View.GONE);
                itemOrderDate.setVisibility(View.GONE);
                if (data.getCancelTime() != 0) {
                    itemAvailableTime.setVisibility(View.VISIBLE);
                }
                if (data.getPayTime() != 0) {
                    itemOrderDate.setVisibility(View.VISIBLE);
                }
                // Each timestamp keeps its first ten characters, the yyyy-MM-dd date part.
                itemAvailableTime.setText(String.format(mContext.getString(R.string.pay_item_available_time), createTime.substring(0, 10), cancelTime.substring(0, 10)));
                itemOrderDate.setText(String.format(mContext.getString(R.string.pay_item_order_date), payTime.substring(0, 10)));
            }
        }

        /**
         * Selecting a record does nothing.
         */
        @Override
        public void onItemClick(View v) {

        }

        /**
         * Fixed values returned to the base holder: a scale factor of 1.1, the inherited
         * SCALE_SIZE, and mode false.
         */
        @Override
        public float getScaleValue() {
            return 1.1F;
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
        public void onDestory() {

        }
    }

    /**
     * The adapter-level teardown hook is empty, like the holder's.
     */
    @Override
    protected void onDestory() {

    }

}
