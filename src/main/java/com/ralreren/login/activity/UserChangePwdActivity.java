/*
 * Shows a fixed password-recovery notice whose first line joins a notice string and a
 * default-number string. It hides the previous page's focus view on create and restores it in
 * onDestroy before the superclass teardown, so the two calls stay paired for the activity's
 * lifetime.
 */
package com.ralreren.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.letv.resources.R;

public class UserChangePwdActivity extends RalreRenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hidePrePageFocusView();

        setContentView(R.layout.activity_change_password);

        TextView notice1TextView = (TextView)findViewById(R.id.tv_notice1);
        notice1TextView.setText(getResources().getString(R.string.find_pwd_notice1) + getResources().getString(R.string.find_pwd_default_number));
    }

    @Override
    protected void onDestroy() {
        showPrePageFocusView();
        super.onDestroy();
    }
}
