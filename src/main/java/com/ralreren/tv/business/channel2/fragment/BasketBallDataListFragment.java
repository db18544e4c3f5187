/*
 * Basketball version of the data-list page, built from the channel id, ctype and initial rankings
 * placed in its arguments. Each ranking is shown as a list view made by DataListUtil and added to
 * a TVPageView. When a new request starts, onLoading tears down every existing list view and
 * scrolls back to the top, and onLoadSucces then adds one view per ranking. It reuses the football
 * data-list layout.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.business.channel2.utils.DataListUtil;
import com.ralreren.tv.widgets.TVPageView;

import java.io.Serializable;
import java.util.List;

public class BasketBallDataListFragment extends BaseSubDataListFragment {
    private TVPageView tvPageView;
    /**
     * This field only renames the logger; requests still use the base class's own tag.
     */
    private String TAG = "BasketBallDataListFragment";

    public static BasketBallDataListFragment getInstance(long channelId, int cType, List<ChannelDataListData.TopListVosBean> topListVos) {
        BasketBallDataListFragment fragment = new BasketBallDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CHANNEL_ID, channelId);
        bundle.putInt(KEY_CTYPE, cType);
        // The cast needs the list to be Serializable at run time, for example an ArrayList; any
        // other list throws ClassCastException.
        bundle.putSerializable(KEY_DATA, (Serializable) topListVos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate already set its own logger tag, so this replaces it afterward.
        mLogger.setTagName(TAG);
        mLogger.e("onCreate");
    }

    @Override
    protected void getBundles() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getLong(KEY_CHANNEL_ID);
            cType = bundle.getInt(KEY_CTYPE);
            // If there are no arguments, the fields keep their defaults, and the null list then
            // leads to the empty state.
            topListVos = (List<ChannelDataListData.TopListVosBean>) UncheckedCast.cast(bundle.getSerializable(KEY_DATA));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_football_datalist, container, false);
        // tvPageView must be set here, because the base onViewCreated renders into it right after
        // this returns.
        tvPageView = (TVPageView) view.findViewById(R.id.tvPageView);
        return view;
    }

    @Override
    protected void onLoading() {
        destoryView();
        tvPageView.scrollTo(0, 0);
    }

    private void destoryView() {
        mLogger.e("destoryView");
        // Children are removed from last to first so the indices stay valid. Each TVRecyclerView
        // is expected to hold a BaseRecyclerAdapter, whose destory call runs before the view is
        // released.
        for (int i = tvPageView.getChildCount() - 1; i >= 0; i--) {
            View child = tvPageView.getChildAt(i);
            tvPageView.removeView(child);
            if (child instanceof TVRecyclerView) {
                TVRecyclerView tvRecyclerView = (TVRecyclerView) child;
                BaseRecyclerAdapter baseRecyclerAdapter = (BaseRecyclerAdapter) tvRecyclerView.getAdapter();
                baseRecyclerAdapter.destory();
                tvRecyclerView.release();
            }
        }
    }

    @Override
    protected void onLoadSucces(List<ChannelDataListData.TopListVosBean> topListVos, int ctype) {
        // A null or empty result, including one left empty after pruning, shows the base empty
        // state.
        if (topListVos == null || topListVos.size() <= 0) {
            showEmpty();
            return;
        }
        for (ChannelDataListData.TopListVosBean vos : topListVos) {
            // Every list view also receives the total number of rankings, for example 3 when there
            // are three rankings.
            tvPageView.addView(DataListUtil.createListView(getActivity(), tvPageView, vos, ctype, topListVos.size()));
        }
    }

    @Override
    public void onDestroy() {
        // tvPageView is null if the view was never created, so teardown is skipped.
        if (tvPageView != null) {
            destoryView();
        }
        super.onDestroy();
    }
}
