/*
 * Binds a strip of date tabs, each showing a weekday, the today label or a month-day string, and a
 * game count from a list that runs parallel to the dates. setData reads the adapter's selected and
 * today positions on every bind to choose the texts, colors and selected flags. When focus reaches
 * a tab at a new position and a listener is set, the selection moves, the listener is told, and
 * every row rebinds. focusIn and focusOut then recolor the texts from the selected flags that
 * setData stored.
 */
package com.ralreren.tv.business.hall.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.base.BaseRecyclerAdapter;
import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.utils.TimeFormatUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HallDateTabAdapter extends BaseRecyclerAdapter<BaseViewHolder, Date> {

    private OnDateTabSelectedListener mOnDateTabSelectedListener;

    /**
     * The position drawn as selected; it moves only through setSelectionPosition or when focus
     * reaches a different tab while a listener is set.
     */
    private int selectPosition;
    /**
     * The tab at this position shows the today string; the two-argument constructor leaves it at
     * 0.
     */
    private int todayPosition;
    /**
     * Matched to the date list by index, so each bound position needs an entry here.
     */
    private List<Integer> mGameCountList;

    public HallDateTabAdapter(Context context, List<Date> dataList) {
        super(context, dataList);
    }

    public HallDateTabAdapter(Context context, List<Date> dataList, int todayPosition, List<Integer> gameCountList) {
        super(context, dataList);
        this.todayPosition = todayPosition;
        this.mGameCountList = gameCountList;
    }

    public void setOnDateTabSelectedListener(OnDateTabSelectedListener listener) {
        this.mOnDateTabSelectedListener = listener;
    }

    /**
     * Takes effect on the next bind; it does not refresh any rows itself.
     */
    public void setSelectionPosition(int pos) {
        this.selectPosition = pos;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(mInflate.inflate(R.layout.hall_date_item, parent, false));
    }

    @Override
    protected void onBindData(final BaseViewHolder viewHolder, final int position) {
        final DateViewHolder holder = (DateViewHolder) viewHolder;
        holder.setData(position);
        holder.contentView.setNextFocusUpId(R.id.ralreren_tab_game_hall);
        holder.contentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // With no listener set, focus still recolors the tab but the selection never
                    // moves; refocusing the selected tab skips both the callback and the rebind.
                    if (null != mOnDateTabSelectedListener && position != selectPosition) {
                        // Set before the rebind so that setData marks the new tab and clears the
                        // old one.
                        selectPosition = position;
                        mOnDateTabSelectedListener.onItemSelected(v, position, mDataList.get(position));

                        // Rebinds every row, because the previously selected tab must also drop
                        // its flags and blue text.
                        notifyDataSetChanged();
                    }
                    viewHolder.focusIn();
                    FocusUtil.onFocusIn(v, 1.23f);
                } else {
                    viewHolder.focusOut();
                    FocusUtil.onFocusOut(v, 1.23f);
                }
            }
        });
    }


    public class DateViewHolder extends BaseViewHolder {

        public View contentView;
        public TextView tvHallDateWeek;
        public TextView tvHallDate;
        public TextView tvTotalGameCount;

        private Resources resources;
        private int whiteColor;
        private int grayColor;
        private int highlightBlue;

        @Override
        public void focusIn() {
            // The weekday text keeps its current color; only the date and the count turn white
            // while focused.
            tvHallDate.setTextColor(whiteColor);
            tvTotalGameCount.setTextColor(whiteColor);
        }

        @Override
        public void focusOut() {
            // Reads the flags set in setData: selected texts turn blue, others go back to white,
            // or to gray for the count.
            tvHallDate.setTextColor(tvHallDate.isSelected() ? highlightBlue : whiteColor);
            tvTotalGameCount.setTextColor(tvTotalGameCount.isSelected() ? highlightBlue : grayColor);
            tvHallDateWeek.setTextColor(tvHallDateWeek.isSelected() ? highlightBlue : whiteColor);

        }

        /**
         * Paints all three texts blue whatever their selected flags are.
         */
        public void firstSelected() {
            tvHallDate.setTextColor(highlightBlue);
            tvTotalGameCount.setTextColor(highlightBlue);
            tvHallDateWeek.setTextColor(highlightBlue);
        }

        public DateViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.hall_content_view);
            tvHallDateWeek = (TextView) itemView.findViewById(R.id.tv_hall_date_week);
            tvHallDate = (TextView) itemView.findViewById(R.id.tv_hall_date);
            tvTotalGameCount = (TextView) itemView.findViewById(R.id.tv_total_game_count);
            whiteColor = itemView.getResources().getColor(R.color.white);
            grayColor = itemView.getResources().getColor(R.color.hall_game_count_color);
            highlightBlue = itemView.getResources().getColor(R.color.ralreren_normal_text_selected_color);
            resources = itemView.getResources();
        }

        public void setData(final int position) {
            if (CollectionUtils.size(mDataList) == 0) {
                return;
            }
            Date tabDate = mDataList.get(position);
            int gameCount = mGameCountList.get(position);
            tvHallDateWeek.setText(TimeFormatUtil.getWeekStrValue(tabDate));
            // The today tab shows the today string instead of its month and day.
            if (todayPosition == position) {
                tvHallDate.setText(resources.getString(R.string.complete_today));
            } else {
                setDateStyle(tabDate);
            }

            // Zero or negative counts show the empty message; a count of 12 becomes the text 12
            // inside the total-count format.
            if (gameCount <= 0) {
                tvTotalGameCount.setText(resources.getString(R.string.hall_date_game_empty_message));
            } else {
                tvTotalGameCount.setText(String.format(resources.getString(R.string.hall_date_game_total_count), gameCount + ""));
            }

            // Resets colors that a recycled holder may still carry from an earlier focus or
            // selection.
            tvHallDate.setTextColor(whiteColor);
            tvTotalGameCount.setTextColor(grayColor);
            // Only the weekday turns blue at bind time; the selected flags set here are what
            // focusOut reads later.
            if (position == selectPosition) {
                tvHallDateWeek.setSelected(true);
                tvHallDate.setSelected(true);
                tvTotalGameCount.setSelected(true);
                tvHallDateWeek.setTextColor(highlightBlue);
            } else {
                tvHallDateWeek.setSelected(false);
                tvHallDate.setSelected(false);
                tvTotalGameCount.setSelected(false);
                tvHallDateWeek.setTextColor(whiteColor);
            }

        }

        public void setDateStyle(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            // Calendar months count from 0, hence the +1, and the two ints are added before the
            // strings join, so 5 March gives MONTH 2 and the text 3月5日.
            String dateStr = calendar.get(Calendar.MONTH ) + 1 + "月" + day + "日";
            tvHallDate.setText(dateStr);

        }

    }

    /**
     * Called with the newly selected tab's view, position and date once focus has moved the
     * selection.
     */
    public interface OnDateTabSelectedListener {
        public void onItemSelected(View view, int position, Date dateModel);
    }
}
