/*
 * Holds the int codes delivered as voiceCode to onSceneCode. Several names share one value: music
 * and video play, pause and episode codes (17, 18, 25 to 27), history and favourite (103, 104),
 * and SCENE_TEXT with SCENE_SEARCH_TEXT (34), so a listener cannot tell them apart by code, and a
 * switch cannot list two equal-valued names as separate cases. Many values equal VoiceEvent codes,
 * which BaseSdk emits for some action names.
 */
package letv.voice;

/**
 * A class containing voice sence event.<br>
 */
public class SceneEvent {
	
	//---------------------------
	// 音乐播放场景
	//---------------------------
	/**如果没播放，点播，播放第一首，如果暂停，播放，继续播放 */
	public static final int SCENE_MUSIC_PLAY = 17;
	
	/**如果点播或者播放则暂停播放 */
	public static final int SCENE_MUSIC_PAUSE = 18;
	
	/**音量+ */
	public static final int SCENE_MUSIC_VOLUME_UP = 15;
	
	/**音量- */
	public static final int SCENE_MUSIC_VOLUME_DOWN = 16;
	
	/**如果是当前播放曲目则上一首，否则选择该曲目，上一首 */
	public static final int SCENE_MUSIC_PREVIOUSE_EPISODE = 25;
	
	/**如果是当前播放曲目则下一首，否则选择该曲目，下一首 */
	public static final int SCENE_MUSIC_NEXT_EPISODE = 26;

	/**选择第几首，精选第一首，英文歌等 */
	public static final int SCENE_MUSIC_CHOOSE_EPISODE = 27;
	
	/**点播放历史第几页*/
	public static final int SCENE_MUSIC_HISTORY = 103;
	
	/**点播我的收藏第几页*/
	public static final int SCENE_MUSIC_MY_FAVORITE = 104;
	
	/**点播播放顺序*/
	public static final int SCENE_MUSIC_PLAY_MODE = 105;

	//---------------------------
	// 视频播放场景
	//---------------------------
	/**如果没播放，点播，播放第一个，如果暂停播放 */
	public static final int SCENE_VIDEO_PLAY = 17;
	
	/**如果点播或者播放则暂停播放 */
	public static final int SCENE_VIDEO_PAUSE = 18;
	
	/**回放,重放,重播播放 */
	public static final int SCENE_VIDEO_REPLAY = 19;
	
	/**倍速播放 */
	public static final int SCENE_VIDEO_MUTIPLE_PLAY = 20;

	/**快进　给的实际数字 */
	public static final int SCENE_VIDEO_FFW = 22;
	
	/**快退  给的实际数字*/
	public static final int SCENE_VIDEO_REW = 23;
	
	/**后退到 ，前进到　给的实际数字 */
	public static final int SCENE_VIDEO_SEEK = 24;
	
	/**(多集剧集)如果是当前播放曲目则上一首，否则选择该曲目，上一首 */
	public static final int SCENE_VIDEO_PREVIOUSE_EPISODE = 25;
	
	/**(多集剧集)如果是当前播放曲目则下一首，否则选择该曲目，下一首 */
	public static final int SCENE_VIDEO_NEXT_EPISODE = 26;

	/**(多集剧集)选择第几集 */
	public static final int SCENE_VIDEO_CHOOSE_EPISODE = 27;

	/**从头开始看 */
	public static final int SCENE_VIDEO_SKIP_START_END = 36;

	/**从上次结束地方继续看*/
	public static final int SCENE_VIDEO_KEEP_START_END = 37;
	
	/**点播放历史第几页*/
	public static final int SCENE_VIDEO_HISTORY = 103;
	
	/**点播我的收藏第几页*/
	public static final int SCENE_VIDEO_MY_FAVORITE = 104;


	/**播放源切换 */
	public static final int SCENE_VIDEO_SCREEN_MODE = 100;

	/**画面分辨率 */
	public static final int SCENE_VIDEO_SCREEN_SIZE = 101;

	/**showProgress 显示进度条 */
	public static final int SCENE_VIDEO_SHOW_PROGRESS = 102;
	
	
	/**多栏表，选择第一个*/
	public static final int SCENE_GRID_ROW_COLUMN = 30; //点播放历史，点播收藏等，精选第一个等
	
	/**确认退出*/
	public static final int SCENE_QUIT_CONFIRM = 106;
	
	/**取消退出*/
	public static final int SCENE_QUIT_CANCEL = 107;
	
	/**
	 * Same values as the VoiceEvent page codes; BaseSdk sends these for the page-up and page-down
	 * action names.
	 */
	public static final int SCENE_PAGE_UP = 28;
	public static final int SCENE_PAGE_DOWN = 29;
	/**
	 * Codes 106 to 118 lie above every VoiceEvent value, so they cannot be confused with its
	 * codes.
	 */
	public static final int SCENE_PAGE_CHOOSE_PAGE = 108;
	
	public static final int SCENE_GRID_REVERSE_ROW_COLUMN = 109;
	public static final int SCENE_GRID_ROW_REVERSE_COLUMN = 110;
	public static final int SCENE_GRID_ROW_COLUMN_REVERSE = 111;

	/**
	 * Codes 112 to 118 are not produced by BaseSdk's action-name mapping.
	 */
	public static final int SCENE_VIDEO_OPEN_BULLET_BARRAGE = 112;
	public static final int SCENE_VIDEO_CLOSE_BULLET_BARRAGE = 113;
	public static final int SCENE_VIDEO_BULLET_BARRAGE = 114;
	public static final int SCENE_MENU_FEED_BACK = 115; 
	public static final int SCENE_EPISODE_CHOOSE_EPISODE_BY_DATE = 116;
	public static final int SCENE_SWITCH_CHANNEL_BY_NUMBER = 117;
	public static final int SCENE_SWITCH_CHANNEL_BY_CHANNEL = 118;
	
	
	/**
	 * Equals VoiceEvent.VOICECODE_TEXT, which BaseSdk sends for any action name it does not match,
	 * with the key code as the first string.
	 */
	public static final int SCENE_TEXT = 34;
	/**
	 * Equals VoiceEvent.VOICECODE_CUSTOM (0x20), sent by BaseSdk for the click action.
	 */
	public static final int SCENE_CUSTOM = 32;
	public static final int SCENE_SEARCH_TEXT = 34;
	/**
	 * BaseSdk sends the literal 35 for the episode-selection action, so this is the code that
	 * arrives.
	 */
	public static final int SCENE_EPISODE_CHOOSE_EPISODE = 35; //第n集

/***********以上是场景事件******************************************************************/


	
}
