/*
 * Lays out a channel's header grid from an inflated layout of nine slots and binds one
 * ChannelHeadModel to each slot. setHeadBigFocusView fills the large first slot.
 * setHeadDataRecommend fills the other slots from list index 1 onward, so callers pass the whole
 * list with index 0 reserved for the big slot. Every bound slot gets a
 * ChannelVideoNormalViewHolder stored under tag_view_holder_object, a corner icon when the slot is
 * a LabelRelativeLayout, and focus and key listeners that shape D-pad movement, with the title
 * tabs as the upward target.
 */
package com.ralreren.tv.business.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.ChannelVideoNormalViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class ChannelHeadView extends ScaleRelativeLayout {

	private final Context mContext;
	/**
	 * Slot ids in display order: list index i is shown in the view at position i, so at most nine
	 * models appear.
	 */
	private final int[] mSportHeadViewItemRes = { R.id.ralreren_headview_big_view_focus, R.id.ralreren_headview_view2, R.id.ralreren_headview_view3,
        R.id.ralreren_headview_view4, R.id.ralreren_headview_view5, R.id.ralreren_headview_view6, R.id.ralreren_headview_view7,
        R.id.ralreren_headview_view8, R.id.ralreren_headview_view9};

    public ChannelHeadView(Context context) {
		this(context, null);
	}

	public ChannelHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChannelHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Stored before initHeadView runs because the inflation reads mContext; reversing the two
		// lines would inflate with a null context.
		this.mContext = context;
		initHeadView();
	}

	public View getBigFocusImageItem() {
        return findViewById(R.id.ralreren_headview_big_view_focus);
    }

    public int getBigFocusId(){
        return R.id.ralreren_headview_big_view_focus;
    }

	public void initHeadView() {
		View.inflate(mContext, R.layout.ralreren_channel_headview, this);
	}

	/**
	 * Binds the model to the big slot at position 0; a null model still reaches setData but gets
	 * no corner icon. D-pad up goes to the title tabs, right to view4 and down to view2, left is
	 * stopped, and focus scales the slot by 1.07.
	 */
	public void setHeadBigFocusView(ChannelHeadModel headModel) {
        View bigFocusView = findViewById(R.id.ralreren_headview_big_view_focus);
        ChannelVideoNormalViewHolder template = new ChannelVideoNormalViewHolder(bigFocusView);
        template.setPosition(0);
        template.setData(headModel);
        if (bigFocusView instanceof LabelRelativeLayout && headModel!=null) {
            ((LabelRelativeLayout) bigFocusView).setCornerIcon(headModel.getCornerMark());
        }

        bigFocusView.setTag(R.id.tag_view_holder_object, template);
        bigFocusView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        bigFocusView.setNextFocusRightId(R.id.ralreren_headview_view4);
        bigFocusView.setNextFocusDownId(R.id.ralreren_headview_view2);
        bigFocusView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        bigFocusView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener(1.07F));
	}

	public void setHeadDataRecommend(List<ChannelHeadModel> op, boolean isTabs) {
		if (CollectionUtils.size(op) == 0) {
            return;
        }

		int[] viewRes = getHeadViewItemRes();
		// 从第二个开始为图片资源
		for (int i = 1; i < op.size() && i < viewRes.length; i++) {
			ChannelHeadModel imageOperation = op.get(i);
            int viewId = viewRes[i];
            // 加载图片展示
            View item = findViewById(viewId);
            if (item != null) {
                item.setVisibility(View.VISIBLE);
                if(viewId == R.id.ralreren_headview_view2){
                    item.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                }
                if ((viewId == R.id.ralreren_headview_big_view_focus) || (viewId == R.id.ralreren_headview_view4) ||(viewId == R.id.ralreren_headview_view7)){
                    item.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
                }
                ChannelVideoNormalViewHolder template = new ChannelVideoNormalViewHolder(item);
                template.setPosition(i);
                template.setData(imageOperation);

                if (item instanceof LabelRelativeLayout && imageOperation!=null) {
                    ((LabelRelativeLayout) item).setCornerIcon(imageOperation.getCornerMark());
                }
                item.setTag(R.id.tag_view_holder_object, template);
                item.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
            }
		}
		// When tabs sit beside the header, view7, view8 and view9 swallow the right key.
		if(isTabs){
			findViewById(R.id.ralreren_headview_view7).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
			findViewById(R.id.ralreren_headview_view8).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
			findViewById(R.id.ralreren_headview_view9).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
		}
	}

	private int[] getHeadViewItemRes() {
		return mSportHeadViewItemRes;
	}
}
