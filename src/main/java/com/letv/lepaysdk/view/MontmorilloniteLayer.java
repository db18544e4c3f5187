package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A translucent layer laid over a QR code or a pay form while a payment is loading or done, so
 * that what is under it is dimmed. Being clickable, it takes
 * the touches meant for what is under it.
 */
public class MontmorilloniteLayer extends FrameLayout {

    /**
     * An ARGB value: alpha 0xCC is 204 of 255, so black at about 80 percent.
     */
    private static final int DIM_COLOR = 0xCC000000;

    public MontmorilloniteLayer(Context context) {
        this(context, null);
    }

    public MontmorilloniteLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MontmorilloniteLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A background set in XML is kept; the dim colour applies only when none is given.
        if (getBackground() == null) {
            setBackgroundColor(DIM_COLOR);
        }
        setClickable(true);
    }
}
