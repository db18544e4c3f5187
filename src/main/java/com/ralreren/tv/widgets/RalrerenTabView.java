/*
 * Focusable, clickable vertical layout that adds one centered, single-line label, ellipsized at
 * the end and drawn with a soft shadow. init sets resource defaults, and XML attributes then
 * override the text, size and both colors. setSelected applies the selected or normal color and
 * toggles fake-bold, keeping the highlight while the tab holds focus. An optional key interceptor
 * sees events before normal dispatch and is dropped on detach.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;

public class RalrerenTabView extends ScaleLinearLayout {
	private ScaleTextView mTvName;
	/**
	 * The label's own paint, kept so setSelected can toggle fake-bold directly.
	 */
	private TextPaint mPaint;
	private float mTextSize;
	private int textColorNormal = 0;
	private int textColorSelected = 0;

    //文字阴影颜色
    private final int SHADOW_COLOR = 0x4C000000;

	/**
	 * Consulted first by dispatchKeyEvent and cleared in onDetachedFromWindow.
	 */
	private OnInterceptListener mInterceptLister;

	public RalrerenTabView(Context context) {
		super(context);
		init(context, null);
	}

	public RalrerenTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RalrerenTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public void setText(String text) {
		mTvName.setText(text);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setTag(AbsFocusView.tabViewTag);
		textColorNormal = getResources().getColor(R.color.tabview_text_normal);
		textColorSelected = getResources().getColor(R.color.tabview_text_selected);
		mTvName = new ScaleTextView(context);
		mPaint = mTvName.getPaint();
		// This size is replaced whenever attrs is non-null, by the textSize attribute or, when
		// that is absent, by dimen_20sp.
		mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.main_activity_tab_size));
		mTvName.setTextColor(textColorNormal);
		mTvName.setSingleLine(true);
		mTvName.setEllipsize(TextUtils.TruncateAt.END);
		mTvName.setGravity(Gravity.CENTER);
		mTvName.getPaint().setFakeBoldText(false);
		mTvName.setIncludeFontPadding(false);
		// Shadow radius 3, offset 1 pixel down; the alpha byte 0x4C is 76 of 255, about 30% black.
		mTvName.setShadowLayer(3f, 0, 1f, SHADOW_COLOR);
		addView(mTvName, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Attributes are read after the resource defaults so they override them. The label is
		// already colored, so a normalColor attribute shows only once setSelected runs.
		initFromAttributes(context, attrs);
	}

	private void initFromAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RalrerenTabView);
			// A missing text attribute yields null, which leaves the label empty.
			mTvName.setText(attributes.getString(R.styleable.RalrerenTabView_RalrerenTabView_text));
			mTextSize = attributes.getDimension(R.styleable.RalrerenTabView_RalrerenTabView_textSize, getResources().getDimension(R.dimen.dimen_20sp));
			mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			textColorNormal = attributes.getColor(R.styleable.RalrerenTabView_RalrerenTabView_normalColor, textColorNormal);
			textColorSelected = attributes.getColor(R.styleable.RalrerenTabView_RalrerenTabView_selectColor, textColorSelected);
			attributes.recycle();
		}

	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			mTvName.setTextColor(textColorSelected);
			mPaint.setFakeBoldText(true);
		} else {
			mTvName.setTextColor(textColorNormal);
			// hasFocus() is true when this view or a descendant holds focus, so a focused but
			// unselected tab keeps the selected color and bold.
			if (hasFocus()) {
				mPaint.setFakeBoldText(true);
				mTvName.setTextColor(textColorSelected);
			} else
				mPaint.setFakeBoldText(false);
		}
	}

	public TextView getName() {
		return mTvName;
	}

	/**
	 * Size is taken in raw pixels, not sp.
	 */
	public void setTextSize(float textSize) {
		mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// When the listener returns true the event is consumed and super is skipped, so neither
		// this view nor its child sees it.
		if (mInterceptLister != null && mInterceptLister.onIntercept(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void setOnInterceptListener(OnInterceptListener l) {
		this.mInterceptLister = l;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Callers must set the listener again if the tab is re-attached.
		mInterceptLister = null;
	}
}
