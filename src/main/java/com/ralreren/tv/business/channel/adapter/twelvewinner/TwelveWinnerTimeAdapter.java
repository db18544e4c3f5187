/*
 * Supplies date tabs for a horizontal Gallery and marks one index as selected. Each tab shows its
 * date formatted with the date_format string, or the today label when that text equals today's
 * formatted date. The chosen index lives in mSelected, which the three-argument constructor clamps
 * and setSelected overwrites. It is read only while a tab is bound, so a change appears once rows
 * are rebound.
 */
package com.ralreren.tv.business.channel.adapter.twelvewinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.HallDateTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TwelveWinnerTimeAdapter extends RalrerenBaseAdapter<Date> {

    private LayoutInflater mInflater;

    /**
     * 当前选中日期
     */
    public int mSelected = 0;

    /**
     * With this constructor the selection stays at 0.
     */
    public TwelveWinnerTimeAdapter(Context context, List<Date> dataList) {
        super(context, dataList);
    }

    public TwelveWinnerTimeAdapter(Context context, List<Date> dataList, int selected) {
        super(context, dataList);
        this.context = context;
        // Clamps the start index: -2 becomes 0, and 9 with five dates becomes 4; with no dates any
        // non-negative index becomes -1, which no tab matches.
        if (selected < 0) {
            mSelected = 0;
        } else if (selected >= getCount()) {
            mSelected = getCount() - 1;
        } else {
            mSelected = selected;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        DateTabViewHolder viewHolder;
        if (convertView == null) {
            itemView = View.inflate(context, R.layout.ralreren_hall_date_tab, null);
            // 构造viewholder
            viewHolder = new DateTabViewHolder(itemView);
            // The inflated root is itself the HallDateTable, so the holder keeps it as the tab to
            // style.
            viewHolder.dateTabView = (HallDateTable) itemView;
            itemView.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (DateTabViewHolder) itemView.getTag(R.id.tag_view_holder_object);
        }
        viewHolder.setPosition(position);

        viewHolder.setData(position);
        itemView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return itemView;
    }

    private class DateTabViewHolder extends RalreRenViewHolder {
        public HallDateTable dateTabView;
        public int width = 0;
        public int height = 0;

        protected DateTabViewHolder(View convertView) {
            super(convertView);
            // Sizes are computed once per holder, from the design dimensions scaled to the screen,
            // and reused on every bind.
            width = DesignScaler.getInstance().scaleWidth(mContext.getResources().getDimensionPixelSize(R.dimen.hall_date_tab_width));
            height = DesignScaler
                    .getInstance().scaleHeight(mContext.getResources().getDimensionPixelSize(R.dimen.hall_date_tab_height));
        }

        public void setData(int position) {
            // A null date leaves the recycled tab as it was.
            if (TwelveWinnerTimeAdapter.this.getItem(position) != null) {
                // 根据position设置日期tab的内容
                SimpleDateFormat smf = new SimpleDateFormat(mContext.getString(R.string.date_format));
                Date currentDate = new Date();
                String dateString = smf.format(currentDate);
                String timeForHHMMSS = TimeFormatUtil.getTimeForHHMMSS(TwelveWinnerTimeAdapter.this.dataList.get(position).getTime(), mContext.getString(R.string.date_format));
                TwelveWinnerTimeAdapter.this.mLogger.d("dateString = " + dateString + " : timeForHHMMSS = " + timeForHHMMSS + "timeForHHMMSS.equals(dateString) = " + timeForHHMMSS.equals(dateString));
                // Both strings use the same pattern, so the tab reads as today whenever the date
                // text matches, whatever the time of day.
                if (timeForHHMMSS.equals(dateString)) {
                    dateTabView.setText(mContext.getString(R.string.complete_today));
                } else {
                    dateTabView.setText(TimeFormatUtil.getTimeForHHMMSS(TwelveWinnerTimeAdapter.this.dataList.get(position).getTime(), mContext.getString(R.string.date_format)));
                }
                if (position == mSelected) {
                    dateTabView.setSelected(true);
                } else {
                    dateTabView.setSelected(false);
                }

                // The position becomes the view id, and Gallery layout params are set on each bind
                // because inflating without a parent supplies none.
                mBaseView.setId(position);
                mBaseView.setLayoutParams(new Gallery.LayoutParams(width, height));
            }
        }

        /**
         * Empty, so focus does not change the tab's look here; that look comes only from mSelected
         * in setData.
         */
        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }

    }

    /**
     * There is no bounds check and no notify; the new index is drawn when tabs are next bound.
     */
    public void setSelected(int position) {
        this.mSelected = position;
    }
}
