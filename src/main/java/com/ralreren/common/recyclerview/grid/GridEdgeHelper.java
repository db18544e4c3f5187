/*
 * Decides whether an item view sits in the last row of a GridLayoutManager grid by summing the
 * span sizes of all items; any other layout manager, including StaggeredGridLayoutManager, yields
 * false.
 */
package com.ralreren.common.recyclerview.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridEdgeHelper {
	public static boolean isLastRow(RecyclerView recyclerView, View view) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager glm = (GridLayoutManager)layoutManager;
			GridLayoutManager.SpanSizeLookup spanSizeLookup = glm.getSpanSizeLookup();
			int position = recyclerView.getChildAdapterPosition(view);
			int count = glm.getItemCount();
			
			// An item more than spanCount positions before the end cannot be in the last row, so
			// the span loop is skipped.
			if (position < count - glm.getSpanCount()) {
				return false;
			}
			
			int totalSpan = 0;
			int spanUsed = 0;
			for (int i=0; i<count; i++) {
				totalSpan += spanSizeLookup.getSpanSize(i);
				if (i <= position) {
					spanUsed += spanSizeLookup.getSpanSize(i);
				}
			}
			
			int checkSpan = totalSpan % glm.getSpanCount();
			if (checkSpan == 0) {
				checkSpan = glm.getSpanCount();
			}
			
			// checkSpan is how many spans the last row fills; with spanCount 3 and seven span-1
			// items, totalSpan 7 gives checkSpan 1, so position 6 (spanUsed 7 > 6) is last and
			// position 5 (6) is not.
			if (spanUsed > totalSpan - checkSpan ) {
				return true;
			}
			
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
		}
		
		return false;
	}
}
