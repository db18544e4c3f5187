/*
 * Shows a row of date tabs, each with a day label and that day's game count, and reports which
 * date the user moves focus to. The constructor copies dates and counts into parallel lists, and
 * DateViewHolder.setData reads both by the same index; todayPosition replaces one date label with
 * a today string. getView, the focus listener and the holder all share selectPosition. Focusing a
 * new tab updates it, notifies the listener and calls notifyDataSetChanged, so every tab rebinds
 * its selected flags. focusOut then uses those flags to pick the highlight colors.
 */
package com.ralreren.tv.business.hall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Deprecated
public class HallDateAdapter extends BaseAdapter {
    private Context context;
    private TvLogger mLogger = new TvLogger("HallDate");
    /**
     * item id起始位置
     */
    private int startId = 666;
    private List<Date> mDateList;
    private List<Integer> mGameCountList;
    /**
     * 选中item的位置
     */
    public int selectPosition = 0;
    private OnDateTabSelectedListener mOnDateTabSelectedListener;
    /**
     * 当前天的位置
     */
    private int todayPosition;

    /**
     * 构造方法
     *
     * @param context       页面的上下文
     * @param dateList      时间集合
     * @param todayPosition 当前时间的位置
     * @param countList     每天的比赛数量
     */
    public HallDateAdapter(Context context, List<Date> dateList, int todayPosition, List<Integer> countList) {
        // todayPosition is the index that shows the today string instead of a date. A value
        // outside the list leaves every tab showing its date.
        this.todayPosition = todayPosition;
        this.context = context;
        // Dates are copied only when there is at least one. Otherwise mDateList stays null.
        if (CollectionUtils.size(dateList) > 0) {
            if (mDateList == null) {
                mDateList = new ArrayList<Date>();
            } else {
                mDateList.clear();
            }

            mDateList.addAll(dateList);
        }

        if (mGameCountList == null) {
            mGameCountList = new ArrayList<Integer>();
        } else {
            mGameCountList.clear();
        }

        // countList must be non-null, since addAll rejects null. It also needs an entry for every
        // date, because setData reads it at the same position.
        mGameCountList.addAll(countList);
    }

    /**
     * 设置选中每天相关数据监听器
     */
    public void setOnDateTabSelectedListener(OnDateTabSelectedListener listener) {
        mOnDateTabSelectedListener = listener;
    }

    /**
     * 设置选中的position
     */
    public void setSelectionPosition(int position) {
        // selectPosition is public and can also be set through setSelectPosition. Neither setter
        // rebinds views, so a change shows only after the next getView.
        selectPosition = position;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(mDateList);
    }

    @Override
    public Date getItem(int position) {
        // Once the list is non-empty, position is assumed to be in range.
        return CollectionUtils.size(mDateList) > 0 ? mDateList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DateViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the root layout params from the XML are not resolved
            // against the list.
            convertView = View.inflate(context, R.layout.hall_date_item, null);
            viewHolder = new DateViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DateViewHolder) convertView.getTag();
        }

        viewHolder.setData(position);
        // Pressing up from any date tab moves focus to the game hall tab.
        convertView.setNextFocusUpId(R.id.ralreren_tab_game_hall);
        // The view id is reassigned on every bind, including recycled views, so it follows the
        // shown position: position 3 gets startId + 3, which is 669.
        convertView.setId(startId + position);

        final View finalConvertView = convertView;
        final DateViewHolder holder = viewHolder;

        // The listener is replaced on each bind and captures this bind's position and holder.
        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Re-focusing the already selected tab only restyles it. A new tab is recorded
                    // only while a listener is set; with no listener, selectPosition does not
                    // change on focus.
                    if (mOnDateTabSelectedListener != null && position != selectPosition) {
                        selectPosition = position;
                        mOnDateTabSelectedListener.onItemSelected(finalConvertView, position, getItem(position));
                        // Rebinds all tabs so the previously selected tab clears its selected
                        // flags and the new one sets them.
                        notifyDataSetChanged();
                    }

                    holder.focusIn();
                    FocusUtil.onFocusIn(v);
                } else {
                    holder.focusOut();
                    FocusUtil.onFocusOut(v);
                }
            }
        });

        mLogger.d("getView position" + position);
        return convertView;
    }

    /**
     * 获取当前选中的条目position
     */
    public int getSelectedPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    private class DateViewHolder extends RalreRenViewHolder {
        public TextView tvHallDate;
        public TextView tvTotalGameCount;

        /**
         * The three colors are resolved once per holder and reused on every bind and focus change.
         */
        private int whiteColor;
        private int grayColor;
        private int highlightBlue;

        protected DateViewHolder(View view) {
            super(view);
            tvHallDate = (TextView) view.findViewById(R.id.tv_hall_date);
            tvTotalGameCount = (TextView) view.findViewById(R.id.tv_total_game_count);

            whiteColor = view.getResources().getColor(R.color.white);
            grayColor = view.getResources().getColor(R.color.hall_game_count_color);
            highlightBlue = view.getResources().getColor(R.color.ralreren_normal_text_selected_color);
        }

        @Override
        public void focusIn() {
            tvHallDate.setTextColor(whiteColor);
            tvTotalGameCount.setTextColor(whiteColor);
        }

        @Override
        public void focusOut() {
            // A selected tab keeps blue text after losing focus. Other tabs return to a white date
            // and a gray count.
            tvHallDate.setTextColor(tvHallDate.isSelected() ? highlightBlue : whiteColor);
            tvTotalGameCount.setTextColor(tvTotalGameCount.isSelected() ? highlightBlue : grayColor);
        }

        public void setData(int position) {
            Date date = HallDateAdapter.this.getItem(position);
            // Reads the count list by the same position as the date list, so a shorter count list
            // throws here.
            int gameCount = mGameCountList.get(position);

            setPosition(position);
            //如果是今天
            if (todayPosition == position) {
                // The today tab never calls setDateStyle, so its label has no bold span.
                tvHallDate.setText(mBaseView.getContext().getString(R.string.complete_today));
            } else {
                setDateStyle(date);
            }

            //如果每天无比赛
            if (gameCount <= 0) {
                // Zero or negative counts show the empty message. A count of 3 is passed to the
                // count format as the string "3".
                tvTotalGameCount.setText(mContext.getString(R.string.hall_date_game_empty_message));
            } else {
                tvTotalGameCount.setText(String.format(mContext.getResources().getString(R.string.hall_date_game_total_count), gameCount + ""));
            }

            //设置文字样式
            tvHallDate.setTextColor(whiteColor);
            // Colors reset to the unfocused defaults. The selected blue appears only after a later
            // focusOut reads the selected flags set below.
            tvTotalGameCount.setTextColor(grayColor);

            // Only the tab at selectPosition is marked selected, and focusOut depends on these
            // flags.
            if (position == selectPosition) {
                tvHallDate.setSelected(true);
                tvTotalGameCount.setSelected(true);
            } else {
                tvHallDate.setSelected(false);
                tvTotalGameCount.setSelected(false);
            }
        }

        /**
         * 根据基准日期设置日期文字样式
         *
         * @param date 基准日期
         */
        public void setDateStyle(Date date) {
            // Builds a day/month label with only the day digits bold. On 5 July this gives "5/7"
            // with the bold span over 0..1, and on 12 July "12/7" with the span over 0..2. MONTH
            // counts from zero, hence the +1.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            SpannableStringBuilder style = new SpannableStringBuilder();
            String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            int dayIndex = day.length();
            String sb = day +
                    "/" +
                    (calendar.get(Calendar.MONTH) + 1);
            style.append(sb);
            //设置文字的样式为BOLD
            style.setSpan(new StyleSpan(Typeface.BOLD), 0, dayIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvHallDate.setText(style);
        }
    }

    /**
     * Receives the focused tab's view, its position and the date at that position.
     */
    public interface OnDateTabSelectedListener {
        void onItemSelected(View view, int index, Date date);
    }
}
