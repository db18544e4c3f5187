/*
 * Confirmation page for binding the device, which runs in one of two modes chosen by the int
 * "type" extra. The two static starters set that extra, and the phone variant also passes a
 * serialized list of PhoneBindModel. onCreate reads both extras and registers the activity with
 * LoginUtils so that callBack receives binding results. The OK button either starts account
 * binding (MAC mode) or moves to the service list (phone mode). Cancel and Back both return to
 * MainActivity.
 */
package com.ralreren.tv.business.binding.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.binding.model.PhoneBindModel;

import java.util.ArrayList;

public class BindingDeviceActivity extends RalreRenActivity implements View.OnClickListener,
        LoginUtils.BoolCallback {

    /**
     * Used as the logger tag name set in onCreate.
     */
    private String TAG = "BindingDeviceActivity";
    private TextView mBindingOkBtn;
    private TextView mBindingCancelBtn;
    /**
     * Mode values stored in the "type" extra. MAC_TYPE equals the getIntExtra default, so a
     * missing extra selects MAC mode.
     */
    public static final int MAC_TYPE = 0;
    public static final int PHONE_TYPE = 1;
    private int type;
    /**
     * Null in MAC mode, because that starter sends no list.
     */
    private ArrayList<PhoneBindModel> mPhoneBindList;

    public static void startBindingDeviceActivity(Context context, ArrayList<PhoneBindModel> phoneBindList) {
        Intent intent = new Intent(context, BindingDeviceActivity.class);
        // The new-task flag lets callers start this page from a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("type", PHONE_TYPE);
        bundle.putSerializable("phoneBindList", phoneBindList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * MAC-mode starter. It sends no "phoneBindList", so mPhoneBindList stays null.
     */
    public static void startBindingDeviceActivity(Context context) {
        Intent intent = new Intent(context, BindingDeviceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", MAC_TYPE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_activity_binding_machine_card);
        mLogger.setTagName(TAG);
        mBindingOkBtn = (TextView) findViewById(R.id.binding_ok_btn);
        mBindingCancelBtn = (TextView) findViewById(R.id.binding_cancel_btn);
        type = getIntent().getIntExtra("type", 0);
        // Unchecked cast of the serialized list; the result is null when the extra is absent.
        mPhoneBindList = UncheckedCast.cast(getIntent().getSerializableExtra("phoneBindList"));
        // Registration lets callBack fire after bindAccount. It is undone in onDestroy and, on the
        // phone path, before finishing.
        LoginUtils.addListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached in onStart and detached in onStop, so clicks are handled only
        // while the page is visible.
        mBindingOkBtn.setOnClickListener(this);
        mBindingCancelBtn.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBindingOkBtn.setOnClickListener(null);
        mBindingCancelBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_ok_btn:
                if (type == MAC_TYPE) {
                    mLogger.d("bindDevice go to bind by mac  page ");
                    // In MAC mode the page stays open; its outcome arrives later through callBack.
                    LoginUtils.bindAccount();
                } else if (type == PHONE_TYPE) {
                    mLogger.d("bindDevice go to bind by phone page ");
                    // In phone mode a logged-in user goes to the service list with the same list.
                    // Otherwise the user is sent home.
                    if (LoginUtils.isLoggedIn()) {
                        DisplayMemberServiceActivity.gotoDisplayMemberServiceActivity(this, mPhoneBindList);
                        LoginUtils.removeListener(this);//跳转到服务列表页面
                        finish();
                    } else {
                        MainActivity.gotoMainActivity(this);
                        finish();
                    }
                }
                break;
            case R.id.binding_cancel_btn:
                MainActivity.gotoMainActivity(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void callBack(boolean result) {
        // The page leaves for MainActivity only when binding succeeded and the user is a sport
        // VIP. In every other case it stays open.
        if (result && LoginUtils.isSportVip()) {
            mLogger.d("binding success and update userVipInfo");
            MainActivity.gotoMainActivity(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtils.removeListener(this);
        mLogger.d("onDestroy and unRegisterSportVipLoginObserver");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        switch (keyCode) {
            // Back consumes the event and returns to MainActivity instead of the previous screen.
            // Other keys go to the default handling.
            case KeyEvent.KEYCODE_BACK:
                MainActivity.gotoMainActivity(this);
                finish();
                isKeyDown = true;
                break;
            default:
                isKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return isKeyDown;
    }
}
