/*
 * Gallery that tags itself with AbsFocusView.normalTag, reads a spacing attribute and applies it
 * through DesignScaler.scaleWidth, scales itself after XML inflation, and consumes D-pad presses
 * that would move past either end.
 */
package com.ralreren.common.scaleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

import com.ralreren.common.CommonR;
import com.ralreren.common.view.AbsFocusView;

public class ScaleGallery extends Gallery {
	/**
	 * Unscaled spacing in pixels as read from the attribute; setSpacing receives the scaled value
	 * instead.
	 */
	private int spacing;

	public ScaleGallery(Context context) {
		super(context);
		applyAttributes(context, null);
	}

	public ScaleGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	public ScaleGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		setTag(AbsFocusView.normalTag);
		// Without attributes, as from the Context-only constructor, spacing stays 0 and setSpacing
		// is not called.
		if (null != attrs) {
			TypedArray a = context.obtainStyledAttributes(attrs, CommonR.StyleableR.ScaleGallery);
			// Falls back to the dimen_20dp resource when ScaleGallery_space is not set.
			spacing = a.getDimensionPixelSize(CommonR.StyleableR.ScaleGallery_ScaleGallery_space, getResources()
					.getDimensionPixelSize(CommonR.DimenR.dimen_20dp));
			setSpacing(DesignScaler.getInstance().scaleWidth(spacing));
			a.recycle();
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			DesignScaler.getInstance().scaleView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Only ACTION_DOWN is checked; returning true consumes the press, so neither the selection nor
     * focus moves.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // At the first item, a left press is swallowed instead of leaving the Gallery.
                    if (getSelectedItemPosition() == 0) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // With five items a right press at position 4 is swallowed; the count check
                    // keeps an empty Gallery, where both sides would be -1, from swallowing it.
                    if (getCount() > 0) {
                        if (getAdapter() != null && getSelectedItemPosition() == getAdapter().getCount() - 1) {
                            return true;
                        }
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }
    
}
