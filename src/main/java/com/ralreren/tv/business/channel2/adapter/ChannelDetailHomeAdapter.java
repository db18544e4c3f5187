/*
 * Lays out the channel home list as a big poster first, a two-poster row second and ordinary
 * posters after that. getItemViewType picks the type from the position alone, and newViewHolder
 * inflates the matching layout. Big and ordinary rows share ChannelDetailHomeHolder with different
 * layouts, while the second row uses ChannelDetailHome2VHolder.
 */
package com.ralreren.tv.business.channel2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel2.holder.ChannelDetailHome2VHolder;
import com.ralreren.tv.business.channel2.holder.ChannelDetailHomeHolder;

import java.util.List;

/**
 * 频道详情- -首页Adapter
 */

public class ChannelDetailHomeAdapter extends BaseRecyclerAdapter<ChannelHeadModel, BaseViewHolder> {

    public static final int TYPE_BIG = 0;
    public static final int TYPE_TWO_VIEW = 1;
    public static final int TYPE_NORMAL = 2;

    public ChannelDetailHomeAdapter(Context context, List<ChannelHeadModel> list) {
        super(context, list);
    }

    /**
     * One item fewer than the data holds: from position 1 on the holders bind the model at
     * position + 1, so the last model is still shown. An empty list gives 0.
     */
    @Override
    public int getItemCount() {
        return Math.max(0, super.getItemCount() - 1);
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the three constants.
        BaseViewHolder mHolder = null;
        View mView = null;
        switch (viewType) {
            case TYPE_BIG:
                mView = mInflater.inflate(R.layout.item_poster_view_big, parent, false);
                mHolder = new ChannelDetailHomeHolder(mView);
                break;
            case TYPE_TWO_VIEW:
                mView = mInflater.inflate(R.layout.item_poster_view_2v, parent, false);
                mHolder = new ChannelDetailHome2VHolder(mView);
                break;
            case TYPE_NORMAL:
                mView = mInflater.inflate(R.layout.item_poster_view, parent, false);
                mHolder = new ChannelDetailHomeHolder(mView);
                break;
        }
        return mHolder;
    }

    @Override
    protected void onDestory() {

    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 5 give TYPE_BIG, TYPE_TWO_VIEW and TYPE_NORMAL; the data is
        // not consulted.
        int type = TYPE_NORMAL;
        switch (position) {
            case 0:
                type = TYPE_BIG;
                break;
            case 1:
                type = TYPE_TWO_VIEW;
                break;
            default:
                type = TYPE_NORMAL;
        }
        return type;
    }
}
