/*
 * Robolectric tests that sign a viewer in against a local StubServer, open the user centre and
 * check what it shows, where its rows lead, and how it signs out. One server is started for the
 * whole class and held in a static field. Tests that stop it must put a freshly started one back
 * in that field, so later tests and stopServer find a running server. Each test goes through
 * signInAndOpenUserCentre first. placeOrder, onScreen and openRow then build on the activity it
 * returns.
 */
package com.ralreren.tv.business.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.activity.UserLogoutActivity;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.Product;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.usercenter.activity.UserActivity;
import com.ralreren.tv.business.usercenter.activity.UserDetailActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.StubServer;

/**
 * A viewer signs in on the login screen; the user centre then shows the account of the sign-in
 * server, its rows open the viewer's details, orders and welfare, and signing out (confirmed) closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class UserCentreTest {
    /**
     * Reassigned by tests that stop and restart the server, so it always refers to the latest one
     * started.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the tests share its data and whatever they add to it, such
        // as placed orders.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * View animations run as on a device: the view hands its animation the window's handler, so
     * Animation.cancel() posts the end instead of calling it at once (EmptyDataView cancels its
     * animation in onAnimationEnd, which Robolectric's own animation runner turns into a loop).
     */
    @Before
    public void deviceAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void robolectricAnimations() {
        // The setting is static, so it is switched back after each test and does not carry into
        // other test classes in the same run.
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * The account most tests use; its name is the one the user centre must show once loaded.
     */
    private static Activity signInAndOpenUserCentre() throws Exception {
        return signInAndOpenUserCentre("viewer", "viewer-pass-1", "Stand-in viewer");
    }

    private static Activity signInAndOpenUserCentre(String account, String password, String name) throws Exception {
        Screens.device();
        // The sign-in screen closing by itself is taken as the sign-in having succeeded.
        assertTrue(Screens.signIn(account, password).isFinishing());
        // Started from the application context, as the app does, not from an activity.
        UserActivity.startUserActivity(RuntimeEnvironment.getApplication());
        Activity user = Screens.openStarted(null);
        // Waits until the account name fetched from the server is shown, so callers always start
        // from a loaded screen.
        Screens.awaitTexts(user, name);
        return user;
    }

    /** An order of the monthly package, made through the pay module's order request; its id. */
    private static String placeOrder(Activity user) throws Exception {
        Order order = new Order();
        // The monthly package id on the server; the Product is left empty because only the package
        // is read here.
        order.setPackageId("801");
        order.setProduct(new Product());
        // A one-element array lets the anonymous callback hand back the id, since it can only
        // capture effectively final locals.
        final String[] made = new String[1];
        RalreRenPayApi.getInstance().getTradeInfo("UserCentreTest", new ApiCallback() {
            @Override
            public void onResponse(Object data) {
                // Only a successful response sets the id; onError and onEmptyData leave it null,
                // so the assertion below fails.
                made[0] = ((ApiBeans.TradeInfoBean) data).data.getOrderid();
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {
            }
        }, order);
        // Up to 10 rounds of letting pending work run, stopping as soon as the callback has filled
        // in the id.
        for (int i = 0; i < 10 && made[0] == null; i++) {
            Screens.awaitTexts(user);
        }
        assertNotNull(made[0]);
        return made[0];
    }

    /** The shown text view with this text, checked to be wholly on the screen (not cut off) and not of size 0. */
    private static TextView onScreen(Activity activity, String text) {
        TextView view = Screens.find(activity.getWindow().getDecorView(), TextView.class, text);
        // On failure, the message lists every text on the screen.
        assertNotNull(text + " not shown: " + Screens.texts(activity.getWindow().getDecorView()), view);
        Rect rect = new Rect();
        // The visible rectangle must be at least the view's own size: a 200x40 label cut to 200x25
        // by the window edge fails on height, and a view with no visible part fails because
        // getGlobalVisibleRect returns false.
        assertTrue(text + " off screen or cut off", view.getGlobalVisibleRect(rect) && rect.height() > 0
                && rect.width() >= view.getWidth() && rect.height() >= view.getHeight());
        return view;
    }

    private static Activity openRow(Activity user, int row, String... wanted) throws Exception {
        // The row is found by its label text and checked to be visible before it is clicked, not
        // clicked by id alone.
        onScreen(user, ((TextView) user.findViewById(row)).getText().toString()).performClick();
        // The activity the user centre started when the row was clicked.
        Activity detail = Screens.openStarted(user);
        assertEquals(UserDetailActivity.class, detail.getClass());
        // Waits for the server-loaded texts, so the screen is filled in before the caller checks
        // it.
        Screens.awaitTexts(detail, wanted);
        return detail;
    }

    @Test
    public void signedInViewerSeesAccountInUserCentre() throws Exception {
        Activity user = signInAndOpenUserCentre();
        assertEquals(R.id.iv_user_vip_name, onScreen(user, "Stand-in viewer").getId());
        onScreen(user, "您还不是会员");
        assertFalse(user.isFinishing());
    }

    @Test
    public void rowsShowTheViewersDetailsOrdersAndWelfare() throws Exception {
        Activity user = signInAndOpenUserCentre();
        // an order of the monthly package, made through the pay module's order request: nothing pays it
        String made = placeOrder(user);

        assertEquals(R.id.ralreren_tab_user_vip, onScreen(user, user.getString(R.string.usercenter_vip)).getId());
        Activity info = openRow(user, R.id.ralreren_tab_user_grow_up, "性别：男");
        onScreen(info, "个人信息");
        onScreen(info, "性别：男");
        onScreen(info, "城市：Northland");

        // The order row; its list must show the package title, the unpaid status in record_status,
        // and the id just made.
        Activity orders = openRow(user, R.id.ralreren_tab_user_pay_record, "未支付");
        onScreen(orders, "购买记录");
        onScreen(orders, "Monthly pass");
        assertEquals(R.id.record_status, onScreen(orders, "未支付").getId());
        onScreen(orders, made);

        // The welfare row; this viewer has none, so the screen shows its empty text.
        Activity welfare = openRow(user, R.id.ralreren_tab_user_benefits, "暂无福利");
        onScreen(welfare, "我的福利");
        onScreen(welfare, "暂无福利");
    }

    @Test
    public void signOutAfterConfirmingClosesUserCentre() throws Exception {
        Activity user = signInAndOpenUserCentre();
        TextView exit = (TextView) user.findViewById(R.id.ralreren_tab_user_exit);
        onScreen(user, exit.getText().toString()).performClick();
        // The confirmation screen the exit row starts.
        Activity confirm = Screens.openStarted(null);
        assertEquals(UserLogoutActivity.class, confirm.getClass());
        // The confirm button id comes from a separate resources module, not from the app's own R.
        TextView ensure = (TextView) confirm.findViewById(com.letv.resources.R.id.confirm_btn);
        onScreen(confirm, ensure.getText().toString()).performClick();
        // The user centre closes only after sign-out has gone through, so it is given up to 10
        // rounds.
        for (int i = 0; i < 10 && !user.isFinishing(); i++) {
            Screens.awaitTexts(user);
        }
        assertTrue(confirm.isFinishing());
        assertFalse(LoginUtils.isLoggedIn());
        assertTrue(user.isFinishing());
    }

    @Test
    public void paidOrderWhoseMembershipEndedShowsAsUnavailable() throws Exception {
        // A separate account holds this paid order, apart from the orders placed for the viewer
        // account.
        Activity user = signInAndOpenUserCentre("third", "third-pass-3", "Third viewer");
        // markPaid returns true only if the server knew the order id.
        assertTrue(StubServer.markPaid(placeOrder(user)));
        // 40 days on, the 31 days that the order bought are over
        System.setProperty("stubserver.today", LocalDate.now().plusDays(40).format(DateTimeFormatter.BASIC_ISO_DATE));
        try {
            Activity orders = openRow(user, R.id.ralreren_tab_user_pay_record, "已支付");
            // The row holding the status text, so the label below is looked up in that row alone.
            View record = (View) onScreen(orders, "已支付").getParent();
            assertTrue(record.findViewById(R.id.record_label).isShown());
        } finally {
            // Cleared even when an assertion fails, so later tests see the real date on the
            // server.
            System.clearProperty("stubserver.today");
        }
    }

    @Test
    public void retryAfterLeavingAndComingBackLoadsTheDetails() throws Exception {
        Activity user = signInAndOpenUserCentre();
        // Stopped after sign-in, so the details screen's first load fails.
        server.stop();
        // Records whether the server is running again, so the finally block restarts it only if
        // the test broke off earlier.
        boolean up = false;
        try {
            onScreen(user, ((TextView) user.findViewById(R.id.ralreren_tab_user_grow_up)).getText().toString()).performClick();
            // The intent is taken directly so a controller can drive the details screen's
            // lifecycle below.
            Intent intent = shadowOf(user).getNextStartedActivity();
            // setup runs the activity through create, start and resume.
            ActivityController<UserDetailActivity> controller = Robolectric.buildActivity(UserDetailActivity.class, intent).setup();
            Activity info = controller.get();
            Screens.awaitTexts(info, info.getString(R.string.tv_data_error_retry_now));
            // the viewer leaves the screen and comes back, the server is up again, and the viewer retries
            controller.pause().resume();
            // Assigned to the static field so stopServer stops this new server.
            server = StubServer.start();
            up = true;
            // The retry button shown on the error view; pressing it must reload the details now
            // that the server answers.
            onScreen(info, info.getString(R.string.tv_data_error_retry_now)).performClick();
            Screens.awaitTexts(info, "性别：男");
            onScreen(info, "性别：男");
        } finally {
            if (!up) {
                server = StubServer.start();
            }
        }
    }
}
