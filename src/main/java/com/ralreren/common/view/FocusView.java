/*
 * Concrete focus overlay that adds itself over an activity's content and draws the highlight
 * through a background drawable. drawFocus uses the poster drawable for POSTER and the padding
 * drawable for the other types. It then grows the area by the frame's padding plus a per-type
 * inset before calling setFocusBounds. The tab, text and icon insets are built once at
 * construction from dimension resources scaled by DesignScaler.
 */
package com.ralreren.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.CommonR;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;

import java.lang.ref.WeakReference;

public class FocusView extends AbsFocusView {

    private int posterHighlightRes;

    private int paddingHighlightRes;


    // 图标的补充尺寸
    private Rect iconInsets;
    // tab的补充尺寸
    private Rect tabInsets;
    // 文字补充尺寸
    private Rect textInsets;
    private final TvLogger logger = new TvLogger("FocusView");

    public FocusView(Context context) {
        super(context);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs after AbsFocusView's own private init, which the super constructor has already used to
     * create the frame.
     */
    private void init(Context context) {
        initHighlightRes(context);

        Resources resources = getResources();
        DesignScaler scaler = DesignScaler.getInstance();

        // Horizontal insets go through scaleWidth and vertical ones through scaleHeight, so each
        // side follows the design scale on its own axis.
        int dimen_11 = resources.getDimensionPixelSize(CommonR.DimenR.dimen_11dp);
        int dimen_12 = resources.getDimensionPixelSize(CommonR.DimenR.dimen_12dp);
        int dimen_13_33 = resources.getDimensionPixelSize(CommonR.DimenR.dimen_13_33dp);
        int dimen_8 = resources.getDimensionPixelSize(CommonR.DimenR.dimen_8dp);
        int dimen_6_5 = resources.getDimensionPixelSize(CommonR.DimenR.dimen_6_5dp);
        int dimen_5_3 = resources.getDimensionPixelSize(CommonR.DimenR.dimen_5_3dp);
        int dimen_7 = resources.getDimensionPixelSize(CommonR.DimenR.dimen_7dp);

        // 小图标的补充尺寸
        iconInsets = new Rect(scaler.scaleWidth(dimen_13_33), scaler.scaleHeight(dimen_11),
                scaler.scaleWidth(dimen_13_33), scaler.scaleHeight(dimen_11));
        // tab的补充尺寸
        tabInsets = new Rect(scaler.scaleWidth(dimen_11), scaler.scaleHeight(dimen_8),
                scaler.scaleWidth(dimen_11), scaler.scaleHeight(dimen_6_5));
        // 文字的补充尺寸
        textInsets = new Rect(scaler.scaleWidth(dimen_6_5), scaler.scaleHeight(dimen_5_3),
                scaler.scaleWidth(dimen_6_5), scaler.scaleHeight(dimen_5_3));
        tabInsets = new Rect(tabInsets);
    }

    private void initHighlightRes(Context context) {
        posterHighlightRes = CommonR.DrawableR.focus_poster_highlight_icon;
        paddingHighlightRes = CommonR.DrawableR.focus_padding_highlight_icon;
    }

    @Override
    public void attachTo(Activity activity) {
        // contentRef is set before registerListeners so the listeners land on the content view.
        // addContentView then attaches this view with full-screen params, and onAttachedToWindow
        // registers again after clearing the first set.
        View contentView = activity.findViewById(android.R.id.content);
        contentRef = new WeakReference<View>(contentView);

        registerListeners();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(this, params);
    }

    @Override
    protected void drawFocus(Rect areaRect, boolean isValid, FocusType type,
                             int offset) {
        logger.debug("drawFocus");
        // An invalid area, or one with zero width or height, hides the frame instead of drawing a
        // highlight.
        if (isValid && areaRect.width() > 0 && areaRect.height() > 0) {
            logger.debug("show focus");
            int drawableResId = 0;
            Rect insets = null;
            // POSTER and NORMAL get no extra inset; only TAB_VIEW, TEXT and ICON add one.
            switch (type) {
                case POSTER:
                    drawableResId = posterHighlightRes;
                    break;
                case NORMAL:
                    drawableResId = paddingHighlightRes;
                    break;
                case TAB_VIEW:
                    drawableResId = paddingHighlightRes;
                    insets = tabInsets;
                    break;
                case TEXT:
                    drawableResId = paddingHighlightRes;
                    insets = textInsets;
                    break;
                case ICON:
                    drawableResId = paddingHighlightRes;
                    insets = iconInsets;
                    break;
                default:
                    break;
            }
            // The background is set before the padding is read, since setting a nine-patch
            // background applies that drawable's padding to the frame.
            focusFrame.setBackgroundResource(drawableResId);
            if (insets == null) {
                // Example: area (100, 100, 300, 200) with 10 px frame padding on every side gives
                // bounds (90, 90, 310, 210). An inset of 6 px more on each side would give (84,
                // 84, 316, 216).
                setFocusBounds(areaRect.left - focusFrame.getPaddingLeft(),
                        areaRect.top - focusFrame.getPaddingTop(),
                        areaRect.right + focusFrame.getPaddingRight(),
                        areaRect.bottom + focusFrame.getPaddingBottom());
            } else {
                setFocusBounds(areaRect.left - focusFrame.getPaddingLeft() - insets.left,
                        areaRect.top - focusFrame.getPaddingTop() - insets.top,
                        areaRect.right + focusFrame.getPaddingRight() + insets.right,
                        areaRect.bottom + focusFrame.getPaddingBottom() + insets.bottom);
            }
            focusFrame.setVisibility(View.VISIBLE);

        } else {
            logger.debug("hide focus");
            focusFrame.setVisibility(View.INVISIBLE);
        }
    }
}
