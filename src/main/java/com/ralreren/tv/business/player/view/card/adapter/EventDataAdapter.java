/*
 * Renders a match's event timeline as list rows. Each event is placed on the home or guest side by
 * comparing its team id with a stored home id. For each row, getView first recomputes the running
 * score from the goal events that come before it. It then binds the row through a recycled view
 * holder whose setData shows one event layout and adds the row's own goal to the score. The two
 * score counters are adapter-wide state, so they are only right when calculateScore runs just
 * before setData for the same position.
 */
package com.ralreren.tv.business.player.view.card.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.player.view.card.model.EventModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * Each list item is an EventModel.EntriesModel; dataList, context and getItem come from the base
 * adapter and are read directly here.
 */
public class EventDataAdapter extends RalrerenBaseAdapter<EventModel.EntriesModel> {

    /**
     * Team id that marks an event as home; any event with a different tid, including an unknown
     * one, is drawn on the guest side.
     */
    private long mHomeId;
    /**
     * Running goal counts shared by all rows: calculateScore sets them to the goals strictly
     * before the row being bound, and setData adds the row's own goal, so a goal row shows the
     * score right after that goal.
     */
    private int mHomeScore = 0;
    private int mGuestScore = 0;

    /**
     * Focus animation size in pixels, taken once from the 4dp dimension resource after the design
     * scaler's width scaling, and passed to both focus animations so grow and shrink match.
     */
    private int scaleSize;

    public EventDataAdapter(Context context, List list, long homeId) {
        super(context, list);
        mHomeId = homeId;
        scaleSize = DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));
    }

    @Override
    public View getView(final int poistion, View view, ViewGroup viewGroup) {
        EventDataHolder holder = null;
        // A new row inflates the layout and stores its holder under a tag key; a recycled row
        // reuses that holder, so every view the holder sets is left over from the previous item
        // unless this bind overwrites it.
        if (view == null) {
            view = View.inflate(context, R.layout.ralreren_item_card_event_data, null);
            holder = new EventDataHolder(view);
            view.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (EventDataHolder) view.getTag(R.id.tag_view_holder_object);
        }
        //计算比分
        calculateScore(poistion);

        // A new listener is set on every bind because it captures this row's position; it replaces
        // the one from the row's previous use.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // 已经滑到最下面了
                    if (poistion >= getCount() - 1) {
                        // Returning true consumes DPAD_DOWN on the last row so focus cannot move
                        // past the end of the list; every other key and row returns false and
                        // takes the normal focus path.
                        return true;
                    }
                }
                return false;
            }
        });
        // Must follow calculateScore, since setData reads and increments the counters it just set.
        // Example: events home goal, guest yellow, guest goal; binding position 2 counts 1:0 from
        // positions 0 and 1, then the guest goal makes it 1:1.
        holder.setData(getItem(poistion));

        view.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return view;
    }

    /**
     * Holds one row's views: a time text, a start/end icon, and for each side three alternative
     * layouts (cards, substitution, goal), of which setData shows at most one at a time.
     */
    public class EventDataHolder extends RalreRenViewHolder {
        private TextView mEventTimeTv;

        private ScaleRelativeLayout rlCommonTypeHome;
        private ScaleLinearLayout rlUpDownTypeHome;
        private ScaleRelativeLayout rlTypeScoreHome;

        private ScaleImageView ivCommonTypeHome;
        private ScaleTextView tvCommonTypeHome;
        private ScaleTextView tvTypeUpHome;
        private ScaleTextView tvTypeDownHome;
        private ScaleTextView tvPlayerNameHome;
        private ScaleTextView tvScoreHome;
        private ScaleImageView ivScoreHome;

        private ScaleRelativeLayout rlCommonTypeGuest;
        private ScaleLinearLayout rlUpDownTypeGuest;
        private ScaleRelativeLayout rlTypeScoreGuest;

        private ScaleImageView ivCommonTypeGuest;
        private ScaleTextView tvCommonTypeGuest;
        private ScaleTextView tvTypeUpGuest;
        private ScaleTextView tvTypeDownGuest;
        private ScaleTextView tvPlayerNameGuest;
        private ScaleTextView tvScoreGuest;
        private ScaleImageView ivScoreGuest;

        private ScaleImageView mStartEndIcon;

        public EventDataHolder(View baseView) {
            super(baseView);
            // With a null root view every field stays null, so the holder needs a real view before
            // focusIn, focusOut or setData is called.
            if (null != baseView) {
                mEventTimeTv = (TextView) baseView.findViewById(R.id.event_time);
                rlCommonTypeHome = (ScaleRelativeLayout) baseView.findViewById(R.id.rl_common_type_home);
                rlUpDownTypeHome = (ScaleLinearLayout) baseView.findViewById(R.id.rl_up_down_type_home);
                rlTypeScoreHome = (ScaleRelativeLayout) baseView.findViewById(R.id.rl_type_score_home);

                ivCommonTypeHome = (ScaleImageView) baseView.findViewById(R.id.iv_common_type_home);
                tvCommonTypeHome = (ScaleTextView) baseView.findViewById(R.id.tv_common_type_home);

                tvTypeUpHome = (ScaleTextView) baseView.findViewById(R.id.tv_type_up_home);
                tvTypeDownHome = (ScaleTextView) baseView.findViewById(R.id.tv_type_down_home);

                tvPlayerNameHome = (ScaleTextView) baseView.findViewById(R.id.tv_player_name_home);
                tvScoreHome = (ScaleTextView) baseView.findViewById(R.id.tv_score_home);
                ivScoreHome = (ScaleImageView) baseView.findViewById(R.id.iv_score_home);

                rlCommonTypeGuest = (ScaleRelativeLayout) baseView.findViewById(R.id.rl_common_type_guest);
                rlUpDownTypeGuest = (ScaleLinearLayout) baseView.findViewById(R.id.rl_up_down_type_guest);
                rlTypeScoreGuest = (ScaleRelativeLayout) baseView.findViewById(R.id.rl_type_score_guest);

                ivCommonTypeGuest = (ScaleImageView) baseView.findViewById(R.id.iv_common_type_guest);
                tvCommonTypeGuest = (ScaleTextView) baseView.findViewById(R.id.tv_common_type_guest);

                tvTypeUpGuest = (ScaleTextView) baseView.findViewById(R.id.tv_type_up_guest);
                tvTypeDownGuest = (ScaleTextView) baseView.findViewById(R.id.tv_type_down_guest);

                tvPlayerNameGuest = (ScaleTextView) baseView.findViewById(R.id.tv_player_name_guest);
                tvScoreGuest = (ScaleTextView) baseView.findViewById(R.id.tv_score_guest);
                ivScoreGuest = (ScaleImageView) baseView.findViewById(R.id.iv_score_guest);
                mStartEndIcon = (ScaleImageView) baseView.findViewById(R.id.ralreren_card_event_start_end_icon);
            }
        }

        /**
         * Selects every text view on both sides plus the time text, then grows the row by
         * scaleSize; the image views and the start/end icon are not touched.
         */
        @Override
        public void focusIn() {
            tvCommonTypeHome.setSelected(true);
            tvTypeUpHome.setSelected(true);
            tvTypeDownHome.setSelected(true);
            tvPlayerNameHome.setSelected(true);
            tvScoreHome.setSelected(true);
            mEventTimeTv.setSelected(true);

            tvCommonTypeGuest.setSelected(true);
            tvTypeUpGuest.setSelected(true);
            tvTypeDownGuest.setSelected(true);
            tvPlayerNameGuest.setSelected(true);
            tvScoreGuest.setSelected(true);
            FocusAnimUtil.getInstance().focusWithSize(mBaseView,scaleSize);
        }

        /**
         * Mirror of focusIn, clearing the same selections and shrinking by the same scaleSize, so
         * the two must change together.
         */
        @Override
        public void focusOut() {
            tvCommonTypeHome.setSelected(false);
            tvTypeUpHome.setSelected(false);
            tvTypeDownHome.setSelected(false);
            tvPlayerNameHome.setSelected(false);
            tvScoreHome.setSelected(false);
            mEventTimeTv.setSelected(false);

            tvCommonTypeGuest.setSelected(false);
            tvTypeUpGuest.setSelected(false);
            tvTypeDownGuest.setSelected(false);
            tvPlayerNameGuest.setSelected(false);
            tvScoreGuest.setSelected(false);
            FocusAnimUtil.getInstance().unfocusWithSize(mBaseView,scaleSize);
        }

        /**
         * Hides all six side layouts, the time text and the start/end icon, then shows only the
         * given view; null leaves the whole row blank. Hiding everything first clears whatever
         * layout a recycled row showed before.
         */
        public void setVisiablity(View showView) {
            rlCommonTypeHome.setVisibility(View.GONE);
            rlUpDownTypeHome.setVisibility(View.GONE);
            rlTypeScoreHome.setVisibility(View.GONE);

            rlCommonTypeGuest.setVisibility(View.GONE);
            rlUpDownTypeGuest.setVisibility(View.GONE);
            rlTypeScoreGuest.setVisibility(View.GONE);

            mEventTimeTv.setVisibility(View.GONE);

            mStartEndIcon.setVisibility(View.GONE);

            if (showView != null) {
                showView.setVisibility(View.VISIBLE);
            }
        }

        public void setData(EventModel.EntriesModel entriesModel) {
            // A null entry returns before any view changes, so a recycled row keeps its previous
            // content.
            if (entriesModel == null) {
                return;
            }

            String eventType = entriesModel.getType();
            // Start and end markers are matched against literal strings, unlike the other types,
            // which are compared to string resources; they show only the icon, with no time or
            // side.
            if ("start".equals(eventType) || "end".equals(eventType)) {
                setVisiablity(mStartEndIcon);
                mStartEndIcon.setImageResource(R.drawable.card_data_event_start_and_finish);
            } else {
                // Integer division by 60 truncates: a passed time of 754 shows as 12'.
                mEventTimeTv.setText((entriesModel.getPassedTime() / 60) + "'");

                if (entriesModel == null) {
                    return;
                }
                if ((dataList != null) && (dataList.size() >= 1)) {
                }
                mEventTimeTv.setText((entriesModel.getPassedTime() / 60) + "'");
                // Home side when the team id matches exactly; the cards layout is shown first and
                // goal or substitution events switch to their own layout below.
                if (entriesModel.getTid() == mHomeId) {//主队

                    setVisiablity(rlCommonTypeHome);
                    mEventTimeTv.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(entriesModel.getType())) {
                        // Types are compared with equals against string resources, so a type must
                        // match the resource text exactly; a type matching none keeps the cards
                        // layout with whatever icon and text it already had.
                        if (entriesModel.getType().equals(context.getString(R.string.card_data_event_type_yellow))) {//黄牌
                            // Yellow and red cards differ only in the icon; the player name is
                            // written only when present.
                            ivCommonTypeHome.setBackgroundResource(R.drawable.card_data_event_yellow);
                            if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {
                                tvCommonTypeHome.setText(entriesModel.getPlayerName());
                            }

                        } else if (entriesModel.getType().equals(context.getString(R.string.card_data_event_type_red))) {//红牌
                            ivCommonTypeHome.setBackgroundResource(R.drawable.card_data_event_red);
                            if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {
                                tvCommonTypeHome.setText(entriesModel.getPlayerName());
                            }

                        } else if (entriesModel.getType().equals(context.getString(R.string.card_data_event_goal))) {//进球
                            setVisiablity(rlTypeScoreHome);
                            // setVisiablity hides the time text again, so it has to be shown again
                            // after every layout switch.
                            mEventTimeTv.setVisibility(View.VISIBLE);
                            // Counts this goal before any text is built, so the row's score
                            // includes it; the count happens even when the goal details are
                            // missing.
                            mHomeScore++;
                            // The goal type picks the icon: penalty, own goal, or any other value
                            // as a plain goal; without content or a goal type only the counter
                            // changes.
                            if (entriesModel.getContent() != null && !TextUtils.isEmpty(entriesModel.getContent().getGoalType())) {// 进球类型
                                if (entriesModel.getContent().getGoalType().equals(context.getString(R.string.card_data_event_penalty_kick))) {//点球
                                    ivScoreHome.setBackgroundResource(R.drawable.card_data_event_penalty_kick);
                                    // Name and score are written together, and only when the
                                    // player name is present.
                                    if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {

                                        tvPlayerNameHome.setText(entriesModel.getPlayerName());
                                        // The score text always reads home first, whichever side
                                        // scored, e.g. 2:1.
                                        tvScoreHome.setText(mHomeScore + ":" + mGuestScore);
                                    }

                                } else if (entriesModel.getContent().getGoalType().equals(context.getString(R.string.card_data_event_own_goal))) {//乌龙
                                    ivScoreHome.setBackgroundResource(R.drawable.card_data_event_own_goal);
                                    if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {

                                        tvPlayerNameHome.setText(entriesModel.getPlayerName());
                                        tvScoreHome.setText(mHomeScore + ":" + mGuestScore);
                                    }
                                } else {//进球
                                    ivScoreHome.setBackgroundResource(R.drawable.card_data_event_goal);
                                    if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {

                                        tvPlayerNameHome.setText(entriesModel.getPlayerName());
                                        tvScoreHome.setText(mHomeScore + ":" + mGuestScore);
                                    }
                                }

                            }

                        } else if (entriesModel.getType().equals(context.getString(R.string.card_data_event_replace_man))) {//换人
                            // Substitution: both the up and the down entry must be present before
                            // either name is drawn.
                            setVisiablity(rlUpDownTypeHome);
                            mEventTimeTv.setVisibility(View.VISIBLE);
                            if (entriesModel.getContent() != null && entriesModel.getContent().getDown() != null && entriesModel.getContent().getUp() != null) {
                                if (!TextUtils.isEmpty(entriesModel.getContent().getUp().getPlayerName())) {

                                    tvTypeUpHome.setText(entriesModel.getContent().getUp().getPlayerName());
                                    // setCompoundDrawables draws with the drawable's own bounds,
                                    // so they are set to its minimum size first; without that the
                                    // icon has empty bounds.
                                    Drawable drawableUp = getContext().getResources().getDrawable(R.drawable.card_data_event_join_in);
                                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                                    // Home icons go in the right slot, after the name; the guest
                                    // side uses the left slot instead.
                                    tvTypeUpHome.setCompoundDrawables(null, null, drawableUp, null);
                                }
                                if (!TextUtils.isEmpty(entriesModel.getContent().getDown().getPlayerName())) {

                                    tvTypeDownHome.setText(entriesModel.getContent().getDown().getPlayerName());
                                    Drawable drawableDown = getContext().getResources().getDrawable(R.drawable.card_data_event_replace_down);
                                    drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                                    tvTypeDownHome.setCompoundDrawables(null, null, drawableDown, null);
                                }
                            }
                        }
                    }

                } else {//客队

                    // Guest side: same branch structure as home, using the guest views and the
                    // guest counter.
                    setVisiablity(rlCommonTypeGuest);
                    mEventTimeTv.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(entriesModel.getType())) {
                        if (entriesModel.getType().equals(context.getString(R.string.card_data_event_type_yellow))) {//黄牌
                            ivCommonTypeGuest.setBackgroundResource(R.drawable.card_data_event_yellow);
                            if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {
                                tvCommonTypeGuest.setText(entriesModel.getPlayerName());
                            }
                        } else if (entriesModel.getType().equals(context.getString(R.string.card_data_event_type_red))) {//红牌
                            ivCommonTypeGuest.setBackgroundResource(R.drawable.card_data_event_red);
                            if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {
                                tvCommonTypeGuest.setText(entriesModel.getPlayerName());
                            }
                        } else if (entriesModel.getType().equals(context.getString(R.string.card_data_event_goal))) {//进球
                            setVisiablity(rlTypeScoreGuest);
                            mEventTimeTv.setVisibility(View.VISIBLE);
                            // A guest goal still prints home first, so scoring from 1:0 shows 1:1.
                            mGuestScore++;
                            if (entriesModel.getContent() != null && !TextUtils.isEmpty(entriesModel.getContent().getGoalType())) {// 进球类型
                                if (entriesModel.getContent().getGoalType().equals(context.getString(R.string.card_data_event_penalty_kick))) {//点球
                                    ivScoreGuest.setBackgroundResource(R.drawable.card_data_event_penalty_kick);
                                    if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {

                                        tvPlayerNameGuest.setText(entriesModel.getPlayerName());
                                        tvScoreGuest.setText(mHomeScore + ":" + mGuestScore);
                                    }

                                } else if (entriesModel.getContent().getGoalType().equals(context.getString(R.string.card_data_event_own_goal))) {//乌龙
                                    ivScoreGuest.setBackgroundResource(R.drawable.card_data_event_own_goal);
                                    if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {

                                        tvPlayerNameGuest.setText(entriesModel.getPlayerName());
                                        tvScoreGuest.setText(mHomeScore + ":" + mGuestScore);
                                    }
                                } else {//进球
                                    ivScoreGuest.setBackgroundResource(R.drawable.card_data_event_goal);
                                    if (!TextUtils.isEmpty(entriesModel.getPlayerName())) {

                                        tvPlayerNameGuest.setText(entriesModel.getPlayerName());
                                        tvScoreGuest.setText(mHomeScore + ":" + mGuestScore);
                                    }
                                }

                            }
                        } else if (entriesModel.getType().equals(context.getString(R.string.card_data_event_replace_man))) {//换人
                            setVisiablity(rlUpDownTypeGuest);
                            mEventTimeTv.setVisibility(View.VISIBLE);
                            if (entriesModel.getContent() != null && entriesModel.getContent().getDown() != null && entriesModel.getContent().getUp() != null) {
                                if (!TextUtils.isEmpty(entriesModel.getContent().getUp().getPlayerName())) {
                                    tvTypeUpGuest.setText(entriesModel.getContent().getUp().getPlayerName());
                                    Drawable drawableUp = getContext().getResources().getDrawable(R.drawable.card_data_event_join_in);
                                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                                    // The left slot of the compound drawables puts the guest icon
                                    // before the name.
                                    tvTypeUpGuest.setCompoundDrawables(drawableUp, null, null, null);
                                }
                                if (!TextUtils.isEmpty(entriesModel.getContent().getDown().getPlayerName())) {
                                    tvTypeDownGuest.setText(entriesModel.getContent().getDown().getPlayerName());
                                    Drawable drawableDown = getContext().getResources().getDrawable(R.drawable.card_data_event_replace_down);
                                    drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                                    tvTypeDownGuest.setCompoundDrawables(drawableDown, null, null, null);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    //计算比分
    private void calculateScore(int position) {
        // Recomputes both counters from the goal events at indexes 0 to position - 1, leaving the
        // row at position for setData to count. An empty list or a position past the end returns
        // before the reset, so the counters keep the values from the previous call.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        if (position > dataList.size()) {
            return;
        }
        mHomeScore = 0;
        mGuestScore = 0;

        // Walks all earlier events on every bind, so binding every row once costs time quadratic
        // in the list length.
        for (int i = 0; i < position;i++) {
            if (!TextUtils.isEmpty(dataList.get(i).getType())) {
                // Only events whose type equals the goal string resource count, and any tid other
                // than the home id counts for the guest.
                if (context.getString(R.string.card_data_event_goal).equals(dataList.get(i).getType())) {//进球
                    if (mHomeId == dataList.get(i).getTid()) {
                        mHomeScore++;
                    } else {
                        mGuestScore++;
                    }
                }
            }
        }
    }


    /**
     * Changes which side events go to; rows already on screen change only when they are bound
     * again.
     */
    public void setHomeId(long homeId) {
        mHomeId = homeId;
    }
}
