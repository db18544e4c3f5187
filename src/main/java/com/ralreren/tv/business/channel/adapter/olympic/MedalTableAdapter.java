/*
 * Serves a medal table list in which all rows share one of three layouts, chosen by the last
 * setAdapterData call: ranking and country rows are bound from MedalItemModel, and event rows from
 * MedalGameItemModel together with the row above. setAdapterData replaces the rows, records the
 * layout type and an optional position to watch, refreshes the list and drops any cached model for
 * that type. Each getView reuses or inflates the view for the current type, binds it, installs a
 * key listener and calls OnItemFinished for the watched position. A SparseArray keeps one
 * MedalCacheModel per layout type for callers to store and fetch.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.MedalCacheModel;
import com.ralreren.tv.business.channel.model.MedalGameItemModel;
import com.ralreren.tv.business.channel.model.MedalItemModel;
import com.ralreren.tv.business.channel.viewholder.olympic.MedalCountryViewHolder;
import com.ralreren.tv.business.channel.viewholder.olympic.MedalGameTypeViewHolder;
import com.ralreren.tv.business.channel.viewholder.olympic.MedalRankViewHolder;
import com.ralreren.tv.utils.KeyEventUtil;

import java.util.ArrayList;
import java.util.List;

public class MedalTableAdapter extends BaseAdapter {

    private TvLogger mLogger = new TvLogger("MedalTableAdapter");
    private Context mCcontext;
    /**
     * Adapter-owned copy of the rows; it stays null until the first non-empty setAdapterData, so
     * getCount() reports 0 until then.
     */
    private List<Object> adapterData;

    public static final int TYPE_LAYOUT_ONE = 0;
    public static final int TYPE_LAYOUT_TWO = 1;
    public static final int TYPE_LAYOUT_THRESS = 2;
    /**
     * Holds -1 until data is first set and again after layoutTypeClear; otherwise it is the type
     * the caller last passed.
     */
    private int layoutType = -1;
    /**
     * Position whose view is reported to onItemFinished, or -1 for none.
     */
    private int focusItemPosition = -1;

    /**
     * 按布局类型缓存的数据
     */
    private SparseArray<MedalCacheModel> mCacheModelMap;

    public MedalTableAdapter(Context context) {
        this.mCcontext = context;
    }

    public void setAdapterData(List<Object> dataList, int layoutType) {
        setAdapterData(dataList, layoutType, -1);
    }

    public void setAdapterData(List<Object> dataList, int layoutType, int focusItemPosition) {
        // Null or empty input is ignored, leaving the previous rows, layout type and focus
        // position as they were.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        if (adapterData == null) {
            adapterData = new ArrayList<Object>();
        }
        adapterData.clear();
        adapterData.addAll(dataList);
        // The caller's list is emptied after its items are copied, so callers must not expect
        // their rows to remain in it.
        dataList.clear();
        this.layoutType = layoutType;
        this.focusItemPosition = focusItemPosition;
        notifyDataSetChanged();
        // Only the cached model for the incoming layout type is discarded; caches for other types
        // are kept.
        if (mCacheModelMap != null) {
            mCacheModelMap.remove(layoutType);
        }
    }

    /**
     * 当前需要特定焦点的项，如果当前为负数，则不做任何反馈。
     */
    private OnItemFinished onItemFinished;

    public void setOnItemFinishedListener(OnItemFinished itemFinished) {
        this.onItemFinished = itemFinished;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * 如果当前存在需要特定焦点的项，则通知监听者。
     */
    private void onResponse(View v, int position) {
        // Fires on every getView for the watched position, so the listener can be called again
        // whenever that row is rebound.
        if (focusItemPosition != -1 && onItemFinished != null && position == focusItemPosition) {
            onItemFinished.onItemFinished(v, layoutType, focusItemPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same current type, so the list's recycler only passes back views
        // inflated for that type, which keeps the holder casts in getView valid after a layout
        // switch.
        return getLayoutType();
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest type value, because the list keeps its recycled views by
        // type index; the three constants are 0 to 2.
        return 3;
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (getLayoutType()) {
            case TYPE_LAYOUT_ONE:
                MedalRankViewHolder typeOneViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(mCcontext).inflate(R.layout.ralreren_fragment_channel_medal_table_type_one_item, parent, false);
                    typeOneViewHolder = new MedalRankViewHolder(view);
                    view.setTag(typeOneViewHolder);
                } else {
                    typeOneViewHolder = (MedalRankViewHolder) view.getTag();
                }
                typeOneViewHolder.setPosition(position);
                // A row of the wrong model class is logged and keeps whatever the recycled view
                // showed, with only its position updated.
                if (adapterData.get(position) instanceof MedalItemModel) {
                    typeOneViewHolder.setData((MedalItemModel) adapterData.get(position));
                } else {
                    mLogger.error("adapter 中数据model错误 ");
                }
                break;
            case TYPE_LAYOUT_TWO:
                MedalCountryViewHolder typeTwoViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(mCcontext).inflate(R.layout.ralreren_fragment_channel_medal_table_type_two_item, parent, false);
                    typeTwoViewHolder = new MedalCountryViewHolder(view);
                    view.setTag(typeTwoViewHolder);
                } else {
                    typeTwoViewHolder = (MedalCountryViewHolder) view.getTag();
                }
                typeTwoViewHolder.setPosition(position);
                if (adapterData.get(position) instanceof MedalItemModel) {
                    typeTwoViewHolder.setData((MedalItemModel) adapterData.get(position));
                } else {
                    mLogger.error("adapter 中数据model错误 ");
                }
                break;
            case TYPE_LAYOUT_THRESS:
                MedalGameTypeViewHolder typeThressViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(mCcontext).inflate(R.layout.ralreren_fragment_channel_medal_table_type_thress_item, parent, false);
                    typeThressViewHolder = new MedalGameTypeViewHolder(view);
                    view.setTag(typeThressViewHolder);
                } else {
                    typeThressViewHolder = (MedalGameTypeViewHolder) view.getTag();
                }
                typeThressViewHolder.setPosition(position);
                if (adapterData.get(position) instanceof MedalGameItemModel) {
                    // The row above (none for the first) tells whether this row starts a new event.
                    Object previous = position > 0 ? adapterData.get(position - 1) : null;
                    typeThressViewHolder.setData((MedalGameItemModel) (adapterData.get(position)),
                            previous instanceof MedalGameItemModel ? (MedalGameItemModel) previous : null);
                } else {
                    mLogger.error("adapter 中数据model错误 ");
                }
                break;
        }
        view.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        view.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        onResponse(view, position);
        return view;
    }

    public List<Object> getAdapterData() {
        return adapterData;
    }

    public void setCacheModel(int type, MedalCacheModel medalCacheModel) {
        // A null model is ignored rather than stored, so it cannot clear an entry;
        // cacheMoelClear(type) does that.
        if (medalCacheModel != null) {
            if (mCacheModelMap == null) {
                mCacheModelMap = new SparseArray<MedalCacheModel>();
            }
            mCacheModelMap.put(type, medalCacheModel);
        }
    }

    public MedalCacheModel getCacheModel(int type) {
        // Returns null both when no cache exists yet and when the type has no entry.
        return mCacheModelMap == null ? null : mCacheModelMap.get(type);
    }

    public void cacheMoelClear(int type) {
        if (mCacheModelMap != null) {
            mCacheModelMap.remove(type);
        }
    }

    public void cacheMoelClear() {
        if (mCacheModelMap != null && mCacheModelMap.size() > 0) {
            mCacheModelMap.clear();
        }
    }

    /**
     * Rows and caches are kept; only the recorded layout type returns to -1.
     */
    public void layoutTypeClear() {
        layoutType = -1;
    }

    /**
     * Callback that receives the watched row's view with the layout type and position current when
     * it was bound.
     */
    public static interface OnItemFinished {
        public void onItemFinished(View convertView, int layoutType, int itemPosition);
    }
}
