/*
 * ListView subclass that only forwards its constructors to ListView; it adds no scaling step.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScaleListView extends ListView {

	public ScaleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleListView(Context context) {
		super(context);
	}

}
