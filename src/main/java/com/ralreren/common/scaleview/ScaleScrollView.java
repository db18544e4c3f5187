/*
 * ScrollView that applies DesignScaler.scaleView to itself after inflation, with any exception
 * printed and ignored.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScaleScrollView extends ScrollView {

	public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleScrollView(Context context) {
		super(context);
	}

	/**
	 * Reached only by inflated instances, once the child view is attached.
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
