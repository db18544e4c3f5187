/*
 * Binds payment-record items into a paged TV grid and handles their focus and keys. getConvertView
 * inflates a new item view or reuses one, and caches its PayRecordViewHolder in a view tag. It
 * then gives the view an id based on its position and fixed up and down focus targets, and has the
 * holder fill in the record and store its position. The shared key listener reads that position
 * back from the holder to stop left and right moves at page edges, so setPosition must run before
 * keys arrive. The holder's setData colours the row by expiry and formats the price and
 * timestamps.
 */
package com.ralreren.tv.business.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.usercenter.model.RecordModel;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserRecordsAdapter extends BaseGridViewAdapter<RecordModel> {
    /**
     * Base for item view ids: each item gets START_ID plus its position, so position 3 becomes id
     * 50003. It is public, static and not final, so changing it changes the ids of every instance
     * of this adapter.
     */
    public static int START_ID = 50000;
    /**
     * Pattern for all three timestamps. setData keeps only the first ten characters, which is the
     * yyyy-MM-dd part, so the pattern must start with the date.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public UserRecordsAdapter(Context context, List<RecordModel> list, PageGridView gridView) {
        super(context, list, gridView);
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder mRalreRenViewHolder = null;
        // A view is inflated only when the grid offers none to recycle. A recycled view must carry
        // the holder stored here under the same tag, or the cast on the else branch fails.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_item_user_pay_record, null);
            mRalreRenViewHolder = new PayRecordViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, mRalreRenViewHolder);
        } else {
            mRalreRenViewHolder = (PayRecordViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Up always leads to the pay-record tab and down to the buy-more control, whatever row the
        // item is in.
        convertView.setNextFocusUpId(R.id.ralreren_tab_user_pay_record);
        convertView.setNextFocusDownId(R.id.buy_more_product);
        convertView.setId(START_ID + position);
        // Both binding and the stored position are refreshed on every call, because a recycled
        // holder may last have shown another record.
        mRalreRenViewHolder.setData(getItem(position));
        mRalreRenViewHolder.setPosition(position);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        // Installs the one shared key listener, so every item gets the same edge handling.
        setOnKeyListener(convertView);
        return convertView;
    }

    /**
     * Only key-down events are examined. A key is consumed only for left at a page start edge or
     * right at a page end edge. Every other case returns false, so the grid's normal focus
     * movement goes ahead.
     */
    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The position comes from the holder stored in the view's tag, and a negative value
            // skips all handling.
            int position = ((RalreRenViewHolder) v.getTag(VIEW_HOLDER_TAG)).getPosition();
            if (position > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Pressing down points this item's up target at the pay-record tab, the
                        // same value getConvertView already set. The key itself is not consumed.
                        v.setNextFocusUpId(R.id.ralreren_tab_user_pay_record);
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Consume the key at the page edge.
                        if (mPageGridView.isPageStartEdgeItem(position)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Returning true at the last item of a page keeps focus from moving right,
                        // off the page.
                        if (mPageGridView.isPageEndEdgeItem(position)) {
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    };

    @Override
    protected void setOnKeyListener(View view) {
        view.setOnKeyListener(mItemOnKeyListener);
    }

    public class PayRecordViewHolder extends RalreRenViewHolder {
        private TextView itemDuration;
        private TextView itemDurationUnit;
        private TextView itemOrderStatus;
        private TextView itemPrice;
        private TextView itemOrderNumber;

        private TextView itemAvailableTime;
        private TextView itemOrderDate;
        private ImageView itemLabel;

        public PayRecordViewHolder(View itemView) {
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

        /**
         * A null record leaves every view as the previous binding left it.
         */
        public void setData(RecordModel data) {

            if (data == null) {
                return;
            }
            // Expired records show the unavailable badge and muted text, and others hide the badge
            // and use the normal colours. Both branches set every colour, so a recycled view does
            // not keep the other state's colours.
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
            // This overrides the expiry colour set above, so the order name is always white.
            itemDuration.setTextColor(getBaseView().getResources().getColor(R.color.white));
            // Status 0 means unpaid, 1 paid, and 2 to 4 refund. Any other value leaves the status
            // text as it was.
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
            // The selling price is turned into a string before formatting, so the price template
            // is filled with its string form.
            itemPrice.setText(String.format(mContext.getString(R.string.pay_item_price), data.getSellingPrice() + ""));

            // The order-number caption starts hidden on each bind and is shown only when the
            // record has an order id. The number text itself is set only in that case.
            mBaseView.findViewById(R.id.record_number_name).setVisibility(View.INVISIBLE);
            if(!TextUtils.isEmpty(data.getOrderid())) {
                itemOrderNumber.setTextColor(getBaseView().getResources().getColor(R.color.white));
                mBaseView.findViewById(R.id.record_number_name).setVisibility(View.VISIBLE);
                itemOrderNumber.setText(data.getOrderid());
            }

            // The empty defaults remain if formatting throws, and the check below uses that to
            // skip the date rows.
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

            // This runs when the create and cancel times were formatted. Both rows are hidden
            // first. The validity period then shows only for a non-zero cancel time, and the order
            // date only for a non-zero pay time, while both texts are filled either way.
            if (!(TextUtils.isEmpty(createTime) || TextUtils.isEmpty(cancelTime) || TextUtils.isEmpty(cancelTime))) {
                itemAvailableTime.setVisibility(View.GONE);
                itemOrderDate.setVisibility(View.GONE);
                if (data.getCancelTime() != 0) {
                    itemAvailableTime.setVisibility(View.VISIBLE);
                }
                if (data.getPayTime() != 0) {
                    itemOrderDate.setVisibility(View.VISIBLE);
                }
                // substring(0, 10) cuts each formatted timestamp to its date part and drops the
                // time of day.
                itemAvailableTime.setText(String.format(mContext.getString(R.string.pay_item_available_time), createTime.substring(0, 10), cancelTime.substring(0, 10)));
                itemOrderDate.setText(String.format(mContext.getString(R.string.pay_item_order_date), payTime.substring(0, 10)));
            }
        }

        /**
         * Both focus hooks hand the item's root view to FocusUtil.
         */
        @Override
        public void focusIn() {
            FocusUtil.onFocusIn(getBaseView());
        }

        @Override
        public void focusOut() {
            FocusUtil.onFocusOut(getBaseView());
        }
    }
}
