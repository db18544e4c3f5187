/*
 * Grid adapter over OlympicScheduleTableBean items, where each cell is bound by an
 * OlympicScheduleTableViewHolder that is handed this adapter. setDataList appends to the current
 * list. setContentViewNextFocusUpId decides where focus moves upward from every cell bound
 * afterwards. getViewHolder exposes the holder of the most recently bound cell.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel.model.OlympicScheduleTableBean;
import com.ralreren.tv.business.channel.viewholder.olympic.OlympicScheduleTableViewHolder;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.List;

/**
 * 奥运赛程表的数据项Adapter
 */
public class OlympicScheduleTableContainerAdapter extends BaseGridViewAdapter<OlympicScheduleTableBean> {

    protected TvLogger mLogger = new TvLogger(TAG);

    /**
     * Zero until setContentViewNextFocusUpId is called; applied to each cell on its next bind.
     */
    private int mContentViewNextFocusId;

    private Context context;

    /**
     * Overwritten on every getConvertView call, so it refers to the most recently bound cell, not
     * to any particular position.
     */
    OlympicScheduleTableViewHolder viewHolder = null;

    private String mAdUrl = "";

    public OlympicScheduleTableContainerAdapter(Context pContext,
                                                List<OlympicScheduleTableBean> pDataList, PageGridView pPageView) {
        super(pContext, pDataList, pPageView);
        this.context = pContext;
        mLogger.info("context instanceof OlympicChannelActivity = " + (context instanceof OlympicChannelActivity));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mLogger.info("context instanceof OlympicChannelActivity = " + (context instanceof OlympicChannelActivity));
    }

    @Override
    public void setDataList(List<OlympicScheduleTableBean> dataList) {
        // A non-empty list is extended in place, an empty one is replaced, and a null one stays
        // null, so the new items are dropped. Nothing is notified here; the caller must call
        // notifyDataSetChanged.
        if (mDataList != null) {
            if (CollectionUtils.size(mDataList) > 0) {
                mDataList.addAll(dataList);
            } else {
                mDataList = dataList;
            }
        }
    }

    public OlympicScheduleTableViewHolder getViewHolder() {
        return viewHolder;
    }

    private static final String TAG = "OlympicScheduleTableContainerAdapter";

    public void setContentViewNextFocusUpId(int pNextFocusId) {
        mContentViewNextFocusId = pNextFocusId;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the cell keeps the layout
            // parameters from its XML.
            convertView = mInflater.inflate(
                    R.layout.ralreren_item_olympic_schedule_table_view_container, parent, false);
            viewHolder = new OlympicScheduleTableViewHolder(convertView);
            viewHolder.setAdapter(this);
            convertView.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (OlympicScheduleTableViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        OlympicScheduleTableBean data = getItem(position);
        viewHolder.setData(data);

        // The up-focus target is set again on each bind so recycled cells pick up the current
        // value.
        setOnKeyListener(convertView);
        convertView.setNextFocusUpId(mContentViewNextFocusId);

        return convertView;
    }
}
