/*
 * Follows deep links through BurrowActivity, which reads one JSON string from the "burrowContent"
 * extra, and through BurrowStandardActivity, which reads separate type, from and value extras.
 * follow() builds the entry activity, requires that it finishes itself, and returns the screen it
 * started. assertShows then checks that screen's class and waits for a text that proves its
 * content loaded. Links whose content can't be parsed are expected to land on MainActivity.
 */
package com.ralreren.tv.business.burrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel2.activity.ChannelDetailActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.topic.TopicActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Deep links from other apps open the screen they name; one that can't be read opens the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class BurrowTest {
    /**
     * Shared by every test in the class; the clock property must be set before start() so the
     * server reads it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in's clock at 12:00: today's 13:00 match (4005) is still to come, so the walls list it
        System.setProperty("stubserver.time", "12:00");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared after the server stops, so test classes run later in the same JVM do not see the
        // fixed clock.
        System.clearProperty("stubserver.time");
    }

    @Before
    public void setUp() throws Exception {
        Screens.device();
    }

    /** The deep-link entry takes the intent, hands on to the screen it names and closes. */
    private static Activity follow(Class<? extends Activity> entry, Intent intent) throws Exception {
        // setup() runs onCreate through onResume; the entry must hand on and finish during those
        // calls, with no further input.
        Activity burrow = Robolectric.buildActivity(entry, intent).setup().get();
        assertTrue(burrow.isFinishing());
        return Screens.openStarted(burrow);
    }

    /**
     * The value field inside the JSON is itself a JSON string, hence the doubled escaping in the
     * tests below.
     */
    private static Intent content(String json) {
        return new Intent(RuntimeEnvironment.getApplication(), BurrowActivity.class).putExtra("burrowContent", json);
    }

    /**
     * type is put as an int extra while from and value are strings.
     */
    private static Intent standard(int type, String from, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), BurrowStandardActivity.class)
                .putExtra("type", type).putExtra("from", from).putExtra("value", value);
    }

    /**
     * The class must match exactly, not a subclass. The failure message is the text collected on
     * screen, which shows what loaded instead.
     */
    private static void assertShows(Activity screen, Class<? extends Activity> type, String text) throws Exception {
        assertEquals(type, screen.getClass());
        String shown = Screens.awaitTexts(screen, text);
        assertTrue(shown, shown.contains(text));
    }

    @Test
    public void burrowContentOpensTheScreenItNames() throws Exception {
        // Type 2 with a topicId leads to TopicActivity, and type 3 with a programId leads to
        // ProgramActivity.
        assertShows(follow(BurrowActivity.class, content("{\"type\":2,\"from\":\"com.ralreren.launcher\",\"value\":\"{\\\"topicId\\\":8001}\"}")),
                TopicActivity.class, "Highlights");
        assertShows(follow(BurrowActivity.class, content("{\"type\":3,\"from\":\"com.ralreren.launcher\",\"value\":\"{\\\"programId\\\":6001}\"}")),
                ProgramActivity.class, "Weekly Football Review, episode 1");
    }

    @Test
    public void unreadableBurrowContentOpensHome() throws Exception {
        // The JSON breaks off after "value":, so parsing fails and only the landing screen's class
        // is checked.
        assertEquals(MainActivity.class, follow(BurrowActivity.class, content("{\"type\":3,\"value\":")).getClass());
    }

    @Test
    public void standardExtrasOpenTheScreenTheyName() throws Exception {
        assertShows(follow(BurrowStandardActivity.class, standard(1, "com.ralreren.launcher", "{\"channelId\":1001,\"channelName\":\"Premier Football League\"}")),
                ChannelDetailActivity.class, "Riverside FC vs Westfield Rovers");
        // type 7: the cup page (channel 234001) with its tiles
        assertShows(follow(BurrowStandardActivity.class, standard(7, "com.ralreren.launcher", "{\"gameId\":234001,\"gameName\":\"America Cup\"}")),
                AmericaCupChannelActivity.class, "Capital Eagles vs Mountain Bears");
        // Type 16 from an app other than the launcher opens SearchActivity; that screen waits for
        // no text.
        assertEquals(SearchActivity.class, follow(BurrowStandardActivity.class, standard(16, "com.other.app", "{\"from\":\"voice\"}")).getClass());
    }

    /** An episode link without a live id ({"episodeId":4001}) opens the player on that episode, as the episode entry does. */
    @Test
    public void episodeLinkPlaysTheEpisode() throws Exception {
        // The same episode link goes through both entries, and both must start the player the same
        // way.
        assertPlaysEpisode(follow(BurrowStandardActivity.class, standard(5, "com.ralreren.launcher", "{\"episodeId\":4001}")));
        assertPlaysEpisode(follow(BurrowActivity.class, content("{\"type\":5,\"from\":\"com.ralreren.launcher\",\"value\":\"{\\\"episodeId\\\":4001}\"}")));
    }

    /** The player was started on episode 4001 by the episode entry (type 1, not the live entry's 0). */
    private static void assertPlaysEpisode(Activity player) {
        assertEquals(PlayerActivity.class, player.getClass());
        // Default -1 makes a missing extra fail instead of matching.
        assertEquals(4001L, player.getIntent().getLongExtra("episodeId", -1));
        assertEquals(1, player.getIntent().getIntExtra("episodeType", -1));
    }

    @Test
    public void unreadableStandardValueOpensHome() throws Exception {
        // The value "topic 8001" is plain text, not JSON, so it can't be read.
        assertEquals(MainActivity.class, follow(BurrowStandardActivity.class, standard(2, "com.other.app", "topic 8001")).getClass());
    }
}
