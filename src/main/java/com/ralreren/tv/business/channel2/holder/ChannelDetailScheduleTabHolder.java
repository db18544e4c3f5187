/*
 * Shows one tab label of a schedule strip, formatting the string item by the schedule type given
 * at construction. Type 0 treats the item as a round and fills it into a string resource. Type 1
 * treats it as a yyyyMMdd date and shows the fixed text 今天 for today's date, or a
 * resource-formatted date otherwise. Focusing a tab moves the list selection to it, and the
 * selection callbacks mirror that onto the text view's selected flag.
 */
package com.ralreren.tv.business.channel2.holder;

import android.view.View;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.TimeFormatUtil;

/**
 * 频道详情赛程tab
 */
public class ChannelDetailScheduleTabHolder extends BaseViewHolder<String> {

    private ScaleTextView textView;

    private int scheduleType;

    public ChannelDetailScheduleTabHolder(View itemView, BaseFragment baseFragment, int scheduleType) {
        super(itemView, baseFragment);
        // Every tab sends up-focus to the tab view, so this is set once here instead of per
        // position.
        itemView.setNextFocusUpId(R.id.ralreren_tabview);
        this.scheduleType = scheduleType;
        this.textView = (ScaleTextView) itemView;
    }

    @Override
    public void bindData(String data, int lastPosition, int position) {

        // Schedule types other than 0 and 1 set no text, leaving whatever the view showed before.
        switch (scheduleType) {
            case 0:
                textView.setText(textView.getResources().getString(R.string.tournament_round, data));
                break;
            case 1:
                // The comparison is plain string equality, so only an item written in exactly the
                // yyyyMMdd pattern can match today.
                if (TimeFormatUtil.getNowTime("yyyyMMdd").equals(data)) {
                    textView.setText("今天");
                } else {
                    String dateFormatStr = itemView.getResources().getString(R.string.date_format);
                    String date = TimeFormatUtil.formatTime(data, "yyyyMMdd", dateFormatStr);
                    textView.setText(date);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View v) {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public float getScaleValue() {
        return 0f;
    }

    @Override
    public int getScaleSize() {
        return 0;
    }

    @Override
    public boolean getScaleMode() {
        return false;
    }

    @Override
    public void focusIn(View view) {
        super.focusIn(view);

        // tvRecyclerView may be null; when it is present, focusing a tab also selects its adapter
        // position in the list.
        if (tvRecyclerView != null) {
            tvRecyclerView.setSelectedPosition(getAdapterPosition(), true);
        }
    }

    @Override
    public void focusOut(View view) {
        super.focusOut(view);
    }

    @Override
    public void selectionIn() {
        super.selectionIn();
        // The selected flag follows the list selection rather than focus, so a tab can stay
        // highlighted after focus leaves it.
        textView.setSelected(true);
    }

    @Override
    public void selectionOut() {
        super.selectionOut();
        textView.setSelected(false);
    }
}
