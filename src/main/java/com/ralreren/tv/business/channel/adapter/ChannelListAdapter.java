/*
 * Feeds channel tiles to a column-major grid of three rows, so position p sits in row p % 3 and in
 * 1-based column p / 3 + 1. The constructor computes the column count once from the list it is
 * given, and setDataList replaces the list without recomputing it. Each bound view gets a key
 * listener chosen by its column, row-edge flags for its holder, and a click handler. The click
 * opens a channel screen chosen by resource type, or a web page when the channel lacks authority.
 */
package com.ralreren.tv.business.channel.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelHomeActivity;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel.activity.TwelveWinnerChannelActivity;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.viewholder.ChannelItemViewHolder;
import com.ralreren.tv.h5.H5CommonActivity;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

@Deprecated
public class ChannelListAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this list directly, so it must be non-null while the adapter is in
     * use.
     */
    private List<ChannelModel> dataList;
    private final LayoutInflater mInflater;
    /**
     * Rows per column. isFirstRow and isLastRow use the literal 3, so they must change together
     * with this value.
     */
    private final int ROWS = 3;
    /**
     * Number of columns, equal to the 1-based column of the last item; 0 for a null or empty list.
     */
    private int mColumnSize = 0;

    public List<ChannelModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<ChannelModel> dataList) {
        this.dataList = dataList;
    }

    public ChannelListAdapter(Context context, List<ChannelModel> data) {
        mInflater = LayoutInflater.from(context);
        dataList = data;
        calcColumns();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ChannelModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ChannelItemViewHolder holder;
        if (null == view) {
            view = mInflater.inflate(R.layout.ralreren_item_channel, viewGroup, false);
            holder = new ChannelItemViewHolder(view);
            view.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ChannelItemViewHolder) view.getTag(R.id.tag_view_holder_object);
        }
        setOnKeyListenerEvent(position, view);
        final ChannelModel menu = getItem(position);
        if (null != menu) {
            view.setId(menu.hashCode() + position);
        }
        holder.setPosition(position);
        // The holder is told whether the item is in the top or bottom row of its column.
        holder.setData(menu, isLastRow(position), isFirstRow(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes the model captured at bind time, while handleWallAction
                // re-reads the list at the holder's current position.
                handleWallAction(v, menu);
            }
        });
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return view;
    }


    /**
     * The first column blocks left and the last column blocks right. With a single column the
     * last-column check runs first, so only right is blocked. Middle columns get
     * mItemOnKeyListener.
     */
    private void setOnKeyListenerEvent(int position, View view) {
        if (isLastColumn(position)) {

            view.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());

        } else if (isFirstColumn(position)) {

            view.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        } else {

            view.setOnKeyListener(mItemOnKeyListener);
        }
    }

    private boolean isFirstRow(int position) {
        return position % 3 == 0;
    }

    private boolean isLastRow(int position) {
        return position % 3 == 2;
    }

    /**
     * Routing happens only when the list has a non-null entry at the holder's position. With
     * isAuthority 1, resource types 2, 12 and 13 each open their own channel activity and any
     * other type opens the channel home; any other authority value opens a fixed web page.
     */
    private void handleWallAction(View convertView, ChannelModel model) {
        if (null != convertView) {
            final ChannelItemViewHolder holder = (ChannelItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);

            int position = holder.getPosition();

            if (CollectionUtils.size(dataList) > 0 && null != dataList.get(position)) {
                if (dataList.get(position).getIsAuthority() == 1) {
                    if (position > -1) {
                        if (model.getResourceType() == 2) {
                            AmericaCupChannelActivity.startChannelHomeActivity(convertView.getContext(), dataList.get(position));
                        } else if (model.getResourceType() == 12) {
                            OlympicChannelActivity.startOlympicChannelActivity(convertView.getContext(), dataList.get(position));
                        } else if (model.getResourceType() == 13) {
                            TwelveWinnerChannelActivity.startTwelveWinnerActivity(convertView.getContext(), dataList.get(position));
                        } else {
                            ChannelHomeActivity.startChannelHomeActivity(convertView.getContext(), dataList.get(position));
                        }
                    }
                } else {
                    H5CommonActivity.gotoH5CommonActivity(convertView.getContext(), "http://portal.example/column/tv/index.shtml");
                }

            }
        }
    }

    private void calcColumns() {
        if (null != dataList && dataList.size() > 0) {
            // For example, 7 items: last index 6 gives 6 / 3 + 1 = 3 columns, so position 6 is in
            // the last column.
            mColumnSize = getColumnIndex(dataList.size() - 1);
        } else {
            mColumnSize = 0;
        }
    }

    // 1-based column index
    private int getColumnIndex(int position) {
        return position / ROWS + 1;
    }

    private boolean isLastColumn(int position) {
        return getColumnIndex(position) == mColumnSize;
    }

    private boolean isFirstColumn(int position) {
        return getColumnIndex(position) == 1;
    }

    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Consumes DPAD_RIGHT down events from the last column. Every other key, and any right
            // press that fails the check, falls through to default and returns false.
            int position = ((ChannelItemViewHolder) view.getTag(R.id.tag_view_holder_object)).getPosition();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (position > -1 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (isLastColumn(position)) {
                            return true;
                        }
                    }

                default:
                    return false;
            }

        }
    };
}
