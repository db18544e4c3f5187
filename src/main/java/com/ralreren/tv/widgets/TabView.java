/*
 * A focusable vertical tab made of a single-line title and a thin underline below it. The
 * underline shows only when the tab is selected and does not hold focus. Both setSelected and the
 * focus callback apply that rule, since either state may change first. The view registers itself
 * as its own focus listener through the superclass. setOnFocusChangeListener is overridden to
 * store an outside listener that it forwards to, so callers cannot replace the internal one. Title
 * text comes from an XML attribute or from setText.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;

/**
 * 带下划线的标签控件，选中且无焦点时显示下划线
 */

public class TabView extends ScaleLinearLayout implements View.OnFocusChangeListener {

    /**
     * Colours are ARGB. Normal text is white at alpha 0xB2 (178 of 255, about 70%), and the shadow
     * is black at alpha 0x4C (about 30%).
     */
    private static final int TEXT_COLOR_HIGHLIGHT = 0xFFFFFFFF;
    private static final int LINE_COLOR = 0xFFFFFFFF;
    private static final int TEXT_COLOR_NORMAL = 0xB2FFFFFF;
    private static final int SHADOW_COLOR = 0x4C000000;

    private ScaleTextView mTvName;
    private View mLineView;

    /**
     * Outside listener, notified before the underline is updated. Null means none.
     */
    private OnFocusChangeListener mOnFocusChangeListener;

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabView(Context context) {
        super(context);
        init(context, null);
    }

    public void setText(String name) {
        mTvName.setText(name);
        // Also resets the size to 30 through the single-argument setTextSize, replacing the pixel
        // size set in init.
        mTvName.setTextSize(30);
    }

    public void setLineMarginTop(int margin){
        // The cast relies on the params being this layout's LinearLayout params, as they are when
        // init adds the line. The margin is applied as given, without the design scaler that init
        // uses.
        LayoutParams params = (LayoutParams) mLineView.getLayoutParams();
        params.topMargin = margin;
        mLineView.setLayoutParams(params);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // Going through super keeps this instance as the real focus listener, because the
        // overridden public setter only stores the outside one.
        superSetOnFocusChangeListener(this);

        Resources res = getResources();
        DesignScaler scaleHelper = DesignScaler.getInstance();

        mTvName = new ScaleTextView(context);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.dimen_28sp));
        mTvName.setTextColor(TEXT_COLOR_NORMAL);
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setIncludeFontPadding(false);
        mTvName.setShadowLayer(3, 0, 1, SHADOW_COLOR);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        mLineView = new View(context);
        mLineView.setBackgroundColor(LINE_COLOR);
        // Starts hidden, because only the selected-and-unfocused state shows it.
        mLineView.setVisibility(View.INVISIBLE);
        // Height and top margin are resource pixel sizes passed through the design scaler's height
        // scaling.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                scaleHelper.scaleHeight(res
                        .getDimensionPixelSize(R.dimen.dimen_3_33dp)));
        params.topMargin = scaleHelper.scaleHeight(res
                .getDimensionPixelSize(R.dimen.dimen_3dp));
        addView(mLineView, params);

        // Must run after the title view exists, because it writes the attribute text into it.
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TabView);
            String name = a.getString(R.styleable.TabView_TabView_letv_text);
            mTvName.setText(name);
            a.recycle();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mTvName.setTextColor(TEXT_COLOR_HIGHLIGHT);
            // While the tab is focused, the line is left as is. onFocusChange shows it once focus
            // leaves.
            if (!hasFocus()) {
                mLineView.setVisibility(View.VISIBLE);
            }
        } else {
            mTvName.setTextColor(TEXT_COLOR_NORMAL);
            mLineView.setVisibility(View.INVISIBLE);
        }
    }

    public TextView getName() {
        return mTvName;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnFocusChangeListener != null) {
            // Forwarded first, so the outside listener sees the change before the underline
            // updates.
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }

        if (isSelected() && !hasFocus) {
            mLineView.setVisibility(View.VISIBLE);
        } else {
            mLineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    private void superSetOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        super.setOnFocusChangeListener(onFocusChangeListener);
    }
}
