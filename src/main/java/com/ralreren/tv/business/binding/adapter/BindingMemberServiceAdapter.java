/*
 * Binds a list of PhoneBindModel records into grid cells for a PageGridView, each cell showing a
 * membership type label, a yyyy-MM-dd date and a day count. getConvertView inflates a cell only
 * when none is offered for reuse and keeps its MemberServiceViewHolder in the view tag. On every
 * bind it sets position, data, key handling, click and focus listeners again, so a recycled cell
 * shows and reports its current position. Clicks go to the one OnItemClickListener set from
 * outside; while none is set, clicks do nothing.
 */
package com.ralreren.tv.business.binding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.binding.model.PhoneBindModel;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 显示部分Android TV的会员信息适配器
 */
public class BindingMemberServiceAdapter extends BaseGridViewAdapter<PhoneBindModel> {

    /**
     * The only receiver of cell clicks. It is null until setOnItemClickListener is called, and a
     * later call replaces the earlier listener.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the clicked record, fetched again with getItem at click time, together with its
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(PhoneBindModel bindItemInfo, int position);
    }

    public BindingMemberServiceAdapter(Context context, List<PhoneBindModel> list, PageGridView view) {
        super(context, list, view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {
        MemberServiceViewHolder viewHolder;
        // A null convertView means no recycled cell is offered, so a new one is inflated and its
        // holder is stored under the tag_view_holder_object key. The else branch must read with
        // that same key, or the cast yields null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_binding_member_service_item, null);
            viewHolder = new MemberServiceViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (MemberServiceViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Position and data are set on every call, because a recycled view arrives still holding
        // the holder state of the item it showed before.
        viewHolder.setPosition(position);
        viewHolder.setData(getItem(position));
        setOnKeyListener(convertView);
        // A new listener is attached on each bind so that the captured final position matches the
        // item now shown. Keeping the first listener would report the cell's original position
        // after recycling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(getItem(position), position);
                }
            }
        });

        // The focus listener comes from ViewFocusChangeUtil and, like the click listener, is set
        // again on each bind.
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }

    /**
     * Caches the cell's TextViews so that setData can fill them without repeated findViewById
     * lookups.
     */
    public class MemberServiceViewHolder extends RalreRenViewHolder {
        public TextView tvMemberServiceName;
        public TextView tvMemberServicePresentTime;
        public TextView tvMemberReceiveDuring;
        public TextView tvMemberReceiveDeviceName;

        public MemberServiceViewHolder(View v) {
            super(v);
            tvMemberServiceName = (TextView) v.findViewById(R.id.tv_member_service_name);
            tvMemberServicePresentTime = (TextView) v.findViewById(R.id.tv_member_service_present_time);
            tvMemberReceiveDuring = (TextView) v.findViewById(R.id.tv_member_receive_days);
            tvMemberReceiveDeviceName = (TextView) v.findViewById(R.id.tv_member_receive_device_name);
        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }


        /**
         * A null model changes nothing, so the views keep what they showed before. vipType picks
         * the label through the PhoneBindModel constants: 2, 1 and 3 each select their own
         * service-type string, and any other value clears the label.
         */
        public void setData(PhoneBindModel model) {
            if (null != model) {
                if (model.getVipType() == PhoneBindModel.FULL_SCREEN_TYPE) {
                    tvMemberServiceName.setText(RalreRenApplication.getApplication().getString(R.string.full_screen_member_service_type));
                } else if (model.getVipType() == PhoneBindModel.SECONED_YUAN_TYPE) {
                    tvMemberServiceName.setText(RalreRenApplication.getApplication().getString(R.string.second_yuan_member_service_type));
                } else if (model.getVipType() == PhoneBindModel.SPORT_TYPE) {
                    tvMemberServiceName.setText(RalreRenApplication.getApplication().getString(R.string.sport_vip_member_service_type));
                } else {
                    tvMemberServiceName.setText("");
                }
                // presentTime is read as epoch milliseconds and shown as yyyy-MM-dd. A zero or
                // negative value puts an empty string into the active_time text instead.
                if (model.getPresentTime() > 0) {
                    tvMemberServicePresentTime.setText(mBaseView.getContext().getString(R.string.active_time, new SimpleDateFormat("yyyy-MM-dd").format(new Date(model.getPresentTime()))));
                } else {
                    tvMemberServicePresentTime.setText(mBaseView.getContext().getString(R.string.active_time, ""));
                }
                // A positive presentDuration is passed as a number, so 30 fills the day string
                // with 30. Zero or below passes the literal "0", so a negative count is never
                // shown.
                if (model.getPresentDuration() > 0) {
                    tvMemberReceiveDuring.setText(mBaseView.getContext().getString(R.string.phone_binding_receive_days, model.getPresentDuration()));
                } else {
                    tvMemberReceiveDuring.setText(mBaseView.getContext().getString(R.string.phone_binding_receive_days, "0"));
                }
            }
        }
    }
}
