/*
 * Turns a list of RecentMatchBean items into MenuTabView tabs, laid out either as a two-row dialog
 * grid or a one-row hall strip depending on type. The constructor works out the last column number
 * once. getView then binds each item through a holder kept in the view tag and attaches one shared
 * key listener. That listener reads the holder's position to stop DPAD left and right at the grid
 * edges, while setSelectedPosition decides which tab is marked selected on the next bind.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.playerandteam.model.RecentMatchBean;
import com.ralreren.tv.widgets.MenuTabView;

import java.util.List;

public class RecentMatchMenuAdapter extends RalrerenBaseAdapter<RecentMatchBean> {

    public static final String TAG = "RecentMatchMenuAdapter";
    /**
     * Index into dataList of the highlighted tab; it starts at 0 and is read by both the
     * selected-item getters and setData.
     */
    private int mSelectedPosition = 0;
    /**
     * Column number of the last item, 1-based, set only by calcColumns; isLastColumn compares
     * against it.
     */
    private int mColumnSize = 0;
    private int type = DIALOG_TYPE;
    public static final int DIALOG_TYPE = 1;
    public static final int HALL_TYPE = 0;
    public static final int DIALOG_COLUMNS = 5;
    public static final int DIALOG_ROWS = 2;
    public static final int HALL_COLUMNS = 7;
    public static final int HALL_ROWS = 1;

    /**
     * type must be set before calcColumns, because the column count depends on it; later list
     * changes do not recompute the count.
     */
    public RecentMatchMenuAdapter(List<RecentMatchBean> dataList, Context context, int type) {
        super(context, dataList);
        this.type = type;
        calcColumns();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    /**
     * Returns -1 when getItem yields null for the selected position.
     */
    public long getSelectedChannelId() {
        RecentMatchBean item = getItem(mSelectedPosition);
        return item != null ? item.id : -1;
    }

    /**
     * Returns an empty string when the list is null or empty.
     */
    public String getSelectedChannelName() {
        return dataList != null && !dataList.isEmpty() ? dataList.get(mSelectedPosition).name : "";
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MenuItemViewHolder holder = null;
        // A new view gets its holder stored under tag_view_holder_object; the key listener looks
        // it up under the same key to find the item's position.
        if (view == null) {
            view = View.inflate(context, R.layout.ralreren_match_filter_menu_item, null);
            holder = new MenuItemViewHolder(view);
            view.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (MenuItemViewHolder) view.getTag(R.id.tag_view_holder_object);
        }

        RecentMatchBean model = getItem(position);

        holder.setData(model, position);
        // The id is derived from the model's hash plus its position; setData sets the same value
        // on the holder's base view.
        view.setId(model.hashCode()+ position);
        setOnKeyListenerEvent(view);
        return view;
    }

    private void setOnKeyListenerEvent(View view) {
            view.setOnKeyListener(mItemOnKeyListener);
    }

    /**
     * One listener instance is shared by every item view, so it gets the position from the view's
     * holder rather than from a captured value.
     */
    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            RalreRenViewHolder viewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = viewHolder.getPosition();

            // A holder position of -1 or lower skips edge handling, and the key is left to default
            // navigation.
            if (position > -1) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.d("ChannelListAdapter", "1111");
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Returning true consumes the key, so focus stays put instead of leaving
                        // the grid past its edge.
                        if (isFirstColumn(position)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isLastColumn(position)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        break;
                    }
                }
            }
            // Unhandled keys return false, so the framework's normal focus search moves between
            // items.
            return false;
        }
    };

    private void calcColumns() {
        if (dataList != null && dataList.size() > 0) {
            mColumnSize = getColumnIndex(dataList.size() - 1);
        } else {
            mColumnSize = 0;
        }
    }

    /**
     * Columns are 1-based and filled column-first, one row height at a time: in the dialog,
     * positions 0 and 1 are column 1, positions 8 and 9 are column 5. In the hall, position 6 is
     * column 7.
     */
    private int getColumnIndex(int position) {
        return type == DIALOG_TYPE ? position / DIALOG_ROWS + 1 : position / HALL_ROWS + 1;
    }

    /**
     * With 10 dialog items, mColumnSize is 9/2+1 = 5, so positions 8 and 9 count as last.
     */
    private boolean isLastColumn(int position) {
        return getColumnIndex(position) == mColumnSize;
    }

    private boolean isFirstColumn(int position) {
        return getColumnIndex(position) == 0;
    }

    private class MenuItemViewHolder extends RalreRenViewHolder {
        public MenuTabView menuTabView;

        protected MenuItemViewHolder(View view) {
            super(view);
            menuTabView = (MenuTabView) getBaseView();
        }

        /**
         * setPosition must run on every bind, because a recycled view's holder would otherwise
         * report a stale position to the key listener.
         */
        private void setData(RecentMatchBean model, int position) {
            if (model == null) {
                return;
            }
            // Only one edge is cleared per item, because the left check wins in an else-if.
            if (isFirstColumn(position)) {
                menuTabView.setNextFocusLeftId(View.NO_ID);
            } else if (isLastColumn(position)) {
                menuTabView.setNextFocusRightId(View.NO_ID);
            }
            mBaseView.setId(model.hashCode() + position);
            setPosition(position);
            menuTabView.setText(model.name);
            if (position == mSelectedPosition) {
                menuTabView.setSelected(true);
                // Focus is pulled to the selected tab only in the dialog layout; in the hall
                // layout the tab is just marked selected.
                if (type == DIALOG_TYPE) {
                    menuTabView.requestFocus();
                }

            } else {
                menuTabView.setSelected(false);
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
