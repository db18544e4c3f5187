/*
 * Singleton that owns the payment state machine and the caller's callback. startTransition picks
 * the first state from the current order's pay type and enters it. finishTransition closes every
 * payment activity, resets the order manager and reports the order state to the callback. The
 * states reach this class through getInstance to move the machine and to finish.
 */
package com.ralreren.pay.control;

import android.util.Log;

import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.pay.control.state.FreeVipState;
import com.ralreren.pay.control.state.PayingState;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.pay.view.PayNavigator;

/**
 * 收银台的状态或流程管理类。
 */
public class PayTransactionManager {
    private static PayTransactionManager instance;
    private final StateMachine stateMachine = new StateMachine();
    private PayCallback callback;

    private PayTransactionManager() {
    }

    public static PayTransactionManager getInstance() {
        if (instance == null) {
            synchronized (PayTransactionManager.class) {
                if (instance == null) {
                    instance = new PayTransactionManager();
                }
            }
        }
        return instance;
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    public void startTransition() {
        Order order = OrderManager.getInstance().getOrder();
        // Any pay type other than FREE_VIP, including an unset one, goes through PayingState.
        if (order.getPayType() == PayConstants.PayType.FREE_VIP) stateMachine.switchState(FreeVipState.class);
        else stateMachine.switchState(PayingState.class);
        stateMachine.enterState();
    }

    public void finishTransition() {
        PayNavigator.getInstance().finishAllActivities();
        OrderManager.getInstance().reset();
        // The callback is not cleared after use, so it stays registered until setCallback replaces
        // it.
        if (callback != null) {
            Log.d("PayLogic", "PayTransactionManager::finishTransition(): callback: " + OrderManager.getInstance().getOrder().getOrderState());
            callback.callback(OrderManager.getInstance().getOrder().getOrderState(), null);
        }
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
