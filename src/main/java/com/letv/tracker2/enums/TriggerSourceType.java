package com.letv.tracker2.enums;

/**
 * How a user or program set off an app or event (the "agnes_triggersource" prop). The program's
 * code names no constant of it, so none is declared; the reporting methods that take one send its
 * id.
 */
public enum TriggerSourceType {
	;
	/**
	 * With no constants, values() is empty and getId has no instance.
	 */
	TriggerSourceType(String id){
		this.id=id;
	}
	public String getId() {
		return id;
	}
	private String id;
}
