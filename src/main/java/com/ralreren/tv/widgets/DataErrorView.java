/*
 * Status overlay that switches between a loading panel (a progress view and a title) and an error
 * panel (a message and a retry button). Its child views are only looked up in onFinishInflate, so
 * it must be inflated from a layout containing those ids, and most methods dereference them
 * without a check. showLoading shows the loading panel and makes retry unfocusable, show and
 * showStatusView show the error panel with a chosen message, and hide makes everything invisible.
 * Each of these clears any pending MSG_SHOW_LOADING message first. A click on retry, or a call to
 * handleRetry, is passed to the registered DataErrorListener.
 */
package com.ralreren.tv.widgets;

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
import com.ralreren.tv.R;

public class DataErrorView extends ScaleRelativeLayout {

    private final int MSG_SHOW_LOADING = 1;

    private final int MSG_HIDE_SELF = 2;

    private TextView mProgressTitleTv;

    private TextView mMessageInfoTv;

    private TextView mRetryInfoTv;

    private View mProgressView;

    private RelativeLayout mLoadingContainer;

    private RelativeLayout mErrorContainer;

    private DataErrorListener mDataErrorListener;

    public DataErrorView(Context context) {
        super(context);
    }

    public DataErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DataErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructors do not inflate anything, so every field stays null until this runs;
        // calling setters such as setProgressTitle or setBackgroundColor before inflation throws.
        mLoadingContainer = (RelativeLayout) findViewById(R.id.tv_data_error_loading_container);
        mProgressView = findViewById(R.id.tv_data_error_progress);
        mProgressTitleTv = (TextView) findViewById(R.id.tv_data_error_loading_msg);
        mErrorContainer = (RelativeLayout) findViewById(R.id.tv_data_error_content_container);
        mMessageInfoTv = (TextView) findViewById(R.id.tv_data_error_message);
        mRetryInfoTv = (TextView) findViewById(R.id.tv_data_error_retry);
        mRetryInfoTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleRetry();
            }
        });
    }

    public void setProgressTitle(String title) {
        mProgressTitleTv.setText(title);
    }

    public void handleRetry() {
        if (mDataErrorListener != null) {
            mDataErrorListener.retry();
        }
    }

    /**
     * show() runs first so the error panel is visible before its content is chosen. Status 100,
     * 101, 103, 200 and 201 show a message with the retry button gone, 102 shows a generic message
     * with a retry button, and 301 shows a message plus the retry button relabelled with a login
     * tip. Any other value leaves the panel showing whatever text it held before.
     */
    public void showStatusView(int status) {
        this.show();
        switch (status) {
            case 100:
                showErrorViewNotRetry(R.string.error_data_empty);
                break;
            case 101:
                showErrorViewNotRetry(R.string.error_net_failed);
                break;
            case 102:
                showErrorViewWithRetry();
                break;
            case 103:
                showErrorViewNotRetry(R.string.error_date_tbe);
                break;
            case 200:
                showErrorViewNotRetry(R.string.error_player_url_invalide);
                break;
            case 201:
                showErrorViewNotRetry(R.string.error_player_no_version);
                break;
            case 301:
                // Focusable is set before the button is made visible, so a later requestFocus can
                // land on it.
                mRetryInfoTv.setFocusable(true);
                mMessageInfoTv.setVisibility(View.VISIBLE);
                mMessageInfoTv.setText(R.string.not_care_empty_message);
                showSpecificView(mRetryInfoTv, true, true);
                mRetryInfoTv.setText(R.string.user_not_login_tip);
                break;
        }
    }

    public void stopErrorViewLeftAndRightKeyEvent() {
        if (mRetryInfoTv != null) {
            // View.NO_ID clears the explicit focus targets so navigation falls back to
            // default search.
            mRetryInfoTv.setNextFocusDownId(View.NO_ID);
            mRetryInfoTv.setNextFocusRightId(View.NO_ID);
            mRetryInfoTv.setNextFocusLeftId(View.NO_ID);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        mLoadingContainer.setBackgroundColor(color);
        mErrorContainer.setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        mProgressTitleTv.setTextColor(color);
        mMessageInfoTv.setTextColor(color);
        mRetryInfoTv.setTextColor(color);
    }

    public void setTitleSize(int unit, float size) {
        // Sizes are only applied when all three labels were found, so a partial layout is left
        // unchanged.
        if (mProgressTitleTv != null && mMessageInfoTv != null && mRetryInfoTv != null) {
            mProgressTitleTv.setTextSize(unit, size);
            mMessageInfoTv.setTextSize(unit, size);
            mRetryInfoTv.setTextSize(unit, size);
        }
    }

    public void setTitleVisiable(int visiable) {
        if (mProgressTitleTv != null) {
            mProgressTitleTv.setVisibility(visiable);
        }
    }

    /**
     * Shows the error panel with a caller-supplied message and no retry button; the explicit GONE
     * here and the one inside showErrorViewNotRetry end in the same state.
     */
    public void setEmptyMessage(String message) {
        this.show();
        mMessageInfoTv.setVisibility(View.VISIBLE);
        mRetryInfoTv.setVisibility(View.GONE);
        showErrorViewNotRetry(message);
    }

    private void showErrorViewNotRetry(String message) {
        mMessageInfoTv.setText(message);
        showSpecificView(mRetryInfoTv, false, true);
    }

    private void showErrorViewNotRetry(int message) {
        mMessageInfoTv.setText(message);
        showSpecificView(mRetryInfoTv, false, true);
    }

    private void showErrorViewWithRetry() {
        // Looks the retry view up again by id rather than through mRetryInfoTv; both refer to the
        // same id set in onFinishInflate.
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mMessageInfoTv.setText(R.string.error_data_invalidate);
        mRetryInfoTv.setText(getResources().getString(R.string.tv_data_error_retry_now));
        showSpecificView(mRetryInfoTv, true, true);
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // MSG_SHOW_LOADING takes an optional Boolean in obj to choose whether the progress
            // animation runs, defaulting to true when obj is null.
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    boolean isAnim = true;
                    if (msg.obj != null) {
                        isAnim = (Boolean) (msg.obj);
                    }
                    showLoadingContainer(isAnim);
                    break;

                case MSG_HIDE_SELF:
                    hide();
                    break;

                default:
                    break;
            }
        };
    };

    public void setErrorListener(DataErrorListener dataErrorListener) {
        mDataErrorListener = dataErrorListener;
    }

    public void showLoading() {
        showLoading(true);
    }

    /**
     * Runs directly instead of through the handler, so the loading panel shows at once.
     */
    public void showLoading(boolean isAnim) {
        showLoadingContainer(isAnim);
    }

    public void setProgressLayout(int width, int height) {
        // The new parameters replace the progress view's old ones entirely, so any other rules it
        // had in the layout are lost, leaving only horizontal centring.
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(CENTER_HORIZONTAL);
        if (mProgressView != null) {
            mProgressView.setLayoutParams(params);
        }
    }

    /**
     * Only makes retry focusable; it does not move focus there, which setRetryButtonRequestFocus
     * does.
     */
    public void show(boolean focusRetry) {
        showContentContainer();
        if (focusRetry && isRetryVisible()) {
            mRetryInfoTv.setFocusable(true);
        }
    }
    
    public void setRetryButtonRequestFocus() {
        if (isRetryVisible()) {
            mRetryInfoTv.setFocusable(true);
            mRetryInfoTv.requestFocus();
        }
    }

    public void show() {
        show(true);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the overlay and its panels keep their layout space while
     * hidden.
     */
    public void hide() {
        removeLoadingMessages();
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, false);
        showSpecificView(this, false);
    }

    private void removeLoadingMessages() {
        // Dropping queued loading messages stops a delayed loading request from overriding a state
        // shown later.
        mHandler.removeMessages(MSG_SHOW_LOADING);
    }

    private void showLoadingContainer(boolean isAnim) {
        removeLoadingMessages();
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, true);
        // With isAnim false the progress view is GONE and no animation starts, leaving only the
        // title.
        mProgressView.setVisibility(isAnim ? View.VISIBLE : View.GONE);
        if (isAnim) {
            AnimationHelper.getInstance().startAnimation(getContext(), R.anim.ralreren_anim_progress, mProgressView);
        }
        showSpecificView(mErrorContainer, false);
        // Retry is made unfocusable while loading so focus cannot move to the hidden error panel;
        // show(true) or showStatusView make it focusable again.
        findViewById(R.id.tv_data_error_retry).setFocusable(false);
    }

    private void showContentContainer() {
        removeLoadingMessages();
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, true);
    }

    private void showSpecificView(final View target, boolean show) {
        if (show) {
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With show false, gone picks GONE over INVISIBLE; every call in this class passes true.
     */
    private void showSpecificView(final View target, boolean show, boolean gone) {
        if (show) {
            target.setVisibility(View.VISIBLE);
        } else {
            if (gone) {
                target.setVisibility(View.GONE);
            } else {
                target.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setRetryButtonNextUpFocusViewId(int id) {
        // Only applied while retry is VISIBLE, so calls made before a retry status is shown are
        // ignored and must be repeated afterwards.
        if (mRetryInfoTv != null && mRetryInfoTv.getVisibility() == VISIBLE) {
            mRetryInfoTv.setNextFocusUpId(id);
        }
    }

    public void setRetryButtonNextLeftFocusViewId(int id) {
        if (mRetryInfoTv != null && mRetryInfoTv.getVisibility() == VISIBLE) {
            mRetryInfoTv.setNextFocusLeftId(id);
        }
    }

    public void setRetryButtonNextRightFocusViewId(int id) {
        if (mRetryInfoTv != null && mRetryInfoTv.getVisibility() == VISIBLE) {
            mRetryInfoTv.setNextFocusRightId(id);
        }
    }

    public int getRetryButtonId() {
        // Returns -1 when the retry view was not found during inflation.
        return mRetryInfoTv != null ? R.id.tv_data_error_retry : -1;
    }

    public boolean isRetryVisible() {
        // Dereferences the retry view without a check, so it throws if called before inflation.
        return mRetryInfoTv.getVisibility() == VISIBLE;
    }

    public interface DataErrorListener {
        void retry();
    }
}
