/*
 * Entry screen of the login flow. Its static factories store the caller's login callback in
 * LoginActivity, LoginShareActivity and QrCodeActivity before building an intent, so that call has
 * to happen before any of them is launched. newIntentNoStartPage skips this screen and picks the
 * next screen directly, while login does the same choice from a tap here; both send the caller's
 * "from" value along.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenromex.login.network.EventStatistics;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.UserBean;
import com.letv.tracker2.enums.EventType;

import java.util.ArrayList;

public class StartActivity extends Activity {

    public static Intent newIntent(Context context, String from) {
        return newIntent(context, from, null);
    }

    public static Intent newIntent(Context context, String from, IZenroMexLoginSdkResponse<UserBean> loginCallback) {

        LoginActivity.setLoginCallback(loginCallback);
        LoginShareActivity.setLoginCallback(loginCallback);
        QrCodeActivity.setScanCallback(loginCallback);

        Intent intent = new Intent(context, StartActivity.class);

        intent.putExtra("from", from);

        return intent;
    }

    public static Intent newIntentNoStartPage(Context context, String from, IZenroMexLoginSdkResponse<UserBean> loginCallback) {
        LoginActivity.setLoginCallback(loginCallback);
        LoginShareActivity.setLoginCallback(loginCallback);
        QrCodeActivity.setScanCallback(loginCallback);

        ArrayList<UserBean> cachedUsers = LoginSdkFactory.getLoginSdk().getCachedUsers();

        Intent intent;
        // With no cached users the plain login screen opens; otherwise LoginShareActivity receives
        // the cached list, e.g. one saved account gives a list of size 1.
        if (cachedUsers.size() == 0) {
            intent = LoginActivity.newIntent(context, from);
        } else {
            intent = LoginShareActivity.newIntent(context, cachedUsers, from);
        }

        // "from" is put on the returned intent as well, whichever screen was chosen.
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        EventStatistics.onEvent(EventType.Expose, "1", null);
    }

    /**
     * Reads "from" from the launching intent, which stays null when it was never set, and finishes
     * afterwards so the start screen is not left behind the login screen.
     */
    public void login(View v) {
        String from = null;

        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }

        ArrayList<UserBean> cachedUsers = LoginSdkFactory.getLoginSdk().getCachedUsers();
        if (cachedUsers.size()==0){
            startActivity(LoginActivity.newIntent(this, from));
        }else {
            startActivity(LoginShareActivity.newIntent(this,cachedUsers,from));
        }
        finish();
    }

}
