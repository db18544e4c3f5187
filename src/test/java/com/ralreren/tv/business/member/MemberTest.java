package com.ralreren.tv.business.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.member.activity.MemberActivity;
import com.ralreren.tv.h5.H5CommonActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The member tab, for a viewer who is not a member, offers membership and lists the member zone of
 * the stand-in server; the member page's 会员直播 tab shows the match cards, its 会员福利 tab the welfare
 * cards, each opening its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class MemberTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in's clock at 12:00: today's tennis final day (10:00 to 22:00) is on, so its live card shows
        System.setProperty("stubserver.time", "12:00");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // System properties last for the whole JVM, so this is cleared or later test classes would
        // run at 12:00.
        System.clearProperty("stubserver.time");
    }

    @Test
    public void memberTabOffersMembershipToANonMember() throws Exception {
        Screens.device();
        FragmentActivity home = Screens.homeTab(R.id.ralreren_tab_member);
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":5");
        assertTrue(String.valueOf(page), page instanceof MemberFragment);
        // 未开始 comes from the server's answer, so waiting on it as well lets the card checks below
        // see the cards.
        String shown = Screens.awaitTexts(page.getView(), "Join the member zone", "未开始");
        assertTrue(shown, shown.contains("Join the member zone"));
        assertTrue(shown, shown.contains("Member matches and videos, live and on demand"));
        assertTrue(shown, shown.contains("Live and coming"));
        // the doubles final is in two days: its state comes from the server, not started
        assertTrue(shown, shown.matches(".*\\d\\d月\\d\\d日 14:00 开赛, , Open Tennis Series doubles final, 未开始.*"));
        // the first live card's match name within its card, not cut off, once the pager (moving while drawn) is on the tab
        TextView name = Screens.find(page.getView(), TextView.class, "Open Tennis Series final day");
        View screen = home.getWindow().getDecorView();
        Rect card = new Rect();
        Rect seen = new Rect();
        // Each draw into a throwaway bitmap of the screen's size runs the views' draw pass, which
        // lets a pager that scrolls while drawn move on. The 20 rounds bound the wait; if the name
        // never shows, the assertion below fails.
        for (int i = 0; i < 20 && !name.getGlobalVisibleRect(seen); i++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            Screens.awaitTexts(home);
        }
        ((View) name.getParent().getParent()).getGlobalVisibleRect(card);
        // A visible height equal to the view's own height means no row of the name is clipped.
        assertTrue(name.getGlobalVisibleRect(seen) && card.contains(seen) && seen.height() == name.getHeight());
        // the block's title in the band above its cards
        assertTrue(Screens.find(page.getView(), TextView.class, "Live and coming").getGlobalVisibleRect(seen) && seen.bottom <= card.top);
        // the right arrow on screen at the row's side, beside the cards
        assertTrue(page.getView().findViewById(R.id.image_right_arrow).getGlobalVisibleRect(seen) && seen.left >= card.right
                && seen.top < card.top && seen.bottom > card.bottom);
        // from the tab, DOWN reaches the offer on screen, then the first card (top left)
        home.findViewById(R.id.ralreren_tab_member).requestFocus();
        // Focus starts on the tab, so the first DOWN leaves the tab bar for the page.
        Screens.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        View offer = screen.findFocus();
        assertTrue(offer.getId() == R.id.ralreren_fragment_member_non_exist_button && offer.getGlobalVisibleRect(seen)
                && seen.height() == offer.getHeight() && "Join the member zone".equals(((TextView) offer).getText().toString()));
        Screens.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        View first = screen.findFocus();
        ViewGroup cards = (ViewGroup) page.getView().findViewById(R.id.member_navigation_whole_container);
        // Every other card lies right of or below the focused one, and the focused one sits
        // directly in the cards' container, so it is the top-left card.
        for (int i = 1; i < cards.getChildCount(); i++) {
            assertTrue(first.getParent() == cards && first.getLeft() <= cards.getChildAt(i).getLeft() && first.getTop() <= cards.getChildAt(i).getTop());
        }
    }

    @Test
    public void liveTabShowsTheMatchCards() throws Exception {
        Screens.device();
        MemberActivity.startMemberActivity(RuntimeEnvironment.getApplication(), MemberActivity.SWITCH_LIVE_FRAGMENT_POSITION);
        Activity member = Screens.openStarted(null);
        Screens.awaitTexts(member, "Premier Football League Round 3");
        TextView title = Screens.find(member.getWindow().getDecorView(), TextView.class, "Premier Football League Round 3");
        Rect card = new Rect();
        Rect shown = new Rect();
        ((View) title.getParent()).getGlobalVisibleRect(card);
        // the match's name within its card, not cut off
        assertTrue(title.getGlobalVisibleRect(shown) && card.contains(shown) && shown.height() == title.getHeight());
        // DOWN past the filter focuses the card: its name is selected to scroll (marquee), not cut with "…"
        Screens.press(member, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(member, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(((View) title.getParent()).isFocused() && title.isSelected() && title.getEllipsize() == TextUtils.TruncateAt.MARQUEE);
    }

    @Test
    public void welfareTabShowsTheCardsAndACardOpensItsPage() throws Exception {
        Screens.device();
        MemberActivity.startMemberActivity(RuntimeEnvironment.getApplication(), MemberActivity.SWITCH_STRETCH_FRAGMENT_POSITION);
        Activity member = Screens.openStarted(null);
        ViewGroup cards = (ViewGroup) member.findViewById(R.id.ralreren_fragment_member_gridview);
        // The cards come from the server's answer, so this waits up to 50 rounds until the grid
        // has children.
        for (int i = 0; i < 50 && cards.getChildCount() == 0; i++) {
            Screens.awaitTexts(member);
        }
        // The server lists three welfare items.
        assertEquals(3, cards.getChildCount());
        View first = cards.getChildAt(0);
        assertTrue(cards.isShown() && first.getWidth() > 0 && first.getHeight() > 0 && first.getGlobalVisibleRect(new Rect()));
        first.performClick();
        // The click starts the page with an intent, which Robolectric records instead of
        // launching.
        Intent page = shadowOf(member).getNextStartedActivity();
        assertEquals(H5CommonActivity.class.getName(), page.getComponent().getClassName());
        // Only the path is fixed, because the host and port are the server's.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/h5/welfare/1.html"));
    }
}
