/*
 * Rescales pixel sizes from a 1920x1080 design at density 1.5 to the current display, and applies
 * them to layout params, margins, padding, minimum sizes and text sizes. init reads the display
 * into static fields that every instance shares. scaleWidth and scaleHeight first convert a design
 * value to density-1.5 units, then multiply it by the ratio of the screen's long or short side to
 * the design's. scaleChildren and scaleView call scaleMargins and scalePadding, and all four
 * return early when isFullyUnscaled finds both ratios already equal to the density ratio.
 * toScreenPx scales single values such as text sizes along whichever axis gives the smaller ratio.
 */
package com.le.lepay.libs.ui.dp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.le.lepay.libs.ui.AppContext;
import com.le.lepay.libs.ui.ReflectUtils;

import java.lang.reflect.Field;

/**
 * 根据提交给我们的UI设计稿的分辨率，及每个控件的大小，做了适当的缩放
 * 
 * 
 */
public class DisplayScaler {

    // 基于UI设计稿的分辨率定义参数 UI_DISPLAY_SHORT_SIDE_DEFAULT 及 UI_DISPLAY_LONG_SIDE_DEFAULT
    private static final int UI_DISPLAY_LONG_SIDE_DEFAULT = 1920;

    /**
     * Denominator for scaleHeight and isHeightUnscaled; the long-side default plays the same role
     * for scaleWidth and isWidthUnscaled.
     */
    private static final int UI_DISPLAY_SHORT_SIDE_DEFAULT = 1080;

    /**
     * Screen sides used before init runs, and the reference sides whose ratios toScreenPx
     * compares.
     */
    private static final float FULL_HD_SHORT_SIDE = 1080;

    private static final float FULL_HD_LONG_SIDE = 1920;

    /**
     * 240 divided by 160 gives the fallback density 1.5, the same factor that toBaseUnits and the
     * unscaled checks treat as the design density.
     */
    private static final int DENSITY_DEFAULT = 240;

    // 短边在672~720之间时统一按720处理
    private static final int NORMALIZED_SHORT_SIDE = 720;

    /**
     * Inclusive bounds for normalizeDesignWidth: a short side of 672, 700 or 720 becomes 720,
     * while 671 or 721 passes through unchanged.
     */
    private static final int NORMALIZED_BELOW = 672;

    private static final int NORMALIZED_ABOVE = 720;

    /*** 缩放实例 */
    private static DisplayScaler instance;

    /**
     * 当前的屏幕长边
     */
    private static float screenLongSide = FULL_HD_LONG_SIDE;

    /**
     * 当前的屏幕短边
     */
    private static float screenShortSide = FULL_HD_SHORT_SIDE;

    /**
     * 系统显示密度
     */
    private static float density = DENSITY_DEFAULT / 160f;

    /**
     * 获取DisplayScaler单例
     */
    public static DisplayScaler getInstance() {
        // While instance is null, every call constructs a new scaler, and its init re-reads the
        // display into the shared static fields.
        if (instance == null) {
            return new DisplayScaler(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Private constructor
     */
    private DisplayScaler(final Context context) {
        init(context);
    }

    /**
     * 设置自适应缩放用到的参数
     *
     * @param context
     */
    private void init(final Context context) {

        // getMetrics fills dm from the default display of the context's window manager; density is
        // taken as reported, e.g. 1.0 on a 160 dpi screen.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        // The long and short sides come from comparing the two dimensions, so portrait and
        // landscape give the same values, and a square screen takes its height as long; only the
        // short side is normalized. Example: 720x1280 gives long 1280 and short 720.
        if (dm.widthPixels <= dm.heightPixels) {
            screenLongSide = dm.heightPixels;
            screenShortSide = normalizeDesignWidth(dm.widthPixels);
        } else {
            screenLongSide = dm.widthPixels;
            screenShortSide = normalizeDesignWidth(dm.heightPixels);
        }

    }

    /**
     * 缩放px值
     * 
     * @param px 缩放前的px值
     * @return 缩放后的px值
     */
    public final int toScreenPx(final float px) {
        // Negative inputs clamp to 0 instead of being scaled.
        if (px < 0) {
            return 0;
        }

        // When both ratios match the density, the value is only truncated, e.g. 24.7 becomes 24.
        if (isFullyUnscaled()) {
            return (int) px;
        }

        // True when the long-side ratio is at least the short-side ratio, so the smaller ratio
        // wins. Example: 1280x720 at density 1.0 gives two equal ratios of about 0.667, so
        // scaleHeight runs and 30 becomes toBaseUnits 45, then 45*720/1080 = 30.
        boolean widthUnscaled = screenLongSide / FULL_HD_LONG_SIDE >= screenShortSide / FULL_HD_SHORT_SIDE;

        if (widthUnscaled) {
            return scaleHeight((int) px);
        } else {
            return scaleWidth((int) px);
        }
    }

    /**
     * 遍历布局中的所有控件。
     * 
     * @param root
     */
    public final void scaleChildren(final ViewGroup root) {
        if (root == null) {
            return;
        }

        if (isFullyUnscaled()) {
            return;
        }

        // Only direct children are scaled. Deeper descendants are reached only when their own
        // container calls scaleChildren, as the Scale layouts do in onFinishInflate.
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            scaleView(root.getChildAt(i));
        }

    }

    /**
     * 缩放单个控件的width/height/padding/margin。
     * 
     * @param v
     */
    public final void scaleView(final View v) {
        if (v == null) {
            return;
        }

        if (isFullyUnscaled()) {
            return;
        }

        // With no layout params, only padding and minimum sizes are scaled.
        ViewGroup.LayoutParams params = v.getLayoutParams();

        if (params != null) {
            int height = params.height;
            int width = params.width;

            // Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT, which are negative
            // constants, and zero stay as they are.
            if (height > 0 && !isHeightUnscaled()) {
                params.height = scaleHeight(height);
            }

            // The width goes through scaleWidth, which uses the long-side ratio whatever the
            // orientation.
            if (width > 0 && !isWidthUnscaled()) {
                params.width = scaleWidth(width);
            }

            if (params instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) params);
            }
        }
        scalePadding(v);
    }

    /**
     * 缩放边界线。
     * 
     * @param params
     */
    private final void scaleMargins(final ViewGroup.MarginLayoutParams params) {
        if (params != null) {
            if (isFullyUnscaled()) {
                return;
            }

            if (!isWidthUnscaled()) {
                // Zero margins are skipped; any nonzero margin, negative ones included, goes
                // through scaleWidth or scaleHeight.
                if (params.leftMargin != 0) {
                    params.leftMargin = scaleWidth(params.leftMargin);
                }
                if (params.rightMargin != 0) {
                    params.rightMargin = scaleWidth(params.rightMargin);
                }
            }

            if (!isHeightUnscaled()) {
                if (params.topMargin != 0) {
                    params.topMargin = scaleHeight(params.topMargin);
                }
                if (params.bottomMargin != 0) {
                    params.bottomMargin = scaleHeight(params.bottomMargin);
                }
            }
        }
    }

    /**
     * 缩放Padding。
     * 
     * @param view
     */
    private final void scalePadding(final View view) {
        if (view == null) {
            return;
        }

        if (isFullyUnscaled()) {
            return;
        }

        // All four paddings are read before any change, so setPadding at the end writes all of
        // them back together, scaled or not.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();

        if (!isWidthUnscaled()) {
            if (left > 0) {
                left = scaleWidth(left);
            }

            if (right > 0) {
                right = scaleWidth(right);
            }

            // Minimum sizes follow the same axis rules as padding. View and TextView each keep
            // their own minimum, so both are scaled.
            int minWidth = getMinimumWidthCompat(view);
            if (minWidth > 0) {
                view.setMinimumWidth(scaleWidth(minWidth));
            }

            if (view instanceof TextView) {
                int minTvWidth = getMinWidthCompat((TextView) view);
                if (minTvWidth > 0) {
                    minTvWidth = scaleWidth(minTvWidth);
                    ((TextView) view).setMinWidth(minTvWidth);
                }
            }
        }

        if (!isHeightUnscaled()) {
            if (bottom > 0) {
                bottom = scaleHeight(bottom);
            }

            if (top > 0) {
                top = scaleHeight(top);
            }

            int minHeight = getMinimumHeightCompat(view);
            if (minHeight > 0) {
                view.setMinimumHeight(scaleHeight(minHeight));
            }

            if (view instanceof TextView) {
                int minTvHeight = getMinHeightCompat((TextView) view);
                if (minTvHeight > 0) {
                    minTvHeight = scaleHeight(minTvHeight);
                    ((TextView) view).setMinHeight(minTvHeight);
                }
            }
        }

        view.setPadding(left, top, right, bottom);
    }

    /**
     * 兼容旧版SDK：通过反射读取mMinWidth
     * 
     * @param v
     * @return Integer
     */
    @SuppressLint("NewApi")
    private Integer getMinimumWidthCompat(final View v) {
        // On SDK 15 and below the private field is read by reflection. If that throws, the view's
        // current width is used instead, which is 0 before the view is laid out.
        Integer minWidth;
        if (isLegacySdk()) {
            try {
                Field field = View.class.getDeclaredField("mMinWidth");
                minWidth = (Integer) ReflectUtils.getFieldValue(field, v);
            } catch (Exception e) {
                minWidth = v.getWidth();
            }
        } else {
            minWidth = v.getMinimumWidth();
        }

        return minWidth;
    }

    /**
     * 兼容旧版SDK：通过反射读取mMinHeight
     * 
     * @param v
     * @return Integer
     */
    @SuppressLint("NewApi")
    private Integer getMinimumHeightCompat(final View v) {
        // Same pattern as getMinimumWidthCompat, falling back to getHeight.
        Integer minHeight;
        if (isLegacySdk()) {
            try {
                Field field = View.class.getDeclaredField("mMinHeight");
                minHeight = (Integer) ReflectUtils.getFieldValue(field, v);
            } catch (Exception e) {
                minHeight = v.getHeight();
            }
        } else {
            minHeight = v.getMinimumHeight();
        }

        return minHeight;
    }

    /**
     * 兼容旧版SDK：通过反射读取TextView的mMinWidth
     * 
     * @param v
     * 
     * @return Integer
     */
    @SuppressLint("NewApi")
    private Integer getMinWidthCompat(final TextView v) {
        Integer minWidth;
        if (isLegacySdk()) {
            try {
                // Reads TextView's own private mMinWidth, which is separate from View's; on
                // failure getWidth is used.
                Field field = TextView.class.getDeclaredField("mMinWidth");
                minWidth = (Integer) ReflectUtils.getFieldValue(field, v);
            } catch (Exception e) {
                minWidth = v.getWidth();
            }
        } else {
            minWidth = v.getMinWidth();
        }

        return minWidth;
    }

    /**
     * 兼容旧版SDK：通过反射读取TextView的mMinimum
     * 
     * @param v
     * @return Integer
     */
    @SuppressLint("NewApi")
    private Integer getMinHeightCompat(final TextView v) {
        Integer minHeight;
        if (isLegacySdk()) {
            try {
                // The reflected TextView field is mMinimum; on failure getHeight is used.
                Field field = TextView.class.getDeclaredField("mMinimum");
                minHeight = (Integer) ReflectUtils.getFieldValue(field, v);
            } catch (Exception e) {
                minHeight = v.getHeight();
            }
        } else {
            minHeight = v.getMinHeight();
        }

        return minHeight;
    }

    /**
     * Is Legacy SDK
     * 
     * @return true or false
     */
    private boolean isLegacySdk() {
        // ICE_CREAM_SANDWICH_MR1 is API 15, so 15 and below take the reflection path; a
        // getSdkVersion result of 0 also counts as legacy.
        return getSdkVersion() <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    /**
     * 短边在672~720之间时统一按720处理
     */
    private int normalizeDesignWidth(final int width) {
        if (width >= NORMALIZED_BELOW && width <= NORMALIZED_ABOVE) {
            return NORMALIZED_SHORT_SIDE;
        } else {
            return width;
        }
    }

    /**
     * 长边 px值缩放
     * 
     * @param px
     * @return 缩放后的Width值
     */
    public final int scaleWidth(final int px) {
        // Example: at density 1.0 with a 1280 long side, 60 becomes toBaseUnits 90, then
        // 90*1280/1920 = 60.
        return Math.round(toBaseUnits(px) * screenLongSide / UI_DISPLAY_LONG_SIDE_DEFAULT);
    }

    /**
     * 短边 px值缩放
     * 
     * @param px
     * @return 缩放后的Height值
     */
    public final int scaleHeight(final int px) {
        return Math.round(toBaseUnits(px) * screenShortSide / UI_DISPLAY_SHORT_SIDE_DEFAULT);
    }

    /**
     * 拿到 px值 与基准因子 1.5 比例
     * 
     * @param px
     * @return toBaseUnits
     */
    private final int toBaseUnits(final float px) {
        // Converts px at the current density to its value at density 1.5, rounding half up by
        // adding 0.5 before truncation; e.g. 30 at density 2.0 gives 22.5+0.5, which truncates to
        // 23.
        return (int) (0.5f + px / density * 1.5f);
    }

    /**
     * 高宽皆不需要缩放
     *
     * @return boolean
     */
    private final boolean isFullyUnscaled() {
        return isHeightUnscaled() && isWidthUnscaled();
    }

    /**
     * 短边不需要缩放
     *
     * @return boolean
     */
    private final boolean isHeightUnscaled() {
        // Exact float equality: the short side counts as unscaled only when short/1080 equals
        // density/1.5, e.g. 1080 at 1.5 or 720 at 1.0.
        return screenShortSide / UI_DISPLAY_SHORT_SIDE_DEFAULT == density / 1.5f;
    }

    /**
     * 长边不需要缩放
     *
     * @return boolean
     */
    private final boolean isWidthUnscaled() {
        // Same exact test for the long side, e.g. 1920 at 1.5 or 1280 at 1.0.
        return screenLongSide / UI_DISPLAY_LONG_SIDE_DEFAULT == density / 1.5f;
    }

    /**
     * get current sdk version
     * 
     * @return sdkVersion
     */
    public static int getSdkVersion() {
        // Starts at 0, and stays 0 if reading SDK_INT throws NumberFormatException.
        int sdkVersion = 0;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            // set sdk version to 0 on exception

        }
        return sdkVersion;
    }

}
