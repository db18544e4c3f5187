/*
 * Adapts the VideoModel episodes of one program into selectable item views with a title, a
 * description-based subtitle and an image. Every bind reattaches a shared key listener, a click
 * listener and a focus listener. The key listener finds the item's position through the holder
 * stored as a view tag and applies index rules to the right and up keys. A click opens
 * PlayerActivity for that episode, using the album type and id of the ProgramModel given to the
 * constructor and the stream name kept in SpRalreRenApp.
 */
package com.ralreren.tv.business.program.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class SelectAdapter extends RalrerenBaseAdapter<VideoModel> {
    private ProgramModel mProgramModel;
    private PressUpKeyListener pressUpKeyListener;
    public SelectAdapter(Context context, List<VideoModel> list,ProgramModel mProgramModel) {
        super(context, list);
        this.mProgramModel = mProgramModel;
    }

    public void setPressUpKeyListener(PressUpKeyListener pressUpKeyListener){
        this.pressUpKeyListener = pressUpKeyListener;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SelectItemViewHolder itemViewHolder;

        if (view == null) {
            view = mInflater.inflate(R.layout.ralreren_item_program_select, viewGroup, false);
            itemViewHolder = new SelectItemViewHolder(view);
            view.setTag(R.id.tag_view_holder_object, itemViewHolder);
        } else {
            itemViewHolder = (SelectItemViewHolder) view.getTag(R.id.tag_view_holder_object);
        }
        // One listener instance serves all items, so it reads the position from the holder tag
        // rather than from this bind's argument.
        view.setOnKeyListener(mItemOnKeyListener);

        VideoModel item = getItem(position);

        itemViewHolder.setPosition(position);
        itemViewHolder.setData(item);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                handleWallAction(view);
            }
        });
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener(1.03f));
        return view;
    }

    /**
     * 判断是否首行
     */
    private boolean isFirstRow(int currPosition) {
        // True for positions whose index mod 6 is 0 or 1, that is 0, 1, 6, 7, 12, 13 and so on.
        return currPosition % 6 == 0 || (currPosition-1) % 6 == 0;
    }
    /**
     * 判断是否是最后一行
     */
    private boolean isLastLine(int currPosition) {
        // True only for odd positions within 4 of the list size. With 10 items, 10 - 7 = 3 and 10
        // - 9 = 1 pass while 10 - 5 = 5 fails, so only 7 and 9 qualify.
        return currPosition % 2 != 0 && this.getDataList().size() - currPosition < 5;
    }

    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            int currPosition = ((SelectItemViewHolder) view.getTag(R.id.tag_view_holder_object)).getPosition();
            // A negative stored position is passed on unhandled, as is every event other than
            // ACTION_DOWN.
            if(currPosition < 0){
                return false;
            }
            boolean result = false;
            if(event.getAction() != KeyEvent.ACTION_DOWN){
                return false;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    //最后一行或最后一个不能往右移动
                    if (isLastLine(currPosition)||currPosition==getDataList().size()-1){
                        result = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    //首行的上键交给监听处理
                    if (isFirstRow(currPosition) && pressUpKeyListener != null) {
                        pressUpKeyListener.onPressUpKeyCode();
                        result = true;
                    }
                    break;
                default:
                    break;
            }
            return result;
        }
    };

    private void handleWallAction(final View view) {
        if (view != null) {
            SelectItemViewHolder holder = (SelectItemViewHolder) view.getTag(R.id.tag_view_holder_object);
            int currentPost = holder.getPosition();
            // The bounds check keeps a negative or out-of-range holder position from reaching
            // getItem. The program model must be set, because its album type and id are read here.
            if (currentPost > -1 && currentPost < getDataList().size()) {
                PlayerActivity.gotoAlbumPlayerByStream(getContext(), mProgramModel.getAlbumType(), mProgramModel.getId(), getItem(currentPost).getVid(), getItem(currentPost).getName(), SpRalreRenApp.getInstance().getAlbumPlayerStreamName());
            }
        }
    }

    public interface PressUpKeyListener{
        public void onPressUpKeyCode();
    }

    public class SelectItemViewHolder extends RalreRenViewHolder {
        private final ScaleRelativeLayout mLayout;
        private final ScaleImageView mLogo;
        private final ScaleTextView mTitle;
        private final TextView mSubTitle;

        public SelectItemViewHolder(View bindView) {
            super(bindView);
            mLayout = (ScaleRelativeLayout)mBaseView.findViewById(R.id.item_program_select_layout);
            mLogo = (ScaleImageView) mBaseView.findViewById(R.id.item_program_select_img);
            mTitle = (ScaleTextView) mBaseView.findViewById(R.id.item_program_select_title_tv);
            mSubTitle = (TextView) mBaseView.findViewById(R.id.item_program_select_sub_title_tv);
        }

        public void setData(VideoModel videoModel){
            // The name is trimmed, and an empty or null name shows as empty text.
            mTitle.setText(!TextUtils.isEmpty(videoModel.getName())?videoModel.getName().trim():"");
            // An empty description clears the subtitle, so a recycled view does not show the
            // previous item's text.
            if(!TextUtils.isEmpty(videoModel.getDesc())){
                mSubTitle.setText(mContext.getString(R.string.program_detail_info,videoModel.getDesc().trim()));
            } else {
                mSubTitle.setText("");
            }
            if(videoModel.getImageUrl()!= null){
                ImageUtil.loadImageDefault(mContext,videoModel.getImageUrl().getImage400225(),mLogo);
            }
        }

        @Override
        public void focusIn() {
            // Focus changes only the layout's background color, switching between the colors set
            // in focusIn and focusOut.
            mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.select_button_bg_color));
        }

        @Override
        public void focusOut() {
            mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.normal_button_bg_color));
        }
    }
}
