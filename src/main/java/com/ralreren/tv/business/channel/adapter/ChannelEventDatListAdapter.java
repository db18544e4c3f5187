/*
 * Shows a ranked shooter or assist list of competitors in a paged grid, one row per
 * CompetitorModel. The list type is set at construction and can be changed with setListType. It
 * picks both the score text (goals or assists) and the header view that receives upward focus.
 * Each row view carries a ShooterAndAssistListViewHolder under a tag, and the shared key listener
 * reads its position to stop focus at grid edges and report left-edge moves to an OnLeftListener.
 * When the player flag equals 1, rows open a player page on click and a prompt view shows while a
 * row has focus.
 */
package com.ralreren.tv.business.channel.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.CompetitorModel;
import com.ralreren.tv.business.channel.model.EventDataListModel;
import com.ralreren.tv.business.playerandteam.activity.PlayerActivityNew;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class ChannelEventDatListAdapter extends BaseGridViewAdapter<CompetitorModel> {

    public static final int SHOOTER_TYPE = 1;   //射手
    public static final int ASSIST_TYPE = 2;    //助攻

    /**
     * Defaults to the shooter list; setListType only ever stores SHOOTER_TYPE or ASSIST_TYPE here.
     */
    private int listType = SHOOTER_TYPE;
    public OnLeftListener listener;

    private Context context;
    /**
     * Compared against 1 only; any other value leaves rows without a click handler and keeps the
     * prompt from appearing.
     */
    private int isPlayerData;
    private ScaleTextView userPrompt;
    private EventDataListModel eventDataListModel;


    /**
     * isPlaye equal to 1 makes rows clickable and shows userPrompt while a row has focus.
     */
    public ChannelEventDatListAdapter(Context context, List dataList, int type, PageGridView pageGridView, int isPlaye, ScaleTextView userPrompt) {
        super(context, dataList, pageGridView);
        this.context = context;
        setListType(type);
        this.isPlayerData = isPlaye;
        this.userPrompt = userPrompt;
    }

    /**
     * Values other than the two known types are ignored, and the current type is kept.
     */
    public void setListType(int type) {
        if (type == SHOOTER_TYPE) {
            this.listType = SHOOTER_TYPE;
        } else if (type == ASSIST_TYPE) {
            this.listType = ASSIST_TYPE;
        }
    }

    public int getListType() {
        return listType;
    }

    /**
     * A null model, or one whose list is null, is ignored and the previously stored model is kept.
     */
    public void setEventDataListModel(EventDataListModel eventDataListModel) {
        if (eventDataListModel != null && eventDataListModel.getLists() != null)
            this.eventDataListModel = eventDataListModel;
    }

    public EventDataListModel getEventDataListModel() {
        return eventDataListModel;
    }

    public void setOnLeftEdgeListener(OnLeftListener listener) {
        this.listener = listener;
    }


    public class ShooterAndAssistListViewHolder extends RalreRenViewHolder {

        public ScaleTextView tvRank;
        public ScaleTextView tvCompetitorName;
        private ScaleTextView tvTeamName;
        public ScaleTextView tvCompetitorScore;

        public ScaleImageView ivCompetitorLogo;

        protected ShooterAndAssistListViewHolder(View baseView) {
            super(baseView);
        }

        /**
         * Must run before setData. getConvertView calls it once, when a row view is first
         * inflated.
         */
        public void findViews() {

            ivCompetitorLogo = (ScaleImageView) mBaseView.findViewById(R.id.iv_competitor_logo);
            tvRank = (ScaleTextView) mBaseView.findViewById(R.id.tv_rank);
            tvCompetitorName = (ScaleTextView) mBaseView.findViewById(R.id.tv_competitor_name);
            tvTeamName = (ScaleTextView) mBaseView.findViewById(R.id.tv_team_name);
            tvCompetitorScore = (ScaleTextView) mBaseView.findViewById(R.id.tv_team_score);
        }

        /**
         * Reads the row's model from the adapter's list by position, so the position must be
         * inside the list. When CollectionUtils reports size 0 it returns without touching the
         * views, and a null model leaves the text and logo unchanged. The rank is the 1-based
         * position padded to two digits: position 0 shows "01" and position 11 shows "12".
         */
        public void setData(int positin) {

            if (CollectionUtils.size(mDataList) == 0) {
                return;
            }
            CompetitorModel model = mDataList.get(positin);
            CompetitorModel.DataMap dataMap = model != null ? model.getDataMap() : null;

            if (model != null) {
                tvRank.setText(formatNumber(positin + 1) + "");
                tvCompetitorName.setText(model.getCompetitorName());
                tvTeamName.setText(model.getCompetitorTeamName());
                ImageUtil.loadImageSized34(mContext, model.getLogo(), ivCompetitorLogo,
                        R.drawable.ralreren_default_icon,
                        mContext.getResources().getDimensionPixelSize(R.dimen.ralreren_event_date_item_width),
                        mContext.getResources().getDimensionPixelSize(R.dimen.ralreren_event_date_item_height)
                );
            }

            // The score line uses a format string chosen by list type, filled with goals for
            // shooters and assists for assists; a missing data map leaves the score text as it
            // was.
            if (dataMap != null) {
                if (listType == SHOOTER_TYPE) {
                    tvCompetitorScore.setText(String.format(mContext.getResources().getString(R.string.shoot_count),
                            dataMap.getGoals() + ""));
                } else if (listType == ASSIST_TYPE) {
                    tvCompetitorScore.setText(String.format(mContext.getResources().getString(R.string.assist_count),
                            dataMap.getAssists() + ""));
                }
            }

        }

        @Override
        public void focusIn() {
            // The prompt appears only for player data, but focusOut hides it whatever the flag is.
            if (isPlayerData == 1) {
                userPrompt.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void focusOut() {
            userPrompt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getConvertView(final int position, View view, ViewGroup viewGroup) {
        ShooterAndAssistListViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.ralreren_channel_shooter_list, null);
            holder = new ShooterAndAssistListViewHolder(view);
            holder.findViews();
            // The holder is stored under R.id.tag_view_holder_object, which mItemOnKeyListener
            // reads to get the row position.
            view.setTag(R.id.tag_view_holder_object, holder);

        } else {
            holder = (ShooterAndAssistListViewHolder) view.getTag(R.id.tag_view_holder_object);
        }

        holder.setPosition(position);
        holder.setData(position);

        view.setOnKeyListener(mItemOnKeyListener);
        // Upward focus goes to the shooter or assists header that matches the current list type.
        if (listType == SHOOTER_TYPE)
            setItemNextTopFocusId(view, position, R.id.event_data_shooter);
        else if (listType == ASSIST_TYPE)
            setItemNextTopFocusId(view, position, R.id.event_data_assists);

        view.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());

        // The position is captured at bind time and the list is re-read on click. The player page
        // opens with the competitor id only if the list is non-empty and that entry is not null.
        if (isPlayerData == 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CollectionUtils.size(mDataList) > 0) {
                        CompetitorModel model = mDataList.get(position);
                        if (model != null) {
                            PlayerActivityNew.intent(context, model.getCompetitorId(), "dataFragment", true);
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Pads single-digit values with a leading zero: 7 gives "07" and 10 gives "10".
     */
    private String formatNumber(int num) {
        String targetStr = "";
        if (num < 10) {
            targetStr = "0" + num;
        } else {
            targetStr = num + "";
        }

        return targetStr;
    }

    /**
     * Callbacks for left-key presses: one when focus is at the page's start edge, the other when
     * it is in the grid's first column anywhere else.
     */
    public interface OnLeftListener {
        void onLeftEdgePosition();

        void onLeftStopTabFocus();
    }

    /**
     * Returning true consumes the key and keeps focus where it is; returning false lets the grid
     * move focus as usual. Edge checks run only for ACTION_DOWN events with a non-negative
     * position.
     */
    private final View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            int position = ((RalreRenViewHolder) view.getTag(R.id.tag_view_holder_object)).getPosition();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (position > -1 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Down on the last edge item is consumed unless the base class's
                        // isStopKeyDownLastRow flag is set, so focus does not leave the list
                        // downward.
                        if (mPageGridView.isLastEdgeItem(position) && isStopKeyDownLastRow == false) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (position > -1 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Right at the page's end edge is consumed, which keeps focus inside the
                        // current page.
                        if (mPageGridView.isPageEndEdgeItem(position)) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (position > -1 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // At the page start edge the listener is told and the key is consumed, but
                        // only when a listener is registered; with no listener, focus moves as
                        // usual.
                        if (mPageGridView.isPageStartEdgeItem(position)) {
                            if (listener != null) {
                                listener.onLeftEdgePosition();
                                return true;
                            }
                        } else if (position % mPageGridView.getGridColumns() == 0) {
                            if (listener != null) {
                                listener.onLeftStopTabFocus();
                            }
                        }
                    }
                default:
                    return false;
            }
            return false;
        }
    };
}
