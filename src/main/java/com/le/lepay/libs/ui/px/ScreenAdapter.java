/*
 * Process-wide helper that converts pixel values laid out for a 1920x1080 design into pixels for
 * the actual display. Display metrics are read once, when the instance is first created, and the
 * long and short sides are sorted so orientation does not matter. Width values scale by the
 * long-side ratio and height values by the short-side ratio; each is left untouched when its side
 * already matches the design. The Scale* views call scaleSize for text and scaleChildren or
 * scaleView after inflation, which rewrite layout params, margins, padding and minimum sizes in
 * place.
 */
package com.le.lepay.libs.ui.px;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.le.lepay.libs.ui.AppContext;
import com.le.lepay.libs.ui.ReflectUtils;

import java.lang.reflect.Field;

/**
 * 屏幕针对像素来适配
 */
public class ScreenAdapter {

    /**
     * Created lazily and never replaced, so the scale factors stay fixed for the life of the
     * process.
     */
    private static ScreenAdapter instance;

    /**
     * 设计像素长边值
     */
    private int longSide = 1920;
    /**
     * 设计像素短边值
     */
    private int shortSide = 1080;
    /**
     * 当前屏幕的宽度是否与设计一致
     */
    private boolean widthMatchesDesign = true;
    /**
     * 当前屏幕的高度是否与设计一致
     */
    private boolean heightMatchesDesign = true;
    /**
     * 长边缩放倍数
     */
    private float widthScale = 1.0f;
    /**
     * 短边缩放倍数
     */
    private float heightScale = 1.0f;

    private ScreenAdapter(Context context) {
        super();
        initMetrics(context);
    }

    private static ScreenAdapter createInstance(Context context) {
        if (instance == null) {
            instance = new ScreenAdapter(context);
        }
        return instance;
    }

    /**
     * The first call builds the instance from AppContext.getContext(). Its metrics are not re-read
     * afterwards.
     */
    public static ScreenAdapter getInstance() {
        if (instance == null) {
            return createInstance(AppContext.getContext());
        }
        return instance;
    }

    private final void initMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // The sides are sorted, so a portrait 1080x1920 screen still counts as matching the
        // 1920x1080 design.
        if (metrics.widthPixels <= metrics.heightPixels) {
            longSide = metrics.heightPixels;
            shortSide = metrics.widthPixels;
        } else {
            longSide = metrics.widthPixels;
            shortSide = metrics.heightPixels;
        }
        this.widthMatchesDesign = (1920 == longSide);
        this.heightMatchesDesign = (1080 == shortSide);
        // The scales are long/1920 and short/1080. At 720x1280, widthScale = 1280/1920 ≈ 0.667 and
        // heightScale = 720/1080 ≈ 0.667; at 3840x2160, both are 2.0.
        this.widthScale = widthMatchesDesign ? 1.0f : ((longSide * 1.0f) / 1920);
        this.heightScale = heightMatchesDesign ? 1.0f : ((shortSide * 1.0f) / 1080);
    }

    /**
     * 缩放指定大小
     */
    public final int scaleSize(float size) {
        // Negative sizes give 0, and on a matching screen the size is only truncated to int.
        // Otherwise the int quotients longSide/1920 and shortSide/1080 pick the ratio. At 1280x720
        // both quotients are 0, so scaleHeight turns 30 into round(30 × 0.667) = 20. At 3840x2160
        // both are 2, giving 60. scaleWidth is chosen only when the long-side quotient is the
        // smaller one.
        if (size < 0) {
            return 0;
        }
        if (isDesignMatched()) {
            return (int) size;
        } else {
            return longSide / 1920 >= shortSide / 1080 ? scaleHeight((int)size) : scaleWidth((int)size);
        }
    }

    /**
     * 缩放当前view下的所有子view
     */
    public final void scaleChildren(ViewGroup root) {
        // Only direct children are visited; grandchildren are not scaled by this call.
        if (root == null || isDesignMatched()) {
            return;
        }
        final int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            scaleView(root.getChildAt(i));
        }
    }

    /**
     * 缩放view的大小{@link #scaleWidth(int)} {@link #scaleHeight(int)}
     */
    public final View scaleView(final View child) {
        if (child == null || isDesignMatched()) {
            return child;
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params != null) {
            final int h = params.height;
            final int w = params.width;
            // Only positive sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and zero stay as they
            // are. Each axis is skipped when its side already matches the design. The LayoutParams
            // object is edited in place, and the same view is returned.
            if (h > 0 && !heightMatchesDesign) {
                params.height = scaleHeight(h);
            }
            if (w > 0 && !widthMatchesDesign) {
                params.width = scaleWidth(w);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) params);
            }
        }
        // Padding and minimum sizes are scaled even when the view has no layout params.
        scalePadding(child);
        return child;
    }

    /**
     * 缩放view的边距
     */
    private final void scaleMargins(ViewGroup.MarginLayoutParams margins) {
        // Scaled values are computed up front but written only for non-zero margins on an axis
        // whose side differs from the design, so negative margins are scaled too. Left and right
        // use the long-side ratio; top and bottom use the short-side ratio.
        final int left = scaleWidth(margins.leftMargin);
        final int right = scaleWidth(margins.rightMargin);
        final int top = scaleHeight(margins.topMargin);
        final int bottom = scaleHeight(margins.bottomMargin);
        if (margins != null && !isDesignMatched()) {
            if (!widthMatchesDesign) {
                if (margins.leftMargin != 0) {
                    margins.leftMargin = left;
                }
                if (margins.rightMargin != 0) {
                    margins.rightMargin = right;
                }
            }
            if (!heightMatchesDesign) {
                if (margins.topMargin != 0) {
                    margins.topMargin = top;
                }
                if (margins.bottomMargin != 0) {
                    margins.bottomMargin = bottom;
                }
            }
            
        }
    }
    
    /**
     * 缩放view的内边距和最小尺寸
     */
    private final void scalePadding(final View child) {
        if (child == null || isDesignMatched()) {
            return;
        }
        // The current padding is read first and written back in a single setPadding call, so an
        // axis that matches the design keeps its values.
        int paddingLeft = child.getPaddingLeft();
        int paddingTop = child.getPaddingTop();
        int paddingRight = child.getPaddingRight();
        int paddingBottom = child.getPaddingBottom();
        if (!widthMatchesDesign) {
            if (paddingLeft > 0) {
                paddingLeft = scaleWidth(paddingLeft); 
            }
            if (paddingRight > 0) {
                paddingRight = scaleWidth(paddingRight);
            }
            // The minimum is read from View's private field and, for a TextView, also from
            // TextView's own minimum, since setMinimumWidth and setMinWidth are separate. Each is
            // scaled only when positive; height follows the same steps with the short-side ratio.
            int minWidth = getViewMinWidth(child);
            if (minWidth > 0) {
                child.setMinimumWidth(scaleWidth(minWidth));
            }
            if (child instanceof TextView) {
                minWidth = getTextViewMinWidth(((TextView) child));
                if (minWidth > 0) {
                    minWidth = scaleWidth(minWidth);
                    ((TextView) child).setMinWidth(minWidth);
                }
            }
        }
        if (!heightMatchesDesign) {
            if (paddingBottom > 0) {
                paddingBottom = scaleHeight(paddingBottom);
            }
            if (paddingTop > 0) {
                paddingTop = scaleHeight(paddingTop);
            }
            int minHeight = getViewMinHeight(child);
            if (minHeight > 0) {
                child.setMinimumHeight(scaleHeight(minHeight));
            }
            if (child instanceof TextView) {
                minHeight = getTextViewMinHeight(((TextView) child));
                if (minHeight > 0) {
                    minHeight = scaleHeight(minHeight);
                    ((TextView) child).setMinHeight(minHeight);
                }
            }
        }
        child.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @SuppressLint("NewApi")
    private Integer getViewMinWidth(View child) {
        // Reads View's mMinWidth by reflection. If that fails, it falls back to the view's current
        // laid-out width.
        Integer result;
        if (canReflect()) {
            try {
                Field field = View.class.getDeclaredField("mMinWidth");
                result = (Integer) ReflectUtils.getFieldValue(field, child);
            } catch (Exception e) {
                result = child.getWidth();
            }
        } else {
            result = child.getMinimumWidth();
        }
        return result;
    }
    
    @SuppressLint("NewApi")
    private Integer getViewMinHeight(View child) {
        // Same as getViewMinWidth, but for mMinHeight, falling back to the current height.
        Integer result;
        if (canReflect()) {
            try {
                Field field = View.class.getDeclaredField("mMinHeight");
                result = (Integer) ReflectUtils.getFieldValue(field, child);
            } catch (Exception e) {
                result = child.getHeight();
            }
        } else {
            result = child.getMinimumHeight();
        }
        return result;
    }

    @SuppressLint("NewApi")
    private Integer getTextViewMinWidth(TextView tv) {
        // TextView.getMinWidth returns -1 when the minimum is set in ems rather than pixels. That
        // case yields 0, so the caller skips scaling; a reflection failure falls back to the
        // current width.
        Integer result;
        if (canReflect()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinWidth");
                result = (Integer) ReflectUtils.getFieldValue(field, tv);
                if (tv.getMinWidth() < 0) {
                    result = 0;
                }
            } catch (Exception e) {
                result = tv.getWidth();
            }
        } else {
            result = tv.getMinWidth();
        }
        return result;
    }
    
    @SuppressLint("NewApi")
    private Integer getTextViewMinHeight(TextView tv) {
        Integer result;
        // mMinimum is TextView's minimum-height field. getMinHeight returns -1 when that minimum
        // is counted in lines, which again yields 0.
        if (canReflect()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinimum");
                result = (Integer) ReflectUtils.getFieldValue(field, tv);
                if (tv.getMinHeight() < 0) {
                    result = 0;
                }
            } catch (Exception e) {
                result = tv.getHeight();
            }
        } else {
            result = tv.getMinHeight();
        }
        return result;
    }
    
    /**
     * 是否能使用反射
     * @return 始终为 true
     */
    private boolean canReflect() {
        return true;
    }

    /**
     * 根据设计值将给定宽度值缩放到当前手机的实际像素
     * @param width 需要被缩放的宽度值
     * @return 缩放后的宽度值
     */
    public final int scaleWidth(int width) {
        // Rounds to the nearest pixel: at widthScale 0.667, 100 becomes 67. When the long side is
        // 1920, any value, negative included, passes through unchanged.
        return widthMatchesDesign ? width : Math.round(width * widthScale);
    }

    /**
     * 根据设计值将给定高度值缩放到当前手机的实际像素
     * @param height 需要被缩放的高度值
     * @return 缩放后的高度值
     */
    public final int scaleHeight(int height) {
        // Uses the short-side ratio: at heightScale 0.667, 45 becomes 30.
        return heightMatchesDesign ? height : Math.round(height * heightScale);
    }

    /**
     * 宽与高是否跟设计值一样
     */
    private final boolean isDesignMatched() {
        return widthMatchesDesign && heightMatchesDesign;
    }
}
