/*
 * Binds GameHallTabBean items to GameHallTabHolder rows inflated from item_game_tab, and hands the
 * hosting fragment to every holder it creates. onDestory drops that fragment reference.
 */
package com.ralreren.tv.business.hall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.GameHallTabBean;
import com.ralreren.tv.business.hall.viewholder.GameHallTabHolder;

import java.util.List;

public class GameHallTabAdapter extends BaseRecyclerAdapter<GameHallTabBean, GameHallTabHolder> {
    private BaseFragment fragment;

    public GameHallTabAdapter(Context context, BaseFragment fragment, List<GameHallTabBean> mData) {
        super(context, mData);
        this.fragment = fragment;
    }

    @Override
    public GameHallTabHolder newViewHolder(ViewGroup parent, int viewType) {
        return new GameHallTabHolder(mInflater.inflate(R.layout.item_game_tab, parent, false), fragment);
    }

    @Override
    protected void onDestory() {
        // Holders built before this call keep the fragment they were given. Only holders created
        // afterwards would receive null.
        fragment = null;
    }
}
