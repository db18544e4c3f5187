/*
 * Holds the display names of the five stream quality levels; PlayerUtils.getStreamIndexByName
 * compares a name with these strings to get an index from 0 to 4, or -1.
 */
package com.letv.tv.player.core.util;

import java.io.Serializable;

/**
 * <p>Title: PlayerStreamCode</p>
 * <p>Description: 清晰度名称</p>
 */
public class PlayerStreamCode implements Serializable  {
	
	//清晰度name
	/**
	 * 流畅
	 */
	public static final String STREAM_SMOOTH = "流畅";
	/**
	 * 标清
	 */
	public static final String STREAM_STANDARD = "标清";
	/**
	 * 高清
	 */
	public static final String STREAM_HD = "高清";
	/**
	 * 超清
	 */
	public static final String STREAM_SUPER_HD = "超清";
	
	/**
	 * 1080P
	 */
	public static final String STREAM_1080P = "1080P";
	
	public PlayerStreamCode() {
		super();
	}

}
