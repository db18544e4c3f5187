package com.letv.tracker2.enums;

/**
 * Result of an event (the result field of the event request). The program's code names no constant
 * of it, so none is declared; the reporting methods that take one send its id.
 */
public enum EventResult {
	/**
	 * With no constants, a parameter of this type can only be null.
	 */
	;
	EventResult(String id){
		this.id=id;
	}
	public String getId() {
		return id;
	}
	private String id;
}
