package com.ralreren.tv.business.channel2.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A channel's page, opened by its id, draws the channel's matches; its schedule shows the day chosen with the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ChannelDetailTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity channelPage() throws Exception {
        Screens.device();
        // 1001 is the Premier Football League's id, the channel the channel tab opens.
        ChannelDetailActivity.intent(RuntimeEnvironment.getApplication(), 1001, "Premier Football League", true);
        Activity channel = Screens.openStarted(null);
        // Every test starts on a page whose content has loaded, which this highlight video shows.
        Screens.awaitTexts(channel, "Riverside FC 2-1 Harbour City: highlights");
        return channel;
    }

    /** Whether the view is shown, has a size and lies on the 1920x1080 screen. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Only the left edge is held within the width, while the top and bottom must both lie on
        // the screen.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= 0 && at[0] < 1920 && at[1] >= 0 && at[1] + view.getHeight() <= 1080;
    }


    @Test
    public void channelPageDrawsTheChannelsMatches() throws Exception {
        Activity channel = channelPage();
        String shown = Screens.awaitTexts(channel);
        assertTrue(shown, shown.contains("Premier Football League"));
        assertTrue(shown, shown.contains("Home, Schedule, Standings, Teams"));
        // the recommend page opens with the channel's next match on its big poster
        ViewGroup posters = (ViewGroup) channel.findViewById(R.id.pagerecyclerview_cd_home);
        assertTrue("the channel's posters are not on screen", onScreen(posters.getChildAt(0)));
        TextView title = (TextView) posters.getChildAt(0).findViewById(R.id.channel_poster_title);
        assertTrue(title.getText().toString(), title.getText().toString()
                .matches("(Riverside FC|Harbour City|North Park United|Westfield Rovers) vs .*") && onScreen(title));
        // DOWN from the tabs: the focused poster, grown, still whole on screen
        channel.findViewById(R.id.ralreren_tabview).requestFocus();
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_DOWN);
        View poster = channel.getWindow().getDecorView().findFocus();
        assertTrue(String.valueOf(poster), poster.getScaleX() > 1 && onScreen(poster));
        // the Standings tab's tables: the chosen table's tab looks apart from the others
        View decor = channel.getWindow().getDecorView();
        Screens.find(decor, TextView.class, "Teams").requestFocus();
        // The tab order is Home, Schedule, Standings, Teams, so LEFT from Teams reaches Standings.
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_LEFT);
        Screens.awaitTexts(channel, "Scorers", "Westfield Rovers");
        // DOWN moves to the tables' tabs and RIGHT moves off the first of them.
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Comparing the focused tab's two neighbours keeps the focus colour out of the comparison.
        int chosen = ((TextView) decor.findFocus().focusSearch(View.FOCUS_LEFT)).getCurrentTextColor();
        assertTrue("the chosen table's tab looks like the others",
                chosen != ((TextView) decor.findFocus().focusSearch(View.FOCUS_RIGHT)).getCurrentTextColor());
    }

    @Test
    public void scheduleShowsTheDayChosenWithTheRemote() throws Exception {
        Activity channel = channelPage();
        // to the Schedule tab (推荐, Home, Schedule), then down to its days: today is chosen
        channel.findViewById(R.id.ralreren_tabview).requestFocus();
        // Two RIGHTs from 推荐 pass Home and land on Schedule.
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.awaitTexts(channel, "今天");
        View cards = channel.findViewById(R.id.recyclerviewMF_cd_schedule_content);
        String shown = Screens.awaitTexts(cards, "Riverside FC vs Westfield Rovers", "Harbour City vs North Park United");
        assertTrue(shown, shown.contains("Riverside FC vs Westfield Rovers"));
        // the next day with matches: day +4 of the data set
        Screens.find(channel.getWindow().getDecorView(), TextView.class, "今天").requestFocus();
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_RIGHT);
        shown = Screens.awaitTexts(cards, "Harbour City vs Riverside FC", "Westfield Rovers vs North Park United");
        // Today's match is gone, so the cards were replaced by the new day's cards and not added
        // to them.
        assertFalse(shown, shown.contains("Riverside FC vs Westfield Rovers"));
        TextView card = Screens.find(cards, TextView.class, "Harbour City vs Riverside FC");
        assertNotNull(shown, card);
        assertTrue("the day's match card is not on screen", onScreen(card));
        // the chosen day looks apart from the others; DOWN to its first card, grown, still on screen
        View day = channel.getWindow().getDecorView().findFocus();
        View today = Screens.find(channel.getWindow().getDecorView(), TextView.class, "今天");
        assertTrue("the chosen day looks like the others", day.getBackground() != null
                && day.getBackground().getCurrent() != today.getBackground().getCurrent());
        Screens.press(channel, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("the focused match card is cut", onScreen(channel.getWindow().getDecorView().findFocus()));
    }

    @Test
    public void downFromTheStandingsTabWhoseTablesFailedReachesTheRetry() throws Exception {
        Activity channel = channelPage();
        // The server is stopped only after the page has loaded, so only the Standings tab's load
        // fails.
        server.stop();
        try {
            // the Standings tab while its tables do not come (the server down): no table's tab under it
            View decor = channel.getWindow().getDecorView();
            Screens.find(decor, TextView.class, "Teams").requestFocus();
            Screens.press(channel, KeyEvent.KEYCODE_DPAD_LEFT);
            String shown = Screens.awaitTexts(channel, "数据无效，请稍后再试");
            assertTrue(shown, shown.contains("立即重试"));
            // DOWN from the tab goes on to the retry
            Screens.press(channel, KeyEvent.KEYCODE_DPAD_DOWN);
            View focused = decor.findFocus();
            assertTrue(String.valueOf(focused), focused instanceof TextView
                    && "立即重试".equals(((TextView) focused).getText().toString()));
            // The failed load leaves the page open.
            assertFalse(channel.isFinishing());
        } finally {
            // A new server is started even if an assertion fails, so the class's later tests and
            // the @AfterClass stop find one to use.
            server = StubServer.start();
        }
    }
}
