/*
 * Result of a play-URL request: the URL, an error code and a start time. All three are plain
 * fields with getters and setters, and toString formats them for logging.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

public class CdePlayUrlModel implements Serializable {
	private String playUrl;
	private int errCode;
	private long startTime;


	public String getPlayUrl(){

		return playUrl ;

	}
	public void setPlayUrl(String url){

		this.playUrl = url;

	}
	public int getErrCode(){

		return errCode ;

	}
	public void setErrCode(int errCode){

		this. errCode = errCode;

	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	@Override
	public String toString() {
		// The URL and the error code are joined by a line break, while the start time follows on
		// the same line.
		return "playUrl:"+playUrl+"\nerrCode:"+errCode+ " startTime:"+startTime;
	}


}
