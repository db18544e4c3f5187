/*
 * Confirms sign-out. Confirm asks the login delegate to reset the login and closes the screen,
 * while cancel and the Back key only close it. The previous page's focus view is hidden on create
 * and shown again in onDestroy before the superclass teardown.
 */
package com.ralreren.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.login.utils.LoginUtils;
import com.letv.resources.R;

public class UserLogoutActivity extends RalreRenActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hidePrePageFocusView();

        setContentView(R.layout.activity_logout);
        Button confirmBtn = (Button)findViewById(R.id.confirm_btn);
        Button cancelBtn = (Button)findViewById(R.id.cancel_btn);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        showPrePageFocusView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.confirm_btn){
            // The reset runs before finish, so the login state is cleared by the time the screen
            // closes; cancel leaves it untouched.
            LoginUtils.getLoginDelegate().resetLogin();
            finish();
        } else if(v.getId() == R.id.cancel_btn){
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back finishes the screen and still passes the key-up to the superclass.
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
