/*
 * Renders one date tab in the match hall's date strip: a weekday, a date label that reads "today"
 * for the current day, and a match count. When the tab gains focus, it asks the hosting TV
 * recycler view to select its position. Selection changes toggle the selected state on the weekday
 * and content views, so their state-dependent styling follows.
 */
package com.ralreren.tv.business.hall.viewholder;

import android.view.View;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.GameHallTabBean;
import com.ralreren.tv.utils.TimeFormatUtil;

/**
 *
 * 赛事大厅日期ViewHolder
 *
 */
public class GameHallTabHolder extends BaseViewHolder<GameHallTabBean> {
    private ScaleLinearLayout content;
    private ScaleTextView week;
    private ScaleTextView date;
    private ScaleTextView gameCount;
    /**
     * Indexed by GameHallTabBean.week: 1 is Sunday through 7 Saturday, as in
     * java.util.Calendar.DAY_OF_WEEK, and 0 gives an empty label; any value outside 0 to 7 throws
     * when indexed.
     */
    private String[] weeks = {"", "日", "一", "二", "三", "四", "五", "六"};
    public GameHallTabHolder(View itemView, BaseFragment context) {
        super(itemView, context);
        week = (ScaleTextView) itemView.findViewById(R.id.game_hall_tab_week);
        content = (ScaleLinearLayout) itemView.findViewById(R.id.game_hall_tab_content);
        date = (ScaleTextView) itemView.findViewById(R.id.game_hall_tab_date);
        gameCount = (ScaleTextView) itemView.findViewById(R.id.game_hall_tab_count);
        // Pressing up from any date tab moves focus to the view with this id.
        content.setNextFocusUpId(R.id.ralreren_tab_game_hall);
    }

    @Override
    public void bindData(GameHallTabBean data, int position, int total) {
        week.setText(weeks[data.week]);
        // Both sides are yyyyMMdd strings, so an exact match means the tab is for the current day;
        // every other day is reformatted with the date_format resource.
        if(TimeFormatUtil.getNowTime("yyyyMMdd").equals(data.date)){
            date.setText("今天");
        }else {
            date.setText(TimeFormatUtil.formatTime(data.date, "yyyyMMdd",itemView.getResources().getString(R.string.date_format)));
        }
        // For example, a count of 3 shows "3场比赛", while zero or a negative count shows the
        // no-match text.
        if(data.gameCount > 0){
            gameCount.setText(data.gameCount + "场比赛");
        }else {
            gameCount.setText("暂无比赛");
        }
    }

    @Override
    public void onItemClick(View view) {

    }

    @Override
    public void focusIn(View view) {
        super.focusIn(view);
        // Moving focus onto a tab also makes it the selected position in the owning list, which in
        // turn drives selectionIn.
        if(tvRecyclerView != null){
            tvRecyclerView.setSelectedPosition(getAdapterPosition(),true);
        }
    }

    @Override
    public void focusOut(View view) {
        super.focusOut(view);
    }

    @Override
    public void selectionIn() {
        super.selectionIn();
        week.setSelected(true);
        content.setSelected(true);
    }

    @Override
    public void selectionOut() {
        super.selectionOut();
        week.setSelected(false);
        content.setSelected(false);
    }

    @Override
    public float getScaleValue() {
        return 1.1f;
    }

    @Override
    public int getScaleSize() {
        return SCALE_SIZE;
    }

    @Override
    public boolean getScaleMode() {
        return false;
    }

    /**
     * Drops the view references; bindData and the selection methods must not run after this.
     */
    @Override
    public void onDestory() {
        week = null;
        date = null;
        content = null;
        gameCount = null;
    }
}
