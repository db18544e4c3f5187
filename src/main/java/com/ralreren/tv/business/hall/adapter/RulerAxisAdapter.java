/*
 * Feeds a time ruler with 25 fixed hour entries, from 0 to 24, built in the constructor. Item
 * views are reused through their plain tag. Each bind labels only the even hours and colors both
 * texts with the color the hour model supplies for the application context.
 */
package com.ralreren.tv.business.hall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.TimeAxisModel;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标尺时间轴
 */
public class RulerAxisAdapter extends BaseAdapter {

    private Context context;
    private List<TimeAxisModel> dataList;


    public RulerAxisAdapter( Context context) {

        // Inflation and color lookups use the application context taken here, not the context
        // passed in.
        this.context = context.getApplicationContext();
        this.dataList = new ArrayList<>( );

        // The inclusive bound makes 25 entries, so the ruler has both 0 and 24.
        for (int i = 0;i<=24;i++){
            dataList.add( new TimeAxisModel( i ) );
        }
    }
    @Override
    public int getCount() {
        return CollectionUtils.size( dataList );
    }

    @Override
    public TimeAxisModel getItem(int position) {
        // Null only when the list is empty, and the constructor always fills it; the position is
        // not range-checked.
        return CollectionUtils.size( dataList ) > 0 ? dataList.get( position ) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HallAxisViewHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.hall_time_axis_item, null);
            holder = new HallAxisViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HallAxisViewHolder) convertView.getTag();
        }

        holder.setData(getItem(position));

        return convertView;
    }


    public class HallAxisViewHolder extends RalreRenViewHolder {

        private TextView mTvTimeVal;
        private TextView mTvTimePoint;

        public HallAxisViewHolder(View itemView) {
            super(itemView);
            mTvTimeVal = (TextView) itemView.findViewById(R.id.tv_time_val);
            mTvTimePoint = (TextView) itemView.findViewById(R.id.tv_time_point);
        }

        public void setData(TimeAxisModel timeAxisModel) {
            // Even hours get a number and odd hours a blank, so hours 0, 2 up to 24 give 13
            // labels; the blank is set explicitly because reused views keep their old text.
            if ( timeAxisModel.getHour() % 2 == 0 ) {
                mTvTimeVal.setText(timeAxisModel.hour + "");
            }else{
                mTvTimeVal.setText("");
            }
            // The point view never shows text; only its color follows the hour.
            mTvTimePoint.setText("");
            mTvTimePoint.setTextColor(timeAxisModel.getColor(RulerAxisAdapter.this.context));
            mTvTimeVal.setTextColor( timeAxisModel.getColor(RulerAxisAdapter.this.context) );
        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }
    }
}
