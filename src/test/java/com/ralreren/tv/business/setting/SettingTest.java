package com.ralreren.tv.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lepaysdk.activity.CashierAcitivity_tv;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.model.entity.VipPackageModel;
import com.ralreren.pay.view.activity.PayResultActivity;
import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.sp.SpRalreRenApp;

import org.robolectric.Robolectric;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The navigation's settings button opens settings with the chosen clarity, picture scale and the app's version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class SettingTest {
    /**
     * One stub server serves every test of the class. It starts before the first test and stops
     * after the last.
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
    public void settingsShowTheChosenValues() throws Exception {
        Screens.device();
        Activity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home.findViewById(R.id.ralreren_navigation_set_btn).performClick();
        Activity settings = Screens.openStarted(home);
        // Waits until 版本 is shown and returns every shown text. Each row's value comes just before
        // its label, which gives the "value, label" pairs checked below.
        String shown = Screens.awaitTexts(settings, "版本");
        assertTrue(shown, shown.contains("超清, 已选清晰度"));
        assertTrue(shown, shown.contains("16:9, 已选比例"));
        assertTrue(shown, shown.contains("1.7.1, 版本"));
        // the focused row looks different from the others
        View scale = (View) Screens.find(settings.getWindow().getDecorView(), TextView.class, "16:9").getParent();
        scale.requestFocus();
        // Lets the focus change settle before the rows' colors are read.
        Screens.awaitTexts(settings);
        View version = (View) Screens.find(settings.getWindow().getDecorView(), TextView.class, "1.7.1").getParent();
        // Both rows must have a GradientDrawable as their current background, or color throws
        // ClassCastException.
        assertTrue(scale.isFocused() && scale.getBackground() != null && color(scale) != color(version));
        // OK on it opens the scale picker: the first scale carries its 推荐 tag, and the rows show focus and choice
        click(scale);
        Activity scales = Screens.openStarted(settings);
        Screens.awaitTexts(scales, "4:3");
        View recommend = scales.findViewById(R.id.setting_option_recommend);
        // Being visible is not enough: the tag must also be laid out with a height, and its row
        // must carry a background.
        assertTrue(recommend.isShown() && recommend.getHeight() > 0 && ((View) recommend.getParent()).getBackground() != null);
    }

    /**
     * The clarity row lists the streams, each with its bandwidth (as in the app's stream list) and
     * the member stream with its VIP mark; the one chosen is kept.
     */
    @Test
    public void clarityListsEachStreamWithItsBandwidth() throws Exception {
        Screens.device();
        Activity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        Screens.awaitTexts(settings, "超清");
        click(Screens.find(settings.getWindow().getDecorView(), TextView.class, "超清"));
        Activity streams = Screens.openStarted(settings);
        String shown = Screens.awaitTexts(streams, "高清", "需要3M以上带宽");
        TextView name = Screens.find(streams.getWindow().getDecorView(), TextView.class, "高清");
        // The bandwidth is looked up inside the 高清 row, so the same text in another row would not
        // pass.
        TextView bandwidth = (TextView) ((View) name.getParent()).findViewById(R.id.setting_video_broad_width);
        assertEquals(shown, "需要3M以上带宽", bandwidth.getText().toString());
        assertTrue(shown, bandwidth.isShown());
        // The VIP mark is looked up in the 1080P row. It needs a drawable and a height, so an
        // empty or collapsed image fails.
        ImageView vip = (ImageView) ((View) Screens.find(streams.getWindow().getDecorView(), TextView.class, "1080P")
                .getParent()).findViewById(R.id.setting_option_vip);
        assertTrue(vip.isShown() && vip.getDrawable() != null && vip.getHeight() > 0);
        // the chosen row (超清) takes focus (the app's own call, made before the row is attached) and looks
        // different from the others
        View chosen = (View) Screens.find(streams.getWindow().getDecorView(), TextView.class, "超清").getParent();
        chosen.requestFocus();
        Screens.awaitTexts(streams);
        View other = (View) name.getParent();
        assertTrue(chosen.isFocused() && chosen.getBackground() != null && other.getBackground() != null
                && color(chosen) != color(other));
        // Kept for the finally block, because choosing a stream writes this preference.
        String before = SpRalreRenApp.getInstance().getStreamName();
        try {
            click(name);
            // Choosing a stream closes the list.
            assertTrue(streams.isFinishing());
            assertEquals("高清", SpRalreRenApp.getInstance().getStreamName());
        } finally {
            // the preferences' singleton outlives Robolectric's reset between tests
            SpRalreRenApp.getInstance().setStreamName(before);
        }
    }

    /** A viewer who is no member chooses 1080P, a member's stream, and pays for it (the test pays the order): 1080P is kept. */
    @Test
    public void paidClarityIsKeptAfterPaying() throws Exception {
        Screens.device();
        Screens.signIn("viewer", "viewer-pass-1");
        String before = SpRalreRenApp.getInstance().getStreamName();
        try {
            Activity settings = Robolectric.buildActivity(SettingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
            Screens.awaitTexts(settings, "超清");
            click(Screens.find(settings.getWindow().getDecorView(), TextView.class, "超清"));
            Activity streams = Screens.openStarted(settings);
            Screens.awaitTexts(streams, "1080P");
            click(Screens.find(streams.getWindow().getDecorView(), TextView.class, "1080P"));
            // the member packages: the monthly one, then the cashier with its order, which the test pays
            Activity pay = Screens.openStarted(null);
            Screens.awaitTexts(pay, "30.00元");
            View monthly = Screens.find(pay.getWindow().getDecorView(), TextView.class, "30.00元");
            // Climbs from the price text to the package item, the ancestor tagged with its
            // VipPackageModel. If no ancestor carries one, the cast of the window's non-View
            // parent fails.
            while (!(monthly.getTag() instanceof VipPackageModel)) {
                monthly = (View) monthly.getParent();
            }
            monthly.performClick();
            opened(CashierAcitivity_tv.class);
            // Pays the order the cashier was opened with. False means the server does not know
            // that order id.
            assertTrue(StubServer.markPaid(OrderManager.getInstance().getOrder().getOrderId()));
            // the cashier's next look at the order finds it paid
            Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
            Activity result = opened(PayResultActivity.class);
            Screens.awaitTexts(result);
            result.findViewById(PayResources.Id.go_to_video_play).performClick();
            // the button also refreshes the account: the login module takes no other refresh until
            // both its answers are in, and an answer still on its way is lost with the test
            boolean[] refreshed = new boolean[1];
            LoginUtils.getLoginDelegate().setListener((status, info) -> refreshed[0] = true);
            assertTrue(streams.isFinishing());
            assertEquals("1080P", SpRalreRenApp.getInstance().getStreamName());
            // Waits for the account answer, so it does not arrive during a later test.
            Screens.await(() -> refreshed[0]);
        } finally {
            // the pay flow keeps this screen's callback and its paid order, and the pay screens, which
            // Robolectric never destroys, still hear the account: a later sign-out would end the flow
            // again and choose 1080P
            PayTransactionManager.getInstance().setCallback(null);
            SpRalreRenApp.getInstance().setStreamName(before);
            // Signs out only after the callback is cleared, so the sign-out cannot end the pay
            // flow again and choose 1080P.
            LoginUtils.kickOut();
        }
    }

    /** Starts the screen of the given class once the app has asked for it. */
    private static Activity opened(Class<? extends Activity> type) throws Exception {
        // One-element array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        Screens.await(() -> {
            // Drains the started intents until one of the wanted class turns up. The others are
            // consumed and dropped, so they cannot be opened later.
            for (Intent next; started[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started[0] = type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return started[0] != null;
        });
        assertNotNull(type.getSimpleName() + " not opened", started[0]);
        // Robolectric does not start the activity of an intent by itself, so it is built here from
        // that intent.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static int color(View row) {
        // getCurrent is the drawable for the row's present state, so focused and unfocused rows
        // give their own colors. It must be a GradientDrawable.
        return ((GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /**
     * OK on the row that holds the view. The rows' holders take clicks only when they are made out
     * of touch mode, which Robolectric's detached views never are, so the holder's own click is run.
     */
    private static void click(View inRow) {
        View row = inRow;
        // Climbs to the RecyclerView's direct child, the item view its holder is bound to. A view
        // outside any RecyclerView fails the cast at the window's root.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((BaseViewHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row)).onClick(row);
    }
}
