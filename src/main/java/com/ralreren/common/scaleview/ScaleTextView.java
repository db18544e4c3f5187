/*
 * TextView that routes text size through DesignScaler.toPixels and, on Jelly Bean or later,
 * rescales the extra line spacing via scaleHeight; it also offers setText with a fallback string
 * for empty input.
 */
package com.ralreren.common.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ScaleTextView extends TextView {

	public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScaleTextView(Context context) {
		super(context);
		init();
	}
	
	@SuppressLint("NewApi")
	private void init() {
		// Re-applies the inflated pixel size so it passes through toPixels once during
		// construction.
		setTextSize(getTextSize());
		// The line-spacing getters exist only from Jelly Bean; the extra is cast to int, so 1.5 px
		// becomes 1 before scaleHeight.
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
	 * Converts regardless of unit; if toPixels throws, the unconverted size is applied.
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
	
	/**
	 * Shows defaultStr when text is null or empty, otherwise text, e.g. ("", "N/A") shows N/A.
	 */
	public void setText(String text, String defaultStr) {
	    if(TextUtils.isEmpty(text)) {
	        this.setText(defaultStr);
	    } else {
	        this.setText(text);
	    }
	}
}
