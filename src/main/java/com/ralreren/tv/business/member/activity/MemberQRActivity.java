/*
 * Shows a full-screen image and, once it has loaded, a QR code built from a second URL; both URLs
 * come from launch extras. init starts the image load through ImageUtil with a Glide
 * RequestListener. The callbacks switch between the loading, error and content views and post
 * messages to a weak-reference Handler, which shows a toast on success and finishes the activity
 * on failure. A missing image URL finishes the activity without loading anything. When the user is
 * logged in, the QR URL gets a userid query parameter before display.
 */
package com.ralreren.tv.business.member.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.view.widget.QrImgVIew;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.RalreRenToast;

import java.lang.ref.WeakReference;

/**
 * 会员扫码页
 */
public class MemberQRActivity extends RalreRenActivity implements View.OnClickListener, DataErrorView.DataErrorListener {
    public static final String TAG = "MemberQRActivity";
    public static final String STRETCH_IMG_URL = "imgUrl";//大图链接
    public static final String STRETCH_QR_URL = "rqUrl";
    private String imgUrl;
    private String qrUrl = "";//二维码链接
    private ImageView mImageView;//待加载的大图
    private QrImgVIew mQRImage; //二维码图
    private DataErrorView mDataErrorView;//数据加载异常页面
    private Bitmap stretchBitmap;
    private final BaseHandler mHandler = new BaseHandler(this);
    public static final int REQUEST_IMGE_SUCCESS = 10;
    public static final int REQUEST_IMGE_FAIL = 11;

    /**
     * Holds the activity weakly so a queued message cannot keep it alive. The success toast is
     * skipped if the activity is already destroyed, and a failure simply finishes the screen.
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
                        // Builds the toast on the application context, so the toast itself does
                        // not reference the activity.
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
        imgUrl = getIntent().getStringExtra(STRETCH_IMG_URL);//大图链接
        qrUrl = getIntent().getStringExtra(STRETCH_QR_URL);//二维码链接
        setContentView(R.layout.ralreren_activity_member_qr_layout);
        init();
    }

    /**
     * The second argument is stored as the big-image URL and the third as the QR URL, so callers
     * pass the display image first and the QR link second.
     */
    public static void gotoMemberQRActivity(Context activity, String showUrl, String imgUrl) {
        Intent intent = new Intent(activity, MemberQRActivity.class);
        intent.putExtra(STRETCH_IMG_URL, showUrl);//指代大图
        intent.putExtra(STRETCH_QR_URL, imgUrl);
        activity.startActivity(intent);
    }

    /**
     * 初始化
     */
    private void init() {
        mImageView = (ImageView) findViewById(R.id.ralreren_activity_member_stretch_img);
        mLogger.i("imgUrl : " + imgUrl);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        mQRImage = (QrImgVIew) findViewById(R.id.iv_qrcode);
        //加载大图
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

    /**
     * 加载图片
     */
    private void requestImage(String url, final ImageView iv) {
        // The loading state hides the image view; only onResourceReady makes it visible again.
        showDataLoading();
        ImageUtil.loadImageWithOptions(this, url, iv, new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                showDataErrorView();//加载失败
                mHandler.sendEmptyMessage(REQUEST_IMGE_FAIL);
                // Returning false lets Glide continue its normal failure handling after this
                // callback.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                mDataErrorView.hide();//加载成功
                iv.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(REQUEST_IMGE_SUCCESS);
                // The QR code is drawn only after the big image succeeds; an empty qrUrl hides the
                // QR view instead.
                if (!TextUtils.isEmpty(qrUrl)) {
                    mLogger.i("qr_url : " + qrUrl + "  " + "isLogin : " + LoginUtils.isLoggedIn());
                    if (LoginUtils.isLoggedIn()) {
                        // Example: qrUrl "pay/code" with uid 7 becomes "pay/code?userid=7", and
                        // the result is stored back into qrUrl.
                        qrUrl += "?userid=" + LoginUtils.getUid();
                    }
                    mLogger.i("处理后的URL : " + qrUrl);
                    mQRImage.setVisibility(View.VISIBLE);
                    mQRImage.setQRImageUrl(qrUrl);
                } else {
                    mQRImage.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The error listener is attached only while the activity is resumed; onResume puts it
        // back.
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
