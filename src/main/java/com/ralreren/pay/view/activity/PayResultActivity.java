/*
 * Final pay screen: it picks a result fragment from the shared order and the pay state machine,
 * and hands the back key to that fragment. A fragment is placed only when the current state is
 * SuccessState. VIP payments whose product has isMobileShow set get PayGiftFragment, and every
 * other successful case gets PaySuccessFragment.
 */
package com.ralreren.pay.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.state.SuccessState;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.pay.view.PayNavigator;
import com.ralreren.pay.view.fragment.PayGiftFragment;
import com.ralreren.pay.view.fragment.PaySuccessFragment;

public class PayResultActivity extends RalreRenPayActivity {

    /**
     * Taken from the OrderManager singleton when the activity object is constructed, before
     * onCreate runs.
     */
    private final Order order = OrderManager.getInstance().getOrder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PayResources.LayoutIds.ralreren_activity_pay_result);
        TextView memberCenterTitle = (TextView) findViewById(PayResources.Id.ralreren_title_bar_title);
        memberCenterTitle.setText(getString(PayResources.StringIds.member_center));

        TextView account = (TextView) findViewById(PayResources.Id.ralreren_title_bar_account);
        account.setText(String.format(getString(PayResources.StringIds.title_bar_account), LoginUtils.getLoginName()));

        // In any other state, onCreate sets the layout and title bar but adds no fragment to the
        // container.
        if (PayTransactionManager.getInstance().getStateMachine().getCurrentState() instanceof SuccessState) {
            if (order.getPayType() == PayConstants.PayType.PAY_VIP) {
                if (order.getProduct() != null && order.getProduct().isMobileShow()) {
                    PayNavigator.getInstance().replaceFragment(this, PayResources.Id.fragment_container, new PayGiftFragment());
                } else {
                    PayNavigator.getInstance().replaceFragment(this, PayResources.Id.fragment_container, new PaySuccessFragment());
                }
            } else {
                PayNavigator.getInstance().replaceFragment(this, PayResources.Id.fragment_container, new PaySuccessFragment());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back neither finishes this activity nor runs the
        // base class's exitState. The gift fragment gets confirmQuit, the success fragment gets
        // restoreFocus, and with no fragment the key does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(PayResources.Id.fragment_container);
        if (fragment != null && fragment instanceof PayGiftFragment) {
            ((PayGiftFragment) fragment).confirmQuit();
        }
        if (fragment != null && fragment instanceof PaySuccessFragment) {
            ((PaySuccessFragment) fragment).restoreFocus();
        }
    }

}
