/*
 * Supplies date tabs sized with Gallery layout parameters. Each Date becomes a HallDateTable that
 * shows the date in the app's date format and is marked selected when its position equals
 * mSelected. The selection is read only when a tab is bound, so setSelected must be followed by a
 * refresh of the strip before the highlight moves.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.HallDateTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OlympicScheduleTableDateTabAdapter extends BaseAdapter {
    /**
     * Index of the highlighted tab; compared with each position in DateTabViewHolder.setData.
     */
    public int mSelected = 0;
    private Context context;
    private List<Date> dataList = new ArrayList<Date>();

    public OlympicScheduleTableDateTabAdapter(Context context, List<Date> dataList, int mSelected) {
        this.mSelected = mSelected;
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(this.dataList);
    }

    @Override
    public Date getItem(int position) {
        // Returns null when the list is null or empty; otherwise an out-of-range position fails in
        // List.get.
        if (CollectionUtils.size(dataList) > 0) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DateTabViewHolder holder = null;
        if (convertView == null) {
            view = View.inflate(context, R.layout.ralreren_hall_date_tab, null);
            holder = new DateTabViewHolder(view);
            // The inflated root is itself the HallDateTable, so the holder keeps it to set the
            // text and selection.
            holder.dateTabView = (HallDateTable) view;
            view.setTag(R.id.tag_view_holder_object, holder);
        } else {
            view = convertView;
            holder = (DateTabViewHolder) view.getTag(R.id.tag_view_holder_object);
        }
        holder.setPosition(position);
        holder.setData(position);
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return view;
    }

    public int getSelectedPosition() {
        return this.mSelected;
    }


    /**
     * Does not notify; existing tabs keep their old highlight until they are rebound.
     */
    public void setSelected(int position) {
        this.mSelected = position;
    }

    private class DateTabViewHolder extends RalreRenViewHolder {

        public int width = 0;

        public int height = 0;

        public HallDateTable dateTabView;

        /**
         * Width and height come from dimension resources and are applied to every tab in setData.
         */
        protected DateTabViewHolder(View baseView) {
            super(baseView);
            this.width = mContext.getResources().getDimensionPixelSize(R.dimen.hall_date_tab_width);
            this.height = mContext.getResources().getDimensionPixelSize(R.dimen.hall_date_tab_height);
        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }

        public void setData(int position) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.date_format));
            String str_today = sdf.format(date);
            String str_date = TimeFormatUtil.getTimeForHHMMSS(dataList.get(position).getTime(), mContext.getString(R.string.date_format));
            // The label is the Date's millisecond time formatted with the date_format string.
            dateTabView.setText(TimeFormatUtil.getTimeForHHMMSS(dataList.get(position).getTime(), mContext.getString(R.string.date_format)));
            dateTabView.setSelected(position == mSelected ? true : false);
            // The tab's view id is set to its position, and Gallery.LayoutParams give every tab
            // the same fixed size.
            mBaseView.setId(position);
            mBaseView.setLayoutParams(new Gallery.LayoutParams(width,
                    height));
        }
    }
}
