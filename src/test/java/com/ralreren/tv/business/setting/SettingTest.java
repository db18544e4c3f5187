package com.ralreren.tv.business.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;

import org.robolectric.Robolectric;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The navigation's settings button opens settings with the chosen clarity, picture scale and the app's version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class SettingTest {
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
    public void settingsShowTheChosenValues() throws Exception {
        Screens.device();
        Activity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home.findViewById(R.id.ralreren_navigation_set_btn).performClick();
        Activity settings = Screens.openStarted(home);
        String shown = Screens.awaitTexts(settings, "版本");
        assertTrue(shown, shown.contains("超清, 已选清晰度"));
        assertTrue(shown, shown.contains("16:9, 已选比例"));
        assertTrue(shown, shown.contains("1.7.1, 版本"));
    }
}
