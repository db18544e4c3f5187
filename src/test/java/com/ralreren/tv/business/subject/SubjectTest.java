/*
 * Runs two Robolectric tests against a StubServer with native graphics. The first builds
 * BurrowActivity from a burrowContent JSON extra of type 17 for subject 8001 and takes the
 * activity it starts, which must be SubjectActivity. It then waits for the subject's title and
 * video texts and checks the layout: the fragment sits below the title, the player and the grid do
 * not overlap, and the video title fits its tile. The second opens SubjectActivity directly for
 * subject 8001 and stops it before any looper task runs. It then restarts the activity and waits
 * for the video's text.
 */
package com.ralreren.tv.business.subject;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.burrow.BurrowActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A deep link of type 17 opens the subject's page: its title and its videos from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class SubjectTest {
    /**
     * Started once before the tests and stopped after them.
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
    public void deepLinkOpensTheSubjectsVideos() throws Exception {
        Screens.device();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BurrowActivity.class);
        // The value field is itself JSON escaped inside the outer JSON, so it takes two parses to
        // reach subjectId 8001.
        link.putExtra("burrowContent", "{\"type\":17,\"from\":\"com.ralreren.launcher\",\"value\":\"{\\\"subjectId\\\":8001}\"}");
        // setup takes the burrow through resume; the test expects it to have started the subject
        // page by then.
        Activity burrow = Robolectric.buildActivity(BurrowActivity.class, link).setup().get();
        Activity subject = Screens.openStarted(burrow);
        assertTrue(subject instanceof SubjectActivity);
        String shown = Screens.awaitTexts(subject, "专题：Derby week", "Riverside FC 2-1 Harbour City: highlights");
        assertTrue(shown, shown.contains("专题：Derby week"));
        assertTrue(shown, shown.contains("Riverside FC 2-1 Harbour City: highlights"));
        View videos = subject.findViewById(R.id.subject_fragment_container);
        // Looks up the fragment held in the same container whose view is measured below.
        Fragment list = ((FragmentActivity) subject).getSupportFragmentManager().findFragmentById(R.id.subject_fragment_container);
        // The container must have a height, and its top must be no higher than the bottom of the
        // title.
        assertTrue(shown, list != null && list.getView().isShown() && videos.getHeight() > 0
                && videos.getTop() >= subject.findViewById(R.id.ralreren_title).getBottom());
        // the small player stands beside the videos, not over them; a long title keeps within its tile
        Rect player = new Rect();
        Rect grid = new Rect();
        // getGlobalVisibleRect fills each rect in window coordinates. The isEmpty check stops a
        // player that is not on screen from passing. Rect.intersects treats a shared edge as no
        // overlap.
        subject.findViewById(R.id.ralreren_player_content_layout).getGlobalVisibleRect(player);
        subject.findViewById(R.id.single_topic_play_list_view).getGlobalVisibleRect(grid);
        assertTrue(player + " " + grid, !player.isEmpty() && !Rect.intersects(player, grid));
        TextView title = Screens.find(list.getView(), TextView.class, "Riverside FC 2-1 Harbour City: highlights");
        // Every line must fit, for example 2 lines of 30 px need a height of at least 60 px.
        assertTrue(title.getLineCount() + " lines", title.getLineCount() * title.getLineHeight() <= title.getHeight());
    }

    /** A screen that comes over the subject's page while it loads (as the renewal page does): back on the page, its videos load. */
    @Test
    public void pausedWhileLoadingLoadsOnReturn() throws Exception {
        Screens.device();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class);
        // Put as a long, 8001L, and not as an int.
        open.putExtra(SubjectActivity.KEY_SUBJECT_ID, 8001L);
        // no looper runs between the request and the pause: the videos are not in yet
        ActivityController<SubjectActivity> controller = Robolectric.buildActivity(SubjectActivity.class, open)
                .create().start().resume();
        // Pause and stop come before any looper idling, so the page's request is still
        // outstanding.
        controller.pause().stop();
        // visible attaches the window, so the views get laid out and can be shown.
        controller.restart().resume().visible();
        String shown = Screens.awaitTexts(controller.get(), "Riverside FC 2-1 Harbour City: highlights");
        assertTrue(shown, shown.contains("Riverside FC 2-1 Harbour City: highlights"));
    }
}
