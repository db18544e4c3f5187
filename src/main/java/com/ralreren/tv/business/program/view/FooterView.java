/*
 * Footer view for loading more entries: it inflates its loading layout into itself and starts a
 * progress animation on the loading view as soon as it is built. All three constructors run the
 * same initialization after the superclass constructor.
 */
package com.ralreren.tv.business.program.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.util.AnimationHelper;
import com.ralreren.tv.R;

/**
 * 加载更多的view
 */
public class FooterView extends ScaleLinearLayout {

    public FooterView(Context context) {
        super(context);
        initView(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.horizontal_footerview_layout, this);
        // Runs from the constructor, so the animation starts when the view is created rather than
        // when it is first used.
        AnimationHelper.getInstance().startAnimation(this.getContext(), R.anim.ralreren_anim_progress, findViewById(R.id.loading_view));
    }

}
