package com.ralreren.pay.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.letv.lepaysdk.activity.CashierAcitivity_tv;
import com.letv.lepaysdk.view.BackgroundView;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.StateMachine;
import com.ralreren.pay.control.state.SuccessState;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.pay.model.entity.VipPackageModel;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * A signed-in viewer orders the monthly package: the order is made and the cashier shows it, but
 * nothing pays it, so no query of the app finds it paid; once the test itself marks it paid, the
 * app's membership query shows the viewer a member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class VipOrderTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Depth first, returns the first shown view whose tag is a VipPackageModel, or null when none
     * is shown.
     */
    private static View packageView(View view) {
        if (view.isShown() && view.getTag() instanceof VipPackageModel) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = packageView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each round sleeps 100 ms and runs the looper 200 ms, so device time runs at twice real time;
     * idle(4) is 20 rounds, 2 s real and 4 s device.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    /** The app's membership query (vip/cn/vipinfo through the login module); true when the viewer is a member. */
    private static boolean memberAfterRefresh() throws InterruptedException {
        // The refresh is answered by the stub server on another thread, so the cached flag is read
        // only after the wait.
        LoginUtils.updateAccountInfo();
        idle(2);
        return LoginUtils.isSportVip();
    }

    @Test
    public void orderStaysUnpaidUntilTheTestMarksItPaid() throws Exception {
        Screens.device();
        Screens.signIn("viewer", "viewer-pass-1");

        final List<Integer> states = new ArrayList<Integer>();
        PayUtils.payVip("MemberFragment", new PayCallback() {
            @Override
            public void callback(int stateCode, String appCode) {
                states.add(stateCode);
            }
        });
        Activity pay = Screens.openStarted(null);
        // The monthly price showing means the packages have loaded and their views exist to
        // search.
        Screens.awaitTexts(pay, "30.00元");
        View monthly = packageView(pay.getWindow().getDecorView());
        assertNotNull(monthly);
        monthly.performClick();
        Intent cashier = null;
        // Up to 50 rounds, about 5 s real; other started activities are taken off the queue and
        // skipped.
        for (int i = 0; i < 50 && cashier == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && CashierAcitivity_tv.class.getName().equals(started.getComponent().getClassName())) {
                cashier = started;
            }
        }
        assertNotNull("the cashier did not open", cashier);
        // Read only after the cashier opened, when the order has been made.
        String orderId = OrderManager.getInstance().getOrder().getOrderId();
        assertFalse(TextUtils.isEmpty(orderId));

        // the cashier shows the order and polls its state: nothing pays it
        Activity cashierDesk = Robolectric.buildActivity(CashierAcitivity_tv.class, cashier).setup().get();
        // Gives the cashier's state polling 4 s of device time; an unpaid order must leave it
        // open.
        idle(4);
        assertFalse(cashierDesk.isFinishing());
        // the QR page's version and the cashier's own stand apart
        Rect page = new Rect();
        Rect desk = new Rect();
        assertTrue(cashierDesk.findViewById(PayResources.Id.lepay_tv_version).getGlobalVisibleRect(page));
        assertTrue(cashierDesk.findViewById(PayResources.Id.tv_sdk_version).getGlobalVisibleRect(desk));
        assertFalse(Rect.intersects(page, desk));
        // the chosen way to pay is marked by its bar
        BackgroundView bar = (BackgroundView) ((ViewGroup) cashierDesk.findViewById(PayResources.Id.browse_headers))
                .getChildAt(0).findViewById(PayResources.Id.bv_item);
        assertTrue(bar.getHeight() > 0 && bar.getBg_color() != Color.TRANSPARENT);
        assertTrue(String.valueOf(states), states.isEmpty());
        // Drains every started activity; none of them may be the result screen.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started), PayResultActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertFalse("unpaid order made a member", memberAfterRefresh());

        // only the test's own call pays it: the app's membership query then shows it
        assertTrue(StubServer.markPaid(orderId));
        assertTrue("paid order not shown", memberAfterRefresh());
    }

    /**
     * A VIP order that has lost its product reaches the success state: the result screen that the
     * state opens closes itself (its base sees no product) instead of crashing in onCreate.
     */
    @Test
    public void successWithoutProductClosesResultScreen() throws Exception {
        Screens.device();
        // A null product with the VIP pay type is the case under test.
        OrderManager.getInstance().createOrder(null).setPayType(PayConstants.PayType.PAY_VIP);
        StateMachine machine = PayTransactionManager.getInstance().getStateMachine();
        machine.switchState(SuccessState.class);
        machine.enterState();
        // Opens whatever the success state started from the application.
        Activity result = Screens.openStarted(null);
        assertEquals(PayResultActivity.class, result.getClass());
        assertTrue(result.isFinishing());
    }
}
