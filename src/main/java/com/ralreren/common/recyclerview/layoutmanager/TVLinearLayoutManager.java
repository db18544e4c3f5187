package com.ralreren.common.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ralreren.common.recyclerview.focus.FocusSmoothScroller;

/**
 * linear layout manager whose smooth scrolls use FocusSmoothScroller,
 * so the item focus can follow the scroll target.
 */
public class TVLinearLayoutManager extends LinearLayoutManager {
	
	/**
	 * Read by FocusSmoothScroller when a scroll stops; false by default, so only the current focus
	 * view is updated and focus is not moved.
	 */
	private boolean focusOnScroll;
	
	public TVLinearLayoutManager(Context context) {
		super(context);
	}

	public TVLinearLayoutManager(Context context, int orientation,
			boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public TVLinearLayoutManager(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public boolean getFocusOnScroll() {
		return focusOnScroll;
	}
	
	/**
	 * true: if you wish the item focus changed when it is scrolling
	 * false: the item focus won't change when it is scrolling
	 * the default value is false;
	 */
	public void setFocusOnScroll(boolean focusOnScroll) {
		this.focusOnScroll = focusOnScroll;
	}
	
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView,
			RecyclerView.State state, int position) {
		FocusSmoothScroller smoothScroller = new FocusSmoothScroller(recyclerView);
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

}
