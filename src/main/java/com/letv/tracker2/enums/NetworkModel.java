package com.letv.tracker2.enums;

/**
 * Network model of a video or music play (the "networkType" prop, the switch_network_model
 * action). The program's code names no constant of it, so none is declared; the reporting methods
 * that take one send its id.
 */
public enum NetworkModel {
	;
	/**
	 * With no constants, values() is empty and getId has no instance.
	 */
	NetworkModel(String id){
		this.id=id;
	}
	public String getId() {
		return id;
	}
	private String id;
}
