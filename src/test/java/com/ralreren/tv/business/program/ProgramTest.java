/*
 * Robolectric tests of the programme page on a 1280x720 landscape television configuration, fed by
 * one stub server that all tests share. Two tests open programme 6001 through its launch call and
 * take the started activity from Screens.openStarted. The third opens a programme from the home
 * screen's programme tab. They wait for expected titles, then check where views sit, using global
 * visible rectangles, and whether the player is playing.
 */
package com.ralreren.tv.business.program;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A programme page shows the programme and its episodes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ProgramTest {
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the titles measured as a device does
    public void programmeShowsItsEpisodes() throws Exception {
        Screens.device();
        ProgramActivity.gotoProgramActivity(RuntimeEnvironment.getApplication(), 6001);
        // Null as the starting activity, since the page was launched from the application context
        // rather than from another screen.
        Activity program = Screens.openStarted(null);
        // The returned text is used as each assertion's message, so a failure prints what the page
        // showed.
        String shown = Screens.awaitTexts(program, "Weekly Football Review, episode 1", "Adam Reed: every goal of the season");
        assertTrue(shown, shown.contains("Weekly Football Review"));
        assertTrue(shown, shown.contains("Weekly Football Review, episode 2"));
        assertTrue(shown, shown.contains("Weekly Football Review, episode 1"));
        // the page's player stands in the preview's place, at its size
        BaseLetvPlayView player = Screens.find(program.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        Rect place = new Rect();
        Rect at = new Rect();
        program.findViewById(R.id.ralreren_program_player).getGlobalVisibleRect(place);
        // The null check comes first so the short-circuit avoids a NullPointerException.
        // getGlobalVisibleRect returns false for a player that is not visible, and equals compares
        // all four edges.
        assertTrue(place + " " + player, player != null && player.getGlobalVisibleRect(at) && at.equals(place));
        // the preview plays the programme's latest video without full screen
        Screens.await(player::isPlaying);
        // Repeats the awaited condition, so the test fails if the wait ended without playback.
        assertTrue(player.isPlaying());
        // the episodes show whole on the screen, their titles too
        ViewGroup episodes = (ViewGroup) program.findViewById(R.id.ralreren_program_recycler_episode_list);
        // Finds the first matching descendant in the list, i.e. the first laid-out episode's
        // title.
        View title = episodes.findViewById(R.id.ralreren_program_item_title);
        title.getGlobalVisibleRect(at);
        // Equal width and height mean no part of the title is clipped; a 40px title with only 25px
        // visible fails. Height > 0 rules out an empty view whose zero-size rectangle would match
        // trivially.
        assertTrue(at + " " + title, title.getHeight() > 0 && at.height() == title.getHeight() && at.width() == title.getWidth());
        // the first two episodes' titles stand apart
        title.getGlobalVisibleRect(place);
        episodes.getChildAt(1).findViewById(R.id.ralreren_program_item_title).getGlobalVisibleRect(at);
        // Strict < makes touching or overlapping titles fail.
        assertTrue(place + " " + at, place.right < at.left);
        // the related videos' titles stand apart
        ViewGroup related = (ViewGroup) program.findViewById(R.id.ralreren_program_recycler_related_list);
        // Needs at least two laid-out children; otherwise getChildAt returns null and the call
        // throws.
        related.getChildAt(0).findViewById(R.id.ralreren_program_related_video_list_title).getGlobalVisibleRect(place);
        related.getChildAt(1).findViewById(R.id.ralreren_program_related_video_list_title).getGlobalVisibleRect(at);
        assertTrue(place + " " + at, place.right < at.left);
    }

    @Test
    public void programmeFromTheProgrammeTabLoadsWithNoSpinnerOverItsTitle() throws Exception {
        Screens.device();
        MainActivity home = Screens.homeTab(R.id.ralreren_tab_program);
        Screens.awaitTexts(home, "Tactics Board");
        TextView tile = Screens.find(home.getWindow().getDecorView(), TextView.class, "Tactics Board");
        ((View) tile.getParent()).findViewById(R.id.program_content_view).performClick();
        Activity program = Screens.openStarted(home);
        String shown = Screens.awaitTexts(program, "Tactics Board", "Tactics Board: pressing");
        assertTrue(shown, shown.contains("Tactics Board: pressing"));
        assertFalse("a loading view stays over the title", program.findViewById(R.id.tv_data_error_view).isShown());
    }

    @Test
    public void anotherEpisodeShowsItsOwnRelatedVideos() throws Exception {
        Screens.device();
        ProgramActivity.gotoProgramActivity(RuntimeEnvironment.getApplication(), 6001);
        Activity program = Screens.openStarted(null);
        ViewGroup related = (ViewGroup) program.findViewById(R.id.ralreren_program_recycler_related_list);
        Screens.awaitTexts(related, "Weekly Football Review, episode 1");
        BaseLetvPlayView player = Screens.find(program.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        Screens.await(player::isPlaying);
        // episode 1 is picked from the episodes, watched full screen, and BACK returns to the page
        RecyclerView episodes = (RecyclerView) program.findViewById(R.id.ralreren_program_recycler_episode_list);
        // findContainingItemView climbs from the title to its row view, so the click reaches the
        // list item.
        episodes.findContainingItemView(Screens.find(episodes, TextView.class, "Weekly Football Review, episode 1")).performClick();
        Screens.awaitTexts(program);
        Screens.press(program, KeyEvent.KEYCODE_BACK);
        String shown = Screens.awaitTexts(related, "Weekly Football Review, episode 2");
        // The related list now follows the picked episode: episode 2 must appear and episode 1
        // must be gone.
        assertTrue(shown, shown.contains("episode 2") && !shown.contains("episode 1"));
    }
}
