package com.ralreren.tv.business.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.burrow.BurrowStandardActivity;
import com.ralreren.tv.business.program.activity.ProgramDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * A deep link to a programme (type 3) opens its detail page; its select-set tab groups the
 * episodes by month (the server's today fixed, so that the two episodes fall in two months).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ProgramDetailTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stubserver.today", "20260303");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("stubserver.today");
    }

    @Test
    public void deepLinkedProgrammeListsItsEpisodesByMonth() throws Exception {
        Screens.device();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BurrowStandardActivity.class)
                .putExtra("type", 3).putExtra("from", "com.ralreren.launcher").putExtra("value", "{\"programId\":6001}");
        Activity burrow = Robolectric.buildActivity(BurrowStandardActivity.class, link).setup().get();
        Activity detail = Screens.openStarted(burrow);
        assertEquals(ProgramDetailActivity.class, detail.getClass());
        Screens.awaitTexts(detail, "2026年03月");
        // on 详情 the episodes' page waits off the screen: none of its episodes shows cut at the screen's edge
        View waiting = detail.findViewById(R.id.select_page_gridview);
        Screens.await(() -> Screens.find(waiting, TextView.class, "Weekly Football Review, episode 2") != null);
        TextView episode = Screens.find(waiting, TextView.class, "Weekly Football Review, episode 2");
        assertTrue(String.valueOf(episode), episode != null && !episode.getGlobalVisibleRect(new Rect()));
        // the user moves up to the tabs and right to 选集
        ((ProgramDetailActivity) detail).getmTabButtons()[1].requestFocus();
        String shown = Screens.awaitTexts(detail, "2026年03月", "2026年02月", "Weekly Football Review, episode 2");
        // the page slides to 选集
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        View months = detail.findViewById(R.id.ralreren_program_date_tabs);
        View episodes = detail.findViewById(R.id.select_page_gridview);
        assertTrue(shown, shown.contains("2026年03月") && shown.contains("2026年02月"));
        assertTrue(shown, shown.contains("Weekly Football Review, episode 2"));
        assertTrue(episodes.isShown() && episodes.getHeight() > 0);
        assertTrue(Screens.find(episodes, TextView.class, "Weekly Football Review, episode 2").getGlobalVisibleRect(new Rect()));
        // the earlier month's tab shows that month's episode
        View february = Screens.find(months, TextView.class, "2026年02月");
        assertNotNull(shown, february);
        // the months' loading took focus off the tab: the user is on 选集 again, moves down to the
        // month tabs, right to February, and presses OK
        ((ProgramDetailActivity) detail).getmTabButtons()[1].requestFocus();
        Screens.press(detail, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        View focused = detail.getWindow().getDecorView().findFocus();
        assertTrue(String.valueOf(focused), focused == february.getParent().getParent());
        Screens.press(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        shown = Screens.awaitTexts(episodes, "Weekly Football Review, episode 1");
        assertTrue(shown, shown.contains("Weekly Football Review, episode 1") && !shown.contains("episode 2"));
    }
}
