package com.letv.tracker2.enums;

/**
 * Predefined app ids; AgnesTracker.getApp(AppType) keys the app by its id, and a free-form app id
 * equal to one of them is reported with an "ERR:" prefix. The program's code names no constant of
 * it, so none is declared, and isExsited finds no id.
 */
public enum AppType {
	;
	/**
	 * The constructor and getAppId exist for constants. With none declared, no AppType instance
	 * can exist.
	 */
	AppType(String id){
		this.id=id;
	}
	public String getAppId() {
		return id;
	}
	private String id;
	
	/**
	 * Matches on the id, case-sensitive; a null id returns false.
	 */
	public static boolean isExsited(String id){
		// values() is empty here, so the loop never runs and false is returned for every id.
		AppType[] apps=AppType.values();
		boolean ex=false;
		for(AppType a:apps){
			if(a.getAppId().equals(id)){
				ex=true;
				break;
			}
		}
		return ex;
	}
}
