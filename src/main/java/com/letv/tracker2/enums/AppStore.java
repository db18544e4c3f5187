package com.letv.tracker2.enums;

/**
 * App market of an app (the app_store field of the app request). The program's code names no
 * constant of it, so none is declared; the constant's name is what gets reported.
 */
public enum AppStore {
	/**
	 * The lone semicolon ends an empty constant list, so values() returns an empty array.
	 */
	;
}
