/*
 * Runs a TV on-screen search keyboard: it lays out letter and digit GridLayouts, plus a stroke
 * grid when that feature is on, and turns D-pad, hardware key, click and scroll-wheel input into
 * focus moves or edits of the search text. Each edit reports the new keyword to the
 * OnKeywordChangeListener. Focus moves follow each key's next-focus ids, and the slide controller
 * decides whether a right press leaves the panel. onFinishInflate must run first, since it wires
 * every view and then calls initLetterAndDigit, initStroke and initBottomTipView in that order;
 * the last needs mStrokeGrid from initStroke. Whether the stroke grid was in use is saved on exit
 * and read back at the next start.
 */
package com.ralreren.tv.business.search.views.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.PreferenceHelper;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.search.model.Suggestion;
import com.ralreren.tv.business.search.tools.LesoFeature;
import com.ralreren.tv.business.search.views.CursorView;
import com.ralreren.tv.business.search.views.KeyboardItemView;

/**
 * 输入面板
 */
public class SearchInputPanel extends SlideableSearchPanel implements
        SearchSuggestionPanel.OnSuggestionEventListener {
    private static final String TAG = "SearchInputPanel";

    /**
     * In the 5-column letter grid, index 12 is row 12/5 = 2, column 12%5 = 2, the centre of the
     * third row.
     */
    private static final int DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX = 12;
    /**
     * In the 5-column digit grid, index 2 is row 0, column 2, the middle of the first row.
     */
    private static final int DEFAULT_DIGIT_GRID_SELECTED_ITEM_INDEX = 2;
    /**
     * Only onNewInputChar checks this cap, so typed text stops at 50 characters;
     * onSuggestionClicked sets text without checking it.
     */
    private static final int DEFAULT_MAX_INPUT_CHAR_NUM = 50;
    /**
     * 5 columns by 6 rows gives 30 cells for the letter keys.
     */
    private static final int LETTERS_GRID_COLUMN_COUNT = 5;
    private static final int LETTERS_GRID_ROW_COUNT = 6;

    private static final int DIGITS_GRID_COLUMN_COUNT = 5;
    private static final int DIGITS_GRID_ROW_COUNT = 2;

    /**
     * Preference key written in onSearchBoardExit and read in initBottomTipView to reopen the
     * stroke grid.
     */
    private static final String IS_LAST_INPUT_STROKE = "is_last_input_stroke";
    private View mSearchIcon;
    // 搜索框文本输入
    private TextView mSearchKeyText;
    // 切换按钮
    private ImageView mSwitchBtn;
    // 清空按钮
    private ImageView mClearBtn;
    // 删除按钮
    private ImageView mDeleteBtn;
    // 字母输入键盘
    private ViewGroup mLettersGrid;
    // 字母键盘
    private String[] mLetters;
    // 数字键盘
    private ViewGroup mDigitsGrid;
    // 数字键盘
    private String[] mDigits;

    // 最右侧一列的字符 当焦点在这些字符上，往右会触发侧滑功能
    private final static String RIGHT_EDGE_CHARS = "ejotyEJOTY 49\u4e36\u4e00\u4e5b";

    /**
     * Called with no null check on every edit, so it must be set before any key input arrives.
     */
    private OnKeywordChangeListener mKeywordChangeListener;
    /**
     * Registered as a TextWatcher on the search text, so it sees every setText made below.
     */
    private CursorView mCursorView;

    public SearchInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mCurrentType is static, so its value is shared by every instance of this panel.
     */
    private static int TYPE_ABC = 0;
    private static int TYPE_123 = 1;

    // 当前状态
    private static int mCurrentType = TYPE_ABC;
    /**
     * Stays null unless stroke input is supported, so every use below checks it first.
     */
    private ViewGroup mStrokeGrid;

    /**
     * Looks up the views, makes this panel the click and focus listener of the three buttons, then
     * builds the grids before choosing the first focused key.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLettersGrid = (ViewGroup) findViewById(R.id.searchboard_keyboard_grid_letters);
        mDigitsGrid = (ViewGroup) findViewById(R.id.searchboard_keyboard_grid_digits);
        mSearchIcon = findViewById(R.id.search_icon);
        mCursorView = (CursorView) findViewById(R.id.search_edit_cursor);
        mSearchKeyText = (TextView) findViewById(R.id.search_edit_text);
        mSearchKeyText.addTextChangedListener(mCursorView);
        mSwitchBtn = (ImageView) findViewById(R.id.searchboard_switch_btn);
        mClearBtn = (ImageView) findViewById(R.id.searchboard_clear_btn);
        mDeleteBtn = (ImageView) findViewById(R.id.searchboard_delete_btn);

        mSwitchBtn.setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);

        mSwitchBtn.setOnFocusChangeListener(this);
        mClearBtn.setOnFocusChangeListener(this);
        mDeleteBtn.setOnFocusChangeListener(this);

        initLetterAndDigit();
        initStroke();
        initBottomTipView();

        // initBottomTipView may have hidden the letter grid, so the stroke grid's key is preferred
        // when it is visible.
        if (null != mStrokeGrid && mStrokeGrid.getVisibility() == View.VISIBLE) {
            mStrokeGrid.findViewById(R.id.stroke_grid_shu).requestFocus();
        } else {
            mLettersGrid.getChildAt(DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX).requestFocus();
        }

    }

    /**
     * Points D-pad down from the three top buttons at a key in the visible grid; onDownKeyPressed
     * ignores targets that are not VISIBLE, so this must run after every grid visibility change or
     * down from a button does nothing.
     */
    private void setFocusLogic() {
        if (mLettersGrid.getVisibility() == View.VISIBLE) {
            mDeleteBtn.setNextFocusDownId(R.id.letters_grid_e);
            mClearBtn.setNextFocusDownId(R.id.letters_grid_c);
            mSwitchBtn.setNextFocusDownId(R.id.letters_grid_a);
        } else if (mDigitsGrid.getVisibility() == View.VISIBLE) {
            mDeleteBtn.setNextFocusDownId(R.id.digits_grid_4);
            mClearBtn.setNextFocusDownId(R.id.digits_grid_2);
            mSwitchBtn.setNextFocusDownId(R.id.digits_grid_0);
        } else if (null != mStrokeGrid && mStrokeGrid.getVisibility() == View.VISIBLE) {
            mDeleteBtn.setNextFocusDownId(R.id.stroke_grid_heng);
            mClearBtn.setNextFocusDownId(R.id.stroke_grid_heng);
            mSwitchBtn.setNextFocusDownId(R.id.stroke_grid_heng);
        }
    }

    @Override
    public void onSlideIn() {
        super.onSlideIn();
        requestCurrentFocus();
    }

    /**
     * 滑动到自身时，需重新设置焦点
     */
    public void requestCurrentFocus() {
        // Priority: delete button when text exists, then digits, letters, stroke, and the delete
        // button when no grid is visible; digits come before letters because the switch button
        // hides one while showing the other.
        if (!StringUtils.isEmpty(mSearchKeyText.getText().toString())) {
            mDeleteBtn.requestFocus();
        } else if (mDigitsGrid.getVisibility() == View.VISIBLE) {
            mDigitsGrid.getChildAt(DEFAULT_DIGIT_GRID_SELECTED_ITEM_INDEX).requestFocus();
        } else if (mLettersGrid.getVisibility() == View.VISIBLE) {
            mLettersGrid.getChildAt(DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX).requestFocus();
        } else if (null != mStrokeGrid && mStrokeGrid.getVisibility() == View.VISIBLE) {
            mStrokeGrid.findViewById(R.id.stroke_grid_shu).requestFocus();
        } else {
            mDeleteBtn.requestFocus();
        }
        // Called after whichever focus request ran above.
        mSlideController.requestToShowFocus();
    }

    /**
     * Returns the id that requestCurrentFocus would focus, without moving focus, so callers can
     * point their own focus ids at it.
     */
    public int getInputPannelRequestFocusId() {
        int id = R.id.searchboard_delete_btn;
        //当已经输入搜索信息的时候，焦点默认产生在“删除”按钮上，否则按照优先级产生在数字、字母、笔画中
        if (StringUtils.isEmpty(mSearchKeyText.getText().toString())) {
            if (mDigitsGrid.getVisibility() == View.VISIBLE) {
                id = mDigitsGrid.getChildAt(DEFAULT_DIGIT_GRID_SELECTED_ITEM_INDEX).getId();
            } else if (mLettersGrid.getVisibility() == View.VISIBLE) {
                id = mLettersGrid.getChildAt(DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX).getId();
            } else if (null != mStrokeGrid && mStrokeGrid.getVisibility() == View.VISIBLE) {
                id = R.id.stroke_grid_shu;
            }
        }
        return id;
    }

    /**
     * Inflates the stroke ViewStub only when the feature is supported; a ViewStub can be inflated
     * once, so this must not be called again.
     */
    private void initStroke() {
        if (LesoFeature.isStrokeInputSupported()) {
            ViewStub mSubStrokeView = (ViewStub) findViewById(R.id.searchboard_input_stroke_grid_viewstub);
            mSubStrokeView.inflate();
            mStrokeGrid = (ViewGroup) findViewById(R.id.searchboard_keyboard_grid_strokes);
            if (null != mStrokeGrid) {
                // Gives each stroke key the same focus and click handling as the letter and digit
                // keys.
                for (int i = 0; i < mStrokeGrid.getChildCount(); i++) {
                    View v = mStrokeGrid.getChildAt(i);
                    v.setOnFocusChangeListener(this);
                    v.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Sets each grid cell's row, column, size and margins in code, and fills each key's text from
     * string arrays.
     */
    private void initLetterAndDigit() {
        int perItemWidth;
        int perItemHeight;
        int horizontalMargin;
        int verticalMargin;
        //计算item之间的水平和垂直间距
        horizontalMargin = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelSize(R.dimen.search_input_item_margin));
        verticalMargin = DesignScaler.getInstance().scaleHeight(getResources().getDimensionPixelSize(R.dimen.search_input_item_margin));

        // Both get the height-scaled size first, and the next line replaces only the width with
        // the width-scaled value.
        perItemWidth = perItemHeight = DesignScaler.getInstance().scaleHeight(getResources().getDimensionPixelOffset(R.dimen.search_input_grid_width));
        perItemWidth = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.search_input_grid_width));
        //Letters
        mLetters = getContext().getResources().getStringArray(R.array.keyboard_all_chars);
        ((GridLayout) mLettersGrid).setColumnCount(LETTERS_GRID_COLUMN_COUNT);
        ((GridLayout) mLettersGrid).setRowCount(LETTERS_GRID_ROW_COUNT);
        // Keys beyond the letters array keep their current text but still get layout and
        // listeners.
        for (int i = 0; i < mLettersGrid.getChildCount(); ++i) {
            View v = mLettersGrid.getChildAt(i);
            v.setOnFocusChangeListener(this);
            if (i < mLetters.length) {
                ((KeyboardItemView) v).setCharText(LesoFeature.isUsingLowerCase() ? mLetters[i].toLowerCase() : mLetters[i]);
            }
            // Child order fills rows left to right, e.g. i = 7 gives row 1, column 2.
            int row = i / LETTERS_GRID_COLUMN_COUNT;
            int col = i % LETTERS_GRID_COLUMN_COUNT;
            GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
            GridLayout.Spec colSpec = GridLayout.spec(col, 1);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
            lp.width = perItemWidth;
            lp.height = perItemHeight;
            lp.leftMargin = horizontalMargin;
            lp.topMargin = verticalMargin;

            v.setLayoutParams(lp);

            v.setOnClickListener(this);
        }


        //Digits
        ((GridLayout) mDigitsGrid).setColumnCount(DIGITS_GRID_COLUMN_COUNT);
        ((GridLayout) mDigitsGrid).setRowCount(DIGITS_GRID_ROW_COUNT);
        mDigits = getContext().getResources().getStringArray(R.array.key_board_numbers);
        // mDigits[i] is read with no bounds check, so the digit array must have at least as many
        // entries as the grid has children.
        for (int i = 0; i < mDigitsGrid.getChildCount(); ++i) {
            View v = mDigitsGrid.getChildAt(i);
            v.setOnFocusChangeListener(this);
            ((KeyboardItemView) v).setCharText(mDigits[i]);

            // With 5 columns and 2 rows, i = 7 gives row 1, column 2.
            int row = i / DIGITS_GRID_COLUMN_COUNT;
            int col = i % DIGITS_GRID_COLUMN_COUNT;
            GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
            GridLayout.Spec colSpec = GridLayout.spec(col, 1);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
            lp.width = perItemWidth;
            lp.height = perItemHeight;
            lp.leftMargin = horizontalMargin;
            lp.topMargin = verticalMargin;
            v.setLayoutParams(lp);
            v.setOnClickListener(this);
        }
    }

    /**
     * 根据默认输入法及上次使用的输入方式设置初始键盘
     */
    public void initBottomTipView() {
        // The stroke grid is chosen when it is the default and exists, or when it was in use at
        // the last exit; the letter grid is then hidden and the switch icon shows the letters
        // option.
        ViewStub mSubTipView = (ViewStub) findViewById(R.id.searchboard_input_bottom_tip_viewstub);
        if (("stroke".equals(LesoFeature.getDefaultInputMethod()) && null != mStrokeGrid) || PreferenceHelper.getBoolean(IS_LAST_INPUT_STROKE, false)) {
            mSwitchBtn.setImageResource(R.drawable.ralreren_search_input_abc);
            mLettersGrid.setVisibility(View.INVISIBLE);
            setFocusLogic();
        } else if ("letter".equals(LesoFeature.getDefaultInputMethod()) && null != mStrokeGrid) {
            mStrokeGrid.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onSlideOut() {
        super.onSlideOut();
    }

    /**
     * Returns true for every event, so the framework's own focus search never runs; only
     * ACTION_DOWN is acted on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Falls back to the focused child when no focus view is known yet, so the handlers below
        // have a view to read next-focus ids from.
        if (mCurrentFocusView == null) {
            mCurrentFocusView = getFocusedChild();
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    mSlideController.exitSearch();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    onRightKeyPressed(event);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    onLeftKeyPressed();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    onUpKeyPressed();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    onDownKeyPressed();
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BUTTON_A:
                    onFocusViewClicked();
                    break;
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    onClearBtnClicked();
                    break;
                case KeyEvent.KEYCODE_DEL:
                    onDeleteBtnClicked();
                    break;
                case KeyEvent.KEYCODE_SPACE:
                    onNewInputChar(" ");
                    break;
                default:
                    // Hardware keys map by offset, e.g. KEYCODE_5 gives mDigits[5] and KEYCODE_C
                    // gives mLetters[2].
                    if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                        onNewInputChar(mDigits[event.getKeyCode() - KeyEvent.KEYCODE_0]);
                    } else if (event.getKeyCode() >= KeyEvent.KEYCODE_A && event.getKeyCode() <= KeyEvent.KEYCODE_Z) {
                        onNewInputChar(mLetters[event.getKeyCode() - KeyEvent.KEYCODE_A]);
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Focus stays where it is when the next id has no view or that view is hidden, as in the up
     * and down handlers.
     */
    private void onLeftKeyPressed() {
        View v = findViewById(mCurrentFocusView.getNextFocusLeftId());
        if (v != null && v.getVisibility() == View.VISIBLE) {
            v.requestFocus();
        }
    }

    /**
     * Right from an edge key or from the delete button first asks the controller to slide to the
     * next panel; a refusal falls through to a normal move.
     */
    private boolean onRightKeyPressed(KeyEvent event) {
        if (mCurrentFocusView instanceof KeyboardItemView) {
            String str = ((KeyboardItemView) mCurrentFocusView).getCharText();
            // String.contains also returns true for an empty string, so a key with empty text
            // counts as an edge key.
            if (RIGHT_EDGE_CHARS.contains(str) && mSlideController.requestToSlideRight()) {
                return true;
            }
        } else if (mCurrentFocusView == mDeleteBtn && mSlideController.requestToSlideRight()) {
            return true;
        }
        View v = findViewById(mCurrentFocusView.getNextFocusRightId());
        if (v != null && v.getVisibility() == View.VISIBLE) {
            v.requestFocus();
            return true;
        }
        // Reached when no visible right target exists; dispatchKeyEvent discards this return
        // value.
        return super.dispatchKeyEvent(event);
    }

    private void onDownKeyPressed() {
        View v = findViewById(mCurrentFocusView.getNextFocusDownId());
        if (v != null && v.getVisibility() == View.VISIBLE) {
            v.requestFocus();
        }
    }

    private void onUpKeyPressed() {
        View v = findViewById(mCurrentFocusView.getNextFocusUpId());
        if (v != null && v.getVisibility() == View.VISIBLE) {
            v.requestFocus();
        }
    }

    /**
     * Runs the focused control's action: switch grids, clear, delete, or type the focused key's
     * text.
     */
    @Override
    protected void onFocusViewClicked() {
        if (mCurrentFocusView != null) {
            if (mCurrentFocusView.getId() == R.id.searchboard_switch_btn) {

                // The switch button toggles between letters and digits. When the stroke grid is
                // showing, it switches to letters.
                if (mDigitsGrid.getVisibility() == View.VISIBLE) {
                    mSwitchBtn.setImageResource(R.drawable.ralreren_search_input_abc);
                    mCurrentType = TYPE_ABC;
                    mLettersGrid.setVisibility(View.VISIBLE);
                    mDigitsGrid.setVisibility(View.INVISIBLE);
                } else if (mLettersGrid.getVisibility() == View.VISIBLE) {
                    mCurrentType = TYPE_123;
                    mSwitchBtn.setImageResource(R.drawable.ralreren_search_input_123);
                    mLettersGrid.setVisibility(View.INVISIBLE);
                    mDigitsGrid.setVisibility(View.VISIBLE);
                } else if (null != mStrokeGrid && mStrokeGrid.getVisibility() == View.VISIBLE) {
                    mCurrentType = TYPE_ABC;
                    mLettersGrid.setVisibility(View.VISIBLE);
                    mStrokeGrid.setVisibility(View.INVISIBLE);
                }
                // The grid shown has just changed, so the buttons' down targets must be reset.
                setFocusLogic();
            } else if (mCurrentFocusView.getId() == R.id.searchboard_clear_btn) {
                onClearBtnClicked();
            } else if (mCurrentFocusView.getId() == R.id.searchboard_delete_btn) {
                onDeleteBtnClicked();
            } else {
                if (mCurrentFocusView instanceof KeyboardItemView) {
                    String cs = ((KeyboardItemView) mCurrentFocusView).getCharText();
                    onNewInputChar(cs);
                }
            }
        }
    }

    /**
     * Appends only while the text is under 50 characters; at 50 the key press is ignored and the
     * listener is not called.
     */
    private void onNewInputChar(String c) {
        String str = mSearchKeyText.getText().toString();
        if (str.length() < DEFAULT_MAX_INPUT_CHAR_NUM) {
            str += c;
            mSearchIcon.setVisibility(View.INVISIBLE);
            mSearchKeyText.setText(str);
            mKeywordChangeListener.onKeywordChanged(str);
        }
    }

    /**
     * Clears the text and shows the search icon, and moves focus to the centre letter key only
     * when the letter grid is visible and has a child at that index.
     */
    private void onClearBtnClicked() {
        mSearchKeyText.setText("");
        mKeywordChangeListener.onKeywordChanged("");
        mSearchIcon.setVisibility(View.VISIBLE);
        if (mLettersGrid.getVisibility() == View.VISIBLE && mLettersGrid.getChildCount() > DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX)
            mLettersGrid.getChildAt(DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX).requestFocus();
    }

    /**
     * Removes the last character, e.g. "abc" becomes "ab"; on empty text the text stays empty, and
     * the listener is still called with "".
     */
    private void onDeleteBtnClicked() {
        String str = mSearchKeyText.getText().toString();
        if (null != str && !str.equals("")) {
            str = str.substring(0, str.length() - 1);
        }
        if (str.equals("")) {
            mSearchIcon.setVisibility(View.VISIBLE);
        }
        mSearchKeyText.setText(str);
        mKeywordChangeListener.onKeywordChanged(str);
    }

    /**
     * Passes focus changes to the key view so it can redraw its selected state.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (v instanceof KeyboardItemView) {
            ((KeyboardItemView) v).onSelected(hasFocus);
        }
    }

    @Override
    public void onClearHistory() {
    }

    @Override
    public boolean canSlideIn() {
        return true;
    }

    /**
     * Removes every angle bracket from the suggestion name, e.g. "<ab>c" becomes "abc", and sets
     * it as the text without calling the keyword listener.
     */
    @Override
    public void onSuggestionClicked(Suggestion suggestion) {
        String str = suggestion.getName();
        str = str.replaceAll("<", "").replaceAll(">", "");
        mSearchKeyText.setText(str);
        mSearchIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuggestionHoverd(Suggestion suggestion) {
    }

    public void setOnKeywordChangeListener(OnKeywordChangeListener l) {
        mKeywordChangeListener = l;
    }

    public static interface OnKeywordChangeListener {
        public void onKeywordChanged(String newKeyword);
    }

    /**
     * When another panel holds focus, the first click only asks to make this panel the focus
     * panel; the key acts only when this panel is active and mCurrentFocusView is v after the
     * focus request.
     */
    @Override
    public void onClick(View v) {
        if (mSlideController.isCurrentFocusPanel(this)) {
            v.requestFocus();
            if (mCurrentFocusView == v) {
                onFocusViewClicked();
            }
        } else {
            mSlideController.requestToBeFocusPanel(this);
        }
    }

    /**
     * A negative vertical scroll is handled as a down press and zero or positive as an up press;
     * events from non-pointer sources go to the superclass.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (!mSlideController.isCurrentFocusPanel(this)) {
            return false;
        } else if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                        onDownKeyPressed();
                    } else {
                        onUpKeyPressed();
                    }
                    return true;
                default:
                    break;
            }
        }

        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onSearchBoardExit() {
        super.onSearchBoardExit();
        if (LesoFeature.isStrokeInputSupported() && null != mStrokeGrid && mStrokeGrid.getVisibility() == View.VISIBLE) {
            PreferenceHelper.putBoolean(IS_LAST_INPUT_STROKE, true);
        } else {
            PreferenceHelper.putBoolean(IS_LAST_INPUT_STROKE, false);
        }
    }

    @Override
    public void onPvReport() {
    }

    @Override
    public void addVoiceView() {
    }

    @Override
    public void deleteVoiceView() {
    }

    /**
     * After the listener is removed, input must not reach onNewInputChar, onClearBtnClicked or
     * onDeleteBtnClicked, because they call it without a null check.
     */
    public void clearResource() {
        if (mKeywordChangeListener != null) {
            setOnKeywordChangeListener(null);
        }
    }
}
