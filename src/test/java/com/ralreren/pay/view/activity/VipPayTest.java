/*
 * Checks that buying membership opens the VIP pay screen with the stub server's three packages and
 * focuses one, while the flow stays unpaid. The callback records every state code the pay flow
 * reports. Since nothing is paid, the test requires that list to stay empty and no further
 * activity to be started.
 */
package com.ralreren.pay.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.ralreren.pay.PayResources;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Buying membership opens the pay screen with the stand-in server's packages; nothing is paid, so no result page opens and the order is not reported paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class VipPayTest {
    /**
     * Started once for the class and stopped after it; the pay screen loads its packages from it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void payScreenShowsPackagesAndStaysUnpaid() throws Exception {
        Screens.device();
        // Ends the test empty only if the pay flow reported no paid, failed or cancelled state.
        final List<Integer> states = new ArrayList<Integer>();
        PayUtils.payVip("MemberFragment", new PayCallback() {
            @Override
            public void callback(int stateCode, String appCode) {
                states.add(stateCode);
            }
        });
        // openStarted builds the activity from the intent that payVip queued on the application,
        // so payVip must run first.
        Activity pay = Screens.openStarted(null);
        assertEquals(VipLesportPayActivity.class, pay.getClass());
        // Waits up to about 5 s for the last package's price, then returns every shown text joined
        // into one string, so the checks below see the whole list.
        String shown = Screens.awaitTexts(pay, "298.00元");
        assertTrue(shown, shown.contains("1个月"));
        assertTrue(shown, shown.contains("30.00元"));
        assertTrue(shown, shown.contains("3个月"));
        assertTrue(shown, shown.contains("80.00元"));
        assertTrue(shown, shown.contains("12个月"));
        assertTrue(shown, shown.contains("298.00元"));
        // the chosen package grows with the focus; its months stay whole on the screen
        final View chosen = pay.getWindow().getDecorView().findFocus();
        // Focus enlarges the chosen package by animation; await runs the looper until its scale
        // passes 1, for at most 30 s.
        Screens.await(() -> chosen.getScaleX() > 1f);
        // Lets the rest of the animation and layout settle before the month label is measured.
        Screens.awaitTexts(pay);
        TextView months = (TextView) chosen.findViewById(PayResources.Id.ralreren_pay_vip_month);
        Rect rect = new Rect();
        // A visible width at least the view's own width means neither the scaled parent nor the
        // screen edge clips the month text.
        assertTrue(months.getGlobalVisibleRect(rect) && rect.width() >= months.getWidth());
        // Opening the pay screen used up its intent, so any later start, such as a result page,
        // would show up here.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(String.valueOf(states), states.isEmpty());
    }
}
