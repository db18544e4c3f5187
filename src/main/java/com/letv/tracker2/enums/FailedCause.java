package com.letv.tracker2.enums;

/**
 * Cause of a failed video play (the "cause" prop of the failed action). The program's code names
 * no constant of it, so none is declared; the reporting methods that take one send its id.
 */
public enum FailedCause {
	/**
	 * With no constants, values() is empty and getId has no instance.
	 */
	;
	FailedCause(String id){
		this.id=id;
	}
	public String getId() {
		return id;
	}
	private String id;
}
