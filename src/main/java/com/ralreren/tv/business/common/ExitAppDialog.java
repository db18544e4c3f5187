/*
 * A full-screen activity that asks whether to leave the app, showing a description and a
 * background image stored from an active-image request. On creation it reports an exposure event
 * and starts that request, whose response only updates the stored image URL and description. The
 * views are filled from the stored values at once. Cancel and Back close the activity, while
 * Confirm reports its choice and asks the application to exit.
 */
package com.ralreren.tv.business.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.Event;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.sp.SpRalreRenApp;

public class ExitAppDialog extends RalreRenActivity implements View.OnClickListener {
    private final String TAG = "ExitAppDialog";

    private ActiveImageModel mActiveImageModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so they already hold when the base class's
        // onCreate runs.
        setNeedCheckUpdate(false);
        setNeedCheckLicense(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_dialog_exit_app);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView imageView = (ImageView) findViewById(R.id.ralreren_exit_bg);
        TextView tvDesc = (TextView) findViewById(R.id.ralreren_exit_desc_tv);
        Button btnConfirm = (Button) findViewById(R.id.ralreren_exit_confirm_btn);
        Button btnCancel = (Button) findViewById(R.id.ralreren_exit_cancel_btn);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Focus starts on Cancel, so pressing select straight away keeps the user in the app.
        btnCancel.requestFocus();

        requestExitInfo();
        // These reads see whatever is stored at this moment. onResponse only writes to storage and
        // never updates these views.
        String descText = SpRalreRenApp.getInstance().getExitInfoDesc();
        if (!TextUtils.isEmpty(descText)) {
            tvDesc.setText(descText);
        }

        String url = SpRalreRenApp.getInstance().getExitInfoUrl();
        // An empty or missing URL falls back to the bundled default background.
        if (!TextUtils.isEmpty(url)) {
            ImageUtil.loadImageDefault(this, url, imageView);
        } else {
            imageView.setImageResource(R.drawable.ralreren_exit_default_bg);
        }
        Event event = new Event("pageExitExpose");
        EventReporter.getInstance().reportEvent(event);
    }

    @Override
    public void onClick(View v) {
        // One event name covers both buttons, and the status property tells them apart.
        Event event = new Event("pageExitButtonClick");
        switch (v.getId()) {
            case R.id.ralreren_exit_cancel_btn:
                event.addProp("status", "return");
                EventReporter.getInstance().reportEvent(event);
                finish();
                break;
            case R.id.ralreren_exit_confirm_btn:
                event.addProp("status", "exit");
                EventReporter.getInstance().reportEvent(event);
                RalreRenApplication.getApplication().exitApp();
                break;
            default:
                break;
        }
    }

    private void requestExitInfo() {
        SportsTVApi api = SportsTVApi.getInstance();
        api.getActiveImage(TAG, 11, new ApiCallback<ApiBeans.ActiveImageBean>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.ActiveImageBean response) {
                // A null response or null data leaves the stored values unchanged; the loading,
                // error and empty-data callbacks do nothing either.
                if (null != response && null != response.data) {
                    mActiveImageModel = response.data;
                    mLogger.i("mActiveImageModel : " + mActiveImageModel.toString());
                    if (mActiveImageModel != null) {
                        SpRalreRenApp.getInstance().setExitInfoUrl(mActiveImageModel.getImageUrl());
                        SpRalreRenApp.getInstance().setExitInfoDesc(mActiveImageModel.getDesc());
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    /**
     * Back closes the dialog here on key release and also through onBackPressed below; neither
     * path reports a click event.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitAppDialog.this.finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        ExitAppDialog.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
