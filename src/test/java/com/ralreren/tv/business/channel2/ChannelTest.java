package com.ralreren.tv.business.channel2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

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

/** The channel tab lists the stand-in server's channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ChannelTest {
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
    public void channelTabListsTheServersChannels() throws Exception {
        Screens.device();
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home.findViewById(R.id.ralreren_tab_channels).performClick();
        Screens.awaitTexts(home);
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":3");
        assertTrue(String.valueOf(page), page instanceof ChannelFragment);
        String shown = Screens.awaitTexts(page.getView(), "Premier Football League", "National Basketball League", "Open Tennis Series");
        assertTrue(shown, shown.contains("Premier Football League"));
        assertTrue(shown, shown.contains("National Basketball League"));
        assertTrue(shown, shown.contains("Open Tennis Series"));
    }
}
