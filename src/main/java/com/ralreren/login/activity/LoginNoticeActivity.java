/*
 * Shows a prompt asking the user to sign in, with confirm, register and cancel buttons that share
 * one click listener and one focus listener. Confirm and register both start the login delegate's
 * login flow, while cancel and the Back key close the screen. The activity observes login changes
 * from onCreate until onDestroy, and closes itself when a notification from the login model finds
 * the user logged in. A focused button gets white text and an unfocused one gets another color.
 */
package com.ralreren.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.login.logic.AbstractLoginModel;
import com.ralreren.login.utils.LoginUtils;
import com.letv.resources.R;

import java.util.Observable;
import java.util.Observer;

public class LoginNoticeActivity extends RalreRenActivity implements View.OnClickListener, View.OnFocusChangeListener, Observer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the layout is set lets a login that finishes elsewhere close this
        // prompt; the matching removeObserver in onDestroy stops the login model from holding on
        // to the finished activity.
        LoginUtils.addObserver(this);

        setContentView(R.layout.activity_login_notice);

        Button confirmBtn = (Button)findViewById(R.id.confirm_btn);
        // With the background resource cleared, focus shows only through the text color changes in
        // onFocusChange.
        confirmBtn.setBackgroundResource(0);
        Button cancelBtn = (Button)findViewById(R.id.cancel_btn);
        cancelBtn.setBackgroundResource(0);

        Button registerBtn = (Button)findViewById(R.id.register_btn);
        registerBtn.setBackgroundResource(0);

        confirmBtn.setOnClickListener(this);
        confirmBtn.setOnFocusChangeListener(this);

        cancelBtn.setOnClickListener(this);
        cancelBtn.setOnFocusChangeListener(this);

        registerBtn.setOnClickListener(this);
        registerBtn.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtils.removeObserver(this);
    }

    @Override
    public void onClick(View v) {
        // Register takes the same path as confirm, and both hand the work to the delegate instead
        // of starting anything here.
        if(v.getId() == R.id.confirm_btn || v.getId() == R.id.register_btn){
            LoginUtils.getLoginDelegate().login();
        } else if(v.getId() == R.id.cancel_btn){
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the screen directly, and the superclass still receives the key-up.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other observable are ignored, and the login state is read fresh
        // instead of being taken from data.
        if(observable instanceof AbstractLoginModel){
            boolean isLoggedIn = LoginUtils.isLoggedIn();
            if(isLoggedIn){
                finish();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v instanceof Button){
            if(hasFocus){
                ((Button) v).setTextColor(getResources().getColor(R.color.white));
            } else {
                ((Button) v).setTextColor(getResources().getColor(R.color.color_33ffffff));
            }
        }
    }
}
