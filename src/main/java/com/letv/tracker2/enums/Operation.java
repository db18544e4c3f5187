package com.letv.tracker2.enums;

/**
 * Operation method of an event or a move_to action (the "op" prop). The program's code names no
 * constant of it, so none is declared; the reporting methods that take one send its id.
 */
public enum Operation {
	;
	/**
	 * With no constants, a parameter of this type can only be null.
	 */
	Operation(String id){
		this.id=id;
	}
	public String getId() {
		return id;
	}
	private String id;
}
