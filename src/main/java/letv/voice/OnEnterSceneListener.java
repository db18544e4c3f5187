package letv.voice;

/**
 * Listener for entering the voice scene successfully.<br>
 */
@Deprecated
public interface OnEnterSceneListener {

	/**
	 * Called synchronously, not through the handler.
	 */
	void onEnterSceneSuccess();
	
}
