/*
 * Shows the user's benefit entries in a paged grid. Each row names the benefit, its code and its
 * validity text, greys out and labels expired entries, and shows a QR image when the entry has a
 * conversion URL. getConvertView reuses tagged PayRecordViewHolder instances, binds the item at
 * the position, records the position, and attaches focus and key listeners. The key listener keeps
 * focus from leaving a page at its left or right edge, and clicking any row shows the same toast.
 */
package com.ralreren.tv.business.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.view.PageGridView;
import com.ralreren.pay.view.widget.QrImgVIew;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.usercenter.model.BenefitsModel;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class UserBenefitsAdapter extends BaseGridViewAdapter<BenefitsModel> {

    public UserBenefitsAdapter(Context context, List<BenefitsModel> list, PageGridView gridView) {
        super(context, list, gridView);
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_item_user_benefits, null);
            holder = new PayRecordViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (PayRecordViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // setData takes the model directly rather than the position, so storing the position
        // afterwards does not affect binding. The stored position is what the key listener reads.
        holder.setData(getItem(position));
        holder.setPosition(position);

        convertView.setOnFocusChangeListener(ViewFocusChangeUtil
                .newViewHolderFocusChangeListener());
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
            // The position stored on the holder drives the edge checks. A negative position means
            // nothing is consumed.
            int position = ((RalreRenViewHolder) view.getTag(VIEW_HOLDER_TAG)).getPosition();
            if (position < 0) {
                return false;
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // A down press only changes this view's up target to the pay-record tab. The
                    // press is then passed on unconsumed.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        view.setNextFocusUpId(R.id.ralreren_tab_user_pay_record);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // At a page's end edge, the right press is consumed so focus stays put.
                        // Left at the start edge works the same way, and all other cases fall
                        // through to false.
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
        private TextView tvName;
        private TextView tvCode;
        private TextView tvDate;
        private ImageView ivLabel;
        private QrImgVIew ivCode;

        public PayRecordViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            ivLabel = (ImageView) convertView.findViewById(R.id.iv_label);
            ivCode = (QrImgVIew) convertView.findViewById(R.id.iv_code);
            // The click listener is attached once per inflated view. It ignores the row's data, so
            // every row, expired or not, shows the same message.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.ralreren_finish_success_text4), Toast.LENGTH_SHORT).show();
                }
            });
        }


        public void setData(BenefitsModel benefitsModel) {
            if (benefitsModel != null) {
                // Both branches set the label and all three text colours, because a recycled row
                // may arrive showing the other state.
                if (benefitsModel.isExpired()) { //已过期显示
                    ivLabel.setVisibility(View.VISIBLE);
                    ivLabel.setImageResource(R.drawable.ralreren_tv_pay_present);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.white_40));
                    tvCode.setTextColor(mContext.getResources().getColor(R.color.white_40));
                    tvDate.setTextColor(mContext.getResources().getColor(R.color.white_40));
                } else {
                    ivLabel.setVisibility(View.GONE);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvCode.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvDate.setTextColor(mContext.getResources().getColor(R.color.white));
                }

                // Each text line is cleared rather than skipped when its field is empty, so a
                // reused row does not keep another entry's name, code or date.
                if (!TextUtils.isEmpty(benefitsModel.getActDesc())) {
                    tvName.setText(String.format(mContext.getString(R.string.benefits_item_name), benefitsModel.getActDesc()));
                } else {
                    tvName.setText("");
                }

                if (!TextUtils.isEmpty(benefitsModel.getActCode())) {
                    tvCode.setText(String.format(mContext.getString(R.string.benefits_item_code), benefitsModel.getActCode()));
                } else {
                    tvCode.setText("");
                }

                if (!TextUtils.isEmpty(benefitsModel.getExpiredTime())) {
                    tvDate.setText(String.format(mContext.getString(R.string.benefits_item_available_time), benefitsModel.getExpiredTime()));
                } else {
                    tvDate.setText("");
                }

                // The QR view is hidden when there is no conversion URL. Otherwise it is made
                // visible before the URL is handed over for rendering.
                if (TextUtils.isEmpty(benefitsModel.getConversionUrl())) {
                    ivCode.setVisibility(View.GONE);
                } else {
                    ivCode.setVisibility(View.VISIBLE);
                    showQRCode(benefitsModel.getConversionUrl(), ivCode);
                }
            }
        }

        protected void showQRCode(String conversionUrl, QrImgVIew qrImageView) {
            // An empty URL leaves the view untouched; setData has already hidden the view in that
            // case.
            if (!TextUtils.isEmpty(conversionUrl)) {
                qrImageView.setQRImageUrl(conversionUrl);
            }
        }

        @Override
        public void focusIn() {
            // Focus highlighting is delegated to FocusUtil, acting on the row's base view for both
            // focus in and focus out.
            FocusUtil.onFocusIn(getBaseView());
        }

        @Override
        public void focusOut() {
            FocusUtil.onFocusOut(getBaseView());
        }

    }
}
