/*
 * Renders a row of date tabs in a PageGridView, one text cell per string, and marks the cell at
 * mSelected as selected. A click stores the tapped position as mSelected, rebinds every cell so
 * the mark moves, then reports the index to the TabSelectedListener. Binding also links D-pad
 * focus between the cells and the hosting ProgramDetailActivity. Up from any cell goes to that
 * activity's second tab button, and that button's down target is pointed at the selected cell.
 */
package com.ralreren.tv.business.program.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.program.activity.ProgramDetailActivity;
import com.ralreren.tv.widgets.HallDateTable;

import java.util.List;

/**
 * 标签列表适配器，焦点放在cell上，只用文字的选中效果。同时该类也处理相邻控件间的焦点跳转。
 */
public class DateGridViewAdapter extends BaseGridViewAdapter<String> {
	public TabSelectedListener tabSelectedListener;
	/**
	 * Index of the highlighted tab. It is read on every bind, so a change made through
	 * setmSelected shows only after the cells are rebound.
	 */
	public int mSelected = 0; // Which item should be selected

	public DateGridViewAdapter(Context context, List<String> mDatas,
			PageGridView gridView, int selected) {
		super(context, mDatas, gridView);
		mSelected = selected;
	}
	
	public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
		this.tabSelectedListener = tabSelectedListener;
	}

    public int getmSelectedPosition() {
        return mSelected;
    }

    public void setmSelected(int mSelected) {
        this.mSelected = mSelected;
    }

    private class DateRalrerenTabViewHolder extends RalreRenViewHolder {
        public HallDateTable dateRalrerenTabView;
        public int width = 0;
        public int height = 0;

        protected DateRalrerenTabViewHolder(View bindView) {
            super(bindView);
            width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_160dp);
            height = mContext.getResources().getDimensionPixelSize(R.dimen.hall_date_tab_height);
        }

        /**
         * Both focus hooks are empty; the visible state comes from setSelected on the text view
         * during binding.
         */
        @Override
        public void focusIn() {
        }

        @Override
        public void focusOut() {
        }
    }
	
	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		DateRalrerenTabViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ralreren_fragment_program_date, null);
            holder = new DateRalrerenTabViewHolder(convertView);
			holder.dateRalrerenTabView = (HallDateTable) convertView.findViewById(R.id.program_tab_date);
			convertView.setTag(R.id.tag_view_holder_object, holder);
		} else {
			holder = (DateRalrerenTabViewHolder) convertView.getTag(R.id.tag_view_holder_object);
		}
		holder.setPosition(position);
		holder.dateRalrerenTabView.setText(mDataList.get(position));
        holder.dateRalrerenTabView.setSelected(position==mSelected);
        // Gives each cell an id from its position (position 0 gets 2, position 3 gets 5) so focus
        // targets can refer to it.
        convertView.setId(position + 2);
		convertView.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(final View view) {
	        	handleWallAction(view);
	        }
	    });

        //选中项作为标签按钮向下移动时的焦点目标
        if(position == mSelected){
            // The selected cell gets a different id, its hash code plus its position, and that id
            // becomes the down target of the activity's second tab button. The cast requires the
            // view's context to be a ProgramDetailActivity.
            convertView.setId(convertView.hashCode() + position);
            ((ProgramDetailActivity) convertView.getContext()).getmTabButtons()[1].setNextFocusDownId(convertView.getId());
        }

        convertView.setNextFocusUpId(((ProgramDetailActivity) convertView.getContext()).getmTabButtons()[1].getId());
        holder.dateRalrerenTabView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Runs for every key action. It returns true only for the right key on the last
				// cell, which keeps focus from leaving the row on that side.
				boolean handled = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        //最后一个时拦截右键，焦点不再往右移动
                        if (position == mDataList.size() - 1) {
                            handled = true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        //第一个按钮向左时让焦点去播放按钮
                        if (position == mSelected && position == 0) {
                            // This only sets the left target and handled stays false, so the
                            // normal focus move then uses it. It applies only when the first cell
                            // is also the selected one.
                            view.setNextFocusLeftId(R.id.ralreren_detail_btn_play);
                        }
                    default:
                        break;
                }
                return handled;
			}
		});

		return convertView;
	}

	private void handleWallAction(final View view) {
		if (view != null) {
			DateRalrerenTabViewHolder holder = (DateRalrerenTabViewHolder) view
					.getTag(R.id.tag_view_holder_object);
			int currentPost = holder.getPosition();
            // The selection is stored and the cells are rebound before the listener fires, so a
            // listener that calls getmSelectedPosition already sees the new index.
            setmSelected(currentPost);
            notifyDataSetChanged();
            if(tabSelectedListener != null){
            	tabSelectedListener.onTabSelected(currentPost);
            }
		}
	}
	
	public static interface TabSelectedListener{
		public void onTabSelected(int index);
	}
}
