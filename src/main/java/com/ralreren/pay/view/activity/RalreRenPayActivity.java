/*
 * Base activity for the pay screens. On create it registers with the PayNavigator, subscribes to
 * login changes and binds a default focus theme, and onDestroy undoes all three. Back finishes the
 * screen and then exits the current state of the pay state machine. Login updates of operation
 * type 4 or 3 open a kick-out or logout dialog.
 */
package com.ralreren.pay.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.login.model.UserInfo;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.focus.themefocus.DefaultThemeFocus;
import com.ralreren.pay.control.focus.themefocus.ThemeFocusBase;
import com.ralreren.pay.model.utils.ErrorCodeUtils;
import com.ralreren.pay.view.PayNavigator;

import java.util.Observable;
import java.util.Observer;

public class RalreRenPayActivity extends RalreRenFragmentActivity implements Observer {

    protected PayTransactionManager payControl = PayTransactionManager.getInstance();
    protected PayNavigator viewManager = PayNavigator.getInstance();
    private ThemeFocusBase focusHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no product on the current order the activity is finished, but onCreate does not
        // return early. Registration and the observer below still happen, and onDestroy removes
        // them.
        if (OrderManager.getInstance().getOrder().getProduct() == null) {
            finish();
        }

        viewManager.registerActivity(this);
        LoginUtils.addObserver(this);
        focusHelper = new DefaultThemeFocus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        viewManager.unregisterActivity(this);
        LoginUtils.removeObserver(this);
        super.onDestroy();
        // The focus helper's listeners are unbound after super.onDestroy and the field is cleared,
        // so a repeated call finds null and skips this step.
        if (focusHelper != null) {
            focusHelper.unBindListener();
            focusHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exitState runs after the default back handling, so it runs on every back press that
        // reaches this class. Subclasses that skip super, such as PayResultActivity, also skip
        // this step.
        payControl.getStateMachine().exitState();
    }

    public static Activity getCurrentActivity() {
        return null;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The observed data must be a UserInfo; any other object fails this cast.
        int operType = ((UserInfo) data).getOperationType();
        // 4: kicked out, 3: logged out
        if (4 == operType) {
            ErrorCodeUtils.showKickOutDialog(getCurrentActivity(), getString(PayResources.StringIds.logout_notice_kickout));
        } else if (3 == operType) {
            ErrorCodeUtils.showLogoutDialog(getCurrentActivity(), getString(PayResources.StringIds.logout_notice_logout));
        }
    }

}
