/*
 * Supplies the tabs for a strip of rounds or dates. Each string in the list is shown in a
 * HallDateTable view and labelled according to scheduleType: with 0 it is put into the tournament
 * round string; with 1 it is read as a yyyyMMdd date and shows "今天" (today) when it equals the
 * current date, or is reformatted with the date format resource otherwise. mSelected marks the tab
 * that is drawn as selected.
 */
package com.ralreren.tv.business.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.HallDateTable;

import java.util.ArrayList;
import java.util.List;

public class RoundAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> dataList = new ArrayList<>();
    /**
     * Public and settable through setSelected. It is compared with each position on bind, so a
     * change shows only after the views are rebound.
     */
    public int mSelected = 0;
    /**
     * 0 labels rounds, 1 labels dates, and any other value leaves the tab text unchanged.
     */
    private int scheduleType;

    public RoundAdapter(Context context, int scheduleType, List<String> dataList, int position) {
        this.scheduleType = scheduleType;
        this.mSelected = position;
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return CollectionUtils.size(dataList);
    }

    @Override
    public String getItem(int position) {
        return CollectionUtils.size(dataList) > 0 ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateTabViewHolder dateTabViewHolder;
        if (convertView == null) {
            // The root view of this layout is cast to HallDateTable. The holder is kept under the
            // R.id.tag_view_holder_object key, not the plain tag.
            convertView = mInflater.inflate(R.layout.ralreren_hall_date_tab_2, null);
            dateTabViewHolder = new DateTabViewHolder(convertView);
            dateTabViewHolder.dateTabView = (HallDateTable) convertView;
            convertView.setTag(R.id.tag_view_holder_object, dateTabViewHolder);
        } else {
            dateTabViewHolder = (DateTabViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        dateTabViewHolder.setPosition(position);
        dateTabViewHolder.setData(position);
        // A fresh focus listener is attached on every bind, replacing the previous one.
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return convertView;
    }

    /**
     * Only updates the field; the selected state is redrawn by the next getView.
     */
    public void setSelected(int mSelected) {
        this.mSelected = mSelected;
    }

    private class DateTabViewHolder extends RalreRenViewHolder {

        public HallDateTable dateTabView;

        protected DateTabViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }

        public void setData(int position) {

            // A null entry is skipped entirely, so a recycled view keeps the previous item's text
            // and selected state.
            if (dataList.get(position) != null) {

                // The view id is set equal to the list position.
                mBaseView.setId(position);

                // Tags the view with the TAB_VIEW focus type, under the focus_type key.
                mBaseView.setTag(R.id.focus_type, AbsFocusView.FocusType.TAB_VIEW);

                dateTabView.setSelected(position == mSelected);

                switch (scheduleType) {
                    case 0:
                        dateTabView.setText(mContext.getResources().getString(R.string.tournament_round, dataList.get(position)));
                        break;
                    case 1:
                        // The current time is formatted with the same yyyyMMdd pattern and
                        // compared as a string, so only entries in exactly that pattern can match
                        // "today".
                        if (TimeFormatUtil.getNowTime("yyyyMMdd").equals(dataList.get(position))) {
                            dateTabView.setText("今天");
                        } else {
                            dateTabView.setText(TimeFormatUtil.formatTime(dataList.get(position), "yyyyMMdd",
                                    mContext.getString(R.string.date_format)));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
