/*
 * Static entry points for the cashier. Each purchase method reports the entry and builds a fresh
 * order from an empty Product in the shared OrderManager. It then tags the order with a pay type,
 * registers the caller's callback with PayTransactionManager and starts the flow. The order must
 * be fully set before the flow starts, because PayTransactionManager reads the pay type from the
 * current order to pick the first state. The member-activity methods hand off to
 * MemberActionManager instead.
 */
package com.ralreren.pay;

import android.content.Context;
import android.util.Log;

import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayFlow;
import com.ralreren.pay.control.PayFlowImpl;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.pay.model.Product;
import com.ralreren.pay.model.action.MemberActionManager;
import com.ralreren.pay.model.action.callback.ActionResultCallback;
import com.ralreren.pay.model.action.callback.TipDecisionCallback;
import com.ralreren.pay.model.entity.MemberActionModel;
import com.ralreren.pay.model.entity.MemberActivityModel;
import com.ralreren.pay.model.report.PayReportHelper;

public class PayUtils {

    private static PayFlow flow = new PayFlowImpl();

    private static OrderManager orderManager = OrderManager.getInstance();

    /**
     * Null priorities are passed through unchanged. The two shorter overloads below call this one
     * with null for whichever priority they omit.
     */
    public static void payVip(String paymentSource, String packagePriority, String channelPriority, PayCallback payCallback) {
        Log.d("PayLogic", "RalreRenPayUtils::payVip(): " + paymentSource);
        PayReportHelper.reportBuyMemberLoad(paymentSource);
        Order order = orderManager.createOrder(new Product());
        order.setPaymentSource(paymentSource);
        order.setPayType(PayConstants.PayType.PAY_VIP);
        order.setPackagePriority(packagePriority);
        order.setChannelPriority(channelPriority);
        // The callback is a single slot, so a second call before the flow finishes replaces the
        // first caller's callback.
        PayTransactionManager.getInstance().setCallback(payCallback);
        flow.startPayment();
    }

    public static void payVipWithPackagePriority(String paymentSource, String packagePriority, PayCallback payCallback) {
        payVip(paymentSource, packagePriority, null, payCallback);
    }

    public static void payVip(String paymentSource, PayCallback payCallback) {
        payVipWithPackagePriority(paymentSource, null, payCallback);
    }

    /**
     * 获取会员中心-活动项
     */
    public static void fetchMemberActivity(String paymentSource, ActionResultCallback<MemberActivityModel> actionResultCallback) {
        MemberActionManager.getInstance().fetchMemberActions(paymentSource, actionResultCallback);
    }

    public static void getFreeVip(String paymentSource, PayCallback payCallback) {
        Log.d("PayLogic", "RalreRenPayUtils::getFreeVip(): " + paymentSource);
        PayReportHelper.reportMemberReceivePopUp(paymentSource);
        // FREE_VIP makes startTransition choose FreeVipState instead of PayingState.
        orderManager.createOrder(new Product()).setPayType(PayConstants.PayType.FREE_VIP);
        PayTransactionManager.getInstance().setCallback(payCallback);
        flow.startFreeVip();
    }

    public static void executeMemberAction(Context context, MemberActivityModel memberActivityModel, TipDecisionCallback<MemberActionModel> tipDecisionCallback) {
        MemberActionManager.getInstance().showTipIfNeeded(context, memberActivityModel, tipDecisionCallback);
    }
}
