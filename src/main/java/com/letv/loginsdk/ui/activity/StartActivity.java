/*
 * Entry point for the login screens. Its static factories store the caller's callback in
 * LoginActivity, LoginShareActivity and QrCodeActivity, then build the Intent to start. The
 * shared-account screen or the plain login screen opens depending on whether ComplexPreferences
 * holds any saved users. newIntent shows this start page first, and its login handler makes that
 * choice; newIntentNoStartPage makes it straight away.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.letv.loginsdk.a.EventTracker;
import com.letv.loginsdk.b.ApiCallback;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.e.ComplexPreferences;
import com.letv.loginsdk.ui.R;
import com.letv.tracker2.enums.EventType;

import java.util.ArrayList;

public class StartActivity extends Activity {

	public static Intent newIntent(Context context, String from) {
		// Passes a null callback, which clears any callback set by an earlier call.
		return newIntent(context, from, null);
	}

	public static Intent newIntent(Context context, String from, ApiCallback<UserBean> callback) {

		// Set before the Intent is built, so the callback is in place whichever of the three
		// screens completes the login.
		LoginActivity.setLoginCallback(callback);
		LoginShareActivity.setLoginCallback(callback);
		QrCodeActivity.setScanCallback(callback);

		Intent intent = new Intent(context, StartActivity.class);
		intent.putExtra("from", from);
		return intent;
	}

	public static Intent newIntentNoStartPage(Context context, String from, ApiCallback<UserBean> callback) {

		LoginActivity.setLoginCallback(callback);
		LoginShareActivity.setLoginCallback(callback);
		QrCodeActivity.setScanCallback(callback);

		Intent intent;
		ArrayList<UserBean> mainUsers;
		ComplexPreferences comPre = ComplexPreferences.getComplexPreferences(context);
		mainUsers = comPre.getUsers();
		if (0 == mainUsers.size()) {
			intent = LoginActivity.newIntent(context, from);
		} else {
			intent = LoginShareActivity.newIntent(context, mainUsers, from);
		}
		// from is put again here even though both factories receive it, so the extra is present on
		// either target.
		intent.putExtra("from", from);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		EventTracker.onEvent(EventType.Expose, "1", null);
	}

	/**
	 * Public with a View parameter, shaped as a click handler. It finishes the start page after
	 * starting the next screen, so pressing back does not return to it.
	 */
	public void login(View v) {
		String packageName = null;
		Intent intent = getIntent();
		if (intent != null) {
			packageName = intent.getStringExtra("from");
		}
		ArrayList<UserBean> mainUsers = ComplexPreferences.getComplexPreferences(this).getUsers();
		if (0 == mainUsers.size()) {
			startActivity(LoginActivity.newIntent(this, packageName));
		} else {
			startActivity(LoginShareActivity.newIntent(this, mainUsers, packageName));
		}
		finish();
	}

}
