/*
 * ImageView subclass whose constructors only forward to ImageView; no scaling code runs in it.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleImageView(Context context) {
		super(context);
	}

}
