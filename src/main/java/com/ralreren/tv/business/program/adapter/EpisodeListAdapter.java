/*
 * Binds a RecyclerView list of VideoModel episodes, each row showing a thumbnail, a creation date
 * formatted as yyyy-MM-dd and a name, with an optional footer view appended as one extra last row.
 * getItemCount adds one while a footer is set, and getItemViewType marks that last position as the
 * footer. onCreateViewHolder and onBindData branch on that type, so the footer never reads from
 * the data list. The row at mCurrentPosition is drawn as current, and row clicks go to an
 * OnItemClickListener with the position and model.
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
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.utils.TimeFormatUtil;

import java.util.List;

public class EpisodeListAdapter extends BaseRecyclerAdapter<BaseViewHolder, VideoModel> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private OnItemClickListener mListener;
    private boolean mHadFooterView;
    private View mFooterView;
    /**
     * Id given to every episode row as its up-focus target.
     */
    private int mId;
    /**
     * Row drawn as current. It starts at 0, so the first episode is highlighted until set
     * otherwise. Setting it does not notify the adapter, so rows change only when they are next
     * bound.
     */
    private int mCurrentPosition;

    public EpisodeListAdapter(Context context, List<VideoModel> dataList, int nextFocusUpId) {
        super(context, dataList);
        this.mId = nextFocusUpId;
    }

    public void addFooterView(View footer) {
        mFooterView = footer;
        mHadFooterView = true;
        // The flag is set first, so getItemCount already includes the footer and getItemCount() -
        // 1 equals the data size. With 5 episodes the footer is announced at index 5.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooterView(){
        mFooterView = null;
        mHadFooterView = false;
        // The flag is cleared first, so getItemCount now equals the data size, which is the index
        // the footer held.
        notifyItemRemoved(getItemCount());
    }
    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        if (!mHadFooterView) {
            return TYPE_NORMAL;
        }
        // With 5 episodes and a footer the count is 6, so only position 5 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int begin = mDataList == null ? 0 : mDataList.size();
        if (mHadFooterView) {
            begin++;
        }
        return begin;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            // The footer row wraps the view given to addFooterView instead of inflating a layout.
            holder = new FooterViewHodler(mFooterView);
        } else {
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ralreren_program_episode_list_item, parent, false);
            holder = new EpisodeListHolder(holderView, mId);
        }

        return holder;
    }

    @Override
    protected void onBindData(BaseViewHolder holder, int position) {
        // The type check keeps the footer position, which equals the data size, from being used as
        // a list index. A null list or null entry leaves the row unbound.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (mDataList == null || mDataList.get(position) == null) {
                return;
            }
            VideoModel mData = mDataList.get(position);
            EpisodeListHolder mHolder = (EpisodeListHolder) holder;
            mHolder.setDataAndListener(mData, position);
        }
    }
    @Override
    public void addDataList(List<VideoModel> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // The range starts at the old size, where the footer (if any) sat, and is announced
            // after the items are added to the list.
            int start = mDataList.size();
            mDataList.addAll(dataList);
            notifyItemRangeInserted(start, dataList.size());
        }
    }

    public class EpisodeListHolder extends BaseViewHolder {
        public View mItemView;
        public ImageView mShowPic;
        public TextView mTime;
        public TextView mTitle;

        public EpisodeListHolder(View view, int nextFocusUpId) {
            super(view);
            mItemView = view;
            mShowPic = (ImageView) view.findViewById(R.id.ralreren_program_item_logo);
            mTime = (TextView) view.findViewById(R.id.ralreren_program_item_time);
            mTitle = (TextView) view.findViewById(R.id.ralreren_program_item_title);
            mItemView.setNextFocusUpId(nextFocusUpId);
        }

        @Override
        public void focusIn() {
            // Enlarges the row by a 16dp dimension scaled through DesignScaler, and focusOut
            // passes the same amount back, so the two must stay in step. Selecting the title gives
            // the text view its selected state while the row is focused.
            FocusAnimUtil.getInstance().focusWithSize(mItemView, DesignScaler.getInstance().scaleWidth(mItemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));
            mTitle.setSelected(true);
        }

        @Override
        public void focusOut() {
            FocusAnimUtil.getInstance().unfocusWithSize(mItemView, DesignScaler.getInstance().scaleWidth(mItemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));
            mTitle.setSelected(false);
        }

        public void setDataAndListener(final VideoModel mData, final int position) {
            if (mData != null) {
                if (mData.getImageUrl() != null) {
                    ImageUtil.loadImage(mContext, mData.getImageUrl().getImage400225(), mShowPic, R.drawable.ralreren_default_icon);
                }
                mTime.setText(TimeFormatUtil.getTimeFormat(mData.getCreateTime(), "yyyy-MM-dd"));
                mTitle.setText(mData.getName());

               // Both branches set the date's selected state and the title color, so a recycled
               // row never keeps the previous row's highlight.
               if (position == mCurrentPosition){
                    mTime.setSelected(true);
                    mTitle.setTextColor(RalreRenApplication.getApplication().getApplicationContext().getResources().getColor(R.color.color_009deb));
                }else{
                    mTime.setSelected(false);
                    mTitle.setTextColor(RalreRenApplication.getApplication().getApplicationContext().getResources().getColor(R.color.white));
                }

                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // The position and model reported are the ones captured when this row
                            // was last bound.
                            mListener.onItemClick(v, position, mData);
                        }
                    }
                });
            }
        }
    }

    public class FooterViewHodler extends BaseViewHolder {

        public FooterViewHodler(View footView) {
            super(footView);
        }

        @Override
        public void focusIn() {
        }

        @Override
        public void focusOut() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, VideoModel mData);
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }
}
