/*
 * Supplies channel menu tabs in one of two layouts: a hall strip with one row or a dialog grid
 * with two rows. It keeps one selected position, marks that tab on bind, focuses it in the dialog
 * layout, and reports the selected channel's id and name with fallbacks for an empty list. A
 * column count taken from the list size at construction removes the outward focus target on
 * last-column tabs. Every item view shares a key listener that never consumes keys.
 */
package com.ralreren.tv.business.hall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.widgets.MenuTabView;

import java.util.List;

public class HallMenuAdapter extends RalrerenBaseAdapter<ChannelModel> {
    //普通显示
    public static final int HALL_TYPE = 0;
    //dialog显示
    public static final int DIALOG_TYPE = 1;

    //普通显示
    public static final int HALL_COLUMNS = 7;
    public static final int HALL_ROWS = 1;
    //dialog显示
    public static final int DIALOG_COLUMNS = 5;
    public static final int DIALOG_ROWS = 2;
    public static final String TAG = "HallMenuAdapter";
    //当前页面类型
    private int type = DIALOG_TYPE; // 默认为dialog

    /**
     * An index into the channel list; setSelectedPosition neither checks the range nor refreshes
     * views.
     */
    private int mSelectedPosition = 0; //默认第一个
    /**
     * Set by calcColumns only in the constructor, so it reflects the list size at that time.
     */
    private int mColumnSize = 0;

    public HallMenuAdapter(List<ChannelModel> list, Context context, int type) {
        super(context, list);
        this.type = type;
        calcColumns();
    }


    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int index) {
        mSelectedPosition = index;
    }

    public long getSelectedChannelId() {
        // Throws if mSelectedPosition is outside a non-empty list.
        return dataList != null && !dataList.isEmpty()?dataList.get(mSelectedPosition).getResourceId():0l;
    }

    public String getSelectedChannelName() {
        // A null or empty list yields a fixed label instead of a channel name.
        return dataList != null && !dataList.isEmpty()?dataList.get(mSelectedPosition).getName():"全部直播";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuItemViewHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.ralreren_hall_menu_item, null);
            holder = new MenuItemViewHolder(convertView);
            // The holder goes under a keyed tag, which the key listener reads back with the same
            // key.
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (MenuItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        ChannelModel channelModel = getItem(position);
        holder.setData(channelModel, position);
        convertView.setId(channelModel.hashCode() + position);
        setOnKeyListenerEvent(convertView);

        return convertView;
    }

    private void setOnKeyListenerEvent(View itemView) {
        itemView.setOnKeyListener(mItemOnKeyListener);

    }

    /**
     * item key事件
     */
    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            RalreRenViewHolder ralreRenViewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
            // Returning false below leaves every key to default handling such as focus moves;
            // key-down events on bound items are only logged.
            if (ralreRenViewHolder.getPosition() > -1) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.d("ChannelListAdapter", "1111");
                }
            }
            return false;
        }
    };

    /**
     * 计算列数
     */
    private void calcColumns() {
        if (dataList != null && dataList.size() > 0) {
            // The last index decides the count: 9 dialog items give 8 / 2 + 1 = 5 columns, and 7
            // hall items give 6 / 1 + 1 = 7.
            mColumnSize = getColumnIndex(dataList.size() - 1);
        } else {
            mColumnSize = 0;
        }
    }

    private int getColumnIndex(int position) {
        int index = 0;
        if (type == DIALOG_TYPE) {
            // Integer division yields a 1-based column: dialog positions 0 and 1 fall in column 1,
            // and positions 2 and 3 in column 2.
            index = position / DIALOG_ROWS + 1;
        } else {
            index = position / HALL_ROWS + 1;
        }
        return index;
    }

    private boolean isLastColumn(int position) {
        // True for positions in the final column; with 9 dialog items only position 8 qualifies.
        return getColumnIndex(position) == mColumnSize;
    }

    private boolean isFirstColumn(int position) {
        return getColumnIndex(position) == 0;
    }

    private class MenuItemViewHolder extends RalreRenViewHolder {

        public MenuTabView menuTabView;

        protected MenuItemViewHolder(View itemView) {
            super(itemView);
            menuTabView = (MenuTabView) getBaseView();
        }

        private void setData(ChannelModel channelModel, int position) {
            if (channelModel != null) {

                if (isFirstColumn(position)) {  //第一列
                    menuTabView.setNextFocusLeftId(-1);
                } else if (isLastColumn(position)) { //最后一列
                    // -1 equals View.NO_ID, so the next focus to the right falls back to the
                    // default focus search.
                    menuTabView.setNextFocusRightId(-1);
                }
                mBaseView.setId(channelModel.hashCode() + position);
                setPosition(position);
                menuTabView.setText(channelModel.getName());
                // Selection is reapplied on each bind, and in the dialog layout the selected tab
                // also requests focus.
                if (position == mSelectedPosition) {
                    menuTabView.setSelected(true);
                    if (HallMenuAdapter.this.type == HallMenuAdapter.DIALOG_TYPE) {
                        menuTabView.requestFocus();
                    }
                } else {
                    menuTabView.setSelected(false);
                }
            }

        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {
        }
    }
}
