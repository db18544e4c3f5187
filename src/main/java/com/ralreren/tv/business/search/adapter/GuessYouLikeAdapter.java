/*
 * Recycler adapter that binds RecommendVideoModel items into search-result cells. onBindData fills
 * each holder through GuessYouLikeHolder.setData, then attaches a focus listener and a key
 * listener. The focus listener scales the cell and toggles the title's selected state. The key
 * listener passes presses at the grid's left or right edge to an OnEdgeListener. A click, set up
 * in setData, opens the player and reports the click together with the search keyword kept by the
 * adapter.
 */
package com.ralreren.tv.business.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.BaseRecyclerAdapter;
import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.scaleview.recyclerview.TvRecyclerView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.search.model.RecommendVideoModel;
import com.ralreren.tv.business.search.report.SearchEventReport;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

/**
 * "Guess you like" grid of recommended videos, shown when a search finds nothing. Every cell is
 * one column wide; a click plays the video.
 */
public class GuessYouLikeAdapter extends BaseRecyclerAdapter<BaseViewHolder, RecommendVideoModel> {

    /**
     * The same factor goes to FocusUtil on focus in and on focus out, so a cell grows and shrinks
     * by a matching amount.
     */
    private static final float FOCUS_SCALE = 1.155f;

    /**
     * Used only to ask whether a position sits at the grid's left or right edge.
     */
    private TvRecyclerView mTvRecyclerView;
    private String mKeyword;
    /**
     * Set through setOnLeftEdgeListener, yet it receives both left and right edge calls. While it
     * is null, no key is consumed here.
     */
    private OnEdgeListener mOnEdgeListener;

    public static interface OnEdgeListener {
        void onLeftEdge();

        void onRightEdge();
    }

    public GuessYouLikeAdapter(Context context, TvRecyclerView recyclerView, List<RecommendVideoModel> dataList, String keyword) {
        super(context, dataList);
        mTvRecyclerView = recyclerView;
        mKeyword = keyword;
    }

    public void setOnLeftEdgeListener(OnEdgeListener listener) {
        mOnEdgeListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflate.inflate(R.layout.ralreren_search_result_layout, parent, false);
        return new GuessYouLikeHolder(convertView);
    }

    @Override
    protected void onBindData(final BaseViewHolder holder, final int position) {
        // Guards against a null list or a position past its end, binding nothing in that case.
        if (mDataList == null || position >= mDataList.size()) {
            return;
        }
        ((GuessYouLikeHolder) holder).setData(mDataList.get(position), mKeyword);
        // Listeners are set anew on every bind and replace those a recycled holder carried from
        // its earlier position.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.focusIn();
                    FocusUtil.onFocusIn(v, FOCUS_SCALE);
                } else {
                    holder.focusOut();
                    FocusUtil.onFocusOut(v, FOCUS_SCALE);
                }
            }
        });
        // Consumes only a key-down of DPAD right or left on an edge cell, so the listener can move
        // focus out of the grid. Every other key returns false, leaving normal focus search to
        // move within the grid.
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && mOnEdgeListener != null) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mTvRecyclerView.isRightEdge(position)) {
                        mOnEdgeListener.onRightEdge();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mTvRecyclerView.isLeftEdge(position)) {
                        mOnEdgeListener.onLeftEdge();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Holds the cell's image and title. focusIn and focusOut toggle the title's selected state
     * only.
     */
    public static class GuessYouLikeHolder extends BaseViewHolder {

        public ImageView ivImage;
        public TextView tvTitle;

        public GuessYouLikeHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_result_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_result_title);
        }

        @Override
        public void focusIn() {
            tvTitle.setSelected(true);
        }

        @Override
        public void focusOut() {
            tvTitle.setSelected(false);
        }

        public void setData(final RecommendVideoModel model, final String keyword) {
            // A null model returns early, so a recycled cell keeps the title, image and click
            // listener of its previous bind.
            if (model == null) {
                return;
            }
            // A null or empty name shows as an empty title; any other name is trimmed first.
            tvTitle.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName().trim());
            // An empty string is passed when the model has no image url, and
            // R.drawable.ralreren_default_icon is given as the default image.
            ImageUtil.loadImage(mContext, model.getImageUrl() != null ? model.getImageUrl().getImage400225() : "",
                    ivImage, R.drawable.ralreren_default_icon);
            // The corner mark is set only when the inflated root is a LabelRelativeLayout; any
            // other root shows none.
            if (itemView instanceof LabelRelativeLayout) {
                ((LabelRelativeLayout) itemView).setCornerIcon(model.getCornerMark());
            }
            // The listener captures this bind's model and keyword, and the next setData replaces
            // it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerActivity.gotoVideoPlayActivity(itemView.getContext(), model.getName(), model.getVid(),
                            false, "pageSearch");
                    // Reported with the type "video", the keyword given to the adapter, and the
                    // clicked video's vid.
                    SearchEventReport.reportSearchResultClickEvent("video", keyword, model.getVid());
                }
            });
        }
    }
}
