/*
 * Feeds search results into a RecyclerView grid where topic entries take two spans, normal results
 * one, and an optional single footer view four spans at the end. getItemCount adds the footer to
 * the data size. getItemViewType and the span lookup both treat the last index as the footer when
 * one is present, so all three must stay consistent. onBindData fills holders with the current
 * keyword. It then installs per-position focus listeners that scale cells and key listeners that
 * report left and right edges through OnEdgeListener.
 */
package com.ralreren.tv.business.search.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseRecyclerAdapter;
import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.recyclerview.TvRecyclerView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.search.model.SearchBridgeModel;
import com.ralreren.tv.business.search.viewholder.SearchResultViewHolder;
import com.ralreren.tv.business.search.viewholder.SearchTopicViewHolder;
import com.ralreren.tv.business.search.views.SearchFooterView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的adapter
 */
public class SearchAdapter extends BaseRecyclerAdapter<BaseViewHolder, SearchBridgeModel> {

    private TvLogger mLogger = new TvLogger("SearchAdapter");

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindData.
     */
    public static final int TOPIC_ITEM_TYPE = 1;
    public static final int NORMAL_ITEM_TYPE = 2;
    public static final int BOTTOM_ITEM_TYPE = 3;
    private String mKeyword;
    private GridLayoutManager mLayoutManager;
    private TvRecyclerView mTvRecyclerView;
    private OnEdgeListener mOnEdgeListener;

    /**
     * Holds at most one view, because addFooterView clears the list first. Its size decides
     * whether the last index is the footer.
     */
    private List<View> mFootViewList = new ArrayList<>();

    public static interface OnEdgeListener {
        void onLeftEdge();

        void onRightEdge();
    }

    public SearchAdapter(Context context, TvRecyclerView recyclerView, GridLayoutManager
            gridLayoutManager, List<SearchBridgeModel> dataList, String keyword) {
        super(context, dataList);
        this.mLayoutManager = gridLayoutManager;
        this.mTvRecyclerView = recyclerView;
        mKeyword = keyword;
        // The span lookup is installed only when the initial list is non-empty. An adapter built
        // with empty data leaves the manager's existing lookup in place.
        setSpanLookupSize(mLayoutManager, mDataList);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Replaces any previous footer. The view must be a SearchFooterView, because onBindData casts
     * the footer's itemView to that type to start loading.
     */
    public void addFooterView(View view) {
        if (mFootViewList != null) {
            mFootViewList.clear();
        }
        mFootViewList.add(view);
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        mFootViewList.clear();
        notifyDataSetChanged();
    }

    public void setOnLeftEdgeListener(OnEdgeListener listener) {
        mOnEdgeListener = listener;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);

    }

    /**
     * With 5 data items and a footer, getItemCount is 6, so position 5 gets span 4. A topic item
     * gets 2 and everything else gets 1. The lookup reads the dataList captured here, not a later
     * list.
     */
    private void setSpanLookupSize(final GridLayoutManager manager, final List<SearchBridgeModel>
            dataList) {
        if (CollectionUtils.size(dataList) > 0) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 专题占两格，底部footer占满一行
                    return isTopicType(position, dataList) ? 2 : (CollectionUtils.size
                            (mFootViewList) > 0 && position == getItemCount() - 1 ? 4 : 1);
                }
            });
        }
    }

    private boolean isTopicType(int position, List<SearchBridgeModel> dataList) {
        // Positions at or past the data size, such as the footer, are never topics.
        return getItemCount() > 0 && position < CollectionUtils.size(dataList) &&
                dataList.get(position).isTopicType();
    }

    @Override
    public int getItemViewType(int position) {
        return isTopicType(position, mDataList) ? TOPIC_ITEM_TYPE : (CollectionUtils.size
                (mFootViewList) > 0 && position == getItemCount() - 1 ?
                BOTTOM_ITEM_TYPE : NORMAL_ITEM_TYPE);
    }

    @Override
    public int getItemCount() {
        return (mDataList != null ? mDataList.size() : 0) + CollectionUtils.size(mFootViewList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.support.v7.widget.RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TOPIC_ITEM_TYPE:
                View topicItemConvertView = mInflate.inflate(R.layout.search_result_topic_item,
                        parent, false);
                viewHolder = new SearchTopicViewHolder(topicItemConvertView);
                break;
            case NORMAL_ITEM_TYPE:
                View normalItemConvertView = mInflate.inflate(R.layout
                        .ralreren_search_result_layout, parent, false);
                viewHolder = new SearchResultViewHolder(normalItemConvertView);
                break;
            case BOTTOM_ITEM_TYPE:
                // The footer holder wraps the single stored footer view directly instead of
                // inflating a layout.
                viewHolder = new FooterViewHolder(mFootViewList.get(0));
                break;
        }
        return (BaseViewHolder) viewHolder;
    }

    @Override
    protected void onBindData(final BaseViewHolder holder, final int position) {
        if (getItemCount() != 0) {
            int viewType = getItemViewType(position);
            if (viewType == TOPIC_ITEM_TYPE) {
                if (holder instanceof SearchTopicViewHolder && position < CollectionUtils.size
                        (mDataList)) {
                    ((SearchTopicViewHolder) holder).setData(mDataList.get(position), mKeyword);
                }
            } else if (viewType == NORMAL_ITEM_TYPE) {
                if (holder instanceof SearchResultViewHolder && position < CollectionUtils.size
                        (mDataList)) {
                    ((SearchResultViewHolder) holder).setData(mDataList.get(position), mKeyword);
                }
            } else if (viewType == BOTTOM_ITEM_TYPE) {
                if (holder instanceof FooterViewHolder) {
                    ((SearchFooterView) holder.itemView).startLoading();
                }
            }
            // Footer rows receive no key or focus listeners.
            if (viewType != BOTTOM_ITEM_TYPE) {
                executeKeyEvent(holder, position);
                handFocusChangeEvent(holder, position);
            }
        }
    }

    /**
     * The scale depends on the span size at the position passed at bind time: 1.155 for
     * single-span results, 1.072 for two-span topics, and 0 otherwise. The holder's own focus
     * hooks run before FocusUtil applies the scale to the view.
     */
    private void handFocusChangeEvent(final BaseViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                float scale = 0;
                if (mLayoutManager.getSpanSizeLookup().getSpanSize(position) == 1) {
                    scale = 1.155f;
                } else if (mLayoutManager.getSpanSizeLookup().getSpanSize(position) == 2) {
                    scale = 1.072f;
                }
                if (hasFocus) {
                    viewHolder.focusIn();
                    FocusUtil.onFocusIn(v, scale);
                } else {
                    viewHolder.focusOut();
                    FocusUtil.onFocusOut(v, scale);
                }
            }
        });
    }

    /**
     * Right asks the TvRecyclerView whether the position is on the right edge, and left does the
     * same for single-span cells. A two-span topic counts as a left edge when its position is
     * even: a topic at 0 does, one at 1 does not. A left-edge key is consumed even when no
     * OnEdgeListener is set, keeping focus in place.
     */
    private void executeKeyEvent(BaseViewHolder holder, final int position) {
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // The right edge is reported only when a listener exists; otherwise
                            // the key passes through unconsumed.
                            if (mOnEdgeListener != null && mTvRecyclerView.isRightEdge(position)) {
                                mLogger.d("===onRightEdge == " + position);
                                mOnEdgeListener.onRightEdge();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (mLayoutManager.getSpanSizeLookup().getSpanSize(position) == 1
                                    && mTvRecyclerView.isLeftEdge(position)) {
                                handLeftEdgeListener();
                                return true;
                            } else if (mLayoutManager.getSpanSizeLookup().getSpanSize(position) ==
                                    2) {
                                int newPosition = position % 2;
                                if (newPosition == 0) {
                                    handLeftEdgeListener();
                                    return true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void handLeftEdgeListener() {
        if (mOnEdgeListener != null) {
            mOnEdgeListener.onLeftEdge();
        }
    }

    public static class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }
    }
}
