/*
 * Message kinds with one-byte codes; the constructor narrows to byte, so 132–137 come out
 * negative, e.g. 132 gives -124.
 */
package com.letv.tracker2.enums;

/**
 * 信息类别 
 */
public enum MsgType {
	Heartbeat(0),SEMSError(1),LogFile(2),Environment(3),App(4),Event(5),VideoPlay(6),MusicPlay(7),Widget(8),Batch(9),
	CmpsApp(132),CmpsEvent(133),CmpsPlay(134),CmpsMusicPlay(135),CmpsWidget(136),CmpsBatch(137),
	ItvEvent(0x10);
	
	MsgType(int code){
		this.code=(byte)code;
	}
	private byte code;
	public byte getCode() {
		return code;
	}
}
