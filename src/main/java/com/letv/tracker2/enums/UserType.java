package com.letv.tracker2.enums;

/**
 * User type of a video play (the "userType" prop). The program's code names no constant of it, so
 * none is declared; the reporting methods that take one send its id.
 */
public enum UserType {
	;
	/**
	 * With no constants, a parameter of this type can only be null.
	 */
	UserType(String id){
		this.id=id;
	}
	public String getId() {
		return id;
	}
	private String id;
}
