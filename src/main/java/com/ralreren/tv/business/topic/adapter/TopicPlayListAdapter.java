/*
 * Shows a topic's video play list as focusable rows and reports a click only when the user picks a
 * row other than the one marked as selected. getView gives each row the view id startId + position
 * so that callers can find a row through getSelectedViewId. Rows get left and right focus targets
 * from the two setters; those setters must run before the list draws its rows. The adapter never
 * moves the selection on its own: after a click, the caller must call setSelectedPosition to
 * record the new row.
 */
package com.ralreren.tv.business.topic.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.topic.model.TopicVideoModel;
import com.ralreren.tv.business.topic.viewholder.PlayListViewHolder;
import com.ralreren.tv.utils.FocusUtil;

import java.util.List;

public class TopicPlayListAdapter extends RalrerenBaseAdapter<TopicVideoModel> {

    public static final String TAG = "TopicSingleAdapter";
    private OnPlayItemClickListener pressUpKeyListener;
    /**
     * Base for row view ids: row n gets id 1000 + n, so row 3 becomes 1003.
     */
    private int startId = 1000;
    private int mSelectedPosition = 0;
    /**
     * Defaults to 0, not -1, so getView sets a right focus target of 0 until a real id is given.
     */
    private int mFocusRightId;
    /**
     * -1 means no left focus target: getView skips setNextFocusLeftId until a caller supplies an
     * id.
     */
    private int mFocusLeftId = -1;

    public TopicPlayListAdapter(List<TopicVideoModel> list, Context context) {
        super(context, list);
    }

    public TopicPlayListAdapter(List<TopicVideoModel> list, Context context, int selectedPosition) {
        super(context, list);
        mSelectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlayListViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_topic_item_layout, null);
            holder = new PlayListViewHolder(convertView);
            // The holder is stored under a fixed tag key so recycled views can reuse it and the
            // key listener can read its position.
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (PlayListViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        final TopicVideoModel topicVideoModel = getItem(position);
        // The selected position is passed with each bind so the holder can tell whether this row
        // is the current one.
        holder.setData(topicVideoModel, position, mSelectedPosition);
        convertView.setId(startId + position);
        if (mFocusRightId != -1) {
            convertView.setNextFocusRightId(mFocusRightId);
        }
        if (mFocusLeftId != -1) {
            convertView.setNextFocusLeftId(mFocusLeftId);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TvLogger.error("SingleTopicViewHolder", "mSelectedPosition == " + position);
                // Clicking the row that is already selected does nothing, so the current item is
                // not reported again.
                if (pressUpKeyListener != null && mSelectedPosition != position) {
                    pressUpKeyListener.onPlayItemClick(position);
                }
            }
        });
        FocusUtil.setOnViewHolderFocusChangeListener(convertView);
        convertView.setOnKeyListener(mItemOnKeyListener);
        return convertView;
    }


    public void setOnPlayItemClickListener(OnPlayItemClickListener pressUpKeyListener) {
        this.pressUpKeyListener = pressUpKeyListener;
    }

    public interface OnPlayItemClickListener {
        public void onPlayItemClick(int position);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Matches the id that getView gives the selected row, for example 1000 + 2 = 1002 when row 2
     * is selected. Callers can use it to find or focus that row.
     */
    public int getSelectedViewId() {
        return startId + mSelectedPosition;
    }

    public void setContentViewNextFocusRightId(int viewId) {
        mFocusRightId = viewId;
    }

    public void setContentViewNextFocusLeftId(int viewId) {
        mFocusLeftId = viewId;
    }

    // Consumes the down key on the last item so focus stays in the list
    private final View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            RalreRenViewHolder holder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = holder.getPosition();
            // A negative position means the holder is not bound, so the event is left for the
            // system to handle.
            if (position <= -1) {
                return false;
            }
            boolean isHandle = false;
            // Only the press (ACTION_DOWN) is checked; the release goes through unhandled. With 5
            // rows, a down press on row 4 is consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (position == getCount() - 1) {
                            isHandle = true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return isHandle;
        }
    };
}
