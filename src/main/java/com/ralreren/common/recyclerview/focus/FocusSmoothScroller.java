package com.ralreren.common.recyclerview.focus;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.layoutmanager.TVGridLayoutManager;
import com.ralreren.common.recyclerview.layoutmanager.TVLinearLayoutManager;

/**
 * this smooth scroller finds the item view at the target position when scrolling stops
 * and marks it as the current focus view of a TVRecyclerView.
 * if the item view is not focusable, an inner focusable child view is used instead.
 * if you wish to change item focus automatically, use TVLinearLayoutManager or TVGridLayoutManager 
 * and set their focusOnScroll to true
 */
public class FocusSmoothScroller extends LinearSmoothScroller {
	private RecyclerView mRecyclerView;
	
	public FocusSmoothScroller(RecyclerView recyclerView) {
		super(recyclerView.getContext());
		mRecyclerView = recyclerView;
	}

	@Override
	protected void onStop() {
		super.onStop();
		RecyclerView.LayoutManager lm = getLayoutManager();
		
		boolean focusOnScroll = false;
		if (lm instanceof TVLinearLayoutManager) {
			focusOnScroll = ((TVLinearLayoutManager)lm).getFocusOnScroll();
		} else if (lm instanceof TVGridLayoutManager) {
			focusOnScroll = ((TVGridLayoutManager)lm).getFocusOnScroll();
		}
		
		// The target may be off screen or gone once scrolling stops; then nothing is marked or
		// focused.
		View itemView = getLayoutManager().findViewByPosition(getTargetPosition());
		if (itemView == null) {
			return;
		}
		
		// A view focusable only outside touch mode cannot take focus while the device is in touch
		// mode, so it is skipped then.
		if (itemView.isFocusable() 
				&& (!itemView.isInTouchMode() || itemView.isFocusableInTouchMode())) {
			if (mRecyclerView instanceof TVRecyclerView) {
				((TVRecyclerView)mRecyclerView).setCurrentFocusView(itemView);
			}
			
			if (focusOnScroll) {
				itemView.requestFocus();
			}
			
		} else if (itemView instanceof ViewGroup){
			ViewGroup group = (ViewGroup)itemView;
			int childCount = group.getChildCount();
			for (int i=0; i<childCount; i++) {
				View childView = group.getChildAt(i);
				if (childView.isFocusable() 
						&& (!childView.isInTouchMode() || childView.isFocusableInTouchMode())) {
					
					// only the top-left focusable child is taken
					if (FocusFinder.getInstance().findNextFocus(group, childView, View.FOCUS_LEFT) != null
							|| FocusFinder.getInstance().findNextFocus(group, childView, View.FOCUS_UP) != null) {
						continue;
					}
					
					if (mRecyclerView instanceof TVRecyclerView) {
						((TVRecyclerView)mRecyclerView).setCurrentFocusView(itemView);
					}
					
					if (focusOnScroll) {
						childView.requestFocus();
					}
					// Stops after the first qualifying child so focus is requested at most once.
					return;
				}
			}
		}
	}
}
