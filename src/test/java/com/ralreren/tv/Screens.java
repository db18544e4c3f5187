package com.ralreren.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.common.base.ActivityStack;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.business.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * For the screen tests: the TV device (no voice service, Robolectric decodes no media, the manifest's
 * permissions granted as at install, not in touch mode, no activity started that the device lacks, the
 * app's singletons new as in a new process),
 * signing in, starting the screen that the app last asked for, letting it load from the stand-in
 * server, and reading the texts the user sees.
 */
public final class Screens {
    private Screens() {
    }

    public static void device() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Binding to these actions fails, as on a device without these services.
        app.declareActionUnbindable("app.talk.service.TalkService");
        app.declareActionUnbindable("com.quadatec.voice.ISceneService");
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants exactly the permissions the manifest requests.
        app.grantPermissions(info.requestedPermissions);
        // Starting an activity that the manifest does not declare then throws, as it does on a
        // device.
        app.checkActivities(true);
        // Focus and key handling follow the remote, not touch.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        freshProcess();
        // Every media source reports one hour (3600 * 1000 ms) and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
    }

    /**
     * The app's singletons as in a new process: they keep the first application or the screens they
     * saw, which outlive Robolectric's new application for each test (the pay screens' navigator,
     * the cashier's manager, the upgrade SDK and its downloads, the stack of open screens that exiting
 * the app finishes).
     */
    public static void freshProcess() throws Exception {
        // Each pair is a class and its static instance field; nulling it makes the next
        // getInstance build a new one.
        for (String[] singleton : new String[][]{{"com.ralreren.pay.view.PayNavigator", "instance"},
                {"com.letv.lepaysdk.LePayManager", "sInstance"}, {"com.letv.sdk.upgrade.api.UpgradeManager", "mInstance"},
                {"com.letv.sdk.upgrade.download.DownloadManager", "sManager"}}) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The existing stack's map is cleared in place, since ActivityStack.getInstance keeps the
        // same object.
        Field screens = ActivityStack.class.getDeclaredField("activityRefs");
        screens.setAccessible(true);
        ((SparseArray<?>) screens.get(ActivityStack.getInstance())).clear();
    }

    /**
     * A device on which no account is signed in or remembered: the login SDK keeps its preferences
     * in a static instance, which outlives Robolectric's reset of the preferences between tests. The
     * SDK is started again as the app starts it, so that it fetches its country list into the new
     * preferences (an answer that came before this reset went to the old ones).
     */
    public static void noAccount() throws Exception {
        Field preferences = Class.forName("com.zenromex.login.network.PreferencesManager")
                .getDeclaredField("complexPreferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        LoginUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits, as a user would, until the login SDK that the application initialised on start has its
     * country list from the sign-in server: the login screen reads it when it opens.
     */
    public static void awaitSignInReady() throws InterruptedException {
        await(() -> com.zenromex.login.network.LoginSdkFactory.getLoginSdk().getCachedCountryList() != null);
    }

    /**
     * Signs the account in as a viewer does: the login module's sign-in (another test's account,
     * which the login module keeps, signed out first), then the login SDK's screen with name and
     * password. Returns the login screen, which closes once the account is signed in.
     */
    public static Activity signIn(String account, String password) throws Exception {
        LoginUtils.kickOut();
        noAccount();
        awaitSignInReady();
        LoginUtils.login();
        // LoginUtils.login asks for its start screen from the application; the login screen then
        // starts from that screen.
        Activity start = openStarted(null);
        find(start.getWindow().getDecorView(), TextView.class,
                start.getString(com.zenromex.login.ui.R.string.login)).performClick();
        Activity login = openStarted(start);
        ((TextView) login.findViewById(com.zenromex.login.ui.R.id.et_account)).setText(account);
        ((TextView) login.findViewById(com.zenromex.login.ui.R.id.et_password)).setText(password);
        find(login.getWindow().getDecorView(), TextView.class,
                login.getString(com.zenromex.login.ui.R.string.login)).performClick();
        // Each awaitTexts with no texts is one round, 50 ms real and 200 ms device, so this allows
        // about 4 s of device time for the screen to close and the sign-in to land.
        for (int i = 0; i < 20 && !(login.isFinishing() && LoginUtils.isLoggedIn()); i++) {
            awaitTexts(login);
        }
        if (!LoginUtils.isLoggedIn()) {
            throw new AssertionError(account + " not signed in");
        }
        // Drops whatever the sign-in queued, so the caller's next openStarted gets only later
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return login;
    }

    /** Opens the home page and clicks the tab (or button) with the given id, as the remote's OK does. */
    public static MainActivity homeTab(int tab) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home.findViewById(tab).performClick();
        awaitTexts(home);
        return home;
    }

    /** Starts the activity that the app asked for last (from the application or from the given activity). */
    public static Activity openStarted(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each start is opened at most
        // once.
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (at most 30 s of real time), the device's time
     * going on as real time does: the stand-in server answers, and the app writes, on other threads.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // On timeout this returns without failing; the caller must assert the condition itself.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The player plays and its first frame shows: it puts its label on the picture then; until then
     * it takes the keys as keys pressed while it loads.
     */
    public static boolean pictureShown(Activity player) {
        BaseLetvPlayView video = find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        ViewGroup ui = (ViewGroup) player.findViewById(R.id.ralreren_player_ui_layout);
        boolean label = false;
        for (int i = 0; ui != null && i < ui.getChildCount(); i++) {
            View view = ui.getChildAt(i);
            // The label is recognised by its background's drawable resource id.
            label |= view.isShown() && view.getBackground() != null
                    && shadowOf(view.getBackground()).getCreatedFromResId() == R.drawable.player_label;
        }
        return video != null && video.isPlaying() && label;
    }

    /**
     * A key of the remote, as the window dispatches it on a TV: to the focused view; an arrow that
     * nothing takes moves the focus the way it points. Then the screen answers.
     */
    public static void press(Activity activity, int keyCode) throws InterruptedException {
        View focused = activity.getWindow().getDecorView().findFocus();
        // Both key halves are dispatched, but only the result of the down decides on moving the
        // focus.
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                ? View.FOCUS_DOWN : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        // The focus moves only for an arrow that nothing handled; at an edge focusSearch gives
        // null and the focus stays put.
        View next = handled || direction == 0 || focused == null ? null : focused.focusSearch(direction);
        if (next != null) {
            next.requestFocus(direction);
        }
        awaitTexts(activity);
    }

    /** Runs the main looper until the screen shows all the texts wanted (at most 5 s); returns what it shows. */
    public static String awaitTexts(View root, String... wanted) throws InterruptedException {
        String shown = "";
        // Each round is 50 ms real and 200 ms device; with nothing wanted it returns after the
        // first round, and if the time runs out it returns the last texts anyway.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            shown = texts(root).toString();
            boolean all = true;
            for (String text : wanted) {
                all &= shown.contains(text);
            }
            if (all) {
                break;
            }
        }
        return shown;
    }

    public static String awaitTexts(Activity activity, String... wanted) throws InterruptedException {
        return awaitTexts(activity.getWindow().getDecorView(), wanted);
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false for any view under a hidden ancestor, so those texts are left out.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view of the given class, or with the given text (the first in layout order). */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        // A null text matches any view of the type; otherwise it must be a TextView with exactly
        // that text. A parent is checked before its children.
        if (view.isShown() && type.isInstance(view)
                && (text == null || (view instanceof TextView && text.equals(((TextView) view).getText().toString())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
