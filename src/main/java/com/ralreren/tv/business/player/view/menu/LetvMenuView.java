/*
 * A horizontally scrolling player menu for TV that builds one column per Column entry. Each column
 * is a LinearLayout whose child 0 is an icon and child 1 a WheelView, with optional extra icons
 * after them. Key-downs are swallowed and all navigation runs on key-up: left/right move the
 * selected column and scroll, up/down scroll the selected wheel, and center/enter report a click
 * to the OnMenuViewListener. onDraw paints the selected-column background, the banner, the split
 * lines and a focus rectangle, whose geometry getFocusLocation computes. Call the public
 * setDataSource and setHandler before key input, and set the listener and focus color before input
 * or drawing.
 */
package com.ralreren.tv.business.player.view.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleHorizontalScrollView;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.view.menu.adapter.ArrayWheelAdapter;
import com.ralreren.tv.business.player.view.menu.listener.HandlerScrollInterface;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.menu.model.Column;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.util.ArrayList;

/**
 * onDraw's helpers allocate a Paint, and on first use a bitmap, on every frame, which this
 * annotation silences lint about.
 */
@SuppressLint("DrawAllocation")
public class LetvMenuView extends ScaleHorizontalScrollView implements WheelView.OnMouseClickDownListener {

    /**
     * Tagged with the simple class name so log lines from this view can be filtered.
     */
    private final TvLogger mLogger = new TvLogger(LetvMenuView.class.getSimpleName());

    /**
     * Column totals that handlerDrawVip and handlerDrawNewIcon compare against when deciding which
     * column gets an extra icon.
     */
    public static final int TOTAL_COUNT_THREE = 3;
    public static final int TOTAL_COUNT_FOUR = 4;
    public static final int TOTAL_COUNT_FIVE = 5;

    /**
     * Despite the names, these are compared with column indices: defaultCol and the icon placement
     * checks.
     */
    public static final int ROW_ZERO = 0;
    public static final int ROW_ONE = 1;
    public static final int ROW_TWO = 2;
    public static final int ROW_THREE = 3;

    /**
     * Caps displayCount, so the container is at most five columns wide; onMeasure also switches to
     * the narrow padding when exactly five are shown.
     */
    private static final int MAX_DISPLAY_COLUMN = 5;
    /**
     * A column with fewer items than this gets a non-cyclic wheel, and up/down then stop at its
     * first and last item instead of wrapping.
     */
    private static final int MAX_DISPLAY_ROW = 4;

    public static boolean isShowNewIcon = true;

    /**
     * Milliseconds passed to WheelView.scroll for each up/down step.
     */
    private int scrollDuration = 200;

    /**
     * The only child of this scroll view; its i-th child is the LinearLayout of column i, rebuilt
     * on each setDataSource.
     */
    private LinearLayout container = null;// WheelView的容器

    /**
     * Computed in onMeasure and added to every x coordinate drawn in onDraw, so the drawings line
     * up with the padded columns.
     */
    private int padding;
    private final int defaultRow = ROW_ZERO;//默认选择行
    /**
     * Column whose wheel starts selected; it also becomes columnIndex when setDataSource accepts
     * it.
     */
    private int defaultCol = ROW_ZERO;//默认列
    /**
     * totleCount equals data.size(); displayCount is the same value capped at MAX_DISPLAY_COLUMN,
     * e.g. 7 columns give 5.
     */
    private int totleCount = 0;// column count
    private int displayCount = 0;// display column count

    /**
     * Absolute index of the selected column, wrapping from 0 to totleCount - 1 on left/right.
     */
    private int columnIndex = 0;
    private int lastColumnIndex = columnIndex;
    /**
     * Visible slot of the selected column, kept between 0 and displayCount - 1 by the arrow keys;
     * a scroll of one column is issued whenever it would leave that range.
     */
    private int pos = 0;

    private final boolean hasValue = true; 

    /**
     * Both bitmaps are decoded and scaled on their first draw and then reused on every later
     * frame.
     */
    private Bitmap selectedBgBitmap = null;// 选中column背景
    private Bitmap bannerBitmap = null; // banner背景

    private OnMenuViewListener menuViewListener;// 点击控件内容回调

    private int selectedColumnBgResId;//选择bg 资源
    private int bannerBgResId;//banner bg 资源

    private ArrayList<Column> data; //数据

    /**
     * Color resource id for the focus rectangle; drawFocus resolves it on every draw, so it must
     * be set before the first frame.
     */
    private int mFocusColorResId; //焦点
    private int mFocusedTextColorResId;
    /**
     * Filled in by getFocusLocation and painted by drawFocus; until then the width and height are
     * 0 and the rectangle is empty.
     */
    private float mFocusX;//焦点x坐标
    private float mFocusY;//焦点y坐标
    private int mFocusWidth;//焦点宽
    private int mFocusHeight;//焦点高

    private final int noValueTextSize;

    private final String noValueMsg; 
    
    /**
     * dimen_56_7 is the side padding when the content is wider than the view; dimen_10 replaces it
     * when five columns are displayed.
     */
    private final int dimen_56_7;
    private final int dimen_10;

    /**
     * dimen_13_3 is the top y of each split line; bannerMarginTop is the y at which the banner,
     * the focus rectangle and the vip icon offset start.
     */
    private final int dimen_13_3;//splitline
    private final int bannerMarginTop;//banner 顶部距离

    /**
     * Converts design-size dimensions to screen pixels through scaleWidth and scaleHeight; every
     * size below passes through it once at construction.
     */
    private final DesignScaler mCalculator;
    private final Resources mResources;
    
    //childView
    private final int childWidth;
    /**
     * Width and height of one column; childWidth is also the unit for every scroll step and x
     * offset in this view.
     */
    private final int childHeight;
    
    //WheelView
    private final int wheelViewWidth;
    /**
     * Wheels take the same dimension resources as the columns, so each wheel fills its column's
     * footprint.
     */
    private final int wheelViewHeight;


    //图标
    private final int[] iconMargin;
    /**
     * Order is left, top, right, bottom; handlerDrawNewIcon applies it as padding to the new-icon
     * ImageView.
     */
    private final int[] vipIconPadding;
    private final int iconWidth;
    private final int iconHeight;

    /**
     * Receives message 3, re-armed with an 8000 ms delay on every key-up; it is dropped on detach.
     */
    private Handler mOuterHandler;
    /**
     * Given to the selected wheel on up/down; when the wheel calls handlerIt, the current item of
     * the selected column is reported to onMenuViewItemSelectedHandler.
     */
    private final HandlerScrollInterface hand = new HandlerScrollInterface() {
        @Override
        public void handlerIt() {
            if (container != null && container.getChildCount() > 0) {
                WheelView wv = (WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1);
                menuViewListener.onMenuViewItemSelectedHandler(wv.getCurrentItem(), columnIndex);
            }
        }
    };

    /**
     * Code constructor: resolves all scaled dimensions once and hides the horizontal scrollbar;
     * the XML constructor below repeats the same setup.
     */
    public LetvMenuView(Context context) {
        super(context);

        mCalculator = DesignScaler.getInstance();

        mResources = getResources();
        /**
         * 静态适配
         */

        iconMargin = new int[] {
                /**left*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_02dp)),
                /**top*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_85dp)),
                /**right*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_10dp)),
                /**bottom*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_160dp)) };

        vipIconPadding = new int[] {
                /**left*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_5dp)),
                /**top*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_82dp)),
                /**right*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_5dp)),
                /**bottom*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_160dp)) };

        dimen_56_7 = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_56_7dp));
        dimen_10   = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_10dp));

        //splitline
        dimen_13_3 = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.normal_interver_distance));
        //banner top
        bannerMarginTop = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_77dp));

        //childView
        childWidth = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_width));
        childHeight = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_height));

        //WheelView
        wheelViewWidth = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_width));
        wheelViewHeight = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_height));

        //图标
        iconWidth = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_icon_width));
        iconHeight = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_icon_height));

        noValueTextSize = 0;

        noValueMsg = null;
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Inflation constructor with the same dimension setup as the code constructor.
     */
    public LetvMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mCalculator = DesignScaler.getInstance();

        mResources = getResources();
        /**
         * 静态适配
         */
        iconMargin = new int[] {
                /**left*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_02dp)),
                /**top*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_85dp)),
                /**right*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_10dp)),
                /**bottom*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_160dp)) };

        vipIconPadding = new int[] {
                /**left*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_5dp)),
                /**top*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_82dp)),
                /**right*/mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_5dp)),
                /**bottom*/mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_160dp)) };

        dimen_56_7 = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_56_7dp));
        dimen_10   = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_10dp));
        //split line
        dimen_13_3 = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.normal_interver_distance));
        //banner top
        bannerMarginTop = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_77dp));

        //childView
        childWidth = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_width));
        childHeight = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_height));

        //WheelView
        wheelViewWidth = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_width));
        wheelViewHeight = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_height));

        //图标
        iconWidth = mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_icon_width));
        iconHeight = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.ralreren_player_menu_item_icon_height));

        noValueTextSize = 0;

        noValueMsg = null;
        setHorizontalScrollBarEnabled(false);
    }

    /**
     *
     * @return LinearLayout
     */
    public LinearLayout getContainer() {
        return container;
    }

    /**
     * Recomputes the side padding after measuring, e.g. view 1920 and content 1200 give (1920 -
     * 1200) / 2 = 360 per side, centring the columns; wider content gets dimen_56_7 instead.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        View child = getChildAt(0);
        if(child != null) {
            int mChildWidth = child.getMeasuredWidth();
            padding = mChildWidth < viewWidth ? (viewWidth - mChildWidth) / 2 : dimen_56_7;
            //当一二级内容显示5个item时候左右按键较近，绿色通道
            if (displayCount == MAX_DISPLAY_COLUMN) {
                padding = dimen_10;
            }
            setPadding(padding, 0, padding, 0);

            getChildAt(columnIndex);
        }
    }

    public void setHandler(Handler h) {
        this.mOuterHandler = h;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOuterHandler = null;
    }

    /**
     * 设置菜单点击监听器
     * 
     * @param menuViewListener
     */
    public void setMenuViewListener(OnMenuViewListener menuViewListener) {
        this.menuViewListener = menuViewListener;
    }

    /**
     * Discards all old views and builds one column per Column: icon, wheel, then optional vip and
     * new icons; all columns are added to a container sized for only displayCount of them.
     */
    private void setDataSource(ArrayList<Column> data) {// 数据源适配器
        this.data = data;
        removeAllViews();
        totleCount = data.size();

        if (totleCount > MAX_DISPLAY_COLUMN) {
            displayCount = MAX_DISPLAY_COLUMN;
        } else {
            displayCount = totleCount;
        }

        container = new ScaleLinearLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(childWidth * displayCount, childHeight);
        container.setLayoutParams(layoutParams);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(container);
        // This one LayoutParams instance is shared by every wheel.
        FrameLayout.LayoutParams wheelViewLayoutParams = new FrameLayout.LayoutParams(wheelViewWidth, wheelViewHeight);

        for (int i = 0; i < totleCount; i++) {
            LinearLayout rootView = new ScaleLinearLayout(getContext());
            LinearLayout.LayoutParams rootViewLp = new LinearLayout.LayoutParams(childWidth, childHeight);
            rootView.setLayoutParams(rootViewLp);

            ImageView ivIcon = new ScaleImageView(getContext());
            if (data.get(i).getIcon() != null) {
                ivIcon.setImageBitmap(data.get(i).getIcon());
            }
            final LinearLayout.LayoutParams ivIconLp = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            ivIconLp.leftMargin = iconMargin[0];
            ivIconLp.topMargin = iconMargin[1];
            ivIconLp.rightMargin = iconMargin[2];
            ivIconLp.bottomMargin = iconMargin[3];
            ivIcon.setLayoutParams(ivIconLp);

            WheelView wvCityRegion = new WheelView(getContext());
            wvCityRegion.setLayoutParams(wheelViewLayoutParams);

            // The wheel shows the column's item strings; its position indexes into getItems().
            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<String>(data.get(i).getItems());

            wvCityRegion.setAdapter(arrayWheelAdapter);
            // Cyclic by default; reset to non-cyclic further down when the column holds fewer than
            // MAX_DISPLAY_ROW items, e.g. 3 items.
            wvCityRegion.setCyclic(true);
            
            wvCityRegion.setShowDefaultSelectedText(data.get(i).isShowDefaultSelectedText());

            // Lets the wheel report mouse clicks and touch events back to this view, tagged with
            // its own column index.
            wvCityRegion.setOnMouseClickDownListener(this);
            wvCityRegion.setColumnIndex(i);
            if (i == defaultCol) {
                wvCityRegion.setSelected(true);
            }

            // 对于level1和level2为cylic为false的处理
            if (data.get(i).getItems().size() < MAX_DISPLAY_ROW) {
                wvCityRegion.setCyclic(false);
            }
            // The icon must be added before the wheel: every lookup in this class casts
            // getChildAt(1) of a column to WheelView.
            rootView.addView(ivIcon);
            rootView.addView(wvCityRegion);

            // Vip icons are added only when the build config supports the feature, and new icons
            // only when the app preference enables them.
            if (AppBuildConfig.getInstance().isSupportHighStreamTryLook()) {
                /**
                 * 控制User等级
                 */
                handlerDrawVip(rootView, data, totleCount, i);
            }
            if (SpRalreRenApp.getInstance().isShowNewIcon()) {
                /**
                 * 控制样式
                 */
                handlerDrawNewIcon(rootView, data, totleCount, i);
            }
            container.addView(rootView);
        }
    }

    /**
     * Adds the vip badge to column 0 of a three-column menu or to columns 1 and 2 of a four-column
     * one; with no vip bitmap nothing is added. Its negative left margin pulls it back over the
     * wheel, and its top sits 4dp scaled below bannerMarginTop.
     */
    private void handlerDrawVip(LinearLayout rootView, ArrayList<Column> data, int totleCount, int index) {

        mLogger.info("handlerDrawVip : " + totleCount + ("index === " + index));
        if ((totleCount == TOTAL_COUNT_THREE && index == ROW_ZERO)
                || (totleCount == TOTAL_COUNT_FOUR && (index == ROW_TWO || index == ROW_ONE))) {
            mLogger.info("handlerDrawVip");
            ImageView ivVip = new ImageView(getContext());
            Bitmap vipIcon = data.get(index).getVipIcon();
            mLogger.info("handlerDrawVip bitmap : " + vipIcon);
            if (vipIcon != null) {
                ivVip.setImageBitmap(vipIcon);
                // Both sides are scaled with scaleWidth, which keeps the bitmap's aspect ratio.
                final ViewGroup.MarginLayoutParams vipLp = new LinearLayout.LayoutParams(
                        DesignScaler.getInstance().scaleWidth(vipIcon.getWidth()), DesignScaler.getInstance().scaleWidth(vipIcon.getHeight()));

                vipLp.leftMargin = -mCalculator.scaleWidth((int) mResources.getDimension(R.dimen.dimen_42_6dp));
                vipLp.topMargin = mCalculator.scaleHeight((int) mResources.getDimension(R.dimen.dimen_4dp)) + bannerMarginTop;

                ivVip.setLayoutParams(vipLp);
                rootView.addView(ivVip);
            }
        }
    }

    /**
     * Adds the new icon to the last column of a three- or four-column menu; the ImageView is added
     * even when the bitmap is null, so it still occupies its padding.
     */
    private void handlerDrawNewIcon(LinearLayout rootView, ArrayList<Column> data, int totleCount, int index) {
        if((totleCount == TOTAL_COUNT_THREE && index == ROW_TWO) 
                || (totleCount == TOTAL_COUNT_FOUR && index == ROW_THREE)){
            mLogger.info("handlerDrawNewIcon");
            ImageView newIcon = new ImageView(getContext());
            Bitmap newIconBitmap = data.get(index).getNewIcon();
            if (newIconBitmap != null) {
                newIcon.setImageBitmap(newIconBitmap);
            }
            newIcon.setPadding(vipIconPadding[0], vipIconPadding[1], vipIconPadding[2], vipIconPadding[3]);
            newIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            rootView.addView(newIcon);
        }
    }

    /**
     * Public entry point: sets defaultCol first so the private builder marks that wheel selected,
     * then restores items[i] into column i's wheel. Example with 7 columns, 5 displayed and
     * defaultCol 6: pos becomes 4 and the view scrolls 2 * childWidth. An out-of-range or empty
     * default column leaves columnIndex and pos unchanged.
     */
    public void setDataSource(ArrayList<Column> data, int defaultCol, int[] items) {
        this.defaultCol = defaultCol;
        setDataSource(data);
        if (this.defaultCol < totleCount && data.get(this.defaultCol).getItems().size() > 0) {
            columnIndex = this.defaultCol;
            for (int i = 0; i < items.length; i++) {
                WheelView wv = (WheelView) ((LinearLayout) container.getChildAt(i)).getChildAt(1);
                wv.setCurrentItem(items[i]);
                // Non-cyclic wheels also take the index through setUnCyclicItem; recovery and
                // setClumnSelectedItem do the same.
                if (!wv.isCyclic()) {
                    wv.setUnCyclicItem(items[i]);
                }
            }
            if (columnIndex < displayCount - 1) {
                pos = columnIndex;
            } else {
                pos = displayCount - 1;
                // Posted so the scroll runs after the pending layout, when the container has a
                // width to scroll over.
                post(new Runnable() {

                    @Override
                    public void run() {
                        scrollBy(childWidth * (columnIndex - pos), 0);
                    }
                });
            }
        }
    }

    /**
     * 设置栏目默认选中项
     * 
     * @param col
     * @param item
     */
    public int setClumnSelectedItem(String col, String item) {
        int colIndex = 0;
        int selectItem = 0;
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).getName().equals(col)) {
                colIndex = i;
                break;
            }
        }
        ArrayList<String> items = data.get(colIndex).getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                selectItem = i;
                break;
            }
        }
        WheelView wv = (WheelView) ((LinearLayout) container.getChildAt(colIndex)).getChildAt(1);
        wv.setCurrentItem(selectItem);
        if (!wv.isCyclic()) {
            wv.setUnCyclicItem(selectItem);
        }
        return selectItem;
    }

    /**
     * Layers are painted bottom to top, so banner, split lines and focus cover the selected
     * background; the two bitmap layers are skipped while their resource id is 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedColumnBgResId != 0) {
            drawSelectedBackground(canvas);
        }
        if (bannerBgResId != 0) {
            drawBanner(canvas);
        }
        drawSplitLine(canvas);
        drawFocus(canvas);
    }

    private void drawFocus(Canvas canvas) {
        canvas.save();
        Paint focusPaint = new Paint();
        focusPaint.setColor(getResources().getColor(mFocusColorResId));
        focusPaint.setStyle(Paint.Style.FILL);
        // The canvas is already translated by the scroll offset, so mFocusX is an absolute content
        // x, not a screen x.
        Rect rect = new Rect((int) mFocusX, (int) mFocusY, (int) mFocusX + mFocusWidth, (int) mFocusY + mFocusHeight);
        canvas.drawRect(rect, focusPaint);
        canvas.restore();
    }

    /**
     * Draws totleCount - 1 vertical lines at column boundaries, e.g. three columns give lines at
     * padding + childWidth and padding + 2 * childWidth, from dimen_13_3 down to childHeight.
     */
    private void drawSplitLine(Canvas canvas) {
        Paint paintLine = new Paint();
        paintLine.setColor(0x552C2B2A);
        canvas.save();
        for (int i = 0; i < totleCount - 1; i++) {
            canvas.drawLine((i + 1) * childWidth + padding, dimen_13_3, (i + 1) * childWidth + padding,
                    childHeight, paintLine);
        }
        canvas.restore();
    }

    /**
     * 绘制一二级区分
     * 
     * @param canvas
     */
    private void drawBanner(Canvas canvas) {
        canvas.save();
        try {
            if (bannerBitmap == null) {
                Bitmap mTmpBitmap = BitmapFactory.decodeResource(getResources(), bannerBgResId);
                if (mTmpBitmap == null || mTmpBitmap.getWidth() <= 0 || mTmpBitmap.getHeight() <= 0) {
                    return;
                }
                Matrix m = new Matrix();
                int sx = container != null ? container.getWidth() : childWidth * displayCount;
                m.postScale(
                        (float) Math.max(sx + getPaddingLeft() * 2, getWidth()) / (float) mTmpBitmap.getWidth(),
                        (float) (mCalculator.scaleHeight(mTmpBitmap.getHeight()) * 1.0 / mTmpBitmap.getHeight()));
                bannerBitmap = Bitmap.createBitmap(mTmpBitmap, 0, 0, mTmpBitmap.getWidth(), mTmpBitmap.getHeight(), m, true);
            }
            canvas.drawBitmap(bannerBitmap, 0, bannerMarginTop, null);

        } catch (OutOfMemoryError e) {
            System.out.println("drawBanner Image OutOfMemory:" + e.toString());
        }
        canvas.restore();
    }

    /**
     * 选中栏目背景
     * 
     * @param canvas
     */
    private void drawSelectedBackground(Canvas canvas) {
        canvas.save();
        try {
            if (selectedBgBitmap == null) {
                Bitmap mTmpBitmap = BitmapFactory.decodeResource(getResources(), selectedColumnBgResId);
                Matrix m = new Matrix();
                m.postScale((float) childWidth / (float) mTmpBitmap.getWidth(), (float) childHeight / (float) mTmpBitmap.getHeight());
                selectedBgBitmap = Bitmap.createBitmap(mTmpBitmap, 0, 0, mTmpBitmap.getWidth(), mTmpBitmap.getHeight(), m, true);
            }
            canvas.drawBitmap(selectedBgBitmap, childWidth * columnIndex + padding, 0, null);
        } catch (OutOfMemoryError e) {
            mLogger.error("drawSelectedBackground Image OutOfMemory:" + e.toString());
        }
        canvas.restore();
    }
    
    /**
     * Scrolls the selected wheel one item up. A cyclic wheel always moves; a short non-cyclic one
     * stays put at item 0, e.g. 3 items and current 0.
     */
    private void upKeyPressed(HandlerScrollInterface hand) {
        if (container != null && container.getChildCount() > 0) {
            WheelView wv = (WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1);
            wv.setHand(hand);
            if(wv.getAdapter().getItemsCount() >= MAX_DISPLAY_ROW || wv.getCurrentItem() != 0)
            wv.scroll(-1, scrollDuration);
        }
    }

    /**
     * down key controller
     * 
     * @param hand
     *            :handler
     */
    private void downKeyPressed(HandlerScrollInterface hand) {
        if (container != null && container.getChildCount() > 0) {
            WheelView wv = (WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1);
            wv.setHand(hand);
            int itemCount = wv.getAdapter().getItemsCount();
            if(itemCount >= MAX_DISPLAY_ROW || wv.getCurrentItem() != --itemCount){
                wv.scroll(1, scrollDuration);
            }
        }
    }

    /**
     * right key controller
     */
    private void rightKeyPressed() {
        if (container != null && container.getChildCount() > 0) {
            if (((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).isScrollingPerformed()) {
                return;
            }
            lastColumnIndex = columnIndex;
            ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(false);
            columnIndex++;
            if (columnIndex >= totleCount) {
                columnIndex = 0;
                pos = 0;
                smoothScrollBy((1 - totleCount) * childWidth, 0);
                ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(true);
            } else {
                ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(true);
                invalidate();
                pos++;
                if (pos > displayCount - 1) {
                    smoothScrollBy(childWidth, 0);
                    pos = displayCount - 1;
                }
            }
        }
    }

    /**
     * left key controller
     */
    private void leftKeyPressed() {
        if (container != null && container.getChildCount() > 0) {
            if (((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).isScrollingPerformed()) {
                return;
            }
            lastColumnIndex = columnIndex;
            ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(false);
            columnIndex--;
            if (columnIndex < 0) {
                columnIndex = totleCount - 1;
                smoothScrollBy((totleCount - 1) * childWidth, 0);
                pos = displayCount - 1;
                ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(true);
            } else {
                ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(true);
                invalidate();
                pos--;
                if (pos < 0) {
                    smoothScrollBy(-childWidth, 0);
                    pos = 0;
                }
            }
        }
    }

    /**
     * key function manager
     */
    @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
       int action = event.getAction();
       if (action == KeyEvent.ACTION_DOWN) {
           return this.onKeyDown(event.getKeyCode(), event);
       }
       return super.dispatchKeyEvent(event);
   }                  
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * mOuterHandler is used without a null check, so setHandler must run before the first key-up,
     * and no key-up may arrive after detach.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        mOuterHandler.removeMessages(3);
        mOuterHandler.sendEmptyMessageDelayed(3, 8000L);

        boolean isHandle = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                leftKeyPressed();
                getFocusLocation();
            }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                rightKeyPressed();
                getFocusLocation();
            }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                upKeyPressed(hand);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                    downKeyPressed(hand);
                break;
            // Reports the selected column's current item as a click, then refreshes that wheel's
            // layouts and drawing.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (container != null && container.getChildCount() > 0) {
                    WheelView wv = (WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1);
                    menuViewListener.onMenuViewItemClicked(wv.getCurrentItem(), columnIndex);
                    wv.invalidateLayouts();
                    wv.invalidate();
                }
                break;
            // Keys not handled here fall through to the scroll view, and its result is returned.
            default:
                isHandle = super.onKeyUp(keyCode, event);
                break;
        }
        return isHandle;
    }

    /**
     * get menuview focus location on screen
     */
    public void getFocusLocation() {
        if (container != null && container.getChildCount() > 0) {
            LinearLayout rootView = (LinearLayout) container.getChildAt(pos);
            int w = rootView.getWidth();
            // If drawBanner has not cached the banner yet, the resource is decoded here and its
            // scaled height becomes the focus height. With no banner the height is 0.
            int h = 0;
            if (bannerBitmap != null) {
                h = bannerBitmap.getHeight();
            } else {
                Bitmap tmp = BitmapFactory.decodeResource(getResources(), bannerBgResId);
                if (tmp != null) {
                    h = mCalculator.scaleHeight(tmp.getHeight());
                }
            }
            int[] location = new int[2];
            rootView.getLocationOnScreen(location);

            // The listener's x comes from the visible slot, while mFocusX uses the absolute column
            // because the canvas is scroll-translated. The listener receives a y in screen
            // coordinates, while mFocusY below stays relative to this view.
            int x = padding + pos * childWidth;
            int y = location[1] + bannerMarginTop;
            
            if(menuViewListener != null){
                menuViewListener.onMenuViewItemSelected(x, y, w, h);
            }
            
            // Worked case: padding 60, childWidth 300, column 6 at slot 4 after a 600 px scroll
            // gives a listener x of 1260 and an mFocusX of 1860, which maps to the same screen
            // position.
            mFocusX = padding + columnIndex * childWidth;
            mFocusY = bannerMarginTop;
            mFocusWidth = w;
            mFocusHeight = h;
            invalidate();
        }
    }

    /**
     * Only affects up/down wheel scrolling; column moves use smoothScrollBy's own timing.
     */
    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    /**
     * A non-zero id turns on the selected-column background; the bitmap is cached from whichever
     * id is set at the first draw.
     */
    public void setSelectedColumnBgResId(int selectedColumnBgResId) {
        this.selectedColumnBgResId = selectedColumnBgResId;
    }

    /**
     * Must be set before the first draw, because drawFocus resolves this color on every frame.
     */
    public void setFocusResId(int mFocusResId) {
        this.mFocusColorResId = mFocusResId;
    }

    /**
     * A non-zero id turns on the banner; getFocusLocation also decodes it to get the focus height
     * before the banner is cached.
     */
    public void setBannerBgResId(int bannerBgResId) {
        this.bannerBgResId = bannerBgResId;
    }

    /**
     * Restores each column's wheel from items[i], so items needs one entry per existing column;
     * without a container it does nothing.
     */
    public void recovery(int[] items) {
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                WheelView wv = (WheelView) ((LinearLayout) container.getChildAt(i)).getChildAt(1);
                wv.setCurrentItem(items[i]);
                if (!wv.isCyclic()) {
                    wv.setUnCyclicItem(items[i]);
                }
            }
            invalidate();
        }
    }
    
    /**
     * The column comes from the clicked wheel, not from columnIndex, so a click on an unselected
     * column reports that column.
     */
    @Override
    public void onMouseClickDown(final int position, final WheelView wheelView) {
        int colIndex = wheelView.getColumnIndex();
        if (container != null && container.getChildCount() > 0) {
            menuViewListener.onMenuViewItemClicked(position, colIndex);
        }
    }

    @Override
    public void onMouseTouchModeShowMenu() {
        menuViewListener.onMenuViewShow();
    }

    @Override
    public void onMouseTouchModeHideMenu() {

        menuViewListener.onMenuViewHide();
    }

    /**
     * Moves the selection to the touched column, sets pos to the same index without scrolling, and
     * recomputes focus; touching the already selected column does nothing.
     */
    @Override
    public void onMouseTouchInvalidMenuView(int column) {
        if (column != columnIndex) {
            lastColumnIndex = columnIndex;
            ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(false);
            columnIndex = column;
            ((WheelView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(1)).setSelected(true);
            invalidate();
            pos = columnIndex;
            getFocusLocation();
        }
    }
}
