/*
 * Binds related videos into a RecyclerView, each row showing a thumbnail and a name, and passes
 * row clicks to an OnItemClickListener with the bound position and model. Every row's down-focus
 * target is the id given to the constructor, so down from any row leads to the same view.
 */
package com.ralreren.tv.business.program.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.BaseRecyclerAdapter;
import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.model.VideoModel;

import java.util.List;

public class RelatedVideoListAdapter extends BaseRecyclerAdapter<RelatedVideoListAdapter.RelatedVideoListHolder, VideoModel> {

    private int mId;
    /**
     * -1 means no row is current, and noSelectedState writes it back. setCurrentPosition replaces
     * the value without notifying the adapter.
     */
    private int mCurrentPosition = -1;
    private OnItemClickListener mListener;

    public RelatedVideoListAdapter(Context context, List<VideoModel> dataList, int nextFocusUpId) {
        super(context, dataList);
        this.mId = nextFocusUpId;
    }

    @Override
    public RelatedVideoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ralreren_program_related_video_list_item, parent, false);
        RelatedVideoListHolder holder = new RelatedVideoListHolder(holderView, mId);
        return holder;
    }

    @Override
    protected void onBindData(RelatedVideoListHolder holder, int position) {
        // A null list or null entry returns before binding, so the holder keeps whatever it showed
        // before.
        if (mDataList == null || mDataList.get(position) == null) {
            return;
        }
        VideoModel mData = mDataList.get(position);
        RelatedVideoListHolder mHolder = holder;
        mHolder.setDataAndListener(mData, position);
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public void noSelectedState() {
        this.mCurrentPosition = -1;
    }

    public class RelatedVideoListHolder extends BaseViewHolder {
        public View mItemView;
        public ImageView mShowPic;
        public TextView mTitle;

        public RelatedVideoListHolder(View view, int focusId) {
            super(view);
            mItemView = view;
            mShowPic = (ImageView) view.findViewById(R.id.ralreren_program_related_video_list_pic);
            mTitle = (TextView) view.findViewById(R.id.ralreren_program_related_video_list_title);
            // Down from the row moves focus to the view with this id.
            mItemView.setNextFocusDownId(focusId);
        }

        @Override
        public void focusIn() {
            // Enlarges the row by a 16dp dimension scaled through DesignScaler, and focusOut
            // undoes it with the same amount, so the two must stay in step.
            FocusAnimUtil.getInstance().focusWithSize(mItemView, DesignScaler.getInstance().scaleWidth(mItemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));
        }

        @Override
        public void focusOut() {
            FocusAnimUtil.getInstance().unfocusWithSize(mItemView, DesignScaler.getInstance().scaleWidth(mItemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));
        }

        public void setDataAndListener(final VideoModel mData, final int position) {
            if (mData != null) {
                // Without an image URL no load is started.
                if (mData.getImageUrl() != null) {
                    ImageUtil.loadImage(mContext,mData.getImageUrl().getImage400225(), mShowPic, R.drawable.ralreren_default_icon);
                }
                mTitle.setText(mData.getName());

                // The click listener is replaced on each bind, so a click reports the latest
                // position and model. If no listener is registered at click time, the click does
                // nothing.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.onItemClick(v, position, mData);
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, VideoModel mData);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
