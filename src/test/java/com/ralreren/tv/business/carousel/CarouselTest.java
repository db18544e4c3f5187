package com.ralreren.tv.business.carousel;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.tv.Screens;
import com.ralreren.tv.R;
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

/** The 24-hour tab lists the stand-in server's channels, plays one and shows what is on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class CarouselTest {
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
    public void carouselTabPlaysTheServersChannel() throws Exception {
        Screens.device();
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home.findViewById(R.id.ralreren_tab_carousel).performClick();
        Screens.awaitTexts(home);
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":2");
        assertTrue(String.valueOf(page), page instanceof CarouselFragment);
        BaseLetvPlayView video = null;
        String shown = "";
        for (int i = 0; i < 10 && (video == null || !video.isPlaying()); i++) {
            shown = Screens.awaitTexts(page.getView(), "Football Channel");
            video = Screens.find(page.getView(), BaseLetvPlayView.class, null);
        }
        assertTrue(shown, video != null && video.isPlaying());
        assertTrue(shown, shown.contains("Basketball Channel"));
        assertTrue(shown, shown.contains("正在播放："));
    }
}
