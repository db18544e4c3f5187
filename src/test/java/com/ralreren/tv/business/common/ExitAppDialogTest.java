/*
 * Builds MainActivity through Robolectric with StubServer running and sends BACK. It then checks
 * that the next started activity is ExitAppDialog, rather than the home activity finishing. The
 * dialog is opened, its cancel button is focused and pressed with DPAD_CENTER, and the dialog must
 * finish while home stays.
 */
package com.ralreren.tv.business.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** BACK on the home page asks before leaving (the app's own dialog, as the device has no exit screen); 取消 keeps the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ExitAppDialogTest {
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
    public void backOnHomeAsksAndCancelKeepsTheApp() throws Exception {
        Screens.device();
        // setup() drives the activity through create, start and resume, so its views exist before
        // keys are sent.
        Activity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Screens.awaitTexts(home);
        back(home);
        // peek leaves the intent queued, so the same intent is still there for the check below and
        // for openStarted.
        if (shadowOf(home).peekNextStartedActivity() == null) {
            // BACK on the home page's content first returns focus to the home tab (HomeFragmentSuggest)
            assertTrue(home.findViewById(R.id.ralreren_tab_home).hasFocus());
            back(home);
        }
        // If the first BACK started nothing, this reflects the second BACK.
        Intent started = shadowOf(home).peekNextStartedActivity();
        // Mapping a missing intent to null makes the failure show null as the actual class instead
        // of a NullPointerException.
        assertEquals(ExitAppDialog.class.getName(), started == null ? null : started.getComponent().getClassName());
        Activity dialog = Screens.openStarted(home);
        String shown = Screens.awaitTexts(dialog, "退出");
        View cancel = dialog.findViewById(R.id.ralreren_exit_cancel_btn);
        assertTrue(shown, cancel.isShown() && cancel.getWidth() > 0 && dialog.findViewById(R.id.ralreren_exit_confirm_btn).isShown());
        // the dialog's own focus call, lost while the window was not yet attached
        cancel.requestFocus();
        // A view clicks on the DPAD_CENTER UP that follows a DOWN, so both are sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(dialog.isFinishing());
        assertFalse(home.isFinishing());
    }

    /**
     * Sends DOWN then UP, because the activity handles BACK on the UP of a tracked DOWN.
     */
    private static void back(Activity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
