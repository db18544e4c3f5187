/*
 * Starts the home page under Robolectric on a TV whose shadowed LetvManager reports the full voice
 * UI, and binds it to the in-test VoiceService. Commands reach the page as JSON text through the
 * callback it registers. setUp waits for that registration and clears the activities the page
 * started by itself. Each test then sends one message and checks the answer passed to stopScene
 * and whether a new activity was started. The StubServer runs once for the whole class.
 */
package com.quadatec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.letvmanager.LetvManager;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.search.SearchActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * On a TV with the full voice scene, a command spoken on the home page opens its screen; a command
 * that the page doesn't know opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi", shadows = FullVoiceSceneTest.FullVoiceTv.class,
        instrumentedPackages = "com.android.letvmanager")
public class FullVoiceSceneTest {
    private static StubServer server;

    /** The platform of a TV whose voice service runs the full voice scene. */
    @Implements(LetvManager.class)
    public static class FullVoiceTv {
        @Implementation
        protected static int getLetvPlatform() {
            return 1;
        }

        @Implementation
        protected static String getLetvUiType() {
            return "full";
        }
    }

    /** The TV's voice service: it takes the scene's callback and the answers the scene speaks. */
    static class VoiceService extends ISceneService.Stub {
        /**
         * The page may call these methods off the main thread while the test polls them, so
         * volatile lets each poll see the latest write.
         */
        volatile ICallback callback;
        volatile String answer;

        @Override
        public void registerCallback(String sessionId, ICallback callback) {
            this.callback = callback;
        }

        @Override
        public void startScene(String sessionId) {
        }

        @Override
        public void stopScene(String message) {
            // The message the scene stops with is the answer it speaks, which say() and the tests
            // compare.
            answer = message;
        }

        @Override
        public void setParam(String sessionId, String param) {
        }

        @Override
        public void sendParam(String sessionId, String param) {
        }

        @Override
        public void updateParam(String sessionId, String param) {
        }

        @Override
        public void dispatchCommand(String sessionId, String command) {
        }

        @Override
        public void setEnabled(boolean enabled) {
        }
    }

    private VoiceService voice;
    private Activity home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The sleep gives background threads real time to run. idleFor then advances the paused main
     * looper by 100 ms so that tasks they posted also run.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /** The home page is up and has entered its voice scene on the TV's voice service. */
    @Before
    public void setUp() throws Exception {
        Screens.device();
        ((ShadowInstrumentation) Shadow.extract(ShadowInstrumentation.getInstrumentation()))
                .getUnbindableActions().remove(ISceneService.class.getName());
        // The removal above lets bindService succeed for the ISceneService action. The mapping
        // below returns this VoiceService when the page binds with that intent in package
        // com.quadatec.voice.
        voice = new VoiceService();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ISceneService.class.getName()).setPackage("com.quadatec.voice"),
                new ComponentName("com.quadatec.voice", "com.quadatec.voice.SceneService"), voice);
        home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Polls at most 50 times, each about 150 ms, for registerCallback. The assert fails setUp
        // if the page never registers.
        for (int i = 0; i < 50 && voice.callback == null; i++) {
            idle();
        }
        assertTrue(voice.callback != null);
        // Empties the started-activity queue, so a later getNextStartedActivity sees only what a
        // command started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home page started by itself
        }
    }

    /** The viewer says the command; returns the answer that the scene speaks back. */
    private String say(String command) throws Exception {
        // Code 32 with a tag carries a spoken command. The JSON is built by concatenation, so the
        // command is placed in it as given.
        voice.callback.onText("{\"code\":\"32\",\"tag\":\"" + command + "\"}");
        // VoiceService is created fresh in each setUp, so answer starts null and the loop stops at
        // the first answer.
        for (int i = 0; i < 50 && voice.answer == null; i++) {
            idle();
        }
        return voice.answer;
    }

    @Test
    public void spokenCommandOpensItsScreen() throws Exception {
        assertEquals("你可以说“搜索”", say("搜索"));
        Activity search = Screens.openStarted(home);
        assertEquals(SearchActivity.class, search.getClass());
    }

    @Test
    public void unknownCommandOpensNothing() throws Exception {
        assertEquals("你可以说“天气预报”", say("天气预报"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void gridCommandWithWordsForRowAndColumnIsNotFound() throws Exception {
        // Code 30 asks for a grid item by row and column, which are given here as words rather
        // than digits.
        voice.callback.onText("{\"code\":\"30\",\"row\":\"第二\",\"column\":\"三\",\"text\":\"第二行第三个\"}");
        for (int i = 0; i < 50 && voice.answer == null; i++) {
            idle();
        }
        assertEquals("没有找到第二行第三个", voice.answer);
    }

    @Test
    public void commandHeardAsHomeLeavesOpensNothing() throws Exception {
        voice.callback.onText("{\"code\":\"32\",\"tag\":\"搜索\"}");
        // Runs only the first queued main-looper task and then pauses the page before idling, so
        // the command's later work happens after the home page has paused.
        shadowOf(Looper.getMainLooper()).runOneTask();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
