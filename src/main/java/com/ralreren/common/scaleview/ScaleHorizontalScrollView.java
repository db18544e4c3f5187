/*
 * HorizontalScrollView that applies DesignScaler.scaleView to itself once XML inflation completes;
 * exceptions are printed and swallowed.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScaleHorizontalScrollView extends HorizontalScrollView {

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleHorizontalScrollView(Context context) {
		super(context);
	}

	/**
	 * Called after the inflated child is attached; views created in code never get here.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			DesignScaler.getInstance().scaleView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
