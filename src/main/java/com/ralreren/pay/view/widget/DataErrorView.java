/*
 * Shows one of two overlapping states: a loading panel with an optional animated progress view and
 * caption, or a content panel with an error text and a retry button whose clicks go to an
 * ErrorListener. The child views are looked up once in onFinishInflate, so the methods that use
 * them need inflation to have finished. showLoading and the loading message of the internal
 * handler go through showLoadingView. showError and setEmptyMessage first call resetLoading to
 * switch to the content panel, then fill in the text and retry button. hideAll makes both panels
 * and the view itself invisible.
 */
package com.ralreren.pay.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.AnimationHelper;
import com.ralreren.pay.PayResources;

/**
 * 数据加载错误视图
 */
public class DataErrorView extends ScaleRelativeLayout {
    private View progressView;

    private TextView loadingMessage;

    private RelativeLayout contentContainer;

    private TextView errorMessage;

    private RelativeLayout loadingContainer;

    private TextView retryButton;

    private ErrorListener errorListener;

    private final int showLoadingWhat = 1;
    private final int hideLoadingWhat = 2;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view. A showLoadingWhat message shows the loading panel and may carry a
     * Boolean in msg.obj for the progress view, which defaults to true when obj is null. A
     * hideLoadingWhat message hides everything, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case showLoadingWhat:
                    Boolean showProgress = true;
                    if (msg.obj != null)
                        showProgress = (Boolean) msg.obj;

                    showLoadingView(showProgress);
                    break;
                case hideLoadingWhat:
                    hideAll();
                    break;
                default:
                    break;
            }
        }
    };

    public DataErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DataErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataErrorView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must be present among the inflated children, and each cast fixes the view type
        // that id must have.
        loadingContainer = (RelativeLayout) findViewById(PayResources.Id.tv_data_error_loading_container);
        progressView = findViewById(PayResources.Id.tv_data_error_progress);
        loadingMessage = (TextView) findViewById(PayResources.Id.tv_data_error_loading_msg);
        contentContainer = (RelativeLayout) findViewById(PayResources.Id.tv_data_error_content_container);
        errorMessage = (TextView) findViewById(PayResources.Id.tv_data_error_message);
        retryButton = (TextView) findViewById(PayResources.Id.tv_data_error_retry);
        // Clicks go through performRetry, which does nothing while no ErrorListener is set.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performRetry();
            }
        });
    }

    public void setProgressTitle(String progressTitle) {
        loadingMessage.setText(progressTitle);
    }

    public void performRetry() {
        if (errorListener != null)
            errorListener.onRetry();
    }

    /**
     * 显示错误提示
     */
    public void showError(int status) {
        // resetLoading runs first so the content panel is visible before the text changes; a
        // status not listed below still switches panels but keeps the previous text and retry
        // state.
        resetLoading();
        switch (status) {
            // Most codes set a message from a string resource and hide the retry button with GONE;
            // 102 and 301 instead show the retry button and make it focusable.
            case 100:
                showMessageRes(PayResources.StringIds.error_data_empty);
                break;
            case 101:
                showMessageRes(PayResources.StringIds.error_net_failed);
                break;
            case 102:
                showInvalidData();
                break;
            case 103:
                showMessageRes(PayResources.StringIds.error_date_tbe);
                break;
            case 200:
                showMessageRes(PayResources.StringIds.error_player_url_invalide);
                break;
            case 201:
                showMessageRes(PayResources.StringIds.error_player_no_version);
                break;
            case 301:
                retryButton.setFocusable(true);
                errorMessage.setVisibility(VISIBLE);
                errorMessage.setText(PayResources.StringIds.not_care_empty_message);
                setViewVisibleOrGone(retryButton, true, true);
                retryButton.setText(PayResources.StringIds.user_not_login_tip);
                break;
            default:
                break;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The two inner panels get the same color so whichever one is showing matches this view's
        // own background.
        loadingContainer.setBackgroundColor(color);
        contentContainer.setBackgroundColor(color);
    }

    /**
     * 标题色值设置
     */
    public void setTitleTextColor(int resId) {
        // The argument goes straight to TextView.setTextColor(int), which takes a color value, for
        // all three texts.
        loadingMessage.setTextColor(resId);
        errorMessage.setTextColor(resId);
        retryButton.setTextColor(resId);
    }

    public void setTitleVisiable(int visibility) {
        if (loadingMessage != null)
            loadingMessage.setVisibility(visibility);

    }

    /**
     * 空数据显示文本
     */
    public void setEmptyMessage(String message) {
        resetLoading();
        errorMessage.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        showMessage(message);
    }

    private void showMessage(String message) {
        errorMessage.setText(message);
        setViewVisibleOrGone(retryButton, false, true);
    }

    private void showMessageRes(int resId) {
        errorMessage.setText(resId);
        setViewVisibleOrGone(retryButton, false, true);
    }

    /**
     * 展示无效数据
     */
    private void showInvalidData() {
        findViewById(PayResources.Id.tv_data_error_retry).setFocusable(true);
        errorMessage.setText(PayResources.StringIds.error_data_invalidate);
        retryButton.setText(getResources().getString(PayResources.StringIds.tv_data_error_retry_now));
        setViewVisibleOrGone(retryButton, true, true);
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 显示Loading
     */
    public void showLoading() {
        showLoadingState(true);
    }

    public void showLoadingState(boolean showProgress) {
        showLoadingView(showProgress);
    }

    /**
     * 展示重试按钮
     */
    public void showRetryState(boolean showProgress) {
        // showContent cancels a pending showLoadingWhat message so a queued loading state cannot
        // replace the content afterwards; with the flag true the retry button is made focusable
        // only if it is already visible.
        showContent();
        if (showProgress) {
            if (isRetryVisible()) {
                retryButton.setFocusable(true);
            }
        }
    }

    public void resetLoading() {
        showRetryState(true);
    }

    /**
     * 隐藏所有UI
     */
    public void hideAll() {
        cancelPendingMessages();
        // INVISIBLE rather than GONE keeps the view and its panels in the layout, so hiding does
        // not move neighbouring views.
        setViewVisible(loadingContainer, false);
        setViewVisible(contentContainer, false);
        setViewVisible(this, false);
    }

    /**
     * 重试按钮是否可见
     */
    public boolean isRetryVisible() {
        return this.retryButton.getVisibility() == View.VISIBLE;
    }

    private void cancelPendingMessages() {
        handler.removeMessages(showLoadingWhat);
    }

    /**
     * Cancels a pending loading message, shows the loading panel over the hidden content panel and
     * makes the retry button unfocusable so it cannot take focus while hidden.
     */
    private void showLoadingView(boolean showProgress) {
        cancelPendingMessages();
        setViewVisible(this, true);
        setViewVisible(loadingContainer, true);
        progressView.setVisibility(showProgress ? VISIBLE : GONE);

        // 显示动画
        if (showProgress) {
            // The animation starts only when the progress view is shown; with showProgress false
            // only the caption remains.
            AnimationHelper.getInstance().startAnimation(getContext(), PayResources.AnimRes.ralreren_anim_progress,
                    progressView);
        }

        setViewVisible(contentContainer, false);
        findViewById(PayResources.Id.tv_data_error_retry).setFocusable(false);
    }

    private void showContent() {
        cancelPendingMessages();
        setViewVisible(this, true);
        setViewVisible(loadingContainer, false);
        setViewVisible(contentContainer, true);
    }

    /**
     * 设置view是否可见
     */
    private void setViewVisible(View v, boolean b) {
        if (b) {
            v.setVisibility(VISIBLE);
        } else {
            v.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置view是否可见
     */
    private void setViewVisibleOrGone(View v, boolean b, boolean isGone) {
        // With b true the view is always VISIBLE; otherwise isGone picks GONE, which frees its
        // space, or INVISIBLE, which keeps it.
        if (b) {
            v.setVisibility(VISIBLE);
        } else if (isGone) {
            v.setVisibility(GONE);
        } else {
            v.setVisibility(INVISIBLE);
        }
    }

    public interface ErrorListener {
        void onRetry();
    }

    /**
     * 设置错误页中重试按钮的上焦点
     *
     * @param viewId view焦点id
     */
    public void setRetryButtonNextUpFocusViewId(int viewId) {
        // Focus links are set only while the retry button is visible, so these calls take effect
        // only after a state such as showError(102) has shown it.
        if (null != retryButton && retryButton.getVisibility() == VISIBLE) {
            this.retryButton.setNextFocusUpId(viewId);
        }
    }

    /**
     * 设置错误页中重试按钮的左焦点
     *
     * @param viewId view焦点id
     */
    public void setRetryButtonNextLeftFocusViewId(int viewId) {
        if (null != retryButton && retryButton.getVisibility() == VISIBLE) {
            this.retryButton.setNextFocusLeftId(viewId);
        }
    }

    /**
     * 设置错误页中重试按钮的右焦点
     *
     * @param viewId view焦点id
     */
    public void setRetryButtonNextRightFocusViewId(int viewId) {
        if (null != retryButton && retryButton.getVisibility() == VISIBLE) {
            this.retryButton.setNextFocusRightId(viewId);
        }
    }

    public int getRetryButtonId() {
        // Returns -1 until inflation has found the retry button.
        return (null == retryButton) ? -1 : PayResources.Id.tv_data_error_retry;
    }
}
