/*
 * ViewPager that scales itself with DesignScaler.scaleView once inflated from XML; exceptions are
 * printed and ignored.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScaleViewPager extends ViewPager {

	public ScaleViewPager(Context context) {
		super(context);
	}

	public ScaleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Not called for pagers created in code, so those stay unscaled.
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
