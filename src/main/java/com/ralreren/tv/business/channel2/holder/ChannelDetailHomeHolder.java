/*
 * Binds a single poster item whose root view is itself the PosterView, using a channel model's
 * picture, title and corner mark. The list-taking bindData first picks the model and sets
 * up-focus, then hands over to the base class. A click forwards the holder's model through
 * ChannelUtil and reports the adapter position, content and type.
 */
package com.ralreren.tv.business.channel2.holder;

import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.util.ChannelUtil;
import com.ralreren.tv.business.channel2.eventreport.ChannelDetailEventReport;
import com.ralreren.tv.business.channel2.view.PosterView;

import java.util.List;

/**
 * 频道详情主页
 */
public class ChannelDetailHomeHolder extends BaseViewHolder<ChannelHeadModel> {


    public ChannelDetailHomeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(ChannelHeadModel data, int lastPosition, int position) {
        ((PosterView) itemView).setData(data.getTvPic(), data.getTitle());
        ((PosterView) itemView).setCornerIcon(data.getCornerMark());
    }

    @Override
    public void bindData(ChannelHeadModel model1, List<ChannelHeadModel> list, int lastPosition, int position) {
        ChannelHeadModel model = model1;
        int viewType = getItemViewType();
        // For view type 2 the model comes from the next list entry instead of the one passed in,
        // so position 3 of that type uses list.get(4); every other type keeps the passed model.
        switch (viewType) {
            case 2:
                model = list.get(position + 1);
                break;
        }

        // 第一行 向上定位到 tab_view
        if (position == 0 || (position > 1 && ((position - 2) % 3 == 0))) {
            // Up-focus goes to the tab view for position 0 and for positions 2, 5, 8 and so on,
            // where (position - 2) % 3 == 0; positions such as 1, 3 and 4 clear it with NO_ID.
            itemView.setNextFocusUpId(R.id.ralreren_tabview);
        } else {
            itemView.setNextFocusUpId(View.NO_ID);
        }
        // The base call comes last so that it receives the model chosen above rather than the one
        // passed in.
        super.bindData(model, list, lastPosition, position);
    }

    @Override
    public void onItemClick(View v) {
        ChannelUtil.executeForwardEvent(v.getContext(), getModel());
        ChannelDetailEventReport.reportChannelPosterClick(getAdapterPosition(), getModel().getContent(), getModel().getType());
    }

    @Override
    public void onDestory() {

    }

    @Override
    public float getScaleValue() {
        return 1.1f;
    }

    @Override
    public int getScaleSize() {
        return SCALE_SIZE;
    }

    @Override
    public boolean getScaleMode() {
        return false;
    }
}
