/*
 * Button whose text size goes through DesignScaler.toPixels: each constructor re-applies the
 * current size, and both setTextSize overloads end in the two-argument one, which converts the
 * value before Button gets it.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class ScaleButton extends Button {

	public ScaleButton(Context context) {
		super(context);
		setTextSize(getTextSize());
	}

	public ScaleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(getTextSize());
	}

	public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTextSize(getTextSize());
	}

	/**
	 * Treats the value as pixels, the unit getTextSize returns, so the constructors can pass the
	 * current size straight back in.
	 */
	@Override
	public void setTextSize(float textSize) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * The size is converted whatever the unit; if toPixels throws, the exception is printed and
	 * the unconverted size is set.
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
