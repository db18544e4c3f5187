package com.quadatec.voice;

/**
 * Stand-in for the scene voice service's protocol table (another program's definitions): each
 * command that the service sends carries a numeric code, as a string in the "code" field of its
 * JSON, and up to two parameters under the keys named here. The codes are those of
 * letv.voice.SceneEvent, with which the app answers.
 */
public enum SceneProtocol {
    SCENE_VOLUME_UP(15),
    SCENE_VOLUME_DOWN(16),
    SCENE_PLAY(17),
    SCENE_PAUSE(18),
    SCENE_REPLAY(19),
    SCENE_MUTIPLE_PLAY(20, "value", null),
    SCENE_FFW(22, "value", null),
    SCENE_REW(23, "value", null),
    SCENE_SEEK(24, "value", null),
    SCENE_PREVIOUSE_EPISODE(25),
    SCENE_NEXT_EPISODE(26),
    SCENE_CHOOSE_EPISODE(27, "episode", null),
    SCENE_PAGE_UP(28),
    SCENE_PAGE_DOWN(29),
    SCENE_GRID_ROW_COLUMN(30, "row", "column"),
    SCENE_MAP_CLICK(31, "tag", null),
    SCENE_COMMAND_CLICK(32, "tag", null),
    SCENE_TEXT(34, "text", null),
    SCENE_EPISODE_CHOOSE_EPISODE(35, "tag", null),
    SCENE_SKIP_START_END(36),
    SCENE_KEEP_START_END(37),
    SCENE_SCREEN_MODE(100, "value", null),
    SCENE_SCREEN_SIZE(101, "value", null),
    SCENE_SHOW_PROGRESS(102),
    SCENE_HISTORY(103),
    SCENE_MY_FAVORITE(104),
    SCENE_PLAY_MODE(105, "value", null),
    SCENE_QUIT_CONFIRM(106),
    SCENE_QUIT_CANCEL(107),
    SCENE_PAGE_CHOOSE_PAGE(108, "page", null),
    SCENE_GRID_REVERSE_ROW_COLUMN(109, "row", "column"),
    SCENE_GRID_ROW_REVERSE_COLUMN(110, "row", "column"),
    SCENE_GRID_ROW_COLUMN_REVERSE(111, "row", "column"),
    SCENE_OPEN_BULLET_BARRAGE(112),
    SCENE_CLOSE_BULLET_BARRAGE(113),
    SCENE_BULLET_BARRAGE(114, "text", null),
    SCENE_MENU_FEED_BACK(115),
    SCENE_EPISODE_CHOOSE_EPISODE_BY_DATE(116, "date", null),
    SCENE_SWITCH_CHANNEL_BY_NUMBER(117, "channel", null),
    SCENE_SWITCH_CHANNEL_BY_CHANNEL(118, "channel", null);

    private final int code;
    private final String paramOneKey;
    private final String paramTwoKey;

    SceneProtocol(int code) {
        this(code, null, null);
    }

    SceneProtocol(int code, String paramOneKey, String paramTwoKey) {
        this.code = code;
        this.paramOneKey = paramOneKey;
        this.paramTwoKey = paramTwoKey;
    }

    public int getCode() {
        return code;
    }

    public String getParamOneKey() {
        return paramOneKey;
    }

    public String getParamTwoKey() {
        return paramTwoKey;
    }

    public boolean IsParamOneKeyValid() {
        return paramOneKey != null;
    }

    public boolean IsParamTwoKeyValid() {
        return paramTwoKey != null;
    }

    /** whether the code string that the service sent is this command's code */
    public boolean codeEqualsWithCodeString(String codeString) {
        return String.valueOf(code).equals(codeString);
    }

    /** the command with this code string, or null */
    public static SceneProtocol findByCode(String codeString) {
        for (SceneProtocol protocol : values()) {
            if (protocol.codeEqualsWithCodeString(codeString)) {
                return protocol;
            }
        }
        return null;
    }
}
