package com.letv.tracker2.enums;

/**
 * Predefined system app ids; AgnesTracker.getApp(LeUIApp) keys the app by its id, and a free-form
 * app id equal to one of them is reported with an "ERR:" prefix. The program's code names no
 * constant of it, so none is declared, and isExsited finds no id.
 */
public enum LeUIApp {
	/**
	 * The constructor and getId exist for constants. With none declared, no LeUIApp instance can
	 * exist.
	 */
	;
	LeUIApp(String id){
		this.id=id;
	}
	public String getId() {
		return id;
	}
	private String id;
	
	/**
	 * Matches on the id, case-sensitive; a null id returns false.
	 */
	public static boolean isExsited(String id){
		// values() is empty here, so the loop never runs and false is returned for every id.
		LeUIApp[] apps=LeUIApp.values();
		boolean ex=false;
		for(LeUIApp a:apps){
			if(a.getId().equals(id)){
				ex=true;
				break;
			}
		}
		return ex;
	}
}
