/*
 * Runs the home screen's channel tab under Robolectric, in a landscape TV configuration, against a
 * StubServer that is shared by the class. The test finds the channel page by its pager tag and
 * checks that the channel names are shown. It then moves focus with DPAD_DOWN and draws the window
 * twice, checking that the focused item is grown and lies within the page. Last, it clicks the
 * item and checks that the started intent targets ChannelDetailActivity with resource id 1001.
 */
package com.ralreren.tv.business.channel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.activity.ChannelDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The channel tab lists the stand-in server's channels; choosing one opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ChannelTest {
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
    public void channelItemOpensTheChannelsPage() throws Exception {
        Screens.device();
        FragmentActivity home = Screens.homeTab(R.id.ralreren_tab_channels);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // ":3" selects the page at position 3, the fourth.
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":3");
        // The message is the fragment's string form, so a failure shows null or whichever fragment
        // sits at position 3.
        assertTrue(String.valueOf(page), page instanceof ChannelFragment);
        // All three names are passed, but only the last is asserted; the returned string carries
        // the page's texts for the failure message.
        String shown = Screens.awaitTexts(page.getView(), "Premier Football League", "America Cup", "Open Tennis Series");
        assertTrue(shown, shown.contains("Open Tennis Series"));

        // The item is the title's parent view, because focus, scaling and the click are checked on
        // it, not on the text.
        View item = (View) Screens.find(page.getView(), TextView.class, "Premier Football League").getParent();
        // A height above 0 shows the item has been laid out, not just inflated.
        assertTrue("the channel item takes no focus", item.isFocusable() && item.getHeight() > 0);
        // DOWN from the tab focuses the first tile; drawn, as the display does, grown with its
        // focus it stays on the screen, under the tabs
        home.findViewById(R.id.ralreren_tab_channels).requestFocus();
        Screens.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        View screen = home.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            Screens.awaitTexts(home);
        }
        // Index 0 holds x and index 1 holds y, in screen pixels.
        int[] at = new int[2];
        int[] pageAt = new int[2];
        item.getLocationOnScreen(at);
        page.getView().getLocationOnScreen(pageAt);
        // Focused, scaled above 1, and with its top not above the page's top; for example, an item
        // at y=100 with the page at y=120 fails.
        assertTrue(at[0] + "," + at[1] + " scaled " + item.getScaleX() + " page at " + pageAt[1], item.isFocused()
                && item.getScaleX() > 1 && at[0] >= 0 && at[1] >= pageAt[1]);
        item.performClick();
        // This takes the intent off the application's queue, so a second call would not return it
        // again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the item opens nothing", next);
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        // 1001 is also the id that ChannelDetailTest opens for "Premier Football League", the item
        // clicked here.
        assertEquals(1001L, ((ChannelModel) next.getSerializableExtra("key_channel_model")).getResourceId());
    }
}
