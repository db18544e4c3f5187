/*
 * Shows a status overlay with three stacked containers: loading with an optional animated progress
 * view, error with a retry button, and empty with a message and an optional icon. Each show method
 * makes the overlay visible, shows one container and hides the others, and cancels any queued
 * MSG_SHOW_LOADING so a later loading message cannot cover the shown state. A click on retry goes
 * through handleRetry to the DataErrorListener. onFinishInflate must run before any other method,
 * because every method dereferences the child fields it looks up.
 */
package com.ralreren.tv.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.util.AnimationHelper;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;

public class SearchDataErrorView extends ScaleRelativeLayout {
    private RelativeLayout mLoadingContainer;
    private View mProgressView;
    private TextView mErrorMessageInfoTv;
    private RelativeLayout mErrorContainer;
    private TextView mRetryButton;
    private TextView mProgressTitleTv;
    private DataErrorListener mDataErrorListener;
    private View mEmptyContainer;
    private TextView mTvEmptyInfo;
    private ImageView mDataEmptyIcon;

    /**
     * Message codes for mHandler; the handler runs loading as MSG_SHOW_LOADING and hide as
     * MSG_HIDE_SELF.
     */
    private final int MSG_SHOW_LOADING = 1;
    private final int MSG_HIDE_SELF = 2;

    /**
     * The handler is bound to the thread that builds the view, so the work it does touches views
     * on that thread.
     */
    @SuppressLint("HandlerLeak") private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    // A message without an obj shows the progress view; otherwise the obj must be
                    // a Boolean, or the cast fails.
                    boolean showProgress = msg.obj != null ? (boolean) msg.obj : true;
                    showLoadingContainer(showProgress);
                    break;
                case MSG_HIDE_SELF:
                    hide();
                    break;
            }
        }
    };

    public SearchDataErrorView(Context context) {
        super(context);
    }

    public SearchDataErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SearchDataErrorView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up all children by id, so the layout must contain each of them; a missing id
        // leaves a null that a later call dereferences.
        mLoadingContainer = (RelativeLayout) findViewById(R.id
                .tv_data_error_loading_container);

        mProgressView = findViewById(R.id.tv_data_error_progress);
        mProgressTitleTv = (TextView) findViewById(R.id.tv_data_error_loading_msg);

        mErrorContainer = (RelativeLayout) findViewById(R.id.tv_data_error_content_container);
        mErrorMessageInfoTv = (TextView) findViewById(R.id.tv_data_error_message);
        mRetryButton = (TextView) findViewById(R.id.tv_data_error_retry);
        // Clicks are forwarded to handleRetry, which does nothing until setErrorListener has
        // supplied a listener.
        mRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRetry();

            }
        });
        mRetryButton = (TextView) findViewById(R.id.tv_data_error_retry);
        mDataEmptyIcon = (ImageView) findViewById(R.id.data_empty_icon);

        mEmptyContainer = findViewById(R.id.data_empty_container);
        mTvEmptyInfo = (TextView) findViewById(R.id.tv_empty_info);
    }

    public void setProgressTitle(String title) {
        mProgressTitleTv.setText(title);
    }

    public void handleRetry() {
        if (mDataErrorListener != null) {
            mDataErrorListener.retry();
        }
    }

    public void showStatusView(int status_code) {
        // The icon is hidden first because setEmptyMessage(CharSequence) does not restore it.
        mDataEmptyIcon.setVisibility(View.GONE);
        // Code 102 opens the error container with retry. Codes 100, 101, 103, 200, 201 and any
        // other code open the empty container with a string resource, and the default uses the
        // same string as 100.
        switch (status_code) {
            case 101:
                setEmptyMessage(getResources().getString(R.string.error_net_failed));
                break;
            case 102:
                setDataErrorMessage();
                break;
            case 200:
                setEmptyMessage(getResources().getString(R.string.error_player_url_invalide));
                break;
            case 201:
                setEmptyMessage(getResources().getString(R.string.error_player_no_version));
                break;
            case 100:
                setEmptyMessage(getResources().getString(R.string.error_data_empty));
                break;
            case 103:
                setEmptyMessage(getResources().getString(R.string.error_date_tbe));
                break;
            default:
                setEmptyMessage(getResources().getString(R.string.error_data_empty));
                break;

        }
    }


    public void stopErrorViewLeftAndRightKeyEvent() {
        if (mRetryButton != null) {
            // View.NO_ID clears the explicit targets so focus search falls back
            // to default geometry.
            mRetryButton.setNextFocusDownId(View.NO_ID);
            mRetryButton.setNextFocusRightId(View.NO_ID);
            mRetryButton.setNextFocusLeftId(View.NO_ID);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Also paints the loading and error containers so they match the overlay, but not the
        // empty container.
        mLoadingContainer.setBackgroundColor(color);
        mErrorContainer.setBackgroundColor(color);

    }

    public void setTitleTextColor(int color) {
        mProgressTitleTv.setTextColor(color);
        mErrorMessageInfoTv.setTextColor(color);
        mRetryButton.setTextColor(color);

    }

    /**
     * show empty details view
     */
    public void setEmptyMessage(CharSequence info) {
        // Cancels a queued loading message first so the empty state is not replaced by a delayed
        // loading screen.
        removeLoadingMessages();
        setVisibility(VISIBLE);
        mLoadingContainer.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
        mErrorContainer.setVisibility(GONE);

        mDataEmptyIcon.setVisibility(View.GONE);
        // A null or empty message shows as "".
        mTvEmptyInfo.setText(TextUtils.isEmpty(info) ? "" : info);
    }

    public void hideEmptyViewBackgroud() {
        mEmptyContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * show empty details view
     */
    public void setEmptyMessage(CharSequence info, boolean isShowDataIcon) {
        removeLoadingMessages();
        setVisibility(VISIBLE);
        mLoadingContainer.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
        mErrorContainer.setVisibility(GONE);

        mTvEmptyInfo.setText(TextUtils.isEmpty(info) ? "" : info);
        // The only path that can show the icon; the one-argument variant always hides it.
        if (isShowDataIcon) {
            mDataEmptyIcon.setVisibility(View.VISIBLE);
        } else {
            mDataEmptyIcon.setVisibility(View.GONE);
        }
    }

    public void setDataErrorMessage() {
        setDataErrorMessage(getResources().getString(R.string.error_data_invalidate));
    }

    public void setDataErrorMessage(String message) {
        // Same order as the empty path, but it shows the error container and makes retry focusable
        // so D-pad navigation can reach it.
        removeLoadingMessages();
        setVisibility(VISIBLE);
        mLoadingContainer.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.GONE);
        mErrorContainer.setVisibility(View.VISIBLE);
        // Reverses the setFocusable(false) from showLoadingContainer.
        mRetryButton.setFocusable(true);
        mErrorMessageInfoTv.setText(message);
        mRetryButton.setText(getResources().getString(R.string.tv_data_error_retry_now));
    }


    private void showErrorViewNotRetry(String errorMsg) {
        mErrorMessageInfoTv.setText(errorMsg);
        // Only hides retry (GONE) and sets the message; it leaves the containers' visibility
        // unchanged.
        showSpecificView(mRetryButton, false, true);
    }

    private void showErrorViewNotRetry(int resId) {
        mErrorMessageInfoTv.setText(resId);
        showSpecificView(mRetryButton, false, true);
    }


    private void showErrorViewWithRetry() {
        // Restores focusability, which showLoadingContainer removes, before retry is shown.
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mErrorMessageInfoTv.setText(R.string.error_data_invalidate);
        mRetryButton.setText(getResources().getString(R.string.tv_data_error_retry_now));
        showSpecificView(mRetryButton, true, true);
    }

    public void setErrorListener(DataErrorListener listener) {
        mDataErrorListener = listener;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean isShowProgressBar) {
        showLoadingContainer(isShowProgressBar);
    }

    public void show(boolean needRequestFocus) {
        // Shows the empty container. When asked, it only makes retry focusable and does not
        // request focus; setRetryButtonRequestFocus does both.
        showContentContainer();
        if (needRequestFocus && isRetryVisible()) {
            mRetryButton.setFocusable(true);
        }
    }

    public void setRetryButtonRequestFocus() {
        // Checks only the button's own visibility, not its container's.
        if (isRetryVisible()) {
            mRetryButton.setFocusable(true);
            mRetryButton.requestFocus();
        }
    }

    public void show() {
        show(true);
    }

    public void hide() {
        removeLoadingMessages();

        // The two-argument showSpecificView hides with INVISIBLE, so hide keeps the overlay's
        // layout space, unlike the GONE used by the message setters.
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, false);
        showSpecificView(mEmptyContainer, false);

        showSpecificView(this, false);
    }


    private void removeLoadingMessages() {
        // Only MSG_SHOW_LOADING is removed; a queued MSG_HIDE_SELF still runs.
        mHandler.removeMessages(MSG_SHOW_LOADING);
    }


    private void showLoadingContainer(boolean isShowProgressBar) {
        removeLoadingMessages();

        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, true);
        mProgressView.setVisibility(isShowProgressBar ? VISIBLE : GONE);
        if (isShowProgressBar) {
            AnimationHelper.getInstance().startAnimation(getContext(), R.anim
                    .ralreren_anim_progress, mProgressView);
        }
        showSpecificView(mErrorContainer, false);
        showSpecificView(mEmptyContainer, false);
        // The retry button stays in the hidden error container, so it is made unfocusable to keep
        // focus search from landing on it during loading.
        findViewById(R.id.tv_data_error_retry).setFocusable(false);
    }

    private void showContentContainer() {
        removeLoadingMessages();

        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, false);
        showSpecificView(mEmptyContainer, true);
    }

    /**
     * false means INVISIBLE, keeping layout space.
     */
    private void showSpecificView(View targetView, boolean isShowTargetView) {
        if (isShowTargetView) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With show false, useGone chooses GONE over INVISIBLE.
     */
    private void showSpecificView(View v, boolean show, boolean useGone) {
        if (show) {
            v.setVisibility(View.VISIBLE);
        } else if (useGone) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }


    public interface DataErrorListener {

        /**
         * retry
         */
        void retry();
    }

    /**
     * 设置RetryButton的下一个获取焦点的View
     */
    public void setRetryButtonNextUpFocusViewId(int id) {
        // Applied only while retry is visible; otherwise the call is silently ignored. The two
        // setters that follow use the same rule.
        if (mRetryButton != null && mRetryButton.getVisibility() == VISIBLE) {
            mRetryButton.setNextFocusUpId(id);
        }
    }

    /**
     * 设置RetryButton的悬着左边的焦点id
     */
    public void setRetryButtonNextLeftFocusViewId(int id) {
        if (mRetryButton != null && mRetryButton.getVisibility() == VISIBLE) {
            mRetryButton.setNextFocusLeftId(id);
        }
    }

    /**
     * 设置RetryButton的向右边的焦点id
     */
    public void setRetryButtonNextRightFocusViewId(int id) {
        if (mRetryButton != null && mRetryButton.getVisibility() == VISIBLE) {
            mRetryButton.setNextFocusRightId(id);
        }
    }

    /**
     * retry按钮id
     */
    public int getRetryButtonId() {
        // Returns -1 before inflation has found the button, otherwise the constant id, so callers
        // can use it as a focus target.
        return mRetryButton == null ? -1 : R.id.tv_data_error_retry;
    }

    /**
     * retry是否可见
     */
    public boolean isRetryVisible() {
        // Reads mRetryButton directly, so it must not be called before onFinishInflate.
        return mRetryButton.getVisibility() == VISIBLE;
    }

    /**
     * 获取Retry所在的View
     */
    public View getRetryButton() {
        return findViewById(R.id.tv_data_error_retry);
    }
}
