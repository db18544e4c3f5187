/*
 * Scales pixel sizes written for a 1920×1080 layout at density 1.5 to the current display. It
 * rewrites view layout sizes, margins, padding and minimum sizes by that scale. getInstance builds
 * the single instance lazily, and its constructor reads the display once, storing the density, the
 * longer side and the snapped shorter side in static fields that every scaling method reads. Each
 * value goes through toBaseDp, which converts it to density 1.5, and is then multiplied by the
 * display's ratio to 1920 or 1080. Any axis whose ratio already equals density/1.5 is left alone,
 * and when both match every method returns unchanged.
 */
package com.ralreren.common.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.ReflectUtil;

import java.lang.reflect.Field;

public class DesignScaler {

    /**
     * Created on the first getInstance call; later calls return the same object, so display
     * metrics are never read again.
     */
    private static DesignScaler instance;
    /**
     * Baseline values. initMetrics overwrites all three in the private constructor, which is the
     * only way to get an instance, so scaling methods never see these defaults.
     */
    private static float designWidth = 1920.0F;
    private static float designHeight = 1080.0F;
    private static float density = 1.5F;


    private DesignScaler(Context context) {
        this.initMetrics(context);
    }

    private static DesignScaler createInstance(Context context) {
        if(instance == null) {
            instance = new DesignScaler(context);
        }
        return instance;
    }

    /**
     * On the first call the context comes from RalreRenCoreApp.getApplication().
     */
    public static DesignScaler getInstance() {
        return instance == null?createInstance(RalreRenCoreApp.getApplication()):instance;
    }

    /**
     * designWidth gets the longer side and designHeight the shorter, whichever way the display is
     * held, so 1080×1920 and 1920×1080 store the same values. Only the shorter side goes through
     * normalizeWidth, so a 1280×672 display stores 1280 and 720.
     */
    private void initMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        if(metrics.widthPixels <= metrics.heightPixels) {
            designWidth = metrics.heightPixels;
            designHeight = this.normalizeWidth(metrics.widthPixels);
        } else {
            designWidth = metrics.widthPixels;
            designHeight = this.normalizeWidth(metrics.heightPixels);
        }

    }

    /**
     * Negative input gives 0 and fractions are truncated. When scaling is needed, the axis with
     * the smaller ratio is used so the result fits both dimensions. For 2560×1200, widthRatio is
     * 1.333 and heightRatio is 1.111, so scaleHeight is chosen.
     */
    public final int toPixels(float value) {
        if(value < 0.0F) {
            return 0;
        } else if(this.isScaleUniform()) {
            return (int)value;
        } else {
            int i = (int)value;
            float widthRatio = designWidth / 1920.0F;
            float heightRatio = designHeight / 1080.0F;
            return widthRatio >= heightRatio?this.scaleHeight(i):this.scaleWidth(i);
        }
    }

    /**
     * Applies scaleView to direct children only; the group itself and deeper descendants are not
     * touched.
     */
    public final void scaleChildren(ViewGroup group) {
        if (group != null && !this.isScaleUniform()) {
            int childCount = group.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = group.getChildAt(i);
                this.scaleView(child);
            }
        }
    }

    /**
     * Edits the view's existing LayoutParams object in place, then its padding. Each call reads
     * the current values and scales them again, so applying it twice to one view compounds the
     * scale.
     */
    public final void scaleView(View view) {
        if(view != null && !this.isScaleUniform()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if(lp != null) {
                int height = lp.height;
                int width = lp.width;
                // Only positive sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative
                // constants and 0 stays 0, so they pass through unchanged.
                if(height > 0 && !this.isHeightScaleMatched()) {
                    lp.height = this.scaleHeight(height);
                }

                if(width > 0 && !this.isWidthScaleMatched()) {
                    lp.width = this.scaleWidth(width);
                }

                if(lp instanceof ViewGroup.MarginLayoutParams) {
                    this.scaleMargins((ViewGroup.MarginLayoutParams)lp);
                }
            }

            this.scalePadding(view);
        }

    }

    /**
     * Horizontal margins use the width ratio and vertical ones the height ratio, each axis skipped
     * when its ratio already matches. Every nonzero margin is scaled, negative ones included.
     */
    private void scaleMargins(ViewGroup.MarginLayoutParams lp) {
        if(lp != null && !this.isScaleUniform()) {
            if(!this.isWidthScaleMatched()) {
                if(lp.leftMargin != 0) {
                    lp.leftMargin = this.scaleWidth(lp.leftMargin);
                }

                if(lp.rightMargin != 0) {
                    lp.rightMargin = this.scaleWidth(lp.rightMargin);
                }
            }

            if(!this.isHeightScaleMatched()) {
                if(lp.topMargin != 0) {
                    lp.topMargin = this.scaleHeight(lp.topMargin);
                }

                if(lp.bottomMargin != 0) {
                    lp.bottomMargin = this.scaleHeight(lp.bottomMargin);
                }
            }
        }

    }

    /**
     * Paddings are read with the left/right getters, and only positive ones are scaled per axis.
     * Minimum sizes from the readMin helpers are scaled too, plus TextView's own minimums for text
     * views.
     */
    private void scalePadding(View view) {
        if(view != null && !this.isScaleUniform()) {
            int paddingStart = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingEnd = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            int rpw;
            if(!this.isWidthScaleMatched()) {
                if(paddingStart > 0) {
                    paddingStart = this.scaleWidth(paddingStart);
                }

                if(paddingEnd > 0) {
                    paddingEnd = this.scaleWidth(paddingEnd);
                }

                rpw = this.readMinWidth(view).intValue();
                // A minimum of 0, or a fallback size of 0 from a view not yet laid out, fails this
                // test and is left alone.
                if(rpw > 0) {
                    view.setMinimumWidth(this.scaleWidth(rpw));
                }

                if(view instanceof TextView) {
                    rpw = this.readTextMinWidth((TextView)view).intValue();
                    if(rpw > 0) {
                        rpw = this.scaleWidth(rpw);
                        ((TextView)view).setMinWidth(rpw);
                    }
                }
            }

            if(!this.isHeightScaleMatched()) {
                if(paddingBottom > 0) {
                    paddingBottom = this.scaleHeight(paddingBottom);
                }

                if(paddingTop > 0) {
                    paddingTop = this.scaleHeight(paddingTop);
                }

                rpw = this.readMinHeight(view).intValue();
                if(rpw > 0) {
                    view.setMinimumHeight(this.scaleHeight(rpw));
                }

                if(view instanceof TextView) {
                    rpw = this.readTextMinHeight((TextView)view).intValue();
                    if(rpw > 0) {
                        rpw = this.scaleHeight(rpw);
                        ((TextView)view).setMinHeight(rpw);
                    }
                }
            }

            // All four paddings are written at once, so sides skipped above keep their original
            // values.
            view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }

    }

    /**
     * On API 15 and lower, the minimum width is read from View's mMinWidth field by reflection,
     * because View.getMinimumWidth exists only from API 16; the lint suppression covers that newer
     * call. If reflection throws, including a failed cast to Integer, the current laid-out width
     * is used instead.
     */
    @SuppressLint({"NewApi"})
    private Integer readMinWidth(View target) {
        Integer min;
        if(this.isLegacyApi()) {
            try {
                Field mMinWidth = View.class.getDeclaredField("mMinWidth");
                min = (Integer)ReflectUtil.getFieldValue(mMinWidth, target);
            } catch (Exception e) {
                min = Integer.valueOf(target.getWidth());
            }
        } else {
            min = Integer.valueOf(target.getMinimumWidth());
        }
        return min;
    }

    /**
     * Same pattern for height: field mMinHeight on legacy levels, getMinimumHeight otherwise, and
     * the current height on failure.
     */
    @SuppressLint({"NewApi"})
    private Integer readMinHeight(View target) {
        Integer min;
        if(this.isLegacyApi()) {
            try {
                Field mMinHeight = View.class.getDeclaredField("mMinHeight");
                min = (Integer)ReflectUtil.getFieldValue(mMinHeight, target);
            } catch (Exception e) {
                min = Integer.valueOf(target.getHeight());
            }
        } else {
            min = Integer.valueOf(target.getMinimumHeight());
        }
        return min;
    }

    /**
     * TextView keeps a minimum width separate from View's. It is read from TextView's mMinWidth
     * field on legacy levels, or getMinWidth otherwise, falling back to getWidth.
     */
    @SuppressLint({"NewApi"})
    private Integer readTextMinWidth(TextView target) {
        Integer min;
        if(this.isLegacyApi()) {
            try {
                Field mMinWidth = TextView.class.getDeclaredField("mMinWidth");
                min = (Integer)ReflectUtil.getFieldValue(mMinWidth, target);
            } catch (Exception e) {
                min = Integer.valueOf(target.getWidth());
            }
        } else {
            min = Integer.valueOf(target.getMinWidth());
        }
        return min;
    }

    /**
     * Reads TextView's minimum height. On legacy levels the field read is the one named mMinimum,
     * otherwise getMinHeight is used, with getHeight on failure.
     */
    @SuppressLint({"NewApi"})
    private Integer readTextMinHeight(TextView target) {
        Integer min;
        if(this.isLegacyApi()) {
            try {
                Field mMinimum = TextView.class.getDeclaredField("mMinimum");
                min = (Integer)ReflectUtil.getFieldValue(mMinimum, target);
            } catch (Exception e) {
                min = Integer.valueOf(target.getHeight());
            }
        } else {
            min = Integer.valueOf(target.getMinHeight());
        }
        return min;
    }

    /**
     * True for API 15 (ICE_CREAM_SANDWICH_MR1) and below, using the level from
     * NetworkUtils.getSdkVersion; it selects the reflection paths in the readMin helpers.
     */
    private boolean isLegacyApi() {
        return NetworkUtils.getSdkVersion() <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    // Snaps widths between 672 and 720 to 720, and 1008 to 1080.
    private int normalizeWidth(int screenWidth) {
        // Both bounds are inclusive, so 672 becomes 720, while 671 or 800 pass through unchanged.
        // initMetrics applies this only to the display's shorter side.
        int width = screenWidth;
        if(screenWidth >= 672 && screenWidth <= 720) {
            width = 720;
        }

        if(width == 1008) {
            width = 1080;
        }

        return width;
    }

    /**
     * Converts to density-1.5 units, then multiplies by designWidth/1920 and rounds. On a
     * 1280-long display at density 2.0, 100 becomes 75 from toBaseDp, and 75 × 1280 / 1920 = 50.
     */
    public final int scaleWidth(int screenWidth) {
        return Math.round(this.toBaseDp(screenWidth) * designWidth / 1920.0F);
    }

    /**
     * Height counterpart of scaleWidth. On a 1080-short display at density 2.0, 120 becomes 90
     * from toBaseDp, and 90 × 1080 / 1080 = 90.
     */
    public final int scaleHeight(int screenHeight) {
        return Math.round(this.toBaseDp(screenHeight) * designHeight / 1080.0F);
    }

    /**
     * Rescales a pixel value from the current density to density 1.5 and rounds half up by adding
     * 0.5 before truncating. At density 3.0, 101 px gives 50.5 + 0.5 = 51.
     */
    public int toBaseDp(float px) {
        return (int)(0.5F + px / density * 1.5F);
    }

    /**
     * When both axes match, every scaling method would return about its input, so the public entry
     * points return early.
     */
    private boolean isScaleUniform() {
        return this.isHeightScaleMatched() && this.isWidthScaleMatched();
    }

    /**
     * The test is an exact float equality. A 1080-short display at density 1.5 matches, since both
     * sides are 1.0.
     */
    private boolean isHeightScaleMatched() {
        return designHeight / 1080.0F == density / 1.5F;
    }

    /**
     * A 1280-long display at density 1.0 matches, since 1280/1920 and 1.0/1.5 are both 2/3.
     */
    private boolean isWidthScaleMatched() {
        return designWidth / 1920.0F == density / 1.5F;
    }
}
