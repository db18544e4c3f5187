/*
 * Shows one image, given by URL, and closes itself when there is nothing to show. start puts the
 * URL in the intent extras under imgUrl. initViews either loads the image through ImageUtil or,
 * when the URL is null or empty, posts message 11 to finish. Load callbacks post messages to a
 * handler that holds the activity only weakly, and handleMessage2 shows a toast on success or
 * finishes on failure.
 */
package com.ralreren.pay.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.view.widget.CustomToast;
import com.ralreren.pay.view.widget.DataErrorView;

import java.lang.ref.WeakReference;

public class StretchActivity extends RalreRenActivity implements View.OnClickListener, DataErrorView.ErrorListener {

    /**
     * sendEmptyMessage on this handler queues the work for a later turn of the looper, instead of
     * running it inside the Glide callback.
     */
    private final Handler handler = new StretchHandler(StretchActivity.this);

    /**
     * Static and holding only a WeakReference, so queued messages do not keep a destroyed activity
     * reachable. Once the activity has been collected, handleMessage drops the message.
     */
    private static class StretchHandler extends Handler {
        private final WeakReference<StretchActivity> activityRef;

        public StretchHandler(StretchActivity clz) {
            activityRef = new WeakReference<StretchActivity>(clz);
        }

        @Override
        public void handleMessage(Message msg) {
            StretchActivity that = activityRef.get();
            if (that != null) {
                that.handleMessage2(msg);
            }
        }
    }

    public static void start(Context context, String imgUrl) {
        Intent intent = new Intent(context, StretchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String imgUrl;
    private ImageView image;
    private Bitmap bitmap;
    private DataErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLogger.setTag("MemberStretchActivity");
        imgUrl = getIntent().getStringExtra("imgUrl");
        setContentView(PayResources.LayoutIds.ralreren_activity_stretch);
        initViews();
    }

    private void initViews() {
        image = (ImageView) findViewById(PayResources.Id.ralreren_activity_member_stretch_img);
        mLogger.i("imgUrl : " + imgUrl);

        errorView = (DataErrorView) findViewById(PayResources.Id.tv_data_error_view);
        errorView.setErrorListener(this);

        // A null or empty URL hides the image and posts message 11, so the activity closes without
        // any load attempt.
        if (imgUrl == null || "".equals(imgUrl)) {
            image.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessage(11);
        } else {
            loadImage(imgUrl, image);
        }
    }

    private void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void loadImage(String url, final ImageView imageView) {
        // The image stays gone and the error view shows loading until one of the listener
        // callbacks runs.
        hideImage();
        ImageUtil.loadImageWithOptions(this, url, imageView, new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // A failed load shows the error view and also queues message 11, so the activity
                // finishes right after the error appears.
                showLoadError();
                handler.sendEmptyMessage(11);
                // Returning false in both callbacks keeps Glide's own handling, so the target
                // still receives the error or the loaded image.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                errorView.hideAll();
                imageView.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(10);
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The error listener is cleared while paused and set again in onResume, so retry events
        // reach the activity only while it is in the foreground.
        errorView.setErrorListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        errorView.setErrorListener(this);
    }

    private void showLoadError() {
        mLogger.d("requestChannelInfo is error");
        image.setVisibility(View.GONE);
        errorView.resetLoading();
        errorView.showError(102);
    }

    private void hideImage() {
        image.setVisibility(View.GONE);
        errorView.showLoading();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap();
    }

    @Override
    public void onRetry() {

    }

    // 10: image loaded, 11: nothing to show
    private void handleMessage2(Message msg) {
        switch (msg.what) {
            case 10:
                CustomToast.createToast(this, PayResources.StringIds.ralreren_activity_member_stretch_title, Toast.LENGTH_LONG).show();
                break;
            case 11:
                finish();
                break;
            default:
                break;
        }
    }
}
