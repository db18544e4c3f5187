/*
 * Builds the home "guess you like" list as a RecyclerView adapter whose first two rows are fixed
 * slots and whose remaining rows are suggestion records. setData fills mDataList with two
 * placeholder objects followed by the suggestion lists. getItemViewType maps row 0 to the big
 * video poster, row 1 to the entrance strip and every later row to a suggestion poster, and
 * newViewHolder inflates the matching layout. The entrance holder reads entrances from the model
 * stored in setData, so setData must run before rows are created; onDestory drops the fragment,
 * activity and model references.
 */
package com.ralreren.tv.business.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.home.HomeFragmentSuggest;
import com.ralreren.tv.business.home.model.VideoAndEntranceModel;
import com.ralreren.tv.business.home.viewholder.HomeSuggestEntranceHolder;
import com.ralreren.tv.business.home.viewholder.HomeSuggestHolder;
import com.ralreren.tv.business.home.viewholder.HomeSuggestVideoHolder;
import com.ralreren.tv.db.entity.SuggestModelDB;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页下方猜测你喜欢列表
 * 
 */

public class HomeSuggestAdapter extends BaseRecyclerAdapter<Object, BaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType; they are picked by row position, not by the
     * class of the stored item.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_ENTRANCE = 2;
    public static final int TYPE_SUGGEST = 3;

    private MainActivity mainActivity;
    private HomeFragmentSuggest fragment;
    private VideoAndEntranceModel videoAndEntranceModel;
    private String recId;
    private String bucketId;

    public HomeSuggestAdapter(Context context, HomeFragmentSuggest fragment, String recId, String bucketId) {
        super(context);
        this.fragment = fragment;
        if (fragment != null) {
            // The host activity is cast to MainActivity for the entrance holder; with a null
            // fragment it stays null.
            this.mainActivity = (MainActivity) fragment.getActivity();
        }
        this.recId = recId;
        this.bucketId = bucketId;
    }

    public void setData(VideoAndEntranceModel model, List<SuggestModelDB> suggestDBs, List<SuggestModelDB> moreSuggestDBs) {
        // The existing list is cleared and reused, so a second call replaces rows rather than
        // appending to them.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        // Two placeholder rows reserve positions 0 and 1 for the video and entrance slots, so
        // suggestion data starts at position 2; 3 suggestions plus 2 more give 7 rows.
        mDataList.add(new Object());
        mDataList.add(new Object());
        if (suggestDBs != null && suggestDBs.size() > 0) {
            mDataList.addAll(suggestDBs);
        }
        if (moreSuggestDBs != null && moreSuggestDBs.size() > 0) {
            mDataList.addAll(moreSuggestDBs);
        }
        // Holders created after this call read their entrances from this model.
        videoAndEntranceModel = model;
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_VIDEO:
                view = mInflater.inflate(R.layout.item_poster_view_big, parent, false);
                holder = new HomeSuggestVideoHolder(view, fragment);
                break;
            case TYPE_ENTRANCE:
                view = mInflater.inflate(R.layout.item_poster_3v, parent, false);
                // The entrances come from the model given to setData, so this branch needs setData
                // to have run with a non-null model.
                holder = new HomeSuggestEntranceHolder(view, videoAndEntranceModel.getEntrances(), mainActivity);
                break;
            case TYPE_SUGGEST:
                view = mInflater.inflate(R.layout.item_poster_view, parent, false);
                // recId and bucketId from the constructor are handed to every suggestion holder.
                holder = new HomeSuggestHolder(view, recId, bucketId);
                break;
        }
        // Any view type other than the three codes leaves holder null.
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_VIDEO;
        // Position alone decides the type: 0 is video, 1 is entrance, and 2 or more is suggestion,
        // even when both suggestion lists were empty.
        switch (position) {
            case 0:
                viewType = TYPE_VIDEO;
                break;
            case 1:
                viewType = TYPE_ENTRANCE;
                break;
            default:
                viewType = TYPE_SUGGEST;
                break;
        }
        return viewType;
    }

    @Override
    protected void onDestory() {
        videoAndEntranceModel = null;
        fragment = null;
        mainActivity = null;
    }

}
