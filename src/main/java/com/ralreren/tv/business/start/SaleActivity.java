/*
 * Shows a sale web page, whose address comes in the "url" extra, inside a WebView built at
 * runtime. A loading view stays up until the page finishes, and then a cancel button appears. If
 * there is no URL, a status view and the cancel button appear at once. Every exit passes through
 * the overridden finish, which opens MainActivity first. onDestroy releases the WebView when one
 * was created.
 */
package com.ralreren.tv.business.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.common.log.TvLogger;

public class SaleActivity extends RalreRenActivity implements View.OnClickListener {

    private static final String TAG = SaleActivity.class.getSimpleName();
    private WebView mWebView;
    private ScaleRelativeLayout mWebContainer;
    private DataErrorView mDataErrorView;
    private TextView cancelTv;
    private String url;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity.
     */
    public static void gotoSaleActivity(Context context, String url){
        Intent intent = new Intent(context, SaleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTag(TAG);
        setContentView(R.layout.ralreren_activity_sale);

        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.showLoading();

        mWebContainer = (ScaleRelativeLayout)findViewById(R.id.web_container);
        cancelTv = (TextView)findViewById(R.id.btn_sale_cancel);
        cancelTv.setOnClickListener(this);

        Intent intent = getIntent();
        if(intent != null){
            url = intent.getStringExtra("url");
        }
        // An empty or missing url skips WebView creation, so mWebView stays null for the rest of
        // the activity's life.
        if(!TextUtils.isEmpty(url)){
            // The WebView is built on the application context rather than the activity and is
            // added to the container by hand.
            mWebView = new WebView(getApplicationContext());
            mWebView.setBackgroundColor(this.getResources().getColor(android.R.color.black));
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    mDataErrorView.hide();
                    mDataErrorView.setVisibility(View.GONE);
                    cancelTv.setVisibility(View.VISIBLE);
                    cancelTv.requestFocus();
                }
            });
            // The WebView is made non-focusable so that key focus stays on the cancel button.
            mWebView.setFocusable(false);
            mWebView.setFocusableInTouchMode(false);
            WebSettings settings =  mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            mWebContainer.addView(mWebView);
            mWebView.loadUrl(url);
        }else{
            // Status 100 is passed to the error view, and cancel is shown at once because no page
            // will ever finish loading.
            mDataErrorView.showStatusView(100);
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.requestFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TvLogger.d(TAG, "onResume");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sale_cancel:{
                // Goes through the overridden finish, which opens MainActivity before closing.
                finish();
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 没有url时不会创建WebView
        if (mWebView != null) {
            // Child views are removed before destroy; the null check covers the case where no URL
            // was given.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void finish() {
        // Runs on every finish call, including cancel and back, so leaving this screen always
        // starts MainActivity.
        MainActivity.gotoMainActivity(SaleActivity.this);
        super.finish();
    }
}
