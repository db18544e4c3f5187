/*
 * RelativeLayout that passes itself to DesignScaler.scaleView when inflation from XML finishes; a
 * thrown exception is printed and the layout kept.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScaleRelativeLayout extends RelativeLayout {

	public ScaleRelativeLayout(Context context) {
		super(context);
	}

	public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs after all XML children have been added; layouts built in code skip it.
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
