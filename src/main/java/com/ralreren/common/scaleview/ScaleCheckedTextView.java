/*
 * CheckedTextView that routes text size through DesignScaler.toPixels, like the other text views
 * here, and on Jelly Bean or later also rescales the extra line spacing with scaleHeight during
 * construction.
 */
package com.ralreren.common.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

public class ScaleCheckedTextView extends CheckedTextView {

	public ScaleCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ScaleCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScaleCheckedTextView(Context context) {
		super(context);
		init();
	}
	
	@SuppressLint("NewApi")
	private void init() {
		setTextSize(getTextSize());
		// getLineSpacingExtra and getLineSpacingMultiplier exist from Jelly Bean on; below it the
		// spacing is left as is. The extra is cast to int first, so 2.7 px reaches scaleHeight as
		// 2.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			float lineSpacingExtra = getLineSpacingExtra();
			setLineSpacing(DesignScaler.getInstance().scaleHeight((int) lineSpacingExtra), getLineSpacingMultiplier());
		}
	}

	@Override
	public void setTextSize(float textSize) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Converts the size regardless of unit; on a toPixels exception the original size is used.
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
