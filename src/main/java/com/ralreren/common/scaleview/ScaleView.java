/*
 * Plain View that runs DesignScaler.scaleView on itself after XML inflation, printing any
 * exception rather than failing.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaleView extends View {

	public ScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleView(Context context) {
		super(context);
	}
	
	/**
	 * Only views inflated from layout XML pass through here.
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
