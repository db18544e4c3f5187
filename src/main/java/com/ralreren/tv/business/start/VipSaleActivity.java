/*
 * Shows a free-VIP offer with three buttons: receive, ask later, and never ask again. Receive logs
 * the user in if needed, checks the sale info, and claims free VIP through PayUtils. Later only
 * closes the screen; never also saves a per-user flag in shared preferences. Each click reports a
 * click event first. The overridden finish may open BurrowActivity with the "content" extra, and
 * onDestroy cancels the requests tagged with TAG.
 */
package com.ralreren.tv.business.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.Event;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.login.model.UserInfo;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.burrow.BurrowActivity;
import com.ralreren.tv.business.start.utils.SharedPreferencesUtil;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.common.log.TvLogger;

import java.util.HashMap;
import java.util.Map;

public class VipSaleActivity extends RalreRenActivity implements View.OnClickListener {

    /**
     * This is the shared preferences name used by savePromptParam; the key is the user id, or
     * VIP_SALE_SAVE_NO_USERID, and the value is one of the prompt constants below.
     */
    public static final String VIP_SALE_PROMPT_SHARE_NAME = "vip_sale_prompt";
    public static final String VIP_SALE_SAVE_NO_USERID = "user_id_null";
    /** 不再询问 */
    public static final int VIP_SALE_PROMPT_NEVER = 1;
    /** 下次再问 */
    public static final int VIP_SALE_PROMPT_NEXT_AGAIN = 0;

    private static final String TAG = VipSaleActivity.class.getSimpleName();
    private ImageView mVipSaleBg;
    private TextView mGetVipSaleBtn;
    private TextView mGetVipPauseBtn;
    private TextView mGetVipNotPromptBtn;

    private String url;
    private String content;

    /**
     * url is the background image address, and content is passed on to BurrowActivity when this
     * screen finishes.
     */
    public static void gotoVipSaleActivity(Context from, String url, String content){
        Intent intent = new Intent(from, VipSaleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTag(TAG);
        setContentView(R.layout.ralreren_activity_vip_sale);

        mVipSaleBg = (ImageView)findViewById(R.id.vip_sale_bg);
        mGetVipSaleBtn = (TextView)findViewById(R.id.btn_vip_sale_ok);
        mGetVipPauseBtn = (TextView)findViewById(R.id.btn_vip_sale_pause_get);
        mGetVipNotPromptBtn = (TextView)findViewById(R.id.btn_vip_sale_not_prompt);

        Intent intent = getIntent();
        if(intent != null){
            url = intent.getStringExtra("url");
            content = intent.getStringExtra("content");
        }

        // With an empty url no image is loaded, and the ImageView keeps whatever the layout gives
        // it.
        if(!TextUtils.isEmpty(url)){
            ImageUtil.loadImageDefault(this, url, mVipSaleBg);
        }

        mGetVipSaleBtn.setOnClickListener(this);
        mGetVipPauseBtn.setOnClickListener(this);
        mGetVipNotPromptBtn.setOnClickListener(this);

        // All three buttons start enabled and fully opaque, and the receive button takes the first
        // focus.
        mGetVipSaleBtn.setEnabled(true);
        mGetVipSaleBtn.setAlpha(1.0f);
        mGetVipSaleBtn.requestFocus();

        mGetVipPauseBtn.setEnabled(true);
        mGetVipPauseBtn.setAlpha(1.0f);

        mGetVipNotPromptBtn.setEnabled(true);
        mGetVipNotPromptBtn.setAlpha(1.0f);
    }

    @Override
    protected void onResume() {
        TvLogger.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // One Event is made per click; each button adds its own prop before the event is reported.
        Event event = new Event("click");
        switch (v.getId()){
            case R.id.btn_vip_sale_ok:{
                event.addProp("receive_click_pageMemberReceive", "VipSaleActivity");
                EventReporter.getInstance().reportEvent(event);
                // This is the logged-out path: login comes first, and the sale info is checked
                // only after it succeeds.
                if(!LoginUtils.isLoggedIn()){
                    LoginUtils.login(new LoginCallback() {
                        @Override
                        public void callBack(int loginStatus, UserInfo userInfo) {
                            // Login success is judged by LoginUtils state, not by loginStatus; if
                            // the user is still logged out, the screen closes.
                            if(!LoginUtils.isLoggedIn()){
                                finish();
                                return;
                            }
                            // The button change is posted to the UI thread, and the button stays
                            // disabled and dimmed to 0.6 while the request runs.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mGetVipSaleBtn.setEnabled(false);
                                    mGetVipSaleBtn.setAlpha(0.6f);
                                }
                            });
                            // The request is tagged with TAG so that cancelRequest(TAG) in
                            // onDestroy can drop it.
                            UserTVApi.getInstance().getVipSaleInfo(TAG, new ApiCallback<ApiBeans.VipSaleBean>() {
                                @Override
                                public void onLoading() {
                                }

                                @Override
                                public void onResponse(ApiBeans.VipSaleBean saleResult) {
                                    if(saleResult != null && saleResult.data != null){
                                        // Only getIsPresent() == 1 claims free VIP; any other
                                        // value, a null result or data, an error, or empty data
                                        // just closes the screen.
                                        if(saleResult.data.getIsPresent() == 1){
                                            PayUtils.getFreeVip(TAG, new PayCallback() {
                                                @Override
                                                public void callback(int i, String s) {
                                                    VipSaleActivity.this.finish();
                                                }
                                            });
                                        }else{
                                            finish();
                                        }
                                    }else{
                                        finish();
                                    }
                                }

                                @Override
                                public void onError() {
                                    finish();
                                }

                                @Override
                                public void onEmptyData() {
                                    finish();
                                }
                            });
                        }
                    });
                }else{
                    // This is the logged-in path: it claims free VIP at once without checking the
                    // sale info, and it closes the screen whatever code comes back.
                    PayUtils.getFreeVip(TAG, new PayCallback() {
                        @Override
                        public void callback(int i, String s) {
                            // A code of 1 sets the loader's get-VIP state to -1.
                            if (1 == i) {
                                SaleDataLoader.setGetVipState(-1);
                            }
                            VipSaleActivity.this.finish();
                        }
                    });
                }
            }
            break;
            case R.id.btn_vip_sale_pause_get:{
                event.addProp("later_click_pageMemberReceive", "VipSaleActivity");
                EventReporter.getInstance().reportEvent(event);
                finish();
            }
            break;
            case R.id.btn_vip_sale_not_prompt:{
                event.addProp("no_click_pageMemberReceive", "VipSaleActivity");
                EventReporter.getInstance().reportEvent(event);
                // The saved flag is keyed by the current user, and the boolean result of the save
                // is ignored.
                savePromptParam(VIP_SALE_PROMPT_NEVER);
                finish();
            }
            break;
        }
    }

    private boolean savePromptParam(int promptType) {
        Map<String, Object> saveObject = new HashMap<String, Object>();
        String uid = LoginUtils.getUid();
        // A null or empty uid stores the choice under VIP_SALE_SAVE_NO_USERID, so with uid "" this
        // map becomes {"user_id_null": 1}.
        saveObject.put((uid == null || "".equals(uid))? VIP_SALE_SAVE_NO_USERID : uid, promptType);
        return SharedPreferencesUtil.saveData(this, VIP_SALE_PROMPT_SHARE_NAME, saveObject);
    }


    @Override
    protected void onDestroy() {
        TvLogger.d(TAG, "onDestroy");
        // Requests still pending under TAG are cancelled, so their callbacks do not run after the
        // activity is gone.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroy();
    }

    @Override
    public void finish() {
        TvLogger.d(TAG, "finish, isBurrowPaused: " + SaleDataLoader.isBurrowPaused() + ", content: " + content);
        // Every exit, whether from a button or from a callback, runs this check; BurrowActivity
        // opens only when burrow is paused and content is non-empty.
        if(SaleDataLoader.isBurrowPaused() && !TextUtils.isEmpty(content)){
            Intent burrowIntent = new Intent(VipSaleActivity.this, BurrowActivity.class);
            burrowIntent.putExtra("burrowContent", content);
            burrowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(burrowIntent);
        }
        super.finish();
    }
}
