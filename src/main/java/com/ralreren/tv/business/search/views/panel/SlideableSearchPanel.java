/*
 * Shared base for slideable search panels: it records the most recently focused child in
 * mCurrentFocusView and lets children take focus only between onSlideIn and onSlideOut. A panel
 * that stays slid in for REPORT_STAY_TIME gets onPvReport, and leaving earlier cancels it.
 * setSlideController must be called before subclasses use mSlideController.
 */
package com.ralreren.tv.business.search.views.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;

public abstract class SlideableSearchPanel extends ScaleRelativeLayout implements SlideablePanel, View.OnFocusChangeListener, View.OnClickListener {
    protected SlideController mSlideController;
    protected View mCurrentFocusView;
    private View nextFocusUpView;
    protected TvLogger mLogger = new TvLogger("jdoe");
    /**
     * Timer used only for the stay report, bound to the looper of the thread that built the panel.
     */
    private final Handler mHandler = new Handler();
    private final int REPORT_STAY_TIME = 2000;
    private final Runnable mReportRunnable = new Runnable() {

        @Override
        public void run() {
            onPvReport();
        }
    };


    public SlideableSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSlideIn() {
        TvLogger.d(getClass().getSimpleName(), "---->onSlideIn");
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // onPvReport fires only if the panel is still slid in after 2000 ms; onSlideOut removes
        // the pending runnable.
        mHandler.postDelayed(mReportRunnable, REPORT_STAY_TIME);
    }

    @Override
    public void onSlideOut() {
        TvLogger.d(getClass().getSimpleName(), "---->onSlideOut");
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mHandler.removeCallbacks(mReportRunnable);
    }


    public void setSlideController(SlideController controller) {
        mSlideController = controller;
    }

    @Override
    public boolean canSlideIn() {
        // Panels cannot be slid into unless a subclass overrides this.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus losses are ignored, so mCurrentFocusView keeps the last focused view even after
        // focus leaves the panel.
        if (hasFocus) {
            mCurrentFocusView = v;
        }
    }

    @Override
    public void onSearchBoardExit() {
    }

    public abstract void addVoiceView();

    public abstract void deleteVoiceView();

    @Override
    public abstract void onClick(View view);

    protected abstract void onFocusViewClicked();

    @Override
    public abstract void onPvReport();
}
