/*
 * A date tab that inflates a layout holding one text view into itself and restyles that text as
 * its selection changes. Every constructor runs init, which reads two colors and caches the text
 * view and its paint. onFinishInflate fetches them again. setSelected picks color and fake bold
 * from selection and focus: selected means never bold, white when this view itself is focused,
 * otherwise the selected color; unselected means the normal color, or the selected color in bold
 * when focus is on this view or inside it.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.tv.R;

public class HallDateTable extends RelativeLayout {
    private TextView mTvName;
    private int textColorNormal;//未选中未焦点颜色
    private int textColorSelected;//选中未获焦颜色
    private TextPaint mPaint;

    public HallDateTable(Context context) {
        super(context);
        init();
    }

    public HallDateTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HallDateTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The TextView is looked up again here once inflation finishes.
        mTvName =  (TextView)findViewById(R.id.hall_tab_date);
        mPaint = mTvName.getPaint();
    }

    private void init() {
        // Both colors are read once here, so each later setSelected call reuses the same values.
        textColorNormal = getResources().getColor(R.color.hall_date_text_color);
        textColorSelected = getResources().getColor(R.color.color_009deb);
        // Passing this as the root attaches the inflated views as children, which is why
        // findViewById on the next line can find the text view.
        LayoutInflater.from(getContext()).inflate(R.layout.ralreren_fragment_hall_date_tab, this);
        mTvName = (TextView) findViewById(R.id.hall_tab_date);
        mPaint = mTvName.getPaint();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected){
            mPaint.setFakeBoldText(false);
            if(isFocused()){
                mTvName.setTextColor(Color.WHITE);
            }else {
                mTvName.setTextColor(textColorSelected);
            }
        }else {
            mTvName.setTextColor(textColorNormal);
            // hasFocus is also true when a descendant holds focus, unlike isFocused in the
            // selected branch. So an unselected tab with focus gets the normal color, which is at
            // once replaced by the selected color.
            if(hasFocus()){
                mTvName.setTextColor(textColorSelected);
                mPaint.setFakeBoldText(true);
            }
        }
    }

    public void setText(String text) {
        mTvName.setText(text);
    }

}
