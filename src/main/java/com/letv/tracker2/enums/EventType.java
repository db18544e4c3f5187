package com.letv.tracker2.enums;

/**
 * Built-in event types. A free-form event name equal to one of these ids is reported with an
 * "ERR:" prefix.
 */
public enum EventType {
	Click("click"),
	Expose("expose"),
	acStart("acStart"),
	acEnd("acEnd");
	
	EventType(String eventid){
		this.eventId=eventid;
	}
	public String getEventId() {
		return eventId;
	}
	private String eventId;
	
	/**
	 * Matches on eventId, case-sensitive; a null name returns false.
	 */
	public static boolean isExsited(String id){
		// Scans the four ids. "click" matches but "Click" does not, since the match is
		// case-sensitive.
		EventType[] types=EventType.values();
		boolean ex=false;
		for(EventType t:types){
			if(t.getEventId().equals(id)){
				ex=true;
				break;
			}
		}
		return ex;
	}
}
