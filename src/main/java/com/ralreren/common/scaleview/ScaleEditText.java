/*
 * EditText whose text size passes through DesignScaler.toPixels: the constructors feed the current
 * pixel size back in, and both setTextSize overloads funnel into the converting two-argument form.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class ScaleEditText extends EditText {

	public ScaleEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTextSize(getTextSize());
	}

	public ScaleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(getTextSize());
	}

	public ScaleEditText(Context context) {
		super(context);
		setTextSize(getTextSize());
	}

	@Override
	public void setTextSize(float textSize) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Whatever unit arrives, the size is converted; a failing toPixels is printed and the raw size
	 * kept.
	 */
	@Override
	public void setTextSize(int unit, float size) {
		try {
			size = DesignScaler.getInstance().toPixels(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.setTextSize(unit, size);
	}

}
