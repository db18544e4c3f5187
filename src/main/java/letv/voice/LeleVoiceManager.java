/*
 * Wraps one FullVoiceScene per process: app-wide scene types and commands saved by registerApp are
 * combined with each screen's own lists in onResumeScene, which then enters the scene or refreshes
 * it if it is already entered. Scene codes and speaker text from the scene pass through two inner
 * listeners to whichever LeleVoiceListener the latest onResumeScene supplied, and onPauseScene
 * drops that listener and empties the scene. Every public method except getInstance holds this
 * instance's lock, and getInstance holds the class lock.
 */
package letv.voice;

import android.content.Context;

import com.quadatec.voice.FullVoiceScene;

public class LeleVoiceManager {

	/**
	 * Created on the first getInstance call; the context passed then is kept, and contexts passed
	 * to later calls are ignored.
	 */
	private static LeleVoiceManager sInstance = null;
	private FullVoiceScene mVoiceSDK = null;
	private Context mApplicationContext = null;
	/**
	 * App-wide lists; either may be null, in which case addForScene adds nothing for it.
	 */
	private SceneType[] mAppSceneTypeList = null;
	private String[] mAppCommandsList = null;
	private SceneType[] mSceneTypeList = null;
	private String[] mSceneCommandsList = null;
	/**
	 * Null after onPauseScene, so codes arriving before the next onResumeScene are dropped.
	 */
	private LeleVoiceListener mSceneListener = null;

	// prevent new instance
	private LeleVoiceManager(Context context) {
		mApplicationContext = context;
		mVoiceSDK = new FullVoiceScene();
		mVoiceSDK.setSessionId(mApplicationContext.getPackageName());
		// Field initializers run before this constructor body, so both inner listeners already
		// exist here.
		mVoiceSDK.setOnSceneCodeListener(mSceneCodeListener);
		mVoiceSDK.setOnSpeakerInformationListener(mSpeakerInformationListener);
	}
	
	public static synchronized LeleVoiceManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LeleVoiceManager(context);
		}
		return sInstance;
	}

	/**
	 * App的语音场景准备
	 */
	public synchronized void registerApp(SceneType[] sceneTypeList, String[] commandsList) {
		// Clear data
		mVoiceSDK.clearData();
		
		//Save scene type list and commands which are not associated with the scene
		mAppSceneTypeList = sceneTypeList;
		// Only saved here; they reach the scene at the next onResumeScene, which re-adds them
		// before the screen's own lists.
		mAppCommandsList = commandsList;
	}
	
	
	
	/**
	 * 视图可见或者刷新的时候执行
	 */
	public synchronized void onResumeScene(Context context, SceneType[] sceneTypeList, String[] commandsList, LeleVoiceListener listener) {
		// Clear data
		mVoiceSDK.clearData();
		
		mSceneListener = listener;
		mSceneTypeList = sceneTypeList;
		mSceneCommandsList = commandsList;
		
		//Add scene type list and commands which are not associated with the scene
		addForScene(mAppSceneTypeList, mAppCommandsList);
		
		//Add scene type list and commands which are associated with the scene
		addForScene(mSceneTypeList, mSceneCommandsList);
		
		// Enter or Update scene
		if (mVoiceSDK.isInScene()) {
			// Both branches use the stored application context, not the context argument.
			mVoiceSDK.updateScene(mApplicationContext);
		} else {
			mVoiceSDK.enterScene(mApplicationContext);
		}
	}
	
	/**
	 * 视图不可见的时候执行
	 */
	public synchronized void onPauseScene() {
		// Clear data
		mSceneListener  = null;
		// Clears and then refreshes instead of calling exitScene, leaving no types or commands
		// registered.
		mVoiceSDK.clearData();
		mVoiceSDK.updateScene(mApplicationContext);
	}
	
	
	//提供给识别系统的提示词
	public synchronized void setScenePrompt(String... prompts) {
		mVoiceSDK.setScenePrompt(prompts);
	}
	
	public synchronized void addSceneAnswer(String prompt) {
		mVoiceSDK.addSceneAnswer(prompt);
	}
	
	
	/******************************************************************************
	************************语音场景代理通知***********************************************
	*******************************************************************************/
	/**
	 * 语音场景代理通知
	 */
	private OnSceneCodeListener mSceneCodeListener = new OnSceneCodeListener() {
		
		@Override
		public void onSceneCode(int voiceCode, String first, String second) {
			if (mSceneListener != null) {
				mSceneListener.onSceneCode(voiceCode, first, second);
			}
		}
	};
	
	/**
	 * 发音人信息代理通知
	 */
	private OnSpeakerInformationListener mSpeakerInformationListener = new OnSpeakerInformationListener() {
		
		@Override
		public void onSpeakerInformation(String speaker) {
			if (mSceneListener != null) {
				mSceneListener.onSpeakerInformation(speaker);
			}
		}
	};
	
	/******************************************************************************
	************************语音场景代理通知***********************************************
	*******************************************************************************/

	
	/*****************************************************************
	  ************************为具体的语音场景绑定数据****************************************
	 *****************************************************************/
	private void addForScene(SceneType[] sceneTypeList, String[] commandsList) {
		
		if (sceneTypeList != null) {
			for (SceneType type : sceneTypeList) {
				mVoiceSDK.addSceneType(type);
			}
		}
		
		
		// The whole array goes in one call, while the types above are added one by one.
		if (commandsList != null) {
			mVoiceSDK.addCustomCommands(commandsList);
		}
	}
}
