/*
 * Shows a schedule table by rebuilding a LinearLayout's children on each bind. setData stores the
 * bean, clears the layout and adds one view for each entry of its data list; each view comes from
 * a new OlympicScheduleTableChildrenViewAdapter. The container adapter held in the field is only
 * stored and returned here, and binding does not use it. Focus changes do nothing.
 */
package com.ralreren.tv.business.channel.viewholder.olympic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.adapter.olympic.OlympicScheduleTableChildrenViewAdapter;
import com.ralreren.tv.business.channel.adapter.olympic.OlympicScheduleTableContainerAdapter;
import com.ralreren.tv.business.channel.model.OlympicScheduleTableBean;
import com.ralreren.tv.utils.CollectionUtils;

public class OlympicScheduleTableViewHolder extends RalreRenViewHolder {
    OlympicScheduleTableContainerAdapter adapter;

    protected TvLogger mLogger = new TvLogger(OlympicScheduleTableViewHolder.class.getSimpleName());

    private LinearLayout notVsLayout;
    private OlympicScheduleTableBean model ;

    public OlympicScheduleTableViewHolder(View itemView) {
        super(itemView);
        initViewHolder(itemView);
    }

    public OlympicScheduleTableContainerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(OlympicScheduleTableContainerAdapter adapter) {
        this.adapter = adapter;
    }

    private void initViewHolder(View view) {
        notVsLayout = (LinearLayout) view.findViewById(R.id.ll_root);
    }

    public void setData(OlympicScheduleTableBean data) {
        // A null bean leaves the stored model and the current children as they were.
        if (data != null){
            model = data;
            addchildrenView(data);
        }
    }

    private void addchildrenView(OlympicScheduleTableBean data) {
        // This local adapter hides the field of the same name inside this method.
        OlympicScheduleTableChildrenViewAdapter adapter = new OlympicScheduleTableChildrenViewAdapter(data.data);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The children are cleared before the list check, so a null or empty list leaves the
        // layout empty instead of showing the rows from the previous bind.
        notVsLayout.removeAllViews();
        if (data != null &&data.data!=null&&CollectionUtils.size(data.data)>0) {
            for (int i =0;i<data.data.size();i++) {
                // No convert view is passed, so every child is a new view and each rebind rebuilds
                // all of them.
                View view = adapter.getView(i,null,null);
                notVsLayout.addView(view, params);
            }
        }
    }

    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }

}
