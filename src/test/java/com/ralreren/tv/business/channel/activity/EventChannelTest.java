package com.ralreren.tv.business.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The event channels: the channel tab opens the olympic and the cup channel by their resource types
 * (12, 2), each draws the stand-in server's content (the olympic recommend, news and programme pages, the
 * cup's standings); the olympic schedule's menu key opens its menu;
 * the event channel page that the home posters open draws its wall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class EventChannelTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in's clock at 12:00: today's 13:00 match (4005) is still to come, so the walls list it
        System.setProperty("stubserver.time", "12:00");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("stubserver.time");
    }

    /** Whether the view is shown, has a size and lies on the 1920x1080 screen. */
    private static boolean onScreen(View view) {
        // The screen is 1920x1080 px: w1280dp x h720dp at hdpi (1.5), so 1280 x 1.5 = 1920 and 720
        // x 1.5 = 1080.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Only the left edge is held within the width, while the view's top and bottom must both
        // lie on the screen.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= 0 && at[0] < 1920 && at[1] >= 0 && at[1] + view.getHeight() <= 1080;
    }

    /** Whether a text view under the given view shows that text on screen, not cut off by its parent. */
    private static boolean textOnScreen(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // A text view that is on screen but reaches past its parent's height is clipped, so it
            // fails. Any other text view with the same text can still pass, because the search
            // goes on through the remaining children.
            return onScreen(view) && view.getBottom() <= ((View) view.getParent()).getHeight();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (textOnScreen(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the text view shows its text whole: each line within its width, broken between words only. */
    private static boolean wordsWhole(TextView view) {
        Layout layout = view.getLayout();
        int room = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        for (int i = 0; layout != null && i < layout.getLineCount(); i++) {
            // A line wider than the room fails. So does any line but the last whose final
            // character is not whitespace, which means a word was split. Example: "Swimming 100m "
            // / "freestyle" passes, but "Swimming 100m free" / "style" fails.
            if (layout.getLineWidth(i) > room || i < layout.getLineCount() - 1
                    && !Character.isWhitespace(view.getText().charAt(layout.getLineEnd(i) - 1))) {
                return false;
            }
        }
        // A view with no layout yet, because it has not been measured, counts as not whole.
        return layout != null;
    }

    /** Whether the text colour reads on the background colour: a contrast ratio of at least 4.5 (WCAG AA). */
    private static boolean readable(int text, Drawable background) {
        // Only a plain colour background can be measured, so any other drawable fails.
        if (!(background instanceof ColorDrawable)) {
            return false;
        }
        // Contrast ratio is (L1 + 0.05) / (L2 + 0.05), lighter over darker. White on black gives
        // 1.05 / 0.05 = 21, and equal colours give 1.
        double a = Color.luminance(text) + 0.05;
        double b = Color.luminance(((ColorDrawable) background).getColor()) + 0.05;
        return Math.max(a, b) / Math.min(a, b) >= 4.5;
    }

    /** Draws the screen for a while, as the display does each frame: a pager slides on to its page while it is drawn. */
    private static void settle(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            // A bitmap the size of the window. Bitmap.createBitmap throws on a zero width or
            // height, so the window must already be laid out.
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            // Between draws, the work the drawing posted gets run before the next frame.
            Screens.awaitTexts(activity);
        }
    }

    /** Chooses the channel of that name in the home page's channel tab; returns the screen it opens. */
    private static Activity openFromChannelTab(String name) throws Exception {
        Screens.device();
        FragmentActivity home = Screens.homeTab(R.id.ralreren_tab_channels);
        // This is the tag FragmentPagerAdapter gives its pages, "android:switcher:<pager
        // id>:<position>". Position 3 is the channel tab.
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":3");
        Screens.awaitTexts(page.getView(), name);
        ((View) Screens.find(page.getView(), TextView.class, name).getParent()).performClick();
        return Screens.openStarted(home);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the cards' and the menu's names fit
    public void olympicChannelShowsItsMedalsAndItsScheduleMenu() throws Exception {
        Activity olympic = openFromChannelTab("Olympic Games");
        assertEquals(OlympicChannelActivity.class, olympic.getClass());
        View decor = olympic.getWindow().getDecorView();
        // 推荐, 全部资讯 and 原创节目: the channel's videos in the data set (news and programme videos)
        String[][] tabs = {{"推荐", "Olympic flame reaches the host city"}, {"全部资讯", "Olympic village opens its doors"},
                {"原创节目", "Road to the Games: the swimmers"}};
        for (String[] tab : tabs) {
            ((View) Screens.find(decor, TextView.class, tab[0]).getParent()).performClick();
            Screens.awaitTexts(olympic, tab[1]);
            settle(olympic);
            assertTrue(tab[0] + ": " + tab[1] + " is not on screen", textOnScreen(decor, tab[1]));
        }
        // the medal table, from the data set's medal events
        ((View) Screens.find(olympic.getWindow().getDecorView(), TextView.class, "奖牌榜").getParent()).performClick();
        Screens.awaitTexts(olympic, "Northland");
        settle(olympic);
        assertTrue("the medal table is not on screen", textOnScreen(decor, "Northland"));
        // the whole schedule, whose menu key opens the schedule menu
        ((View) Screens.find(olympic.getWindow().getDecorView(), TextView.class, "全部赛程").getParent()).performClick();
        Screens.awaitTexts(olympic, "全部比赛");
        // the Games' first day (20160803) has no events: 暂无数据 on screen
        ((Gallery) olympic.findViewById(R.id.olympic_schedule_gallery)).setSelection(0);
        settle(olympic);
        // The empty notice appears only after that day's load, so it is awaited before the
        // assertion.
        Screens.await(() -> textOnScreen(decor, "暂无数据"));
        assertTrue("the schedule's 暂无数据 is not on screen", textOnScreen(decor, "暂无数据"));
        // the Games' 8th day (20160810) lists its events
        ((Gallery) olympic.findViewById(R.id.olympic_schedule_gallery)).setSelection(7);
        String day = Screens.awaitTexts(olympic, "Cycling Road race", "Swimming 100m freestyle");
        assertTrue(day, day.contains("Cycling Road race") && day.contains("Swimming 100m freestyle"));
        // each event's card on screen with room for its name: not cut, lines broken between words only
        settle(olympic);
        for (String event : new String[]{"Cycling Road race", "Swimming 100m freestyle", "Swimming 200m medley"}) {
            TextView name = Screens.find(decor, TextView.class, event);
            Rect seen = new Rect();
            // A visible rectangle narrower than the view means an ancestor clips part of the
            // card's name.
            assertTrue(event + " is cut or off screen", textOnScreen(decor, event) && wordsWhole(name)
                    && name.getGlobalVisibleRect(seen) && seen.width() == name.getWidth());
        }
        // A key press is sent as DOWN and then UP, as the remote sends it.
        olympic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        olympic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Activity menu = Screens.openStarted(olympic);
        assertEquals(OlypicScheduleTableMenuDialog.class, menu.getClass());
        // one entry a sport of the data set's medal events
        String shown = Screens.awaitTexts(menu, "Swimming", "Athletics", "Cycling");
        assertTrue(shown, shown.contains("Swimming") && shown.contains("Athletics") && shown.contains("Cycling"));
        // each sport's name whole on its tile and readable on the menu's panel
        Drawable panel = menu.findViewById(R.id.menu_parent_container).getBackground();
        for (String sport : new String[]{"Swimming", "Athletics", "Cycling"}) {
            TextView tile = Screens.find(menu.getWindow().getDecorView(), TextView.class, sport);
            assertTrue(sport + " is broken or unreadable", wordsWhole(tile) && readable(tile.getCurrentTextColor(), panel));
        }
        // choosing a sport keeps the day's events of that sport
        Screens.find(menu.getWindow().getDecorView(), TextView.class, "Cycling").performClick();
        // The menu's result is handed to the opener by the test, because Robolectric does not
        // deliver it between the two activities.
        shadowOf(olympic).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        // The test waits until the other sport's event has gone, so the texts read next are the
        // filtered day's and not the old list.
        Screens.await(() -> !Screens.texts(decor).contains("Swimming 100m freestyle"));
        day = Screens.awaitTexts(olympic, "Cycling Road race");
        assertTrue(day, day.contains("Cycling Road race") && !day.contains("Swimming 100m freestyle"));
    }

    @Test
    public void cupChannelDrawsItsRecommendPage() throws Exception {
        Activity cup = openFromChannelTab("America Cup");
        assertEquals(AmericaCupChannelActivity.class, cup.getClass());
        Screens.awaitTexts(cup, "Cup Stories");
        TextView head = (TextView) cup.findViewById(R.id.cup_head_ic1).findViewById(R.id.tv_album_title);
        assertTrue(head.getText().toString(), head.getText().toString()
                .matches("(Capital Eagles|Coast Sharks|Mountain Bears|Lakeside Stars) vs .*") && onScreen(head));
        assertTrue("the group's points are not on screen", onScreen(cup.findViewById(R.id.cup_center_rigth_layout)));
        // DOWN from the title tabs: the first poster, grown by its focus, still whole on screen
        Screens.press(cup, KeyEvent.KEYCODE_DPAD_DOWN);
        View poster = cup.getWindow().getDecorView().findFocus();
        // A scale above 1 is the growth the poster takes with focus.
        assertTrue(String.valueOf(poster), poster.getId() == R.id.cup_head_ic1 && poster.getScaleX() > 1 && onScreen(poster));
        // the standings: the group's team rows under its name
        ((View) Screens.find(cup.getWindow().getDecorView(), TextView.class, "Standings").getParent()).performClick();
        Screens.awaitTexts(cup, "Lakeside Stars");
        settle(cup);
        assertTrue("the standings' team rows are not on screen", textOnScreen(cup.getWindow().getDecorView(), "Lakeside Stars"));
        // the data page's 积分/射手/助攻 tabs: a row above the standings, reached by the remote from the title tab
        View decor = cup.getWindow().getDecorView();
        View row = cup.findViewById(R.id.event_data_tabs);
        int[] rowAt = new int[2];
        int[] listAt = new int[2];
        row.getLocationOnScreen(rowAt);
        cup.findViewById(R.id.integral_list).getLocationOnScreen(listAt);
        assertTrue("the data tabs are not on screen above the list", onScreen(row) && textOnScreen(decor, "积分")
                && textOnScreen(decor, "助攻") && rowAt[1] + row.getHeight() <= listAt[1]);
        // DOWN from the title tab reaches 积分, and RIGHT moves on to 射手.
        Screens.press(cup, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(cup, KeyEvent.KEYCODE_DPAD_RIGHT);
        View focused = decor.findFocus();
        assertTrue(String.valueOf(focused), focused instanceof TextView
                && "射手".equals(((TextView) focused).getText().toString()) && onScreen(focused));
        // OK shows the scorers' list in place of the standings: the cup's top scorer by the data set's goals
        Screens.press(cup, KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.await(() -> textOnScreen(decor, "Jay Moore"));
        // The standings list must be hidden, so the scorers replace it rather than stacking with
        // it.
        assertTrue("射手 does not show its list", textOnScreen(decor, "Jay Moore") && !cup.findViewById(R.id.integral_list).isShown());
        // 助攻 next: each row's texts under its picture, whatever size the image loader kept the picture at
        Screens.press(cup, KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(cup, KeyEvent.KEYCODE_DPAD_CENTER);
        // The wait holds until 助攻's rows are loaded. The assertion then checks that the first row
        // is visible.
        Screens.await(() -> Screens.texts(decor).contains("Owen Hughes"));
        settle(cup);
        assertTrue("助攻's first row is hidden", textOnScreen(decor, "Leo Park"));
    }

    @Test
    public void eventChannelPageDrawsItsWall() throws Exception {
        Screens.device();
        // 1001 is the Premier Football League's resource id, the same channel the channel tab
        // lists.
        TwelveWinnerChannelActivity.startTwelveWinnerActivity(RuntimeEnvironment.getApplication(), 1001L, "Premier Football League");
        // null: the activity was started from the application, not from another screen.
        Activity channel = Screens.openStarted(null);
        String shown = Screens.awaitTexts(channel, "Riverside FC vs Westfield Rovers", "Westfield Rovers");
        TextView block = Screens.find(channel.getWindow().getDecorView(), TextView.class, "Riverside FC vs Westfield Rovers");
        assertNotNull(shown, block);
        assertTrue("the wall's first block is not on screen", onScreen(block));
        assertTrue("the standings block is not on screen",
                onScreen(channel.findViewById(R.id.tv_twelve_winner_schedule_table_competitor_name)));
    }
}
