/*
 * Focusable, centered text tab with a fixed drawable background and the shared tab tag. It can
 * start selected through the MenuTabView_selected XML attribute, which defaults to false.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;

public class MenuTabView extends TextView {
	private static final String TAG = "MenuTabView";

	public MenuTabView(Context context) {
		super(context);
		// The context-only constructor skips attribute parsing, so tabs built in code start
		// unselected.
		initView(context);
	}

	public MenuTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initFromAttributes(context, attrs);
	}

	public MenuTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		initFromAttributes(context, attrs);
	}

	private void initView(Context context) {
		setFocusable(true);
		setFocusableInTouchMode(true);
		setTag(AbsFocusView.tabViewTag);
		setGravity(Gravity.CENTER);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_menu_tab_bg));
	}

	/**
	 * Holds only the value read at inflation; later setSelected calls do not update it.
	 */
	private boolean menuSelected;

	private void initFromAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MenuTabView);
		menuSelected = attributes.getBoolean(R.styleable.MenuTabView_MenuTabView_selected, false);
		setSelected(menuSelected);
		// The TypedArray is recycled only after the attribute has been read and applied; it must
		// not be used after this.
		attributes.recycle();
	}

}
