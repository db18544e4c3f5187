/*
 * An image view built on ShaderImageView that returns a new RoundedShader from
 * createImageViewHelper as its drawing helper. Its constructors only pass their arguments to the
 * parent.
 */
package com.ralreren.tv.widgets.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片
 */
public class RoundedImageView extends ShaderImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ShaderHelper createImageViewHelper() {
        return new RoundedShader();
    }
}
