/*
 * Receives speaker text, which BaseSdk posts to its handler; the enums repeat LeleVoiceListener's
 * constants.
 */
package letv.voice;

public interface OnSpeakerInformationListener {

	enum SpeakerGender {
		UNKOWN, 
		@Deprecated
		CHILD, FEMALE, MALE
	}
	
	enum SpeakerAgeGroup {
		UNKOWN, CHILDREN, BOY, TEENS, YOUTH, NOON, MIDDLE, AGEDNESS, CHILDREN_OR_BOY, ADULT
	}
	
	void onSpeakerInformation(String speaker);
}
