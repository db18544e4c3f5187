/*
 * Compound view that inflates a label and a badge icon into itself and ties both to the selected
 * state. Selecting the view draws the label in fake bold. When badge mode is on, the badge is
 * hidden while the view is selected and shown again when it is not, so the badge marks unselected
 * items only.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;

public class BadgeTextView extends ScaleRelativeLayout {

    private TextView mTvName;
    private ImageView badgeIcon;

    private boolean isShowBadae = false;

    public BadgeTextView(Context context) {
        super(context);
        init();
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The inflated children are looked up right after inflation, so the fields are set
        // whether the view is built from code or from XML.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_badae_button, this);
        badgeIcon = (ImageView) this.findViewById(R.id.icon_badage);
        mTvName = (TextView) this.findViewById(R.id.tv_name);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Repeats the lookups from init once XML children have been added, so the fields point at
        // the views present after inflation.
        badgeIcon = (ImageView) this.findViewById(R.id.icon_badage);
        mTvName = (TextView) this.findViewById(R.id.tv_name);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The label's paint is changed in place, so the bold state persists until the next
        // setSelected call.
        TextPaint tp = mTvName.getPaint();
        if (selected) {
            tp.setFakeBoldText(true);
        } else {
            tp.setFakeBoldText(false);
        }
        // The badge is only toggled in badge mode; otherwise its visibility is left as it is.
        if (isShowBadae) {
            if (selected) {
                badgeIcon.setVisibility(View.GONE);
                tp.setFakeBoldText(true);
            } else {
                badgeIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setText(String text) {
        mTvName.setText(text);
    }

    public boolean isShowBadae() {
        return isShowBadae;
    }

    /**
     * Passing false only clears the flag: the icon keeps its current visibility, and later
     * setSelected calls no longer change it.
     */
    public void setShowBadae(boolean isShowBadage) {
        this.isShowBadae = isShowBadage;
        if (this.isShowBadae) {
            badgeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setBadgeIcon(int sourceId) {
        // Guarded in case badgeIcon was not found in the layout.
        if (badgeIcon != null) {
            this.badgeIcon.setImageResource(sourceId);
        }
    }
}
