package com.letv.tracker2.enums;

/**
 * Play mode of a music play (the "playMode" prop). The program's code names no constant of it, so
 * none is declared; the constant's name is what gets reported.
 */
public enum MusicPlayMode {
	/**
	 * With no constants, a parameter of this type can only be null.
	 */
	;
}
