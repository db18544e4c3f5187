/*
 * Tab label whose look follows three states in a fixed order. Focused text uses focusColor,
 * otherwise a selected tab uses selectedColor, otherwise normalColor. Focused and selected states
 * also get fake bold. init applies the default colours, text size, shadow, single line and focus
 * settings, then setSelected and onFocusChanged keep the look in step as either state changes.
 */
package com.ralreren.tv.business.channel2.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;

public class TabView extends ScaleTextView {
    /**
     * ARGB black with alpha 0x4C, which is 76 of 255, about 30 percent opacity.
     */
    private final int SHADOW_COLOR = 0x4C000000;
    /**
     * Title Bar文本正常状态下的颜色
     */
    private int normalColor;
    /**
     * Title Bar文本获得焦点时的颜色
     */
    private int focusColor;
    /**
     * Title Bar文本选中状态下的颜色
     */
    private int selectedColor;

    public TabView(Context context) {
        super(context);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        normalColor = resources.getColor(R.color.color_80ffffff);
        focusColor = resources.getColor(R.color.color_ffffff);
        selectedColor = resources.getColor(R.color.color_009deb);
        setTextColor(normalColor);
        setTextSize(resources.getDimension(R.dimen.main_activity_tab_size));
        setShadowLayer(3f, 0, 1f, SHADOW_COLOR);
        getPaint().setFakeBoldText(false);
        setSingleLine(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setGravity(Gravity.CENTER);
        setTag(AbsFocusView.tabViewTag);
    }

    /**
     * Each setter only stores the colour. The new value shows at the next selection or focus
     * change, not at once.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // While focused, a change in selection doesn't recolour the text, so the focus colour
        // wins. The selected or normal colour is applied when focus leaves.
        if (!isFocused()) {
            TextPaint tp = getPaint();
            if (selected) {
                setTextColor(selectedColor);
                tp.setFakeBoldText(true);
            } else {
                setTextColor(normalColor);
                tp.setFakeBoldText(false);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        TextPaint tp = getPaint();
        if (gainFocus) {
            setTextColor(focusColor);
            tp.setFakeBoldText(true);
        } else {
            // Losing focus falls back to selection. A tab that is selected and focused goes from
            // focusColor to selectedColor and stays bold; an unselected one goes back to
            // normalColor without bold.
            if (isSelected()) {
                setTextColor(selectedColor);
                tp.setFakeBoldText(true);
            } else {
                setTextColor(normalColor);
                tp.setFakeBoldText(false);
            }
        }
    }
}
