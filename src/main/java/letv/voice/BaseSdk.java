package letv.voice;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * Base of sdk.<br>
 * 
 */
public abstract class BaseSdk {

	public interface OnExitSceneListener {
		public void onExitScene();
	}

	private OnEnterSceneListener mListener;
	private OnSceneCodeListener mOnSceneCodeListener;
	private OnSpeakerInformationListener mOnSpeakerInformationListener;
	/**
	 * Listener callbacks are posted to this handler, so they run on the looper of the thread that
	 * constructed the sdk; that thread must have a looper or construction fails.
	 */
	private Handler mHandler = new Handler();
	private CustomCommandsListener mCustomCommandsListener;
	private OnExitSceneListener mOnExitSceneListener;

	/**
	 * Set the prompt words of this scene.<br>
	 * 
	 * @param scenePrompts
	 *            The prompts to set.
	 */
	public abstract void setScenePrompt(String... scenePrompts);


	/**
	 * Adds an answer text to the scene; the wrapping managers pass it straight through.
	 */
	public abstract void addSceneAnswer(String answer);

	/**
	 * Add {@link SceneType} to this scene.<br>
	 * To see {@link #removeSceneType} for removing {@link SceneType}. <br>
	 * More informations please reference {@link SceneType}<br>
	 * NOTICE : It's {@link OnSceneCodeListener} would be used to return
	 * {@link SceneType}'s specially values.<br>
	 * 
	 * @param sceneType
	 *            Add the SceneType to set.
	 */
	public abstract void addSceneType(SceneType sceneType);

	/**
	 * Add custom commands to this scene.<br>
	 * To see {@link #removeCustomCommands} for removing custom commands. To see
	 * {@link #clearAllCustomCommands} for clearing all custom commands.<br>
	 * 
	 * @param commands
	 *            The custom commands to add.
	 */
	public abstract void addCustomCommands(String... commands);

	/**
	 * To remove {@link SceneType}s from this scene.<br>
	 * To see {@link #addSceneType} for adding {@link SceneType} to this
	 * scene.<br>
	 * 
	 * @param sceneType
	 *            The SceneType to remove.
	 */
	public abstract void removeSceneType(SceneType sceneType);

	/**
	 * Remove custom commands from scene.<br>
	 * To see {@link #addCustomCommands} for adding the custom commands.<br>
	 * 
	 * @param commands
	 *            the custom commands to remove.
	 */
	public abstract void removeCustomCommands(String... commands);

	/**
	 * Clear all {@link SceneType}s and custom commands what set.<br>
	 * To see {@link #addSceneType} and {@link #removeSceneType} for editing the
	 * {@link SceneType}s.<br>
	 * To see {@link #addCustomCommands} , {@link #removeCustomCommands} and
	 * {@link #clearAllCustomCommands} for editing the custom commands.<br>
	 * 
	 * @see #removeAllViews
	 */
	public abstract void clearData();

	/**
	 * To enter voice scene.<br>
	 * 
	 * @param context
	 *            The activity's context.
	 */
	public abstract void enterScene(Context context);

	/**
	 * Leave this scene.<br>
	 * 
	 * @param context
	 *            The activity's context.
	 */
	public abstract void exitScene(Context context);

	/**
	 * Do not leave the scene, but refresh it with the current types, commands
	 * and views.<br>
	 * To see {@link #addView} for adding the view's voice keywords.<br>
	 * To see {@link #updateView} for updating the view's voice keywords.<br>
	 * To see {@link #removeView} and {@link #removeAllViews} for remove the
	 * views' voice keywords.<br>
	 * 
	 * @param context
	 */
	public abstract void updateScene(Context context);

	/**
	 * whether in scene.<br>
	 *
	 * The return value is {@link Boolean}, the value is true means in scene,or
	 * not in scene.
	 */
	public abstract boolean isInScene();

	/**
	 * {@link #addView} , {@link #updateView} and {@link #removeView} for
	 * controlling the views' voice.
	 * 
	 * @param view
	 *            Add the view to set.
	 * @param commands
	 *            Add the voice commands to set.
	 */
	public abstract void addView(View view, String... commands);

	/**
	 * {@link #addView} , {@link #updateView} and {@link #removeView} for
	 * controlling the views' voice.
	 * 
	 * @param view
	 *            Update the view to set.
	 * @param commands
	 *            Update the voice commands to set.
	 */
	public abstract void updateView(View view, String... commands);

	/**
	 * {@link #addView} , {@link #updateView} and {@link #removeView} for
	 * controlling the views' voice.<br>
	 * To see {@link #removeAllViews} for remove all views' voice keywords.
	 * 
	 * @param view
	 *            Remove the view to set.
	 * @param commands
	 */
	public abstract void removeView(View view, String... commands);

	/**
	 * Set listener for entering the scene successfully.
	 * 
	 * @param listener
	 */
	public void setOnEnterSceneListener(OnEnterSceneListener listener) {
		// Unlike the code and speaker listeners, this one is called directly on the caller's
		// thread in onEnterSceneSucess, not posted.
		mListener = listener;
	};

	/**
	 * Set listener for return commands.<br>
	 * More information please reference {@link SceneEvent}.<br>
	 * The codes are posted to the handler of the thread that created this
	 * sdk.<br>
	 * 
	 * NOTICE This message is called every time a voice keyword is generated, so
	 * it must be implemented quickly, not implementing time-consuming
	 * operations in this method.<br>
	 * 
	 * @param listener
	 *            for return voicecode
	 */
	public void setOnSceneCodeListener(OnSceneCodeListener listener) {
		// Passing null stops later codes from being posted. A runnable already posted reads the
		// field again when it runs and skips the call if it has been cleared in between.
		mOnSceneCodeListener = listener;
	}

	public void setOnSpeakerInformationListener(OnSpeakerInformationListener listener) {
		this.mOnSpeakerInformationListener = listener;
	}

	/**
	 * Shorthand with empty strings, so listeners never receive null for the two text arguments
	 * from this path.
	 */
	protected void responstVoiceCode(final int voiceCode) {
		responstVoiceCode(voiceCode, "", "");
	}

	/**
	 * The listener is checked when posting, but the field is read again inside run(); the callback
	 * always runs on the handler thread, never inline.
	 */
	protected void responstVoiceCode(final int voiceCode, final String text, final String voicetext) {
		if (mOnSceneCodeListener != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					OnSceneCodeListener listener = mOnSceneCodeListener;
					if (listener != null) {
						listener.onSceneCode(voiceCode, text, voicetext);
					}
				}
			});
		}
	}

	/**
	 * Same posting rule as the voice code path: delivered later on the handler thread, field
	 * re-read at run time.
	 */
	protected void responseSpeakerInformation(final String text) {
		if (mOnSpeakerInformationListener != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mOnSpeakerInformationListener.onSpeakerInformation(text);
				}
			});
		}
	}

	/**
	 * Runs synchronously on the calling thread; a slow listener blocks the sdk caller.
	 */
	protected void onEnterSceneSucess() {
		if (mListener != null) {
			mListener.onEnterSceneSuccess();
		}
	}

	/**
	 * Public entry that forwards to the protected int overload, so code outside the hierarchy can
	 * raise a voice code.
	 */
	public void responstVoiceCodeWithTwoParams(int voiceCode, String first, String second) {
		responstVoiceCode(voiceCode, first, second);
	}

	/**
	 * Same as {@link #responstVoiceCode(String, String, String)}, with the two
	 * numbers passed on as strings.
	 */
	protected void responstVoiceCode(String actionName, int keyCode, int backUp) {
		// Numbers become decimal strings, e.g. keyCode 30 and backUp 5 arrive as "30" and "5".
		responstVoiceCode(actionName, keyCode + "", backUp + "");
	}

	protected void responstVoiceCode(String actionName, String keyCode) {
		responstVoiceCode(actionName, keyCode, "");
	}

	/**
	 * Maps an activity action name to a code. Comparison is exact and case-sensitive; a null or
	 * unknown name falls through to VOICECODE_TEXT with keyCode and backUp passed on.
	 */
	protected void responstVoiceCode(String actionName, String keyCode, String backUp) {
		if ("ACT_VOICE_CALL_BACK_CHANNEL_INCREASE".equals(actionName)) {
			// 下一个频道
			responstVoiceCode(VoiceEvent.VOICECODE_CHANNEL_UP, "", "");
		} else if ("ACT_VOICE_CALL_BACK_CHANNEL_DECREASE".equals(actionName)) {
			// 上一个频道
			responstVoiceCode(VoiceEvent.VOICECODE_CHANNEL_DOWN, "", "");
		}  else if ("ACT_VOICE_CALL_BACK_PREV".equals(actionName)) {
			// 上一集
			responstVoiceCode(SceneEvent.SCENE_MUSIC_PREVIOUSE_EPISODE, "", "");
		} else if ("ACT_VOICE_CALL_BACK_NEXT".equals(actionName)) {
			// 下一集
			responstVoiceCode(SceneEvent.SCENE_MUSIC_NEXT_EPISODE, "", "");
		} else if ("ACT_FASTF".equals(actionName)) {
			// 快进（具体数字）
			responstVoiceCode(SceneEvent.SCENE_VIDEO_FFW, keyCode, backUp);
		} else if("ACT_VOICE_CALL_BACK_MOVIE_FAST".equals(actionName)) {
			// The relative fast-forward action has no number, so "-1" goes in place of keyCode to
			// tell it apart from ACT_FASTF.
			responstVoiceCode(SceneEvent.SCENE_VIDEO_FFW, "-1", backUp);
		} else if ("ACT_FASTB".equals(actionName)) {
			// 快退（具体数字）
			responstVoiceCode(SceneEvent.SCENE_VIDEO_REW, keyCode, backUp);
		} else if("ACT_VOICE_CALL_BACK_MOVIE_REFUND".equals(actionName)) {
			// Same "-1" rule for the relative rewind action.
			responstVoiceCode(SceneEvent.SCENE_VIDEO_REW, "-1", backUp);
		} else if ("ACT_FASTF_TO".equals(actionName)
				|| "ACT_FASTB_TO".equals(actionName)
				|| "ACT_VOICE_CALL_BACK_MOVIE_REFUND_TO".equals(actionName)
				|| "ACT_VOICE_CALL_BACK_MOVIE_FAST_TO".equals(actionName)
				) {
			// "快进／快退／后退到……秒"
			responstVoiceCode(SceneEvent.SCENE_VIDEO_SEEK, keyCode, backUp);
		} else if ("ACT_VOICE_SELECT_CLICK".equals(actionName)) {
			// 选择
			 responstVoiceCode(VoiceEvent.VOICECODE_TYPE_GRID, keyCode, backUp);
		} else if ("ACT_VOICE_CLICK".equals(actionName)) {
			// 点击
			responstVoiceCode(VoiceEvent.VOICECODE_CUSTOM, keyCode, backUp);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_PAUSE".equals(actionName)) {
			// 暂停
			responstVoiceCode(
					SceneEvent.SCENE_VIDEO_PAUSE, keyCode, backUp);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_START".equals(actionName)) {
			// 播放
			responstVoiceCode(
					SceneEvent.SCENE_VIDEO_PLAY, keyCode, backUp);
		} else if ("ACT_VOICE_CALL_BACK_BACK".equals(actionName)) {
			// 返回
			responstVoiceCode(VoiceEvent.VOICECODE_BACK, keyCode, backUp);
		} else if ("ACT_VOICE_CALL_BACK_MENU".equals(actionName)) {
			// 菜单
			responstVoiceCode(VoiceEvent.VOICECODE_MENU, keyCode, backUp);
		}  else if ("ACT_VOICE_SELECT_CHANNEL".equals(actionName)) {
			// 选择第几个频道／节目／电影
			responstVoiceCode(VoiceEvent.VOICECODE_CHANNEL_NUM, keyCode, backUp);
		}   else if ("ACT_VOICE_SELECT_EPISODE".equals(actionName)) {
			// 选择第几集
			responstVoiceCode(35, keyCode, backUp);
		}
		else if ("ACT_VOICE_CALL_BACK_MOVIE_BEGINE".equals(actionName)) {
			// 从头开始看
			responstVoiceCode(36, keyCode, backUp);
		}
		else if ("ACT_VOICE_CALL_BACK_MOVIE_END".equals(actionName)) {
			// 从上次结束地方继续看
			responstVoiceCode(37, keyCode, backUp);
		}
		else if ("ACT_VOICE_CALL_BACK_PAGE_UP".equals(actionName)) {
			// 上一页
			responstVoiceCode(SceneEvent.SCENE_PAGE_UP, keyCode, backUp);
		} else if ("ACT_VOICE_CALL_BACK_PAGE_DOWN".equals(actionName)) {
			// 下一页
			responstVoiceCode(SceneEvent.SCENE_PAGE_DOWN, keyCode, backUp);
		} else if ("ACT_VOICE_CALL_BACK_MOVIE_PLAY_FIRST".equals(actionName)) {
			// 播放片头
			responstVoiceCode(SceneEvent.SCENE_VIDEO_REPLAY, keyCode, backUp);
		} 
		// 其余指令作为文本返回
		else {

			// VOICECODE_TEXT is 34, the same value as SceneEvent.SCENE_TEXT and SCENE_SEARCH_TEXT,
			// so listeners cannot tell these apart by code.
			responstVoiceCode(VoiceEvent.VOICECODE_TEXT, keyCode, backUp);
		}
	}

	/**
	 * voice commands of scene. 
	 * @see CustomCommandsListener
	 */
	public void setCustomCommandsListener(CustomCommandsListener customCommandsListener) {
		// Null disables delivery; onCustomCommands checks before calling.
		this.mCustomCommandsListener = customCommandsListener;
	}
	
	/**
	 * Calls the listener synchronously on the caller's thread, unlike responstVoiceCode which
	 * posts to the handler.
	 */
	public void onCustomCommands(String commands) {
		if (mCustomCommandsListener != null) {
			mCustomCommandsListener.onCustomCommands(commands);
		}
	}

	/**
	 * clear all custom commands and views added.
	 */
	public abstract void removeAllViews();
	/**
	 * Clears custom commands only; scene types are left as they are.
	 */
	public abstract void clearAllCustomCommands();

	/**
	 * Switches the edit state on or off.
	 */
	public abstract void setEditState(boolean inEdit);
	
	/**
	 * Public so the sdk can ask its owner to leave the scene; VoiceManager answers by calling
	 * exitScene.
	 */
	public void exitSceneIfError() {
		if (mOnExitSceneListener != null)
			mOnExitSceneListener.onExitScene();
	}
	
	public void setOnExitSceneListener(OnExitSceneListener onExitSceneListener) {
		mOnExitSceneListener = onExitSceneListener;
	}
}
