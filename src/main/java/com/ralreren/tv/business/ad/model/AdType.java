/*
 * Ad zone types; the number is sent as adZoneType in ad requests.
 */
package com.ralreren.tv.business.ad.model;

public enum AdType {
	PRE_VIDEO_AD(5), FLOAT_AD(7), PAUSE_AD(6);

	int value;

	AdType(int t) {
		value = t;
	}

	public int getValue() {
		return value;
	}
}
