/*
 * Supplies the date tabs of a Gallery from a list of dates, with the index in mSelected marking
 * the selected tab. Each getView reuses or inflates a HallDateTable cell. Its holder then formats
 * the date as the tab text, applies the selection flag, sets the view id to the position and fixes
 * the cell to the tab size from resources. A change made through setSelected shows only when the
 * Gallery next asks for the affected views.
 */
package com.ralreren.tv.business.channel.adapter.americacup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.HallDateTable;

import java.util.Date;
import java.util.List;

public class CupTimeAdapter extends RalrerenBaseAdapter<Date> {
	private LayoutInflater mInflater;
	/** 记录选中某一帖 */
	public int mSelected = 0;

	public CupTimeAdapter(Context context, List<Date> dataList) {
		super(context, dataList);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param dataList
	 * @param selected
	 *            默认选中的项的 id
	 */
	public CupTimeAdapter(Context context, List<Date> dataList, int selected) {
		super(context, dataList);
		this.context = context;
		// Clamps the requested index into the list: with 5 dates, -1 becomes 0 and 7 becomes 4.
		// With an empty list and a non-negative request, getCount() - 1 gives -1, so no tab is
		// marked selected.
		if (selected < 0) {
			mSelected = 0;
		} else if (selected >= getCount()) {
			mSelected = getCount() - 1;
		} else {
			mSelected = selected;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		DateTabViewHolder holder = null;
		if (convertView == null) {
			view = View.inflate(context, R.layout.ralreren_hall_date_tab, null);
			holder = new DateTabViewHolder(view);
			holder.dateTabView = (HallDateTable) view;
			view.setTag(R.id.tag_view_holder_object, holder);
		} else {
			holder = (DateTabViewHolder) convertView.getTag(R.id.tag_view_holder_object);
			view = convertView;
		}

		holder.setPosition(position);
		holder.setData(position);

		view.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());

		return view;
	}

	/** 记录选中某一帖 */
	public void setSelected(int selected) {
		// No range check or redraw happens here; tabs pick up the new index the next time getView
		// binds them.
		mSelected = selected;
	}

	/**
	 * 频道主页顶部日期 Gallery
	 */
	private class DateTabViewHolder extends RalreRenViewHolder {

		public HallDateTable dateTabView;
		public int width = 0;
		public int height = 0;

		protected DateTabViewHolder(View baseView) {
			super(baseView);
			width = mContext.getResources().getDimensionPixelSize(R.dimen.hall_date_tab_width);
			height = mContext.getResources().getDimensionPixelSize(R.dimen.hall_date_tab_height);
		}

		public void setData(int position) {
			// Null entries are skipped, so such a tab keeps the text, selection and size from the
			// position it last showed.
			if (getItem(position) != null) {
				dateTabView.setText(TimeFormatUtil.getTimeForHHMMSS(dataList.get(position).getTime(), mContext
						.getString(R.string.date_format)));
				dateTabView.setSelected(position == mSelected); // 设置选中属性
				mBaseView.setId(position);
				mBaseView.setLayoutParams(new Gallery.LayoutParams(width, height));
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
