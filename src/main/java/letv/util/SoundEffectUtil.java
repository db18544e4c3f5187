/*
 * Loads and plays UI sound effects from the system media folder through one SoundPool. Callers get
 * the shared instance with get, call init with the effect IDs they need, then call playSoundEffect
 * with one of those IDs. mMap links each effect ID to the sound ID the pool returned when loading.
 * After release, the next get builds a new instance with a new pool and an empty map, so init must
 * run again.
 */
package letv.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

import letv.utils.PlatformUtil;

public class SoundEffectUtil {
	private final String TAG = "SoundEffectUtil";
	private final String EFFECT_PATH = "system/media/audio/ui/";
	private final String POST_FIX =".ogg";
	/**
	 * Effect constant to SoundPool sound ID; filled only by init.
	 */
	private HashMap<Integer, Integer> mMap = new HashMap<Integer, Integer>();
	public static final int CLICK = 1;
	public static final int ERROR = 2;
	public static final int ERROR_HOLD = 3;
	public static final int FOCUS = 4;
	public static final int FOCUS_END = 5;
	public static final int FOCUS_FAST = 6;
	public static final int HARDWARE_INSERT = 7;
	public static final int HARDWARE_REMOVE = 8;
	public static final int KEYBOARD_CLICK = 9;
	public static final int HOVER = 10;
	public static final int MESSAGE = 11;
	public static final int SHUTTER = 12;
	public static final int VOICE_START = 14;
	public static final int VOICE_END = 15;
	private static SoundEffectUtil mInstance;
	/**
	 * Up to 30 sounds can play at once, on the system stream.
	 */
	private SoundPool mSoundPool = new SoundPool(30, AudioManager.STREAM_SYSTEM, 0);
	/**
	 * The context argument is not used; the same instance is returned until release.
	 */
	public static SoundEffectUtil get(Context context){
		if(mInstance == null){
			mInstance = new SoundEffectUtil();
		}
		return mInstance;
	}
	private SoundEffectUtil(){}
	/**
	 * Each known ID loads one file, e.g. FOCUS loads system/media/audio/ui/Effect_Tick.ogg. load
	 * returns a sound ID at once while decoding continues in the background. Passing an ID again
	 * loads the file again and replaces its map entry.
	 */
	public void init(int ...id){
		// Null comes from an explicit null array, and length 0 from calling init with no
		// arguments; both only log.
		if(id != null && id.length > 0){
			for (int i = 0; i < id.length; i++) {
				switch (id[i]) {
				case CLICK:
					// The last argument is the load priority.
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "click" + POST_FIX, 1));
					break;
				case ERROR:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "error" + POST_FIX, 1));
					break;
				case ERROR_HOLD:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "error_hold" + POST_FIX, 1));
					break;
				case FOCUS:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "Effect_Tick" + POST_FIX, 1));
					break;
				case FOCUS_END:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "focus_end" + POST_FIX, 1));
					break;
				case FOCUS_FAST:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "focus_fast" + POST_FIX, 1));
					break;
				case HARDWARE_INSERT:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "hardware_insert" + POST_FIX, 1));
					break;
				case HARDWARE_REMOVE:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "hardware_remove" + POST_FIX, 1));
					break;
				case KEYBOARD_CLICK:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "keyboard_click" + POST_FIX, 1));
					break;
				case HOVER:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "hover" + POST_FIX, 1));
					break;
				case MESSAGE:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "message" + POST_FIX, 1));
					break;
				case SHUTTER:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "shutter" + POST_FIX, 1));
					break;
				case VOICE_START:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "voice_start" + POST_FIX, 1));
					break;
				case VOICE_END:
					mMap.put(id[i],mSoundPool.load(EFFECT_PATH + "voice_end" + POST_FIX, 1));
					break;
				// IDs with no case, such as 0 or 13, are skipped without an entry, so playing them
				// later fails the lookup.
				default:
					break;
				}
			}
		} else {
			Log.e(TAG, "init error : array must not be empty!!!");
		}
		
	}
	/**
	 * play sound effect once a time
	 */
	public void playSoundEffect(Context context, int id){
		// An empty map means init has not run or loaded nothing.
		if(mMap == null || mMap.size() == 0)
		{
			Log.e(TAG, "playSoundEffect error : must init first!!!");
			return;
		}
		// A missing key yields null; only IDs passed to init can be played
		// here.
		Integer soundId = mMap.get(id);
		// A stored sound ID of 0 is rejected the same as a missing one.
		if(soundId == null || soundId == 0){
			Log.e(TAG, "playSoundEffect error : id must not be 0!!!");
			return;
		}
		// Playback itself is handed to PlatformUtil with this pool and sound ID.
		PlatformUtil.playSound(context, mSoundPool, soundId);
	}
	/**
	 * Setting the pool to null makes a second call do nothing.
	 */
	private void releaseAll(){
		if(mSoundPool != null){
			mSoundPool.release();
			mSoundPool = null;
		}
	}
	/**
	 * Clears the shared instance so the next get creates a fresh one.
	 */
	public void release(){
		releaseAll();
		mInstance = null;
	}
}
