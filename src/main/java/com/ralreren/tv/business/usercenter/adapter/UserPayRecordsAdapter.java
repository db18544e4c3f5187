/*
 * Renders payment records in a paged grid, one row per order. Each row shows a duration with a day
 * or month unit, the order status, price, order number, validity range and payment date, with
 * expired orders greyed and labelled. getConvertView reuses tagged holders, gives each row fixed
 * up and down focus targets and an id derived from its position, then binds the record and stores
 * the position for the key listener. Timestamps are formatted with one SimpleDateFormat held by
 * the adapter and cut to their date part.
 */
package com.ralreren.tv.business.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.usercenter.model.PayRecordModel;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Deprecated
public class UserPayRecordsAdapter extends BaseGridViewAdapter<PayRecordModel> {

    /**
     * Base for per-row view ids: position 3 gets id 50003. The ids depend only on position, so a
     * recycled view takes the id of whatever position it now shows.
     */
    public static int START_ID = 50000;

    /**
     * The pattern puts year-month-day first, followed by the time. The first ten characters are
     * therefore the date part that setData keeps. One instance is held per adapter and reused for
     * every row.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public UserPayRecordsAdapter(Context context, List<PayRecordModel> list, PageGridView gridView) {
        super(context, list, gridView);
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_item_user_pay_record, null);
            holder = new PayRecordViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (PayRecordViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Every row points up to the pay-record tab and down to the buy-more control, wherever it
        // sits in the grid.
        convertView.setNextFocusUpId(R.id.ralreren_tab_user_pay_record);
        convertView.setNextFocusDownId(R.id.buy_more_product);
        // The id is reassigned on every bind, so it always matches the position currently shown.
        convertView.setId(START_ID + position);
        holder.setData(getItem(position));
        holder.setPosition(position);

        convertView.setOnFocusChangeListener(ViewFocusChangeUtil
                .newFocusBaseViewHolderListener());
        setOnKeyListener(convertView);
        return convertView;
    }

    @Override
    protected void setOnKeyListener(View convertView) {
        convertView.setOnKeyListener(mItemOnKeyListener);
    }

    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // The holder's stored position is read back through VIEW_HOLDER_TAG. A negative value
            // leaves every key unhandled.
            int position = ((RalreRenViewHolder) view.getTag(VIEW_HOLDER_TAG)).getPosition();
            if (position < 0) {
                return false;
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Down only re-points this view's up target to the pay-record tab. The press
                    // itself is not consumed.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        view.setNextFocusUpId(R.id.ralreren_tab_user_pay_record);
                        break;
                    // Right at a page's end edge, and left at its start edge, are consumed so
                    // focus stays on the page. Other presses return false.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (mPageGridView.isPageEndEdgeItem(position))
                            return true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (mPageGridView.isPageStartEdgeItem(position))
                            return true;
                        break;
                }
            }
            return false;
        }
    };


    public class PayRecordViewHolder extends RalreRenViewHolder {
        private ImageView itemLabel;
        private TextView itemDuration;
        private TextView itemDurationUnit;
        private TextView itemOrderStatus;
        private TextView itemPrice;
        private TextView itemOrderNumber;
        private TextView itemAvailableTime;
        private TextView itemOrderDate;

        public PayRecordViewHolder(View convertView) {
            super(convertView);
            itemLabel = (ImageView) convertView.findViewById(R.id.record_label);
            itemDuration = (TextView) convertView.findViewById(R.id.key_value);
            itemDurationUnit = (TextView) convertView.findViewById(R.id.key_value_unit);
            itemOrderStatus = (TextView) convertView.findViewById(R.id.record_status);
            itemPrice = (TextView) convertView.findViewById(R.id.record_price);
            itemOrderNumber = (TextView) convertView.findViewById(R.id.record_number);
            itemAvailableTime = (TextView) convertView.findViewById(R.id.record_available_time);
            itemOrderDate = (TextView) convertView.findViewById(R.id.record_order_date);
        }

        /**
         * Both focus hooks are empty, so this holder draws no highlight of its own when focus
         * changes.
         */
        @Override
        public void focusIn() {
        }

        @Override
        public void focusOut() {
        }

        public void setData(PayRecordModel record) {

            if (record != null) {
                // Both branches reset the label and every coloured text, because a recycled row
                // may carry the other state. The order number and order date keep their colour in
                // either case.
                if (record.isExpire()) {     // 已过期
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

                // Durations under 31 days are shown in days. From 31 on they are shown as whole
                // 31-day months by integer division: 30 gives 30 days, 45 gives 1 month and 365
                // gives 11 months.
                if (record.getDays() < 31) {
                    itemDuration.setText(record.getDays() + "");
                    itemDurationUnit.setText(mContext.getResources().getString(R.string.vip_available_time_unit_day));
                } else {
                    int months = record.getDays() / 31;
                    itemDuration.setText(months + "");
                    itemDurationUnit.setText(mContext.getResources().getString(R.string.vip_available_time_unit_month));
                }

                // Status 0 reads as unpaid, 1 as paid, and 2, 3 and 4 all read as refunded. Any
                // other value leaves the status text the view already had.
                switch (record.getStatus()) {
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

                // The money value is joined to an empty string before formatting, so it appears in
                // its Java string form.
                itemPrice.setText(String.format(mContext.getString(R.string.pay_item_price), record.getMoney() + ""));

                // With no order id, the number line is left unchanged.
                if (!TextUtils.isEmpty(record.getOrderId())) {
                    itemOrderNumber.setText(String.format(mContext.getString(R.string.pay_item_order_number), record.getOrderId()));
                }

                String createTimeString = "";
                String cancelTimeString = "";
                String payTimeString = "";
                // Each timestamp is passed to Date as milliseconds since the epoch. If an
                // exception occurs, the stack trace is printed and the strings not yet formatted
                // stay empty.
                try {
                    if (mSimpleDateFormat != null) {
                        createTimeString = mSimpleDateFormat.format(new Date(record.getCreateTime()));
                        cancelTimeString = mSimpleDateFormat.format(new Date(record.getCancelTime()));
                        payTimeString = mSimpleDateFormat.format(new Date(record.getPayTime()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A formatted value always has at least ten characters, so substring(0, 10) keeps
                // just year, month and day. The validity line runs from creation to cancellation,
                // and the order date is the payment time. When the check fails, both lines keep
                // whatever text they had.
                if (!TextUtils.isEmpty(createTimeString) && !TextUtils.isEmpty(cancelTimeString) && !TextUtils.isEmpty(cancelTimeString)) {
                    itemAvailableTime.setText(String.format(mContext.getString(R.string.pay_item_available_time), createTimeString.substring(0, 10), cancelTimeString.substring(0, 10)));
                    itemOrderDate.setText(String.format(mContext.getString(R.string.pay_item_order_date), payTimeString.substring(0, 10)));
                }
            }
        }

    }
}
