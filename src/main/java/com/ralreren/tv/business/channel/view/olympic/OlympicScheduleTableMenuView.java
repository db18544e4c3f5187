/*
 * A focusable menu tab for the Olympic schedule table that inflates its own label layout, shows a
 * selected or normal background and text color, and recolors the label as focus moves. The view
 * registers itself as its platform focus listener and forwards each change to whatever listener a
 * caller passed to setOnFocusChangeListener, so callers get notified without displacing the
 * recoloring. The selected flag, set from XML or setMenuSelected, decides both the background and
 * which color each focus change applies. Enter, D-pad center and media play/pause keys go to an
 * OnEnterKeyPressListener instead of the default key handling when one is set.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;

/**
 * 奥运赛程表的menu
 */
public class OlympicScheduleTableMenuView extends ScaleLinearLayout implements View.OnFocusChangeListener {

    private static final String TAG = "MenuTabView";
    private Resources res;
    private TextView mTvName;
    /**
     * Menu selection state, kept apart from the View's own selected state; onFocusChange reads it
     * to choose the label color.
     */
    private boolean menuSelected;
    private int menuSelectedTextColor;
    private int menuNormalTextColor;
    private int menuFocusTextColor;
    private Drawable menuNotSelectedDrawable;
    private Drawable menuSelectedDrawable;
    private ScaleLinearLayout rootView;
    private float mTextSize;
    private OnEnterKeyPressListener mOnEnterKeyPressListener;

    public void setOnEnterKeyPressListener(OnEnterKeyPressListener mOnEnterKeyPressListener) {
        this.mOnEnterKeyPressListener = mOnEnterKeyPressListener;
    }

    public OlympicScheduleTableMenuView(Context context) {
        super(context);
        // Without attributes no background is applied and the label keeps its layout size until
        // setMenuSelected or setTextSize is called.
        initView(context);
    }

    public OlympicScheduleTableMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first: it creates mTvName and loads the colors and drawables that
        // initFromAttributes and setMenuSelected use.
        initView(context);
        initFromAttributes(context, attrs);
    }

    public OlympicScheduleTableMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initFromAttributes(context, attrs);
    }

    private void initView(final Context context) {
        Resources resource = getContext().getResources();
        menuSelectedTextColor = resource.getColor(R.color.menu_item_selected_text_color);
        menuNormalTextColor = resource.getColor(R.color.menu_item_normal_text_color);
        menuFocusTextColor = resource.getColor(R.color.menu_item_text_focus_color);
        menuNotSelectedDrawable = resource.getDrawable(R.drawable.ralreren_shape_grid_normal);
        menuSelectedDrawable = resource.getDrawable(R.drawable.ralreren_shape_grid_press);
        // With this view as root, View.inflate attaches the layout to it and returns this view
        // itself, so rootView is this and its background is the tab's own background.
        rootView = (ScaleLinearLayout) View.inflate(context, R.layout.ralreren_olympic_schedule_table_menu_tab_view, this);
        mTvName = (TextView) rootView.findViewById(R.id.tv_name);
        setFocusable(true);
        setFocusableInTouchMode(true);

        //缩放通过TAG支持
        setTag(AbsFocusView.tabViewTag);
        this.setGravity(Gravity.CENTER);
        // Calls super directly because the overridden setOnFocusChangeListener only stores an
        // external listener; this is the one registered listener, and it forwards to the stored
        // one.
        super.setOnFocusChangeListener(this);
    }

    /**
     * 设置tab文本
     *
     * @param text
     */
    public void setText(String text) {
        mTvName.setText(text);
    }

    private void initFromAttributes(final Context context, AttributeSet attrs) {
        res = getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuTabView);
        mTvName.setText(typedArray.getString(R.styleable.MenuTabView_MenuTabView_text));

        // Size is read in pixels, falling back to the dimen_20sp resource, and applied with
        // COMPLEX_UNIT_PX so it is not scaled a second time.
        mTextSize = typedArray.getDimension(R.styleable.MenuTabView_MenuTabView_textSize, res.getDimension(R.dimen.dimen_20sp));
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        menuSelected = typedArray.getBoolean(R.styleable.MenuTabView_MenuTabView_selected, false);
        // Applies the XML selected flag at once so the starting background and text color match
        // it.
        setMenuSelected(menuSelected);
        typedArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public TextView getName() {
        return mTvName;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Stores the listener instead of registering it, so the tab's own recoloring listener
        // stays installed; onFocusChange calls the stored one first.
        mOnFocusChangeListener = l;
    }

    public void setTextSize(int textSize) {
        // TextView.setTextSize(float) takes scaled pixels (sp), unlike the pixel size applied from
        // attributes.
        mTvName.setTextSize(textSize);
    }

    private OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Sets background and text color together and mirrors the flag onto the label's selected
     * state.
     */
    public void setMenuSelected(boolean menuSelected) {
        this.menuSelected = menuSelected;
        if (this.menuSelected) {
            mTvName.setTextColor(menuSelectedTextColor);
            mTvName.setSelected(true);
            rootView.setBackgroundDrawable(menuSelectedDrawable);
        } else {
            mTvName.setSelected(false);
            mTvName.setTextColor(menuNormalTextColor);
            rootView.setBackgroundDrawable(menuNotSelectedDrawable);
        }

    }

    public boolean isMenuSelected() {
        return menuSelected;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }

        // Focused: a selected tab keeps the selected color, others get the focus color. Unfocused:
        // only unselected tabs go back to the normal color, so a selected tab keeps its selected
        // color after focus leaves.
        if (hasFocus) {
            if (menuSelected) {
                mTvName.setTextColor(menuSelectedTextColor);
            } else {
                mTvName.setTextColor(menuFocusTextColor);
            }

        } else {
            if (!menuSelected) {
                mTvName.setTextColor(menuNormalTextColor);
            }
        }
    }

    private void superSetOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }

    public interface OnEnterKeyPressListener {
        public void onEnterKeyPress(OlympicScheduleTableMenuView tabView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        TvLogger.error(TAG, "---onKeyDown-----keyCode ==" + keyCode);
        // Any of these five keys is consumed and reported to the listener; with no listener set,
        // every key falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)
                && mOnEnterKeyPressListener != null) {
            TvLogger.error(TAG, "---onKeyDown--");
            mOnEnterKeyPressListener.onEnterKeyPress(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TvLogger.error(TAG, "MotionEvent");
        // Only logs; touch handling is left entirely to the parent class.
        return super.onTouchEvent(event);
    }

}
