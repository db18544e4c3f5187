package com.ralreren.tv.business.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.Product;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.view.activity.GetFreeVipActivity;
import com.ralreren.pay.PayResources;
import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.binding.activity.BindingDeviceActivity;
import com.ralreren.tv.business.binding.activity.BindingDeviceFailureActivity;
import com.ralreren.tv.business.binding.activity.DisplayMemberServiceActivity;
import com.ralreren.tv.utils.SaleDataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * After the splash the home page opens, by the app's own choice, the page that the viewer's
 * campaign or membership calls for: a signed-in viewer who never was a member gets the running
 * member week, whose free membership is refused when taken; a member whose paid membership nears
 * its end gets the weak renewal tip, once it has ended the strong one, and long after it the
 * season sale's page. A viewer for whose devices the server holds membership presents is offered
 * them first; the claim of one is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class SalePageTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The server's real clock again. */
    @Before
    @After
    public void realClock() {
        // Runs before and after each test, so a day set by serverDay never reaches another test.
        System.clearProperty("stubserver.today");
    }

    private static void serverDay(int days) {
        // Sets the server's today to the given number of days from now, as a yyyyMMdd date.
        System.setProperty("stubserver.today", LocalDate.now().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    private static void idle(int seconds) throws InterruptedException {
        // Each second is five rounds of 100 ms real sleep and 200 ms of looper time. So idle(2)
        // waits 1 s for the server and runs 2 s of posted work.
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    /** Signs the account in through the login screen. */
    private static void signIn(String account, String password, String uid) throws Exception {
        Screens.signIn(account, password);
        // The uid ties the signed-in account to the server's data for it.
        assertEquals(uid, LoginUtils.getUid());
    }

    /**
     * A fresh start of the app's process (SaleDataLoader keeps its state in statics, which outlive
     * a Robolectric test), the application's SaleDataLoader.initData, then the home page that the
     * splash opens: returns the page that the home page opens by itself after its two seconds.
     */
    private static Activity pageOpenedAfterTheSplash() throws Exception {
        // These are the loader's private statics by name. If one is renamed there,
        // getDeclaredField throws NoSuchFieldException here.
        for (String name : new String[]{"isInitialized", "isSalePageLoaded", "isVipRenewalPageDisplayed", "isBurrowPaused"}) {
            Field field = SaleDataLoader.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, false);
        }
        // The models go back to null, as in a new process.
        for (String name : new String[]{"mSaleModel", "mMacBindList", "mPhoneBindList", "mActionModel"}) {
            Field field = SaleDataLoader.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        SaleDataLoader.initData();
        // Gives initData's work a second before the home page starts.
        idle(1);
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Allows up to 30 idle seconds for the home page to start one of these pages.
        for (int i = 0; i < 30; i++) {
            idle(1);
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // An intent without a component gets "", which matches no prefix, so it is skipped
                // like any other page. Skipped intents are consumed.
                String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
                if (name.startsWith("com.ralreren.tv.business.start.") || name.startsWith("com.ralreren.tv.business.binding.")) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
                    Activity page = Robolectric.buildActivity(type, started).setup().get();
                    // its picture comes from the server
                    idle(2);
                    return page;
                }
            }
        }
        throw new AssertionError("no binding, sale or renewal page opened");
    }

    private static void assertOnScreen(View view) {
        assertNotNull(view);
        // Shown, laid out with a size, and at least partly inside the window.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void newViewerGetsTheMemberWeek() throws Exception {
        Screens.device();
        signIn("viewer", "viewer-pass-1", "10001");

        // the member week runs today: its free membership, which the server does not grant
        Activity week = pageOpenedAfterTheSplash();
        assertEquals(VipSaleActivity.class, week.getClass());
        assertOnScreen(week.findViewById(R.id.vip_sale_bg));
        assertOnScreen(week.findViewById(R.id.btn_vip_sale_ok));
        week.findViewById(R.id.btn_vip_sale_ok).performClick();
        Activity claim = Screens.openStarted(null);
        assertEquals(GetFreeVipActivity.class, claim.getClass());
        idle(1);
        claim.findViewById(PayResources.Id.get_free_vip_btn).performClick();
        idle(2);
        // refused: the claim screen offers to quit, and the viewer is no member
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(refused);
        assertTrue(refused.isShowing());
        // The refusal is recognised by the dialog's message, the claim screen's quit text.
        assertEquals(claim.getString(PayResources.StringIds.free_quit_dialog_message),
                shadowOf(refused).getMessage().toString());
        // Refreshes the account so isSportVip reflects the server after the refused claim.
        LoginUtils.updateAccountInfo();
        idle(2);
        assertFalse(LoginUtils.isSportVip());
    }

    @Test
    public void memberIsRemindedToRenewAndLaterOfferedTheSale() throws Exception {
        Screens.device();
        signIn("second", "second-pass-2", "10002");
        // the viewer buys the monthly pass through the app's order request; the test pays it
        final String[] orderId = new String[1];
        Order order = new Order();
        order.setProduct(new Product());
        order.setPackageId("801");
        RalreRenPayApi.getInstance().getTradeInfo("SalePageTest", new ApiCallback<ApiBeans.TradeInfoBean>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.TradeInfoBean bean) {
                orderId[0] = bean.data.getOrderid();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {
            }
        }, order);
        // Allows up to 20 idle seconds for the order's answer. With no answer, orderId stays null
        // and markPaid fails the test.
        for (int i = 0; i < 20 && orderId[0] == null; i++) {
            idle(1);
        }
        assertTrue(StubServer.markPaid(orderId[0]));

        // 26 days on, the 31 days' membership ends within the week: the weak tip
        serverDay(26);
        // the account's answer, with the membership's end, is in (the strong tip below counts from
        // it); the login module takes no refresh while the sign-in's own account answers are still
        // on their way (they know of no membership), so the refresh is asked for until one is taken
        Screens.await(() -> {
            LoginUtils.updateAccountInfo();
            return LoginUtils.getSportEndTime() != 0;
        });
        Activity weak = pageOpenedAfterTheSplash();
        assertEquals(WeakVipRenewalActivity.class, weak.getClass());
        assertOnScreen(weak.findViewById(R.id.tv_weak_vip_see_btn));

        // 35 days on, it ended four days ago: the strong tip
        serverDay(35);
        // Refreshes after the day has moved, so the account's answer carries the ended membership.
        LoginUtils.updateAccountInfo();
        idle(2);
        Activity strong = pageOpenedAfterTheSplash();
        assertEquals(StrongVipRenewalActivity.class, strong.getClass());
        assertOnScreen(strong.findViewById(R.id.tv_vip_renewal_ok));
        String deadDate = ((TextView) strong.findViewById(R.id.tv_vip_vip_dead_date)).getText().toString();
        assertTrue(deadDate, deadDate.contains("已过期"));

        // 70 days on, long lapsed: the season sale's page
        serverDay(70);
        Activity sale = pageOpenedAfterTheSplash();
        assertEquals(SaleActivity.class, sale.getClass());
        // The sale page is opened with the season sale's url.
        assertTrue(sale.getIntent().getStringExtra("url"), sale.getIntent().getStringExtra("url").endsWith("/h5/sale/2.html"));
        assertOnScreen(sale.findViewById(R.id.web_container));
    }

    @Test
    public void presentsAreOfferedAndTheClaimRefused() throws Exception {
        Screens.device();
        signIn("third", "third-pass-3", "10003");
        Activity offer = pageOpenedAfterTheSplash();
        assertEquals(BindingDeviceActivity.class, offer.getClass());
        assertOnScreen(Screens.find(offer.getWindow().getDecorView(), TextView.class, offer.getString(R.string.bind_machine_tip_01)));
        offer.findViewById(R.id.binding_ok_btn).performClick();
        Activity services = Screens.openStarted(offer);
        assertEquals(DisplayMemberServiceActivity.class, services.getClass());
        ViewGroup list = (ViewGroup) services.findViewById(R.id.membership_service_gridview);
        idle(1);
        // the longer present first
        assertEquals(2, list.getChildCount());
        View longest = (View) Screens.find(list, TextView.class, "31天").getParent();
        assertOnScreen(longest);
        longest.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = offer.getString(R.string.bind_service_dialog_message_01);
        // Waits for the question, which the dialog may not show at once.
        Screens.awaitTexts(confirm.getWindow().getDecorView(), question);
        assertOnScreen(Screens.find(confirm.getWindow().getDecorView(), TextView.class, question));
        // Confirms the claim. The idle after it gives the server's refusal time to come back.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(2);
        // The refusal page is started from the services screen.
        Activity refused = Screens.openStarted(services);
        assertEquals(BindingDeviceFailureActivity.class, refused.getClass());
        String shown = Screens.awaitTexts(refused, offer.getString(R.string.bind_error_1006));
        assertTrue(shown, shown.contains(offer.getString(R.string.bind_error_1006)));
    }
}
