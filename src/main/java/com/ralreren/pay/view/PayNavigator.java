/*
 * Singleton that opens the payment screens from the application context and tracks open payment
 * activities so they can all be finished together. startPayActivity picks the activity class
 * registered for the current order's PayType. Only PAY_VIP is registered at construction, and
 * registerPayActivity adds to or replaces that mapping. Activities must call registerActivity and
 * unregisterActivity themselves for finishAllActivities to reach them.
 */
package com.ralreren.pay.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.model.PayConstants.PayType;
import com.ralreren.pay.view.activity.GetFreeVipActivity;
import com.ralreren.pay.view.activity.RalreRenPayActivity;
import com.ralreren.pay.view.activity.PayResultActivity;
import com.ralreren.pay.view.activity.UserAgreementActivity;
import com.ralreren.pay.view.activity.VipLesportPayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付页面导航器
 */
public class PayNavigator {
    private static PayNavigator instance;
    /**
     * These fields are filled when the singleton is built, so the application and OrderManager
     * must already exist at the first getInstance call.
     */
    private final Context context = RalreRenCoreApp.getApplication();
    private final OrderManager payController = OrderManager.getInstance();
    private final List<RalreRenPayActivity> activities = new ArrayList<>();
    private final Map<PayType, Class> payActivityClasses = new HashMap<>();

    private PayNavigator() {
        registerDefaultActivities();
    }

    public static PayNavigator getInstance() {
        if (instance == null) {
            synchronized (PayNavigator.class) {
                instance = new PayNavigator();
            }
        }
        return instance;
    }

    /**   
     * 跳转到支付页面
     */
    public void startPayActivity() {
        // Reads the pay type from the order currently held by OrderManager, so an order must be
        // set before this call.
        PayType payType = payController.getOrder().getPayType();
        Class activityClass = payActivityClasses.get(payType);
        // A pay type with no registered class starts nothing and gives no error.
        if (activityClass != null) {
            Intent intent = new Intent(context, activityClass);
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an Activity.
            // The other start methods set it for the same reason.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void startGetFreeVipActivity() {
        Intent intent = new Intent(context, GetFreeVipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startUserAgreementActivity() {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**   
     * 跳转到支付结果页面
     */
    public void startPayResultActivity() {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 注册Activity */
    public void registerActivity(RalreRenPayActivity activity) {
        // Null is ignored. The same activity can be added more than once, and each copy is
        // finished separately.
        if (activity != null)
            activities.add(activity);
    }

    /** 反注册Activity */
    public void unregisterActivity(RalreRenPayActivity activity) {
        activities.remove(activity);
    }

    /**   
     * 销毁所有Activity
     */
    public void finishAllActivities() {
        // Going from the end keeps the remaining indexes valid if an activity is removed from the
        // list while the loop runs.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    /** 
     * 注册支付页面的Activity
     */
    public void registerPayActivity(PayType payType, Class activityClass) {
        // A second registration for the same pay type replaces the earlier class.
        payActivityClasses.put(payType, activityClass);
    }

    public void replaceFragment(FragmentActivity activity, int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        // commit() schedules the replacement to run later rather than at once. Calling it after
        // the activity has saved its state throws IllegalStateException.
        fragmentTransaction.commit();
    }

    private void registerDefaultActivities() {
        registerPayActivity(PayType.PAY_VIP, VipLesportPayActivity.class);
    }
}
