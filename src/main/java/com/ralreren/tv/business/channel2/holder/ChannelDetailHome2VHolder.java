/*
 * Shows two posters side by side in one item. The model at the bound position fills the first
 * poster, and the list entry right after it fills the second. Both models are kept in fields so
 * that onItemClick can send a click on either poster to ChannelUtil.executeForwardEvent with the
 * model that poster shows.
 */
package com.ralreren.tv.business.channel2.holder;

import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.util.ChannelUtil;
import com.ralreren.tv.business.channel2.view.PosterView;

import java.util.List;

public class ChannelDetailHome2VHolder extends BaseViewHolder<ChannelHeadModel> {

    private PosterView view1;
    private PosterView view2;

    private ChannelHeadModel model1, model2;

    public ChannelDetailHome2VHolder(View itemView) {
        super(itemView);
        view1 = (PosterView) itemView.findViewById(R.id.view1);
        view2 = (PosterView) itemView.findViewById(R.id.view2);
    }

    /**
     * Left empty because reaching the second model needs the whole list, so the list-taking
     * overload does all the binding.
     */
    @Override
    public void bindData(ChannelHeadModel data, int lastPosition, int position) {

    }

    @Override
    public void bindData(ChannelHeadModel data, List<ChannelHeadModel> list, int lastPosition, int position) {
        super.bindData(data, list, lastPosition, position);

        model1 = data;
        view1.setData(model1.getTvPic(), model1.getTitle());
        view1.setCornerIcon(model1.getCornerMark());

        // The list must hold an element at position + 1; a list of 5 bound at position 4 would
        // call get(5) and throw IndexOutOfBoundsException.
        model2 = list.get(position + 1);
        view2.setData(model2.getTvPic(), model2.getTitle());
        view2.setCornerIcon(model2.getCornerMark());
    }

    @Override
    public void onItemClick(View v) {
        // Chooses the model by the clicked view's id; a click from any other id forwards nothing.
        switch (v.getId()) {
            case R.id.view1:
                ChannelUtil.executeForwardEvent(v.getContext(), model1);
                break;
            case R.id.view2:
                ChannelUtil.executeForwardEvent(v.getContext(), model2);
                break;
        }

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
