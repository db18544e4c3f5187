/*
 * Shows a schedule as list rows, each holding a start time and a name. getView inflates or reuses
 * a row with its holder and binds the OlympicScheduleModel at that position. setData formats the
 * start time through TimeFormatUtil with a format string from resources.
 */
package com.ralreren.tv.business.player.view.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.player.view.card.model.OlympicScheduleModel;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class OlympicScheduleAdapter extends RalrerenBaseAdapter<OlympicScheduleModel> {

    public OlympicScheduleAdapter(Context context, List<OlympicScheduleModel> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleListViewHolder holder = null;
        // The holder stored under a tag key lets recycled rows skip the view lookups.
        if ( convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_olympic_schedule_item_layout, null);
            holder = new ScheduleListViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ScheduleListViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        holder.setData(getItem(position), position);

        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return convertView;
    }

    class ScheduleListViewHolder extends RalreRenViewHolder {

        private String TAG = "ScheduleListViewHolder";

        private TextView tvTime;
        private TextView tvName;

        public ScheduleListViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void setData (OlympicScheduleModel data, int position) {
            // A null item changes nothing, not even the stored position.
            if (data != null) {

                setPosition(position);

                // An empty start time clears the text instead of being formatted, so a reused row
                // never shows the previous item's time.
                if (!TextUtils.isEmpty(data.getStartTime())) {
                    tvTime.setText(TimeFormatUtil.getTimeForHHMM(data.getStartTime(), mContext.getString(R.string.hall_other_start_time_format)));
                } else {
                    tvTime.setText("");
                }
                // Null or empty names show as an empty string for the same reason.
                tvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            }
        }

        /**
         * Empty, so these rows have no focus effect of their own.
         */
        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }
    }
}
