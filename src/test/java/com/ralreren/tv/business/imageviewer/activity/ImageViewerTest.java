/*
 * Starts the gallery through ImageViewerActivity's launcher with id 7001 and opens the started
 * activity. It checks that the counter "(1/4)" and the caption "Kick-off" appear. It then checks
 * that the picture lies wholly above the see-more hint, and that the hint starts within the screen
 * height.
 */
package com.ralreren.tv.business.imageviewer.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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

/** The picture gallery shows the first of the stand-in server's 4 pictures with its caption. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ImageViewerTest {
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
    public void galleryShowsItsPictures() throws Exception {
        Screens.device();
        ImageViewerActivity.gotoImageViewerActivity(RuntimeEnvironment.getApplication(), 7001);
        Activity gallery = Screens.openStarted(null);
        // The returned text holds the screen's texts and serves both assertions and their failure
        // messages.
        String shown = Screens.awaitTexts(gallery, "(1/4)");
        assertTrue(shown, shown.contains("(1/4)"));
        assertTrue(shown, shown.contains("Kick-off"));
        // the picture whole on the 1080-pixel screen, above the hint to press DOWN for more pictures
        View picture = gallery.findViewById(R.id.vp_image_vierer);
        // Index 1 of each array is the top y in screen pixels.
        int[] at = new int[2];
        int[] hint = new int[2];
        picture.getLocationOnScreen(at);
        gallery.findViewById(R.id.tv_see_more).getLocationOnScreen(hint);
        // The 1080 comes from 720dp at hdpi scale 1.5. For example, a picture at y=100 and 800
        // high ends at 900, which passes with the hint at 950 but fails with it at 880.
        assertTrue("the picture is not above the hint: " + at[1] + " " + hint[1], picture.getHeight() > 0
                && at[1] + picture.getHeight() <= hint[1] && hint[1] < 1080);
    }
}
