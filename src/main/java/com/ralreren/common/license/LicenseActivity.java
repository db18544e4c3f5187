/*
 * Shows a blocking screen while the device's license is not granted. Retry asks the license
 * manager inherited from the base activity to check again, while Cancel and the Back key both exit
 * the whole app. When the base class reports licenseAllowed, the screen finishes itself, and on
 * destroy it cancels pending requests tagged with this screen's name.
 */
package com.ralreren.common.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.CommonR;
import com.ralreren.common.base.RalreRenActivity;

public class LicenseActivity extends RalreRenActivity implements View.OnClickListener {

    private TextView retryButton;
    private TextView cancelButton;
    private TextView titleView;

    public static void start(Context context) {
        Intent intent = new Intent(context, LicenseActivity.class);
        // CLEAR_TOP closes any activities above an existing instance of this screen in the task,
        // instead of stacking a second copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees that this screen needs no
        // license check when its onCreate runs.
        setNeedCheckLicense(false);
        super.onCreate(savedInstanceState);
        mLogger.setTag("LicenseActivity");
        setContentView(CommonR.LayoutR.ralreren_activity_license);
        retryButton = (TextView) findViewById(CommonR.IdR.retry_button);
        cancelButton = (TextView) findViewById(CommonR.IdR.cancel_button);
        titleView  = (TextView) findViewById(CommonR.IdR.ralreren_title);
        titleView.setText(getString(CommonR.StringR.stop_service_content_title));
        retryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the app and consumes the event, rather than returning to the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RalreRenCoreApp.getApplication().exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CommonR.IdR.retry_button) {
            mLicenseManager.checkLicense();
        } else if (v.getId() == CommonR.IdR.cancel_button) {
            RalreRenCoreApp.getApplication().exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RalreRenCoreApp.getApplication().cancelRequest("LicenseActivity");
    }

    @Override
    public void licenseAllowed() {
        super.licenseAllowed();
        mLogger.i(" LicenseActivity close ");
        finish();
    }
}
