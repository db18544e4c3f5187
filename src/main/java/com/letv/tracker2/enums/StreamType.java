package com.letv.tracker2.enums;

/**
 * Bit stream of a video play (the stream field and the "bitStream" prop). The program's code names
 * no constant of it, so none is declared; the constant's name is what gets reported.
 */
public enum StreamType {
	/**
	 * With no constants, a parameter of this type can only be null.
	 */
	;
}
