/*
 * Shows a D-pad driven list of search suggestions with a clear-history button, moving focus
 * between them by hand. Other code feeds the panel by posting messages to the handler from
 * getDataObserver, and handleMessage swaps adapter data, clears history or fetches recommendations
 * from SportsTVApi. Key and scroll-wheel events are intercepted and turned into focus moves,
 * clicks or panel slides requested from the shared SlideController. The base class records each
 * focus gain in mCurrentFocusView, and a suggestion that keeps focus for a second is reported to
 * listeners as hovered.
 */
package com.ralreren.tv.business.search.views.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.volley.callback.ResponseCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.search.adapter.SuggestionListAdapter;
import com.ralreren.tv.business.search.model.Suggestion;
import com.ralreren.tv.business.search.views.SuggestionListView;
import com.ralreren.tv.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionPanel extends SlideableSearchPanel {

    public static final int HISTORY_COUNT = 5;
    public static final int SEARCH_SUGGESTION_COUNT = 8;
    /**
     * Message what codes read by handleMessage; the list codes expect an ArrayList of Suggestion
     * in obj and SET_CLEAR_BUTTON_VISIBILITY expects a Boolean.
     */
    public static final int SEARCH_SUCCESS = 100;
    public static final int DERECTLY_SEARCH = 0x66;
    public static final int LOADING_HISTORY_SUCCESS = 0x67;
    public static final int CLEAR_HISTORY_RECORD = 0x68;
    public static final int SEARCH_FAILURE = 0x65;
    public static final int RECOMMEND_KEY_WORD = 0x69;
    public static final int SET_CLEAR_BUTTON_VISIBILITY = 0x6A;
    /**
     * Milliseconds a suggestion must keep focus before onSuggestionHoverd fires.
     */
    private final int PRELOADING_DELAY = 1000;

    /**
     * Listeners are called in registration order for click, clear-history and hover events.
     */
    private List<OnSuggestionEventListener> mSuggestionEventListeners = new ArrayList<>();
    private List<String> mDataList = new ArrayList<>();

    private View mClearHistoryBtn;
    private SuggestionListView mSuggestionsList;
    /**
     * One reusable runnable: each focus gain overwrites its suggestion and reposts it, and
     * removeCallbacks cancels a pending hover report.
     */
    private final PreloadingRunnable mPreloadingRunnable = new PreloadingRunnable();
    private SuggestionListAdapter mSuggestionListAdapter;

    /**
     * Holds the panel through a weak reference, so queued messages do not keep a detached panel in
     * memory.
     */
    private Handler mHandler = new MyHandler(this);
    public static final String TAG = "SearchSuggestionPanel";

    public SearchSuggestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * loading history data and update UI by adatper
     */
    private void loadingHistoryAndRecommend(Object arrayList) {
        // The cast checks only the ArrayList type: a non-list obj throws ClassCastException, and
        // element types are not checked until the adapter reads them.
        ArrayList<Suggestion> list = (ArrayList<Suggestion>) arrayList;
        mLogger.e("loadingHistoryAndRecommend start");
        mLogger.e("size =" + CollectionUtils.size(list));

        // A list with no items leaves the adapter's current rows in place instead of blanking
        // them.
        if (CollectionUtils.size(list) > 0) {
            TvLogger.debug("LOADING_HISTORY_SUCCESS", list.toString());
            mSuggestionListAdapter.setData(list);
            mSuggestionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * get data and update UI for search suggestion
     */
    private void initSearch(Object arrayList) {
        ArrayList<Suggestion> list = (ArrayList<Suggestion>) arrayList;
        if (CollectionUtils.size(list) > 0) {
            mSuggestionListAdapter.setData(list);
            mSuggestionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * clear all histroy and regain recommend data
     */
    private void clearHistory() {
        mLogger.e("clearHistory start");
        // The button is hidden and the highlight dropped before the list empties, then
        // recommendData(true) refills the list and moves focus to its first row.
        mClearHistoryBtn.setVisibility(View.GONE);
        mSlideController.requestToHideFocus();
        mSuggestionListAdapter.clearData();
        mSuggestionListAdapter.notifyDataSetChanged();
        recommendData(true);
    }

    private void recommendData(final boolean isClearHostory) {
        mLogger.e("recommendData ====start====");
        // Requests SEARCH_SUGGESTION_COUNT recommendations under this panel's TAG; the callback
        // runs later and changes the list only when entries arrive.
        SportsTVApi.getInstance().searchRecommendSuggestion(TAG, SEARCH_SUGGESTION_COUNT, new ResponseCallback<ApiBeans.SuggestDataModel>() {
            @Override
            public void onResponse(ApiBeans.SuggestDataModel response) {
                if (response.data != null && CollectionUtils.size(response.data.entries) > 0) {
                    mLogger.e("recommendData onResponse size = " + CollectionUtils.size(response.data.entries));
                    final List<Suggestion> recommend = new ArrayList<>();
                    for (int i = 0; i < response.data.entries.size() && i <= SEARCH_SUGGESTION_COUNT; i++) {
                        Suggestion suggestion = response.data.entries.get(i);
                        // Each entry is labelled with the recommend category string before it
                        // reaches the adapter.
                        suggestion.setCategory(getContext().getString(R.string.search_recommend_type));
                        recommend.add(suggestion);
                    }

                    // When no adapter exists, as after clearResource sets it to null, a new one is
                    // built with the recommendations and attached to the list.
                    if (mSuggestionListAdapter == null) {
                        mSuggestionListAdapter = new SuggestionListAdapter(getContext().getApplicationContext());
                        mSuggestionListAdapter.setData(recommend);
                        mSuggestionsList.setAdapter(mSuggestionListAdapter);
                    } else {
                        mSuggestionListAdapter.setData(recommend);
                        mSuggestionListAdapter.notifyDataSetChanged();
                    }

                    // Only a clear-history refresh pulls focus to the first row; a
                    // RECOMMEND_KEY_WORD load leaves focus where it is.
                    if (isClearHostory && mSuggestionsList != null && mSuggestionsList.getChildCount() > 0) {
                        mSuggestionsList.getChildAt(0).requestFocus();
                    }
                    // The highlight returns only on a non-empty response; an empty one leaves it
                    // as it was.
                    mSlideController.requestToShowFocus();
                }
                mLogger.e("recommendData ====end====");
            }

            @Override
            public void onError() {
                // On failure the first row, if present, takes focus and the highlight is shown
                // again, which restores it after clearHistory hid it.
                if (mSuggestionsList != null && mSuggestionsList.getChildAt(0) != null) {
                    mSuggestionsList.getChildAt(0).requestFocus();
                }
                mSlideController.requestToShowFocus();
            }
        });
    }

    /**
     * Producers post the message codes above to this handler; messages run on the looper of the
     * thread that built the panel.
     */
    public Handler getDataObserver() {
        return mHandler;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The clear button and the adapter both receive this panel as click and focus listener, so
        // focus changes pass through onFocusChange and update mCurrentFocusView.
        mClearHistoryBtn = findViewById(R.id.search_clear_history);
        mClearHistoryBtn.setClickable(true);
        mClearHistoryBtn.setOnClickListener(this);
        mSuggestionsList = (SuggestionListView) findViewById(R.id.search_suggestion_listview);

        mClearHistoryBtn.setOnFocusChangeListener(this);
        mSuggestionListAdapter = new SuggestionListAdapter(getContext().getApplicationContext());
        mSuggestionListAdapter.setOnFocusChangeListener(this);
        mSuggestionListAdapter.setOnItemClickListener(this);
        // Makes the clear button the first row's up neighbour, which onUpKeyPressed follows
        // through getNextFocusUpId.
        mSuggestionListAdapter.setFirstItemUpFocusId(R.id.search_clear_history);

        mSuggestionsList.setAdapter(mSuggestionListAdapter);

        // Children cannot take focus until the base class onSlideIn switches to
        // FOCUS_AFTER_DESCENDANTS.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Returning true consumes every key event, down or up, so children never handle keys
        // themselves; only ACTION_DOWN of the listed keys acts, and other keys are swallowed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    mSlideController.requestToInputPanel();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    mSlideController.requestToSlideRight();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    mSlideController.requestToSlideLeft();
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BUTTON_A:
                    onFocusViewClicked();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    onDownKeyPressed();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    onUpKeyPressed();
                    break;
            }
        }

        return true;
    }

    private void onDownKeyPressed() {
        if (mCurrentFocusView != null) {
            // From the clear button, Down goes to the first row if the list has any.
            if (mCurrentFocusView == mClearHistoryBtn) {
                if (mSuggestionsList.getChildCount() != 0) {
                    mSuggestionsList.getChildAt(0).requestFocus();
                }
            } else {
                // Elsewhere the view's nextFocusDown id is followed, but only to a visible view
                // found inside this panel; with no id set, focus stays put.
                final int nextFocusDown = mCurrentFocusView.getNextFocusDownId();
                if (nextFocusDown != View.NO_ID) {
                    final View v = findViewById(nextFocusDown);
                    if (v != null && v.getVisibility() == View.VISIBLE) {
                        v.requestFocus();
                    }
                }
            }
        }
    }

    private void onUpKeyPressed() {
        // Up from the clear button wraps to the last row, so the button and list form a loop.
        if (mCurrentFocusView == mClearHistoryBtn && mSuggestionsList.getChildCount() != 0) {
            mSuggestionsList.getChildAt(mSuggestionsList.getChildCount() - 1).requestFocus();
        } else if (mCurrentFocusView != null && mCurrentFocusView.getId() == mSuggestionListAdapter.getItemId(0)) {
            // A visible clear button is reached through the first row's up id set in
            // onFinishInflate; when the button is gone, Up wraps to the last row instead.
            if (mClearHistoryBtn.getVisibility() == View.VISIBLE) {
                final int nextFocusUp = mCurrentFocusView.getNextFocusUpId();
                if (nextFocusUp != View.NO_ID) {
                    final View v = findViewById(nextFocusUp);
                    if (v != null && v.getVisibility() == View.VISIBLE) {
                        v.requestFocus();
                    }
                }
            } else {
                mSuggestionsList.getChildAt(mSuggestionsList.getChildCount() - 1).requestFocus();
            }
        } else if (mCurrentFocusView != null) {
            final int nextFocusUp = mCurrentFocusView.getNextFocusUpId();
            if (nextFocusUp != View.NO_ID) {
                final View v = findViewById(nextFocusUp);
                if (v != null && v.getVisibility() == View.VISIBLE) {
                    v.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onFocusViewClicked() {
        if (mCurrentFocusView != null) {
            // Clearing empties the shown list at once and leaves removal of stored history to the
            // listeners.
            if (mCurrentFocusView.getId() == R.id.search_clear_history) {
                mSuggestionListAdapter.setData(null);
                mSuggestionListAdapter.notifyDataSetChanged();

                for (OnSuggestionEventListener listener : mSuggestionEventListeners) {
                    listener.onClearHistory();
                }
            } else {
                // Cancelling the pending hover report keeps a chosen suggestion from also being
                // reported as hovered; the row's tag is passed on as the Suggestion.
                mHandler.removeCallbacks(mPreloadingRunnable);
                for (OnSuggestionEventListener listener : mSuggestionEventListeners) {
                    listener.onSuggestionClicked((Suggestion) mCurrentFocusView.getTag());
                }
            }
        }
    }

    @Override
    public void onSlideIn() {
        super.onSlideIn();
        // Focus returns to the last focused row while it is still visible, otherwise goes to the
        // first row, and only with an empty list to the clear button.
        mSlideController.requestToShowFocus();
        if (mCurrentFocusView != null && mCurrentFocusView != mClearHistoryBtn && mCurrentFocusView.getVisibility() == View.VISIBLE) {
            mCurrentFocusView.requestFocus();
        } else if (mSuggestionsList.getChildCount() > 0) {
            mSuggestionsList.getChildAt(0).requestFocus();
        } else {
            mClearHistoryBtn.requestFocus();
        }
    }

    @Override
    public void onSlideOut() {
        super.onSlideOut();
        // Leaving the panel cancels a pending hover report and hides the highlight.
        mHandler.removeCallbacks(mPreloadingRunnable);
        mSlideController.requestToHideFocus();
    }

    @Override
    public boolean canSlideIn() {
        // Sliding in is allowed only when the list shows at least one row.
        return mSuggestionsList.getChildCount() != 0;
    }

    public void addSuggestionEventListener(OnSuggestionEventListener l) {
        mSuggestionEventListeners.add(l);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // For any view other than the clear button, its suggestion_name_text child is selected
        // while the view has focus and deselected when it loses focus.
        if (v != mClearHistoryBtn && hasFocus) {
            View tv = v.findViewById(R.id.suggestion_name_text);
            tv.setSelected(true);
        } else if (v != mClearHistoryBtn && !hasFocus) {
            View tv = v.findViewById(R.id.suggestion_name_text);
            tv.setSelected(false);
        }
        // The base call must come first: it stores v in mCurrentFocusView, which the check and the
        // tag read below depend on.
        super.onFocusChange(v, hasFocus);
        if (hasFocus && mCurrentFocusView != mClearHistoryBtn) {
            // A hover report is scheduled only if the view's id is below the adapter's count and
            // this panel holds panel focus; with 8 items, id 3 qualifies and id 12 does not.
            if (v.getId() < mSuggestionListAdapter.getCount()
                    && mSlideController.isCurrentFocusPanel(this)) {
                mPreloadingRunnable.setSuggestion((Suggestion) mCurrentFocusView.getTag());
                if (mCurrentFocusView.getTag() instanceof Suggestion) {
                    mLogger.e("onHoverdsuggestion is not null");
                }
                mHandler.postDelayed(mPreloadingRunnable, PRELOADING_DELAY);
            }
        } else if (!hasFocus) {
            // Each focus loss removes the pending runnable, so only a row that keeps focus for the
            // full delay is reported.
            mHandler.removeCallbacks(mPreloadingRunnable);
        }
    }

    @Override
    public void onClick(View view) {
        // While another panel is current, a click only asks the controller to make this panel
        // current; a later click then acts on the row.
        if (mSlideController.isCurrentFocusPanel(this)) {
            view.requestFocus();
            // The click counts only if requestFocus actually moved focus to the view, which
            // onFocusChange records in mCurrentFocusView.
            if (mCurrentFocusView == view) {
                onFocusViewClicked();
            }
        } else {
            mSlideController.requestToBeFocusPanel(this);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean result;
        if (!mSlideController.isCurrentFocusPanel(this)) {
            result = false;
        } else {
            // Scroll wheels move focus like the D-pad: a negative vertical axis value acts as
            // Down, zero or positive as Up, and the event is consumed.
            if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_SCROLL:
                        if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                            onDownKeyPressed();
                        } else {
                            onUpKeyPressed();
                        }
                        return true;
                }


            }
            // Other pointer actions and non-pointer sources get the default handling.
            result = super.onGenericMotionEvent(event);
        }
        return result;
    }

    /**
     * onSuggestionHoverd fires only after a suggestion has kept focus for PRELOADING_DELAY.
     */
    public interface OnSuggestionEventListener {
        void onSuggestionClicked(Suggestion suggestion);

        void onClearHistory();

        void onSuggestionHoverd(Suggestion suggestion);
    }

    private class PreloadingRunnable implements Runnable {

        /**
         * Set just before each posting; run reads whatever value is current at delivery time.
         */
        Suggestion suggestion;

        void setSuggestion(Suggestion suggestion) {
            this.suggestion = suggestion;
        }

        @Override
        public void run() {
            for (OnSuggestionEventListener listener : mSuggestionEventListeners) {
                listener.onSuggestionHoverd(suggestion);
            }
        }
    }

    @Override
    public void addVoiceView() {

    }

    @Override
    public void deleteVoiceView() {

    }

    @Override
    public void onPvReport() {

    }

    /**
     * clear all Resource
     */
    public void clearResource() {

        // Each list is emptied and set to null only when it held items; an empty list is left in
        // place.
        if (CollectionUtils.size(mDataList) > 0) {
            mDataList.clear();
            mDataList = null;
        }

        if (CollectionUtils.size(mSuggestionEventListeners) > 0) {
            mSuggestionEventListeners.clear();
            mSuggestionEventListeners = null;
        }

        if (mSuggestionListAdapter != null) {
            mSuggestionListAdapter = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mPreloadingRunnable);
            // SET_CLEAR_BUTTON_VISIBILITY messages are not removed here and can still be
            // delivered.
            mHandler.removeMessages(SearchSuggestionPanel.SEARCH_SUCCESS);
            mHandler.removeMessages(SearchSuggestionPanel.DERECTLY_SEARCH);
            mHandler.removeMessages(SearchSuggestionPanel.LOADING_HISTORY_SUCCESS);
            mHandler.removeMessages(SearchSuggestionPanel.CLEAR_HISTORY_RECORD);
            mHandler.removeMessages(SearchSuggestionPanel.SEARCH_FAILURE);
            mHandler.removeMessages(SearchSuggestionPanel.RECOMMEND_KEY_WORD);
        }
    }

    /**
     * Returns null rather than an empty list when no data is held.
     */
    public List getCurrentDataList() {
        if (CollectionUtils.size(mDataList) > 0) {
            return mDataList;
        } else {
            return null;
        }
    }


    /**
     * Runs for each message posted through getDataObserver; unknown what codes are ignored.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case SEARCH_SUCCESS:
                // Resetting mCurrentFocusView after new results makes the next onSlideIn focus the
                // first row instead of a view from the old list.
                mCurrentFocusView = null;
                initSearch(msg.obj);
                break;
            case LOADING_HISTORY_SUCCESS:
                loadingHistoryAndRecommend(msg.obj);
                break;
            case CLEAR_HISTORY_RECORD:
                clearHistory();
                break;
            case DERECTLY_SEARCH:
                initSearch(msg.obj);
                mCurrentFocusView = null;
                break;
            case RECOMMEND_KEY_WORD:
                recommendData(false);
                mCurrentFocusView = null;
                break;
            case SET_CLEAR_BUTTON_VISIBILITY:
                // obj must be a Boolean; a null obj throws NullPointerException on unboxing.
                if ((Boolean) msg.obj) {
                    mClearHistoryBtn.setVisibility(View.VISIBLE);
                } else {
                    mClearHistoryBtn.setVisibility(View.GONE);

                }
                break;

        }
    }


    private static class MyHandler extends Handler {
        private final WeakReference<SearchSuggestionPanel> mWR;

        public MyHandler(SearchSuggestionPanel panel) {
            mWR = new WeakReference<SearchSuggestionPanel>(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the panel has been collected, the message is dropped without effect.
            SearchSuggestionPanel searchSuggestionPanel = mWR.get();
            if (searchSuggestionPanel != null) {
                searchSuggestionPanel.handleMessage(msg);
            }
            super.handleMessage(msg);
        }
    }
}
