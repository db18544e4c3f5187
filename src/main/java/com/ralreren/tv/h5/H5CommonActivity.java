/*
 * Shows a web page given by a "url" intent extra, with a loading view until the page finishes.
 * onCreate reads the extra, looks up the views, then either sets up the WebView and loads the url
 * after ImageUtil.toCdnHost rewrites it, or, when the url is empty, shows an error status with a
 * focused cancel button. The WebViewClient's onPageFinished swaps the loading view for the web
 * container. onDestroy tears the WebView down and detaches the client.
 */
package com.ralreren.tv.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.widgets.DataErrorView;

/**
 * Description: h5 页面
 */
public class H5CommonActivity extends RalreRenActivity implements View.OnClickListener {


    private static final String TAG = "H5CommonActivity";

    private  DataErrorView mDataErrorView;              //加载错误页面
    private  TextView cancelTv;                         //取消按钮
    private ScaleRelativeLayout mWebContainer;          //webview容器
    private String url;
    private WebView mWebView;

    /**
     * The NEW_TASK flag lets callers start this screen from a context that is not an activity,
     * such as the application context.
     */
    public static void gotoH5CommonActivity(Context context, String url) {
        Intent intent = new Intent(context, H5CommonActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTag(TAG);
        setContentView(R.layout.ralreren_activity_h5_common);
        // The order matters: the url must be read before initData, and initView must assign
        // mDataErrorView and cancelTv, because initData uses both in either branch.
        initWithIntentData(getIntent());
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sale_cancel:
                finish();
                break;
        }
    }

    /**
     * 按键监听事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    private void initView() {
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        // The loading state stays until onPageFinished hides it or initData replaces it with the
        // error status.
        mDataErrorView.showLoading();
        mWebContainer = (ScaleRelativeLayout)findViewById(R.id.web_container) ;
        cancelTv = (TextView) findViewById(R.id.btn_sale_cancel);
        cancelTv.setOnClickListener(this);
    }

    private void initWithIntentData(Intent data) {
        if (data != null) {
            url = data.getStringExtra("url");
        }
    }

    private void initData()  {
        // A null or empty url takes the else branch, so no WebView is set up and mWebView stays
        // null.
        if(!TextUtils.isEmpty(url)) {
            url = ImageUtil.toCdnHost(url);
            mWebView = (WebView) findViewById(R.id.webView);
            mWebView.setBackgroundColor(Color.BLACK);
            // The client is kept in a field so onDestroy can detach it and drop the reference.
            client = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    mDataErrorView.hide();
                    mDataErrorView.setVisibility(View.GONE);
                    cancelTv.setVisibility(View.GONE);
                    mWebContainer.setVisibility(View.VISIBLE);
                    mWebContainer.requestFocus();
                }
            };
            mWebView.setWebViewClient(client);
            // The WebView itself never takes focus; onPageFinished hands focus to mWebContainer
            // instead.
            mWebView.setFocusable(false);
            mWebView.setFocusableInTouchMode(false);
            final WebSettings settings = mWebView.getSettings();
            // Wide viewport together with overview mode fits the page's layout width to the view.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            mLogger.i("url = " + url);
            mWebView.loadUrl(url);
        } else {
            // Status 100 is passed as is to DataErrorView. Focusing the cancel button gives the
            // user a way to close the screen.
            mDataErrorView.showStatusView(100);
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.requestFocus();
        }
    }

    private WebViewClient client;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the WebView only exists when a url was given
        if (mWebView != null) {
            // Child views are removed before destroy so the WebView is released empty.
            mWebView.removeAllViews();
            mWebView.destroy();
            if (null != client) {
                mWebView.setWebViewClient(null);
                client = null;
            }
        }
    }

}
