/*
 * A tab strip over channel sub-models that builds one focusable RalrerenTabView per list entry,
 * labelled with the entry's name and sized with the parent class's mTextSize.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.business.member.view.TabsLayoutView;
import com.ralreren.tv.widgets.RalrerenTabView;

import java.util.List;

public class OlympicTabView extends TabsLayoutView<ChannelModel.SubModel> {

    public OlympicTabView(Context context) {
        super(context);
    }

    public OlympicTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OlympicTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTabSelectedListener(TabSelectedListener<ChannelModel.SubModel> tabSelectedListener) {
        // Only delegates to TabsLayoutView.
        super.setTabSelectedListener(tabSelectedListener);
    }

    @Override
    public View getItemView(int index, List<ChannelModel.SubModel> list) {
        RalrerenTabView view = new RalrerenTabView(getContext());
        view.setText(list.get(index).getName());
        view.setTextSize(mTextSize);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The id is the new view's hash code plus the index, e.g. hash 5000 at index 2 gives id
        // 5002.
        view.setId(view.hashCode() + index);
        return view;
    }
}
