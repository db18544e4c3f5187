/*
 * Binds ProgramModel items into a PageGridView through ProgramItemViewHolder and sets D-pad rules
 * on each item's focus view. Items in the first row send up-focus to the program tab. Left or
 * right presses at a grid edge are consumed so focus stays inside the grid. The row and edge tests
 * come from the base adapter.
 */
package com.ralreren.tv.business.program.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.business.program.view.ProgramItemViewHolder;

import java.util.List;

public class ProgramAdapter extends BaseGridViewAdapter<ProgramModel> {

    public ProgramAdapter(Context context, List<ProgramModel> mDataList, PageGridView gridView) {
        super(context, mDataList, gridView);
    }

    @Override
    public View getConvertView(final int position, View convertView, final ViewGroup parent) {
        ProgramItemViewHolder holder;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.ralreren_programe_item, parent, false);
            holder = new ProgramItemViewHolder(convertView, 2);

            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (ProgramItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        if (isFirstRow(position)){
            holder.getFocusView().setNextFocusUpId(R.id.ralreren_tab_program);
        } else {
            // Items outside the first row get View.NO_ID. This clears a target a recycled view may
            // still carry from an earlier first-row position, so default focus search applies.
            holder.getFocusView().setNextFocusUpId(View.NO_ID);
        }

        ProgramModel mData = getItem(position);
        holder.setPosition(position);
        holder.setData(mData);

        holder.getFocusView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event is examined. Returning true at an edge consumes it, and
                // every other key falls through to normal focus handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode){
                        case KeyEvent.KEYCODE_DPAD_LEFT:

                            if (isLeftEdge(position)){
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:

                            if (isRightEdge(position)){
                                return true;
                            }
                            break;

                        default:
                            break;
                    }
                }
                return false;
            }
        });

        return convertView;
    }

}
