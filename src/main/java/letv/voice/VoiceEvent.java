package letv.voice;

/**
 * A class containing voice commands constants.
 * 
 * @see VoiceManager#setOnSceneCodeListener(OnSceneCodeListener)
 * @deprecated Use {@link SceneEvent} instead.
 */
@Deprecated
public class VoiceEvent {
	/** 自定义命令 */
	public static final int VOICECODE_CUSTOM = 0x20;

	/** 文本 */
	public static final int VOICECODE_TEXT = 34;

	/** 未知 */
	public static final int VOICECODE_UNKNOWN = 0;
	/** 返回 */
	public static final int VOICECODE_BACK = 1;
	/** 主页 */
	public static final int VOICECODE_HOME = 2;
	/** 菜单 */
	public static final int VOICECODE_MENU = 3;
	/** 设置 */
	public static final int VOICECODE_SETTING = 4;
	/** 静音、声音关闭 */
	public static final int VOICECODE_MUTE = 5;
	/** 乐视 */
	public static final int VOICECODE_LETV = 6;
	/** 信息 */
	public static final int VOICECODE_INFO = 7;
	/** 左右键 */
	public static final int VOICECODE_SWAP = 8;
	/** 方向键 */
	public static final int VOICECODE_LIST = 9;
	/** 信号 */
	public static final int VOICECODE_SIGNAL = 10;
	/** 电源 */
	public static final int VOICECODE_POWER = 11;

	/** 频道加 */
	public static final int VOICECODE_CHANNEL_UP = 12;
	/** 频道减 */
	public static final int VOICECODE_CHANNEL_DOWN = 13;
	/** 切换频道 */
	public static final int VOICECODE_CHANNE_SWITCH = 14;

	/** 声音＋ */
	public static final int VOICECODE_VOLUME_UP = 15;
	/** 声音－ */
	public static final int VOICECODE_VOLUME_DOWN = 16;

	/** 第i个频道／节目／电影 */
	public static final int VOICECODE_CHANNEL_NUM = 33;

	/** 第n集 */
	public static final int VOICECODE_CHOOSE_EPISODE = 35;

	/** 分列表与分表格 */
	public static final int VOICECODE_TYPE_LIST = 30; // 精选第一个
	/**
	 * An alias of VOICECODE_TYPE_LIST (30), so list and grid selections share one code.
	 */
	public static final int VOICECODE_TYPE_GRID = VOICECODE_TYPE_LIST;

	/** 上一页 */
	public static final int VOICECODE_PAGE_UP = 28;
	/** 下一页 */
	public static final int VOICECODE_PAGE_DOWN = 29;

	/** 媒体播放暂停 */
	public static final int VOICECODE_MEDIA_PAUSE = 18;
	/** 媒体播放播放 */
	public static final int VOICECODE_MEDIA_PLAY = 17;
	/** 媒体播放重新播放 */
	public static final int VOICECODE_MEDIA_REPLAY = 19;
	/** 媒体播放多倍速播放 */
	public static final int VOICECODE_MEIDA_MUTIPLE_PLAY = 20;
	/** 媒体播放快进快退 */
	public static final int VOICECODE_MEDIA_FFW = 22;
	/**
	 * Rewind uses 23, fast-forward 22.
	 */
	public static final int VOICECODE_MEDIA_REW = 23;
	/**
	 * Seek is 24, the same value as SceneEvent.SCENE_VIDEO_SEEK.
	 */
	public static final int VOICECODE_MEDIA_SEEK = 24;

	/** 媒体播放Stop */
	public static final int VOICECODE_MEDIA_STOP = 21;

	/** 媒体播放上一集 */
	public static final int VOICECODE_MEDIA_PREVIOUSE_EPISODE = 25;

	/** 媒体播放下一集 */
	public static final int VOICECODE_MEDIA_NEXT_EPISODE = 26;

	/** 媒体播放第n集 */
	public static final int VOICECODE_MEDIA_CHOOSE_EPISODE = 27;

	/** 片头 */
	public static final int VOICECODE_SKIP_START = 36;

	/** 片尾 */
	public static final int VOICECODE_SKIP_END = 37;
}
