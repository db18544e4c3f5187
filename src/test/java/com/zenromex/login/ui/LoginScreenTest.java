package com.zenromex.login.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The login screen, reached from the app's login call, refuses a wrong password with the sign-in server's message and stays open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class LoginScreenTest {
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
    public void wrongPasswordIsRefused() throws Exception {
        Screens.device();
        Screens.noAccount();
        Screens.awaitSignInReady();
        LoginUtils.login();
        Activity start = Screens.openStarted(null);
        Screens.find(start.getWindow().getDecorView(), TextView.class, start.getString(R.string.login)).performClick();
        Activity login = Screens.openStarted(start);
        ((TextView) login.findViewById(R.id.et_account)).setText("viewer");
        ((TextView) login.findViewById(R.id.et_password)).setText("not-the-password");
        Screens.find(login.getWindow().getDecorView(), TextView.class, login.getString(R.string.login)).performClick();
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screens.awaitTexts(login);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("wrong account or password"));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLoggedIn());
    }
}
