/*
 * Inflates its child layout into itself and keeps references to four child views that it finds by
 * id. The public setters only forward text, visibility and click listeners to those views.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.resources.ResourceIds;

/**
 * The cashier's top bar: a back button on the left, the logo and title, and a button on the
 * right.
 */
public class LePayActionBar extends RelativeLayout {

    private ImageView leftButton;
    private ImageView logo;
    private TextView title;
    private ImageView rightButton;

    public LePayActionBar(Context context) {
        this(context, null);
    }

    public LePayActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LePayActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, this RelativeLayout becomes the parent, so the findViewById
        // calls below search the inflated children. If an id is missing from the layout, its field
        // is null and the matching setter throws.
        LayoutInflater.from(context).inflate(ResourceIds.Layout2.lepay_actionbar, this, true);
        leftButton = (ImageView) findViewById(ResourceIds.Id.lepay_actionbar_left_icon);
        logo = (ImageView) findViewById(ResourceIds.Id.lepay_actionbar_letv_logo);
        title = (TextView) findViewById(ResourceIds.Id.lepay_actionbar_main_title);
        rightButton = (ImageView) findViewById(ResourceIds.Id.lepay_action_right_icon);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * visibility is one of View.VISIBLE, INVISIBLE and GONE.
     */
    public void setLeftButtonVisable(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * No method here changes the right button's visibility, so it stays as the layout sets it.
     */
    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
