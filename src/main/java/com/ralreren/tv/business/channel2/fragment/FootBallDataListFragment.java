/*
 * Shows football data lists as views inside a TVPageView, one view per top-list bean. getInstance
 * packs the channel id, ctype and initial bean list into the arguments, and getBundles copies them
 * into the inherited channelId, cType and topListVos fields. Before each load, onLoading tears
 * down the previous views and scrolls back to the start. onLoadSucces then builds new views
 * through DataListUtil, and a null or empty result goes to showEmpty instead.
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

public class FootBallDataListFragment extends BaseSubDataListFragment {
    private String TAG = "FootBallDataListFragment";

    private TVPageView tvPageView;

    public static FootBallDataListFragment getInstance(long channelId, int cType, List<ChannelDataListData.TopListVosBean> listVosBeen) {
        FootBallDataListFragment fragment = new FootBallDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("keyChannelId", channelId);
        bundle.putInt("keyCType", cType);
        // The list must be Serializable at runtime, or this cast throws ClassCastException.
        bundle.putSerializable("keyData", (Serializable) listVosBeen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.e("onCreate");
    }

    @Override
    protected void getBundles() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            channelId = bundle.getLong("keyChannelId");
            cType = bundle.getInt("keyCType");
            // Unchecked cast back to the bean list stored by getInstance; when there are no
            // arguments, the inherited fields stay unchanged.
            topListVos = (List<ChannelDataListData.TopListVosBean>) UncheckedCast.cast(bundle.getSerializable("keyData"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.e("onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_football_datalist, container, false);
        tvPageView = (TVPageView) rootView.findViewById(R.id.tvPageView);
        return rootView;
    }

    @Override
    protected void onLoading() {
        destoryView();
        // Resets the scroll so the new set of views starts at the beginning.
        tvPageView.scrollTo(0, 0);
    }

    @Override
    protected void onLoadSucces(List<ChannelDataListData.TopListVosBean> data, int type) {
        mLogger.e("onLoadSucces");
        if (null == data || data.size() <= 0) {
            showEmpty();
            return;
        }
        for (ChannelDataListData.TopListVosBean bean : data) {
            // Each view receives the total bean count, so every view built in one load gets the
            // same count.
            View view = DataListUtil.createListView(getActivity(), tvPageView, bean, type, data.size());
            tvPageView.addView(view);
        }
    }

    /**
     * 销毁View
     */
    private void destoryView() {
        mLogger.e("destoryView");
        // Iterates from the end so removals don't shift the remaining indexes; each TVRecyclerView
        // child's adapter is expected to be a BaseRecyclerAdapter, and it is destroyed before the
        // list itself is released.
        for (int i = tvPageView.getChildCount() - 1; i >= 0; i--) {
            View child = tvPageView.getChildAt(i);
            tvPageView.removeView(child);
            if (child instanceof TVRecyclerView) {
                TVRecyclerView recyclerView = (TVRecyclerView) child;
                ((BaseRecyclerAdapter) recyclerView.getAdapter()).destory();
                recyclerView.release();
            }
        }
    }

    @Override
    public void onDestroy() {
        mLogger.e("onDestroy");
        // tvPageView is null when no view was ever created, and teardown is skipped in that case.
        if (null != tvPageView) {
            destoryView();
        }
        super.onDestroy();
    }
}
