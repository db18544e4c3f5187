/*
 * Opens FeedbackActivity, clicks the row of the "无法播放" question, and reads the message text of the
 * custom toast that follows. With the server up, the success text must appear and the activity
 * must finish. The second test stops the shared server first, expects the failure text with the
 * activity still open, and restarts the server in finally.
 */
package com.ralreren.tv.business.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** A feedback question, clicked, is sent to the server: taken, the screen thanks and closes; unsent, it says so and stays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class FeedbackTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        Screens.device();
    }

    /**
     * Polls at most 50 rounds, ending early once a toast exists; each round waits 50 ms of real
     * time and advances the main looper by 100 ms. That caps the wait near 2.5 s of wall time and
     * 5 s of looper time.
     */
    private static String submit(Activity feedback) throws InterruptedException {
        CheckedTextView question = Screens.find(feedback.getWindow().getDecorView(), CheckedTextView.class, "无法播放");
        // The null check comes first, so a missing question fails the assertion rather than
        // throwing; a non-zero size shows it was laid out.
        assertTrue(question != null && question.getWidth() > 0 && question.getHeight() > 0);
        ((View) question.getParent()).performClick();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("no toast", ShadowToast.getLatestToast() != null);
        // The text is read from custom_toast_message_text inside the toast's own view, not from a
        // plain toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text)).getText().toString();
    }

    /**
     * setup() runs create, start and resume, so the questions are laid out before submit looks for
     * them.
     */
    private static Activity open() {
        return Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
    }

    @Test
    public void takenFeedbackThanksAndCloses() throws Exception {
        Activity feedback = open();
        assertEquals("提交成功，感谢您的反馈", submit(feedback));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithTheServerDownFailsAndStays() throws Exception {
        // Stopping the class-wide server means the try must restart it, or later tests and
        // stopServer would find none running.
        server.stop();
        try {
            Activity feedback = open();
            assertEquals("提交失败，请重试", submit(feedback));
            assertFalse(feedback.isFinishing());
        } finally {
            // A fresh server is assigned, because the stopped instance is not reused.
            server = StubServer.start();
        }
    }
}
