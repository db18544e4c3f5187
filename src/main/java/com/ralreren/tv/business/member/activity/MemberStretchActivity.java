/*
 * Shows a single full-screen image whose URL comes from the imgUrl launch extra, with no QR code.
 * init starts the load through ImageUtil with a Glide RequestListener. Its callbacks swap between
 * the loading, error and image views and post to a weak-reference Handler: a successful load shows
 * a toast, while a failed load or a missing URL finishes the activity.
 */
package com.ralreren.tv.business.member.activity;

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
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.RalreRenToast;

import java.lang.ref.WeakReference;

@Deprecated
public class MemberStretchActivity extends RalreRenActivity implements View.OnClickListener, DataErrorView.DataErrorListener {
    public static final String TAG = "MemberStretchActivity";
    public static final String STRETCH_IMG_URL = "imgUrl";
    private String imgUrl;
    private ImageView mImageView;
    private DataErrorView mDataErrorView;
    private Bitmap stretchBitmap;
    private final BaseHandler mHandler = new BaseHandler(this);
    public static final int REQUEST_IMGE_SUCCESS = 10;
    public static final int REQUEST_IMGE_FAIL = 11;

    /**
     * Keeps only a weak reference to the activity so a queued message never keeps it alive. The
     * toast is skipped when the activity is already destroyed, and a failure closes the screen.
     */
    static class BaseHandler extends Handler {

        private final WeakReference<RalreRenActivity> mOuterClassRef;

        BaseHandler(RalreRenActivity activity) {
            mOuterClassRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RalreRenActivity activity = mOuterClassRef.get();
            if (activity == null || msg == null)
                return;
            switch (msg.what) {
                case REQUEST_IMGE_SUCCESS:
                    if (!activity.isActivityDestroyed()) {
                        RalreRenToast.makeText(RalreRenApplication.getApplication(), R.string.ralreren_activity_member_stretch_title, Toast.LENGTH_LONG).show();
                    }
                    break;
                case REQUEST_IMGE_FAIL:
                    activity.finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        // Read before init runs, because init needs the URL to decide whether to load or finish.
        imgUrl = getIntent().getStringExtra(STRETCH_IMG_URL);
        setContentView(R.layout.ralreren_activity_member_stretch);
        init();
    }

    private void init() {
        mImageView = (ImageView) findViewById(R.id.ralreren_activity_member_stretch_img);
        mLogger.i("imgUrl : " + imgUrl);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        // For a null or empty URL, the image view is hidden and the failure message closes the
        // screen without any load.
        if (imgUrl != null && !"".equals(imgUrl)) {
            requestImage(imgUrl, mImageView);
        } else {
            mImageView.setVisibility(View.INVISIBLE);
            mHandler.sendEmptyMessage(REQUEST_IMGE_FAIL);
        }
    }

    private void recycleBitmap() {
        if (stretchBitmap != null) {
            stretchBitmap.recycle();
            stretchBitmap = null;
        }
    }

    private void requestImage(String url, final ImageView iv) {
        // Hides the image and shows the loading state until a callback decides between content and
        // error.
        showDataLoading();
        ImageUtil.loadImageWithOptions(this, url,iv, new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // On failure the error view is shown, and the posted failure message then finishes
                // the activity.
                showDataErrorView();
                mHandler.sendEmptyMessage(REQUEST_IMGE_FAIL);
                return false;
            }
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                mDataErrorView.hide();
                iv.setVisibility(View.VISIBLE);
                // The success message only shows a toast; the image stays on screen until the user
                // clicks.
                mHandler.sendEmptyMessage(REQUEST_IMGE_SUCCESS);
                // Returning false leaves Glide to place the loaded image into the view as usual.
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The error listener is detached while the activity is paused and restored in onResume.
        mDataErrorView.setErrorListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataErrorView.setErrorListener(this);
    }

    private void showDataEmptyView() {
        mLogger.d("requestChannelInfo is empty");
        mImageView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    private void showDataErrorView() {
        mLogger.d("requestChannelInfo is error");
        mImageView.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.showStatusView(102);
    }

    private void showDataLoading() {
        mImageView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    @Override
    public void retry() {
    }

    @Override
    public void onClick(View v) {
        // Any click delivered to this listener closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles and clears stretchBitmap when it is set.
        recycleBitmap();
    }

}
