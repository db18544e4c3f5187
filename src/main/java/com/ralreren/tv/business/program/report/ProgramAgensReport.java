/*
 * Builds a string property map for each program-page UI event and passes it, with a fixed event
 * id, to the shared EventReporter. One lazily created instance is reached through getInstance. The
 * report methods keep no state between calls, so they can run in any order. Program clicks carry
 * the id, name and list position; player, full-screen, watching-focus and program-list clicks
 * carry only the page id; the page-show event sends an empty map.
 */
package com.ralreren.tv.business.program.report;

import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.program.model.ProgramModel;

import java.util.HashMap;

public class ProgramAgensReport {
    private final String ID_CLICK_ONE_PROGRAM = "clickOneProgram";  // 节目按钮点击
    private final String ID_PAGE_ALBUM_PLAY_SHOW = "pageAlbumPlay"; // 节目播放页面展示
    private final String ID_CLICK_PLAYER = "clickPlayer";   // 播放器点击
    private final String ID_CLICK_FULL_SCREEN = "clickFullscreen";  // 全屏按钮点击
    private final String ID_CLICK_WATCH_FOCUS = "clickWatchingFocus"; // 正在看点击
    private final String ID_CLICK_PROGRAM_LIST = "clickProgramList"; //查看往期按钮点击

    private final String PROP_KEY_ID = "programId";
    private final String PROP_KEY_TITLE = "title";
    private final String PROP_KEY_POSITION = "position";

    private final String PROP_KEY_PAGE = "pageId";
    /**
     * Page id value sent with every click event except program clicks; it is the same string as
     * the page-show event id.
     */
    private final String VALUE_KEY_PAGE = "pageAlbumPlay";

    private static ProgramAgensReport sInstance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ProgramAgensReport getInstance() {
        if (sInstance == null) {
            sInstance = new ProgramAgensReport();
        }
        return sInstance;
    }

    /**
     * The id and position are converted to strings, and the name is stored exactly as returned, so
     * a null name becomes a null value in the map.
     */
    public void reportProgramClickEvent(int position, ProgramModel programModel) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(PROP_KEY_ID, String.valueOf(programModel.getId()));
        properties.put(PROP_KEY_TITLE, programModel.getName());
        properties.put(PROP_KEY_POSITION, String.valueOf(position));
        EventReporter.getInstance().reportEvent(ID_CLICK_ONE_PROGRAM, properties);
    }

    public void reportPageAlbumPlayShow() {

        HashMap<String, String> properties = new HashMap<>();
        // No properties are set, so this event goes out with an empty map.
        EventReporter.getInstance().reportEvent(ID_PAGE_ALBUM_PLAY_SHOW, properties);
    }

    public void reportPlayerClick() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(PROP_KEY_PAGE, VALUE_KEY_PAGE);
        EventReporter.getInstance().reportEvent(ID_CLICK_PLAYER, properties);
    }

    public void reportFullScreenClick() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(PROP_KEY_PAGE, VALUE_KEY_PAGE);
        EventReporter.getInstance().reportEvent(ID_CLICK_FULL_SCREEN, properties);
    }

    public void reportWatchFocusClick() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(PROP_KEY_PAGE, VALUE_KEY_PAGE);
        EventReporter.getInstance().reportEvent(ID_CLICK_WATCH_FOCUS, properties);
    }

    public void reportProgramListClick() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(PROP_KEY_PAGE, VALUE_KEY_PAGE);
        EventReporter.getInstance().reportEvent(ID_CLICK_PROGRAM_LIST, properties);
    }

}
