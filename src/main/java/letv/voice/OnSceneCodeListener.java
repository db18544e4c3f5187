package letv.voice;

/**
 * Listener of voice scene.<br>
 */
public interface OnSceneCodeListener {
	
	/**
	 * @param voiceCode see {@link SceneEvent}
	 * @param first 参考SceneEvent
	 * @param second 参考SceneEvent
	 */
	
	void onSceneCode(int voiceCode, String first, String second);
	
}
