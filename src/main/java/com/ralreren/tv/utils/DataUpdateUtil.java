/*
 * Keeps one last-refresh time per data kind in static fields and says whether over a day has
 * passed since it. Callers check with a canUpDate method, then record the refresh with the
 * matching setter.
 */
package com.ralreren.tv.utils;

public class DataUpdateUtil {
	private static long lastTimeProgram = 0;
	private static long lastTimeChannel=0;
	private static long lastTimeCarousel=0;
	public static boolean canUpDateCarousel(long curTime) {
		// 3600 * 1000 * 24 is 86,400,000 ms, one day, which fits in an int. While the stamp is
		// still 0, any positive curTime passes.
		if (lastTimeCarousel + 3600 * 1000 * 24 < curTime) {
			return true;
		} else {
			return false;
		}
	}
	public static boolean canUpDateChannel(long curTime) {
		if (lastTimeChannel + 3600 * 1000 * 24 < curTime) {
			return true;
		} else {
			return false;
		}
	}
	public static boolean canUpDateProgram(long curTime) {
		if (lastTimeProgram + 3600 * 1000 * 24 < curTime) {
			return true;
		} else {
			return false;
		}
	}
	public static void setLastUpdateProgramTime(long lastUpdateProgramTime) {
		DataUpdateUtil.lastTimeProgram = lastUpdateProgramTime;
	}
	public static void setLastUpdateChannelTime(long lastUpdateChannelTime) {
		DataUpdateUtil.lastTimeChannel = lastUpdateChannelTime;
	}
	public static void setLastUpdateCarouselTime(long lastUpdateCarouselTime) {
		DataUpdateUtil.lastTimeCarousel = lastUpdateCarouselTime;
	}
}
