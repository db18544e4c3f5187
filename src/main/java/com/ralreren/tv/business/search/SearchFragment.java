/*
 * Drives a search board of three panels laid side by side in a horizontal scroll view: input,
 * suggestion and result, with the scroll offset deciding which one is shown. Panels ask to move
 * through the SlideController callbacks, and flings or drag releases from the scroll view pick a
 * target panel. Both paths end in onSlide, which scrolls, sets the sliding flag and posts a
 * delayed message that later calls onSlideIn on the new panel. Key events are swallowed while
 * sliding. A shared data engine singleton feeds the suggestion and result panels through
 * registered observers.
 */
package com.ralreren.tv.business.search;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.search.tools.SearchBoardDataEngine;
import com.ralreren.tv.business.search.views.LesoHorizontalScrollView;
import com.ralreren.tv.business.search.views.panel.SearchInputPanel;
import com.ralreren.tv.business.search.views.panel.SearchResultPanel;
import com.ralreren.tv.business.search.views.panel.SearchSuggestionPanel;
import com.ralreren.tv.business.search.views.panel.SlideablePanel;
import com.ralreren.tv.business.search.views.panel.SlideableSearchPanel;

/**
 * 搜索界面
 * 
 */
public class SearchFragment extends BaseFragment implements LesoHorizontalScrollView.OnTouchEventListener,
        SlideablePanel.SlideController {
    public final String TAG = "SearchFragment";

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    private LesoHorizontalScrollView mScrollView;
    /**
     * This value is used both as the scroll duration and as the delay before MSG_SLIDE_IN, so the
     * new panel's onSlideIn runs as the scroll ends.
     */
    private final int SLIDE_ANIMATION_DURATION = 500; // 毫秒

    private SearchInputPanel mInputPanel;
    private SearchSuggestionPanel mSuggestionPanel;
    private SearchResultPanel mResultPanel;
    /**
     * This is the panel that receives key events and is treated as focused. It starts as the input
     * panel and changes only in onSlide and onBackToInputPanel.
     */
    private SlideablePanel mCurrentPanel;

    /**
     * MSG_SLIDE_IN ends a slide and calls onSlideIn on the current panel. MSG_GO_BACK only clears
     * the sliding flag.
     */
    private final int MSG_SLIDE_IN = 2;
    private final int MSG_GO_BACK = 3;
    /**
     * This flag is true from the start of a slide until its delayed message is handled. While it
     * is set, left and right slide requests return false and dispatchKeyEvent consumes every key.
     */
    private boolean mSliding = false;

    /**
     * These are the scroll X offsets at which each panel is shown. The suggestion offset is the
     * input panel's width, and the result offset is that width plus the suggestion panel's width.
     * Both stay 0 until initSlideDist's posted runnables run.
     */
    private final int mInputPanelLeftDist = 0;
    private int mSuggestionPanelLeftDist = 0;
    private int mResultPanelLeftDist = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because initListener and initSlideDist use the panel fields it
        // assigns.
        View root = initView(inflater, container);
        initListener();
        initSlideDist();
        return root;
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ralreren_fragment_search, container, false);
        mScrollView = (LesoHorizontalScrollView) view.findViewById(R.id.searchboard_scroll_view);

        mInputPanel = (SearchInputPanel) view.findViewById(R.id.searchboard_left_container);
        mInputPanel.setSlideController(this);
        mSuggestionPanel = (SearchSuggestionPanel) view.findViewById(R.id.searchboard_middle_container);
        mSuggestionPanel.setSlideController(this);
        mCurrentPanel = mInputPanel;
        mResultPanel = (SearchResultPanel) view.findViewById(R.id.searchboard_right_container);
        mResultPanel.setSlideController(this);
        
        return view;
    }

    private void initListener() {
        mScrollView.setOnTouchEventListener(this);
        mInputPanel.setOnKeywordChangeListener(SearchBoardDataEngine.getInstance());
        mSuggestionPanel.addSuggestionEventListener(SearchBoardDataEngine.getInstance());
        SearchBoardDataEngine.registerDataObserver(mSuggestionPanel.getDataObserver());
        // With these observers registered, the engine pushes data straight to the suggestion and
        // result panels. onDestroy unregisters them.
        SearchBoardDataEngine.registerDataObserver(mResultPanel.getDataObserver());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // History and recommendation data are loaded on a pooled background thread, so
        // onActivityCreated does not wait for them.
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {

            @Override
            public void run() {
                SearchBoardDataEngine.getInstance().getHistoryRecordAndRecommendData();
            }
        });
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        TvLogger.debug(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The engine is a singleton that outlives this fragment, so its static data is cleared and
        // the panels' observers are unregistered. The null checks cover a destroy that happens
        // before onCreateView assigned the panels.
        SearchBoardDataEngine.getInstance().clearStaticData();

        if (mInputPanel != null) {
            mInputPanel.clearResource();
        }
        if (mSuggestionPanel != null) {
            mSuggestionPanel.clearResource();
            SearchBoardDataEngine.unregisterDataObserver(mSuggestionPanel.getDataObserver());
        }
        if (mResultPanel != null) {
            SearchBoardDataEngine.unregisterDataObserver(mResultPanel.getDataObserver());
            mResultPanel.clearResource();
        }
        super.onDestroy();
    }

    /**
     * Widths are still 0 during onCreateView, so they are read in runnables posted to the views,
     * which run after layout. The result offset adds to mSuggestionPanelLeftDist, so it is correct
     * only if the input panel's runnable has run first. Example: widths of 400 and 600 give
     * offsets of 400 and 1000.
     */
    private void initSlideDist() {
        if (mSuggestionPanelLeftDist == 0) {
            mInputPanel.post(new Runnable() {

                @Override
                public void run() {
                    mSuggestionPanelLeftDist = mInputPanel.getWidth();
                }
            });
        }

        if (mResultPanelLeftDist == 0) {
            mSuggestionPanel.post(new Runnable() {

                @Override
                public void run() {
                    mResultPanelLeftDist = mSuggestionPanelLeftDist + mSuggestionPanel.getWidth();
                }

            });
        }
    }

    /*
     * Implement interface SlideablePanel.SlideController...
     */
    @Override
    public boolean requestToSlideLeft() {
        // From suggestion, the slide goes to input if allowed. From result, it goes to suggestion,
        // or to input when suggestion cannot slide in. At input or mid-slide, the method returns
        // false.
        boolean result = false;
        if (!mSliding) {
            if (mCurrentPanel == mSuggestionPanel && mInputPanel.canSlideIn()) {
                onSlide(mInputPanel);
                result = true;
            } else if (mCurrentPanel == mResultPanel) {
                if (mSuggestionPanel.canSlideIn()) {
                    onSlide(mSuggestionPanel);
                    result = true;
                } else {
                    onSlide(mInputPanel);
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean requestToSlideRight() {
        // From input, the slide goes to suggestion, or to result when suggestion is refused. From
        // suggestion, it goes to result. Otherwise the method returns false, and the caller can
        // keep the key.
        boolean result = false;
        if (mSliding) {
            TvLogger.error(TAG, "mSliding --->" + mSliding);
        } else if (mCurrentPanel == mInputPanel) {
            TvLogger.error(TAG, "mCurrentPanel --->" + mInputPanel);
            if (mSuggestionPanel.canSlideIn()) {
                onSlide(mSuggestionPanel);
                result = true;
            } else if (mResultPanel.canSlideIn()) {
                onSlide(mResultPanel);
                result = true;
            }
        } else if (mCurrentPanel == mSuggestionPanel && mResultPanel.canSlideIn()) {
            TvLogger.error(TAG, "mCurrentPanel --->" + mSuggestionPanel);
            TvLogger.error(TAG, "可以滑动到mResultPanel");
            onSlide(mResultPanel);
            result = true;
        }
        return result;
    }

    @Override
    public boolean isCurrentFocusPanel(SlideablePanel panel) {
        return panel == mCurrentPanel;
    }

    @Override
    public void requestToHideFocus() {
    }

    @Override
    public void requestToShowFocus() {
        if (mSliding) {
            return;
        }
    }

    @Override
    public void requestToBeFocusPanel(SlideablePanel panel) {
        // A request from the panel that is already current is ignored, so onSlideOut and onSlideIn
        // are not called on the same panel.
        if (panel != mCurrentPanel) {
            onSlide(panel);
        }
    }

    @Override
    public boolean isSliding() {
        return mSliding;
    }

    @Override
    public void requestToInputPanel() {
        // Passing true makes the return end with MSG_SLIDE_IN, so the input panel's onSlideIn is
        // called.
        onBackToInputPanel(true);
    }

    @Override
    public void exitSearch() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onFling(int direction) {
        // 快速滑动，以速度方向为准
        if (direction == LesoHorizontalScrollView.DIRECTION_NONE) {
            // A fling and a slow drag release are resolved the same way: with no direction, the
            // nearest offset wins; with a direction, the target is chosen by side.
            slideToNearestPanel();
        } else {
            slideToOrientedPanel(direction);
        }

    }

    @Override
    public void onDragReleased(int direction) {
        // 慢速拖动
        if (direction == LesoHorizontalScrollView.DIRECTION_NONE) {
            slideToNearestPanel();
        } else {
            slideToOrientedPanel(direction);
        }
    }

    /**
     * 滑动到最近destination panel
     */
    private void slideToNearestPanel() {
        // Each distance is taken from the current scroll X to a panel's offset, and
        // mInputPanelLeftDist is 0. Example: with offsets 0/400/1000 and scroll X 650, the
        // distances are 650, 250 and 350, so suggestion is chosen.
        int current = mScrollView.getScrollX();

        int distToInput = Math.abs(current + mInputPanelLeftDist);
        int distToSuggestion = Math.abs(current - mSuggestionPanelLeftDist);
        int distToResult = Math.abs(current - mResultPanelLeftDist);

        int nearest = Math.min(distToInput, distToSuggestion);
        nearest = Math.min(nearest, distToResult);

        SlideableSearchPanel scrollPanel = null;
        // If result is nearest but refuses, the choice falls back to suggestion and then input. If
        // no panel accepts, scrollPanel stays null and the view is left where it was released.
        if (nearest == distToResult && mResultPanel.canSlideIn()) {
            scrollPanel = mResultPanel;
        } else if ((nearest == distToResult || nearest == distToSuggestion) && mSuggestionPanel.canSlideIn()) {
            scrollPanel = mSuggestionPanel;
        } else {
            if (mInputPanel.canSlideIn()) {
                scrollPanel = mInputPanel;
            }
        }

        autoScrollToTargetPanel(scrollPanel);
    }

    /**
     * 根据移动的方向，向最近的panel移动
     */
    private void slideToOrientedPanel(int direction) {
        SlideableSearchPanel scrollPanel = null;
        int current = mScrollView.getScrollX();
        // The boundary is the suggestion offset. At exactly that offset, the branches that use >=
        // match first. Example: at scroll X 200 with DIRECTION_RIGHT and offsets 0/400, the last
        // branch picks suggestion.
        if (current >= mSuggestionPanelLeftDist && direction == LesoHorizontalScrollView.DIRECTION_LEFT) {
            if (mSuggestionPanel.canSlideIn()) {
                scrollPanel = mSuggestionPanel;
            } else if (mInputPanel.canSlideIn()) {
                scrollPanel = mInputPanel;
            }
        } else if (current >= mSuggestionPanelLeftDist && direction == LesoHorizontalScrollView.DIRECTION_RIGHT) {
            if (mResultPanel.canSlideIn()) {
                scrollPanel = mResultPanel;
            } else if (mSuggestionPanel.canSlideIn()) {
                scrollPanel = mSuggestionPanel;
            } else if (mInputPanel.canSlideIn()) {
                scrollPanel = mInputPanel;
            }
        } else if (current <= mSuggestionPanelLeftDist && direction == LesoHorizontalScrollView.DIRECTION_LEFT) {
            if (mInputPanel.canSlideIn()) {
                scrollPanel = mInputPanel;
            }
        } else if (current <= mSuggestionPanelLeftDist && direction == LesoHorizontalScrollView.DIRECTION_RIGHT) {
            if (mSuggestionPanel.canSlideIn()) {
                scrollPanel = mSuggestionPanel;
            } else if (mInputPanel.canSlideIn()) {
                scrollPanel = mInputPanel;
            }
        }

        autoScrollToTargetPanel(scrollPanel);
    }

    /**
     * 任意时刻的滑动到目标panel事件
     */
    private void autoScrollToTargetPanel(SlideablePanel scrollPanel) {
        // When the target is already current, only the scroll is repeated, to snap back after a
        // partial drag. No onSlideOut or onSlideIn is called, and the sliding flag is not set.
        if (scrollPanel != null) {
            if (mCurrentPanel == scrollPanel) {
                if (mCurrentPanel == mInputPanel) {
                    slideToInputPanel();
                } else if (mCurrentPanel == mSuggestionPanel) {
                    slideToSuggestionPanel();
                } else if (mCurrentPanel == mResultPanel) {
                    slideToResultPanel();
                }
            } else {
                onSlide(scrollPanel);
            }
        }
    }

    /**
     * 横向滚动至相应panel
     */
    private void onSlide(SlideablePanel panel) {
        // The old panel is told it is leaving before mCurrentPanel changes. Any panel other than
        // input or suggestion is scrolled to the result offset.
        mSliding = true;
        mCurrentPanel.onSlideOut();
        mCurrentPanel = panel;
        if (panel == mInputPanel) {
            slideToInputPanel();
        } else if (panel == mSuggestionPanel) {
            slideToSuggestionPanel();
        } else {
            slideToResultPanel();
        }
        // When this message is handled 500 ms later, it clears mSliding and calls onSlideIn on the
        // panel that was current when the message was posted.
        getHander().sendEmptyMessageDelayed(MSG_SLIDE_IN, SLIDE_ANIMATION_DURATION + 0);
    }

    private void onSlideToInputPanel() {
        mSliding = true;
        mCurrentPanel.onSlideOut();
        mCurrentPanel = mInputPanel;
    }

    /**
     * 向左滑动
     */
    public void slideToInputPanel() {
        mScrollView.slideTo(mInputPanelLeftDist, SLIDE_ANIMATION_DURATION);
    }

    /**
     * 向右滑动
     */
    public void slideToSuggestionPanel() {
        mScrollView.slideTo(mSuggestionPanelLeftDist, SLIDE_ANIMATION_DURATION);
    }

    /**
     * 向右滑动
     */
    public void slideToResultPanel() {
        mScrollView.slideTo(mResultPanelLeftDist, SLIDE_ANIMATION_DURATION);
        // Search history is recorded every time the board scrolls to the result offset, including
        // a snap back onto a result panel that is already current.
        SearchBoardDataEngine.getInstance().onRecordSearchHistory();
    }

    private void onBackToInputPanel(boolean doAnimation) {
        TvLogger.error(TAG, "mCurrentPanel == " + mCurrentPanel.getClass().getSimpleName());
        // Leaving result takes a 700 ms scroll. With doAnimation, MSG_SLIDE_IN arrives at 500 ms
        // and calls the input panel's onSlideIn. Without it, MSG_GO_BACK at 700 ms only clears the
        // flag. From input, nothing happens.
        if (mCurrentPanel == mResultPanel) {
            TvLogger.error(TAG, "mCurrentPanel is mResultPanel");
            mSliding = true;
            mCurrentPanel.onSlideOut();
            mCurrentPanel = mInputPanel;
            // The result panel gets this call in addition to the plain onSlideOut above.
            mResultPanel.onSlideOutToInputPanel();
            mScrollView.slideTo(mInputPanelLeftDist, SLIDE_ANIMATION_DURATION + 200);
            TvLogger.error(TAG, "滚动开始");
            if (doAnimation) {
                getHander().sendEmptyMessageDelayed(MSG_SLIDE_IN, SLIDE_ANIMATION_DURATION + 0);
            } else {
                getHander().sendEmptyMessageDelayed(MSG_GO_BACK, SLIDE_ANIMATION_DURATION + 200);
            }
        } else if (mCurrentPanel == mSuggestionPanel) {
            onSlide(mInputPanel);
        }
    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
        case MSG_SLIDE_IN:
            TvLogger.error(TAG, "滚动结束");
            mSliding = false;
            mCurrentPanel.onSlideIn();
            break;

        case MSG_GO_BACK:
            TvLogger.error(TAG, "滚动结束");
            mSliding = false;
            break;
        default:
            // Messages other than these two codes are passed to the base fragment's handler.
            super.handleFragmentMessage(msg);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Keys are consumed while a slide runs. Otherwise they go to the current panel, which is
        // cast to View because the panels come from findViewById.
        return mSliding ? true : ((View) mCurrentPanel).dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onStop() {
        // Pending requests are cancelled by the panels' tags. The delayed messages are removed
        // too, so a slide in progress is completed here if the fragment stops mid-slide.
        RalreRenApplication.getApplication().cancelRequest("SearchSuggestionPanel");
        RalreRenApplication.getApplication().cancelRequest("SearchResultPanel");
        // If only MSG_GO_BACK is pending, the flag is simply cleared, which is what that message
        // would have done.
        if (mSliding && getHander().hasMessages(MSG_SLIDE_IN)) {
            mCurrentPanel.onSlideIn();
        }
        mSliding = false;
        getHander().removeMessages(MSG_SLIDE_IN);
        getHander().removeMessages(MSG_GO_BACK);
        super.onStop();
    }
}
