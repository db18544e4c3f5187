package scratch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.sp.SpRalreRenApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ShotTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stubserver.time", "13:30");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("stubserver.time");
    }

    static void shot(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/h16/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SHOT " + name + " " + Screens.texts(decor));
        StringBuilder sb = new StringBuilder();
        dump(decor, 0, sb);
        try (FileOutputStream out = new FileOutputStream("/tmp/h16/" + name + ".txt")) {
            out.write(sb.toString().getBytes("UTF-8"));
        }
    }

    static void dump(View v, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + Integer.toHexString(v.getId()); }
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        sb.append(v.getClass().getSimpleName()).append(" ").append(id).append(" vis=").append(v.getVisibility())
          .append(" ").append(loc[0]).append(",").append(loc[1]).append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v.isFocused()) sb.append(" FOCUSED");
        if (v instanceof android.widget.TextView) sb.append(" '").append(((android.widget.TextView) v).getText()).append("'");
        sb.append("\n");
        if (v instanceof android.view.ViewGroup && v.getVisibility() == View.VISIBLE) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    static void key(Activity a, int code) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Screens.awaitTexts(a);
    }

    static void frames() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3600 * 1000, 0);
            info.scheduleInfoAtOffset(1, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    static Activity playing() throws Exception {
        Activity player = Screens.openStarted(null);
        BaseLetvPlayView video = null;
        for (int i = 0; i < 20 && (video == null || !video.isPlaying()); i++) {
            Screens.awaitTexts(player);
            video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        }
        Screens.awaitTexts(player);
        return player;
    }

    @Test
    public void video() throws Exception {
        Screens.device();
        frames();
        PlayerActivity.gotoVideoPlayActivity(RuntimeEnvironment.getApplication(),
                "Riverside FC 2-1 Harbour City: highlights", 5001, false, "pageHome");
        Activity p = playing();
        shot(p, "video");
        key(p, KeyEvent.KEYCODE_DPAD_CENTER);
        shot(p, "video_pause");
        key(p, KeyEvent.KEYCODE_DPAD_CENTER);
        key(p, KeyEvent.KEYCODE_MENU);
        shot(p, "video_menu");
        key(p, KeyEvent.KEYCODE_DPAD_DOWN);
        shot(p, "video_menu_down");
    }

    @Test
    public void live() throws Exception {
        Screens.device();
        frames();
        PlayerActivity.gotoEpisodePlayerByEpisodeId(RuntimeEnvironment.getApplication(), 4005, false, "pageHome");
        Activity p = playing();
        shot(p, "live");
        key(p, KeyEvent.KEYCODE_DPAD_DOWN);
        shot(p, "live_down");
        key(p, KeyEvent.KEYCODE_BACK);
        key(p, KeyEvent.KEYCODE_DPAD_UP);
        shot(p, "live_up");
    }

    @Test
    public void album() throws Exception {
        Screens.device();
        frames();
        PlayerActivity.gotoAlbumPlayerByStream(RuntimeEnvironment.getApplication(), 1, 6001, 5010,
                "Weekly Football Review, episode 2", SpRalreRenApp.getInstance().getAlbumPlayerStreamName());
        Activity p = playing();
        shot(p, "album");
        key(p, KeyEvent.KEYCODE_DPAD_DOWN);
        shot(p, "album_down");
    }

    @Test
    public void carousel() throws Exception {
        Screens.device();
        frames();
        PlayerActivity.gotoCarouselPlayActivity(RuntimeEnvironment.getApplication(), 9001, "Football Channel", false, "pageHome");
        Activity p = playing();
        shot(p, "carousel");
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        for (int i = 0; i < 30; i++) { Thread.sleep(50); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(16, java.util.concurrent.TimeUnit.MILLISECONDS); }
        shot(p, "carousel_down");
        key(p, KeyEvent.KEYCODE_DPAD_DOWN);
        key(p, KeyEvent.KEYCODE_DPAD_UP);
        shot(p, "carousel_up");
        key(p, KeyEvent.KEYCODE_DPAD_LEFT);
        key(p, KeyEvent.KEYCODE_MENU);
        shot(p, "carousel_menu");
    }

    static View clickableWith(View root, String text) {
        android.widget.TextView t = Screens.find(root, android.widget.TextView.class, text);
        View v = t;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    @Test
    public void liveScroll() throws Exception {
        Screens.device();
        frames();
        com.ralreren.tv.business.topic.TopicActivity.gotoTopicActivityById(RuntimeEnvironment.getApplication(), 8003, false, "pageHome");
        Activity topic = Screens.openStarted(null);
        String shown = Screens.awaitTexts(topic, "Riverside FC");
        shot(topic, "topic8003");
        View item = clickableWith(topic.getWindow().getDecorView(), "Riverside FC vs Westfield Rovers");
        System.out.println("ITEM " + item);
        item.performClick();
        Activity scroll = Screens.openStarted(topic);
        for (int i = 0; i < 10; i++) Screens.awaitTexts(scroll);
        shot(scroll, "livescroll");
    }

    @Test
    public void subject() throws Exception {
        Screens.device();
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.ralreren.tv.business.burrow.BurrowActivity.class);
        intent.putExtra("burrowContent", "{\"type\":17,\"from\":\"com.ralreren.launcher\",\"value\":\"{\\\"subjectId\\\":8001}\"}");
        Activity burrow = org.robolectric.Robolectric.buildActivity(com.ralreren.tv.business.burrow.BurrowActivity.class, intent).setup().get();
        Activity subject = Screens.openStarted(burrow);
        Screens.awaitTexts(subject, "Highlights");
        for (int i = 0; i < 5; i++) Screens.awaitTexts(subject);
        shot(subject, "subject");
    }

    @Test
    public void teamFilter() throws Exception {
        Screens.device();
        com.ralreren.tv.business.playerandteam.activity.TeamActivity.startTeamActivity(RuntimeEnvironment.getApplication(), 2001, "pageHome", "home");
        Activity team = Screens.openStarted(null);
        Screens.awaitTexts(team, "Riverside FC", "Adam Reed", "Harbour City");
        shot(team, "team");
        team.findViewById(com.ralreren.tv.R.id.rl_team_schedule_table_switch).performClick();
        Activity filter = Screens.openStarted(team);
        for (int i = 0; i < 5; i++) Screens.awaitTexts(filter);
        shot(filter, "teamfilter");
    }
}
