package com.ralreren.tv.business.usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.usercenter.activity.UserActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A viewer signs in on the login screen; the user centre then shows the account of the sign-in server and that it has no membership. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class UserCentreTest {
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
    public void signedInViewerSeesAccountInUserCentre() throws Exception {
        Screens.device();
        Screens.noAccount();
        Screens.awaitSignInReady();
        LoginUtils.login();
        Activity start = Screens.openStarted(null);
        Screens.find(start.getWindow().getDecorView(), TextView.class,
                start.getString(com.zenromex.login.ui.R.string.login)).performClick();
        Activity login = Screens.openStarted(start);
        ((TextView) login.findViewById(com.zenromex.login.ui.R.id.et_account)).setText("viewer");
        ((TextView) login.findViewById(com.zenromex.login.ui.R.id.et_password)).setText("viewer-pass-1");
        Screens.find(login.getWindow().getDecorView(), TextView.class,
                login.getString(com.zenromex.login.ui.R.string.login)).performClick();
        for (int i = 0; i < 20 && !login.isFinishing(); i++) {
            Screens.awaitTexts(login);
        }
        assertTrue(login.isFinishing());
        UserActivity.startUserActivity(RuntimeEnvironment.getApplication());
        Activity user = Screens.openStarted(null);
        String shown = Screens.awaitTexts(user, "Stand-in viewer");
        assertTrue(shown, shown.contains("Stand-in viewer"));
        assertTrue(shown, shown.contains("您还不是会员"));
        assertTrue(!user.isFinishing());
    }
}
