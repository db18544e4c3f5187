package letv.voice;

import app.talk.service.FullVoiceSceneSdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.android.letvmanager.LetvManager;
import com.quadatec.voice.FullVoiceScene;

/**
 * How to use<br/><br/>
 * <b>Initialization:</b><br/>
 * It is recommended to do the following tasks in class <code>Application</code>:
 * <blockquote><pre>VoiceManager voiceManager = new VoiceManager(getApplicationContext());</pre></blockquote>
 * <b>Case 1:</b><br/>
 * When your view shows, do this task in somewhere like method <code>onResume()</code>:
 * <blockquote><pre>voiceManager.enterScene();</pre></blockquote>
 * When your view disappears, do this task in somewhere like method <code>onPause()</code>:
 * <blockquote><pre>voiceManager.exitScene();</pre></blockquote>
 * 
 * <b>Case 2:</b><br/>
 * When your UI shows, do this task in somewhere like method <code>onResume()</code>:
 * <blockquote><pre>private void updateScene() {
 *             if (voiceManager.isInScene()) {
 * 
 *                 // to find the fresh views
 *                 View button1 = findViewById(R.id.button1);
 * 
 *                 // register or update the views' labels to Voice SDK.
 *                 voiceManager.addView(button1, "button1", "first");
 * 
 *                 voiceManager.addCustomCommands("custom commands A", "custom cammands B");
 * 
 *                 voiceManager.updateScene();
 *             }
 *         }</pre></blockquote>
 * <b>Case 3:</b><br/>
 * <blockquote><pre>private void enterInScene() {
 *             // set listener to receive the commands
 *             voiceManager.setOnSceneCodeListener(new OnSceneCodeListener() {
 * 
 *            {@code @}Override
 *                 public void onSceneCode(int type, String keyCode, String commands) {
 *                     switch (type) {
 *                         case SceneEvent.SCENE_GRID_ROW_COLUMN:
 *                             exitSceneFullScreen();
 *                             break;
 *                         }
 *                 }
 *             });
 * 
 *             // add scene typies
 *             voiceManager.addSceneType(SceneType.TYPE_GRID);
 *             voiceManager.addSceneType(SceneType.TYPE_LIST);
 * 
 *             // add custom voice commands what you wanted to receive.
 *             voiceManager.addCustomCommands("viewpager 1");
 * 
 *             // add view and its voice labels
 *             voiceManager.addView(videoImage, "videoImage", "影像", "我要看", "播放", "停止播放");
 * 
 *             voiceManager.enterScene();
 *         }</pre></blockquote>
 * 
 * <b>Case 4:</b><br/>
 * When your UI disappears, do this task.
 * <blockquote><pre>voiceManager.exitScene();</pre></blockquote>
 * 
 * @deprecated Use {@link LeleVoiceManager} instead.<br>
 */
@Deprecated
public class VoiceManager {
	/**
	 * Null after clearData; every later call then throws NullPointerException.
	 */
	private BaseSdk mSdk;
	private Context mContext;
	
	/**
	 * Lets the sdk ask this manager to leave the scene through exitSceneIfError.
	 */
	private BaseSdk.OnExitSceneListener mOnExitSceneListener = new BaseSdk.OnExitSceneListener() {
		
		@Override
		public void onExitScene() {
			exitScene();
		}
	};
	
	/**
	 * True only when blockFarTalk turned the setting off, so unblockFarTalk restores only what
	 * this instance changed.
	 */
	private boolean mShouldBlocked = false;

	/**
	 * Use application's context<br>
	 * Recommend that put it into your implementation of class <code>Application</code>.
	 * 
	 * @param applicationContext
	 */
	public VoiceManager(Context applicationContext) {
		// Version Check
		if (isLeleVoice()) {
			// FullVoiceScene is chosen only when isLeleVoice returns true.
			mSdk = new FullVoiceScene();
		} else {
			mSdk = new FullVoiceSceneSdk();
		}
			
		// Wired before the context is stored; an exit request during set-up would pass a null
		// context.
		mSdk.setOnExitSceneListener(mOnExitSceneListener);
		// Kept as given; callers are told to pass the application context.
		mContext = applicationContext;
	}

	/**
	 * Missing LetvManager classes or methods count as false instead of crashing on other builds.
	 */
	public boolean isLeleVoice() {
		try {
			// A null version throws NullPointerException, which neither catch handles.
			String version = LetvManager.getLetvReleaseVersion();
			// Substring match, so any version containing "3.0." etc. anywhere selects the older
			// sdk.
			if (version.contains("3.0.") || version.contains("2.0.")
					|| version.contains("1.0.")) {
				return false;
			} else {
				int platform = LetvManager.getLetvPlatform();
				String uiMode = LetvManager.getLetvUiType();
				// Platforms 1, 4, 3 and 6 all need uiMode "full"; the two groups give the same
				// result.
				return uiMode != null && (((platform == 1
						|| platform == 4) && uiMode.equals("full"))
						|| ((platform == 3 || platform == 6) && uiMode
								.equals("full")));
			}
		} catch (NoClassDefFoundError e) {
			return false;
		} catch (NoSuchMethodError e) {
			return false;
		}

	}

	/**
	 * Enter the scene.<br/>
	 * Recommend that put it into somewhere like method <code>onResume()</code>.
	 * 
	 * @throws NullPointerException
	 */
	public void enterScene() {
		// Context is the one from construction, not an activity.
		mSdk.enterScene(mContext);
	}

	/**
	 * Exit this scene.<br/>
	 * Recommend that put it into somewhere like method <code>onPause()</code>.
	 * 
	 * @throws NullPointerException
	 */
	public void exitScene() {
		mSdk.exitScene(mContext);
	}
	
	/**
	 * Update scene.<br/>
	 * Recommend that put it into somewhere like method <code>onResume()</code>.
	 * 
	 * @throws NullPointerException
	 */
	public void updateScene() {
		mSdk.updateScene(mContext);
	}

	/**
	 * Check whether has already into scene. 
	 */
	public boolean isInScene() {
		return mSdk.isInScene();
	}
	
	/**
	 * @param view 
	 * @param commands 
	 * @throws NullPointerException
	 */
	public void addView(View view, String... commands) {
		mSdk.addView(view, commands);
	}
	
	/**
	 * Update the view's attribute.
	 *
	 * @param view 
	 * @param commands 
	 * @throws NullPointerException
	 */
	public void updateView(View view, String... commands) {
		// Goes to addView, not the sdk's updateView.
		mSdk.addView(view, commands);
	}

	/**
	  * Remove view(s) or just some commands. 
	 * @param view 
	 * @param commands 
	 * @throws NullPointerException
	 */
	public void removeView(View view, String... commands) {
		mSdk.removeView(view, commands);
	}
	
    /**
     * @throws NullPointerException
     */
	public void setOnEnterSceneListener(OnEnterSceneListener listener) {
		mSdk.setOnEnterSceneListener(listener);
	}

	/**
	 * @throws NullPointerException
	 */
	public void setOnSceneCodeListener(OnSceneCodeListener listener) {
		mSdk.setOnSceneCodeListener(listener);
	}

	/**
	 * @throws NullPointerException
	 */
	public void setOnSpeakerInformationListener(OnSpeakerInformationListener listener) {
		mSdk.setOnSpeakerInformationListener(listener);
	}

	/**
	 * @throws NullPointerException
	 */
	public void addCustomCommands(String... commands) {
		mSdk.addCustomCommands(commands);
	}

	/**
	 * @throws NullPointerException
	 */
	public void removeCustomCommands(String... commands) {
		mSdk.removeCustomCommands(commands);
	}

	/**
	 * @throws NullPointerException
	 */
	public void clearData() {
		mSdk.clearData();

		// Unhooked so later exit requests from the sdk stop reaching this manager.
		mSdk.setOnExitSceneListener(null);
		mOnExitSceneListener = null;
		
		// Terminal: the manager cannot be reused after this.
		mSdk = null;
	}

	/**
	 * @throws NullPointerException
	 */
	public void setScenePrompt(String... scenePrompts) {
		mSdk.setScenePrompt(scenePrompts);
	}

	/**
	 * @throws NullPointerException
	 */
	public void addSceneType(SceneType type) {
		mSdk.addSceneType(type);
	}

	/**
	 * @throws NullPointerException
	 */
	public void removeSceneType(SceneType type) {
		mSdk.removeSceneType(type);
	}

	/**
	 * @throws NullPointerException
	 */
	@Deprecated
	private void setCustomCommandsListener(CustomCommandsListener listener) {
	    // Private, so outside code cannot reach it.
	    mSdk.setCustomCommandsListener(listener);
	}
	
	public void removeAllViews() {
	    mSdk.removeAllViews();
	}
	
	public void clearAllCustomCommands() {
	    mSdk.clearAllCustomCommands();
	}
	
	public void inEditState() {
	    mSdk.setEditState(true);
	}
	
	public void outEditState() {
		mSdk.setEditState(false);
	}

    public void blockFarTalk() {
        // Missing setting counts as enabled (default 1).
        boolean on = Settings.System.getInt(mContext.getContentResolver(), "hot_wakeup_enable", 1) == 1;
        Log.d("VoiceManager", "blockFarTalk : " + on);
        if (on) {
            mShouldBlocked = true;
            // Changes a system-wide setting that other apps see until unblockFarTalk runs.
            Settings.System.putInt(mContext.getContentResolver(), "hot_wakeup_enable", 0);
            Intent intent = new Intent();
            // The broadcast carries no extras; receivers are expected to read the setting again.
            intent.setAction("com.letv.wakeup.enable");
            mContext.sendBroadcast(intent);
        }
        // Runs whether or not wake-up was on.
        hideVoice();
    }

    public void unblockFarTalk() {
        // A second call, or a call without blocking first, does nothing.
        if (mShouldBlocked) {
            Settings.System.putInt(mContext.getContentResolver(), "hot_wakeup_enable", 1);
            Intent intent = new Intent();
            intent.setAction("com.letv.wakeup.enable");
            mContext.sendBroadcast(intent);
            // Reset after the broadcast so a later block starts over.
            mShouldBlocked = false;
        }
    }
	
    private void hideVoice() {
        Intent intent = new Intent();
        intent.setAction("com.letv.hidevoice");
        mContext.sendBroadcast(intent);
    }

	public void addSceneAnswer(String answer) {
		mSdk.addSceneAnswer(answer);
	}
	
}
