package letv.voice;

/**
 * Listener of voice scene.<br>
 */
public interface LeleVoiceListener {

	/**
	 * Same constants as OnSpeakerInformationListener's enums, but a separate type; values do not
	 * convert between them.
	 */
	enum SpeakerGender {
		UNKOWN, 
		@Deprecated
		CHILD, FEMALE, MALE
	}
	
	enum SpeakerAgeGroup {
		UNKOWN, CHILDREN, BOY, TEENS, YOUTH, NOON, MIDDLE, AGEDNESS, CHILDREN_OR_BOY, ADULT
	}
	
	/**
	 * @param voiceCode see {@link SceneEvent}
	 * @param first 参考SceneEvent
	 * @param second 参考SceneEvent
	 */
	
	void onSceneCode(int voiceCode, String first, String second);
	
	/**
	 * The speaker string is passed through unchanged.
	 */
	void onSpeakerInformation(String speaker);
}
