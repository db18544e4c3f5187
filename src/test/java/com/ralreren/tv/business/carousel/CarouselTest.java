package com.ralreren.tv.business.carousel;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.tv.Screens;
import com.ralreren.tv.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The 24-hour tab lists the stand-in server's channels, plays one and shows what is on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class CarouselTest {
    /**
     * One server for every test in the class.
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
    public void carouselTabPlaysTheServersChannel() throws Exception {
        Screens.device();
        FragmentActivity home = Screens.homeTab(R.id.ralreren_tab_carousel);
        // Tag ":2" is the pager's third page, which must be the carousel fragment.
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":2");
        assertTrue(String.valueOf(page), page instanceof CarouselFragment);
        BaseLetvPlayView video = null;
        String shown = "";
        // Up to 10 rounds. The play view is looked up again each round, since it may only appear
        // after the channels load.
        for (int i = 0; i < 10 && (video == null || !video.isPlaying()); i++) {
            shown = Screens.awaitTexts(page.getView(), "Football Channel");
            video = Screens.find(page.getView(), BaseLetvPlayView.class, null);
        }
        assertTrue(shown, video != null && video.isPlaying());
        assertTrue(shown, shown.contains("Basketball Channel"));
        assertTrue(shown, shown.contains("正在播放："));
        // drawn, as the display does, the pager settles on the tab; then the channel list, the 正在播放
        // line and the programme row lie apart, on the screen
        View screen = home.getWindow().getDecorView();
        // Two rounds of drawing and idling, so the pager settles on the tab before positions are
        // read.
        for (int i = 0; i < 2; i++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            Screens.awaitTexts(home);
        }
        View channels = page.getView().findViewById(R.id.carousel_gridview);
        View detail = page.getView().findViewById(R.id.carousel_detail_view);
        assertApart(channels, detail);
        assertApart(detail.findViewById(R.id.tv_carousel_program_name), detail.findViewById(R.id.play_list_pageview));
        assertApart(channels, video);
        assertApart(detail, video);

        // the remote goes from the tab to the small player and down to the channel list
        home.findViewById(R.id.ralreren_tab_carousel).requestFocus();
        Screens.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        View focused = screen.findFocus();
        // The focused view must be a direct child of the channel grid, that is, a channel row.
        assertTrue(String.valueOf(focused), focused != null && focused.getParent() == channels);
        // back up on the small player, OK plays full screen: the player covers the screen, the top bar gone
        Screens.press(home, KeyEvent.KEYCODE_DPAD_UP);
        Screens.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        // Full screen means placed at 0,0 and exactly the decor view's size.
        int[] at = new int[2];
        video.getLocationOnScreen(at);
        assertTrue(at[0] + "," + at[1] + " " + video.getWidth() + "x" + video.getHeight(), at[0] == 0 && at[1] == 0
                && video.getWidth() == screen.getWidth() && video.getHeight() == screen.getHeight());
        assertTrue(!home.findViewById(R.id.ralreren_navigation).isShown());
    }

    /** The two views are shown on the screen and not drawn over each other. */
    private static void assertApart(View one, View other) {
        // The root view's visible rect is the screen. Each view must be shown, non-empty and
        // wholly inside it.
        Rect screen = new Rect();
        one.getRootView().getGlobalVisibleRect(screen);
        Rect[] rects = new Rect[2];
        View[] views = {one, other};
        for (int i = 0; i < 2; i++) {
            int[] at = new int[2];
            views[i].getLocationOnScreen(at);
            rects[i] = new Rect(at[0], at[1], at[0] + views[i].getWidth(), at[1] + views[i].getHeight());
            assertTrue(rects[i] + " off " + screen, views[i].isShown() && !rects[i].isEmpty() && screen.contains(rects[i]));
        }
        // Views that only touch at an edge still count as apart.
        assertTrue(rects[0] + " " + rects[1], !Rect.intersects(rects[0], rects[1]));
    }
}
