/*
 * Feeds a two-row, horizontally laid out member list whose entries are either EpisodeModel cards
 * or MemberItemModel cards; getView picks a layout and holder by entry type, binds the data, adds
 * a focus animation and attaches a key listener chosen by the entry's column. Columns hold two
 * entries each and are counted once in the constructor, so the first and last column checks use
 * the list size given there. Episode card views are kept in epViews so notifyEpisodeChanged can
 * rebind them in place.
 */
package com.ralreren.tv.business.member.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.common.base.Event;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.member.model.MemberBlockModel;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.viewholder.MemberLiveViewHolder;
import com.ralreren.tv.business.member.viewholder.MemberMoreHolder;
import com.ralreren.tv.business.member.viewholder.MemberProgramHolder;
import com.ralreren.tv.business.member.viewholder.MemberStretchHolder;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.utils.KeyEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表
 */
public class MemberListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Mixed list: each entry must be an EpisodeModel or a MemberItemModel, because getView casts
     * any other entry to MemberItemModel.
     */
    private List<Object> dataList;
    /**
     * Passed only to MemberMoreHolder, together with each item it binds.
     */
    private MemberBlockModel supperModel;
    /**
     * The member type values double as view type ids 0 to 2; episode cards use id 3.
     */
    public static final int MEMBER_TYPE_MORE = 0;
    public static final int MEMBER_TYPE_PROGRAM = 1;
    public static final int MEMBER_TYPE_STRETCH = 2;

    /**
     * Two entries per column, filled top then bottom, so entry index 5 sits in the bottom row of
     * column 3.
     */
    private final int ROWS = 2;
    /**
     * Every episode card view inflated so far, in the order it was inflated, not in list order.
     */
    private List<View> epViews;
    /**
     * One-based index of the last column, which is also the column count; 0 for an empty or null
     * list.
     */
    private int mColumnSize = 0;

    public MemberListAdapter(Context context, List<Object> objs, MemberBlockModel supperModel) {
        mInflater = LayoutInflater.from(context);
        dataList = objs;
        this.supperModel = supperModel;
        epViews = new ArrayList<View>();
        // The column count is worked out here only; setDataList does not recount it.
        calcColumns();
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports the same id, 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Three member types plus one episode type.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        if (obj instanceof EpisodeModel) {
            return 3;
        }
        if (obj instanceof MemberItemModel) {
            int type = ((MemberItemModel) obj).getMemberType();
            if (type >= MEMBER_TYPE_MORE && type <= MEMBER_TYPE_STRETCH) {
                return type;
            }
        }
        // Entries that match no known type are not recycled by the list view.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    /**
     * Rebinds the i-th kept episode view with ep[i], pairing them by inflation order. Entries
     * beyond the kept views are skipped, and a null list changes nothing.
     */
    public void notifyEpisodeChanged(List<EpisodeModel> ep) {

        if (ep != null) {
            for (int i = 0; i < ep.size(); i++) {
                if (i < epViews.size()) {
                    View view = epViews.get(i);
                    MemberLiveViewHolder mHolder = (MemberLiveViewHolder) view.getTag(R.id.tag_view_holder_object);
                    mHolder.setData(ep.get(i));
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object obj = getItem(position);
        if (obj instanceof EpisodeModel) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.ralreren_member_item_game_live_card, parent, false);
                MemberLiveViewHolder mHolder = new MemberLiveViewHolder(convertView, MemberLiveViewHolder.HolderType.SCHEDULE_DATE_TYPE);
                convertView.setTag(R.id.tag_view_holder_object, mHolder);
                // Guards against adding the same view to epViews twice.
                if (!epViews.contains(convertView)) {
                    epViews.add(convertView);
                }
            }
            MemberLiveViewHolder mHolder = (MemberLiveViewHolder) convertView.getTag(R.id.tag_view_holder_object);
            EpisodeModel ep = (EpisodeModel) obj;
            mHolder.setPosition(position);
            mHolder.setData(ep);
            FocusUtil.setOnAnimationFocusChangeListener(convertView);
        } else {
            MemberItemModel item = (MemberItemModel) obj;
            switch (item.getMemberType()) {
                case MEMBER_TYPE_MORE:
                    MemberMoreHolder mMoreHolder;
                    if (convertView == null) {
                        // MORE and STRETCH inflate the same layout with different holders; their
                        // view type ids differ, so a recycled view always carries the holder its
                        // type expects.
                        convertView = mInflater.inflate(R.layout.ralreren_member_information_item,
                                parent, false);
                        mMoreHolder = new MemberMoreHolder(convertView);
                        convertView.setTag(R.id.tag_view_holder_object, mMoreHolder);
                    } else {
                        mMoreHolder = (MemberMoreHolder) convertView.getTag(R.id.tag_view_holder_object);
                    }
                    mMoreHolder.setPosition(position);
                    mMoreHolder.setData(item, supperModel);
                    FocusUtil.setOnAnimationFocusChangeListener(convertView);
                    break;
                case MEMBER_TYPE_PROGRAM:
                    MemberProgramHolder mProgramHolder;
                    if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.ralreren_member_program_information_item,
                                parent, false);
                        mProgramHolder = new MemberProgramHolder(convertView);
                        convertView.setTag(R.id.tag_view_holder_object, mProgramHolder);
                    } else {
                        mProgramHolder = (MemberProgramHolder) convertView.getTag(R.id.tag_view_holder_object);
                    }
                    mProgramHolder.setPosition(position);
                    mProgramHolder.setData(item);
                    FocusUtil.setOnAnimationFocusChangeListener(convertView);
                    break;
                case MEMBER_TYPE_STRETCH:
                    MemberStretchHolder mStretchHolder;
                    if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.ralreren_member_information_item,
                                parent, false);
                        mStretchHolder = new MemberStretchHolder(convertView);
                        convertView.setTag(R.id.tag_view_holder_object, mStretchHolder);
                    } else {
                        mStretchHolder = (MemberStretchHolder) convertView.getTag(R.id.tag_view_holder_object);
                    }
                    mStretchHolder.setPosition(position);
                    // Tags stretch cards in this list with the member home event name.
                    mStretchHolder.setEvent(new Event("card_pageMemberHome"));
                    mStretchHolder.setData(item);
                    FocusUtil.setOnAnimationFocusChangeListener(convertView);
                    break;
                default:
                    break;
            }
        }
        if (obj != null) {
            // Id is the entry's hash plus its position, e.g. hash 100 at position 3 gives 103; int
            // addition wraps on overflow.
            convertView.setId(obj.hashCode() + position);

        }
        // Attached again on every bind, because a recycled view may now sit in a different column.
        setOnKeyListenerEvent(position, convertView);
        return convertView;
    }

    /**
     * The last column is checked first, so in a list of one column, e.g. 2 entries, position 0 is
     * in column 1 and gets the stop-right listener, not stop-left.
     */
    private void setOnKeyListenerEvent(int position, View item) {
        if (isLastColumn(position)) {
            item.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        } else if (isFirstColumn(position)) {
            item.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        } else {
            item.setOnKeyListener(mItemOnKeyListener);
        }
    }

    /**
     * 判断是否为第一行 布局方式：二行
     */
    private boolean isFirstRow(int position) {
        return position % ROWS == 0;
    }

    /**
     * 判断是否为最后一行 布局方式：二行
     */
    private boolean isLastRow(int position) {
        return position % ROWS == 1;
    }

    /**
     * 默认都是二行布局
     */
    private void calcColumns() {
        // Example: 5 entries give last index 4, and 4 / 2 + 1 = 3 columns.
        if (dataList != null && dataList.size() > 0) {
            mColumnSize = getColumnIndex(dataList.size() - 1);
        } else {
            mColumnSize = 0;
        }
    }

    /**
     * One-based column of an index: 0 and 1 give 1, 2 and 3 give 2.
     */
    private int getColumnIndex(int index) {
        return index / ROWS + 1;
    }

    private boolean isLastColumn(int position) {
        return getColumnIndex(position) == mColumnSize;
    }

    private boolean isFirstColumn(int position) {
        // column indexes start at 1
        return getColumnIndex(position) == 1;
    }


    /**
     * Used only for middle-column entries. It consumes a right D-pad press only when the entry's
     * position is in the last column; every other key returns false so normal focus movement runs.
     */
    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Every view given this listener must carry a RalreRenViewHolder under this tag, or
            // the cast fails; a position of -1 or lower disables the check.
            RalreRenViewHolder temp = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = temp.getPosition();
            // Only key-down events are checked, so key-up always passes through.
            if (position > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isLastColumn(position)) {
                            return true;
                        }
                        break;
                }
            }
            return false;
        }
    };
}
