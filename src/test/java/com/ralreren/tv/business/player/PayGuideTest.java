/*
 * Checks that opening a live member match while signed out never plays video and sends the viewer
 * to the pay guide instead. A stub server, started once for the class with its clock fixed by a
 * system property, answers the player. The test opens episode 4103, lets the player run until it
 * finishes, then checks that the next screen is the pay guide and looks at its buy text, its
 * account line and where the buy button sits.
 */
package com.ralreren.tv.business.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PayGuideActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A live member match does not play for a viewer who has not paid: the player closes and the pay guide offers to buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class PayGuideTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in's clock at 20:30: the member match of tonight (4103, 20:00) is live
        System.setProperty("stubserver.time", "20:30");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // System properties are shared across the whole JVM, so the clock is cleared after
        // stopping; otherwise later test classes would see the 20:30 time.
        System.clearProperty("stubserver.time");
    }

    @Test
    public void memberMatchGoesToThePayGuideUnplayed() throws Exception {
        Screens.device();
        PlayerActivity.gotoEpisodePlayerByEpisodeId(RuntimeEnvironment.getApplication(), 4103, false, "pageHome");
        Activity player = Screens.openStarted(null);
        // Waits at most 20 rounds and stops early as soon as the player starts finishing.
        for (int i = 0; i < 20 && !player.isFinishing(); i++) {
            Screens.awaitTexts(player);
        }
        BaseLetvPlayView video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        // Passes when there is no play view at all or when the one there is not playing.
        assertFalse(video != null && video.isPlaying());
        assertTrue(player.isFinishing());
        Activity guide = Screens.openStarted(player);
        assertTrue(guide instanceof PayGuideActivity);
        String shown = Screens.awaitTexts(guide, "立即购买", "当前账号：未登录");
        assertTrue(shown, shown.contains("立即购买"));
        assertTrue(shown, shown.contains("当前账号：未登录"));
        // below the promotion's picture, once it has come, the buy button is wholly on the screen
        ImageView picture = (ImageView) guide.findViewById(R.id.ralreren_pay_guide_promotion);
        // The button's position is checked only after the picture has a drawable, and the second
        // text wait lets the layout settle around it.
        Screens.await(() -> picture.getDrawable() != null);
        Screens.awaitTexts(guide);
        TextView buy = Screens.find(guide.getWindow().getDecorView(), TextView.class, "立即购买");
        Rect rect = new Rect();
        // A visible height at least the button's full height means no part of it is clipped off
        // the screen.
        assertTrue(buy.getGlobalVisibleRect(rect) && rect.height() > 0 && rect.height() >= buy.getHeight());
    }
}
