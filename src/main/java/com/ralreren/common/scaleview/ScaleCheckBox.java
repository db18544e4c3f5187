/*
 * CheckBox that passes itself to DesignScaler.scaleView once layout inflation finishes, printing
 * any exception and keeping the view unscaled.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class ScaleCheckBox extends CheckBox {

	public ScaleCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * onFinishInflate runs only for views inflated from XML, so instances created in code skip
	 * this step.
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
